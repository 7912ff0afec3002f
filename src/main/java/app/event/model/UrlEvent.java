/*
 * Event carrying one url string, readable by field or getUrl.
 */
package app.event.model;

public class UrlEvent {
    public String url;

    public UrlEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
