package com.by.butter.camera.entity.edit.element

/**
 * Shadow types.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ShadowType
