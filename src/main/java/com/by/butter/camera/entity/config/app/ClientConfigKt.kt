/*
 * Provides extension properties on a nullable ClientConfig that return non-null values. Each one
 * falls back to a fixed default when the receiver or its field is null, so callers can use them
 * before any config is cached. JvmName makes them static methods of ClientConfigKt for Java
 * callers.
 */
@file:JvmName("ClientConfigKt")

package com.by.butter.camera.entity.config.app

val ClientConfig?.membershipUrl: String
    get() = this?._membershipUrl ?: "https://web.photoapp.example/shop/membership/"

/**
 * Adds the suffix to membershipUrl, so a null config still gets the default base plus
 * "?source=profile".
 */
val ClientConfig?.membershipUrlFromProfile: String
    get() = "${membershipUrl}${ClientConfig.MEMBERSHIP_SOURCE_PROFILE}"

val ClientConfig?.membershipUrlFromSavingImage: String
    get() = "${membershipUrl}${ClientConfig.MEMBERSHIP_SOURCE_SAVING_IMAGE}"

val ClientConfig?.membershipUrlFromWatermark: String
    get() = "${membershipUrl}${ClientConfig.MEMBERSHIP_SOURCE_WATERMARK}"

val ClientConfig?.searchUrl: String
    get() = this?._searchUrl ?: "https://web.photoapp.example/search/"

val ClientConfig?.templateSquareUrl: String
    get() = this?._templateSquareUrl ?: "https://web.photoapp.example/promotion/template-square/index.html"

val ClientConfig?.shopUrl: String
    get() = this?._shopUrl ?: "https://web.photoapp.example/shop/search/"

val ClientConfig?.printUrl: String
    get() = this?._printUrl ?: "https://web.photoapp.example/shop/entities/print.html"

/**
 * The fallback applies only when the receiver is null; a non-null config returns its field, which
 * starts at the same 300000 ms.
 */
val ClientConfig?.splashInterval: Int
    get() = this?._splashInterval ?: 1000 * 60 * 5 // default 5min

val ClientConfig?.splashAlwaysShow: Boolean
    get() = this?._splashAlwaysShow ?: false
