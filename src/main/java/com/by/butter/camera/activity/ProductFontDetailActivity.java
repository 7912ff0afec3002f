/*
 * Shows a font pack from the store. loadProduct fetches its details from the font service and
 * fills the title and the picture pager; updateBottomBar then sets the bottom bar's label and
 * decides whether the bar is enabled. Two event handlers act only for the product on screen: one
 * redraws the bar after a download, the other reloads the product after a purchase. product stays
 * null until the first response with a body, and updateBottomBar does nothing until then.
 */
package com.by.butter.camera.activity;

import android.text.TextUtils;

import com.by.butter.camera.R;
import com.by.butter.camera.adapter.PicturePagerAdapter;
import com.by.butter.camera.c.ApiCallback;
import com.by.butter.camera.c.ApiClient;
import com.by.butter.camera.c.c.PacketService;
import com.by.butter.camera.entity.Font;
import com.by.butter.camera.entity.ProductFont;
import com.by.butter.camera.event.ProductFontChargedEvent;
import com.by.butter.camera.event.ProductFontDownloadedEvent;
import com.by.butter.camera.m.EditorIntents;
import com.by.butter.camera.m.FontFiles;

import java.io.File;

import retrofit2.Response;

/**
 * 字体商城字体详情页
 */
public class ProductFontDetailActivity extends BaseProductDetailActivity<ProductFont> {

    private static final String TAG = "ProductFontDetailActivity";

    /**
     * Runs the callback only after a response with a body has been applied; a response without a
     * body leaves the screen unchanged and skips the callback.
     */
    @Override
    protected void loadProduct(final Runnable callback) {
        ApiClient.getFontService()
                .create(PacketService.class)
                .fetchFontDetail(productId)
                .enqueue(new ApiCallback<ProductFont>(this) {
                    @Override
                    public void onResponse(Response<ProductFont> response) {
                        final ProductFont productFont = response.body();
                        if (productFont != null) {
                            product = productFont;
                            titleView.setText(product.getProductName());

                            final PicturePagerAdapter adapter = new PicturePagerAdapter(context);
                            adapter.setPictures(product.getPicurlEntity());
                            pictureViewPager.setAdapter(adapter);
                            indicator.setViewPager(pictureViewPager);
                            indicator.requestLayout();

                            updateBottomBar();

                            if (callback != null) {
                                callback.run();
                            }
                        }
                    }
                });
    }

    @Override
    protected void openPaymentPage() {
        startActivity(EditorIntents.createPayIntent(this, product));
    }

    @Override
    protected void updateBottomBar() {
        if (product != null) {
            // A free pack is treated as already owned, so it never shows a price and goes through
            // the download branch.
            if (product.isFree()) {
                product.setIsDownload(1);
            }

            boolean enabled;
            // Nonzero means owned. The bar is then enabled only if some font of the pack needs
            // downloading; otherwise the pack must be bought first.
            if (product.getIsDownload() != 0) {
                enabled = false;
                // any font of the pack missing from disk enables the download
                for (final Font font : product.getFonts()) {
                    // A font counts as missing when either check fails, so both the Font lookup
                    // and the file at the FontFiles path must exist for it to count as downloaded.
                    if (!Font.fontFileExists(this, font.getFileName())
                            || !new File(FontFiles.getFilePath(font.getFileName())).exists()) {
                        enabled = true;
                        break;
                    }
                }
                // The label tells a free download apart from a paid redownload; with every file
                // present the bar is disabled and shows the downloaded text.
                if (enabled) {
                    if (product.isFree()) {
                        bottomBarText.setText(R.string.product_detail_bottom_bar_text_free);
                    } else {
                        bottomBarText.setText(R.string.product_detail_bottom_bar_text_bought_redown);
                    }
                } else {
                    bottomBarText.setText(R.string.product_detail_bottom_bar_text_downloaded_nodown);
                }
            } else {
                enabled = true;
                // The buy label includes the local price.
                bottomBarText.setText(getString(R.string.product_detail_bottom_bar_text_buy, product.getLocalPrice()));
            }

            setBottomBarEnabled(enabled);
        }
    }

    public void onEventMainThread(ProductFontDownloadedEvent event) {
        // Events carry a product id, so events for other packs are ignored.
        if (TextUtils.equals(event.productId, product.getProductId())) {
            updateBottomBar();
        }
    }

    public void onEventMainThread(ProductFontChargedEvent event) {
        if (TextUtils.equals(event.productId, product.getProductId())) {
            // After a purchase the product is fetched again so isDownload reflects ownership, and
            // refreshProduct runs only once the new data is in place.
            loadProduct(new Runnable() {
                @Override
                public void run() {
                    refreshProduct();
                }
            });
        }
    }
}
