/*
 * Shows stored snapshot items from Realm as swipeable pages in a ViewPager, one page per item. The
 * launching intent carries either a single id, which loads only that item, or a stories id, which
 * loads every item sorted by position and opens on the page whose id matches. A change listener on
 * the live results rebuilds the pages when the item count changes and closes the screen once no
 * items remain. While resumed, the activity takes switch-user events from the event bus to step to
 * the next or previous page, and it closes when stepping past the last one.
 */
package com.by.butter.camera.snapshot;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import app.di.AppModule;
import com.by.butter.camera.di.ComponentHolder;
import com.by.butter.camera.eventbus.EventBusHelper;
import com.by.butter.camera.realm.RealmProvider;
import com.by.butter.camera.snapshot.event.SwitchUserEvent;
import com.by.butter.camera.snapshot.model.SnapshotItem;
import com.by.butter.camera.util.Logger;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SnapshotDetailActivity extends AppCompatActivity {

    private static final String TAG = "SnapshotDetailActivity";

    @BindView(R.id.snapshot_view_pager)
    ViewPager mViewPager;

    private SnapshotPagerAdapter adapter;
    private RealmResults<SnapshotItem> snapshots;
    private String snapshotId;
    /**
     * Row count at load or at the last handled change, which the change listener compares against
     * to decide whether the pages need rebuilding.
     */
    private int originalSize;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Stays 0 when the intent carries neither extra, so the pager then opens on its first
        // page.
        int position = 0;
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.anim_normal);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snapshot_video);

        ButterKnife.bind(this);
        // The single-id extra is checked first, so it wins when both extras are present.
        if (getIntent().hasExtra("snapshot_single_id")) {
            snapshotId = getIntent().getStringExtra("snapshot_single_id");
            position = loadSnapshots(true);
        } else if (getIntent().hasExtra("snapshot_stories_id")) {
            snapshotId = getIntent().getStringExtra("snapshot_stories_id");
            position = loadSnapshots(false);
        }

        // The adapter is created only when the query matched at least one row, so null means
        // nothing was found or no id extra was given.
        if (adapter == null) {
            Logger.error(TAG, "Error: adapter is null");
            finish();
        }

        mViewPager.setAdapter(adapter);
        // The start page is applied only on a fresh launch; after recreation the pager's own saved
        // state picks the page.
        if (savedInstanceState == null && position != 0) {
            mViewPager.setCurrentItem(position);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_normal, R.anim.slide_out_to_bottom);
    }

    /**
     * Returns the start index for the pager, for example sorted ids [a, b, c] with snapshotId b
     * gives 1; with no match it stays 0, and with duplicate ids the last match wins because the
     * loop does not stop early.
     */
    private int loadSnapshots(boolean isSingle) {
        int result = 0;
        Realm realm = RealmProvider.getInstance();
        if (isSingle) {
            snapshots = realm.where(SnapshotItem.class).equalTo("id", snapshotId).findAll();
        } else {
            snapshots = realm.where(SnapshotItem.class).findAllSorted("position", Sort.ASCENDING);
            for (int i = 0; i < snapshots.size(); i++) {
                if (snapshots.b(i).getId().equals(snapshotId)) {
                    result = i;
                }
            }
        }
        originalSize = snapshots.size();
        // The listener is attached even when the result is empty, so it fires on later changes
        // either way.
        snapshots.addChangeListener(snapshotsListener);
        if (snapshots.size() != 0) {
            Logger.debug(TAG, "list size:" + originalSize);
            adapter = new SnapshotPagerAdapter(getSupportFragmentManager());
        }
        return result;
    }

    private RealmChangeListener<RealmResults<SnapshotItem>> snapshotsListener = new RealmChangeListener<RealmResults<SnapshotItem>>() {
        @Override
        public void onChange(RealmResults<SnapshotItem> element) {
            if (!element.isValid()) {
                Logger.debug(TAG, "list not valid, finishing");
                finish();
            } else {
                Logger.debug(TAG, "RealmChangeListener,size:" + element.size() + ",original size:" + originalSize);
                // Only a change in size triggers a refresh, for example 3 rows dropping to 2
                // rebuilds the pages and stores 2, while edits that keep the count the same are
                // not handled here.
                if (snapshots.size() != originalSize && adapter != null) {
                    originalSize = snapshots.size();
                    adapter.notifyDataSetChanged();

                    if (element.size() == 0) {
                        finish();
                    }
                }
            }
        }
    };

    private class SnapshotPagerAdapter extends FragmentStatePagerAdapter {

        public SnapshotPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {

            // Each page gets its own presenter, injected by a freshly built component and linked
            // to its fragment in both directions.
            SnapshotItem snapshot = snapshots.b(i);
            SnapshotDetailPresenter presenter = new SnapshotDetailPresenter(snapshot);
            SnapshotDetailFragment fragment = new SnapshotDetailFragment();
            ComponentHolder.builder().appModule(
                    new AppModule(getApplicationContext())
            ).build().inject(presenter);
            fragment.setPresenter(presenter);
            presenter.setView(fragment);
            return fragment;
        }

        // Always recreate pages so that data changes are reflected
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // Reports zero pages once the results are invalid, so the pager never reads from them
            // after that.
            return snapshots != null && snapshots.isValid() ? snapshots.size() : 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only between resume and pause, so switch events move pages only while this
        // screen is in front.
        EventBusHelper.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBusHelper.unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (snapshots != null) {
            snapshots.l();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(SwitchUserEvent event) {
        Logger.debug(TAG, "onReceiveEvent:SwitchUserEvent," + event.isNext());
        // With 3 pages and the current index 2, "next" gives 3, which is not below the count, so
        // the screen closes; "previous" on index 0 does nothing.
        int index = mViewPager.getCurrentItem();
        if (event.isNext()) {
            index += 1;
            if (index < mViewPager.getAdapter().getCount()) {
                Logger.debug(TAG, "onReceiveEvent:next," + index);
                mViewPager.setCurrentItem(index);
            } else {
                finish();
            }
        } else {
            index -= 1;
            if (index >=0 ) {
                Logger.debug(TAG, "onReceiveEvent:prev," + index);

                mViewPager.setCurrentItem(index);
            }
        }
    }
}
