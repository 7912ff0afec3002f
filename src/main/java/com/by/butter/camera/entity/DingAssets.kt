package com.by.butter.camera.entity

/**
 * The materials of a template as the "ding" (remake) page asks for them
 * (/v4/templates/{id}/ding). Nothing in the app reads its fields yet.
 */
class DingAssets
