/*
 * Builds recommendation cards as a ViewProvider, inflating a fresh LinearLayout on every call with
 * no view reuse. Each card shows an image, a title, a product type label and a starting price
 * rounded to an integer. setEntities swaps the list reference the adapter reads from.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlator.changlong.entity.RecommendHotelScenicEntity;
import com.zenlator.changlong.utils.ImageLoaderUtils;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class RecommendAdapter extends ViewProvider {
    private List entities;
    private Context context;
    private LayoutInflater inflater;

    public RecommendAdapter(Context c, List list) {
        this.context = c;
        this.entities = list;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return this.entities.size();
    }

    @Override
    public LinearLayout getView(int position) {
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(ResourceLayouts.recommend_group_item, null);
        // A position past the end of the list gets an empty inflated card instead of an exception.
        if(position >= this.entities.size()){
            return linearLayout;
        }

        RecommendHotelScenicEntity entity = (RecommendHotelScenicEntity) entities.get(position);

        ImageView imageView = (ImageView)linearLayout.findViewById(ViewIds.img);
        TextView leftTop = (TextView) linearLayout.findViewById(ViewIds.textView_type);
        TextView title = (TextView) linearLayout.findViewById(ViewIds.text);
        TextView price = (TextView) linearLayout.findViewById(ViewIds.pice_text);
        TextView dis = (TextView) linearLayout.findViewById(ViewIds.dis_text);

        ImageLoaderUtils.getInstance().displayImage(entity.getImg_url(),imageView);
        title.setText(entity.getTitle());

        String pType = entity.getProduct_type_en();
        // Only "hotel" and "scenic" set a label, meaning hotel and ticket in Chinese. Any other
        // type keeps the layout's default text.
        if ("hotel".equals(pType))
            leftTop.setText("酒店");
        else if ("scenic".equals(pType))
            leftTop.setText("门票");

        // Uses init_price when price is blank. The chosen string goes through
        // StringUtils.roundToInteger and sits between a yuan sign and a trailing Chinese "from"
        // suffix.
        if(StringUtils.isBlank(entity.getPrice())){
            price.setText("¥" + StringUtils.roundToInteger(entity.getInit_price()) + "起");
        }else{
            price.setText("¥" + StringUtils.roundToInteger(entity.getPrice()) + "起");
        }

        return linearLayout;

    }

    public RecommendHotelScenicEntity getEntity(int p){
        return (RecommendHotelScenicEntity) entities.get(p);
    }

    /**
     * Nothing here tells a consumer of this provider to redraw.
     */
    public void setEntities(List list){
        entities = list;
    }
}
