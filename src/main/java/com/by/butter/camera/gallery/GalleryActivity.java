package com.by.butter.camera.gallery;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.by.butter.camera.R;
import com.by.butter.camera.gallery.fragment.CameraFragment;
import com.by.butter.camera.gallery.fragment.LocalAlbumFragment;
import com.by.butter.camera.gallery.media.MediaWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.activity.BaseActivity;
import app.butter.fragment.BasePermissionFragment;
import app.data.feed.FeedImageHelper;
import app.gesture.IntentPickOptions;
import app.gesture.PickOptions;
import app.gesture.MediaSelector;

/**
 * Camera and album: page 0 is the phone's album ({@link LocalAlbumFragment}), page 1 the camera
 * ({@link CameraFragment}); "initial_gallery_index" picks the first page. Without pick mode the
 * pages open the editor themselves. In pick mode ("pick_mode" or a "/media-picker" URI) this
 * activity keeps the selection and returns it: one item at once, several on
 * {@link #confirmSelection()}, as the result data (the first item) and clip data.
 */
public class GalleryActivity extends BaseActivity implements MediaSelector,
        LocalAlbumFragment.CameraAlbumListener, CameraFragment.MediaListener {

    public static final int PAGE_ALBUM = 0;
    public static final int PAGE_CAMERA = 1;

    public PickOptions options;
    public final LinkedHashMap<String, MediaWrapper> selection = new LinkedHashMap<>();
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        options = new IntentPickOptions(getIntent());

        viewPager = new ViewPager(this);
        viewPager.setId(R.id.pager);
        setContentView(viewPager);
        viewPager.setAdapter(new GalleryPagerAdapter(getSupportFragmentManager()));
        int initial = getIntent().getIntExtra("initial_gallery_index", PAGE_ALBUM);
        viewPager.setCurrentItem(initial == PAGE_CAMERA ? PAGE_CAMERA : PAGE_ALBUM, false);
    }

    /**
     * Fragments restored by the fragment manager come back without their settings, so they are
     * set up here for new and restored ones alike.
     */
    public Fragment setUp(Fragment fragment) {
        if (fragment instanceof LocalAlbumFragment) {
            LocalAlbumFragment album = (LocalAlbumFragment) fragment;
            album.applyConfig(options);
            album.setSelector(this);
            album.setCameraAlbumListener(this);
        } else if (fragment instanceof CameraFragment) {
            CameraFragment camera = (CameraFragment) fragment;
            camera.configure(options);
            camera.setListener(this);
            camera.setRecordListener(this);
            if (getIntent().getBooleanExtra("ding", false)) {
                camera.setTemplate(FeedImageHelper.INSTANCE.getTemplateExtra(getIntent(), "originp"));
            }
        }
        return fragment;
    }

    @Override
    public void onCameraAlbumSelected() {
        viewPager.setCurrentItem(PAGE_CAMERA);
    }

    @Override
    public void onClickRecord() {
        viewPager.setCurrentItem(PAGE_ALBUM);
    }

    @Override
    public void onPhotoTaken() {
        // The camera page shows the photo, opens the editor or returns the pick itself; the album reloads when shown.
    }

    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.pager + ":" + viewPager.getCurrentItem());
        if (current instanceof BasePermissionFragment && ((BasePermissionFragment) current).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    // --- MediaSelector: the selection of the pick mode

    @Override
    public void clearSelection() {
        selection.clear();
    }

    @Override
    public void select(MediaWrapper wrapper) {
        if (!isEnabled() || wrapper == null) {
            return;
        }
        if (!options.isMultiSelection()) {
            selection.clear();
            selection.put(wrapper.getId(), wrapper);
            confirmSelection();
            return;
        }
        if (selection.containsKey(wrapper.getId())) {
            selection.remove(wrapper.getId());
        } else if (!isFull()) {
            selection.put(wrapper.getId(), wrapper);
        }
    }

    @Override
    public boolean isEnabled() {
        return options.isInPickMode();
    }

    @Override
    public boolean isFull() {
        int max = options.isMultiSelection() ? options.getMaxSelection() : 1;
        return max > 0 && selection.size() >= max;
    }

    @Override
    public int[] getAllowedTypes() {
        PickOptions.TypeSelection types = options.getLocalTypes();
        if (types == null) {
            return new int[0];
        }
        if (types.isImageAllowed() && types.isVideoAllowed()) {
            return new int[]{0, 1};
        }
        return types.isVideoAllowed() ? new int[]{1} : new int[]{0};
    }

    @Override
    public boolean isSelected(String id) {
        return selection.containsKey(id);
    }

    /**
     * Ends the pick with the selected media; fewer than the minimal selection keeps the screen
     * open.
     */
    public void confirmSelection() {
        if (selection.isEmpty() || selection.size() < options.getMinSelection()) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        for (MediaWrapper media : selection.values()) {
            uris.add(Uri.parse(media.getPath()));
        }
        Intent result = new Intent();
        result.setData(uris.get(0));
        ClipData clipData = ClipData.newRawUri(null, uris.get(0));
        for (int i = 1; i < uris.size(); i++) {
            clipData.addItem(new ClipData.Item(uris.get(i)));
        }
        result.setClipData(clipData);
        if (options.getPickKey() != null) {
            result.putExtra("pick_key", options.getPickKey());
        }
        setResult(RESULT_OK, result);
        finish();
    }

    public class GalleryPagerAdapter extends FragmentPagerAdapter {

        public GalleryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            return position == PAGE_CAMERA ? new CameraFragment() : new LocalAlbumFragment();
        }

        @Override
        public Object instantiateItem(android.view.ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (item instanceof Fragment) {
                setUp((Fragment) item);
            }
            return item;
        }
    }
}
