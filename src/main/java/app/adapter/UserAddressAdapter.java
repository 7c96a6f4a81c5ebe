/*
 * Lists a user's saved addresses in one of two modes, fixed at construction. In edit mode each row
 * shows edit, delete and set-default controls and reports taps by position to the registered
 * AddressActionListener. In the other mode each row shows a selection radio driven by the entry's
 * selected flag, and the default address gets a marker prefix. Rows are recycled through a view
 * holder, and every click handler is rebound on each call so it carries the row's current position
 * and entry.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongUserAddressEntity;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

@SuppressWarnings({ "WeakerAccess", "unchecked" })
public class UserAddressAdapter extends BaseAdapter {
    private Context context;
    public List addresses;
    private LayoutInflater inflater2;
    // Fixed for the adapter's lifetime because no setter changes it, so switching modes needs a
    // new adapter.
    private boolean editMode;
    // Read at tap time, so a listener set after the rows are drawn still receives their taps.
    private AddressActionListener actionListener;

    public UserAddressAdapter(Context context, List addresses, boolean editMode) {
        this.context = context;
        this.addresses = addresses;
        this.editMode = editMode;
        inflater2 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public ChimelongUserAddressEntity getItem(int position) {
        return (ChimelongUserAddressEntity) addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AddressViewHolder holder;
        // Declared final so the click handlers can read the entry's default flag at tap time.
        final ChimelongUserAddressEntity address = (ChimelongUserAddressEntity) addresses
                .get(position);

        if (convertView == null) {
            holder = new AddressViewHolder();
            convertView = inflater2.inflate(ResourceLayouts.item_user_address_list, null, false);
            convertView.setTag(holder);
            holder.editLayout = (RelativeLayout) convertView
                    .findViewById(ViewIds.address_edit_layout);
            holder.deleteButton = (Button) convertView.findViewById(ViewIds.del_address);
            holder.editButton = (Button) convertView.findViewById(ViewIds.edit_address);
            holder.defaultLayout = (RelativeLayout) convertView
                    .findViewById(ViewIds.setting_default_layout);
            holder.addressText = (TextView) convertView.findViewById(ViewIds.user_address);
            holder.mobileText = (TextView) convertView.findViewById(ViewIds.user_mobile);
            holder.nameText = (TextView) convertView.findViewById(ViewIds.user_name);
            holder.selectImage = (ImageView) convertView.findViewById(ViewIds.is_select_img);
            holder.defaultImage = (ImageView) convertView.findViewById(ViewIds.default_img);
            holder.defaultText = (TextView) convertView.findViewById(ViewIds.default_text);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }

        holder.nameText.setText(address.getName());
        holder.mobileText.setText(address.getMobile());
        // Province, city and street are joined with no separator.
        holder.addressText.setText(address.getProvince() + address.getCity() + address.getAddress());

        if (editMode) {
            holder.editLayout.setVisibility(View.VISIBLE);
            holder.selectImage.setVisibility(View.GONE);

            // Only 1 counts as default; any other value shows the not-default icon and label.
            if (address.getIs_default() == 1) {
                holder.defaultImage.setImageResource(DrawableIds.radio_icon_pass);
                holder.defaultText.setText("默认地址");
                holder.defaultText.setTextColor(context.getResources().getColor(
                        ColorRes.orange_color));
            } else {
                holder.defaultImage.setImageResource(DrawableIds.radio_icon);
                holder.defaultText.setText("设为默认");
                holder.defaultText.setTextColor(context.getResources().getColor(
                        ColorRes.gray_color));
            }
            // Set-default is reported only for entries whose flag is exactly 0, so tapping the
            // current default does nothing.
            holder.defaultLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null && address.getIs_default() == 0) {
                        actionListener.onSetDefault(position);
                    }
                }
            });

            // Edit and delete report the row position, not the entry, so the listener must read
            // the same list this adapter shows.
            holder.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onEdit(position);
                    }
                }
            });

            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onDelete(position);
                    }
                }
            });
        } else {
            // Read mode hides the edit controls and uses the radio to show which address is
            // selected.
            holder.editLayout.setVisibility(View.GONE);
            holder.selectImage.setVisibility(View.VISIBLE);

            if (address.isSelected()) {
                holder.selectImage.setImageResource(DrawableIds.radio_icon_pass);
            } else {
                holder.selectImage.setImageResource(DrawableIds.radio_icon);
            }
            // For the default entry, the plain address text set above is replaced by HTML that
            // puts a colored marker before the same province, city and street.
            if (address.getIs_default() == 1) {
                String remark_address = "<font color='#f45635'>[默认地址]</font><font color= '#FF000000'>"
                        + address.getProvince()
                        + address.getCity()
                        + address.getAddress()
                        + "</font>";
                holder.addressText.setText(StringUtils.fromHtml(remark_address));
            }
        }
        return convertView;
    }

    class AddressViewHolder {
        public RelativeLayout editLayout, defaultLayout;
        public Button deleteButton, editButton;
        public TextView nameText, addressText, mobileText, defaultText;
        public ImageView selectImage, defaultImage;
    }

    // Callbacks receive the row position; edit and delete fire on every tap, set-default only for
    // non-default entries.
    public interface AddressActionListener {
        void onEdit(int position);

        void onDelete(int position);

        void onSetDefault(int position);
    }

    // Until this is called, or after null is passed, all edit-mode taps are ignored.
    public void setActionListener(AddressActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
