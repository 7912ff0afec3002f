/*
 * Read-only view of extraction parameters, implemented by ExtractionParams and
 * MutableExtractionParams so consumers can accept either one.
 */
package color.model;

import org.jetbrains.annotations.NotNull;

public interface ExtractionParamsView {

  int getWidth();

  int getHeight();

  int getDepth();

  int getThreshold();

  int getLumBins();

  double getAlpha();

  int getMaxCount();

  @NotNull
  ExtractionMode getExtractionMode();

  @NotNull
  GaussParams getLumGaussParam();

  @NotNull
  GaussParams getSatGaussParam();
}
