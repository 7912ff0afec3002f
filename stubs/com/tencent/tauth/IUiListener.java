// Stand-in for the QQ Connect SDK (com.tencent.tauth, not served by any registry): no QQ app or
// server is reachable here, so a sign-in answers cancelled; the sign-in callback.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
