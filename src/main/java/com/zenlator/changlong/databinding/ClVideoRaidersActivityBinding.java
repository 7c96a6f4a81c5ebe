/*
 * Binds the fifteen required child views of the cl_video_raiders_activity layout to final fields
 * under a ConstraintLayout root. The views include a StyledPlayerView, a SeekBar and several image
 * and text views. Both inflate overloads lead to bind, which can also be called on a root inflated
 * elsewhere. bind checks each id in a fixed order, from back to video_view, and constructs the
 * binding only when none is null. The first absent view ends the search and produces a
 * NullPointerException that carries its resource name.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class ClVideoRaidersActivityBinding {

    /**
     * Returned by getRoot; it is the view that bind was given, not a child found by id.
     */
    private final ConstraintLayout rootView;

    public final ImageView back;

    public final TextView currentTime;

    /**
     * Filled from the constructor parameter named head, which bind supplies with the view found
     * under ViewIds.head_text.
     */
    public final TextView headText;


    public final TextView item;

    public final ImageView playBtn;

    public final ImageView playBtnSmall;

    public final FrameLayout playLayout;

    public final ImageView shareBtn;

    public final ImageView soundBtn;

    public final View statusBarSpace;

    public final RecyclerView tagsList;

    public final TextView title;

    public final TextView totalTime;

    public final SeekBar videoProgressBar;

    /**
     * Typed as the ExoPlayer UI StyledPlayerView, so the layout entry with id video_view must be
     * that class or a subclass for the assignment in bind to succeed.
     */
    public final StyledPlayerView videoView;


    /**
     * Parameters follow the same order as the lookups in bind. The constructor is private, so only
     * bind can call it, after its null checks.
     */
    private ClVideoRaidersActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
                                          @NonNull TextView currentTime, @NonNull TextView head, @NonNull TextView item, @NonNull ImageView playBtn,
                                          @NonNull ImageView playBtnSmall, @NonNull FrameLayout playLayout, @NonNull ImageView shareBtn,
                                          @NonNull ImageView soundBtn, @NonNull View statusBarSpace, @NonNull RecyclerView tagsList, @NonNull TextView title,
                                          @NonNull TextView totalTime, @NonNull SeekBar videoProgressBar, @NonNull StyledPlayerView videoView) {
        this.rootView = rootView;
        this.back = back;
        this.currentTime = currentTime;
        this.headText = head;
        this.item = item;
        this.playBtn = playBtn;
        this.playBtnSmall = playBtnSmall;
        this.playLayout = playLayout;
        this.shareBtn = shareBtn;
        this.soundBtn = soundBtn;
        this.statusBarSpace = statusBarSpace;
        this.tagsList = tagsList;
        this.title = title;
        this.totalTime = totalTime;
        this.videoProgressBar = videoProgressBar;
        this.videoView = videoView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * static ClVideoRaidersActivityBinding inflate(@NonNull LayoutInflater inflater)
     */
    @NonNull
    public static ClVideoRaidersActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the returned root is not yet part of any
        // view hierarchy.
        return inflate(inflater, null, false);
    }

    /**
     * static ClVideoRaidersActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
     */
    @NonNull
    public static ClVideoRaidersActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // attachToParent is fixed at false here. A non-null parent still supplies layout
        // parameters, and the inflater returns the new root rather than parent, which is the view
        // bind needs. The view is then added by hand below.
        View root = inflater.inflate(ResourceLayouts.cl_video_raiders_activity, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * static ClVideoRaidersActivityBinding bind(@NonNull View rootView)
     */
    @NonNull
    public static ClVideoRaidersActivityBinding bind(@NonNull View rootView) {
        // Updated just before each lookup. Suppose the first ten lookups succeed and the eleventh,
        // tags_list, returns null: id then holds ViewIds.tags_list and the message names that
        // resource.
        int id;
        // Leaves the block with the id of the first missing view.
        missingId: {
            id = ViewIds.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = ViewIds.current_time;
            TextView currentTime = ViewBindings.findChildViewById(rootView, id);
            if (currentTime == null) {
                break missingId;
            }

            id = ViewIds.head_text;
            TextView headText = ViewBindings.findChildViewById(rootView, id);
            if (headText == null) {
                break missingId;
            }

            id = ViewIds.item;
            TextView item = ViewBindings.findChildViewById(rootView, id);
            if (item == null) {
                break missingId;
            }


            id = ViewIds.play_btn;
            ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
            if (playBtn == null) {
                break missingId;
            }

            id = ViewIds.play_btn_small;
            ImageView playBtnSmall = ViewBindings.findChildViewById(rootView, id);
            if (playBtnSmall == null) {
                break missingId;
            }

            id = ViewIds.play_layout;
            FrameLayout playLayout = ViewBindings.findChildViewById(rootView, id);
            if (playLayout == null) {
                break missingId;
            }

            id = ViewIds.share_btn;
            ImageView shareBtn = ViewBindings.findChildViewById(rootView, id);
            if (shareBtn == null) {
                break missingId;
            }

            id = ViewIds.sound_btn;
            ImageView soundBtn = ViewBindings.findChildViewById(rootView, id);
            if (soundBtn == null) {
                break missingId;
            }

            id = ViewIds.status_bar_space;
            View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
            if (statusBarSpace == null) {
                break missingId;
            }

            id = ViewIds.tags_list;
            RecyclerView tagsList = ViewBindings.findChildViewById(rootView, id);
            if (tagsList == null) {
                break missingId;
            }

            id = ViewIds.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ViewIds.total_time;
            TextView totalTime = ViewBindings.findChildViewById(rootView, id);
            if (totalTime == null) {
                break missingId;
            }

            // The resource id here is video_progressbar while the field is videoProgressBar; the
            // lookup uses the id exactly as it is written.
            id = ViewIds.video_progressbar;
            SeekBar videoProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (videoProgressBar == null) {
                break missingId;
            }

            id = ViewIds.video_view;
            StyledPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // Casts rootView to ConstraintLayout only after all fifteen views are found, so a root
            // of the wrong type throws ClassCastException rather than the missing-view exception.
            return new ClVideoRaidersActivityBinding((ConstraintLayout) rootView, back, currentTime, headText, item, playBtn, playBtnSmall,
                    playLayout, shareBtn, soundBtn, statusBarSpace, tagsList, title, totalTime, videoProgressBar, videoView);
        }
        // Converts the id left by the failed lookup into its resource name, which getResourceName
        // resolves through the root's Resources.
        String missingId0 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId0));
    }
}
