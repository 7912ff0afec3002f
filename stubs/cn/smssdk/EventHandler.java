// Stand-in for the MobTech SMSSDK (cn.smssdk, not served by any registry): no SMS can be sent
// here; the app's handlers of the SDK's answers extend it.
package cn.smssdk;

public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
