/*
 * Holds a fixed, ordered list of fourteen adjustments and a map of them keyed by getBase.
 * hasChanges reports whether any value of any adjustment differs from its default. applyAdjuster
 * sends every value of each adjustment not excluded by id to an ImageAdjuster at its default, then
 * commits it. Both methods walk the values each adjustment returns from maxValue.
 */
package app.edit.brush;

import app.gpu.filter.ImageAdjuster;
import app.makeup.adjustment.Adjustment;
import app.makeup.adjustment.AdjustmentValue;
import app.makeup.adjustment.BeautificationAdjustment;
import app.makeup.adjustment.BlurAdjustment;
import app.makeup.adjustment.ContrastAdjustment;
import app.makeup.adjustment.FadeAdjustment;
import app.makeup.adjustment.GammaAdjustment;
import app.makeup.adjustment.HighlightsAdjustment;
import app.makeup.adjustment.NoiseAdjustment;
import app.makeup.adjustment.RgbAdjustment;
import app.makeup.adjustment.SaturationAdjustment;
import app.makeup.adjustment.ShadowsAdjustment;
import app.makeup.adjustment.SharpnessAdjustment;
import app.makeup.adjustment.TemperatureAdjustment;
import app.makeup.adjustment.TintAdjustment;
import app.makeup.adjustment.VignetteAdjustment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PanelRegistry {

    /**
     * Arrays.asList gives a fixed-size list, so adding or removing panels throws. The order here
     * is the order in which hasChanges, applyAdjuster and the id map visit them.
     */
    @NotNull
    public final List<Adjustment> panels = java.util.Arrays.asList(new Adjustment[]{
            new BeautificationAdjustment(),
            new GammaAdjustment(),
            new ContrastAdjustment(),
            new NoiseAdjustment(),
            new RgbAdjustment(),
            new SaturationAdjustment(),
            new FadeAdjustment(),
            new BlurAdjustment(),
            new SharpnessAdjustment(),
            new TemperatureAdjustment(),
            new TintAdjustment(),
            new HighlightsAdjustment(),
            new ShadowsAdjustment(),
            new VignetteAdjustment()
    });

    public final Map<String, Adjustment> panelsById;

    public PanelRegistry() {
        // Index the panels by id, keeping their order.
        Map<String, Adjustment> map = new LinkedHashMap<>();
        for (Adjustment adjustment : panels) {
            // If two adjustments share a base id, the later one replaces the earlier in the map,
            // while both stay in panels.
            map.put(adjustment.getBase(), adjustment);
        }
        panelsById = map;
    }

    public final boolean hasChanges() {
        for (Adjustment panel : panels) {
            for (AdjustmentValue value : panel.maxValue()) {
                // Returns at the first value that differs; if every value equals its default, the
                // loops finish and the result is false.
                if (value.getEffectiveValue() != value.defaultValue()) {
                    return true;
                }
            }
        }
        return false;
    }

    @NotNull
    public final List<Adjustment> getPanels() {
        return panels;
    }

    @Nullable
    public final Adjustment findPanel(@NotNull String id) {
        // Returns null for any id that no panel uses as its base.
        return panelsById.get(id);
    }

    /**
     * Bit 2 of mask marks excludedIds as omitted; it is replaced with an empty array so no panel
     * is skipped. The marker argument is not read.
     */
    public static void applyAdjuster$default(PanelRegistry panelRegistry, ImageAdjuster adjuster, String[] excludedIds, int mask, Object marker) {
        if ((mask & 2) != 0) {
            excludedIds = new String[]{};
        }
        panelRegistry.applyAdjuster(adjuster, excludedIds);
    }

    public final void applyAdjuster(@NotNull ImageAdjuster adjuster, @NotNull final String... excludedIds) {
        List<Adjustment> filtered = new ArrayList<>();
        for (Adjustment adjustment : panels) {
            // Ids are compared with equals, so only a panel whose getBase exactly equals one of
            // the excluded strings is left out.
            if (!java.util.Arrays.asList(excludedIds).contains(adjustment.getBase())) {
                filtered.add(adjustment);
            }
        }
        Iterator<Adjustment> iterator = filtered.iterator();
        while (iterator.hasNext()) {
            for (AdjustmentValue value : iterator.next().maxValue()) {
                // Apply and then commit run value by value, in panel order, for every value of
                // each kept panel.
                value.apply(adjuster, value.defaultValue());
                value.commit();
            }
        }
    }
}
