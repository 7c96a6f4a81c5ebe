/*
 * Lists travellers on an order detail screen, one freshly inflated row per traveller. Each row
 * shows up to three labelled fields (name, ID number and serial number), and each pair is hidden
 * when its value is empty. A check image in each row has a visibility fixed for the whole adapter
 * at construction. It switches between selected and normal drawables from each entity's select
 * flag, and getTravellers exposes the same list object so callers can read those flags.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlator.changlong.entity.CLLiveInfoEntity;
import com.zenlator.changlong.utils.StringUtils;

import app.res.DrawableIds2;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class TravellerAdapter extends BaseAdapter {
    private List travellers;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Holds a View visibility constant such as View.VISIBLE or View.GONE, applied unchanged to
     * every row's check image.
     */
    private int visibility;

    public TravellerAdapter(Context context, List travellers,int visibility) {
        this.context = context;
        this.travellers = travellers;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.visibility = visibility;
    }

    @Override
    public int getCount() {
        return travellers.size();
    }

    @Override
    public CLLiveInfoEntity getItem(int position) {
        return (CLLiveInfoEntity) travellers.get(position);
    }

    public List getTravellers() {
        return travellers;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CLLiveInfoEntity entity = getItem(position);
        // convertView is ignored and a new row is inflated every time, so no state from a recycled
        // row needs resetting.
        View layout = inflater.inflate(ResourceLayouts.item_order_detail_traveller_layout1,null,false);
        TextView nameText = (TextView) layout.findViewById(ViewIds.name_text);
        TextView nameTitleText = (TextView) layout.findViewById(ViewIds.name_text_title);
        TextView idNoText = (TextView) layout.findViewById(ViewIds.id_no_text);
        TextView idNoTitleText = (TextView) layout.findViewById(ViewIds.id_no_text_title);
        TextView serialNoText = (TextView) layout.findViewById(ViewIds.serial_no_text);
        TextView serialNoTitleText = (TextView) layout.findViewById(ViewIds.serial_no_text_title);

        ImageView checkImg = (ImageView) layout.findViewById(ViewIds.check_img);
        checkImg.setVisibility(this.visibility);
        String master_name = entity.getMaster_name();
        String masterNameTitle = entity.getMasterNameTitle();
        String master_no = entity.getMaster_no();
        String masterNoTitle = entity.getMasterNoTitle();
        // Title and value are shown or hidden together, keyed on the value alone, so a non-empty
        // name with an empty title still shows the title view.
        if(StringUtils.isNotEmpty(master_name)){
            nameTitleText.setText(masterNameTitle);
            nameTitleText.setVisibility(View.VISIBLE);
            nameText.setText(master_name);
            nameText.setVisibility(View.VISIBLE);
        }else{
            nameTitleText.setVisibility(View.GONE);
            nameText.setVisibility(View.GONE);
        }

        if(StringUtils.isNotEmpty(master_no)){
            idNoTitleText.setText(masterNoTitle);
            idNoTitleText.setVisibility(View.VISIBLE);
            idNoText.setText(master_no);
            idNoText.setVisibility(View.VISIBLE);
        }else{
            idNoText.setVisibility(View.GONE);
            idNoTitleText.setVisibility(View.GONE);
        }

        // The serial number follows the same pattern, with its title taken from serial_no_title.
        if(StringUtils.isNotEmpty(entity.getSerial_no())){
            serialNoTitleText.setText(entity.getSerial_no_title());
            serialNoTitleText.setVisibility(View.VISIBLE);
            serialNoText.setVisibility(View.VISIBLE);
            serialNoText.setText(entity.getSerial_no());
        }else{
            serialNoText.setVisibility(View.GONE);
            serialNoTitleText.setVisibility(View.GONE);
        }

        // The drawable is set even when the check image is hidden by the visibility setting.
        if(entity.isSelect()){
            checkImg.setImageResource(DrawableIds2.icon_cart_item_image_select);
        }else{
            checkImg.setImageResource(DrawableIds2.icon_cart_item_image_normal);
        }
        return layout;
    }
}
