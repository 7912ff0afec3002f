/*
 * Carries a URL together with the id of the web view it targets.
 */
package com.by.butter.camera.event;

public class LoadUrlEvent {
    public LoadUrlEvent(String webViewId, String url) {
        this.webViewId = webViewId;
        this.url = url;
    }

    public String webViewId;

    public String url;
}
