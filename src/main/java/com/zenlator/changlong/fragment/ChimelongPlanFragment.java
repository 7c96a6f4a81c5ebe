/*
 * Shows the signed-in user's shopping cart from the local database, keeps a running total of the
 * selected items, and lists recommended products below it. Each onResume calls loadCart, which
 * purges expired non-goods rows, reloads the user's rows into the carts list shared with
 * cartAdapter, and then selects every item through toggleSelectAll. From there, cartItemListener
 * receives the adapter's callbacks (tap, selection change, delete request) and keeps allChecked,
 * the select-all icon, the price label and the settlement button in step. Deleting an item first
 * stores it in selectedCart, then asks for confirmation in a modal dialog, and removes the item
 * from the database before removing it from the list.
 */
package com.zenlator.changlong.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.CLHotelCompanyHomeActivity;
import com.zenlator.changlong.activity.ChimelongGoodsDetailsActivity;
import com.zenlator.changlong.activity.ChimelongNewHotelSingleProductActivity;
import com.zenlator.changlong.activity.ChimelongScenicSingleProductActivity;
import com.zenlator.changlong.activity.OrderConfirmationActivity;
import com.zenlator.changlong.appwidget.ChimelongPlanLinerLayout;
import com.zenlator.changlong.appwidget.RecommendGridView;
import com.zenlator.changlong.appwidget.SplitLineLayout;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongHotelScenicShoppingCart;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.RecommendHotelScenicEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.StringUtils;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.DrawableIds2;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import app.listener.IndexActionListener;

import app.adapter.RecommendAdapter;
import app.adapter.ShoppingCartAdapter;

import callbacks.ResponseCallback;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dialog.ui.ModalDialogBuilder;

public class ChimelongPlanFragment extends BasePtrClassicFragment implements RecommendGridView.RecommendItemListener{

    /**
     * Custom container that lays out one row per cart entry from cartAdapter; refresh() redraws
     * the rows after selection flags or the item list change.
     */
    private ChimelongPlanLinerLayout planLayout;

    private ShoppingCartAdapter cartAdapter;

    private RelativeLayout allShoppingLayout;

    private SplitLineLayout splitLine;

    private TextView headText;

    private TextView allPrice;
    //已优惠
    private TextView discountPrice;

    private RelativeLayout checkLayout;

    private ImageView checkAll;

    /**
     * Mirrors the select-all checkbox. toggleSelectAll flips it, and it is recomputed from the
     * items after each per-item change or deletion.
     */
    private boolean allChecked = false;

    private TextView allShoppingButton;

    /**
     * Raw list holding ChimelongHotelScenicShoppingCart elements, which every helper casts. The
     * same instance is handed to cartAdapter and refilled in place by loadCart.
     */
    private List carts = new ArrayList<ChimelongHotelScenicShoppingCart>();

    private LinearLayout recommendLayout;

    /**
     * Replaced wholesale by the fixed-size Arrays.asList result when recommendations arrive.
     */
    private List<RecommendHotelScenicEntity> recommendList = new ArrayList<RecommendHotelScenicEntity>();

    public static String TAG = "ChimelongPlanFragment";

