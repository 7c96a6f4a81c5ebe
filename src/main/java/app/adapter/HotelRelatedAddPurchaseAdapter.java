/*
 * Shows a list of related add-on products in rows. Each row has a cover image, a price, tags and a
 * nested RecyclerView of dated prices or show times whose counts the user can change. getView
 * flattens each product's price calendar into the row holder's list, points the row's reused
 * CalendarPriceAdapter at the current product, and folds rows after the first behind a show-more
 * toggle driven by each product's showItem flag. Count changes from the row's room counter and
 * from the nested plus/minus buttons are written back onto the entity objects and reported to the
 * HotelRelatedListener. The caller sets that listener and the HotelProductDetail through setters
 * before rows are bound. When certification applies, adding an item first queries the account
 * through dataApi.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.dialog.BottomContentDialog;
import com.zenlator.changlong.activity.dialog.CLOrderUsedCouponDialog;
import com.zenlator.changlong.activity.dialog.PerfectInfoDialog;
import com.zenlator.changlong.appwidget.ChimelongGridView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.entity.company.hotel.CircusShowTime;
import com.zenlator.changlong.entity.company.hotel.product.HotelProductCalendarPrice;
import com.zenlator.changlong.entity.company.hotel.product.HotelProductDetail;
import com.zenlator.changlong.entity.company.hotel.product.HotelRelatedProduct;
import com.zenlator.changlong.entity.point.IntegralOrderEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.PriceFormatter;
import com.zenlator.changlong.utils.StringUtils;

import app.res.Dimens;
import app.res.DrawableIds2;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import app.listener.DebouncedClickListener;
import app.listener.HotelRelatedListener;

import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row is one HotelRelatedProduct. The product objects also carry the row's UI state (cached
 * price width, select flag, count), so that state survives view recycling.
 */
public class HotelRelatedAddPurchaseAdapter extends BaseAdapter {

    /**
     * Raw list that must hold HotelRelatedProduct entries, because getItem casts every element it
     * returns.
     */
    private List products;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Supplies the check-in and check-out times to every row. getView reads it without a null
     * check, so setDetail has to run before the list is first drawn.
     */
    private HotelProductDetail detail;
    private HotelRelatedListener listener;

