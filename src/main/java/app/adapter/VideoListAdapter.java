/*
 * Lists videos with a cover image and a title per row, using a view holder cached in each row's
 * tag to skip repeated inflating and lookups. The video list is a public field; a null list is
 * treated as empty, and item ids are the positions.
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
import com.zenlator.changlong.utils.ImageLoaderUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

/**
 * 奇妙视频列表Adapter
 */
public class VideoListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    public List videos;

    public VideoListAdapter(Context context, List videos) {
        this.context = context;
        this.videos = videos;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list yields a count of 0, so no rows are requested.
        return videos == null ? 0:videos.size();
    }

    @Override
    public ChimelongVideoEntity getItem(int position) {
        return (ChimelongVideoEntity) videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        ChimelongVideoEntity entity = (ChimelongVideoEntity) videos.get(position);
        if(convertView == null){
            convertView = inflater.inflate(ResourceLayouts.item_wonderful_video_list,null,false);
            holder.coverImage = (ImageView) convertView.findViewById(ViewIds.video_img_url);
            holder.titleText = (TextView) convertView.findViewById(ViewIds.video_title);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // The cover is loaded on every bind through the ImageLoaderUtils singleton with its
        // default options, replacing whatever a recycled row showed.
        ImageLoaderUtils.getInstance().displayImage(entity.getImg_url(), holder.coverImage);
        holder.titleText.setText(entity.getTitle());

        return convertView;
    }

    static class ViewHolder {
        public ImageView coverImage;
        public TextView titleText;
    }

}