    /**
     * Adapter callbacks for the cart rows; loadCart attaches this to cartAdapter after binding the
     * items.
     */
    private IndexActionListener cartItemListener = new IndexActionListener() {
        @Override
        public void onItemTap(int position) {
            // Opens the detail page matching the item's type. Stored dates are in seconds, so they
            // are multiplied by 1000L (long arithmetic) into milliseconds and formatted as
            // yyyy-MM-dd.
            ChimelongHotelScenicShoppingCart cart = (ChimelongHotelScenicShoppingCart) cartAdapter.getEntity(position);
            String type = cart.getType();
            String tempDate;
            Intent intent;
            // Scenic and delicacy items share one activity, told apart by the isDelicacy extra. A
            // type other than the four handled here does nothing.
            if("scenic".equals(type) || "delicacy".equals(type)){
                tempDate = DateUtils.formatMillis(cart.getIn_date()*1000L, "yyyy-MM-dd");
                intent = new Intent();
                intent.setClass(activity, ChimelongScenicSingleProductActivity.class);
                intent.putExtra("scenic_id", cart.getScenic_id());
                intent.putExtra("single_id", cart.getScenic_single_id());
                intent.putExtra("isDelicacy", "delicacy".equals(type));
                intent.putExtra("in_date", tempDate);
                startActivity(intent);
            }else if("hotel".equals(type)){
                String in_date = DateUtils.formatMillis(cart.getIn_date()*1000L, "yyyy-MM-dd");
                String out_date = DateUtils.formatMillis(cart.getOut_date() * 1000L, "yyyy-MM-dd");
                intent = new Intent();
                intent.setClass(activity, ChimelongNewHotelSingleProductActivity.class);
                intent.putExtra("hotel_id", cart.getHotel_id());
                // The hotel's single-product id is sent under the key categoryCode.
                intent.putExtra("categoryCode", cart.getHotel_single_id());
                intent.putExtra("in_date", in_date);
                intent.putExtra("out_date", out_date);
                startActivity(intent);
            }else if("goods".equals(type)){
                intent = new Intent();
                intent.setClass(activity, ChimelongGoodsDetailsActivity.class);
                intent.putExtra("goods_id", cart.getGoods_id());
                startActivity(intent);

            }
        }

        @Override
        public void onRefresh() {
            List carts = cartAdapter.getItems();
            // Only the price label is updated here; the count label and button state are left as
            // they were.
            allPrice.setText("¥" + calculateTotal(carts));
        }

        @Override
        public void onPageSelected(int position) {

            List cartList = cartAdapter.getItems();

            updateSettlement();

            // The settlement button is enabled only when at least one item is selected; with none
            // selected or an empty cart it is greyed out and disabled.
            if(hasSelection(cartList, true)){
                allShoppingButton.setBackgroundResource(DrawableIds.textview_orange_selector);
                allShoppingButton.setEnabled(true);
            }else{
                allShoppingButton.setBackgroundResource(ColorRes.split_line_color);
                allShoppingButton.setEnabled(false);
            }

            // isAllSelected starts from true, so an empty list also shows the select-all box as
            // checked.
            allChecked = isAllSelected(cartList);
            if (allChecked) {
                checkAll.setBackgroundResource(DrawableIds2.checkbox_icon_pass);
            } else {
                checkAll.setBackgroundResource(DrawableIds2.checkbox_icon);
            }

        }

        @Override
        public void onPageRemoved(int position) {
            // Remembers which entry to delete, because the deletion itself happens later in
            // deleteConfirmListener once the dialog is confirmed.
            selectedCart = (ChimelongHotelScenicShoppingCart)cartAdapter.getEntity(position);
            showDeleteDialog();
        }
    };

    /**
     * The bottom settlement bar shows only when there are items, and the split line only when the
     * cart is empty; afterwards the count and total are recomputed.
     */
    private void updateCartVisibility() {
        if(cartAdapter.getItems().size() > 0){
            allShoppingLayout.setVisibility(View.VISIBLE);
        }else if(cartAdapter.getItems().size() == 0){
            allShoppingLayout.setVisibility(View.GONE);
        }

        if(cartAdapter.getItems().size() == 0){
            splitLine.setVisibility(View.VISIBLE);
        }else{
            splitLine.setVisibility(View.GONE);
        }
        updateSettlement();
    }

