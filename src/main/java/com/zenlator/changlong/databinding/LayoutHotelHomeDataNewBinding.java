/*
 * Wraps an inflated layout whose root is a LinearLayout and exposes 28 of its views as public
 * final fields. The static bind method takes the root view and looks up 27 descendants by id, one
 * after another, casting each one to its declared widget type. At the first id that yields null,
 * it stops and throws a NullPointerException that names that id. When every lookup succeeds, bind
 * hands all the views by position to the private constructor, which stores each one once. The root
 * itself fills both rootLayout and container. Because bind is the only way to get an instance,
 * every field of an existing object refers to a view that was found.
 */
package com.zenlator.changlong.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zenlator.changlong.appwidget.ChimelongHotelRoomLinerLayout;
import com.zenlator.changlong.appwidget.ChimelongListView;
import com.zenlator.changlong.appwidget.RichHtmlWebView;
import com.zenlator.changlong.appwidget.circular.CircularProgressBar;

import app.res.ViewIds;

public final class LayoutHotelHomeDataNewBinding
{
    /**
     * Holds the root view that bind received, cast to LinearLayout; it is private and set once in
     * the constructor.
     */
    private final LinearLayout rootLayout;
    public final TextView checkInText;
    public final TextView checkOutText;
    public final ChimelongListView cleanRoomList;
    /**
     * Receives the root view itself rather than a looked-up child, because bind passes its root
     * LinearLayout in this slot as well. As a result, container and rootLayout point to the same
     * object.
     */
    public final LinearLayout container;
    /**
     * This is the first field filled from a looked-up child after the root. From here on, bind's
     * local names run one number behind the constructor's parameter names: bind's linearLayout2
     * arrives here as the parameter linearLayout3, because bind spends the name linearLayout on
     * the root.
     */
    public final LinearLayout dateSelectLayout;
    public final ImageView emptyImg;
    public final TextView emptyText;
    public final TextView endDate;
    public final ConstraintLayout endDateSelectLayout;
    public final LinearLayout hotelDateSelectLayout;
    public final LinearLayout hotelLabelLayout;
    public final LinearLayout hotelListMoreLayout;
    public final TextView hotelListMoreText;
    public final RelativeLayout hotelRoomHint;
    public final RelativeLayout hotelRoomLayout;
    public final ChimelongHotelRoomLinerLayout hotelRoomList;
    public final TextView hotelSelectText;
    public final RecyclerView hotelTagRecyclerView;
    public final LinearLayout innerSelectLayout;
    public final CircularProgressBar loading;
    public final RichHtmlWebView richHtml;
    public final TextView scenicHintText;
    public final ImageView showCalendar;
    public final TextView startDate;
    public final LinearLayout startDateSelectLayout;
    public final LinearLayout tagSelectedLayout;
    public final TextView totalDay;
    /**
     * Typed as a plain View because bind stores the result of its last lookup without any cast, so
     * a widget of any class that has that id is accepted.
     */
    public final View viewVerticalLine;

    /**
     * The constructor is private, so bind is the only way to create an instance. Its 29 parameters
     * are positional, and many share a type (nine TextViews and nine LinearLayouts). Swapping two
     * arguments of one type in the call from bind would still compile but would wire the wrong
     * view to a field, so parameter order here and argument order in bind must change together.
     */
    private LayoutHotelHomeDataNewBinding(LinearLayout linearLayout, TextView textView, TextView textView2,
            ChimelongListView chimelongListView, LinearLayout linearLayout2, LinearLayout linearLayout3,
            ImageView imageView, TextView textView3, TextView textView4, ConstraintLayout constraintLayout,
            LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, TextView textView5,
            RelativeLayout relativeLayout, RelativeLayout relativeLayout2,
            ChimelongHotelRoomLinerLayout chimelongHotelRoomLinerLayout, TextView textView6, RecyclerView recyclerView,
            LinearLayout linearLayout7, CircularProgressBar circularProgressBar, RichHtmlWebView richHtmlWebView,
            TextView textView7, ImageView imageView2, TextView textView8, LinearLayout linearLayout8,
            LinearLayout linearLayout9, TextView textView9, View view) {
        this.rootLayout = linearLayout;
        this.checkInText = textView;
        this.checkOutText = textView2;
        this.cleanRoomList = chimelongListView;
        this.container = linearLayout2;
        this.dateSelectLayout = linearLayout3;
        this.emptyImg = imageView;
        this.emptyText = textView3;
        this.endDate = textView4;
        this.endDateSelectLayout = constraintLayout;
        this.hotelDateSelectLayout = linearLayout4;
        this.hotelLabelLayout = linearLayout5;
        this.hotelListMoreLayout = linearLayout6;
        this.hotelListMoreText = textView5;
        this.hotelRoomHint = relativeLayout;
        this.hotelRoomLayout = relativeLayout2;
        this.hotelRoomList = chimelongHotelRoomLinerLayout;
        this.hotelSelectText = textView6;
        this.hotelTagRecyclerView = recyclerView;
        this.innerSelectLayout = linearLayout7;
        this.loading = circularProgressBar;
        this.richHtml = richHtmlWebView;
        this.scenicHintText = textView7;
        this.showCalendar = imageView2;
        this.startDate = textView8;
        this.startDateSelectLayout = linearLayout8;
        this.tagSelectedLayout = linearLayout9;
        this.totalDay = textView9;
        this.viewVerticalLine = view;
    }

