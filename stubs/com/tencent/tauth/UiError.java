// Stand-in for the QQ Connect SDK (com.tencent.tauth, not served by any registry): no QQ app or
// server is reachable here, so a sign-in answers cancelled; a sign-in failure.
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
