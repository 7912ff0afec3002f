/*
 * Holds one set of extraction parameters behind ExtractionParamsView. Width, height and depth are
 * fixed. Threshold, the two GaussParams, alpha, lumBins, maxCount and the mode can be changed
 * through setters. The constructor also derives four bit counts with ColorConverter.bitCount, and
 * MutableExtractionParams.toExtractionParams builds instances of this class from its current
 * values.
 */
package color.model;

import color.util.ColorConverter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ExtractionParams implements ExtractionParamsView {
  public final int width;
  public final int height;
  public final int depth;
  public int threshold;
  @NotNull public GaussParams satGaussParam;
  @NotNull public GaussParams lumGaussParam;
  public double alpha;
  public int lumBins;
  public int maxCount;
  @NotNull public ExtractionMode extractionMode;
  /**
   * These are counts of set bits, not bit lengths: a width of 256 gives 1, and a width of 255
   * gives 8.
   */
  public final int widthBits;
  public final int heightBits;
  public final int depthBits;
  /**
   * Computed only in the constructor; setThreshold does not recompute it, so it keeps describing
   * the threshold passed at construction.
   */
  public final int thresholdBits;

  @Override
  public int getWidth() {
    return this.width;
  }

  @Override
  public int getHeight() {
    return this.height;
  }

  @Override
  public int getDepth() {
    return this.depth;
  }

  @Override
  public int getThreshold() {
    return this.threshold;
  }

  public void setThreshold(int threshold) {
    this.threshold = threshold;
  }

  @Override
  @NotNull
  public GaussParams getSatGaussParam() {
    return this.satGaussParam;
  }

  public void setSatGaussParam(@NotNull GaussParams satGaussParam) {
    // Rejects null, so the @NotNull getter never returns null.
    Intrinsics.checkNotNullParameter(satGaussParam, "<set-?>");
    this.satGaussParam = satGaussParam;
  }

  @Override
  @NotNull
  public GaussParams getLumGaussParam() {
    return this.lumGaussParam;
  }

  public void setLumGaussParam(@NotNull GaussParams lumGaussParam) {
    Intrinsics.checkNotNullParameter(lumGaussParam, "<set-?>");
    this.lumGaussParam = lumGaussParam;
  }

  @Override
  public double getAlpha() {
    return this.alpha;
  }

  public void setAlpha(double alpha) {
    this.alpha = alpha;
  }

  @Override
  public int getLumBins() {
    return this.lumBins;
  }

  public void setLumBins(int lumBins) {
    this.lumBins = lumBins;
  }

  @Override
  public int getMaxCount() {
    return this.maxCount;
  }

  public void setMaxCount(int maxCount) {
    this.maxCount = maxCount;
  }

  @Override
  @NotNull
  public ExtractionMode getExtractionMode() {
    return this.extractionMode;
  }

  public void setExtractionMode(@NotNull ExtractionMode extractionMode) {
    Intrinsics.checkNotNullParameter(extractionMode, "<set-?>");
    this.extractionMode = extractionMode;
  }

  public final int getWidthBits() {
    return this.widthBits;
  }

  public final int getHeightBits() {
    return this.heightBits;
  }

  public final int getDepthBits() {
    return this.depthBits;
  }

  public final int getThresholdBits() {
    return this.thresholdBits;
  }

  public ExtractionParams(int width, int height, int depth, int threshold, @NotNull GaussParams satGaussParam, @NotNull GaussParams lumGaussParam, double alpha, int lumBins,
      int maxCount, @NotNull ExtractionMode extractionMode) {
    // A null GaussParams or mode throws here, before any field is written.
    Intrinsics.checkNotNullParameter(satGaussParam, "satGaussParam");
    Intrinsics.checkNotNullParameter(lumGaussParam, "lumGaussParam");
    Intrinsics.checkNotNullParameter(extractionMode, "extractionMode");
    this.width = width;
    this.height = height;
    this.depth = depth;
    this.threshold = threshold;
    this.satGaussParam = satGaussParam;
    this.lumGaussParam = lumGaussParam;
    this.alpha = alpha;
    this.lumBins = lumBins;
    this.maxCount = maxCount;
    this.extractionMode = extractionMode;
    // The bit counts are derived only after every field is assigned, because the getters read
    // those fields; computed earlier, they would see 0 and yield 0.
    this.widthBits = ColorConverter.bitCount(this.getWidth());
    this.heightBits = ColorConverter.bitCount(this.getHeight());
    this.depthBits = ColorConverter.bitCount(this.getDepth());
    this.thresholdBits = ColorConverter.bitCount(this.getThreshold());
  }
}