    /**
     * Builds a new binding from a root that is already inflated; no static state is kept, so each
     * call returns a fresh object. Each lookup is nested inside the previous one's null check. The
     * lookups therefore run in a fixed order, and the first missing id ends the search without any
     * later id being checked.
     */
    public static LayoutHotelHomeDataNewBinding bind(View view) {
        // i holds the id of the lookup in progress and is reassigned just before each lookup. When
        // a null check fails, control falls through to the throw at the end, and i then names
        // exactly the view that was not found.
        int i = ViewIds.check_in_text;
        // findChildViewById searches the root's descendants and returns null when none has the id.
        // A view that exists but has another class makes this cast throw ClassCastException
        // instead of reaching the NullPointerException below.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = ViewIds.check_out_text;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                i = ViewIds.clean_room_listview;
                ChimelongListView chimelongListView = (ChimelongListView) ViewBindings.findChildViewById(view, i);
                if (chimelongListView != null) {
                    // The root needs no lookup and is cast only after the first three children are
                    // found. So a missing check_in_text, check_out_text or clean_room_listview is
                    // reported before a root that is not a LinearLayout would raise
                    // ClassCastException.
                    LinearLayout linearLayout = (LinearLayout) view;
                    i = ViewIds.date_select_layout;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (linearLayout2 != null) {
                        i = ViewIds.empty_img;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView != null) {
                            i = ViewIds.empty_text;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView3 != null) {
                                i = ViewIds.end_date;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView4 != null) {
                                    i = ViewIds.end_date_select_layout;
                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                    if (constraintLayout != null) {
                                        i = ViewIds.hotel_date_select_layout;
                                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                        if (linearLayout3 != null) {
                                            i = ViewIds.hotel_label_layout;
                                            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                            if (linearLayout4 != null) {
                                                i = ViewIds.hotel_list_more_layout;
                                                LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                if (linearLayout5 != null) {
                                                    i = ViewIds.hotel_list_more_text;
                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                                    if (textView5 != null) {
                                                        i = ViewIds.hotel_room_hint;
                                                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                                        if (relativeLayout != null) {
                                                            i = ViewIds.hotel_room_layout;
                                                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                                            if (relativeLayout2 != null) {
                                                                i = ViewIds.hotel_room_list;
                                                                ChimelongHotelRoomLinerLayout chimelongHotelRoomLinerLayout = (ChimelongHotelRoomLinerLayout) ViewBindings.findChildViewById(view, i);
                                                                if (chimelongHotelRoomLinerLayout != null) {
                                                                    i = ViewIds.hotel_select_text;
                                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                    if (textView6 != null) {
                                                                        i = ViewIds.hotel_tag_recyclerview;
                                                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                                                        if (recyclerView != null) {
                                                                            i = ViewIds.inner_select_layout;
                                                                            LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                            if (linearLayout6 != null) {
                                                                                i = ViewIds.loading;
                                                                                CircularProgressBar circularProgressBar = (CircularProgressBar) ViewBindings.findChildViewById(view, i);
                                                                                if (circularProgressBar != null) {
                                                                                    i = ViewIds.rich_html;
                                                                                    RichHtmlWebView richHtmlWebView = (RichHtmlWebView) ViewBindings.findChildViewById(view, i);
                                                                                    if (richHtmlWebView != null) {
                                                                                        i = ViewIds.scenic_hint_text;
                                                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                        if (textView7 != null) {
                                                                                            i = ViewIds.show_calendar;
                                                                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                                            if (imageView2 != null) {
                                                                                                i = ViewIds.start_date;
                                                                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                if (textView8 != null) {
                                                                                                    i = ViewIds.start_date_select_layout;
                                                                                                    LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                    if (linearLayout7 != null) {
                                                                                                        i = ViewIds.tag_selected_layout;
                                                                                                        LinearLayout linearLayout8 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                        if (linearLayout8 != null) {
                                                                                                            i = ViewIds.total_day;
                                                                                                            TextView textView9 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                            if (textView9 != null) {
                                                                                                                i = ViewIds.view_vertical_line;
                                                                                                                // There is no cast here, so this last lookup can
                                                                                                                // fail only on null and never on type.
                                                                                                                View findRequiredView = ViewBindings.findChildViewById(view, i);
                                                                                                                if (findRequiredView != null) {
                                                                                                                    // Arguments follow constructor order. The root
                                                                                                                    // appears twice, first as rootLayout and then as
                                                                                                                    // container; after that, each found view is passed
                                                                                                                    // in the order it was looked up, ending with the
                                                                                                                    // uncast vertical-line view.
                                                                                                                    return new LayoutHotelHomeDataNewBinding(linearLayout, textView, textView2, chimelongListView, linearLayout, linearLayout2, imageView, textView3, textView4, constraintLayout, linearLayout3, linearLayout4, linearLayout5, textView5, relativeLayout, relativeLayout2, chimelongHotelRoomLinerLayout, textView6, recyclerView, linearLayout6, circularProgressBar, richHtmlWebView, textView7, imageView2, textView8, linearLayout7, linearLayout8, textView9, findRequiredView);
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if the layout lacks empty_img,
        // the first four lookups succeed and i is set to empty_img. The fifth lookup then returns
        // null, every enclosing if is skipped, and the message ends with the resource name of
        // empty_img.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
