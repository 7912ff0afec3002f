/*
 * Draws a segmented horizontal progress bar, one rounded line per item. Segments before the
 * selected index are filled, the selected one is filled up to a percentage, and later ones show
 * the background color. Segment count, colors and gap come from XML attributes with defaults.
 * setSelectedIndex and setProgress redraw at once, while setSplitCount and reset only change the
 * state read by the next onDraw.
 */
package com.by.butter.camera.snapshot.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.by.butter.camera.R;
import com.by.butter.camera.util.display.ArgbColors;

public class StoryProgressBar extends View {

    // 作品个数
    private int splitCount;
    // 当前播放的作品索引
    private int selectedIndex;
    // 当前作品的进度，按百分比计
    private int progress;
    // 进度条已经滑过的部分
    private Paint progressPaint;
    // 进度条默认背景部分
    private Paint backgroundPaint;
    private int progressColor;
    private int backgroundColor;
    // 进度条宽度
    private int strokeWidth;
    // 默认进度条宽度
    private static final int DEFAULT_STROKE_WIDTH = 4;
    // 间隙
    private int gap;
    private static final int DEFAULT_GAP = 8;

    public StoryProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StoryProgressBar);
        splitCount = array.getInt(R.styleable.StoryProgressBar_storySplitCount, 1);
        progressColor = array.getColor(R.styleable.StoryProgressBar_storyProgressColor, ContextCompat.getColor(context, R.color.yellow));
        backgroundColor = array.getColor(R.styleable.StoryProgressBar_storyBackgroundColor, ContextCompat.getColor(context, R.color.ring_progress_background));
        gap = array.getColor(R.styleable.StoryProgressBar_storyGap, ArgbColors.dpToPx(context, DEFAULT_GAP));
        array.recycle();

        // Stroke width is always 4dp converted to pixels and is not read from attributes; both
        // paints share it.
        strokeWidth = ArgbColors.dpToPx(context, DEFAULT_STROKE_WIDTH);
        // 背景 paint
        backgroundPaint = new Paint();
        backgroundPaint.setDither(true);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setColor(backgroundColor);

        // 进度条 paint
        progressPaint = new Paint();
        progressPaint.setDither(true);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(progressColor);
    }

    public void setSplitCount(int splitCount) {
        this.splitCount = splitCount;
    }

    /**
     * Moving to another item restarts progress at zero, so the previous item's percentage is never
     * drawn on the new segment.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        progress = 0;
        invalidate();
    }

    /**
     * Only negative values are clamped, to 0; onDraw reads the value as a percentage of one
     * segment's line length.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        if (this.progress < 0)
            this.progress = 0;
        invalidate();
    }

    /**
     * No invalidate here, so the bar keeps its old look until something else triggers a redraw.
     */
    public void reset() {
        selectedIndex = 0;
        progress = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 每段左侧留出半个间隙
        int gap = this.gap / 2;
        int cy = getHeight() / 2;
        int width = getWidth() / splitCount;
        int individualWidth = width - this.gap;
        for (int i = 0; i < splitCount; i++) {
            // 画原始状态
            if (selectedIndex > i) {
                canvas.drawLine(gap, cy, individualWidth + gap, cy, progressPaint);
            } else {
                canvas.drawLine(gap, cy, individualWidth + gap, cy, backgroundPaint);
            }

            // 画进度
            if (selectedIndex == i && progress > 0) {
                // Example: progress 50 and a 92px line end the fill at 46 + 4 = 50, halfway along
                // the segment.
                canvas.drawLine(gap, cy, (int) ((float) progress / 100 * individualWidth) + gap, cy, progressPaint);
            }
            // Shifting the canvas by one slot per pass lets every segment be drawn with the same x
            // coordinates.
            canvas.translate(width, 0);
        }
    }
}
