package app.analytics2

import app.config.AppPreferences

/**
 * How the user signs in, for the analytics: [status] becomes 1 once an account was registered in
 * this run (a later platform login is then no new registration), [loginType] is the kind of the
 * last login (1 mobile, 2 email, 3 weibo, 4 qq, 5 wechat, 6 facebook), kept across runs.
 */
object LoginStatus {
    private const val LOGIN_TYPE_KEY = "login_type"

    var status: Int = 0

    var loginType: Int
        get() = AppPreferences.getInt(LOGIN_TYPE_KEY, 0)
        set(value) = AppPreferences.putInt(LOGIN_TYPE_KEY, value)
}
