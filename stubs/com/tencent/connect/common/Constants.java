// Stand-in for the QQ Connect SDK (com.tencent.tauth, not served by any registry): no QQ app or
// server is reachable here, so a sign-in answers cancelled; the request code of
// its sign-in screen.
package com.tencent.connect.common;

public class Constants {
    public static final int REQUEST_LOGIN = 11101;
}
