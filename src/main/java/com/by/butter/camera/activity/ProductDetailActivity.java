/*
 * Displays one shop product, either a shape or a font pack, identified by a link URI. The path
 * "/product/font" marks a font id; any other path marks a product id. After the views are wired,
 * the product is fetched, and bindProduct fills in the title, the picture pager and the bottom
 * bar. updateBottomButton derives the bar text from the price and from whether local files are
 * missing; that state is stored in isDownloaded and returned as "is_download_product" on back. A
 * download tap checks the network before purchasing, and a successful payment result (request
 * 1004) marks the product owned and starts the purchase again.
 */
package com.by.butter.camera.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.by.butter.camera.R;
import com.by.butter.camera.adapter.ProductPicturesAdapter;
import com.by.butter.camera.api.ApiClient;
import com.by.butter.camera.api.service.PaymentService;
import com.by.butter.camera.entity.Font;
import com.by.butter.camera.entity.Product;
import com.by.butter.camera.entity.ProductFont;
import com.by.butter.camera.entity.ProductShape;
import com.by.butter.camera.util.NetworkUtils;
import com.by.butter.camera.util.DialogUtils;
import com.by.butter.camera.util.FileUtils;
import com.by.butter.camera.util.ProductPurchaser;
import com.by.butter.camera.util.ToastUtils;
import com.by.butter.camera.widget.LoopViewPager;
import com.by.butter.camera.widget.viewpagerindicator.CirclePageIndicator;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;

import retrofit2.Call;

/**
 * 显示商品详细信息，如字体，相框之类
 */
public class ProductDetailActivity extends AnimatedActivity {

    private static final String TAG = ProductDetailActivity.class.getSimpleName();
    Product product;
    boolean isDownloaded = true;//商品是否下载
    Context context;
    @ViewInject(R.id.product_detail_content_layout)
    RelativeLayout contentLayout;
    @ViewInject(R.id.product_detail_viewpager)
    LoopViewPager viewPager;
    @ViewInject(R.id.product_detail_bottom_bar_layout)
    LinearLayout bottomBarLayout;
    @ViewInject(R.id.btn_bar_back)
    private View backButton;
    @ViewInject(R.id.tv_bar_title)
    private TextView titleView;
    @ViewInject(R.id.product_detail_viewpager_indicator)
    private CirclePageIndicator pageIndicator;
    @ViewInject(R.id.product_detail_bottom_bar_text)
    private TextView bottomBarText;
    @ViewInject(R.id.product_buy_iv)
    private ImageView buyImageView;
    private String productId;
    private String fontId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        ViewUtils.inject(this);
        context = this;

        // Without a URI neither id is set, so loading goes down the product-id branch with a null
        // id.
        Uri uri = getIntent().getData();
        if (uri != null) {
            String id = uri.getQueryParameter("id");
            if (TextUtils.isEmpty(id)) {
                ToastUtils.show(context, R.string.error_value_empty);
                finish();
                return;
            } else {
                // Only an exact path match selects the font lookup; every other path treats the id
                // as a product id.
                if (TextUtils.equals(uri.getPath(), "/product/font")) {
                    fontId = id;
                } else {
                    productId = id;
                }
            }
        }

