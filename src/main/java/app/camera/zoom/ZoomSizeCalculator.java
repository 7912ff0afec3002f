/*
 * Computes output pixel sizes for aspect ratios and reads the high-resolution output preferences.
 * sizeForWidth turns a longest side and a Ratio's factors into a Size, and getOutputSize and
 * sizeForRatio call it with fixed sides. fitToBitmap instead scales a bitmap width and clamps it
 * between the screen width and a per-ratio maximum taken from a static table. The preferences are
 * read through the application instance on each call.
 */
package app.camera.zoom;

import android.content.Context;
import android.content.res.Resources;

import com.by.butter.camera.ButterApplication;
import com.by.butter.camera.R;
import com.by.butter.camera.entity.Ratio;
import com.by.butter.camera.entity.Size;

import app.config.AppPreferences;

import java.util.Map;

import kotlin.jvm.JvmName;
import kotlin.jvm.JvmStatic;

import androidx.core.math.MathUtils;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ZoomSizeCalculator {

    /**
     * Maximum output width for each Ratio; ratios missing from the table fall back to 2000 by 2000
     * in maxSizeFor.
     */
    public static final Map<Ratio, Integer> maxSizeByRatio;
    /**
     * Shared instance that lets the static methods reach the private helpers.
     */
    public static final ZoomSizeCalculator INSTANCE;

    private final Size fullWidthSize(Ratio ratio) {
        Context context = ButterApplication.getInstance();
        Intrinsics.checkNotNullExpressionValue(context, "ButterApplication.getInstance()");
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        // Width in pixels of the current display; the height is derived from the ratio.
        int width = resources.getDisplayMetrics().widthPixels;
        return new Size(width, (int) ((float) width / ratio.getAspectRatio()));
    }

    private final Size maxSizeFor(Ratio ratio) {
        Integer configured = maxSizeByRatio.get(ratio);
        if (configured != null) {
            int maxWidth = configured.intValue();
            // The height is the configured width divided by the ratio's aspect ratio, truncated.
            int maxHeight = (int) ((float) configured / ratio.getAspectRatio());
            return new Size(maxWidth, maxHeight);
        } else {
            return new Size(2000, 2000);
        }
    }

    @JvmStatic
    public static final int getDefaultSize() {
        return 1000;
    }

    @JvmStatic
    @JvmName(
            name = "enableVideoHighRes"
    )
    public static final boolean enableVideoHighRes() {
        // The key name is a string resource, and an unset preference counts as off.
        String keyName = ButterApplication.getInstance().getString(R.string.preference_high_output_video);
        return AppPreferences.getBoolean(keyName, false);
    }

    @JvmStatic
    public static final int getMaxOutputSide() {
        // Reads the image preference, not the video one.
        return ZoomSizeCalculator.enableHighRes()?4000:2000;
    }

    @JvmStatic
    @JvmName(
            name = "enableHighRes"
    )
    public static final boolean enableHighRes() {
        String keyName = ButterApplication.getInstance().getString(R.string.preference_high_output_image);
        return AppPreferences.getBoolean(keyName, false);
    }

    @JvmStatic
    @NotNull
    public static final Size sizeForRatio(@NotNull Ratio ratio) {
        Intrinsics.checkNotNullParameter(ratio, "ratio");
        return ZoomSizeCalculator.sizeForWidth(2000, ratio);
    }

    @JvmStatic
    @NotNull
    public static final Size sizeForWidth(int width, @NotNull Ratio ratio) {
        Intrinsics.checkNotNullParameter(ratio, "ratio");
        int widthRatio = ratio.getWidthFactor();
        int heightRatio = ratio.getHeightFactor();
        // The given width becomes the longer side. Example: 4:3 with 2000 gives 2000 by 1500, and
        // 9:16 gives 1125 by 2000. Equal factors take the second branch and give a square.
        // Multiplying before dividing keeps integer truncation to a single step.
        return widthRatio > heightRatio?new Size(width, heightRatio * width / widthRatio):new Size(widthRatio * width / heightRatio, width);
    }

    @JvmStatic
    @NotNull
    public static final Size getOutputSize(@NotNull Ratio outputRatio) {
        Intrinsics.checkNotNullParameter(outputRatio, "outputRatio");
        return ZoomSizeCalculator.sizeForWidth(ZoomSizeCalculator.enableVideoHighRes() ? 1920 : 1024, outputRatio);
    }

    @JvmStatic
    @NotNull
    public static final Size fitToBitmap(@NotNull Ratio ratio, @NotNull Size bitmapSize, int sourceWidth, int targetWidth) {
        Intrinsics.checkNotNullParameter(ratio, "ratio");
        Intrinsics.checkNotNullParameter(bitmapSize, "bitmapSize");
        Size maxSize = INSTANCE.maxSizeFor(ratio);
        int maxWidth = maxSize.component1();
        Size fullSize = INSTANCE.fullWidthSize(ratio);
        int minWidth = fullSize.component1();
        int realWidth = bitmapSize.getWidth();
        // Scaled width, kept between the screen width and the maximum for this ratio
        int width = MathUtils.clamp(realWidth * targetWidth / sourceWidth, minWidth, maxWidth);
        int height = (int) ((float) width / ratio.getAspectRatio());
        return new Size(width, height);
    }

    static {
        INSTANCE = new ZoomSizeCalculator();
        // Filled once when the class loads, together with INSTANCE above.
        maxSizeByRatio = MapsKt.mapOf(TuplesKt.to(Ratio.RATIO_1X1, Integer.valueOf(2100)), TuplesKt.to(Ratio.RATIO_3X4, Integer.valueOf(2100)), TuplesKt.to(Ratio.RATIO_4X3, Integer.valueOf(2800)), TuplesKt.to(Ratio.RATIO_16X9, Integer.valueOf(3200)), TuplesKt.to(Ratio.RATIO_9X16, Integer.valueOf(1800)), TuplesKt.to(Ratio.RATIO_3X2, Integer.valueOf(3000)), TuplesKt.to(Ratio.RATIO_2X3, Integer.valueOf(2000)));
    }
}
