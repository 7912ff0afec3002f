package com.by.butter.camera.entity.edit.element

/**
 * Flag that annotates a numeric property or field that is measured by pixels according to standard template width.
 */
@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
annotation class StandardSize
