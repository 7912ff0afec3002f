package com.by.butter.camera.entity

/**
 * The assets a template needs for a ding (`GET /v4/templates/{id}/ding`); the app reads none of its
 * fields yet.
 */
class DingAssets
