package com.by.butter.camera.entity

/**
 * What the user did, as key-value pairs sent to the server.
 */
class UserBehavior : HashMap<String, String>()
