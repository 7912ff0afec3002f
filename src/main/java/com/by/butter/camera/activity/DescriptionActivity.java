package com.by.butter.camera.activity;

import android.os.Bundle;
import android.widget.EditText;

import app.activity.BaseActivity;
import app.event.EventBusUtils;

import com.by.butter.camera.R;
import com.by.butter.camera.event.model.DescriptionEvent;

/**
 * Writes the description of an artwork before it is saved. It opens with the current one
 * ("text", or "description") and sends the new one to the editor as a {@link DescriptionEvent}.
 */
public class DescriptionActivity extends BaseActivity {

    public EditText mEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_description);
        mEditText = findViewById(R.id.text);

        String description = getIntent().getStringExtra("text");
        if (description == null) {
            description = getIntent().getStringExtra("description");
        }
        if (description != null) {
            mEditText.setText(description);
            mEditText.setSelection(description.length());
        }
        findViewById(R.id.ok).setOnClickListener(v -> {
            EventBusUtils.post(new DescriptionEvent(mEditText.getText().toString()));
            finish();
        });
    }
}
