/*
 * Debug screen whose public methods each take the clicked View, the shape Android uses for click
 * handlers named in a layout. Each one opens another screen or exercises the logger.
 */
package com.by.butter.camera.debug;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.by.butter.camera.R;
import com.by.butter.camera.activity.ArticleEditorActivity;
import com.by.butter.camera.activity.ArticleListActivity;
import com.by.butter.camera.search.activity.SearchActivity;
import app.config.AppIntents;
import com.by.butter.camera.util.Logger;

public class DebugActivity extends Activity {

  private static final String TAG = "DebugActivity";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.debug_activity);
  }

  public void otherProfile(View view) {
    startActivity(AppIntents.profileIntent("B297A2AEFFB5A0B3DFE972C9251200BE"));
  }

  public void edit(View view) {
    // The image is addressed by an android.resource URI built from the package name and the
    // drawable's resource id.
    startActivity(AppIntents.editImageIntent(getApplicationContext(), Uri.parse("android.resource://com.by.butter.camera/" +
      com.by.butter.camera.R.drawable.coffee)));
  }


  public void crash(View view) {
    // The exception is thrown and caught at once, so the result is only a logged error with a
    // stack trace and the app keeps running.
    try {
      throw new IllegalArgumentException("WHAT THE FUCK?");
    } catch (Exception e) {
      Logger.error(TAG, "TEST", e);
    }
  }

  public void search(View view) {
    startActivity(new Intent(this, SearchActivity.class));
  }

  public void log(View view) {

    // Writes an error, then a logged exception via crash, then a warning, in that order. It then
    // shows the text returned by Logger.getLogText() in the console view.
    Logger.error(TAG, "tagged message");
    crash(view);
    Logger.warn(TAG, "a moderate warning");

    TextView console = (TextView) findViewById(R.id.console);
    console.setText(Logger.getLogText());
  }

  public void editArticle(View view) {
    startActivity(new Intent(this, ArticleEditorActivity.class));
  }

  public void articleList(View view) {
    startActivity(new Intent(this, ArticleListActivity.class));
  }

  public void fontManager(View view) {
    startActivity(AppIntents.fontManageIntent());
  }

  public void shapeManager(View view) {
    startActivity(AppIntents.iconManageIntent());
  }
}
