/*
 * Sets the settings layout and places a SettingsFragment in its content container under
 * SettingsFragment.TAG.
 */
package com.by.butter.camera.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.activity.BaseActivity;

import com.by.butter.camera.R;
import com.by.butter.camera.fragment.SettingsFragment;

/**
 * The settings screen ("/settings", the profile's settings button): a title bar over
 * {@link SettingsFragment}.
 */
public class SettingsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction()
                    .add(R.id.content, new SettingsFragment(), SettingsFragment.TAG)
                    .commit();
        }
    }
}
