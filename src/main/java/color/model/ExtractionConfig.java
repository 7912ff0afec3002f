/*
 * Immutable set of seven extraction settings fixed at construction; the constructor stores each
 * argument as given, with no range checks. Unlike ExtractionParams, it carries no Gaussian
 * parameters, no mode and no derived bit counts.
 */
package color.model;

public final class ExtractionConfig {
  public final int width;
  public final int height;
  public final int depth;
  public final int threshold;
  public final int lumBins;
  public final int maxCount;
  public final double alpha;

  public ExtractionConfig(int width, int height, int depth, int threshold, int lumBins, int maxCount, double alpha) {
    this.width = width;
    this.height = height;
    this.depth = depth;
    this.threshold = threshold;
    this.lumBins = lumBins;
    this.maxCount = maxCount;
    this.alpha = alpha;
  }

  public final int getWidth() {
    return this.width;
  }

  public final int getHeight() {
    return this.height;
  }

  public final int getDepth() {
    return this.depth;
  }

  public final int getThreshold() {
    return this.threshold;
  }

  public final int getLumBins() {
    return this.lumBins;
  }

  public final int getMaxCount() {
    return this.maxCount;
  }

  public final double getAlpha() {
    return this.alpha;
  }
}
