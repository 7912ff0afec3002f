package com.by.butter.camera.entity

/**
 * Extra information on an artwork (`GET /v4/images/{id}/extra/tmp`); the app reads none of its
 * fields yet.
 */
class ImageExtraInfo
