package color.util;

import color.model.ExtractionMode;

public final class ExtractionModeMap {
  // Maps each extraction mode's ordinal to its branch index in switch statements.
  public static final int[] $SwitchMap$app$image$color$model$ExtractionMode = new int[ExtractionMode.values().length];

  static {
    // Only AVERAGE and MAX_COUNT get entries; any other mode keeps 0, so a switch on it takes the
    // default branch.
    $SwitchMap$app$image$color$model$ExtractionMode[ExtractionMode.AVERAGE.ordinal()] = 1;
    $SwitchMap$app$image$color$model$ExtractionMode[ExtractionMode.MAX_COUNT.ordinal()] = 2;
  }
}
