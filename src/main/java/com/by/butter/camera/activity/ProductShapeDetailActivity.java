/*
 * Shows a shape pack from the store. loadProduct fetches its details from the shape service and
 * fills the title and the picture pager; updateBottomBar then sets the bottom bar's label and
 * enabled state from ownership and the product's own download check. Event handlers matched by
 * packet id redraw the bar after a download or reload the product after a purchase. product stays
 * null until the first response with a body, and updateBottomBar does nothing before that.
 */
package com.by.butter.camera.activity;

import android.text.TextUtils;

import com.by.butter.camera.R;
import com.by.butter.camera.adapter.PicturePagerAdapter;
import com.by.butter.camera.c.ApiCallback;
import com.by.butter.camera.c.ApiClient;
import com.by.butter.camera.c.c.PacketService;
import com.by.butter.camera.entity.ProductShape;
import com.by.butter.camera.event.ProductShapeChargedEvent;
import com.by.butter.camera.event.ProductShapeDownloadedEvent;
import com.by.butter.camera.m.EditorIntents;

import retrofit2.Response;

/**
 * 造型商城造型详情页
 */
public class ProductShapeDetailActivity extends BaseProductDetailActivity<ProductShape> {

    private static final String TAG = "ProductFontDetailActivity";

    /**
     * The callback runs only when the response has a body; otherwise nothing on screen changes.
     */
    @Override
    protected void loadProduct(final Runnable callback) {
        ApiClient.getShapeService()
                .create(PacketService.class)
                .fetchShapeDetail(productId)
                .enqueue(new ApiCallback<ProductShape>(this) {
                    @Override
                    public void onResponse(Response<ProductShape> response) {
                        final ProductShape productShape = response.body();
                        if (productShape != null) {
                            product = productShape;
                            titleView.setText(product.getTitle());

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
        startActivity(EditorIntents.createPayIntent(context, product));
    }

    @Override
    protected void updateBottomBar() {
        if (product != null) {
            // A free pack is treated as owned, so it skips the buy branch below.
            if (product.isFree()) {
                product.setIsDownload(1);
            }

            boolean enabled;
            // Zero means not owned, so the bar offers purchase at the local price and is always
            // enabled.
            if (product.getIsDownload() == 0) {
                bottomBarText.setText(getString(R.string.product_detail_bottom_bar_text_buy, product.getLocalPrice()));
                enabled = true;
            } else {
                // Whether an owned pack needs downloading is left to the product itself, using the
                // context.
                enabled = product.shouldDownload(context);
                if (enabled) {
                    // Free packs show the free label and paid ones the redownload label; when
                    // nothing needs downloading the bar is disabled.
                    if (product.isFree()) {
                        bottomBarText.setText(R.string.product_detail_bottom_bar_text_free);
                    } else {
                        bottomBarText.setText(R.string.product_detail_bottom_bar_text_bought_redown);
                    }
                } else {
                    bottomBarText.setText(R.string.product_detail_bottom_bar_text_downloaded_nodown);
                }
            }

            setBottomBarEnabled(enabled);
        }
    }

    public void onEventMainThread(ProductShapeDownloadedEvent event) {
        // Shape events carry a packet id, so the comparison uses the packet id, not a product id.
        if (TextUtils.equals(event.packetId, product.getPacketId())) {
            updateBottomBar();
        }
    }

    public void onEventMainThread(ProductShapeChargedEvent event) {
        if (TextUtils.equals(event.packetId, product.getPacketId())) {
            // Reloads after a purchase so ownership is current, then refreshShapeProduct runs once
            // the new data is applied.
            loadProduct(new Runnable() {
                @Override
                public void run() {
                    refreshShapeProduct();
                }
            });
        }
    }
}