    /**
     * Set by onPageRemoved and read by deleteConfirmListener; it links the delete request to the
     * dialog's confirm button.
     */
    private ChimelongHotelScenicShoppingCart selectedCart;

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_plan_layout;
    }


    @Override
    public void initViews() {
        headText = (TextView) rootView.findViewById(ViewIds.head_text);
        planLayout = (ChimelongPlanLinerLayout) rootView.findViewById(ViewIds.plan_layout);

        splitLine = (SplitLineLayout) rootView.findViewById(ViewIds.split_line);


        allShoppingLayout = (RelativeLayout) rootView.findViewById(ViewIds.all_shopping_layout);

        allPrice = (TextView) rootView.findViewById(ViewIds.all_price);

        discountPrice = (TextView) rootView.findViewById(ViewIds.discount_price);


        checkLayout = (RelativeLayout) rootView.findViewById(ViewIds.check_layout);

        checkAll = (ImageView) rootView.findViewById(ViewIds.check_all);

        allShoppingButton = (TextView) rootView.findViewById(ViewIds.all_shopping);

        // The adapter starts on the shared carts list; loadCart passes the same list again through
        // setItems.
        cartAdapter = new ShoppingCartAdapter(activity, carts);

        recommendLayout = (LinearLayout) rootView.findViewById(ViewIds.recommend_layout);

    }

    @Override
    public void initListeners() {
        checkLayout.setOnClickListener(this);
        allShoppingButton.setOnClickListener(this);
    }

    @Override
    public void initData() {

        // The recommendation grid is looked up by the id ViewIds.root; items tapped in it come
        // back to onItemClick below.
        recommendGridView = (RecommendGridView) rootView.findViewById(ViewIds.root);

        recommendGridView.setOnItemClickListener(ChimelongPlanFragment.this);

        recommendAdapter = new RecommendAdapter(activity, recommendList);

        recommendGridView.setAadpter(recommendAdapter);
    }

    /**
     * Ends the pull-to-refresh indicator whatever the result code. On code "0" with a non-empty
     * array it shows the recommendations; a null or empty array leaves the previous list and its
     * visibility unchanged.
     */
    private ResponseCallback responseCallback = new ResponseCallback(getActivity()) {


        @Override
        public void onSuccess(ChimelongResponseEntity entity) {

            String resultCode = entity.code;

            ptrFrame.refreshComplete();

            if ("0".equals(resultCode)){

                RecommendHotelScenicEntity[] temp = JsonUtils.fromJson(entity.data, RecommendHotelScenicEntity[].class);
                if(temp != null && temp.length > 0){
                    recommendList = Arrays.asList(temp);
                    refreshRecommend();
                }

            }
        }
    };

    RecommendAdapter recommendAdapter;

    RecommendGridView recommendGridView;

    /**
     * The recommendation section is visible only while the list has entries.
     */
    private void refreshRecommend() {

        if(recommendList != null && recommendList.size() > 0){
            recommendAdapter.setEntities(recommendList);
            recommendGridView.reload();
            recommendLayout.setVisibility(View.VISIBLE);
        }else{
            recommendLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 推荐 item 点击事件
     */
    @Override
    public void onItemClick(View view, int index) {

        RecommendHotelScenicEntity recommendHotelScenicEntity = recommendAdapter.getEntity(index);

        openProduct(recommendHotelScenicEntity);
    }

    /**
     * Hotels open the company home with the hotel id and type code. For scenic items the target
     * activity class is chosen by LinkRouter from the entity id. Other types start nothing.
     */
    private void openProduct(RecommendHotelScenicEntity recommendHotelScenicEntity) {

        String type = recommendHotelScenicEntity.getProduct_type_en();

        Intent intent = new Intent();

        if("hotel".equals(type)){

            intent.setClass(activity, CLHotelCompanyHomeActivity.class);
            intent.putExtra("hotelId", recommendHotelScenicEntity.getHotel_id());
            intent.putExtra("hotelCode", recommendHotelScenicEntity.getType_code());
            startActivity(intent);
        }else if("scenic".equals(type)){
            intent.putExtra("scenicId", recommendHotelScenicEntity.getScenic_id());
            intent.putExtra("cateCode", recommendHotelScenicEntity.getCate_code());
            Class<?> temp = LinkRouter.getCompanyHomeClass(recommendHotelScenicEntity.getId());
            intent.setClass(activity, temp);
            startActivity(intent);
        }
    }

    private void doNothing() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();

        if(id == ViewIds.check_layout){

            toggleSelectAll();

        }else if(id == ViewIds.all_shopping){
            Intent intent = new Intent();
            intent.setClass(activity, OrderConfirmationActivity.class);

            Bundle mBundle = new Bundle();

            // The whole item list, selected and unselected, is sent to the confirmation screen
            // under the key carts.
            mBundle.putSerializable("carts", (Serializable) cartAdapter.getItems());
            intent.putExtras(mBundle);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume picks up cart rows added or removed on other screens.
        loadCart();
    }

    /**
     * Counts the entries whose select flag is set; for example, three items with two selected give
     * 2, which becomes the number in the settlement label.
     */
    public int countSelected(List list) {
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            boolean isChecked = ((ChimelongHotelScenicShoppingCart)list.get(i)).isSelect();
            if (isChecked) count++;

        }

        return count;
    }

    /**
     * Returns `checked` as soon as an item's flag equals it, and the opposite otherwise. With
     * true, the result is true if any item is selected and false for none or an empty list. With
     * false, the result is false if any item is unselected, and true if all are selected or the
     * list is empty.
     */
    public boolean hasSelection(List list, boolean checked) {

        boolean unchecked = checked ? false : true;
        for (int i = 0; i < list.size(); i++) {
            boolean isChecked = ((ChimelongHotelScenicShoppingCart)list.get(i)).isSelect();
            if (isChecked == checked) return checked;

        }

        return unchecked;
    }

    /**
     * The label reads 结算(n), with n the number of selected items, and the price is the sum for the
     * selected items.
     */
    private void updateSettlement() {
        allShoppingButton.setText("结算(" + countSelected(cartAdapter.getItems()) + ")");
        allPrice.setText("¥" + calculateTotal(cartAdapter.getItems()));
    }

    /**
     * The icon is chosen from the old value before the flag is flipped; the new value is then
     * written to every item so that rows, total and button all agree.
     */
    private void toggleSelectAll() {
        if (allChecked) {
            checkAll.setBackgroundResource(DrawableIds2.checkbox_icon);
        } else {
            checkAll.setBackgroundResource(DrawableIds2.checkbox_icon_pass);
        }

        allChecked = !allChecked;

        List carts = cartAdapter.getItems();
        for (int i = 0; i < carts.size(); i++) {
            ((ChimelongHotelScenicShoppingCart)carts.get(i)).setSelect(allChecked);
        }

        // Redraws the rows so that each per-item checkbox shows the new flag.
        planLayout.refresh();

        allPrice.setText("¥" + calculateTotal(carts));

        if(hasSelection(carts, true)){
            allShoppingButton.setBackgroundResource(DrawableIds.textview_orange_selector);
            allShoppingButton.setEnabled(true);
        }else{
            allShoppingButton.setBackgroundResource(ColorRes.split_line_color);
            allShoppingButton.setEnabled(false);
        }

        updateSettlement();
    }

    public ModalDialogBuilder dialog;

    /**
     * A new dialog is built for each request and kept in the dialog field, so both button
     * listeners can close it.
     */
    public void showDeleteDialog() {
        dialog = ModalDialogBuilder.getInstance(activity)
                .setTitleText("删除")
                .setTitleTextColor("#FF666666")
                .setTitleDividerColor("#11000000")
                .setMessageText("确定要删除吗？")
                .setMessageTextColor("#FF767676")
                .setBackgroundFilterColor("#FFEEEEEE")
                .setIconDrawable(getResources().getDrawable(DrawableIds.ic_launcher))
                .setCancelableEnabled(true)
                .setDuration(700)
                .setEffect(Effectstype.Slideright)
                .setPositiveText("确定")
                .setNegativeText("取消")
                .setPositiveClickListener(deleteConfirmListener)
                .setNegativeClickListener(cancelListener);

        dialog.show();
    }

    private View.OnClickListener deleteConfirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The row is removed from the in-memory list only when the database delete succeeds,
            // so the list and the table stay in step. On failure a 删除失败 toast appears and nothing
            // else changes. Either way the dialog closes.
            if (DBUtilsHelper.removeEntity(selectedCart)) {
                cartAdapter.getItems().remove(selectedCart);
                planLayout.refresh();

                List carts = cartAdapter.getItems();
                // Deleting the only unselected item turns the select-all box on; deleting the last
                // item leaves an empty list, which also counts as all selected.
                allChecked = isAllSelected(carts);
                if (allChecked) {
                    checkAll.setBackgroundResource(DrawableIds2.checkbox_icon_pass);
                } else {
                    checkAll.setBackgroundResource(DrawableIds2.checkbox_icon);
                }
                updateCartVisibility();
            } else {
                Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
            }
            dialog.cancel();
        }
    };

    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.cancel();
        }
    };

    /**
     * ANDs every select flag, starting from true: [true, false, true] gives false and an empty
     * list gives true.
     */
    private boolean isAllSelected(List carts) {
        boolean checked = true;
        for (int i = 0; i < carts.size(); i++) {
            checked &= ((ChimelongHotelScenicShoppingCart)carts.get(i)).isSelect();
        }
        return checked;
    }

    private void loadCart() {

        // Stays 0 when no local user exists, so the query below then matches only rows stored with
        // user_id 0.
        long userId  = 0;

        if(ChimelongApp.hasLocalUser){
            ChimelongUserEntity userEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
            userId = userEntity.getUser_id();
        }

        //清除已过期的非商品项
        DBUtilsHelper.removeAll(ChimelongHotelScenicShoppingCart.class, WhereBuilder.b("in_date", "<", DateUtils.getYesterdayEndSeconds()).and("type", "!=", "goods"));

        // The expired rows are purged before this query, so they never reach the list. Rows are
        // ordered by create_date with the descending flag set, which puts the newest first.
        List temps = DBUtilsHelper.findAll(Selector.from(ChimelongHotelScenicShoppingCart.class).where("user_id", "=", userId).orderBy("create_date", true));
        // Cleared in place rather than replaced, because cartAdapter holds this same list.
        carts.clear();

        // When nothing is found, the price and button keep their earlier values until
        // toggleSelectAll below rewrites them.
        if(temps != null && temps.size() > 0){
            carts.addAll(temps);

            allPrice.setText("¥" + calculateTotal(carts));

            if(hasSelection(carts, true)){
                allShoppingButton.setBackgroundResource(DrawableIds.textview_orange_selector);
                allShoppingButton.setEnabled(true);
            }else{
                allShoppingButton.setBackgroundResource(ColorRes.split_line_color);
                allShoppingButton.setEnabled(false);
            }

        }

        // Forcing false here means the toggleSelectAll at the end flips it to true, so every
        // loaded item starts out selected.
        allChecked = false;

        checkAll.setBackgroundResource(DrawableIds2.checkbox_icon);

        // Drops the rows of the previous load before the adapter is bound again.
        planLayout.removeAllViews();

        cartAdapter.setItems(carts);

        planLayout.setAdapter(cartAdapter);

        cartAdapter.setListener(cartItemListener);

        updateCartVisibility();

        //默认全选
        toggleSelectAll();

    }

    /**
     * Adds up getSub_total for the selected entries only; for example, selected subtotals of 120.5
     * and 80 give "200.50", and no selection gives "0.00".
     */
    private String calculateTotal(List carts) {

        double total = 0;

        for (int i = 0; i < carts.size(); i++) {

            ChimelongHotelScenicShoppingCart cart = (ChimelongHotelScenicShoppingCart)carts.get(i);
            boolean checked = cart.isSelect();
            if (checked) {
                total += cart.getSub_total();
            }
        }

        // The pattern keeps at least one integer digit and exactly two decimals, with no grouping
        // separators.
        return StringUtils.formatWithPattern(total, "########0.00");

    }

    @Override
    public String getHeadTitle() {
        return "购物车";
    }

    @Override
    public View getScrollTarget() {
        return rootView.findViewById(ViewIds.ptr_content_view);
    }

    @Override
    public PtrClassicFrameLayout getPtrFrame() {
        return (PtrClassicFrameLayout)rootView.findViewById(ViewIds.rotate_header_web_view_frame);
    }

    @Override
    public boolean shouldRefreshOnStart() {
        return true;
    }

    @Override
    public void onRefreshTriggered() {
        // A pull gesture reloads nothing here; the cart is reloaded only by loadCart on resume.
        doNothing();
    }
}
