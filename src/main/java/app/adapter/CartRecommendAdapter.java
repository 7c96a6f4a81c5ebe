/*
 * Binds a list of CartRecommand entries to list rows, each showing an image, a title, an optional
 * price with prefix and suffix labels, and a buy label. The constructor keeps the caller's list
 * and gets an inflater from the context. getView either reuses a recycled row through the
 * RecommendViewHolder kept in its tag or inflates a new one. It then rewrites every field that
 * varies, so no value from an earlier position stays on screen.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlator.changlong.entity.cart.CartRecommand;
import com.zenlator.changlong.utils.GlideImageLoader;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

/**
 * 购物车 商品推荐
 */

public class CartRecommendAdapter extends BaseAdapter {


    private LayoutInflater inflater;
    private List<CartRecommand> items;
    private Context context;


    public CartRecommendAdapter(Context context,List<CartRecommand> items){
        this.context=context;
        this.items=items;
        inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        // The list passed to the constructor is read on each call, so changes made to that same
        // list show up on the next layout pass.
        return items.size();

    }

    @Override
    public CartRecommand getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecommendViewHolder viewHolder;
        View contentView;

        // A null convertView means there is no recycled row. One is inflated, its child views are
        // looked up once and stored in the holder tag. Otherwise the holder is taken back from the
        // tag.
        if(convertView==null){
            viewHolder=new RecommendViewHolder();
            contentView=inflater.inflate(ResourceLayouts.item_shopping_cart_recommend_layout, null,false);
            viewHolder.image=(ImageView) contentView.findViewById(ViewIds.img);
            viewHolder.titleText=(TextView) contentView.findViewById(ViewIds.title_text);
            viewHolder.text=(TextView) contentView.findViewById(ViewIds.text);
            viewHolder.prefixText=(TextView) contentView.findViewById(ViewIds.tv_prefix);
            viewHolder. priceText=(TextView) contentView.findViewById(ViewIds.pice_text);
            viewHolder.suffixText=(TextView) contentView.findViewById(ViewIds.tv_suffix);
            viewHolder.buyText=(TextView) contentView.findViewById(ViewIds.tv_buy);
            contentView.setTag(viewHolder);
        }else{
            contentView=convertView;
            viewHolder=(RecommendViewHolder) contentView.getTag();
        }

        CartRecommand item=getItem(position);
        // Only a price above zero is shown, together with its prefix and suffix labels. For zero
        // or less, the text is cleared and both labels become GONE. For example, 0 hides them,
        // while 25 sets the price text to the string form of 25 and shows both labels.
        if(item.getMinimumPrice()>0){

            viewHolder.priceText.setText(item.getMinimumPrice()+"");
            viewHolder.prefixText.setVisibility(View.VISIBLE);
            viewHolder.suffixText.setVisibility(View.VISIBLE);
        }else{
            viewHolder.priceText.setText("");
            viewHolder.prefixText.setVisibility(View.GONE);
            viewHolder.suffixText.setVisibility(View.GONE);
        }


        // The extra text line is cleared and hidden for every row, whatever the item holds.
        viewHolder.text.setText("");
        viewHolder.text.setVisibility(View.GONE);
        viewHolder.titleText.setText(item.getBranchName());
        // The same loading drawable is passed for both placeholder arguments while the item's
        // image URL is loaded into the row's ImageView.
        GlideImageLoader.loadWithPlaceholders(context,item.getImageUrl(),viewHolder.image,DrawableIds.loading_default,DrawableIds.loading_default);

        return contentView;

    }


    /**
     * Holds the row's child views so getView reaches them by field instead of repeating
     * findViewById. buyText is looked up at inflation but is not written in getView.
     */
    class RecommendViewHolder {
        public TextView prefixText;
        public TextView suffixText;
        public TextView titleText;
        public ImageView image;
        public TextView text;
        public TextView priceText;
        public TextView buyText;
    }
}
