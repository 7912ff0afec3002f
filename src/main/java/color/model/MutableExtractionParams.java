/*
 * Editable counterpart of ExtractionParams: every parameter, including width, height and depth,
 * has a setter, and no bit counts are kept. toExtractionParams copies the current values into a
 * new ExtractionParams, which then computes its bit counts. A caller can therefore adjust fields
 * step by step and take a snapshot once they are final.
 */
package color.model;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class MutableExtractionParams implements ExtractionParamsView {
  public int width;
  public int height;
  public int depth;
  public int threshold;
  @NotNull public GaussParams satGaussParam;
  @NotNull public GaussParams lumGaussParam;
  public double alpha;
  public int lumBins;
  public int maxCount;
  @NotNull public ExtractionMode extractionMode;

  @Override
  public int getWidth() {
    return this.width;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  @Override
  public int getHeight() {
    return this.height;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  @Override
  public int getDepth() {
    return this.depth;
  }

  public void setDepth(int depth) {
    this.depth = depth;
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
    // Rejects null as the constructor does, so the @NotNull getters never return null.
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

  public MutableExtractionParams(int width, int height, int depth, int threshold, @NotNull GaussParams satGaussParam, @NotNull GaussParams lumGaussParam, double alpha, int lumBins,
      int maxCount, @NotNull ExtractionMode extractionMode) {
    // Only the three reference arguments are checked; numeric values are stored without range
    // checks.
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
  }

  @NotNull
  public final ExtractionParams toExtractionParams() {
    // Scalars are copied, so later setter calls on this object leave the snapshot unchanged. The
    // GaussParams objects are passed by reference and shared, which works because GaussParams has
    // only final fields. Example: a width of 255 here gives widthBits 8 on the result.
    return new ExtractionParams(this.getWidth(), this.getHeight(), this.getDepth(), this.getThreshold(), this.getSatGaussParam(), this.getLumGaussParam(), this.getAlpha(),
        this.getLumBins(), this.getMaxCount(), this.getExtractionMode());
  }
}
