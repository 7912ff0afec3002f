/*
 * Tags an editable batch with one dominant category that is fixed when the batch is built.
 */
package com.by.butter.camera.entity;

public class TemplateBatch implements Editable {

    public enum DominantCategory {

        NONE, BUBBLE, SHAPE, LABEL;

        public boolean coercibleFrom(DominantCategory other) {
            // Later constants accept earlier ones: LABEL accepts all four, NONE accepts only NONE,
            // and null is always accepted.
            return other == null || ordinal() >= other.ordinal();
        }

    }

    public final DominantCategory dominantCategory;

    public TemplateBatch(DominantCategory dominantCategory) {
        this.dominantCategory = dominantCategory;
    }

}
