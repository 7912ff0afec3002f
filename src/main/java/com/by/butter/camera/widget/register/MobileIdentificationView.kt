/*
 * Drives the verification-code step of registration: a field for the code and a send-again button
 * that stays locked while a countdown runs. sendVerificationCode asks the account API for a code
 * and passes the response context to callback, while a tap on the button restarts the countdown
 * and asks callback for a resend. The countdown subscription is kept in disposable, so a restart
 * or cancelCountdown stops the one already running.
 */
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
import io.reactivex.observers.DisposableObserver
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Predicate
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class MobileIdentificationView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    companion object {
        /**
         * Length of the lockout in seconds, and also the tick value at which the countdown ends.
         */
        const val COUNTDOWN_SECONDS = 60L

        /**
         * Ends the countdown stream; takeUntil still emits the tick that matches before it
         * completes.
         */
        @Suppress("RemoveExplicitTypeArguments")
        private object CountdownEndPredicate : Predicate<Long> {
            /**
             * True only for tick 60, so ticks 0 through 60 reach onNext, which is 61 updates.
             */
            override fun test(t: Long) = t == COUNTDOWN_SECONDS
        }
    }

    /**
     * Implemented by the hosting screen, which does the actual resending in onResendRequested.
     */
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

    /**
     * Holds the running countdown so it can be disposed before a new one starts or when the
     * countdown is cancelled.
     */
    private var disposable: Disposable? = null

    /**
     * again picks the label: true gives the resend text, false gives the first-send text.
     */
    fun resetSendAgainButton(again: Boolean) {
        val text = if (again) R.string.resend_verification_code else R.string.send_verification_code
        sendAgainTextView.setBackgroundResource(R.drawable.ripple_yellow)
        sendAgainTextView.setText(text)
        sendAgainTextView.isEnabled = true
    }

    fun clearEditText() {
        editText.setText(null)
    }

    /**
     * Disposing first stops two intervals from updating the same button at once.
     */
    fun startCountdown() {
        disposable?.dispose()
        disposable = Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .takeUntil(CountdownEndPredicate)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<Long>() {
                    // Runs after tick 60, so the button unlocks with the resend label.
                    override fun onComplete() {
                        Timber.d("on complete")
                        resetSendAgainButton(true)
                    }

                    override fun onNext(t: Long) {
                        Timber.d("on next: $t")
                        sendAgainTextView.setBackgroundResource(R.drawable.ripple_grey)
                        // Shows the seconds left, for example 60 - 15 = 45 at tick 15 and 0 at the
                        // last tick.
                        sendAgainTextView.text = context.getString(R.string.resend_verification_code_with_text, COUNTDOWN_SECONDS - t)
                        sendAgainTextView.isEnabled = false
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }
                })
    }

    /**
     * Sets the full 60 seconds and disables the button without starting a timer, so the button
     * stays locked until a countdown runs and completes.
     */
    fun showCountdownStart() {
        sendAgainTextView.text = context.getString(R.string.resend_verification_code_with_text, COUNTDOWN_SECONDS)
        sendAgainTextView.isEnabled = false
    }

    fun cancelCountdown() {
        disposable?.dispose()
    }

    /**
     * Trims surrounding whitespace; an empty field gives an empty string.
     */
    fun getText(): String? = editText.text.toString().trim()

    override fun onFinishInflate() {
        super.onFinishInflate()
        ButterKnife.bind(this, this)
        // Bound views exist only after ButterKnife.bind, so this call has to come second.
        showCountdownStart()
    }

    fun sendVerificationCode(zone: String, phoneNumber: String) {
        // The signature is an MD5 hash of the zone and phone number joined with a fixed suffix,
        // computed on the caller's thread.
        val sign = HashUtil.instance.md5("$zone${phoneNumber}SIGN_SALT_PLACEHOLDER")

        // The request runs on the IO scheduler and the success result comes back on the main
        // thread, so callback can touch views.
        AccountApi.INSTANCE
                .getVerificationCode("text", zone, phoneNumber, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseCallback<VerificationCodeContext>() {
                    override fun onSuccess(result: VerificationCodeContext) {
                        Timber.d("verification code sent")
                        callback?.onCodeSent(result.context)
                    }
                })
    }

    @OnClick(R.id.send_again)
    fun onClickSendAgain() {
        // The countdown starts before the host is asked to resend, so the button locks at once.
        startCountdown()
        callback?.onResendRequested()
    }


}
