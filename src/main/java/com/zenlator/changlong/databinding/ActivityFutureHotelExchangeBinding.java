/*
 * Binds the exchange screen layout to typed references for its exchange button, SMS controls and
 * text views. The inflate overloads build the tree from
 * ResourceLayouts.activity_future_hotel_exchange and hand it to bind. bind resolves each child by
 * ID and casts the root to LinearLayout. A missing child ends binding with a NullPointerException
 * that names the first absent ID.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class ActivityFutureHotelExchangeBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnExchange;

    @NonNull
    public final TextView btnSendSms;

    @NonNull
    public final EditText smsCodeEdit;

    @NonNull
    public final TextView exchangeCodeText;

    @NonNull
    public final TextView exchangeText;

    @NonNull
    public final TextView exchangeTitle;

    @NonNull
    public final TextView phoneNumberText;

    /**
     * Private, so instances exist only through bind, after every child has been found.
     */
    private ActivityFutureHotelExchangeBinding(@NonNull LinearLayout rootView, @NonNull Button btnExchange,
                                               @NonNull TextView btnSendSms, @NonNull EditText smsCodeEdit, @NonNull TextView exchangeCodeText,
                                               @NonNull TextView exchangeText, @NonNull TextView exchangeTitle,
                                               @NonNull TextView phoneNumberText) {
        this.rootView = rootView;
        this.btnExchange = btnExchange;
        this.btnSendSms = btnSendSms;
        this.smsCodeEdit = smsCodeEdit;
        this.exchangeCodeText = exchangeCodeText;
        this.exchangeText = exchangeText;
        this.exchangeTitle = exchangeTitle;
        this.phoneNumberText = phoneNumberText;
    }

    /**
     * Returns the LinearLayout given to bind. This is the binding's own method and does not walk
     * up to a window root the way View.getRootView does.
     */
    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ActivityFutureHotelExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFutureHotelExchangeBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here, because attachToRoot is false. The inflated
        // view is attached below through addView when the flag is set, and that path needs a
        // non-null parent.
        View root = inflater.inflate(ResourceLayouts.activity_future_hotel_exchange, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves seven children in declaration order. For example, a layout without etSmsCode passes
     * the btnExchange and btnSendSMS checks, then breaks with id equal to ViewIds.etSmsCode, and
     * the message names that ID.
     */
    @NonNull
    public static ActivityFutureHotelExchangeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
        id = ViewIds.btnExchange;
        Button btnExchange = ViewBindings.findChildViewById(rootView, id);
        if (btnExchange == null) {
            break missingId;
        }

        // btnSendSMS is assigned to a TextView, so the view with that ID may be any TextView
        // subclass, including a Button. A view of any other class throws ClassCastException.
        id = ViewIds.btnSendSMS;
        TextView btnSendSms = ViewBindings.findChildViewById(rootView, id);
        if (btnSendSms == null) {
            break missingId;
        }

        id = ViewIds.etSmsCode;
        EditText smsCodeEdit = ViewBindings.findChildViewById(rootView, id);
        if (smsCodeEdit == null) {
            break missingId;
        }

        id = ViewIds.tvExchangeCode;
        TextView exchangeCodeText = ViewBindings.findChildViewById(rootView, id);
        if (exchangeCodeText == null) {
            break missingId;
        }

        id = ViewIds.tvExchangeText;
        TextView exchangeText = ViewBindings.findChildViewById(rootView, id);
        if (exchangeText == null) {
            break missingId;
        }

        id = ViewIds.tvExchangeTitle;
        TextView exchangeTitle = ViewBindings.findChildViewById(rootView, id);
        if (exchangeTitle == null) {
            break missingId;
        }

        id = ViewIds.tvPhoneNumber;
        TextView phoneNumberText = ViewBindings.findChildViewById(rootView, id);
        if (phoneNumberText == null) {
            break missingId;
        }

        // The root is cast only after all children are found. A root that is not a LinearLayout
        // throws ClassCastException rather than the missing-view error.
        return new ActivityFutureHotelExchangeBinding((LinearLayout) rootView, btnExchange, btnSendSms,
                smsCodeEdit, exchangeCodeText, exchangeText, exchangeTitle, phoneNumberText);
        }
        // id still holds the lookup that failed, and getResourceName expands it into a readable
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
