package com.by.butter.camera.event.model;

import com.by.butter.camera.entity.edit.element.LiteElement;

/**
 * An element of the editor's template to be put in the place of another one.
 */
public class ElementReplaceEvent {

    private final LiteElement target;
    private final LiteElement replacement;

    public ElementReplaceEvent(LiteElement target, LiteElement replacement) {
        this.target = target;
        this.replacement = replacement;
    }

    public LiteElement getTarget() {
        return target;
    }

    public LiteElement getReplacement() {
        return replacement;
    }
}
