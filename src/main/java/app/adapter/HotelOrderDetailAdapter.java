/*
 * Builds one order-detail row per hotel booking. Each call to createView inflates a fresh layout
 * and fills it from a NewOrderHotelEntity: hotel image, name, room description, night and room
 * counts, price and stay dates. It also nests a HotelTravellerAdapter for the guests. Clicking the
 * room description opens a dialog of what the booking includes, clicking the price opens a price
 * breakdown dialog, and clicking the image may open the hotel's home screen. The item list,
 * inflater and context come from ListBaseAdapter's constructor.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlator.changlong.activity.OrderPriceDialog;
import com.zenlator.changlong.activity.CLHotelCompanyHomeActivity;
import com.zenlator.changlong.activity.ScenicHotelInfoDialog;
import com.zenlator.changlong.appwidget.ChimelongOrderConfirmationLinerLayout;
import com.zenlator.changlong.appwidget.SelectableRoundedImageView;
import com.zenlator.changlong.entity.BaseEntity;
import com.zenlator.changlong.entity.NewOrderHotelEntity;
import com.zenlator.changlong.utils.ImageLoaderUtils;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class HotelOrderDetailAdapter extends ListBaseAdapter {

    private View.OnClickListener noOpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    /**
     * Casts each element to BaseEntity into a new list so the traveller adapter gets a typed list.
     * An element of another type throws ClassCastException, and a null srcItems throws
     * NullPointerException on size().
     */
    private List<BaseEntity> toBaseEntities(List srcItems) {
        List<BaseEntity> items = new ArrayList<BaseEntity>();
        for (int i = 0; i < srcItems.size(); i++) {
            items.add((BaseEntity) srcItems.get(i));
        }
        return items;
    }

    public HotelOrderDetailAdapter(Context context, List list) {
        super(context, list);
    }

    /**
     * Rows are never recycled here. Every call inflates a new view, so no visibility or listener
     * set for one position can carry over to another.
     */
    @Override
    public View createView(int position) {
        final NewOrderHotelEntity entity = (NewOrderHotelEntity) items
                .get(position);
        RelativeLayout layout = (RelativeLayout) inflater
                .inflate(ResourceLayouts.new_order_detail_item, null);

        SelectableRoundedImageView imgView = (SelectableRoundedImageView) layout
                .findViewById(ViewIds.layout_img);

        View topView = layout.findViewById(ViewIds.top_view);
        // Only rows after the first keep the top spacer view; the first entry hides it.
        if (position == 0) {
            topView.setVisibility(View.GONE);
        }

        TextView textView = (TextView) layout.findViewById(ViewIds.text);

        TextView textViewInfo = (TextView) layout.findViewById(ViewIds.info);

        TextView textViewNumber = (TextView) layout
                .findViewById(ViewIds.number_text);

        TextView tvSubPrice = (TextView) layout
                .findViewById(ViewIds.sub_price_text);

        TextView inDateText = (TextView) layout
                .findViewById(ViewIds.in_date_text);

        TextView outDateText = (TextView) layout
                .findViewById(ViewIds.out_date_text);

        ImageLoaderUtils.getInstance().displayImage(entity.getImg_url(), imgView,
                ImageLoaderUtils.displayOptions);

        textView.setText(entity.getHotel_name());
        // Type, rate and bed names are joined by single spaces, with a blue '>' marker after them.
        // fromHtml turns the font markup into styled text.
        String hotelInfo = entity.getType_name() + " "
                + entity.getRate_name() + " " + entity.getBed_name()
                + "  <font color=\"#0099ff\">></font>";
        textViewInfo.setText(StringUtils.fromHtml(hotelInfo));
        textViewInfo.setOnClickListener(new IncludeClickListener(
                entity));

        // Reads, for example, 共3晚/2间 for a stay of 3 nights in 2 rooms.
        textViewNumber.setText("共" + entity.getDays() + "晚/"
                + entity.getNumber() + "间");

        // sub_price arrives as a string and is parsed here, so a null or non-numeric value throws
        // and the row is not built. The parsed amount is formatted with a two-decimal pattern and
        // underlined.
        String price = "<u>¥"
                + StringUtils.formatWithPattern(
                Double.parseDouble(entity.getSub_price()),
                "########0.00") + "</u>";

        tvSubPrice.setOnClickListener(new PriceInfoClickListener(
                entity));
        tvSubPrice.setText(StringUtils.fromHtml(price));

        // Check-in and check-out dates are shown as received, only wrapped in orange font markup.
        inDateText.setText(StringUtils.fromHtml("入住日期："
                + "<font color=\"#f65e2f\">" + entity.getIn_date()
                + "</font>"));
        outDateText.setText(StringUtils.fromHtml("退房日期："
                + "<font color=\"#f65e2f\">" + entity.getOut_date()
                + "</font>"));

        ChimelongOrderConfirmationLinerLayout travellerLayout = (ChimelongOrderConfirmationLinerLayout) layout
                .findViewById(ViewIds.traveller_layout);

        // Each row gets its own traveller adapter over a typed copy of the entity's traveller
        // list.
        HotelTravellerAdapter adapter = new HotelTravellerAdapter(context,
                toBaseEntities(entity.getTraveller()));

        travellerLayout.setAdapter(adapter);


        final LinearLayout scenic_layout = (LinearLayout) layout.findViewById(ViewIds.scenic_layout);
        TextView scenic_no = (TextView) layout.findViewById(ViewIds.scenic_no);
        // The confirmation-number block is shown only when serial_no has non-blank text; otherwise
        // it is set to GONE.
        if (StringUtils.isNotBlank(entity.getSerial_no())) {
            scenic_no.setText("预订确认号：" + entity.getSerial_no());
            scenic_layout.setVisibility(View.VISIBLE);
        } else {
            scenic_layout.setVisibility(View.GONE);
        }


        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing happens unless qty_rel_id is non-blank. In that case the activity is
                // started with the entity's hotel_id under the extra key hotelId.
                if(StringUtils.isBlank(entity.getQty_rel_id()))
                    return;

                Intent it = new Intent();
                it.setClass(context, CLHotelCompanyHomeActivity.class);
                it.putExtra("hotelId", entity.getHotel_id());
                context.startActivity(it);
            }
        });


        return layout;
    }

    /**
     * Keeps the row's entity so the include dialog shows that booking's include title and text. A
     * new listener is created per row in createView.
     */
    private class IncludeClickListener implements View.OnClickListener {

        private NewOrderHotelEntity entity;

        public IncludeClickListener(NewOrderHotelEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            ScenicHotelInfoDialog scenicHotelIncludeDialog = new ScenicHotelInfoDialog(
                    context, ResourceStyles.chimelongDialog,
                    entity.getInclude_title(), entity.getInclude(), true);

            scenicHotelIncludeDialog.show();
        }
    }

    /**
     * Opens the price breakdown dialog with this row's price_info and breakfast flag, using the
     * shared dialog style.
     */
    private class PriceInfoClickListener implements View.OnClickListener {

        private NewOrderHotelEntity entity;

        public PriceInfoClickListener(NewOrderHotelEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            OrderPriceDialog dialog = new OrderPriceDialog(context,
                    ResourceStyles.chimelongDialog, entity.getPrice_info(),
                    entity.getIs_breakfast());
            dialog.show();
        }
    }

}
