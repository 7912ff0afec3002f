/*
 * Two extraction modes, each with a fixed label; MAX_COUNT's label is "maxCount".
 */
package color.model;

import org.jetbrains.annotations.NotNull;

public enum ExtractionMode {

  AVERAGE("average"), MAX_COUNT("maxCount");

  @NotNull public final String label;

  private ExtractionMode(String label) {
    this.label = label;
  }

  @NotNull
  public final String getLabel() {
    return this.label;
  }
}
