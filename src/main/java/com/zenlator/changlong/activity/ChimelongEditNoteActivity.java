/*
 * Lets the user type a note and returns it to the screen that opened this one. initViews tints the
 * save button with the park colour. Tapping save hides the soft keyboard, puts the text under the
 * "note" extra with RESULT_OK, and finishes the activity.
 */
package com.zenlator.changlong.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import app.res.ResourceLayouts;
import app.res.ViewIds;

public class ChimelongEditNoteActivity extends BaseTitleColorActivity {

    private Button saveButton;
    private EditText noteInput;

    /**
     * toggleSoftInput flips the keyboard's visibility rather than forcing it closed. With
     * HIDE_NOT_ALWAYS it only hides a keyboard the user did not explicitly open.
     */
    public static void hideKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void initViews() {
        saveButton = findViewById(ViewIds.btn_save);
        noteInput = findViewById(ViewIds.edit_text);

        // The cast requires the layout to give the button a GradientDrawable background.
        // parkEntity must be non-null when initViews runs. getBg_color must return a string
        // Color.parseColor accepts, such as "#FF6600"; otherwise parseColor throws and the screen
        // fails to build.
        GradientDrawable saveBg = (GradientDrawable) saveButton.getBackground();
        saveBg.setColor(Color.parseColor(parkEntity.getBg_color()));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        if (view.getId() == ViewIds.btn_save) {
            hideKeyboard(this);

            Intent resultIntent = new Intent();
            resultIntent.putExtra("note", noteInput.getText().toString());

            // The caller sees a successful result carrying the note.
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_edit_note;
    }

    @Override
    public String getTitleText() {
        return "编辑备注";
    }

    @Override
    public void bindListeners() {
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
