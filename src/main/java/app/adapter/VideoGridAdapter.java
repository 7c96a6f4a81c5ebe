/*
 * Shows video entries in a grid, each cell with a cover image loaded through Glide and a title,
 * plus a footer view shown only on the last cell. Cells follow the view-holder pattern, so the
 * footer visibility is reset on every bind to keep recycled cells correct.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongVideoEntity;
import com.zenlator.changlong.utils.GlideImageLoader;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class VideoGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List items;

    public VideoGridAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ChimelongVideoEntity getItem(int position) {
        return (ChimelongVideoEntity) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A holder is created on every call but is replaced by the tagged one when a view is
        // recycled, so only fresh views use it.
        ViewHolder holder = new ViewHolder();
        ChimelongVideoEntity entity = (ChimelongVideoEntity) items.get(position);
        if(convertView == null){
            // Fresh cells look up four child views, including the footer, and store the holder as
            // the tag.
            convertView = inflater.inflate(ResourceLayouts.item_wonderful_videos,null,false);
            holder.frameImage = (ImageView) convertView.findViewById(ViewIds.videos_frame_img);
            holder.videoImage = (ImageView) convertView.findViewById(ViewIds.videos_img);
            holder.infoText = (TextView) convertView.findViewById(ViewIds.videos_info);
            holder.footer = convertView.findViewById(ViewIds.footer);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        GlideImageLoader.loadSimple(context, entity.getImg_url(),holder.videoImage);
        holder.infoText.setText(entity.getTitle());
        // Only the last position shows the footer; with 5 items, position 4 shows it and positions
        // 0 to 3 hide it.
        if(items.size()-1 == position){
            holder.footer.setVisibility(View.VISIBLE);
        }else{
            holder.footer.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder{
        public ImageView frameImage;
        public ImageView videoImage;
        public TextView infoText;
        public View footer;
    }
}
