/*
 * Stateless static color helpers: RGB-to-HSL conversion into a caller-supplied array, set-bit
 * counting, signed shifting, extraction of single bytes from an int, scaling of unit floats and
 * hue degrees to 0..255, and a zip over lists.
 */
package color.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ColorConverter {

  /**
   * Channels are divided by 255. The method writes hue in degrees to out[0], saturation to out[1]
   * and lightness to out[2], so out needs at least three elements.
   */
  public static final void rgbToHsl(int r, int g, int b, @NotNull float[] out) {
    Intrinsics.checkNotNullParameter(out, "out");
    float red = (float) r / 255.0F;
    float green = (float) g / 255.0F;
    float blue = (float) b / 255.0F;
    float max = Math.max(red, Math.max(green, blue));
    float min = Math.min(red, Math.min(green, blue));
    float delta = max - min;
    float lightness = (max + min) / 2.0F;
    float saturation;
    float hue;
    if (max == min) {
      saturation = hue = 0.0F;
    } else {
      hue = max == red ? (green - blue) / delta % 6.0F : (max == green ? (blue - red) / delta + 2.0F : (red - green) / delta + 4.0F);
      // Saturation is delta / (1 - |2 * lightness - 1|). Example: r=255, g=128, b=0 gives
      // 1.0 with lightness 0.5.
      saturation = delta / (1.0F - Math.abs(2.0F * lightness - 1.0F));
    }

    // Hue in degrees, wrapped into [0, 360)
    float degrees = (float) 60 * hue % 360;
    // Java's % keeps the dividend's sign, so hue can be negative: r=255, g=0, b=128 gives (0 -
    // 0.502) / 1 = -0.502, which is -30.1 degrees and is stored as 329.9.
    out[0] = degrees < 0 ? degrees + 360 : degrees;
    out[1] = saturation;
    out[2] = lightness;
  }

  // Counts the set bits of a non-negative value.
  public static final int bitCount(int i) {
    int cnt = 0;

    // The loop ends once no set bits remain above the current position, and a negative input fails
    // the test at once and returns 0. Example: 5 is 101 in binary and gives 2.
    for (int bit = 0; i >> bit > 0; ++bit) {
      int lowest = (i >> bit) & 1;
      if (lowest == (1 & 1)) {
        ++cnt;
      }
    }

    return cnt;
  }

  // Shifts right for a non-negative amount, left otherwise.
  public static final int shift(int prop, int shift) {
    // Example: shift(16, 2) is 4 and shift(16, -2) is 64.
    return shift >= 0 ? prop >> shift : prop << Math.abs(shift);
  }

  public static final int floatToByte(float value) {
    // Truncates and does not clamp: 0.5 gives 127, and 1.5 gives 382.
    return (int) (value * 255);
  }

  public static final int highByte(int color) {
    return (color >> 16) & 255;
  }

  public static final int midByte(int color) {
    return (color >> 8) & 255;
  }

  public static final int lowByte(int color) {
    return (color >> 0) & 255;
  }

  public static final int hueToByte(float hue) {
    // Maps 0..360 degrees onto 0..255 with truncation; 180 gives 127.
    return (int) ((hue / 360.0F) * 255);
  }

  public static final int unitFloatToByte(float value) {
    return (int) ((value) * 255);
  }

  // Groups the i-th elements of all lists; missing and null elements are skipped.
  @NotNull
  public static final <T> List<List<T>> zip(@NotNull List<? extends List<? extends T>> lists) {
    Intrinsics.checkNotNullParameter(lists, "$this$zip");
    ArrayList<Iterator<? extends T>> iterators = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(lists, 10));
    Iterator<? extends List<? extends T>> listIterator = lists.iterator();

    while (listIterator.hasNext()) {
      iterators.add(listIterator.next().iterator());
    }

    List<List<T>> result = new ArrayList<>();
    while (true) {
      ArrayList<T> row = new ArrayList<>();
      for (Iterator<? extends T> iterator : iterators) {
        T item;
        if (iterator.hasNext()) {
          item = iterator.next();
        } else {
          item = null;
        }
        if (item != null) {
          row.add(item);
        }
      }

      // A row is empty once every iterator is exhausted or every current element is null, and that
      // ends the result. Example: [[1, 2], [3]] gives [[1, 3], [2]], and an empty input gives an
      // empty result.
      if (row.isEmpty()) {
        return result;
      }
      result.add(row);
    }
  }
}
