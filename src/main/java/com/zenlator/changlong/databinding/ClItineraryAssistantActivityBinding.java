/*
 * Holds typed references to the children of one inflated screen layout, so calling code can reach
 * each view without doing its own id lookups. A caller either inflates the layout through one of
 * the two inflate overloads or passes an already inflated root to bind. Both paths end in bind,
 * which finds every child by id, casts it to its field type and hands all of them to the private
 * constructor. Apart from these references the object keeps no state. Because bind is the only
 * route to the constructor, a binding either has every view filled in or is never created.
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
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Placeholder;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlator.changlong.appwidget.CLSegmentProgressBar;
import com.google.android.material.appbar.AppBarLayout;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import androidx.viewbinding.ViewBindings;

/**
 * An instance exists only after every child lookup in bind has succeeded, so none of its final
 * fields is null and none can be reassigned later.
 */
public final class ClItineraryAssistantActivityBinding {

	/**
	 * Kept private and exposed through getRoot. It is the very view handed to bind, cast to
	 * ConstraintLayout, and bind does not look it up by id.
	 */
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final AppBarLayout appBarLayout;

	@NonNull
	public final ImageView back;

	@NonNull
	public final RelativeLayout calendarLayout;

	@NonNull
	public final ConstraintLayout clyDate;

	@NonNull
	public final CoordinatorLayout contentLayout;

	@NonNull
	public final ImageView emptyImg;

	@NonNull
	public final TextView emptyMsgText;

	@NonNull
	public final EditText etDate;

	/**
	 * ConstraintLayout Group fields: setting a group's visibility applies it to every view the
	 * group references. Showing or hiding one block of the screen therefore goes through the group
	 * rather than through each child, and child visibility set directly can be overridden by the
	 * group on the next layout pass.
	 */
	@NonNull
	public final Group groupArrivalTimeHint;

	@NonNull
	public final Group groupBothDestination;

	@NonNull
	public final Group groupContent;

	@NonNull
	public final Group groupDate;

	@NonNull
	public final Group groupDateHint;

	@NonNull
	public final Group groupHotelStyle;

	@NonNull
	public final Group groupTravelerAttention;

	@NonNull
	public final TextView headText;

	@NonNull
	public final ImageView ivAdultPlus;

	@NonNull
	public final ImageView ivAdultSub;

	@NonNull
	public final ImageView ivArrivalTimeHint;

	@NonNull
	public final ImageView ivChildPlus;

	@NonNull
	public final ImageView ivChildQuestion;

	@NonNull
	public final ImageView ivChildSub;

	@NonNull
	public final ImageView ivDate;

	@NonNull
	public final ImageView ivDateHint;

	@NonNull
	public final ImageView ivTravelerAttention;

	/**
	 * Layer helpers apply rotation, scale and translation to the views they reference as one unit,
	 * so a transform set here moves the whole referenced set together.
	 */
	@NonNull
	public final Layer layerDate;

	@NonNull
	public final Layer layerTraveler;

	/**
	 * Plain LinearLayout containers around the adult and child count controls; the binding only
	 * stores them and sets no listeners.
	 */
	@NonNull
	public final LinearLayout lltChangeAdultNum;

	@NonNull
	public final LinearLayout lltChangeChildNum;

	@NonNull
	public final RelativeLayout loadingEmptyLayout;

	/**
	 * A ConstraintLayout Placeholder displays whichever view its content id names, moving that
	 * view into the placeholder's own constraints. Changing the content id at runtime swaps what
	 * appears there without touching the other views.
	 */
	@NonNull
	public final Placeholder placeholderDate;

	/**
	 * The binding sets no adapter on these lists; whatever fills them must do so through these
	 * references after bind returns.
	 */
	@NonNull
	public final RecyclerView rvArrivalTime;

	@NonNull
	public final RecyclerView rvDestination;

	@NonNull
	public final RecyclerView rvHotelStyle;

	/**
	 * Typed as the app's own progress bar class, so bind's cast fails with ClassCastException if
	 * the layout declares a different class under this id.
	 */
	@NonNull
	public final CLSegmentProgressBar segProgress;

