/*
 * Gives each DominantCategory ordinal a switch case number: LABEL maps to 1 and SHAPE to 2, and
 * every other category keeps 0.
 */
package app.editor.contextual;

import com.by.butter.camera.entity.ElementBatch;

/**
 * Switch case numbers for the dominant categories.
 */
public final class DominantCategoryOrdinals {
	/**
	 * Sized to the enum's value count, so every category's ordinal is a valid index.
	 */
	public static final int[] CASE_NUMBERS = new int[ElementBatch.DominantCategory.values().length];

	static {
		CASE_NUMBERS[ElementBatch.DominantCategory.LABEL.ordinal()] = 1;
		CASE_NUMBERS[ElementBatch.DominantCategory.SHAPE.ordinal()] = 2;
	}
}
