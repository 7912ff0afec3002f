/*
 * Runs a payment that a web page starts: the launching intent's URI carries a payment query
 * parameter, which the server turns into a charge; Ping++ pays it, and then the bought filters,
 * fonts and packets are downloaded. Control passes from onCreate to processCharge, through
 * Ping++'s result in onActivityResult, and then to collectDownloadItems, startDownloads and
 * downloadProducts. Most failure branches call finish. The chargeResponse and paid fields are the
 * shared state, and both survive recreation through the saved instance state. Each call to finish
 * reports a stage JSON object to the web view that started the flow, by running a JavaScript
 * onStageChanged call, when the intent names a web view id.
 */
package com.by.butter.camera.activity;

import app.activity.BaseActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.by.butter.camera.R;
import com.by.butter.camera.api.ChargeRequestAction;
import app.network.callback.CompletableCallback;
import com.by.butter.camera.api.service.filter.AbstractButterFilterServer;
import com.by.butter.camera.entity.ChargeRequest;
import com.by.butter.camera.entity.ChargeResponse;
import com.by.butter.camera.privilege.FilterPrivileges;
import com.by.butter.camera.productdownload.service.DownloadProduct;
import app.download.schema.DownloadTask;
import com.by.butter.camera.productdownload.service.FilterDownloadProduct;
import com.by.butter.camera.productdownload.service.FontDownloadProduct;
import com.by.butter.camera.productdownload.service.PacketDownloadProduct;
import com.by.butter.camera.productdownload.service.ProductDownloadManager;
import com.by.butter.camera.productdownload.widget.DownloadProgressDialog;
import com.by.butter.camera.productdownload.widget.RetrieveProductDialog;
import com.by.butter.camera.util.Logger;
import com.by.butter.camera.util.NetworkUtils;
import com.by.butter.camera.util.dialog.ButterBottomSheetDialog;
import com.by.butter.camera.util.toast.Toaster;
import com.by.butter.camera.widget.web.WebViewContainer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pingplusplus.android.Pingpp;

