/*
 * Inflates cl_shared_person_activity and exposes twenty-six of its descendants as final typed
 * fields, beside a private ConstraintLayout root. Construction always passes through bind: the
 * inflate overloads produce a root view and hand it over. bind resolves each id, throws on the
 * first one that is absent, and the private constructor stores the results. Several field names
 * differ from their ids, such as backButton from back, firstLayout from cly_first_layout and image
 * from iv_image, so trace a field to the layout through the ids used in bind. Apart from these
 * references the object holds nothing and does no work after construction.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import androidx.viewbinding.ViewBindings;

public final class ClSharedPersonActivityBinding {

    /**
     * The view handed to bind; it stays private and is read through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * From id tv_add_count_hint; this class sets no text on it.
     */
    @NonNull
    public final TextView addCountHint;
    @NonNull
    public final TextView addText;
    /**
     * From id back and typed as ImageView; this class attaches no click handling.
     */
    @NonNull
    public final ImageView backButton;
    /**
     * EditText from id edit_id_card; this class neither reads nor filters its text.
     */
    @NonNull
    public final EditText editIdCard;
    @NonNull
    public final EditText editName;
    @NonNull
    public final TextView firstSaveText;
    /**
     * A nested ConstraintLayout from id cly_first_layout, distinct from the root of the same type.
     */
    @NonNull
    public final ConstraintLayout firstLayout;
    /**
     * RelativeLayout from id head; bind finds it by searching the whole tree from the root.
     */
    @NonNull
    public final RelativeLayout head;
    @NonNull
    public final TextView headText;
    @NonNull
    public final LinearLayout hintLayout;
    @NonNull
    public final TextView idCardSubtitle;
    /**
     * Bound from id iv_image.
     */
    @NonNull
    public final ImageView image;
    /**
     * Plain View from id divider_name; bind does not cast it, so any widget type fits.
     */
    @NonNull
    public final View nameDivider;
    @NonNull
    public final TextView noticeIdCard;
    @NonNull
    public final TextView noticeName;
    /**
     * LinearLayout from id lly_top_hint, separate from hintLayout, which comes from lly_hint.
     */
    @NonNull
    public final LinearLayout topHintLayout;
    /**
     * Pull-to-refresh container from the in.srain.cube ptr library, bound from id refresh_layout.
     */
    @NonNull
    public final PtrClassicFrameLayout refreshLayout;
    /**
     * From id recycler_view; bind finds it wherever it sits under the root.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView sharedRuleText;
    /**
     * Plain View from id status_bar_space; this class does not size it.
     */
    @NonNull
    public final View statusBarSpace;
    @NonNull
    public final TextView titleIdCard;
    @NonNull
    public final TextView titleName;
    @NonNull
    public final TextView titleSurname;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView topHintText;
    /**
     * Bound from id tv_year_update_count.
     */
    @NonNull
    public final TextView yearUpdateCountText;

    /**
     * The fourteen TextView parameters sit side by side, and two EditText parameters share a
     * supertype with them, so swapping two still compiles and silently binds the wrong views. Keep
     * this order in step with the call at the end of bind.
     */
    private ClSharedPersonActivityBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView addCountHint,
            @NonNull TextView addText,
            @NonNull ImageView backButton,
            @NonNull EditText editIdCard,
            @NonNull EditText editName,
            @NonNull TextView firstSaveText,
            @NonNull ConstraintLayout firstLayout,
            @NonNull RelativeLayout head,
            @NonNull TextView headText,
            @NonNull LinearLayout hintLayout,
            @NonNull TextView idCardSubtitle,
            @NonNull ImageView image,
            @NonNull View nameDivider,
            @NonNull TextView noticeIdCard,
            @NonNull TextView noticeName,
            @NonNull LinearLayout topHintLayout,
            @NonNull PtrClassicFrameLayout refreshLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView sharedRuleText,
            @NonNull View statusBarSpace,
            @NonNull TextView titleIdCard,
            @NonNull TextView titleName,
            @NonNull TextView titleSurname,
            @NonNull TextView titleText,
            @NonNull TextView topHintText,
            @NonNull TextView yearUpdateCountText) {
        this.rootView = rootView;
        this.addCountHint = addCountHint;
        this.addText = addText;
        this.backButton = backButton;
        this.editIdCard = editIdCard;
        this.editName = editName;
        this.firstSaveText = firstSaveText;
        this.firstLayout = firstLayout;
        this.head = head;
        this.headText = headText;
        this.hintLayout = hintLayout;
        this.idCardSubtitle = idCardSubtitle;
        this.image = image;
        this.nameDivider = nameDivider;
        this.noticeIdCard = noticeIdCard;
        this.noticeName = noticeName;
        this.topHintLayout = topHintLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.sharedRuleText = sharedRuleText;
        this.statusBarSpace = statusBarSpace;
        this.titleIdCard = titleIdCard;
        this.titleName = titleName;
        this.titleSurname = titleSurname;
        this.titleText = titleText;
        this.topHintText = topHintText;
        this.yearUpdateCountText = yearUpdateCountText;
    }

    /**
     * Returns the root bind received, the view to pass on when the layout is shown.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attach, leaving the root detached.
     */
    @NonNull
    public static ClSharedPersonActivityBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent false, a given parent only supplies layout params; with it true, parent
     * must be non-null because addView is called on it.
     */
    @NonNull
    public static ClSharedPersonActivityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach stays false here because the inflater would otherwise return parent rather than
        // the new root, and bind would then cast and search the parent.
        final View root = inflater.inflate(ResourceLayouts.cl_shared_person_activity, parent, false);
        if (attachToParent) {
            // Runs before bind, so a bind failure leaves the root already added to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClSharedPersonActivityBinding bind(@NonNull View view) {
        // Ids are checked alphabetically from back to tv_year_update_count. A layout lacking both
        // edit_name and tv_title therefore fails naming edit_name, the earlier of the two.
        final ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, ViewIds.back);
        if (backButton == null) {
            throw missingId(view, ViewIds.back);
        }
        // This nested layout is a separate view from the root that is cast at the end.
        final ConstraintLayout firstLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, ViewIds.cly_first_layout);
        if (firstLayout == null) {
            throw missingId(view, ViewIds.cly_first_layout);
        }
        // Left uncast, so divider_name may be any View.
        final View nameDivider = ViewBindings.findChildViewById(view, ViewIds.divider_name);
        if (nameDivider == null) {
            throw missingId(view, ViewIds.divider_name);
        }
        final EditText editIdCard = (EditText) ViewBindings.findChildViewById(view, ViewIds.edit_id_card);
        if (editIdCard == null) {
            throw missingId(view, ViewIds.edit_id_card);
        }
        final EditText editName = (EditText) ViewBindings.findChildViewById(view, ViewIds.edit_name);
        if (editName == null) {
            throw missingId(view, ViewIds.edit_name);
        }
        // Because findChildViewById searches from the root, headText below is found the same way
        // whether or not head_text lies inside head.
        final RelativeLayout head = (RelativeLayout) ViewBindings.findChildViewById(view, ViewIds.head);
        if (head == null) {
            throw missingId(view, ViewIds.head);
        }
        final TextView headText = (TextView) ViewBindings.findChildViewById(view, ViewIds.head_text);
        if (headText == null) {
            throw missingId(view, ViewIds.head_text);
        }
        final TextView idCardSubtitle = (TextView) ViewBindings.findChildViewById(view, ViewIds.id_card_subtitle);
        if (idCardSubtitle == null) {
            throw missingId(view, ViewIds.id_card_subtitle);
        }
        final ImageView image = (ImageView) ViewBindings.findChildViewById(view, ViewIds.iv_image);
        if (image == null) {
            throw missingId(view, ViewIds.iv_image);
        }
        final LinearLayout hintLayout = (LinearLayout) ViewBindings.findChildViewById(view, ViewIds.lly_hint);
        if (hintLayout == null) {
            throw missingId(view, ViewIds.lly_hint);
        }
        final LinearLayout topHintLayout = (LinearLayout) ViewBindings.findChildViewById(view, ViewIds.lly_top_hint);
        if (topHintLayout == null) {
            throw missingId(view, ViewIds.lly_top_hint);
        }
        final TextView noticeIdCard = (TextView) ViewBindings.findChildViewById(view, ViewIds.notice_id_card);
        if (noticeIdCard == null) {
            throw missingId(view, ViewIds.notice_id_card);
        }
        final TextView noticeName = (TextView) ViewBindings.findChildViewById(view, ViewIds.notice_name);
        if (noticeName == null) {
            throw missingId(view, ViewIds.notice_name);
        }
        final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, ViewIds.recycler_view);
        if (recyclerView == null) {
            throw missingId(view, ViewIds.recycler_view);
        }
        // Cast to the ptr library class, so a plain FrameLayout under refresh_layout throws
        // ClassCastException before the null check.
        final PtrClassicFrameLayout refreshLayout = (PtrClassicFrameLayout) ViewBindings.findChildViewById(view, ViewIds.refresh_layout);
        if (refreshLayout == null) {
            throw missingId(view, ViewIds.refresh_layout);
        }
        // Uncast lookup, like divider_name above.
        final View statusBarSpace = ViewBindings.findChildViewById(view, ViewIds.status_bar_space);
        if (statusBarSpace == null) {
            throw missingId(view, ViewIds.status_bar_space);
        }
        final TextView titleIdCard = (TextView) ViewBindings.findChildViewById(view, ViewIds.title_id_card);
        if (titleIdCard == null) {
            throw missingId(view, ViewIds.title_id_card);
        }
        final TextView titleName = (TextView) ViewBindings.findChildViewById(view, ViewIds.title_name);
        if (titleName == null) {
            throw missingId(view, ViewIds.title_name);
        }
        final TextView titleSurname = (TextView) ViewBindings.findChildViewById(view, ViewIds.title_surname);
        if (titleSurname == null) {
            throw missingId(view, ViewIds.title_surname);
        }
        // The tv_ ids from here on map to fields named with a Text or Hint suffix instead of the
        // prefix.
        final TextView addText = (TextView) ViewBindings.findChildViewById(view, ViewIds.tv_add);
        if (addText == null) {
            throw missingId(view, ViewIds.tv_add);
        }
        final TextView addCountHint = (TextView) ViewBindings.findChildViewById(view, ViewIds.tv_add_count_hint);
        if (addCountHint == null) {
            throw missingId(view, ViewIds.tv_add_count_hint);
        }
        final TextView firstSaveText = (TextView) ViewBindings.findChildViewById(view, ViewIds.tv_first_save);
        if (firstSaveText == null) {
            throw missingId(view, ViewIds.tv_first_save);
        }
        final TextView sharedRuleText = (TextView) ViewBindings.findChildViewById(view, ViewIds.tv_shared_rule);
        if (sharedRuleText == null) {
            throw missingId(view, ViewIds.tv_shared_rule);
        }
        final TextView titleText = (TextView) ViewBindings.findChildViewById(view, ViewIds.tv_title);
        if (titleText == null) {
            throw missingId(view, ViewIds.tv_title);
        }
        final TextView topHintText = (TextView) ViewBindings.findChildViewById(view, ViewIds.tv_top_hint);
        if (topHintText == null) {
            throw missingId(view, ViewIds.tv_top_hint);
        }
        final TextView yearUpdateCountText = (TextView) ViewBindings.findChildViewById(view, ViewIds.tv_year_update_count);
        if (yearUpdateCountText == null) {
            throw missingId(view, ViewIds.tv_year_update_count);
        }
        // Arguments are reordered here from lookup order into constructor order, and the root is
        // cast to ConstraintLayout only after all twenty-six lookups succeed.
        return new ClSharedPersonActivityBinding((ConstraintLayout) view, addCountHint, addText, backButton, editIdCard, editName, firstSaveText, firstLayout, head, headText, hintLayout, idCardSubtitle, image, nameDivider, noticeIdCard, noticeName, topHintLayout, refreshLayout, recyclerView, sharedRuleText, statusBarSpace, titleIdCard, titleName, titleSurname, titleText, topHintText, yearUpdateCountText);
    }

    /**
     * Builds the exception without throwing it, so bind can write throw and end each branch.
     * getResourceName turns the int id back into its package:type/name form, so a missing title
     * view gives a message ending in id/tv_title.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
