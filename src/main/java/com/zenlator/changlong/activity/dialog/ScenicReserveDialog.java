/*
 * Lets the user pick a ticket count and, when the product has sessions, one session, then add it
 * to the plan or reserve it. The constructor reads the first stored user and keeps the product,
 * date and title. onCreate inflates the layout, binds clicks, fills the product data and sizes the
 * window to the display height. The add and reserve buttons set actionType and run submitReserve.
 * addCartCallback branches on actionType: "1" plays a shrink-and-fly animation that ends in a
 * success toast, and anything else opens order confirmation.
 */
package com.zenlator.changlong.activity.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.activity.ChimelongOrderConfirmationActivity;
import com.zenlator.changlong.appwidget.ChimelongGridView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongMXChangCiEntity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.ScenicChildEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.StringUtils;

import app.adapter.RoomTypeAdapter;

import app.listener.DialogListener;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import callbacks.ResponseCallback;

import java.util.Iterator;
import java.util.List;

/**
 * Dialog for choosing the ticket quantity and session of a scenic product before reserving it or adding it to the cart.
 */
public class ScenicReserveDialog extends Dialog implements View.OnClickListener, DialogInterface.OnCancelListener {
    private Activity activity;
    /**
     * Default display, captured in onCreate; buildFlyAnimation reads its width and height, so it
     * is only set once the dialog has been created.
     */
    private Display screen;
    private TextView scenicName;
    private TextView scenicPrice;
    private TextView scenicDate;
    private TextView ticketName;
    private TextView today_info_text;
    private TextView numText;
    private Button minusButton;
    private Button plusButton;
    private Button addPlanButton;
    private Button reserveButton;
    private ImageView closeImage;
    private RelativeLayout dialogRoot;
    /**
     * Pixel offset added to the fly animation's horizontal target; stays 0 unless setOffsetX is
     * called.
     */
    private int offsetX;
    private LinearLayout sessionLayout;
    private RoomTypeAdapter sessionAdapter;
    private ChimelongGridView sessionGridView;
    private TextView className;
    private TextView dateLabel;
    private LinearLayout dateLayout;
    private DialogListener listener;
    private ChimelongUserEntity user;
    private ScenicChildEntity scenic;
    private String date;
    /**
     * Defaults to 0 and is added as a plain pixel amount to the fly animation's x target.
     */
    private int sessionIndex = 0;
    /**
     * Set to "1" by the add-to-plan button and to "2" by the reserve button; the empty default
     * means neither has been pressed.
     */
    private String actionType = "";
    private String title;
    /**
     * Only the end event is used: once the fly animation finishes, the success toast appears and
     * the dialog closes.
     */
    private Animator.AnimatorListener animationListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            showAddSuccess();
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }
    };
    /**
     * The loading dialog is closed before either branch runs. On code "0" with actionType "1", the
     * fly animation starts. For any other action, the response's cart_id goes to the order
     * confirmation screen with an interface pair chosen by is_point: the integral pair when it
     * equals 1, the normal pair otherwise. The dialog is then dismissed. Failures toast the server
     * message.
     */
    private ResponseCallback addCartCallback = new ResponseCallback(getContext()) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(entity.code)) {
                if (actionType.equals("1")) {
                    AnimatorSet animatorSet = buildFlyAnimation();
                    animatorSet.start();
                    // The listener is attached after start(); it still sees the end, because the
                    // 500 ms phases finish on later frames.
                    animatorSet.addListener(animationListener);
                } else {
                    String cartId = JsonUtils.getString(entity.data, "cart_id");
                    Intent intent = new Intent();
                    intent.setClass(activity, ChimelongOrderConfirmationActivity.class);
                    String inteface, create_inteface;
                    if (scenic.getIs_point() == 1) {
                        inteface = "app.orderReserve.buyIntegral";
                        create_inteface = "app.orderReserve.createIntegral";
                    } else {
                        inteface = "app.orderReserve.buyNow";
                        create_inteface = "app.orderReserve.create";
                    }
                    intent.putExtra("_inteface", inteface);
                    intent.putExtra("create_inteface", create_inteface);
                    intent.putExtra("cart_id", cartId);
                    activity.startActivity(intent);
                    dismiss();
                }
            } else {
                Toast.makeText(activity, entity.message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            // This dialog is passed as the last argument, and it implements OnCancelListener,
            // whose onCancel dismisses it.
            LoadingDialog.showLoading(activity, "请稍候", true, ScenicReserveDialog.this);
        }
    };
    private AdapterView.OnItemClickListener sessionClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            // Marks the tapped session in the adapter; submitReserve later looks for an entry
            // whose select flag is 1.
            sessionAdapter.selectItem(position);
        }
    };

    public ScenicReserveDialog(Context context, int themeResId, ScenicChildEntity scenic, String date, String title) {
        super(context, themeResId);
        this.activity = (Activity) context;
        this.scenic = scenic;
        this.date = date;
        this.title = title;
        // Reads the first stored ChimelongUserEntity once; submitReserve takes the user id from
        // it.
        this.user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
    }

    private void showAddSuccess() {
        Toast.makeText(activity, "添加成功", Toast.LENGTH_SHORT).show();
        dismiss();
    }

    /**
     * Shrinks the dialog, then moves and spins it towards the target position.
     */
    private AnimatorSet buildFlyAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Phase one scales the root from 1 to 0.04 on both axes over 500 ms. Phase two starts only
        // after it and moves the root while rotating it 810 degrees (two full turns plus a
        // quarter) over another 500 ms. The whole run takes about one second.
        float startX = 1.0f, startY = 1.0f, endX = 0.04f, endY = 0.04f, duration = 500;
        final ObjectAnimator oa = ObjectAnimator.ofFloat(dialogRoot, "scaleX", startX, endX);
        ObjectAnimator ob = ObjectAnimator.ofFloat(dialogRoot, "scaleY", startY, endY);
        oa.setDuration((long) duration);
        ob.setDuration((long) duration);
        // Moves the root up so its centre ends 20dp below the top. On a 1920 px tall screen at
        // density 3, 20dp is 60 px and y = -(960 - 60) = -900.
        int y = -(screen.getHeight() / 2 - ScreenUtil.dpToPx(activity, 20.0f));
        // Shifts from the screen centre toward sessionIndex plus offsetX. With width 1080,
        // sessionIndex 0 and offsetX 900, x = 0 - 540 + 900 = 360.
        int x = sessionIndex - screen.getWidth() / 2 + offsetX;
        final AnimatorSet subAnimatorSet = new AnimatorSet();
        final ObjectAnimator posy = ObjectAnimator.ofFloat(dialogRoot, "translationY", 0, y);
        posy.setDuration((long) duration);
        ObjectAnimator posx = ObjectAnimator.ofFloat(dialogRoot, "translationX", 0, x);
        posx.setDuration((long) duration);
        ObjectAnimator rotate = ObjectAnimator.ofFloat(dialogRoot, "rotation", 0, 360 * 2 + 90 * 1);
        subAnimatorSet.play(posx).with(posy).with(rotate);
        animatorSet.play(ob).with(oa).before(subAnimatorSet);
        return animatorSet;
    }

    private void initViews() {
        scenicName = findViewById(ViewIds.scenic_name);
        scenicPrice = findViewById(ViewIds.scenic_price);
        scenicDate = findViewById(ViewIds.scenic_date);
        numText = findViewById(ViewIds.scenic_num);
        minusButton = findViewById(ViewIds.scenic_jian);
        dateLabel = findViewById(ViewIds.date_lab);
        plusButton = findViewById(ViewIds.scenic_jia);
        addPlanButton = findViewById(ViewIds.add_plan_btn);
        reserveButton = findViewById(ViewIds.reserve_btn);
        closeImage = findViewById(ViewIds.close);
        dialogRoot = findViewById(ViewIds.dialog_root);
        ticketName = findViewById(ViewIds.tickte_name);
        sessionLayout = findViewById(ViewIds.session_layout);
        className = findViewById(ViewIds.shopping_cart_hint);
        today_info_text = findViewById(ViewIds.today_info_text);
        dateLabel.setText(title);
        // The session grid is set up only when the product has a non-empty session list. Otherwise
        // sessionAdapter stays null, no item listener is attached and the section is hidden.
        if (scenic.getMaxi_list() != null && scenic.getMaxi_list().size() > 0) {
            sessionGridView = findViewById(ViewIds.session_grid_view);
            RoomTypeAdapter roomTypeAdapter = new RoomTypeAdapter(activity, scenic.getMaxi_list());
            sessionAdapter = roomTypeAdapter;
            sessionGridView.setAdapter(roomTypeAdapter);
            sessionGridView.setOnItemClickListener(sessionClickListener);
            sessionLayout.setVisibility(View.VISIBLE);
        } else {
            sessionLayout.setVisibility(View.GONE);
        }
        dateLayout = findViewById(ViewIds.date_layout);
    }

    /**
     * Scans every session and keeps overwriting, so it returns the last one whose select flag is
     * 1. It returns null when none is selected or the list is null or empty.
     */
    private ChimelongMXChangCiEntity findSelectedSession() {
        ChimelongMXChangCiEntity maxiSelect = null;
        List<ChimelongMXChangCiEntity> maxiList = scenic.getMaxi_list();
        if (maxiList != null && maxiList.size() != 0) {
            Iterator<ChimelongMXChangCiEntity> iterator = maxiList.iterator();
            while (iterator.hasNext()) {
                ChimelongMXChangCiEntity maxi_list = iterator.next();
                if (maxi_list.getSelect() == 1) {
                    maxiSelect = maxi_list;
                }
            }
        }
        return maxiSelect;
    }

    private void submitReserve() {
        String user_id = String.valueOf(user.getUser_id());
        String productId = scenic.getSingle_id();
        String product_type = scenic.getProduct_type();
        String selected_buy_time = "";
        String num = numText.getText().toString();
        String benefit_id = scenic.getBenefit_id();
        String maxi_code = "";
        ChimelongMXChangCiEntity mx_changci = findSelectedSession();
        // A product that has sessions needs one selected, or a toast asks for it and the method
        // returns. A product without sessions continues with an empty code and time.
        if (mx_changci == null && scenic.getMaxi_list() != null && scenic.getMaxi_list().size() > 0) {
            Toast.makeText(activity, "请选择场次", Toast.LENGTH_LONG).show();
            return;
        }
        if (mx_changci != null) {
            maxi_code = mx_changci.getMaxi_code();
            selected_buy_time = mx_changci.getMaxi_time();
        }
    }

    private void bindListeners() {
        minusButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);
        addPlanButton.setOnClickListener(this);
        reserveButton.setOnClickListener(this);
        closeImage.setOnClickListener(this);
    }

    private void fillData() {
        scenicPrice.setText(scenic.getPrice());
        // The date must be in yyyy-MM-dd form. It is parsed to seconds, multiplied by 1000 to get
        // milliseconds, and shown as month and day only.
        long dateLong = DateUtils.parseToSeconds(date, "yyyy-MM-dd") * 1000L;
        String scenicDate = DateUtils.formatMillis(dateLong, "MM月dd日");
        this.scenicDate.setText(scenicDate);
        // The count always starts at 1, which is also the floor the minus button keeps.
        numText.setText("1");
        String name = scenic.getProduct_name();
        ticketName.setText(name);
        // Product flags drive visibility: is_cart 0 hides the add button and its hint, and
        // is_show_date 0 hides the date row. The reserve button appears only when is_reserve is 1.
        if (scenic.getIs_cart() == 0) {
            addPlanButton.setVisibility(View.GONE);
            className.setVisibility(View.GONE);
        } else {
            addPlanButton.setVisibility(View.VISIBLE);
            className.setVisibility(View.VISIBLE);
        }
        if (scenic.getIs_show_date() == 0) {
            dateLayout.setVisibility(View.GONE);
        } else {
            dateLayout.setVisibility(View.VISIBLE);
        }
        String tips = scenic.getPopup_tips();
        if (StringUtils.isNotBlank(tips)) {
            today_info_text.setText(tips);
            today_info_text.setVisibility(View.VISIBLE);
        } else {
            today_info_text.setVisibility(View.GONE);
        }
        if (scenic.getIs_reserve() == 1) {
            reserveButton.setVisibility(View.VISIBLE);
        } else {
            reserveButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The count is parsed from the text view on every click, so numText must always hold a
        // whole number or parseInt throws.
        int num = Integer.parseInt(numText.getText().toString());
        if (id == ViewIds.close) {
            dismiss();
        } else if (id == ViewIds.scenic_jian) {
            // Minus stops at 1, so the count never drops below one.
            if (num == 1) {
                return;
            }
            numText.setText(num - 1 + "");
        } else if (id == ViewIds.scenic_jia) {
            // Stock is checked before the purchase limit, and -1 turns either check off. With qty
            // 3 and the count at 3, plus shows the stock toast. With qty -1 and a limit of 2 at
            // count 2, it shows the limit toast. Otherwise the count rises by one.
            if (num >= scenic.getQty() && scenic.getQty() != -1) {
                Toast.makeText(activity, "该门票库存不足", Toast.LENGTH_SHORT).show();
                return;
            }
            if (num >= scenic.getLimit_nums() && scenic.getLimit_nums() != -1) {
                Toast.makeText(activity, "该门票超过购买限制", Toast.LENGTH_SHORT).show();
            } else {
                numText.setText(num + 1 + "");
            }
        } else if (id == ViewIds.add_plan_btn) {
            actionType = "1";
            submitReserve();
        } else if (id == ViewIds.reserve_btn) {
            actionType = "2";
            submitReserve();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.scenic_reserve_dialog);
        initViews();
        bindListeners();
        fillData();
        Activity activity = this.activity;
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        this.screen = defaultDisplay;
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // The window is made as tall as the display. screen is captured here, after fillData and
        // before any click can start the animation.
        attributes.height = screen.getHeight() * 1;
        getWindow().setAttributes(attributes);
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public void setSessionIndex(int sessionIndex) {
        this.sessionIndex = sessionIndex;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Any cancel reported to this listener dismisses the dialog.
        dismiss();
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }
}
