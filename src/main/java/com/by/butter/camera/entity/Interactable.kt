package com.by.butter.camera.entity

/**
 * A feed that people comment on: its footer text, latest comments and comment count.
 */
interface Interactable {
    var footer: List<HyperlinkTextContent>?

    val comments: List<Comment>?

    var commentCount: Int
}
