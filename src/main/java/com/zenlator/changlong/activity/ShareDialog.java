/*
 * Presents a share sheet that fills the screen and reports the choice through a ConfirmListener:
 * the friend option calls onCancel and the wechat option calls onConfirm, each followed by
 * dismiss. Setters such as hideFriendShare and setShadeTip only store fields that initViews reads
 * during onCreate, so they take effect only before the dialog is first created. The second
 * constructor adds poster data, and bindPostData then swaps the default close button for the
 * poster's own and fills in the product name, date, time and rounded image. Tapping the root
 * layout or either close button dismisses without calling the listener.
 */
package com.zenlator.changlong.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenlator.changlong.entity.CLSharePostDataEntity;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.SpanBuilder;
import com.zenlator.changlong.utils.StringUtils;

import app.listener.ConfirmListener;
import app.res.ColorRes;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

public class ShareDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private ConstraintLayout rootLayout;
    private ImageView closeButton;
    private LinearLayout wechatLayout;
    private LinearLayout friendLayout;
    private TextView shadeTip;
    private String tipText="会员分享每日赠送一次成长值喔~";
    private boolean shadeTipVisible =true;

    private boolean friendShareHidden=false;

    private boolean hasPostData=false;

    private ImageView postCloseButton;
    private ConstraintLayout postLayout;
    private TextView productNameView;
    private TextView playDateView;
    private TextView showTimeView;
    private ImageView postImageView;

    private CLSharePostDataEntity postData;

    /**
     * Builds a plain share sheet with no poster; hasPostData stays false, so bindPostData leaves
     * the poster views as the layout defines them.
     */
    public ShareDialog(Activity context,  int theme,ConfirmListener callback) {
        super(context, ResourceStyles.ActionSheetDialogStyle);
        this.activity = context;
        this.shareCallback = callback;

    }
    /**
     * This is the poster variant, but bindPostData also needs data to be non-null, so passing null
     * behaves like the plain constructor.
     */
    public ShareDialog(Activity context, CLSharePostDataEntity data,ConfirmListener callback) {
        super(context, ResourceStyles.ActionSheetDialogStyle);
        this.activity = context;
        this.shareCallback = callback;
        this.postData=data;
        this.hasPostData=true;

    }
    /**
     * Takes effect only if called before onCreate, since initViews reads the flag once when it
     * binds the views.
     */
    public void hideFriendShare(){
        this.friendShareHidden=true;
    }

    /**
     * Replaces the text that initViews puts into the tip view; it has to be called before onCreate
     * to be applied.
     */
    public void setShadeTip( String tip) {
        this.shadeTipVisible =true;
        this.tipText=tip;
    }
    public void showShadeTip(){
        this.shadeTipVisible =false;
    }
    private ConfirmListener shareCallback;

    private void initViews() {
        rootLayout=(ConstraintLayout)findViewById(ViewIds.cly_root);
        closeButton = (ImageView) findViewById(ViewIds.close);
        wechatLayout=(LinearLayout)findViewById(ViewIds.share_wechat_layout);
        friendLayout=(LinearLayout)findViewById(ViewIds.share_friend_layout);
        shadeTip=(TextView) findViewById(ViewIds.shade_tip);
        postCloseButton= findViewById(ViewIds.post_close);
        postLayout=findViewById(ViewIds.cly_post);
        productNameView= findViewById(ViewIds.product_name);
        playDateView= findViewById(ViewIds.play_date);
        showTimeView= findViewById(ViewIds.show_time);
        postImageView= findViewById(ViewIds.post_img);
        // The tip view starts hidden here; only its text is taken from tipText.
        shadeTip.setVisibility(View.GONE);
        shadeTip.setText(tipText);
        if(this.friendShareHidden){
            friendLayout.setVisibility(View.GONE);
        }
        bindPostData();
    }

    private void bindPostData(){
        if(hasPostData&&postData!=null){
            closeButton.setVisibility(View.GONE);//将默认shade dailog 的关闭按钮隐藏，显示分享海报信息的关闭按钮
            postCloseButton.setVisibility(View.VISIBLE);
            postLayout.setVisibility(View.VISIBLE);
            productNameView.setText( postData.getProductName());
            // A blank date title hides the whole date row; otherwise the title plus a space is
            // appended without a span and the date follows in the color_2C2C2C resource color,
            // e.g. title "Date:" and date "X" render as "Date: X" with only X colored.
            if(StringUtils.isNotBlank( postData.getPlayDateTitle())) {

                SpanBuilder ST = new SpanBuilder();
                ST.appendStyled( postData.getPlayDateTitle()+" ");
                ST.appendStyled(postData.getPlayDate(), new ForegroundColorSpan(activity.getResources().getColor(ColorRes.color_2C2C2C)));
                playDateView.setText(ST.builder);
            }else {
                playDateView.setVisibility(View.GONE);
            }
            // Same rule for the show time row: a blank title hides it, otherwise the title is
            // plain and the time is colored.
            if(StringUtils.isNotBlank( postData.getShowTimeTitle())) {
                SpanBuilder SS = new SpanBuilder();
                SS.appendStyled( postData.getShowTimeTitle()+" ");
                SS.appendStyled(postData.getShowTime(), new ForegroundColorSpan(activity.getResources().getColor(ColorRes.color_2C2C2C)));
                showTimeView.setText(SS.builder);
            }else {
                showTimeView.setVisibility(View.GONE);
            }
            //设置图片圆角
            GlideImageLoader.loadRoundedOutline(activity,postData.getProductImgUrl(), postImageView,10);

        }
    }

    private void bindClickListeners() {
        // Registering the root layout means taps that land on the root itself dismiss the dialog,
        // which acts as an outside-touch close because the window covers the whole screen.
        rootLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        friendLayout.setOnClickListener(this);
        postCloseButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.close||id == ViewIds.cly_root||id == ViewIds.post_close) {
            dismiss();

        }else if (id == ViewIds.share_friend_layout) {
            // The friend choice is reported through onCancel, so the listener has to treat
            // onCancel as a share target; shareCallback must be non-null for either share option.
            this.shareCallback.onCancel();
            dismiss();
        }else if (id == ViewIds.share_wechat_layout) {
            this.shareCallback.onConfirm();
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gravity is set before the content view. The window is then sized to the full display
        // width and height, so the root layout covers the screen.
        this.getWindow().setGravity(Gravity.BOTTOM);
        setContentView(ResourceLayouts.share_select);

        initViews();
        bindClickListeners();
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = display.getWidth();
        lp.height = display.getHeight();
        this.getWindow().setAttributes(lp);
    }
}
