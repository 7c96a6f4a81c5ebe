/*
 * Binds a list of ChimelongTelphoneEntity items into rows inflated from a layout the caller
 * chooses, each row showing a title and a phone number. Views are found once per fresh row and
 * cached in a PhoneHolder tag. Tapping a number passes it to the optional OnPhoneClickListener.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongTelphoneEntity;

import app.res.ViewIds;

import java.util.List;

public class PhoneListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Activity activity;
    public List phones;
    private OnPhoneClickListener listener;
    private int layoutRes;

    public interface OnPhoneClickListener {
        void onPhoneClick(String phone);
    }

    public PhoneListAdapter(Activity activity,
                            List phoneList,
                            int layoutRes,
                            OnPhoneClickListener listener) {
        this.activity = activity;
        this.phones = phoneList;
        this.listener = listener;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.layoutRes = layoutRes;
    }

    @Override
    public int getCount() {
        return this.phones.size();
    }

    @Override
    public ChimelongTelphoneEntity getItem(int position) {
        return (ChimelongTelphoneEntity) this.phones.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // The new holder is used only for a freshly inflated row; a recycled row replaces it with
        // the holder from its tag.
        PhoneHolder holder = new PhoneHolder();
        final ChimelongTelphoneEntity entity = this.getItem(position);
        if (view == null) {
            // Inflated with no parent, so the layout root gets no layout params from the list.
            view = this.inflater.inflate(this.layoutRes, null, false);
            holder.titleText = (TextView) view.findViewById(ViewIds.msg_title);
            holder.phoneText = (TextView) view.findViewById(ViewIds.msg_no);
            view.setTag(holder);
        } else {
            holder = (PhoneHolder) view.getTag();
        }
        // The title is followed by a full-width colon.
        holder.titleText.setText(entity.getTitle() + "：");
        holder.phoneText.setText(entity.getPhoneNumber());
        // The click passes the number string rather than the entity, and does nothing when no
        // listener was given.
        holder.phoneText.setOnClickListener(v -> {
            if (PhoneListAdapter.this.listener != null) {
                PhoneListAdapter.this.listener.onPhoneClick(entity.getPhoneNumber());
            }
        });
        return view;
    }

    class PhoneHolder {
        public TextView titleText, phoneText;
    }


}
