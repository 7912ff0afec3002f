/*
 * Takes a deep-link URI and downloads the product items it names. onCreate reads either a JSON
 * privileges list or a product id; the product id is turned into items through a free order from
 * ShopApi. Both paths load Privileges from Realm and map the items to DownloadItems, observed on
 * the main thread. Material items first need the storage permission, and off Wi-Fi the user must
 * confirm. The download is then enqueued and tracked in a DownloadDialog. downloadSucceeded
 * collects the outcome, and finish reports it to the WebView named in the intent.
 */
package com.by.butter.camera.activity

import android.Manifest
import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import com.by.butter.camera.R
import com.by.butter.camera.entity.ProductItemSchema
import com.by.butter.camera.entity.privilege.Privileges
import com.by.butter.camera.entity.shop.OrderRequest
import com.by.butter.camera.entity.shop.OrderResponse
import com.by.butter.camera.permission.Permissions
import com.by.butter.camera.productdownload.widget.RetrieveProductDialog
import com.by.butter.camera.util.dialog.ButterBottomSheetDialog
import com.by.butter.camera.widget.web.WebViewContainer
import app.remote.api.ShopApi
import app.download.schema.DownloadItem
import app.download.schema.DownloadServiceLauncher
import app.download.schema.DownloadTask
import app.download.schema.MaterialSchema
import app.download.dialog.DownloadDialog
import app.cache.PersistenceRealmManager
import app.gson.GsonProvider
import app.util.isWifiConnected
import app.activity.BaseActivity
import timber.log.Timber
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.functions.Action
import io.reactivex.functions.Function
import java.util.UUID

@Permissions(
    value = [Manifest.permission.WRITE_EXTERNAL_STORAGE],
    requestOnNeeded = true
)
class ProductDownloadActivity : BaseActivity() {

    private val gson: Gson = GsonProvider.buildClean()

    /**
     * The retrieve progress dialog while it is shown, null once hidden; showRetrieveDialog keeps
     * at most one.
     */
    private var progressDialog: Dialog? = null

    /**
     * Set true when the loaded list is empty or the download finishes without failure. finish
     * reads it for the WebView report, so exits before that report false.
     */
    private var downloadSucceeded: Boolean = false

    /**
     * The pending schema subscription, kept so onPause can dispose it; doFinally clears it.
     */
    private var disposable: Disposable? = null

    /**
     * Items waiting to be downloaded, set by onDownloadSchemasLoaded and trimmed by
     * onPermissionResult; while null, proceedDownload just finishes.
     */
    private var downloadSchemas: List<DownloadItem>? = null

    val isSwipeBackEnabled: Boolean
        get() = true

    /**
     * With no such extra, finish sends no report.
     */
    private val webViewId: String?
        get() = intent?.getStringExtra("web_view_id")

    companion object {
        const val TAG = "ProductDownloadActivity"
        const val PRIVILEGES_KEY = "privileges"
        const val PRODUCT_KEY = "product"
    }

    /**
     * Back is ignored, so the screen closes only through the finish calls in the download flow.
     */
    override fun onBackPressed() = Unit

    /**
     * The dialog is dismissed and the result reported before super.finish. Every exit path in this
     * class ends here.
     */
    override fun finish() {
        showRetrieveDialog(show = false)
        reportDownloadToWebView()
        super.finish()
        overridePendingTransition(0, 0)
    }

