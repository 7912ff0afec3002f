package com.by.butter.camera.entity.misc

/**
 * Body of the request for a public upload token.
 */
class MiscMetaInfo
