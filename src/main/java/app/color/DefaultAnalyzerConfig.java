/*
 * Supplies a fixed singleton configuration to ColorDetector. It reports a pixel budget of 2000 and
 * at most 7 colors, and returns one MutableExtractionParams built in the static initializer.
 */
package app.color;

import color.model.ExtractionMode;
import color.model.GaussParams;
import color.model.MutableExtractionParams;

import org.jetbrains.annotations.NotNull;

public final class DefaultAnalyzerConfig extends ColorDetector {

    /**
     * Singleton holder instance.
     */
    public static final DefaultAnalyzerConfig INSTANCE;

    @NotNull
    public static final MutableExtractionParams settings;

    @Override
    public int getPixelBudget() {
        return sampleLimit;
    }

    /**
     * Public and non-final, so any code can change the budget or color limit reported by every
     * later call on the instance.
     */
    public static int sampleLimit;

    @Override
    public int getMaxColors() {
        return threshold;
    }

    public static int threshold;

    @Override
    @NotNull
    public MutableExtractionParams createImageSource() {
        // Returns the same mutable object on every call, so a change made through it affects all
        // later analyses.
        return settings;
    }

    static {
        sampleLimit = 2000;
        threshold = 7;
        INSTANCE = new DefaultAnalyzerConfig();
        settings = new MutableExtractionParams(
                192, 128, 128, 192,
                new GaussParams(20.0, 80.0, 120.0),
                new GaussParams(20.0, 40.0, 200.0),
                0.5, 1, 1, ExtractionMode.AVERAGE);
        sampleLimit = 2000;
        threshold = 7;
    }
}
