package app.edit.brush2;

import com.by.butter.camera.entity.edit.brush.BrushType;

// Maps each BrushType ordinal to its switch case index.
public final class BrushTypeSwitchMap {
    /**
     * Indexed by BrushType ordinal. Entries left at 0 are types that have no case below.
     */
    public static final int[] $SwitchMap$com$by$butter$camera$entity$edit$brush$BrushType = new int[BrushType.values().length];

    static {
        $SwitchMap$com$by$butter$camera$entity$edit$brush$BrushType[BrushType.SOLID.ordinal()] = 1;
        $SwitchMap$com$by$butter$camera$entity$edit$brush$BrushType[BrushType.GRADIENT.ordinal()] = 2;
        $SwitchMap$com$by$butter$camera$entity$edit$brush$BrushType[BrushType.BITMAP.ordinal()] = 3;
        $SwitchMap$com$by$butter$camera$entity$edit$brush$BrushType[BrushType.ENUMERATION.ordinal()] = 4;
    }
}