        setupViews();
        loadProduct();
    }

    @Override
    public void onBackPressed() {
        setDownloadResult();
        super.onBackPressed();
    }

    /**
     * The result is always RESULT_OK; the caller reads the flag to decide what changed.
     */
    private void setDownloadResult() {
        Intent data = new Intent();
        data.putExtra("is_download_product", isDownloaded);
        setResult(RESULT_OK, data);
    }

    private void setupViews() {
        // Products that are not fonts get the download-style buy icon instead of the layout
        // default.
        if (TextUtils.isEmpty(fontId)) {
            buyImageView.setImageResource(R.drawable.shop_dl);
        }
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ProductLayoutListener(this));
        backButton.setOnClickListener(new ProductBackListener(this));
        bottomBarLayout.setOnClickListener(new ProductBottomBarListener(this));
    }

    final void onDownloadClicked() {
        // Wi-Fi purchases immediately; any other connected network type first asks for
        // confirmation in a dialog; no connection only shows a toast.
        if (NetworkUtils.isNetworkConnected(context)) {
            String networkType = NetworkUtils.getNetworkType(context);
            if ("wifi".equals(networkType)) {
                purchaseProduct();
            } else {
                DialogUtils.showConfirmDialog(context, getString(R.string.common_dialog_title),
                        getString(R.string.dialog_download_network_type_hint),
                        getString(R.string.common_dialog_confirm_btn_text),
                        new NetworkDownloadDialogListener(this));
            }
        } else {
            ToastUtils.show(context, R.string.network_not_connected);
        }
    }

    final void purchaseProduct() {
        new ProductPurchaser().purchase(this, product, new ProductPurchaseListener(this));
    }

    /**
     * Uses the remote product endpoints with callbacks distinct from those in loadProduct; which
     * endpoint is chosen follows the same fontId test.
     */
    final void loadProductRemote() {
        if (TextUtils.isEmpty(fontId)) {
            PaymentService service = ApiClient.getDefault().a(PaymentService.class);
            Call<Product> call = service.getProductRemote(productId);
            call.enqueue(new ProductIdCallback(this, this, true));
        } else {
            PaymentService service = ApiClient.getDefault().a(PaymentService.class);
            Call<Product> call = service.getFontProductRemote(fontId);
            call.enqueue(new ProductFontIdCallback(this, this, true));
        }
    }

    /**
     * Product ids go through the alternate API client, while font ids use the default client.
     */
    private void loadProduct() {
        if (TextUtils.isEmpty(fontId)) {
            PaymentService service = ApiClient.getAlternate().a(PaymentService.class);
            Call<Product> call = service.getProduct(productId);
            call.enqueue(new ProductLoadCallback(this, this));
        } else {
            PaymentService service = ApiClient.getDefault().a(PaymentService.class);
            Call<Product> call = service.getFontProduct(fontId);
            call.enqueue(new ProductFontLoadCallback(this, this));
        }
    }

    /**
     * A null product is ignored. Anything that is not a ProductShape is treated as a ProductFont
     * for the title.
     */
    final void bindProduct(Product product) {
        if (product != null) {
            this.product = product;
            if (this.product instanceof ProductShape) {
                titleView.setText(((ProductShape) this.product).getTitle());
            } else {
                titleView.setText(((ProductFont) this.product).getProductName());
            }

            ProductPicturesAdapter adapter = new ProductPicturesAdapter(
                    this, this.product.getPicurlEntity());
            viewPager.setAdapter(adapter);

            pageIndicator.setViewPager(viewPager);
            pageIndicator.requestLayout();

            updateBottomButton();
        }
    }

    final void updateBottomButton() {
        if (product != null) {
            // Reset on each call so the flag reflects only the checks below.
            isDownloaded = true;
            //0元视为购买成功
            if ("0".equals(product.getPrice())) {
                product.setIsDownload(1);
            }
            // For an unowned product the bar shows the buy text with the price.
            if (product.getIsDownload() == 0) {//未购买
                bottomBarText.setText(getString(R.string.product_detail_bottom_bar_text_buy,
                        product.getPrice()));
            } else {
                if (product instanceof ProductFont) {
                    ProductFont font = (ProductFont) product;
                    // Starts false and turns true at the first font whose file is missing from
                    // either checked location; an empty font list leaves it false.
                    isDownloaded = false;
                    for (Font f : font.getFonts()) {
                        // Any font of the pack missing from either place means the pack still
                        // needs a download.
                        if (!Font.fontFileExists(context, f.getFileName())
                                || !new File(FileUtils.getFontPath(f.getFileName())).exists()) {
                            isDownloaded = true;
                            break;
                        }
                    }
                } else {
                    ProductShape shape = (ProductShape) product;
                    isDownloaded = shape.shouldDownload(context);
                }
                // Example: a free font pack opened by fontId with one missing file is marked
                // owned, isDownloaded becomes true, productId is empty, so the bar shows the free
                // text.
                if (isDownloaded) {
                    if (!TextUtils.isEmpty(productId)) {
                        bottomBarText.setText(R.string.product_detail_bottom_bar_text_download);
                    } else {
                        if ("0".equals(product.getPrice())) {
                            bottomBarText.setText(R.string.product_detail_bottom_bar_text_free);
                        } else {
                            bottomBarText.setText(
                                    R.string.product_detail_bottom_bar_text_bought_redown);
                        }
                    }
                } else {
                    bottomBarText.setText(R.string.product_detail_bottom_bar_text_downloaded_nodown);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1004 carries a "pay_result" extra; data and its extras are read without a null
        // check, so a RESULT_OK reply must include them.
        if (requestCode == 1004) {
            if (resultCode == RESULT_OK && "success".equals(
                    data.getExtras().getString("pay_result"))) {
                if (product != null) {
                    // The product is marked owned before updateBottomButton, so the bar leaves the
                    // buy state and then the purchase flow runs again to fetch the files.
                    product.setIsDownload(1);
                    updateBottomButton();
                    purchaseProduct();
                }
            }
        }
    }
}