	@NonNull
	public final ConstraintLayout selectionLayout;

	/**
	 * Held as plain View, so bind accepts any view class under this id without a cast.
	 */
	@NonNull
	public final View statusBarSpace;

	@NonNull
	public final RelativeLayout topBarLayout;

	@NonNull
	public final TextView tvAdult;

	@NonNull
	public final TextView tvAdultHint;

	@NonNull
	public final TextView tvAdultNum;

	@NonNull
	public final TextView tvArrivalTimeHint;

	@NonNull
	public final TextView tvArrivalTimeTitle;

	@NonNull
	public final TextView tvChild;

	@NonNull
	public final TextView tvChildHint;

	@NonNull
	public final TextView tvChildNum;

	@NonNull
	public final TextView tvDateHint;

	@NonNull
	public final TextView tvDateTitle;

	@NonNull
	public final TextView tvHotelStyle;

	@NonNull
	public final TextView tvLocation;

	@NonNull
	public final TextView tvReload;

	@NonNull
	public final TextView tvShowBtn;

	@NonNull
	public final TextView tvSlogan;

	@NonNull
	public final TextView tvStyleHint;

	@NonNull
	public final TextView tvTravelerAttention;

	@NonNull
	public final TextView tvTravelerHint;

	@NonNull
	public final TextView tvTravelerTitle;

	/**
	 * Like statusBarSpace, these two are plain View fields, so their lookups in bind need no cast
	 * and accept any view class.
	 */
	@NonNull
	public final View viewAdultLine;

	@NonNull
	public final View viewChildLine;

