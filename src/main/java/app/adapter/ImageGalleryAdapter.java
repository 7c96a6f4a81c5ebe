/*
 * Shows a gallery of images from a list of image entities, with each cell loading the entity's
 * thumbnail URL and showing its info text. Recycled cells keep their looked-up views in an
 * ImageHolder stored as the view tag. The layoutType passed to the constructor decides for the
 * whole adapter whether the info bar is shown.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongImageEntity;
import com.zenlator.changlong.utils.GlideImageLoader;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class ImageGalleryAdapter extends BaseAdapter {
  private LayoutInflater inflater;
  private Context context;
  public List items;
  /**
   * Fixed at construction. Only the value 2 hides the info bar in every cell.
   */
  private int layoutType;

  public ImageGalleryAdapter(Context context, List items, int layoutType) {
    this.context = context;
    this.items = items;
    this.inflater = ((LayoutInflater) context.getSystemService("layout_inflater"));
    this.layoutType = layoutType;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ChimelongImageEntity entity = (ChimelongImageEntity) this.items.get(position);
    // A holder is allocated on every call. When convertView is reused, the tagged holder replaces
    // it and the new one is discarded.
    ImageHolder holder = new ImageHolder();
    if (convertView == null) {
      convertView = this.inflater.inflate(ResourceLayouts.item_image_gallery, null, false);
      holder.image = ((ImageView) convertView.findViewById(ViewIds.img));
      holder.infoText = ((TextView) convertView.findViewById(ViewIds.info_text));
      holder.infoLayout = ((RelativeLayout) convertView.findViewById(ViewIds.img_info));
      convertView.setTag(holder);
    } else {
      holder = (ImageHolder) convertView.getTag();
    }
    holder.infoText.setText(entity.getInfo());
    // Uses the convertView's own context rather than the stored one, and loads the thumbnail URL,
    // not a full image.
    GlideImageLoader.loadScaled(convertView.getContext(), entity.getImg_thumb_url(), holder.image);
    // Visibility is set both ways on every bind, so recycled cells never keep a stale state.
    if (2 == this.layoutType)
      holder.infoLayout.setVisibility(View.GONE);
    else
      holder.infoLayout.setVisibility(View.VISIBLE);
    return convertView;
  }

  @Override
  public ChimelongImageEntity getItem(int position) {
    return (ChimelongImageEntity) this.items.get(position);
  }

  @Override
  public int getCount() {
    return this.items.size();
  }

  @Override
  public long getItemId(int position) {
    // Every position reports id 0.
    return 0L;
  }

  public class ImageHolder {
    public ImageView image;
    public TextView infoText;
    public RelativeLayout infoLayout;

    public ImageHolder() {
    }
  }
}
