/*
 * Fills the VIP center menu grid, one cell per icon entry, each with a title and an image looked
 * up by name. The image field holds a resource name, which is resolved to a mipmap id in the app's
 * own package on each bind.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongVIPCenterEntity;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

@SuppressWarnings({ "WeakerAccess", "unchecked" })
public class VipMenuAdapter extends BaseAdapter {
    private Context context;
    // Every element must be a ChimelongVIPCenterEntity.Icon, and getImg must give a plain mipmap
    // resource name.
    public List icons;
    private LayoutInflater inflater;

    public VipMenuAdapter(Context context, List icons) {
        this.context = context;
        this.icons = icons;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return icons.size();
    }

    @Override
    public ChimelongVIPCenterEntity.Icon getItem(int position) {
        return (ChimelongVIPCenterEntity.Icon) icons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder is created on every call but kept only when a view is inflated; for a
        // recycled view it is replaced by the one stored in the tag.
        MenuViewHolder holder = new MenuViewHolder();
        ChimelongVIPCenterEntity.Icon icon = (ChimelongVIPCenterEntity.Icon) icons
                .get(position);

        if (convertView == null) {
            convertView = inflater.inflate(ResourceLayouts.item_vip_center_menu_grid, null, false);
            convertView.setTag(holder);

            holder.iconImage = (ImageView) convertView.findViewById(ViewIds.menu_img);
            holder.titleText = (TextView) convertView.findViewById(ViewIds.menu_text);
        } else {
            holder = (MenuViewHolder) convertView.getTag();
        }

        holder.titleText.setText(icon.getTitle());
        // getIdentifier searches by name at runtime and returns 0 when no mipmap of that name
        // exists.
        int resId = context.getResources().getIdentifier(icon.getImg(), "mipmap",
                context.getPackageName());
        holder.iconImage.setImageResource(resId);

        return convertView;
    }

    class MenuViewHolder {
        public ImageView iconImage;
        public TextView titleText;
    }
}
