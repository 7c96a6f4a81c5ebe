/*
 * Shows a bottom sheet that lists promotion messages with price, points and total rows, and hosts
 * a caller-supplied view in its bottom area while open. The constructor stores the data and that
 * anchor view. onCreate pins the window to the bottom at full width. Next, initViews moves the
 * anchor into bottom_view, bindListeners hooks up closing and the list adapter, and bindPrices
 * fills the price texts. Tapping the close icon or the lltPreferential panel inside the anchor
 * detaches the anchor through removeAnchorView and then dismisses, which leaves the anchor free to
 * be added back to another layout.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlator.changlong.activity.CLCircusParadiseDetailActivity;
import com.zenlator.changlong.activity.ChimelongOrderConfirmationActivity;
import com.zenlator.changlong.appwidget.ChimelongListView;
import com.zenlator.changlong.entity.ChimelongShoppingCartPromotionMsgEntity;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.PriceFormatter;
import com.zenlator.changlong.widget.MaxHeightScrollView;

import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

import java.util.List;

public class PromotionListDialog extends Dialog implements View.OnClickListener {

    /**
     * Stays 0 when the context is neither of the two activity types checked in the constructor.
     */
    private int sourceType; // 1 order confirmation, 2 circus detail

    private LinearLayout preferentialPanel;

    private MaxHeightScrollView scrollView;

    private ChimelongListView promotionList;

    private ImageView closeButton;

    private LinearLayout pricePanel;
    private LinearLayout pointPanel;

    private TextView priceText;
    private TextView pointText;
    private TextView allPriceText;
    private LinearLayout pointsPricePanel;

    private RelativeLayout bottomView;
    private LinearLayout contentPanel;

    private Context context;


    private String price;
    private String allPrice; // 总计
    private String points;
    private String tag;

    /**
     * Caller-owned view that is reparented into bottom_view while the dialog is up; a View can
     * have only one parent, so it has to be detached before it is added anywhere else.
     */
    private View anchorView;

    /**
     * Raw list whose items the adapter casts to ChimelongShoppingCartPromotionMsgEntity; any other
     * element type throws ClassCastException when its row is built.
     */
    private List promotions;

    public PromotionListDialog(Context context, View anchorView, List promotions, String price,
                               String allPrice, String points, String tag) {
        super(context, ResourceStyles.ActionSheetDialogStyle);
        this.context = context;
        this.anchorView = anchorView;
        this.promotions = promotions;
        this.price = price;
        this.allPrice = allPrice;
        this.points = points;
        this.tag = tag;
        if (context instanceof ChimelongOrderConfirmationActivity) {
            sourceType = 1;
        } else if (context instanceof CLCircusParadiseDetailActivity) {
            sourceType = 2;
        }
    }

    private void initViews() {
        scrollView = (MaxHeightScrollView) findViewById(ViewIds.scroll_view);
        // Caps the scroll area at 60% of the screen height, so long promotion lists scroll inside
        // it; for example, a 2000 px screen gives a 1200 px cap.
        int halfHeiht = (int) (ScreenUtil.getScreenHeight(context) * 0.6);
        scrollView.setMaxHeight(halfHeiht);

        promotionList = (ChimelongListView) findViewById(ViewIds.promotion_list);
        closeButton = (ImageView) findViewById(ViewIds.close);
        pricePanel = (LinearLayout) findViewById(ViewIds.promotion_price_layout);
        pointPanel = (LinearLayout) findViewById(ViewIds.promotion_point_layout);
        priceText = (TextView) findViewById(ViewIds.promotion_price);
        pointText = (TextView) findViewById(ViewIds.promotion_point);
        pointsPricePanel = (LinearLayout) findViewById(ViewIds.lly_points_price);
        allPriceText = (TextView) findViewById(ViewIds.all_price);
        contentPanel = (LinearLayout) findViewById(ViewIds.rltDialogContent);

        bottomView = (RelativeLayout) findViewById(ViewIds.bottom_view);
        // Clears whatever the layout put in bottom_view before adding the anchor. addView throws
        // IllegalStateException if the anchor still has another parent, so the caller must detach
        // it first.
        bottomView.removeAllViews();
        bottomView.addView(anchorView);
        // Looked up inside the anchor's subtree, so it is null when the anchor has no
        // lltPreferential child; bindListeners checks for that case.
        preferentialPanel = (LinearLayout) bottomView.findViewById(ViewIds.lltPreferential);
    }

    private void bindPrices() {
        // A blank price hides the row. A non-blank string that is not a number makes parseFloat
        // throw NumberFormatException.
        if (StringUtils.isNotBlank(price)) {
            priceText.setText("￥" + PriceFormatter.format(Float.parseFloat(price)));
            pricePanel.setVisibility(View.VISIBLE);
        } else {
            pricePanel.setVisibility(View.GONE);
        }

        // The && keeps blank strings away from parseInt. "30" shows the points row, while "0" or a
        // negative count hides it and resets the text to "0".
        if (StringUtils.isNotBlank(points) && Integer.parseInt(points) > 0) {
            pointPanel.setVisibility(View.VISIBLE);
            pointText.setText(points);
        } else {
            pointPanel.setVisibility(View.GONE);
            pointText.setText("0");
        }

        // A blank total shows "0" instead of hiding its row, unlike the price and points rows.
        if (StringUtils.isNotBlank(allPrice)) {
            allPriceText.setText(PriceFormatter.format(Float.parseFloat(allPrice)));
        } else {
            allPriceText.setText("0");
        }
    }

    private void bindListeners() {
        closeButton.setOnClickListener(this);
        if (preferentialPanel != null)
            preferentialPanel.setOnClickListener(this);

        PromotionAdapter adapter = new PromotionAdapter();
        promotionList.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The close icon and the anchor's preferential panel both end here; the anchor is detached
        // before the dialog is dismissed.
        if (id == ViewIds.close || id == ViewIds.lltPreferential) {
            removeAnchorView();
            dismiss();
        }
    }

    class PromotionAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public PromotionAdapter() {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // A null list gives an empty list view instead of an exception.
            return promotions == null ? 0 : promotions.size();
        }

        @Override
        public ChimelongShoppingCartPromotionMsgEntity getItem(int i) {
            return (ChimelongShoppingCartPromotionMsgEntity) promotions.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ChimelongShoppingCartPromotionMsgEntity entity = getItem(i);
            // Inflates a fresh row on every call instead of reusing the recycled view passed in.
            view = inflater.inflate(ResourceLayouts.item_promotion_msg_dialog, null);
            TextView promotionMsgLab = (TextView) view.findViewById(ViewIds.promotion_msg_lab);
            TextView promotionMsgValue = (TextView) view.findViewById(ViewIds.promotion_msg_text);

            String message = entity.getDiscount_price();

            // The message is rendered as HTML through StringUtils.fromHtml; a blank message falls
            // back to a fixed label.
            if (StringUtils.isNotBlank(entity.getMessage())) {
                promotionMsgLab.setText(StringUtils.fromHtml(entity.getMessage()));
            } else {
                promotionMsgLab.setText("促销");
            }

            // A null discount price shows as empty text.
            promotionMsgValue.setText(message == null ? "" : message);
            return view;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.dialog_cart_promotion_list_layout);

        final Window window = getWindow();

        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = window.getAttributes();
        // A y offset of 0 with bottom gravity keeps the sheet flush with the bottom edge of the
        // screen.
        lp.y = 0;

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Views must be looked up before bindListeners and bindPrices, since both dereference
        // them.
        initViews();

        bindListeners();

        bindPrices();
    }

    /**
     * Leaves the anchor without a parent so it can be added to another layout. onClick calls this
     * on close, but cancelling by back press or outside touch does not pass through onClick.
     */
    public void removeAnchorView() {
        bottomView.removeView(anchorView);
    }
}
