package color.util;

import color.model.ExtractionConfig;
import color.model.ExtractionMode;
import color.model.ExtractionParams;
import color.model.GaussParams;
import color.model.ImageSource;
import color.model.MutableExtractionParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Finds the main colours of an image. Pixels are grouped by masking their red, green and blue
 * bytes with width, height and depth and their lightness byte with threshold; each group is
 * weighed by its pixel count raised to alpha, damped near the saturation and lightness Gaussians
 * (amplitude 255 removes a colour at the mean, 0 keeps it). The best groups come back first.
 */
public final class ColorEngine {
  @NotNull public final MutableExtractionParams params;

  public ColorEngine(@NotNull MutableExtractionParams params) {
    this.params = params;
  }

  /**
   * Returns up to maxColors colours: width, height and depth hold red, green and blue, threshold,
   * lumBins and maxCount hold hue, saturation and lightness as bytes, alpha the share of pixels.
   */
  @NotNull
  public List<ExtractionConfig> detect(@NotNull ImageSource image, int maxColors) {
    // The shared params may change between calls, so each detection works on a snapshot.
    ExtractionParams p = params.toExtractionParams();
    int total = image.getWidth() * image.getHeight();
    List<ExtractionConfig> result = new ArrayList<>();
    if (total <= 0 || maxColors <= 0) {
      return result;
    }
    float[] hsl = new float[3];
    Map<String, Group> groups = new LinkedHashMap<>();
    for (int y = 0; y < image.getHeight(); y++) {
      for (int x = 0; x < image.getWidth(); x++) {
        int rgb = image.getPixel(x, y) & 0xFFFFFF;
        int r = ColorConverter.highByte(rgb);
        int g = ColorConverter.midByte(rgb);
        int b = ColorConverter.lowByte(rgb);
        ColorConverter.rgbToHsl(r, g, b, hsl);
        int lightness = ColorConverter.unitFloatToByte(hsl[2]);
        String key = (r & p.width) + "," + (g & p.height) + "," + (b & p.depth) + "," + (lightness & p.threshold);
        Group group = groups.get(key);
        if (group == null) {
          group = new Group();
          groups.put(key, group);
        }
        group.add(rgb);
      }
    }
    final Map<Group, Double> scores = new LinkedHashMap<>();
    for (Group group : groups.values()) {
      group.resolve(p.extractionMode, hsl);
      double weight = damping(group.saturation, p.satGaussParam) * damping(group.lightness, p.lumGaussParam);
      scores.put(group, Math.pow(group.count, p.alpha) * weight);
    }
    List<Group> ordered = new ArrayList<>(scores.keySet());
    // Stable sort: equal scores keep the order in which their colours were first met.
    Collections.sort(ordered, new Comparator<Group>() {
      @Override
      public int compare(Group o1, Group o2) {
        return Double.compare(scores.get(o2), scores.get(o1));
      }
    });
    for (Group group : ordered) {
      if (result.size() >= maxColors || scores.get(group) <= 0.0) {
        break;
      }
      result.add(new ExtractionConfig(ColorConverter.highByte(group.color), ColorConverter.midByte(group.color),
          ColorConverter.lowByte(group.color), group.hue, group.saturation, group.lightness,
          (double) group.count / total));
    }
    return result;
  }

  private static double damping(int value, GaussParams gauss) {
    double d = value - gauss.mean;
    double bell = gauss.amplitude * Math.exp(-(d * d) / (2 * gauss.sigma * gauss.sigma));
    return Math.max(0.0, 1.0 - bell / 255.0);
  }

  private static final class Group {
    int count;
    long red;
    long green;
    long blue;
    final Map<Integer, Integer> exact = new LinkedHashMap<>();
    int color;
    int hue;
    int saturation;
    int lightness;

    void add(int rgb) {
      count++;
      red += ColorConverter.highByte(rgb);
      green += ColorConverter.midByte(rgb);
      blue += ColorConverter.lowByte(rgb);
      Integer seen = exact.get(rgb);
      exact.put(rgb, seen == null ? 1 : seen + 1);
    }

    // AVERAGE takes the mean colour of the group, MAX_COUNT its most frequent exact colour.
    void resolve(ExtractionMode mode, float[] hsl) {
      if (mode == ExtractionMode.MAX_COUNT) {
        int best = -1;
        for (Map.Entry<Integer, Integer> entry : exact.entrySet()) {
          if (entry.getValue() > best) {
            best = entry.getValue();
            color = entry.getKey();
          }
        }
      } else {
        color = (int) Math.round((double) red / count) << 16
            | (int) Math.round((double) green / count) << 8
            | (int) Math.round((double) blue / count);
      }
      ColorConverter.rgbToHsl(ColorConverter.highByte(color), ColorConverter.midByte(color), ColorConverter.lowByte(color), hsl);
      hue = ColorConverter.hueToByte(hsl[0]);
      saturation = ColorConverter.unitFloatToByte(hsl[1]);
      lightness = ColorConverter.unitFloatToByte(hsl[2]);
    }
  }
}