	/**
	 * Called only from bind, with every argument already checked for null there. It just stores
	 * each reference, and the parameter order matches the order of the arguments bind passes, so
	 * adding a view means changing the field, this signature and the call in bind together.
	 */
	private ClItineraryAssistantActivityBinding(@NonNull ConstraintLayout rootView,
			@NonNull AppBarLayout appBarLayout, @NonNull ImageView back,
			@NonNull RelativeLayout calendarLayout, @NonNull ConstraintLayout clyDate,
			@NonNull CoordinatorLayout contentLayout, @NonNull ImageView emptyImg,
			@NonNull TextView emptyMsgText, @NonNull EditText etDate,
			@NonNull Group groupArrivalTimeHint, @NonNull Group groupBothDestination,
			@NonNull Group groupContent, @NonNull Group groupDate, @NonNull Group groupDateHint,
			@NonNull Group groupHotelStyle, @NonNull Group groupTravelerAttention,
			@NonNull TextView headText, @NonNull ImageView ivAdultPlus,
			@NonNull ImageView ivAdultSub, @NonNull ImageView ivArrivalTimeHint,
			@NonNull ImageView ivChildPlus, @NonNull ImageView ivChildQuestion,
			@NonNull ImageView ivChildSub, @NonNull ImageView ivDate, @NonNull ImageView ivDateHint,
			@NonNull ImageView ivTravelerAttention, @NonNull Layer layerDate,
			@NonNull Layer layerTraveler, @NonNull LinearLayout lltChangeAdultNum,
			@NonNull LinearLayout lltChangeChildNum, @NonNull RelativeLayout loadingEmptyLayout,
			@NonNull Placeholder placeholderDate, @NonNull RecyclerView rvArrivalTime,
			@NonNull RecyclerView rvDestination, @NonNull RecyclerView rvHotelStyle,
			@NonNull CLSegmentProgressBar segProgress, @NonNull ConstraintLayout selectionLayout,
			@NonNull View statusBarSpace, @NonNull RelativeLayout topBarLayout,
			@NonNull TextView tvAdult, @NonNull TextView tvAdultHint, @NonNull TextView tvAdultNum,
			@NonNull TextView tvArrivalTimeHint, @NonNull TextView tvArrivalTimeTitle,
			@NonNull TextView tvChild, @NonNull TextView tvChildHint, @NonNull TextView tvChildNum,
			@NonNull TextView tvDateHint, @NonNull TextView tvDateTitle,
			@NonNull TextView tvHotelStyle, @NonNull TextView tvLocation,
			@NonNull TextView tvReload, @NonNull TextView tvShowBtn, @NonNull TextView tvSlogan,
			@NonNull TextView tvStyleHint, @NonNull TextView tvTravelerAttention,
			@NonNull TextView tvTravelerHint, @NonNull TextView tvTravelerTitle,
			@NonNull View viewAdultLine, @NonNull View viewChildLine) {
		this.rootView = rootView;
		this.appBarLayout = appBarLayout;
		this.back = back;
		this.calendarLayout = calendarLayout;
		this.clyDate = clyDate;
		this.contentLayout = contentLayout;
		this.emptyImg = emptyImg;
		this.emptyMsgText = emptyMsgText;
		this.etDate = etDate;
		this.groupArrivalTimeHint = groupArrivalTimeHint;
		this.groupBothDestination = groupBothDestination;
		this.groupContent = groupContent;
		this.groupDate = groupDate;
		this.groupDateHint = groupDateHint;
		this.groupHotelStyle = groupHotelStyle;
		this.groupTravelerAttention = groupTravelerAttention;
		this.headText = headText;
		this.ivAdultPlus = ivAdultPlus;
		this.ivAdultSub = ivAdultSub;
		this.ivArrivalTimeHint = ivArrivalTimeHint;
		this.ivChildPlus = ivChildPlus;
		this.ivChildQuestion = ivChildQuestion;
		this.ivChildSub = ivChildSub;
		this.ivDate = ivDate;
		this.ivDateHint = ivDateHint;
		this.ivTravelerAttention = ivTravelerAttention;
		this.layerDate = layerDate;
		this.layerTraveler = layerTraveler;
		this.lltChangeAdultNum = lltChangeAdultNum;
		this.lltChangeChildNum = lltChangeChildNum;
		this.loadingEmptyLayout = loadingEmptyLayout;
		this.placeholderDate = placeholderDate;
		this.rvArrivalTime = rvArrivalTime;
		this.rvDestination = rvDestination;
		this.rvHotelStyle = rvHotelStyle;
		this.segProgress = segProgress;
		this.selectionLayout = selectionLayout;
		this.statusBarSpace = statusBarSpace;
		this.topBarLayout = topBarLayout;
		this.tvAdult = tvAdult;
		this.tvAdultHint = tvAdultHint;
		this.tvAdultNum = tvAdultNum;
		this.tvArrivalTimeHint = tvArrivalTimeHint;
		this.tvArrivalTimeTitle = tvArrivalTimeTitle;
		this.tvChild = tvChild;
		this.tvChildHint = tvChildHint;
		this.tvChildNum = tvChildNum;
		this.tvDateHint = tvDateHint;
		this.tvDateTitle = tvDateTitle;
		this.tvHotelStyle = tvHotelStyle;
		this.tvLocation = tvLocation;
		this.tvReload = tvReload;
		this.tvShowBtn = tvShowBtn;
		this.tvSlogan = tvSlogan;
		this.tvStyleHint = tvStyleHint;
		this.tvTravelerAttention = tvTravelerAttention;
		this.tvTravelerHint = tvTravelerHint;
		this.tvTravelerTitle = tvTravelerTitle;
		this.viewAdultLine = viewAdultLine;
		this.viewChildLine = viewChildLine;
	}

