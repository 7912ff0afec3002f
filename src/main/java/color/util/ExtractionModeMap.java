package color.util;

import color.model.ExtractionMode;

public final class ExtractionModeMap {
  // Maps each extraction mode's ordinal to its branch index in switch statements.
  public static final int[] CASE_NUMBERS = new int[ExtractionMode.values().length];

  static {
    // Only AVERAGE and MAX_COUNT get entries; any other mode keeps 0, so a switch on it takes the
    // default branch.
    CASE_NUMBERS[ExtractionMode.AVERAGE.ordinal()] = 1;
    CASE_NUMBERS[ExtractionMode.MAX_COUNT.ordinal()] = 2;
  }
}
