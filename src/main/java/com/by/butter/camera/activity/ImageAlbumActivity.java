/*
 * Shows one image collection whose id comes from the id query parameter of the launching intent's
 * data URI. On first creation it builds a CollectionFragment with that id and places it in the
 * content container. On each start it requests the collection from the API and writes its name
 * into the title bar.
 */
package com.by.butter.camera.activity;

import app.activity.BaseActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.support.v4.c.am;
import android.text.TextUtils;
import android.widget.TextView;

import com.by.butter.camera.R;
import com.by.butter.camera.api.ApiCallback;
import com.by.butter.camera.api.ApiClient;
import com.by.butter.camera.api.service.CollectionService;
import com.by.butter.camera.entity.ImageCollectionInfo;
import com.by.butter.camera.fragment.CollectionFragment;
import com.by.butter.camera.util.ToastUtils;

import retrofit2.Response;

public class ImageAlbumActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (TextUtils.isEmpty(getCollectionId())) {
            ToastUtils.show(this, R.string.error_value_empty);
            finish();
        }

        setContentView(R.layout.activity_image_album);
        // The fragment is built only when there is no saved state, so a recreated activity does
        // not run this block again.
        if (savedInstanceState == null) {
            CollectionFragment fragment = new CollectionFragment();
            Bundle args = new Bundle();
            // The fragment receives the id under the key "collection_id".
            args.putString("collection_id", getCollectionId());
            fragment.g(args);

            af fragmentManager = this.j();
            am fragmentTransaction = fragmentManager.a();

            fragmentTransaction.a(R.id.content, fragment);
            fragmentTransaction.h();
            fragmentManager.c();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The name is requested on every start, not just once, and only when an id is present.
        if (!TextUtils.isEmpty(getCollectionId())) {
            ApiClient.forCollections().create(CollectionService.class).getCollection(getCollectionId()).enqueue(new ApiCallback<ImageCollectionInfo>(this) {
                @Override
                public void onSuccess(Response<ImageCollectionInfo> response) {
                    ((TextView) ImageAlbumActivity.this.findViewById(R.id.title_bar_title)).setText(response.body().getName());
                }
            });
        }
    }

    /**
     * For a data URI whose query is id=42 this returns "42"; it returns null when the intent, its
     * data or the parameter is missing.
     */
    private String getCollectionId() {
        Intent intent = this.getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                return uri.getQueryParameter("id");
            }
        }
        return null;
    }

}
