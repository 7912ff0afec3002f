package app.editor.contextual;

import com.by.butter.camera.entity.ElementBatch;

/**
 * Switch case numbers for the dominant categories.
 */
public final class DominantCategoryOrdinals {
	/**
	 * Maps a category ordinal to a case number: LABEL is 1, SHAPE is 2, and any other category
	 * stays 0.
	 */
	public static final int[] $SwitchMap$com$by$butter$camera$entity$ElementBatch$DominantCategory = new int[ElementBatch.DominantCategory.values().length];

	static {
		$SwitchMap$com$by$butter$camera$entity$ElementBatch$DominantCategory[ElementBatch.DominantCategory.LABEL.ordinal()] = 1;
		$SwitchMap$com$by$butter$camera$entity$ElementBatch$DominantCategory[ElementBatch.DominantCategory.SHAPE.ordinal()] = 2;
	}
}
