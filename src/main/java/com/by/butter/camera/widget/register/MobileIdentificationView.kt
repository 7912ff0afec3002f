package com.by.butter.camera.widget.register

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.network.callback.ResponseCallback
import app.remote.api.AccountApi
import app.security.HashUtil
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.by.butter.camera.R
import com.by.butter.camera.entity.account.VerificationCodeContext
import j.a.a1.e_2
import j.a.b0
import j.a.u0.c_2
import j.a.x0.r_2
import java.util.concurrent.TimeUnit
import s.a.a_2

class MobileIdentificationView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    companion object {
        const val COUNTDOWN_SECONDS = 60L

        @Suppress("RemoveExplicitTypeArguments")
        private object CountdownEndPredicate : r_2<Long> {
            override fun test(t: Long) = t == COUNTDOWN_SECONDS
        }
    }

    interface Callback {
        /**
         * Called when the verification code was sent successfully, with the
         * context string from the response
         */
        fun onCodeSent(context: String?)

        /**
         * Called when the send again button is tapped, after the countdown starts
         */
        fun onResendRequested()
    }

    @BindView(R.id.identification_code)
    lateinit var editText: EditText

    @BindView(R.id.send_again)
    lateinit var sendAgainTextView: TextView

    var callback: Callback? = null

    private var disposable: c_2? = null

    fun resetSendAgainButton(again: Boolean) {
        val text = if (again) R.string.resend_verification_code else R.string.send_verification_code
        sendAgainTextView.setBackgroundResource(R.drawable.ripple_yellow)
        sendAgainTextView.setText(text)
        sendAgainTextView.isEnabled = true
    }

    fun clearEditText() {
        editText.setText(null)
    }

    fun startCountdown() {
        disposable?.dispose()
        disposable = b0
                .d(0, 1, TimeUnit.SECONDS)
                .g(CountdownEndPredicate)
                .a(j.a.s0.c.a_2.a())
                .f(object : e_2<Long>() {
                    override fun onComplete() {
                        a_2.c("on complete")
                        resetSendAgainButton(true)
                    }

                    override fun a(t: Long) {
                        a_2.c("on next: $t")
                        sendAgainTextView.setBackgroundResource(R.drawable.ripple_grey)
                        sendAgainTextView.text = context.getString(R.string.resend_verification_code_with_text, COUNTDOWN_SECONDS - t)
                        sendAgainTextView.isEnabled = false
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }
                })
    }

    fun showCountdownStart() {
        sendAgainTextView.text = context.getString(R.string.resend_verification_code_with_text, COUNTDOWN_SECONDS)
        sendAgainTextView.isEnabled = false
    }

    fun cancelCountdown() {
        disposable?.dispose()
    }

    fun getText(): String? = editText.text.toString().trim()

    override fun onFinishInflate() {
        super.onFinishInflate()
        ButterKnife.bind(this, this)
        showCountdownStart()
    }

    fun sendVerificationCode(zone: String, phoneNumber: String) {
        val sign = HashUtil.md5("$zone${phoneNumber}SIGN_SALT_PLACEHOLDER")

        AccountApi
                .getVerificationCode("text", zone, phoneNumber, sign)
                .b(j.a.e1.b_2.b())
                .a(j.a.s0.c.a_2.a())
                .a(object : ResponseCallback<VerificationCodeContext>() {
                    override fun onSuccess(result: VerificationCodeContext) {
                        a_2.c("verification code sent")
                        callback?.onCodeSent(result.context)
                    }
                })
    }

    @OnClick(R.id.send_again)
    fun onClickSendAgain() {
        startCountdown()
        callback?.onResendRequested()
    }


}