    private fun reportDownloadToWebView() {
        webViewId?.let {
            // After a successful download the script reads
            // javascript:nativeCallbacks.onPrivilegesDownloaded(true).
            val script = "javascript:nativeCallbacks.onPrivilegesDownloaded($downloadSucceeded)"
            Timber.i("report to WebView: $script")
            WebViewContainer.loadUrl(it, script)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
        // The privileges parameter is tried first, then the product parameter. An empty privileges
        // value counts as missing, so "?privileges=&product=x" takes the product path. A URI with
        // neither parameter, or an intent without data, ends with the product-data error.
        intent?.data?.let { uri ->
            showRetrieveDialog(show = true)
            getPrivileges(uri)?.let { privileges ->
                if (privileges.isEmpty()) {
                    showErrorAndFinish(R.string.product_data_error)
                } else {
                    subscribeDownloadSchemas(privileges)
                }
            } ?: getPathProductName(uri)?.let { productName ->
                requestProductItems(productName)
            } ?: showErrorAndFinish(R.string.product_data_error)
        } ?: showErrorAndFinish(R.string.product_data_error)
    }

    /**
     * The Realm load is scheduled on the main thread. The mapper builds its result from the given
     * list, not from the loaded Privileges, so the load only decides when that list is emitted.
     */
    private fun buildDownloadSchemas(privileges: List<ProductItemSchema>): Single<List<DownloadItem>> {
        return PersistenceRealmManager.loadObservable(
            PersistenceRealmManager.getRealm(),
            Privileges::class.java,
            AndroidSchedulers.mainThread()
        ).map(DownloadSchemaMapper(privileges))
    }

    private fun subscribeDownloadSchemas(privileges: List<ProductItemSchema>) {
        // Work is subscribed on the io scheduler here; observeDownloadSchemas adds observing on
        // the main thread.
        buildDownloadSchemas(privileges).subscribeOn(Schedulers.io()).apply {
            observeDownloadSchemas(this)
        }
    }

    private fun observeDownloadSchemas(schemas: Single<List<DownloadItem>>) {
        // Disposing the stream, as onPause does, shows the error and ends the activity, so leaving
        // the screen during loading cancels the whole download.
        schemas.observeOn(AndroidSchedulers.mainThread())
            .doOnDispose(Action {
                Timber.i("on dispose")
                showErrorAndFinish(R.string.product_data_error)
            })
            .doFinally(Action {
                // Runs after success, error or dispose, so a later onPause does not dispose a
                // finished stream.
                disposable = null
            })
            .subscribe(object : SingleObserver<List<DownloadItem>> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onSuccess(list: List<DownloadItem>) {
                    Timber.d("proceedWithProduct, order response: ${list.joinToString(",")}")
                    onDownloadSchemasLoaded(list)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    Timber.e("error on subscribe")
                    showErrorAndFinish(R.string.product_data_error)
                }
            })
    }

    private fun requestProductItems(productId: String) {
        // Items of all ordered products are flattened into one list, with a null product list or
        // item list counted as empty. For example, products with 2 and 3 items give 5 schemas, and
        // an order with none gives an empty list, which counts as success.
        ShopApi.INSTANCE.createFreeOrder(OrderRequest(productId))
            .flatMap(Function<OrderResponse, Single<List<DownloadItem>>> {
                buildDownloadSchemas(
                    it.products?.map { product ->
                        product.items ?: listOf()
                    }?.flatten() ?: listOf()
                )
            }).subscribeOn(Schedulers.io()).apply {
                observeDownloadSchemas(this)
            }
    }

    // An empty list stands for unparsable or empty privileges, null for a missing parameter
    private fun getPrivileges(uri: Uri): List<ProductItemSchema>? {
        // An empty parameter value returns null, just like a missing one. A null result from Gson
        // is handled like a parse failure.
        return uri.getQueryParameter(PRIVILEGES_KEY)?.let {
            if (it.isNotEmpty()) {
                Timber.d("meed privileges: $it")
                try {
                    val type = object : TypeToken<List<ProductItemSchema>>() {}.type
                    gson.fromJson<List<ProductItemSchema>>(it, type) ?: emptyList()
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                    emptyList()
                } catch (e: JsonParseException) {
                    e.printStackTrace()
                    emptyList()
                }
            } else {
                null
            }
        }
    }

    private fun getPathProductName(uri: Uri): String? {
        // An empty value is treated as missing, so onCreate falls through to the error.
        return uri.getQueryParameter(PRODUCT_KEY)?.let {
            if (it.isNotEmpty()) {
                Timber.d("meed product: $it")
                it
            } else {
                null
            }
        }
    }