	/**
	 * Returns the same root that bind received. All the child fields live under this view, so it
	 * is the one to attach to a window or container.
	 */
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/**
	 * Inflates with no parent. The root therefore gets no layout params generated by a container
	 * and is returned unattached.
	 */
	@NonNull
	public static ClItineraryAssistantActivityBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ClItineraryAssistantActivityBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent is still passed, with attachToRoot false, so the inflater can generate layout
		// params for the root from that parent. Adding the root to the parent is left to the
		// explicit check below.
		View root = inflater.inflate(ResourceLayouts.cl_itinerary_assistant_activity, parent, false);
		// attachToParent true requires a non-null parent, since addView is called on it directly;
		// passing null with true throws here. Attaching happens before bind, so a layout missing a
		// required view is already in the parent when bind throws.
		if (attachToParent) {
			parent.addView(root);
		}
		// Running bind on the fresh root makes a layout that lacks any required id fail at
		// inflation time rather than at the first use of a field.
		return bind(root);
	}

	/**
	 * Looks up each child in a fixed order and stops at the first one that is missing, so the
	 * result is all or nothing. rootView must be a ConstraintLayout, because the constructor call
	 * casts it. Any child whose id is present but whose class differs from its field type throws
	 * ClassCastException at its own cast, before later lookups run.
	 */
	@NonNull
	public static ClItineraryAssistantActivityBinding bind(@NonNull View rootView) {
		// A failed lookup leaves the block with the id of the missing view.
		int id;
		// The labeled block stands in for a deep chain of nested ifs. Each null check breaks out
		// to the throw after the block, and only a full pass reaches the return inside it. id is
		// assigned before each lookup; assigning it after would make a failure report the previous
		// view's id.
		missingId: {
			id = ViewIds.appbar_layout;
			// findChildViewById searches the children of rootView, not rootView itself. It returns
			// null when no descendant has the id, or when rootView is not a ViewGroup.
			AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
			if (appBarLayout == null) {
				break missingId;
			}

			id = ViewIds.back;
			ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (back == null) {
				break missingId;
			}

			id = ViewIds.calendarLayout;
			RelativeLayout calendarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (calendarLayout == null) {
				break missingId;
			}

			id = ViewIds.cly_date;
			ConstraintLayout clyDate = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
			if (clyDate == null) {
				break missingId;
			}

			id = ViewIds.content_layout;
			CoordinatorLayout contentLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
			if (contentLayout == null) {
				break missingId;
			}

			id = ViewIds.empty_img;
			ImageView emptyImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (emptyImg == null) {
				break missingId;
			}

			id = ViewIds.empty_msg_text;
			TextView emptyMsgText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (emptyMsgText == null) {
				break missingId;
			}

			id = ViewIds.et_date;
			EditText etDate = (EditText) ViewBindings.findChildViewById(rootView, id);
			if (etDate == null) {
				break missingId;
			}

			// Group ids are found like any other child. The cast fails if the layout declares this
			// id on a view that is not a Group.
			id = ViewIds.group_arrival_time_hint;
			Group groupArrivalTimeHint = (Group) ViewBindings.findChildViewById(rootView, id);
			if (groupArrivalTimeHint == null) {
				break missingId;
			}

			id = ViewIds.group_both_destination;
			Group groupBothDestination = (Group) ViewBindings.findChildViewById(rootView, id);
			if (groupBothDestination == null) {
				break missingId;
			}

			id = ViewIds.group_content;
			Group groupContent = (Group) ViewBindings.findChildViewById(rootView, id);
			if (groupContent == null) {
				break missingId;
			}

			id = ViewIds.group_date;
			Group groupDate = (Group) ViewBindings.findChildViewById(rootView, id);
			if (groupDate == null) {
				break missingId;
			}

			id = ViewIds.group_date_hint;
			Group groupDateHint = (Group) ViewBindings.findChildViewById(rootView, id);
			if (groupDateHint == null) {
				break missingId;
			}

			id = ViewIds.group_hotel_style;
			Group groupHotelStyle = (Group) ViewBindings.findChildViewById(rootView, id);
			if (groupHotelStyle == null) {
				break missingId;
			}

			id = ViewIds.group_traveler_attention;
			Group groupTravelerAttention = (Group) ViewBindings.findChildViewById(rootView, id);
			if (groupTravelerAttention == null) {
				break missingId;
			}

			id = ViewIds.head_text;
			TextView headText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (headText == null) {
				break missingId;
			}

			id = ViewIds.iv_adult_plus;
			ImageView ivAdultPlus = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivAdultPlus == null) {
				break missingId;
			}

			id = ViewIds.iv_adult_sub;
			ImageView ivAdultSub = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivAdultSub == null) {
				break missingId;
			}

			id = ViewIds.iv_arrival_time_hint;
			ImageView ivArrivalTimeHint = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivArrivalTimeHint == null) {
				break missingId;
			}

			id = ViewIds.iv_child_plus;
			ImageView ivChildPlus = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivChildPlus == null) {
				break missingId;
			}

			id = ViewIds.iv_child_question;
			ImageView ivChildQuestion = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivChildQuestion == null) {
				break missingId;
			}

			id = ViewIds.iv_child_sub;
			ImageView ivChildSub = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivChildSub == null) {
				break missingId;
			}

			id = ViewIds.iv_date;
			ImageView ivDate = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivDate == null) {
				break missingId;
			}

			id = ViewIds.iv_date_hint;
			ImageView ivDateHint = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivDateHint == null) {
				break missingId;
			}

			id = ViewIds.iv_traveler_attention;
			ImageView ivTravelerAttention = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivTravelerAttention == null) {
				break missingId;
			}

			// The Layer and Placeholder lookups follow the same pattern, with a cast to the
			// ConstraintLayout helper class named by each field.
			id = ViewIds.layer_date;
			Layer layerDate = (Layer) ViewBindings.findChildViewById(rootView, id);
			if (layerDate == null) {
				break missingId;
			}

			id = ViewIds.layer_traveler;
			Layer layerTraveler = (Layer) ViewBindings.findChildViewById(rootView, id);
			if (layerTraveler == null) {
				break missingId;
			}

			id = ViewIds.llt_change_adult_num;
			LinearLayout lltChangeAdultNum = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (lltChangeAdultNum == null) {
				break missingId;
			}

			id = ViewIds.llt_change_child_num;
			LinearLayout lltChangeChildNum = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (lltChangeChildNum == null) {
				break missingId;
			}

			id = ViewIds.loading_empty_layout;
			RelativeLayout loadingEmptyLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (loadingEmptyLayout == null) {
				break missingId;
			}

			id = ViewIds.placeholder_date;
			Placeholder placeholderDate = (Placeholder) ViewBindings.findChildViewById(rootView, id);
			if (placeholderDate == null) {
				break missingId;
			}

			id = ViewIds.rv_arrival_time;
			RecyclerView rvArrivalTime = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
			if (rvArrivalTime == null) {
				break missingId;
			}

			id = ViewIds.rv_destination;
			RecyclerView rvDestination = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
			if (rvDestination == null) {
				break missingId;
			}

			id = ViewIds.rv_hotel_style;
			RecyclerView rvHotelStyle = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
			if (rvHotelStyle == null) {
				break missingId;
			}

			id = ViewIds.seg_progress;
			CLSegmentProgressBar segProgress = (CLSegmentProgressBar) ViewBindings.findChildViewById(rootView, id);
			if (segProgress == null) {
				break missingId;
			}

			id = ViewIds.selection_layout;
			ConstraintLayout selectionLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
			if (selectionLayout == null) {
				break missingId;
			}

			id = ViewIds.status_bar_space;
			// There is no cast here because the field type is View. Any view under this id passes
			// as long as the lookup finds it.
			View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
			if (statusBarSpace == null) {
				break missingId;
			}

			id = ViewIds.top_bar_layout;
			RelativeLayout topBarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (topBarLayout == null) {
				break missingId;
			}

			id = ViewIds.tv_adult;
			TextView tvAdult = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvAdult == null) {
				break missingId;
			}

			id = ViewIds.tv_adult_hint;
			TextView tvAdultHint = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvAdultHint == null) {
				break missingId;
			}

			id = ViewIds.tv_adult_num;
			TextView tvAdultNum = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvAdultNum == null) {
				break missingId;
			}

			id = ViewIds.tv_arrival_time_hint;
			TextView tvArrivalTimeHint = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvArrivalTimeHint == null) {
				break missingId;
			}

			id = ViewIds.tv_arrival_time_title;
			TextView tvArrivalTimeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvArrivalTimeTitle == null) {
				break missingId;
			}

			id = ViewIds.tv_child;
			TextView tvChild = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvChild == null) {
				break missingId;
			}

			id = ViewIds.tv_child_hint;
			TextView tvChildHint = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvChildHint == null) {
				break missingId;
			}

			id = ViewIds.tv_child_num;
			TextView tvChildNum = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvChildNum == null) {
				break missingId;
			}

			id = ViewIds.tv_date_hint;
			TextView tvDateHint = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvDateHint == null) {
				break missingId;
			}

			id = ViewIds.tv_date_title;
			TextView tvDateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvDateTitle == null) {
				break missingId;
			}

			id = ViewIds.tv_hotel_style;
			TextView tvHotelStyle = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvHotelStyle == null) {
				break missingId;
			}

			id = ViewIds.tv_location;
			TextView tvLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvLocation == null) {
				break missingId;
			}

			id = ViewIds.tv_reload;
			TextView tvReload = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvReload == null) {
				break missingId;
			}

			id = ViewIds.tv_show_btn;
			TextView tvShowBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvShowBtn == null) {
				break missingId;
			}

			id = ViewIds.tv_slogan;
			TextView tvSlogan = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvSlogan == null) {
				break missingId;
			}

			id = ViewIds.tv_style_hint;
			TextView tvStyleHint = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvStyleHint == null) {
				break missingId;
			}

			id = ViewIds.tv_traveler_attention;
			TextView tvTravelerAttention = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvTravelerAttention == null) {
				break missingId;
			}

			id = ViewIds.tv_traveler_hint;
			TextView tvTravelerHint = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvTravelerHint == null) {
				break missingId;
			}

			id = ViewIds.tv_traveler_title;
			TextView tvTravelerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvTravelerTitle == null) {
				break missingId;
			}

			id = ViewIds.view_adult_line;
			View viewAdultLine = ViewBindings.findChildViewById(rootView, id);
			if (viewAdultLine == null) {
				break missingId;
			}

			id = ViewIds.view_child_line;
			View viewChildLine = ViewBindings.findChildViewById(rootView, id);
			if (viewChildLine == null) {
				break missingId;
			}

			// Reached only when every lookup above returned non-null. The cast of rootView is the
			// one step not guarded by a null check, and it throws ClassCastException if the root
			// is not a ConstraintLayout.
			return new ClItineraryAssistantActivityBinding((ConstraintLayout) rootView, appBarLayout,
					back, calendarLayout, clyDate, contentLayout, emptyImg, emptyMsgText, etDate,
					groupArrivalTimeHint, groupBothDestination, groupContent, groupDate,
					groupDateHint, groupHotelStyle, groupTravelerAttention, headText, ivAdultPlus,
					ivAdultSub, ivArrivalTimeHint, ivChildPlus, ivChildQuestion, ivChildSub,
					ivDate, ivDateHint, ivTravelerAttention, layerDate, layerTraveler,
					lltChangeAdultNum, lltChangeChildNum, loadingEmptyLayout, placeholderDate,
					rvArrivalTime, rvDestination, rvHotelStyle, segProgress, selectionLayout,
					statusBarSpace, topBarLayout, tvAdult, tvAdultHint, tvAdultNum,
					tvArrivalTimeHint, tvArrivalTimeTitle, tvChild, tvChildHint, tvChildNum,
					tvDateHint, tvDateTitle, tvHotelStyle, tvLocation, tvReload, tvShowBtn, tvSlogan,
					tvStyleHint, tvTravelerAttention, tvTravelerHint, tvTravelerTitle, viewAdultLine,
					viewChildLine);
		}
		// Worked case: if appbar_layout and back are found but calendarLayout is not, the break
		// leaves id at ViewIds.calendarLayout. getResourceName then turns that int into a full
		// name of the form package:type/entry for the message.
		String missingId = rootView.getResources().getResourceName(id);
		// Throwing rather than returning null means no caller ever gets a partly filled binding,
		// and the message names only the first missing view, even if several are absent.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
