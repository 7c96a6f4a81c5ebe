/*
 * Supplies one TextView per notice to the flipper. It reuses a recycled TextView and fully
 * restyles it on each bind. Positions serve as item ids, and taps go to the optional listener.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Notices for an AdapterViewFlipper: one line of text each (a String or styled text), cut off
 * with an ellipsis. A tap reports the position of the notice.
 */
public class NoticeFlipperAdapter extends BaseAdapter {

    public interface NoticeClickListener {
        void onNoticeClick(int position);
    }

    private final Context context;
    private final List<? extends CharSequence> items;
    private final NoticeClickListener listener;

    public NoticeFlipperAdapter(Context context, List<? extends CharSequence> items, NoticeClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the host never asks getItem or getView for any position.
        return items == null ? 0 : items.size();
    }

    @Override
    public CharSequence getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled view that is not a TextView is dropped. A recycled TextView gets every
        // attribute set again below, so no earlier row's styling survives.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(0xFF333333);
        textView.setText(getItem(position));
        // The listener is replaced on every bind, so a recycled view reports its current position
        // rather than its first one.
        textView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNoticeClick(position);
            }
        });
        return textView;
    }
}
