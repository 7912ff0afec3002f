/*
 * Shows the snapshot dynamic list. It sets its layout and adds a SnapshotDynamicListFragment that
 * carries the entity id from the snapshot_entity_id extra.
 */
package com.by.butter.camera.snapshot;

import android.os.Bundle;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.by.butter.camera.R;
import app.activity.BaseActivity;

public class SnapshotDynamicListActivity extends BaseActivity {

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout is set before binding so the fragment container exists.
    setContentView(R.layout.activity_snapshot_dynamic_list);
    ButterKnife.bind(this);
    if (savedInstanceState == null && getIntent() != null) {
      // A missing extra leaves the id as an empty string instead of null.
      String entityId = "";
      if (getIntent().hasExtra("snapshot_entity_id")) {
        entityId = getIntent().getStringExtra("snapshot_entity_id");
      }
      SnapshotDynamicListFragment fragment = new SnapshotDynamicListFragment();
      fragment.setEntityId(entityId);
      // The fragment is added only on a fresh create; after recreation the restored one is kept.
      getSupportFragmentManager().beginTransaction()
          .add(R.id.snapshot_dynamic_layout, fragment)
          .commit();
    }
  }
}
