package app.ui.overlay;

import android.graphics.Canvas;
import android.view.View;

/**
 * Hook for drawing an extra layer over a view's own content on the given canvas.
 */
public interface ViewDrawer {
    /**
     * 叠加绘制自定义图层
     *
     * @param root 目标view
     * @param canvas 当前画布
     */
    void drawOverlay(View root, Canvas canvas);
}