import io.reactivex.ab;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class WebPaymentActivity extends BaseActivity {

    /**
     * After a success result, processCharge runs this many milliseconds later rather than at once.
     */
    private static final int PAY_RESULT_DELAY_MILLIS = 3000;

    private static final String TAG = "WebPaymentActivity";

    /**
     * Keys of the stage object sent to the web page; see buildStage.
     */
    private static final String ERROR_KEY = "error";
    private static final String CHARGED_KEY = "charged";
    private static final String DOWNLOADED_KEY = "downloaded";
    private static final String INSTALLED_KEY = "installed";
    private static final String CHARGE_RESPONSE_FIELD = "chargeResponse";
    private static final String RESULT_INVALID = "invalid";
    private static final String RESULT_FAIL = "fail";
    private static final String RESULT_SUCCESS = "success";
    /**
     * Keys read from the Ping++ result bundle.
     */
    private static final String EXTRA_MSG_KEY = "extra_msg";
    private static final String ERROR_MSG_KEY = "error_msg";
    private static final String PAY_RESULT_KEY = "pay_result";
    /**
     * Keys used in the saved instance state.
     */
    private static final String PAID_KEY = "paid";
    private static final String CHARGE_RESPONSE_KEY = "charge_response";

    /**
     * Carries a charge state and an error payload out of the Rx success callback into onError,
     * which hands both to updateChargedStage.
     */
    private class PaymentException extends RuntimeException {

        public boolean succeeded;
        public JsonObject payload;

        public PaymentException(boolean succeeded, JsonObject payload) {
            this.succeeded = succeeded;
            this.payload = payload;
        }
    }

    private ChargeResponse chargeResponse;

    /**
     * The last stage built by updateStage or updateChargedStage, which finish sends. It stays null
     * when the intent has no web view id, and finish then builds a stage with no error.
     */
    private JsonObject stageJson;

    private Gson gson = new Gson();
    private RetrieveProductDialog progressDialog;
    /**
     * Set when Ping++ reports success. When it is true, processCharge skips payment and goes
     * straight to downloads, including after the activity is recreated.
     */
    private boolean paid;

    /**
     * Posts to the main looper, where the delayed processCharge after a payment runs.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private Context context;

    /**
     * Builds the objects placed under the stage's error key. Each has a numeric code (100 for
     * charge, 101 for download, 102 for pay), a developer message, and a user title and message;
     * unused fields are empty strings.
     */
    public static class ErrorPayloads {

        private static final String CODE_KEY = "code";
        private static final String MESSAGE_KEY = "message";
        private static final String USER_TITLE_KEY = "userTitle";
        private static final String USER_MESSAGE_KEY = "userMessage";
        private static final int CODE_CHARGE_ERROR = 100;
        private static final int CODE_DOWNLOAD_ERROR = 101;
        private static final int CODE_PAY_ERROR = 102;

        static JsonObject downloadFileError(Context context) {
            return buildErrorJson(CODE_DOWNLOAD_ERROR, "", context.getString(R.string.error_title_download_file), "");
        }

        static JsonObject errorWithMessage(String message) {
            return buildErrorJson(CODE_PAY_ERROR, "", message, "");
        }

        static JsonObject chargeError(Context context, String message) {
            // The raw detail goes into message, and the user title is the same download-file
            // string that downloadFileError uses.
            return buildErrorJson(CODE_CHARGE_ERROR, message, context.getString(R.string.error_title_download_file), "");
        }

        private static JsonObject buildErrorJson(int code, String message, String userTitle, String userMessage) {
            final JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty(CODE_KEY, code);
            jsonObject.addProperty(MESSAGE_KEY, message);
            jsonObject.addProperty(USER_TITLE_KEY, userTitle);
            jsonObject.addProperty(USER_MESSAGE_KEY, userMessage);
            return jsonObject;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No transition animation on entry; finish does the same on exit.
        overridePendingTransition(0, 0);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_proxy);
        this.context = this;
        final Intent intent = getIntent();
        final Uri uri = intent.getData();
        if (uri == null) {
            Toaster.show(R.string.webview_load_data_error);
            finish();
        } else {

            // The waiting dialog stays up while the charge is fetched and payment starts;
            // showLoading(false) hides it before download dialogs appear and again in finish.
            showLoading(true);

            final String charge = uri.getQueryParameter("payment");

            if (charge == null) {
                Toaster.show(R.string.webview_load_data_error);
                finish();
            } else {

                // Load chargeResponse
                if (savedInstanceState != null) {
                    // Restoring the saved charge lets a recreated activity carry on without asking
                    // the server again.
                    String chargeResponseSave = savedInstanceState.getString(CHARGE_RESPONSE_KEY);
                    if (!TextUtils.isEmpty(chargeResponseSave)) {
                        chargeResponse = gson.fromJson(chargeResponseSave, ChargeResponse.class);
                    }
                    paid = savedInstanceState.getBoolean(PAID_KEY, false);
                }

                if (ChargeResponse.isValid(chargeResponse)) {
                    // If ChargeResponse was decoded, there will be no need for further server requests
                    processCharge();
                } else {
                    // Otherwise request the charge from the server
                    AbstractButterFilterServer.getChargeRequestAction(new ChargeRequest(charge))
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSuccess(new Consumer<ChargeResponse>() {
                                @Override
                                public void accept(ChargeResponse response) throws Exception {
                                    // The response is stored before it is checked, so buildStage
                                    // puts it in the error stage too.
                                    chargeResponse = response;

                                    if (chargeResponse == null) {
                                        throw new PaymentException(false,
                                                ErrorPayloads.chargeError(context, "charge response is null"));
                                    } else if (!ChargeResponse.isValid(chargeResponse)) {
                                        throw new PaymentException(false,
                                                ErrorPayloads.chargeError(context, gson.toJson(chargeResponse)));
                                    }
                                    // If charge is valid, processCharge will be called in onComplete
                                }
                            })
                            .ignoreElement()
                            .subscribe(new CompletableCallback() {

                                @Override
                                public void onComplete() {
                                    // Reached only when doOnSuccess threw nothing, so
                                    // chargeResponse is non-null and valid here.
                                    processCharge();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    // Both known exception types record a stage before finish; any
                                    // other error finishes with the default stage, which has no
                                    // error object.
                                    if (e instanceof ChargeRequestAction.PreparePayException) {
                                        updateChargedStage(false, ((ChargeRequestAction.PreparePayException) e).getErrorJson());
                                    } else if (e instanceof PaymentException) {
                                        PaymentException paymentException = (PaymentException) e;
                                        updateChargedStage(paymentException.succeeded, paymentException.payload);
                                    }
                                    finish();
                                }
                            });
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (chargeResponse != null) {
            outState.putString(CHARGE_RESPONSE_KEY, gson.toJson(chargeResponse));
        }
        outState.putBoolean(PAID_KEY, paid);
        super.onSaveInstanceState(outState);
    }

    /**
     * Chooses the next step from the charge. A charge that is not payable, or is already paid,
     * goes to downloads; otherwise Ping++ opens its payment screen and the result comes back in
     * onActivityResult. Privileges are refreshed here only in the unpaid case, because
     * onActivityResult already refreshes them after a payment.
     */
    private void processCharge() {
        if (chargeResponse == null) {
            finish();
        } else if (!chargeResponse.isPayable() || paid) {
            if (!paid) {
                FilterPrivileges.INSTANCE.refresh();
            }
            collectDownloadItems();
        } else {
            Pingpp.createPayment(this, chargeResponse.getCharge());
        }
    }

    /**
     * Turns charge items of type filter, font or packet into download products by id, and skips
     * any other type. A null item list ends the activity.
     */
    private void collectDownloadItems() {
        List<ChargeResponse.ItemSchema> items = chargeResponse.getItems();
        if (items == null) {
            finish();
        } else {
            final List<DownloadProduct> downloads = new ArrayList<>();
            ab.fromIterable(items).doOnNext(new Consumer<ChargeResponse.ItemSchema>() {
                @Override
                public void accept(ChargeResponse.ItemSchema item) throws Exception {
                    final String type = item.getType();
                    if ("filter".equals(type)) {
                        downloads.add(new FilterDownloadProduct(item.getId()));
                    } else if ("font".equals(type)) {
                        downloads.add(new FontDownloadProduct(item.getId()));
                    } else if ("packet".equals(type)) {
                        downloads.add(new PacketDownloadProduct(item.getId()));
                    }
                }
            }).subscribe();
            startDownloads(downloads);
        }
    }

    /**
     * An empty product list or no connection ends the flow. On Wi-Fi the download starts at once;
     * on any other network type the user must confirm first.
     */
    private void startDownloads(final List<DownloadProduct> downloads) {
        if (downloads == null || downloads.size() == 0) {
            finish();
            return;
        }

        if (!NetworkUtils.isConnected(context)) {
            Toaster.show(R.string.network_not_connected);
            finish();
            return;
        }

        final String connType = NetworkUtils.getNetworkType(context);
        if ("wifi".equals(connType)) {
            downloadProducts(downloads);
        } else {
            confirmNetworkThenDownload(downloads);
        }
    }

    /**
     * The loading dialog is hidden so the sheet is visible. Confirming starts the download, and
     * cancelling finishes without downloading.
     */
    private void confirmNetworkThenDownload(final List<DownloadProduct> downloads) {
        showLoading(false);
        new ButterBottomSheetDialog.Builder(this)
                .setTitle(R.string.dialog_download_network_type_hint).addAction(R.string.dialog_confirm)
                .setListener(new ButterBottomSheetDialog.ItemClickListener() {
                    @Override
                    public void onActionClick(int whichButton) {
                        downloadProducts(downloads);
                    }

                    @Override
                    public void onCancel() {
                        finish();
                    }
                })
                .setCancelable(false)
                .build().show(getSupportFragmentManager(), "WebPaymentActivity");
    }

    /**
     * Submits all products as one task under a random id, then opens a progress dialog that
     * follows that id; the dialog's callbacks decide the final stage.
     */
    private void downloadProducts(List<DownloadProduct> downloads) {
        showLoading(false);

        final String taskId = UUID.randomUUID().toString();
        ProductDownloadManager.INSTANCE.submit(new DownloadTask(taskId, downloads));

        final DownloadProgressDialog dialog = new DownloadProgressDialog(this, taskId);
        dialog.setListener(new DownloadProgressDialog.Listener() {

            @Override
            public void onFinished(boolean succeeded) {
                // Only a failure changes the stage here. A success finishes with the last stage
                // built, such as the charged stage set after payment.
                if (!succeeded) {
                    notifyDownloadStatus(false);
                }
                finish();
            }

            @Override
            public void onMessage(@NonNull String msg) {
            }

            @Override
            public void onError() {
                // An error records code 101 with the download-file title, whereas
                // onFinished(false) records downloaded false with no error object.
                updateStage(false, ErrorPayloads.downloadFileError(context));
                finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /**
         * 处理 Ping++ 支付结果
         */
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT && resultCode == Activity.RESULT_OK
                && data.getExtras() != null) {
            final Bundle bundle = data.getExtras();
            logPayResult(bundle);
            final String result = bundle.getString(PAY_RESULT_KEY);
            if (result == null) {
                finish();
                return;
            }
            switch (result) {
                case RESULT_SUCCESS:
                    Toaster.show(R.string.pay_success_hint_text);
                    // paid is set first, so the delayed processCharge takes the download branch,
                    // and a later updateStage still marks the stage charged.
                    paid = true;
                    notifyCharged(true);
                    FilterPrivileges.INSTANCE.refresh();
                    if (progressDialog != null) {
                        // progressDialog is non-null only while the loading dialog is up, because
                        // showLoading(false) nulls it.
                        progressDialog.setMessage(getString(R.string.payment_hint));
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            WebPaymentActivity.this.processCharge();
                        }
                    }, PAY_RESULT_DELAY_MILLIS);
                    break;
                case RESULT_FAIL:
                    Toaster.show(R.string.pay_fail_hint_text);
                    updateChargedStage(false, ErrorPayloads.errorWithMessage(getString(R.string.pay_fail_hint_text)));
                    finish();
                    break;
                case RESULT_INVALID:
                    Toaster.show(R.string.pay_invalid_hint_text);
                    updateChargedStage(false, ErrorPayloads.errorWithMessage(getString(R.string.pay_invalid_hint_text)));
                    finish();
                    break;
                default:
                    finish();
                    break;
            }
        } else {
            Logger.log(TAG, "onActivityResult resultCode=" + resultCode);
            finish();
        }
    }

    private void logPayResult(@NonNull Bundle bundle) {
        Logger.log(TAG, "onActivityResult...RESULT_OK...pay result="
                + bundle.getString(PAY_RESULT_KEY) + " errorMsg=" + bundle.getString(ERROR_MSG_KEY)
                + " extraMsg=" + bundle.getString(EXTRA_MSG_KEY));
    }

    /**
     * true opens a new dialog only when none is showing, so repeated calls don't stack dialogs.
     * false cancels the dialog and drops the reference.
     */
    private void showLoading(boolean visible) {
        if (visible) {
            if (progressDialog == null || !progressDialog.isShowing()) {
                progressDialog = new RetrieveProductDialog(this);
                progressDialog.show();
                progressDialog.setMessage(getString(R.string.payment_waiting_hint));
            }
        } else {
            if (progressDialog != null) {
                progressDialog.cancel();
            }
            progressDialog = null;
        }
    }

    /**
     * The stage is sent before the base finish, so each exit path tells the page its outcome. If
     * no stage was built yet, one with no error object is built here.
     */
    @Override
    public void finish() {
        showLoading(false);
        if (stageJson == null) {
            stageJson = buildStage(null);
        }
        notifyStageChanged(stageJson);
        super.finish();
        overridePendingTransition(0, 0);
    }

    private void notifyStageChanged(JsonObject stageJsonObject) {
        if (hasWebViewId()) {
            // The stage's JSON text becomes the call argument, e.g.
            // javascript:onStageChanged({"charged":true,...}), and is loaded into the web view
            // registered under the intent's id.
            final String js = String.format("javascript:onStageChanged(%s)", stageJsonObject.toString());
            Logger.log(TAG, js);
            WebViewContainer.loadUrl(getWebViewId(), js);
        }
    }

    private void notifyDownloadStatus(boolean downloaded) {
        updateStage(downloaded, null);
    }

    /**
     * Replaces the stage. charged is added only when paid is true, downloaded follows the
     * argument, and installed is added only on success. For example, paid true with downloaded
     * false gives chargeResponse, charged true and downloaded false. Without a web view id nothing
     * changes.
     */
    private void updateStage(boolean downloaded, JsonObject error) {
        if (hasWebViewId()) {
            stageJson = buildStage(error);
            if (paid) {
                stageJson.addProperty(CHARGED_KEY, true);
            }
            if (downloaded) {
                stageJson.addProperty(DOWNLOADED_KEY, true);
                stageJson.addProperty(INSTALLED_KEY, true);
            } else {
                stageJson.addProperty(DOWNLOADED_KEY, false);
            }
        }
    }

    private void notifyCharged(boolean paid) {
        updateChargedStage(paid, null);
    }

    /**
     * Replaces the stage with charged set to the argument and an optional error; it adds no
     * download keys.
     */
    private void updateChargedStage(boolean paid, JsonObject error) {
        if (hasWebViewId()) {
            stageJson = buildStage(error);
            stageJson.addProperty(CHARGED_KEY, paid);
        }
    }

    /**
     * Stage Schema
     * error: { ... } // latest error detail
     * charged: true | false // the latest charged state
     * downloaded: true | false // the latest downloaded state
     * installed: true | false // the latest installed state
     * chargeResponse: // charge response payload
     */
    private JsonObject buildStage(JsonObject error) {
        JsonObject stage = new JsonObject();

        if (error != null) {
            stage.add(ERROR_KEY, error);
        }

        // chargeResponse is always present under this key; when the field is null, Gson writes a
        // JSON null.
        stage.add(CHARGE_RESPONSE_FIELD, gson.toJsonTree(chargeResponse));

        return stage;
    }

    private boolean hasWebViewId() {
        return !TextUtils.isEmpty(getWebViewId());
    }

    private String getWebViewId() {
        // The id comes from the web_view_id string extra. A missing or empty extra makes
        // hasWebViewId false, which turns off all stage building and reporting.
        return getIntent() == null ? null : getIntent().getStringExtra("web_view_id");
    }


}
