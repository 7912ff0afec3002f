package com.by.butter.camera.entity

/**
 * Body of the request that adds a favorite.
 */
class FavoriteReq
