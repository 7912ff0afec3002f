package app.ui.pager;

import org.jetbrains.annotations.NotNull;

/**
 * Turns a slider value into the text shown beside it.
 */
public interface ValueFormatter {
    @NotNull
    String format(float v);
}
