/*
 * Mutable holder for image statistics: pixel total, luminance range, dominant and peak counts,
 * histogram bin count and width, a mean, and a map from names to counts. Every numeric field
 * starts at zero. The fields are public and the setters run no checks, so callers may write the
 * fields directly or through the setters.
 */
package color.model;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class ColorStats {
  public int totalPixels;
  public int minLum;
  public int maxLum;
  public int dominantCount;
  public int peakCount;
  public int binCount;
  public int binWidth;
  /**
   * Only the map reference is final; callers fill the map through getCounts, and LinkedHashMap
   * iterates keys in insertion order.
   */
  @NotNull public final Map<String, Integer> counts = new LinkedHashMap<>();
  public double meanValue;

  public final int getTotalPixels() {
    return this.totalPixels;
  }

  public final void setTotalPixels(int totalPixels) {
    this.totalPixels = totalPixels;
  }

  public final int getMinLum() {
    return this.minLum;
  }

  public final void setMinLum(int minLum) {
    this.minLum = minLum;
  }

  public final int getMaxLum() {
    return this.maxLum;
  }

  public final void setMaxLum(int maxLum) {
    this.maxLum = maxLum;
  }

  public final int getDominantCount() {
    return this.dominantCount;
  }

  public final void setDominantCount(int dominantCount) {
    this.dominantCount = dominantCount;
  }

  public final int getPeakCount() {
    return this.peakCount;
  }

  public final void setPeakCount(int peakCount) {
    this.peakCount = peakCount;
  }

  public final int getBinCount() {
    return this.binCount;
  }

  public final void setBinCount(int binCount) {
    this.binCount = binCount;
  }

  public final int getBinWidth() {
    return this.binWidth;
  }

  public final void setBinWidth(int binWidth) {
    this.binWidth = binWidth;
  }

  @NotNull
  public final Map<String, Integer> getCounts() {
    return this.counts;
  }

  public final double getMeanValue() {
    return this.meanValue;
  }

  public final void setMeanValue(double meanValue) {
    this.meanValue = meanValue;
  }
}
