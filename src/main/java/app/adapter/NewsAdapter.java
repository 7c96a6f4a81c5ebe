/*
 * Binds news entries into recycled rows with image, title, update time and tags. displayMode is
 * fixed at construction and picks the row style. A value of 1 gives rounded cards with top spacing
 * and no divider. Any other value gives flat rows with a divider under every row but the last.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.entity.CLSiteRotateNewsEntity;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends BaseAdapter {

    private Context context;
    /**
     * Public and replaced wholesale by setItems; the list is held by reference.
     */
    public List items;
    private LayoutInflater inflater;

    /**
     * 显示模式
     */
    private int displayMode;

    public NewsAdapter(Context context, List items,int displaymode) {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.displayMode = displaymode;
    }

    /**
     * Swaps in a new list reference and redraws; the old list is neither cleared nor copied.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Cached per inflated row in the view's tag.
     */
    class NewsViewHolder {

        private ImageView image;
        private TextView title;
        private TextView time;
        private TagFlowLayout tagLayout;
        private View bottomView;
        private ConstraintLayout container;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CLSiteRotateNewsEntity entity = getItem(position);

        NewsViewHolder h;
        if (convertView == null) {
            h = new NewsViewHolder();
            View view = inflater.inflate(ResourceLayouts.item_chosen_list_new, null, false);
            h.image = (ImageView) view.findViewById(ViewIds.img);
            h.title = (TextView) view.findViewById(ViewIds.title_text);
            h.time = (TextView) view.findViewById(ViewIds.time_text);
            h.tagLayout = (TagFlowLayout) view.findViewById(ViewIds.tag_layout);
            h.bottomView = view.findViewById(ViewIds.bottom_view);
            h.container = view.findViewById(ViewIds.cltLayout);
            view.setTag(h);
            convertView = view;
        } else {
            h = (NewsViewHolder) convertView.getTag();
        }

        // Both branches set background and padding, so a reused view gets the same style as a new
        // one. The 16dp top padding is converted to pixels with the application context.
        if (displayMode == 1) {// 去掉下划线,整体有padding效果
            h.bottomView.setVisibility(View.GONE);
            h.container.setBackgroundResource(DrawableIds.shape_radius_10_white_bg);
            convertView.setPadding(0, ScreenUtil.dpToPx(ChimelongApp.appContext,16), 0, 0);
        } else {
            h.container.setBackgroundResource(DrawableIds.shape_white_bg);
            convertView.setPadding(0, 0, 0, 0);
            // The divider is hidden only on the last row, e.g. position 4 when there are 5 items.
            // It is shown again otherwise because rows are recycled.
            if (position + 1 == getCount()) {
                h.bottomView.setVisibility(View.GONE);
            } else {
                h.bottomView.setVisibility(View.VISIBLE);
            }
        }

        // Images load through Glide with a loading placeholder and an error drawable.
        GlideImageLoader.loadWithPlaceholders(context, entity.getHeadImage(), h.image, DrawableIds.loading_default, DrawableIds.loading_error_default);
        h.title.setText(entity.getName());

        h.time.setText(entity.getUpdateTime());
        // Tags are copied into a fresh list so a null tag list counts as empty. A new tag adapter,
        // sized to the tag count, is built on each bind, and the flow layout is hidden when there
        // are no tags.
        List rltagList = new ArrayList<>();
        if (entity.getPostTags() != null) {
            rltagList.addAll(entity.getPostTags());
        }
        if (rltagList.size() > 0) {
            TravelsTagFlowAdapter tagAdapter = new TravelsTagFlowAdapter(rltagList, context, rltagList.size());
            h.tagLayout.setAdapter(tagAdapter);
            h.tagLayout.setVisibility(View.VISIBLE);
        } else {
            h.tagLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Casts the raw element; any other type throws ClassCastException.
     */
    @Override
    public CLSiteRotateNewsEntity getItem(int position) {
        return (CLSiteRotateNewsEntity) items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