    /**
     * The inflater comes from the given context, and the product list is kept by reference.
     */
    public HotelRelatedAddPurchaseAdapter(Context context, List products) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.products = products;
    }

    @Override
    public HotelRelatedProduct getItem(int position) {
        return (HotelRelatedProduct)products.get(position);
    }

    /**
     * Returns the same list the adapter reads, so callers see the counts and flags that rows write
     * onto the products.
     */
    public List getProducts() {
        return products;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setListener(HotelRelatedListener listener) {
        this.listener = listener;
    }

    public void setDetail(HotelProductDetail detail) {
        this.detail = detail;
    }

    /**
     * Per-row cache of looked-up views, stored as the row view's tag so recycled rows skip
     * findViewById. It also owns the list that feeds the row's nested price adapter.
     */
    class AddPurchaseHolder {
        public ImageView productImage;
        public TextView productName;
        public TextView priceName;
        private TextView priceSurfText;

        public ImageView openCloseImage;
        public LinearLayout openLayout;
        private LinearLayout returnLabelLayout;
        public TextView showMoreText;
        public TextView descriptionMore;
        private RelativeLayout itemContentLayout;
        public RelativeLayout addPurchaseLayout;

        public RecyclerView calendarPriceList;

        public TextView redTag;

        public View priceContainer;

        /**
         * Backing list handed to this row's CalendarPriceAdapter when the row is created. getView
         * clears and refills it in place for each bound product, so the adapter must be notified
         * after every refill.
         */
        public List calendarPrices = new ArrayList();

        public RelativeLayout showTimeLayout;
        public ChimelongGridView showTimeGrid;

        public LinearLayout numberLayout;
        public TextView promotionTitle, promotionContent;
        public RelativeLayout promotionLayout;


        public RelativeLayout applyDateLayout;
        public TextView applyDateVal;

        public TextView buyTipsText;

        public RelativeLayout checkInDateLayout;
        public TextView checkInDateVal;

        public RelativeLayout bedRoomPriceLayout;
        public TextView bedRoomPriceVal;

        public TextView errorMsgText, limitMsg;

        public LinearLayout numberRow;
        public ImageView roomPlusButton,roomMinusButton;
        public TextView roomNumText;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final HotelRelatedProduct product = this.getItem(position);
        AddPurchaseHolder holder;
        // A fresh row inflates the layout, caches its views and builds one CalendarPriceAdapter
        // over holder.calendarPrices. That adapter stays with the row view from then on and is
        // reconfigured on each bind.
        if (convertView == null) {
            holder = new AddPurchaseHolder();
            convertView = this.inflater.inflate(ResourceLayouts.item_hotel_add_purchase, parent, false);
            holder.productImage = (ImageView) convertView.findViewById(ViewIds.layout_img);
            holder.productName = (TextView) convertView.findViewById(ViewIds.add_product_name);
            holder.redTag = convertView.findViewById(ViewIds.add_red_tag_tv);
            holder.openCloseImage = (ImageView) convertView.findViewById(ViewIds.open_close_img);

            //打开的内容
            holder.openLayout = (LinearLayout) convertView.findViewById(ViewIds.open_layout);

            //入住时间
            holder.checkInDateVal = convertView.findViewById(ViewIds.check_in_date_val);

            //数量
            holder.numberLayout = convertView.findViewById(ViewIds.number_layout);

            holder.showTimeGrid = (ChimelongGridView) convertView.findViewById(ViewIds.changci_val);
            holder.showTimeLayout = (RelativeLayout) convertView.findViewById(ViewIds.changci_layout);

            //促销
            holder.promotionContent = convertView.findViewById(ViewIds.promotion_context);
            holder.promotionTitle = convertView.findViewById(ViewIds.promotion_title);

            //床型布局
            holder.bedRoomPriceLayout = convertView.findViewById(ViewIds.bed_room_price_layout);
            holder.bedRoomPriceVal = convertView.findViewById(ViewIds.bed_room_price_val);

            //错误信息
            holder.errorMsgText = convertView.findViewById(ViewIds.error_msg_text);
            //加减
            holder.roomPlusButton = convertView.findViewById(ViewIds.room_jia);
            holder.roomMinusButton = convertView.findViewById(ViewIds.room_jian);
            //房间数量
            holder.roomNumText = convertView.findViewById(ViewIds.hotel_room_num);

            // numberRow is looked up with the same id as numberLayout, so both fields refer to one
            // view.
            holder.numberRow = convertView.findViewById(ViewIds.number_layout);

            holder.promotionLayout = convertView.findViewById(ViewIds.promotion_layout);
            holder.applyDateLayout = convertView.findViewById(ViewIds.apply_date_layout);
            holder.applyDateVal = convertView.findViewById(ViewIds.apply_date_val);
            holder.limitMsg = convertView.findViewById(ViewIds.limit_msg);
            holder.buyTipsText = convertView.findViewById(ViewIds.buy_tips_text);
            holder.checkInDateLayout = convertView.findViewById(ViewIds.check_in_date_layout);

            holder.descriptionMore = (TextView) convertView.findViewById(ViewIds.description_more);
            holder.returnLabelLayout = (LinearLayout) convertView.findViewById(ViewIds.ret_label);
            holder.itemContentLayout = (RelativeLayout) convertView.findViewById(ViewIds.rltItemContent);
            holder.priceName = (TextView) convertView.findViewById(ViewIds.add_price_name);
            holder.addPurchaseLayout = (RelativeLayout) convertView.findViewById(ViewIds.lltAddPurchase);
            holder.priceSurfText = (TextView) convertView.findViewById(ViewIds.add_price_surf);
            holder.showMoreText = (TextView) convertView.findViewById(ViewIds.show_more);

            holder.priceContainer = convertView.findViewById(ViewIds.price_container);
            holder.calendarPriceList = convertView.findViewById(ViewIds.calendar_price_container);
            holder.calendarPriceList.setLayoutManager(new LinearLayoutManager(convertView.getContext(), LinearLayoutManager.VERTICAL, false));
            // needId is taken from the product bound when the row is created. Recycled rows
            // overwrite it in the else branch.
            final CalendarPriceAdapter adapter = new CalendarPriceAdapter(holder.calendarPrices, product.isNeedId());
            holder.calendarPriceList.setAdapter(adapter);
            // The adapter is also stored as the list's tag so the bind step below can find it and
            // give it a listener for the current product.
            holder.calendarPriceList.setTag(adapter);

            convertView.setTag(holder);

        } else {
            holder = (AddPurchaseHolder) convertView.getTag();
            ((CalendarPriceAdapter) holder.calendarPriceList.getAdapter()).setNeedId(product.isNeedId());
        }
        GlideImageLoader.loadRoundedWithPlaceholder(this.context, product.getCoverImage(), holder.productImage, 5);
        holder.productName.setText(product.getProductName());
        holder.priceName.setText(PriceFormatter.format(product.getPrice()));
        // The price label width is measured once per product and cached on it as characters × 1.5
        // + measured text width + 2. For example, a 4-character price measuring 60 px gives
        // (int)(6 + 60 + 2) = 68, and later binds reuse 68 without measuring.
        if (product.getTextPriceWidth() == 0) {
            TextView textView = holder.priceName;
            int len = textView.getText().length();
            Rect rect = new Rect();
            textView.getPaint().getTextBounds(textView.getText().toString(), 0, len, rect);
            product.setTextPriceWidth((int) (len * 1.5 + rect.width() + 2));
            ViewGroup.LayoutParams layoutParams = holder.priceName.getLayoutParams();
            if (product.getTextPriceWidth() == 0) {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                layoutParams.width = product.getTextPriceWidth();
            }
            holder.priceName.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = holder.priceName.getLayoutParams();
            layoutParams.width = product.getTextPriceWidth();
            holder.priceName.setLayoutParams(layoutParams);
        }
        holder.priceSurfText.setText("起");

        // When a company name is present, it is put before the product name with two spaces
        // between them, replacing the plain name set above.
        if (StringUtils.isNotBlank(product.getCompanyName())) {
            holder.productName.setText(product.getCompanyName() + "  " + product.getProductName());
        }

        // The listener is replaced on every bind. This makes a recycled nested adapter report
        // changes for the product now in this row, not the product it was created for.
        Object tag = holder.calendarPriceList.getTag();
        if (tag instanceof CalendarPriceAdapter) {
            CalendarPriceAdapter adapter = (CalendarPriceAdapter) tag;
            adapter.setPosition(position);
            adapter.setPriceListener(new OnPriceChangeListener() {
                @Override
                public void onPriceChanged(int position, HotelProductCalendarPrice price) {
                    // Dashes are stripped before reporting, so a yyyy-MM-dd date is passed on as
                    // yyyyMMdd. The number passed is the item's count after the plus click.
                    String priceDate = price.getDate();
                    if (StringUtils.isNotBlank(priceDate)) {
                        priceDate = priceDate.replace("-", "");
                    }
                    listener.onRelatedBooked(product, priceDate, price.getPrice(), price.getNumber());
                }
            });
        }

        if (StringUtils.isBlank(product.getReturnTags())) {
            holder.redTag.setVisibility(View.GONE);
        } else {
            holder.redTag.setText(product.getReturnTags());
            holder.redTag.setVisibility(View.VISIBLE);
        }

        //折叠控制：第一项始终显示，其余按展开状态显示
        ViewGroup.LayoutParams params = convertView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Row 0 always shows its content and no toggle. If this product's showItem flag is false,
        // row 1 shows only a '查看更多' toggle with its content hidden, and rows 2 and up are hidden.
        // If the flag is true, the row shows its content, and the last row also carries a '收起'
        // toggle.
        if(position == 0){
            convertView.setVisibility(View.VISIBLE);
            holder.itemContentLayout.setVisibility(View.VISIBLE);
            holder.showMoreText.setVisibility(View.GONE);
        }else {
            // The toggle's bottom padding comes from dp_11.
            int bottomPadding = context.getResources().getDimensionPixelOffset(Dimens.dp_11);
            int sidePadding = context.getResources().getDimensionPixelOffset(Dimens.dp_5);
            if(!product.isShowItem()){
                if(position == 1){
                    convertView.setVisibility(View.VISIBLE);
                    holder.showMoreText.setVisibility(View.VISIBLE);
                    holder.itemContentLayout.setVisibility(View.GONE);
                    holder.showMoreText.setText("查看更多");
                    holder.showMoreText.setPadding(sidePadding,0,sidePadding,bottomPadding);
                    holder.showMoreText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, DrawableIds2.ic_arrow_down_gray, 0);
                }else{
                    convertView.setVisibility(View.GONE);
                    params.height = 1;
                }
            }else{
                convertView.setVisibility(View.VISIBLE);
                holder.itemContentLayout.setVisibility(View.VISIBLE);
                if(position == products.size()-1){
                    holder.showMoreText.setVisibility(View.VISIBLE);
                    holder.showMoreText.setText("收起");
                    // Only the collapse toggle gets top padding, taken from dp_12; the expand
                    // toggle has none.
                    holder.showMoreText.setPadding(sidePadding,context.getResources().getDimensionPixelOffset(Dimens.dp_12),sidePadding,bottomPadding);
                    holder.showMoreText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, DrawableIds2.ic_arrow_up_gray, 0);
                }else{
                    holder.showMoreText.setVisibility(View.GONE);
                }

            }
        }
        // Click handlers are set again on every bind so each one captures the product currently in
        // this row.
        holder.showMoreText.setOnClickListener(v->{
            toggleProductItem(product, v);
        });

        holder.descriptionMore.setOnClickListener(v->{
            showDescription(product, v);
        });
        // Final copy of the holder for the anonymous click handlers below, which update this row's
        // count text and buttons.
        final  AddPurchaseHolder holderRef = holder;
        holder.openCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the product's select flag and then tells the listener about the click,
                // followed by a null price. The open/close image shows the new flag only when the
                // row is next bound.
                product.setSelect(!product.isSelect());
                if (HotelRelatedAddPurchaseAdapter.this.listener != null) {
                    HotelRelatedAddPurchaseAdapter.this.listener.onRelatedViewClick(position, v);
                    HotelRelatedAddPurchaseAdapter.this.listener.onRelatedPriceSelected(null);
                }
            }
        });
        holder.openCloseImage.setSelected(product.isSelect());
        // Each calendar price adds either itself or, when it has show times, each of its
        // CircusShowTime entries in order. A show time priced 0 inherits the day's price and base
        // price.
        if (product.getPriceCalendar() != null && product.getPriceCalendar().size() > 0) {
            holder.priceContainer.setVisibility(View.VISIBLE);
            holder.addPurchaseLayout.setVisibility(View.INVISIBLE);
            holder.calendarPrices.clear();

            String tempDate = "";

            for (HotelProductCalendarPrice price : product.getPriceCalendar()) {
                price.getPrice();
                if (price.getCircusShowTime() != null && price.getCircusShowTime().size() > 0) {

                    for (CircusShowTime item : price.getCircusShowTime()) {
                        if (item.getPrice() == 0) {
                            item.setPrice(price.getPrice());
                            item.setBasePrice(price.getBasePrice());
                        }

                        // tempDate carries across calendar entries, so only the first show time of
                        // each new date receives that date. For example, with two shows on one
                        // day, the first gets the day's date and the second keeps whatever date it
                        // already had.
                        if (!TextUtils.equals(tempDate, price.getDate())) {
                            item.setDate(price.getDate());
                            tempDate = price.getDate();
                        }
                        holder.calendarPrices.add(item);
                    }
                } else {
                    holder.calendarPrices.add(price);
                }
            }
            // The nested adapter reads holder.calendarPrices directly, so after the refill it is
            // told the whole list changed.
            holder.priceContainer.invalidate();
            holder.calendarPriceList.getAdapter().notifyDataSetChanged();
        } else {
            holder.priceContainer.setVisibility(View.GONE);
        }

        holder.openLayout.setVisibility(View.GONE);

        //设置入住时间字符串
        if (holder.calendarPrices != null && holder.calendarPrices.size() > 0) {
            Object o = holder.calendarPrices.get(0);
            if (o instanceof CircusShowTime) {
                holder.checkInDateLayout.setVisibility(View.VISIBLE);
                if (StringUtils.isNotBlank(((CircusShowTime) o).getShowTimeCode())) {
                    String temInDate = this.detail.getCheckInTime();
                    if (StringUtils.isNotBlank(temInDate)) {
                        if("hotel".equals(product.getProductType())){
                            if(StringUtils.isNotBlank(detail.getCheckOutTime())){
                                temInDate = temInDate + "~" + detail.getCheckOutTime();
                            }
                        }
                        holder.checkInDateVal.setText(temInDate);
                    } else {
                        holder.checkInDateVal.setText("请选择日期");
                    }
                }
            }else {
                if(holder.calendarPrices != null && holder.calendarPrices.size() > 0){
                    holder.checkInDateLayout.setVisibility(View.GONE);
                }
            }
        }

        // Tapping the check-in date passes the whole product to onRelatedDetail.
        holder.checkInDateVal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HotelRelatedAddPurchaseAdapter.this.listener != null) {
                    HotelRelatedAddPurchaseAdapter.this.listener.onRelatedDetail(product);
                }
            }
        });

        // The room counter appears only when the product already has a count above 0 and the
        // detail has a non-blank check-in time.
        if(product.getNumber() > 0 && StringUtils.isNotBlank(detail.getCheckInTime())){
            holder.numberLayout.setVisibility(View.VISIBLE);
            holder.roomNumText.setText(String.valueOf(product.getNumber()));
        }else {
            holder.numberLayout.setVisibility(View.GONE);
        }

        // Hidden on every bind; no code in this adapter makes the bed-room price row visible.
        holder.bedRoomPriceLayout.setVisibility(View.GONE);

        // Plus adds one up to a cap of 500. At 500 or more, a toast is shown and the count is
        // unchanged. onFastClick is empty, so only onThrottledClick changes anything. For example,
        // 499 becomes 500, and updateNumberButtons then disables plus.
        holder.roomPlusButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onFastClick() {

            }

            @Override
            protected void onThrottledClick() {
                int num = product.getNumber();

                //门票限制购买数量500
                int ticketNum = 500;
                if(num >= 500){
                    Toast.makeText(context,"该门票超过购买限制", Toast.LENGTH_SHORT).show();
                    return;
                }
                num++;
                holderRef.roomNumText.setText(String.valueOf(num));
                product.setNumber(num);

                if (HotelRelatedAddPurchaseAdapter.this.listener != null) {
                    HotelRelatedAddPurchaseAdapter.this.listener.onRelatedToggled(false);
                }

                updateNumberButtons(holderRef.roomNumText,ticketNum,holderRef.roomMinusButton,holderRef.roomPlusButton);

            }

        });

        // Minus returns early at 1. From 2 it goes to 1, and updateNumberButtons then disables
        // minus.
        holder.roomMinusButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onFastClick() {

            }

            @Override
            protected void onThrottledClick() {

                int num = product.getNumber();

                //门票限制购买数量500
                int ticketNum = 500;
                if (num == 1) {
                    return;
                }
                num--;
                holderRef.roomNumText.setText(String.valueOf(num));
                product.setNumber(num);

                if (HotelRelatedAddPurchaseAdapter.this.listener != null) {
                    HotelRelatedAddPurchaseAdapter.this.listener.onRelatedToggled(false);
                }

                updateNumberButtons(holderRef.roomNumText,ticketNum,holderRef.roomMinusButton,holderRef.roomPlusButton);
            }

        });

        // A product error message overrides the layout above: it hides the room counter and
        // bed-room rows even if they were shown earlier.
        String errorMsg = product.getErrorMsg();
        if (StringUtils.isNotBlank(errorMsg)) {
            holder.errorMsgText.setText(errorMsg);
            holder.errorMsgText.setVisibility(View.VISIBLE);
            holder.numberLayout.setVisibility(View.GONE);
            holder.bedRoomPriceLayout.setVisibility(View.GONE);
        }else{
            holder.errorMsgText.setVisibility(View.GONE);
        }

        if(product.getNumber() < 1){
            holder.roomPlusButton.setEnabled(false);
        }else{
            holder.roomPlusButton.setEnabled(true);
        }

        return convertView;
    }

    /**
     * Reads the count back from the text, so the text must hold a plain integer. Exactly one
     * branch runs: at 1 only minus is disabled and plus keeps its state; at the limit (unless the
     * limit is -1) only plus is disabled; otherwise both are enabled. With limit 500, a count of 1
     * turns minus off, 500 turns plus off, and 250 turns both on.
     */
    private void updateNumberButtons(TextView text,int limit,ImageView minus,ImageView plus){
        int num = Integer.parseInt(text.getText().toString());

        if(num == 1){
            minus.setEnabled(false);
        }else if (num == limit && limit != -1){
            plus.setEnabled(false);
        }else{
            minus.setEnabled(true);
            plus.setEnabled(true);
        }
    }

    /**
     * With a listener set, a product whose showItem flag is false goes to onRelatedSelected, and
     * one whose flag is true goes to onRelatedAdd. The adapter never changes showItem itself, so
     * the fold state changes only through the listener.
     */
    private void toggleProductItem(HotelRelatedProduct product, View v){
        if (this.listener != null) {
            if(!product.isShowItem()){
                listener.onRelatedSelected(product);
            }else{
                this.listener.onRelatedAdd(product);
            }
        }
    }

    /**
     * A blank description does nothing. Otherwise the HTML description opens in a bottom dialog
     * titled '详情说明', and, if a listener is set, onRelatedRemove is called with the product.
     */
    private void showDescription(HotelRelatedProduct product, View v){
        if(!StringUtils.isBlank(product.getDescription())){
            BottomContentDialog.Builder builder = new BottomContentDialog.Builder(context, "详情说明",StringUtils.fromHtml(product.getDescription()));
            builder.build().show();
            if (this.listener != null) {
                this.listener.onRelatedRemove(product);
            }
        }
    }


    /**
     * Callback from the nested price list, given the outer row position and the price item that
     * was just incremented.
     */
    public interface OnPriceChangeListener {
        void onPriceChanged(int position, HotelProductCalendarPrice price);
    }

    /**
     * Nested RecyclerView adapter over one row's flattened prices. Its items are
     * HotelProductCalendarPrice, some of them CircusShowTime. Plus and minus change the item's
     * number in place and report the change to the outer listener.
     */
    class CalendarPriceAdapter extends BaseQuickAdapter {

        private OnPriceChangeListener priceListener;
        /**
         * Outer list position of the row this adapter currently serves. It is updated on each bind
         * and passed back through priceListener.
         */
        private int position;
        /**
         * When true, and certification is enabled app-wide, plus clicks check the account before
         * adding.
         */
        private boolean needId;

        public CalendarPriceAdapter(List priceList, boolean needId) {
            super(ResourceLayouts.related_product_add_item_layou, priceList);
            this.needId = needId;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            // Every item is cast to HotelProductCalendarPrice, so the CircusShowTime entries added
            // by getView go through the same path.
            HotelProductCalendarPrice price = (HotelProductCalendarPrice) item;
            String priceDate = price.getDate();

            RelativeLayout priceLayout = helper.getView(ViewIds.content_layout);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) priceLayout.getLayoutParams();

            // Dated items show the date reformatted with the 'MM-dd' and 'yyyy-MM-dd' patterns,
            // joined as 'date~outDate' when there is an out date. Every dated item except the
            // first in the list gets a top margin from dp_11, and undated items get no margin.
            if (StringUtils.isNotBlank(priceDate)) {
                String outDate = "" ;
                if(StringUtils.isNotBlank(price.getOutDate())){
                    outDate = DateUtils.reformatDateWithPattern(price.getOutDate(), "MM-dd", "yyyy-MM-dd");
                }

                priceDate = DateUtils.reformatDateWithPattern(price.getDate(), "MM-dd", "yyyy-MM-dd");
                if(helper.getAdapterPosition() > 0){
                    params.setMargins(0,mContext.getResources().getDimensionPixelOffset(Dimens.dp_11),0,0);
                }else{
                    params.setMargins(0,0,0,0);
                }

                if(StringUtils.isNotBlank(outDate)){
                    priceDate = priceDate + "~" + outDate;
                }
            }else{
                params.setMargins(0,0,0,0);
            }

            // Margins are set on every bind because recycled item views would otherwise keep their
            // previous item's margins.
            priceLayout.setLayoutParams(params);



            helper.setText(ViewIds.day, priceDate);

            // A dated item hides the time line. A show time with a non-blank start time turns it
            // back on below.
            if (StringUtils.isNotBlank(price.getDate())) {
                helper.getView(ViewIds.time).setVisibility(View.GONE);
            }


            if (price instanceof CircusShowTime) {
                CircusShowTime time = (CircusShowTime) price;

                // Start and end times are cut to five characters, so '19:30:00' and '21:00:00'
                // display as '19:30~21:00'.
                String startTime = time.getStartTime();
                if (startTime.length() > 5) {
                    startTime = startTime.substring(0, 5);
                }

                String endTime = time.getEndTime();
                if (endTime.length() > 5) {
                    endTime = endTime.substring(0, 5);
                }

                if (StringUtils.isNotBlank(startTime)) {
                    helper.getView(ViewIds.time).setVisibility(View.VISIBLE);
                }

                helper.setText(ViewIds.time, startTime + "~" + endTime);
            }


            // In BaseViewHolder, setGone(id, false) hides the view, so the minus button and count
            // appear only once the item's number is at least 1.
            if (price.getNumber() < 1) {
                helper.setGone(ViewIds.sub, false);
                helper.setGone(ViewIds.sum, false);
            } else {
                helper.setGone(ViewIds.sub, true);
                helper.setGone(ViewIds.sum, true);
            }

            // Both buttons are enabled only for in-stock items. For those items, minus is then
            // re-enabled only when the number is above 0.
            helper.getView(ViewIds.plus).setEnabled(price.isHasStock() ? true : false);
            helper.getView(ViewIds.plus).setOnClickListener(this::onPlusClick);
            helper.getView(ViewIds.sub).setEnabled(price.isHasStock() ? true : false);
            helper.getView(ViewIds.sub).setOnClickListener(this::onMinusClick);

            if (price.isHasStock()) {
                if (price.getNumber() > 0) {
                    helper.getView(ViewIds.sub).setEnabled(true);
                } else {
                    helper.getView(ViewIds.sub).setEnabled(false);
                }
                helper.getView(ViewIds.tvSellout).setVisibility(View.GONE);
                helper.getView(ViewIds.plus).setVisibility(View.VISIBLE);
            } else {
                helper.getView(ViewIds.plus).setVisibility(View.GONE);
                helper.getView(ViewIds.sub).setVisibility(View.GONE);
                helper.getView(ViewIds.sum).setVisibility(View.GONE);
                helper.getView(ViewIds.tvSellout).setVisibility(View.VISIBLE);
            }
            // Each button carries its price item as a tag, which the click handlers read back
            // because one handler serves every item.
            helper.getView(ViewIds.plus).setTag(price);
            helper.getView(ViewIds.sub).setTag(price);

            helper.setText(ViewIds.sum, price.getNumber() + "");
            helper.setText(ViewIds.price, "¥" + PriceFormatter.format(price.getPrice()));
            TextView tvBasePrice = helper.getView(ViewIds.base_price);
            // The base price is struck through only when it is positive and differs from the
            // selling price. Otherwise the label is emptied so a recycled view shows no old base
            // price.
            if (price.getBasePrice() != price.getPrice() && price.getBasePrice() > 0) {
                tvBasePrice.setText("¥" + PriceFormatter.format(price.getBasePrice()));
                tvBasePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                tvBasePrice.setText("");
            }
        }

        /**
         * When the app-wide certificationEnabled flag is on and this product needs an ID, the
         * account is checked before the add; otherwise the add happens at once.
         */
        private void onPlusClick(View view) {
            if (ChimelongApp.certificationEnabled && needId) {
                //包含身份证的订单需要认证
                verifyCertificationThenAdd(view);
            } else {
                addPrice(view);
            }
        }

        @SuppressLint("SetTextI18n")
        private void addPrice(View view) {
            // Increments the tagged item and tells the outer listener (toggled true, then the
            // selected price). It then redraws every item and reports through priceListener, whose
            // handler in getView calls onRelatedBooked.
            HotelProductCalendarPrice priceTempItem = (HotelProductCalendarPrice) view.getTag();
            priceTempItem.setNumber(priceTempItem.getNumber() + 1);
            if (HotelRelatedAddPurchaseAdapter.this.listener != null) {
                HotelRelatedAddPurchaseAdapter.this.listener.onRelatedToggled(true);
                HotelRelatedAddPurchaseAdapter.this.listener.onRelatedPriceSelected(priceTempItem);
            }
            notifyDataSetChanged();

            if (priceListener != null) {
                priceListener.onPriceChanged(position, priceTempItem);
            }
        }

        private void onMinusClick(View view) {
            // Decrements the tagged item and tells the outer listener with toggled false. Unlike
            // addPrice, it does not call priceListener, so no onRelatedBooked is sent for
            // removals.
            HotelProductCalendarPrice priceTempItem = (HotelProductCalendarPrice) view.getTag();
            priceTempItem.setNumber(priceTempItem.getNumber() - 1);
            if (HotelRelatedAddPurchaseAdapter.this.listener != null) {
                HotelRelatedAddPurchaseAdapter.this.listener.onRelatedToggled(false);
                HotelRelatedAddPurchaseAdapter.this.listener.onRelatedPriceSelected(priceTempItem);
            }
            notifyDataSetChanged();
        }

        private void verifyCertificationThenAdd(View view) {
            // Asks dataApi whether the account can check out. With response code '0', the data is
            // parsed into IntegralOrderEntity, and an uncertified account gets a PerfectInfoDialog
            // instead of the add. Any exception while reading the certified flag is printed and
            // the add still goes ahead. Other codes only dismiss the loading dialog.
            ChimelongApp.dataApi.canCheckoutIntegralOrder(new ResponseCallback(mContext) {

                @Override
                public void onResponse(ChimelongResponseEntity entity) {
                    LogUtils.log("=========", "获取账号是否绑定证件： res= " + entity);

                    if ("0".equals(entity.code)) {
                        IntegralOrderEntity orderEntity = JsonUtils.fromJson(entity.data, IntegralOrderEntity.class);
                        try {
                            if (!orderEntity.isCertified()) {
                                // The dialog is built with mContext cast to Activity, so the
                                // adapter's context must be an Activity.
                                new PerfectInfoDialog((Activity) CalendarPriceAdapter.this.mContext, CLOrderUsedCouponDialog.HintType.DISCOUNT).show();
                                LoadingDialog.dismissCurrent();
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        addPrice(view);
                    } else {
                        LoadingDialog.dismissCurrent();
                    }

                }

            });
        }

        /**
         * Called by getView when a recycled row is rebound to another product.
         */
        public void setNeedId(boolean needId) {
            this.needId = needId;
        }

        /**
         * Replaced by getView on every bind of the row.
         */
        public void setPriceListener(OnPriceChangeListener listener) {
            this.priceListener = listener;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }


}
