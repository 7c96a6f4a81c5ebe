/*
 * Builds one detail card per scenic entry of an order, on top of ListBaseAdapter, which supplies
 * the inflater, context and items used here. createView inflates a fresh card on each call and
 * fills in the image, names, dates, show time, count, price and pickup code. It attaches nested
 * animal child rows when present and wires the image tap to openScenic. openScenic chooses the
 * target screen from the entry's category and product sub-type.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlator.changlong.activity.ChimelongAnimalSingleActivity;
import com.zenlator.changlong.activity.ChimelongYearCardSingleProductActivity;
import com.zenlator.changlong.appwidget.ChimelongOrderConfirmationLinerLayout;
import com.zenlator.changlong.appwidget.SelectableRoundedImageView;
import com.zenlator.changlong.entity.BaseEntity;
import com.zenlator.changlong.entity.ChimelongAnimalChildEntity;
import com.zenlator.changlong.entity.NewOrderScenicEntity;
import com.zenlator.changlong.utils.ImageLoaderUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class ScenicDetailAdapter extends ListBaseAdapter {

    public ScenicDetailAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public View createView(int position) {
        // Each call inflates a new layout with no view recycling, so nothing carries over from
        // earlier cards.
        final NewOrderScenicEntity scenicEntity = (NewOrderScenicEntity) this.items.get(position);
        RelativeLayout scenicLayout = (RelativeLayout) inflater.inflate(ResourceLayouts.new_order_scenic_detail_item, null);
        View topView = scenicLayout.findViewById(ViewIds.top_view);
        // The top view is hidden only on the first card, so the first card has no top view while
        // later ones keep it.
        if(position == 0){
            topView.setVisibility(View.GONE);
        }
        LinearLayout subView = (LinearLayout) scenicLayout.findViewById(ViewIds.scenic_layout);
        SelectableRoundedImageView layoutImage = (SelectableRoundedImageView) scenicLayout.findViewById(ViewIds.layout_img);
        TextView textLabel = (TextView) scenicLayout.findViewById(ViewIds.text);
        TextView subLabel = (TextView) scenicLayout.findViewById(ViewIds.text_lab_1);
        TextView dateText = (TextView) scenicLayout.findViewById(ViewIds.date_text);
        TextView numberText = (TextView) scenicLayout.findViewById(ViewIds.number_text);
        TextView priceText = (TextView) scenicLayout.findViewById(ViewIds.sub_price_text);
        TextView noText = (TextView) scenicLayout.findViewById(ViewIds.scenic_no);
        TextView showLab = (TextView) scenicLayout.findViewById(ViewIds.show_lab);
        TextView showDateText = (TextView) scenicLayout.findViewById(ViewIds.show_date_text);
        TextView dateLab = (TextView) scenicLayout.findViewById(ViewIds.date_lab);
        ChimelongOrderConfirmationLinerLayout animalChildLayout = (ChimelongOrderConfirmationLinerLayout) scenicLayout.findViewById(ViewIds.animal_child_layout);
        List<ChimelongAnimalChildEntity> form_data = scenicEntity.getForm_data();
        // Nested rows are built only when form_data has entries; the list is converted through
        // toBaseEntities for AnimalChildItemAdapter.
        if(form_data != null && form_data.size() > 0){
            animalChildLayout.setAdapter(new AnimalChildItemAdapter(this.context,toBaseEntities(form_data)));
        }


        ImageLoaderUtils.getInstance().displayImage(scenicEntity.getImg_url(), layoutImage, ImageLoaderUtils.displayOptions);
        String name = scenicEntity.getScenic_name();
        String subCName = scenicEntity.getCate_name();
        // For sub-type "1" the category name becomes the title, the subtitle is emptied and the
        // date row is hidden.
        if("1".equals(scenicEntity.getProduct_sub_type())){ //年卡的情况
            name = scenicEntity.getCate_name();
            subCName = "";
            dateText.setVisibility(View.GONE);
            dateLab.setVisibility(View.GONE);
        }
        textLabel.setText(name);
        subLabel.setText(subCName);
        dateText.setText(scenicEntity.getIn_date());
        if(StringUtils.isNotEmpty(scenicEntity.getAct_time())){
            showLab.setVisibility(View.VISIBLE);
            showDateText.setVisibility(View.VISIBLE);
            showDateText.setText(scenicEntity.getAct_time());
        }else{
            showLab.setVisibility(View.GONE);
            showDateText.setVisibility(View.GONE);
        }
        numberText.setText(scenicEntity.getNumber());
        // sub_price must parse as a double, or parseDouble throws; the pattern pads to two
        // decimals, so "12.5" shows as ¥12.50 and "0.3" as ¥0.30.
        priceText.setText("¥" + StringUtils.formatWithPattern(Double.parseDouble(scenicEntity.getSub_price()),"########0.00"));
        // The pickup code block, prefixed by its label, is shown only when serial_no is non-empty.
        if (StringUtils.isNotEmpty(scenicEntity.getSerial_no())) {
            noText.setText("取票码：" + scenicEntity.getSerial_no());
            subView.setVisibility(View.VISIBLE);
        } else {
            subView.setVisibility(View.GONE);
        }
        // category is copied into a final local so the anonymous listener can use it.
        final int category = scenicEntity.getCategory();
        layoutImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openScenic(category,scenicEntity);
            }
        });
        return scenicLayout;
    }

    /**
     * Routes by rule. Category 4 opens the single animal screen with scenic_id, and with single_id
     * set to the price id. Otherwise, sub-type "1" opens the year card product screen with
     * from=order and priceId. Anything else opens the home screen that LinkRouter picks for the
     * scenic id, passing scenicId. The extra key names differ per target, so each must match what
     * that screen reads.
     */
    private void openScenic(int category,NewOrderScenicEntity entity){
        Intent intent = new Intent();
        if(category == 4){
            intent.putExtra("scenic_id",entity.getScenic_id());
            intent.putExtra("single_id",entity.getPrice_id());
            intent.setClass(this.context,ChimelongAnimalSingleActivity.class);
            this.context.startActivity(intent);
        }else{
            if("1".equals(entity.getProduct_sub_type())){  //年卡的情况
                intent.setClass(this.context, ChimelongYearCardSingleProductActivity.class);
                intent.putExtra("from","order");
                intent.putExtra("priceId",entity.getPrice_id());
                context.startActivity(intent);
            }else{
                Intent cSintent = new Intent();
                Class activityClass = LinkRouter.getCompanyHomeClass(entity.getScenic_id());
                    cSintent.setClass(this.context,activityClass);
                    cSintent.putExtra("scenicId",entity.getScenic_id());
                    this.context.startActivity(cSintent);
            }

        }
    }

    /**
     * Casts every element to BaseEntity into a new list; an element of another type throws
     * ClassCastException, and the input list is left unchanged.
     */
    private List toBaseEntities(List items){
        List results = new ArrayList();
        for(int i = 0; i < items.size() ; i++ ){
            results.add((BaseEntity) items.get(i));
        }
        return results;
    }
}
