/*
 * A name-value pair whose equality and hash depend only on name.
 */
package com.by.butter.camera.entity

import android.text.TextUtils

import com.google.gson.annotations.SerializedName

/**
 * Describe:模板信息名称
 */
data class TemplateName(
        @SerializedName("name")
        val name: String,
        @SerializedName("value")
        val value: String) {

    /**
     * Value is ignored: TemplateName("a","x") equals TemplateName("a","y"), so a set or map keeps
     * only one of them. hashCode matches this by hashing name alone.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other === this) {
            return true
        }
        if (other !is TemplateName) {
            return false
        }
        return TextUtils.equals(other.name, this@TemplateName.name)
    }

    override fun hashCode(): Int {
        return this@TemplateName.name.hashCode()
    }
}
