package com.by.butter.camera.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.activity.BaseActivity;

import com.by.butter.camera.fragment.EditFragment;

/**
 * The editor screen. It only hosts {@link EditFragment}, which reads this activity's intent (the
 * media in EXTRA_STREAM, template and trim extras) and does all the editing; back goes to the
 * fragment first.
 */
public class EditActivity extends BaseActivity {

    public EditFragment editFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment restored = fragmentManager.findFragmentByTag(EditFragment.TAG);
        if (restored instanceof EditFragment) {
            editFragment = (EditFragment) restored;
        } else {
            editFragment = new EditFragment();
            fragmentManager.beginTransaction()
                    .replace(android.R.id.content, editFragment, EditFragment.TAG)
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        if (editFragment != null && editFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
