/*
 * Shows details for one image whose id arrives in the "imgid" extra: a request for the image info
 * is sent, and showImageInfo fills in the author, the formatted upload time and a grid of font
 * labels. If the extra is missing, the screen shows an error toast and closes. Font labels are
 * laid out two per horizontal row, and each label is drawn in its own typeface when that typeface
 * can be loaded.
 */
package com.by.butter.camera.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.butter.camera.R;
import com.by.butter.camera.api.ApiClient;
import app.remote.api.FontApi;
import com.by.butter.camera.entity.Font;
import com.by.butter.camera.entity.Image;
import com.by.butter.camera.util.CommonUtils;
import com.by.butter.camera.util.DateUtils;
import com.by.butter.camera.util.DeviceUtils;
import com.by.butter.camera.util.ToastUtils;
import com.by.butter.camera.widget.styled.ButterTextView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import retrofit2.Call;

public class PictureInfoActivity extends AnimatedActivity {
    @ViewInject(R.id.btn_bar_back)
    private View backButton;
    @ViewInject(R.id.tv_bar_title)
    private TextView titleView;
    @ViewInject(R.id.pic_info_upload_time)
    private TextView uploadTimeView;
    @ViewInject(R.id.pic_info_font_layout)
    private LinearLayout fontLayout;
    @ViewInject(R.id.pic_info_author)
    private TextView authorView;
    private String imageId;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_info);
        ViewUtils.inject(this);
        context = this;
        titleView.setText(getString(R.string.picture_info));
        backButton.setOnClickListener(new PictureInfoBackListener(this));

        if (getIntent().hasExtra("imgid")) {
            imageId = getIntent().getStringExtra("imgid");
            // The request is sent only when an id was supplied; otherwise the activity finishes
            // without any network call.
            loadImage();
        } else {
            ToastUtils.show(context, R.string.error_value_empty);
            finish();
        }
    }

    /**
     * Fetches the image info for imageId asynchronously; the response is handled by
     * PictureInfoCallback.
     */
    private void loadImage() {
        FontApi service = ApiClient.getDefault().a(FontApi.class);
        Call<Image> call = service.getImageInfo(imageId);
        call.enqueue(new PictureInfoCallback(this, this));
    }

    /**
     * The author line is set only when the image has a user; the font list must be non-null
     * because its size is read directly.
     */
    final void showImageInfo(Image image) {
        if (image.ps_user != null) {
            authorView.setText(image.ps_user.screen_name);
        }
        uploadTimeView.setText(DateUtils.formatTime(image.admin_time, this));

        // two font labels per row
        int count = 0;
        // Row count is the font count divided by two, rounded up: 4 fonts give 2 rows, 5 fonts
        // give 2 + 1 = 3 rows.
        if (image.font.size() % 2 == 0) {
            count = image.font.size() / 2;
        } else {
            count = image.font.size() / 2 + 1;
        }
        for (int i = 0; i < count; i++) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each row gets a 5dp top margin, so rows are spaced apart vertically.
            param.topMargin = DeviceUtils.dpToPx(context, 5F);
            layout.setLayoutParams(param);
            for (int j = 0; j < 2; j++) {
                // With 5 fonts the last row has i = 2, so j = 0 gives index 4 (shown) and j = 1
                // gives index 5, which fails the size check and leaves that row with one label.
                int index = i * 2 + j;
                if (index < image.font.size()) {
                    Font f = image.font.get(index);
                    ButterTextView textView = new ButterTextView(context);
                    textView.setTextColor(getResources().getColor(R.color.gray));
                    textView.setTextSize(14F);
                    textView.setBackgroundResource(R.drawable.view_fontbg);
                    textView.setText(f.getDisplayName());
                    textView.setGravity(Gravity.CENTER);

                    // The label keeps the default typeface unless the font resolves locally and
                    // loadTypeface returns a typeface.
                    Font fontInfo = Font.fromFontName(context,f.getName());
                    if(fontInfo != null) {
                        Typeface typeface = CommonUtils.loadTypeface(context, image.imgid, fontInfo);
                        if (typeface != null) {
                            textView.setTypeface(typeface);
                        }
                    }

                    // Only the second label in a row gets explicit params, with a 15dp left margin
                    // that separates it from the first.
                    if (j == 1) {
                        LinearLayout.LayoutParams fontTextViewParam = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        fontTextViewParam.leftMargin = DeviceUtils.dpToPx(context, 15F);
                        textView.setLayoutParams(fontTextViewParam);
                    }
                    layout.addView(textView);
                }
            }
            fontLayout.addView(layout);
        }
    }

}
