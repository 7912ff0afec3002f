/*
 * Login result holding a user and an optional dialog.
 */
package com.by.butter.camera.entity

class LoginInfo {
    /**
     * Valid exactly when a user is present.
     */
    val isValid: Boolean
        get() = user != null
    var user: UserEntity? = null
    var dialog: DialogInfo? = null
}
