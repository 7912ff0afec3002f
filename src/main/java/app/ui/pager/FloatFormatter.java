/*
 * Formats a float as its absolute value with one decimal digit, e.g. -2.46f gives "2.5"; every
 * prefix branch is empty, so no sign appears.
 */
package app.ui.pager;

import java.text.DecimalFormat;

import org.jetbrains.annotations.NotNull;

public final class FloatFormatter implements ValueFormatter {
    public DecimalFormat decimalFormat = new DecimalFormat("0.0");

    @Override
    @NotNull
    public String format(float v) {
        return new StringBuilder(v == 0.0f ? "" : v > 0 ? "" : "").append(this.decimalFormat.format(Float.valueOf(Math.abs(v)))).toString();
    }
}
