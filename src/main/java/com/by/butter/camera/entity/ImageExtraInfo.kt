package com.by.butter.camera.entity

/**
 * The extra data the server keeps about an image besides the feed image itself
 * (/v4/images/{id}/extra/tmp). Nothing in the app reads its fields yet.
 */
class ImageExtraInfo
