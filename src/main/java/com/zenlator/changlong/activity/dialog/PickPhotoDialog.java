/*
 * Shows a full-width action sheet at the bottom with cancel, album and camera rows. Tapping album
 * or camera notifies the listener, if one is set, and then dismisses the dialog, while cancel only
 * dismisses it.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

public class PickPhotoDialog extends Dialog {

    /**
     * Optional: when null, the album and camera taps just close the dialog.
     */
    private PickPhotoListener listener;


    /**
     * The rows are looked up by id, so this has to run after setContentView in onCreate.
     */
    private void bindClickListeners() {
        LinearLayout cancelLayout = findViewById(ViewIds.cancel_layout);
        LinearLayout albumLayout = findViewById(ViewIds.album_layout);
        LinearLayout cameraLayout = findViewById(ViewIds.camera_layout);
        cancelLayout.setOnClickListener(v -> onCancelClick(v));
        albumLayout.setOnClickListener(v -> onAlbumClick(v));
        cameraLayout.setOnClickListener(v -> onCameraClick(v));
    }

    /**
     * The listener is called before dismiss, so it runs while the dialog is still showing.
     */
    private void onAlbumClick(View view) {
        if (listener != null) {
            listener.onAlbumSelected();
        }
        dismiss();
    }

    private void onCameraClick(View view) {
        if (listener != null) {
            listener.onCameraSelected();
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.dialog_select_picture_view);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full width and only as tall as its rows, anchored to the bottom.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Binding happens after the content view is set, so the lookups find the rows.
        bindClickListeners();
    }

    public PickPhotoDialog(Context context) {
        super(context, ResourceStyles.ActionSheetDialogStyle);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Read only at click time, so it can be set before or after show().
     */
    public void setListener(PickPhotoListener pickPhotoListener) {
        this.listener = pickPhotoListener;
    }

    /**
     * Receives the user's choice; a cancel never reaches it.
     */
    public interface PickPhotoListener {
        void onCameraSelected();

        void onAlbumSelected();
    }
}