    override fun onPause() {
        // Through doOnDispose this ends a pending load with the error message.
        disposable?.dispose()
        super.onPause()
    }

    /**
     * With the permission granted, the full list, material items included, goes ahead.
     */
    override fun onPermissionGranted() = proceedDownload()

    override fun onPermissionResult(allGranted: Boolean) {
        // Items that need the requested permission are left out
        downloadSchemas = downloadSchemas?.filterNot { it is MaterialSchema }
        // For example, [material, other] shrinks to [other] and carries on. A list of only
        // material items ends with the permission error.
        if (downloadSchemas?.isEmpty() == true) {
            showErrorAndFinish(R.string.error_no_permissions)
        } else {
            proceedDownload()
        }
    }

    /**
     * A null list finishes at once. On Wi-Fi the download starts directly; otherwise the user is
     * asked first.
     */
    fun proceedDownload() {
        downloadSchemas?.let {
            if (isWifiConnected()) {
                prepareDownload(it)
            } else {
                showNetworkConfirmDialog(it)
            }
        } ?: finish()
    }

    private fun showNetworkConfirmDialog(schemas: List<DownloadItem>) {
        // The progress dialog is hidden before the sheet appears. The sheet cannot be dismissed,
        // so it ends in either a download or finish.
        showRetrieveDialog(show = false)
        ButterBottomSheetDialog.Builder(this)
            .setTitle(R.string.dialog_download_network_type_hint)
            .addAction(R.string.dialog_confirm)
            .setListener(object : ButterBottomSheetDialog.ItemClickListener() {

                override fun onActionClick(index: Int) {
                    prepareDownload(schemas)
                }

                override fun onCancel() {
                    finish()
                }
            })
            .setCancelable(false)
            .build()?.show(supportFragmentManager, TAG)
    }

    private fun onDownloadSchemasLoaded(schemas: List<DownloadItem>) {
        // Nothing to download is reported to the WebView as success.
        if (schemas.isEmpty()) {
            downloadSucceeded = true
            finish()
        } else {
            downloadSchemas = schemas
            val hasMaterial = schemas.any { it is MaterialSchema }
            // The permission is requested only when material items are present and it is not yet
            // held. The answer comes back through the permission callbacks above.
            if (hasMaterial && !hasPermissions()) {
                requestPermissions()
            } else {
                proceedDownload()
            }
        }
    }

    private fun prepareDownload(schemas: List<DownloadItem>) {
        Timber.d("about to prepareDownload: ${schemas.joinToString(",")}")
        showRetrieveDialog(show = false)
        // The random id links the enqueued task to the dialog that follows its progress.
        val id = UUID.randomUUID().toString()
        DownloadServiceLauncher.enqueue(DownloadTask(id, schemas))
        DownloadDialog(this@ProductDownloadActivity, id).apply {
            setListener(object : DownloadDialog.DownloadListener {
                override fun onFinished(failed: Boolean) {
                    // A failed run leaves downloadSucceeded false, so the report shows the
                    // failure.
                    if (!failed) {
                        Timber.i("on completed")
                        downloadSucceeded = true
                    }
                    finish()
                }

                override fun onFileReady(id: String) {
                    Timber.i("on deployed $id")
                }

                override fun onError() {
                    Timber.e("on failed")
                    // An error forces a false report before closing.
                    downloadSucceeded = false
                    finish()
                }
            })
            show()
        }
    }

    private fun showRetrieveDialog(show: Boolean) {
        if (show) {
            // Repeated show calls do not stack dialogs.
            if ((progressDialog?.isShowing) == true) {
                return
            }
            RetrieveProductDialog(this).apply {
                setMessage(getString(R.string.payment_waiting_hint))
                show()
            }.also {
                progressDialog = it
            }
        } else {
            // Does nothing when no dialog is shown; dropping the reference lets a later show
            // create a new one.
            progressDialog?.cancel()
            progressDialog = null
        }
    }
}
