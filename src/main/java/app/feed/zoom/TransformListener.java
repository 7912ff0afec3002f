/*
 * Callback for scale, scroll, fling and release gesture events.
 */
package app.feed.zoom;

public interface TransformListener {

    void onScale(float scale);

    void onScroll(float distanceX, float distanceY);

    void onFling(float velocityX, float velocityY);

    void onRelease();

}
