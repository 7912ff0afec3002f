/*
 * Callback base whose methods all do nothing, so subclasses override only the events they need.
 */
package app.request;

public class StateListener {
    public void onStateChanged(){

    }
    public void onProgress(int progress,long total){

    }

    public void onResult(boolean success, boolean result2, boolean result3) {
    }

    public void onReset() {

    }
}
