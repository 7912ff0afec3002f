package com.by.butter.camera.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import java.io.File;

import app.activity.BaseActivity;
import app.event.EventBusUtils;

import com.by.butter.camera.R;
import com.by.butter.camera.event.InputEvent;
import com.by.butter.camera.event.model.EditFinishedEvent;

/**
 * Text input for a label or a bubble of the editor. It opens with the element's "text" in its
 * "font" (a font file path) and sends what was typed as an {@link InputEvent}, with the bubble
 * region's "index" when a bubble opened it; the editor may run in another process
 * ("previous_process_type"), so the events go over the cross-process bus.
 */
public class InputActivity extends BaseActivity {

    public EditText mEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input);
        mEditText = findViewById(R.id.text);

        String text = getIntent().getStringExtra("text");
        if (text != null) {
            mEditText.setText(text);
            mEditText.setSelection(text.length());
        }
        String font = getIntent().getStringExtra("font");
        if (!TextUtils.isEmpty(font) && new File(font).exists()) {
            mEditText.setTypeface(Typeface.createFromFile(font));
        }
        findViewById(R.id.ok).setOnClickListener(v -> {
            EventBusUtils.post(new InputEvent(mEditText.getText().toString(), (Integer) getIntent().getSerializableExtra("index")));
            finish();
        });
    }

    @Override
    public void finish() {
        EventBusUtils.post(new EditFinishedEvent());
        super.finish();
    }
}
