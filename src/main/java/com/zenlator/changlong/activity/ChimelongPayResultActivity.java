/*
 * Shows the outcome of a payment and the next steps offered after it. A ResponseCallback shows a
 * loading dialog when its request starts. On a success response it fills the notes text, the
 * recommendation grid and an optional jump link from the server data. When the response carries a
 * positive wait time, a background thread sleeps that long and then posts a message to a
 * main-thread Handler that closes the dialog. Taps lead to the home screen, the order list,
 * membership binding, a recommended scenic or hotel page, or the jump link, and bindListeners
 * relies on the views that initViews looks up.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlator.changlong.appwidget.ChimelongGridView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.entity.ChimelongPayResEntity;
import com.zenlator.changlong.entity.HotelOrderEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import app.adapter.PayRecommendAdapter;

import callbacks.ResponseCallback;

@Deprecated
public class ChimelongPayResultActivity extends BaseActivity
{
	private LinearLayout homeLayout;
	private LinearLayout finishOrderLayout;
	private RelativeLayout titleNoticeLayout;
	private TextView noticeText;
	private LinearLayout improveVipLayout;
	private TextView orderSuccessInfoText;
	private Button bindButton;
	private ChimelongGridView recommendGrid;
	private LinearLayout recommendLayout;
	private LinearLayout jumpInfoLayout;
	private ImageView jumpImage;
	private TextView jumpTitle;
	private PayRecommendAdapter recommendAdapter;
	private String jumpUrl="";
	private String promptText;
	/**
	 * Passed straight to Thread.sleep, so it is read as milliseconds.
	 */
	private int waitTime;
	private HotelOrderEntity hotelOrder;

	/**
	 * Only a response code of "0" updates the screen; any other code returns without touching a
	 * view.
	 */
	private ResponseCallback resultCallback = new ResponseCallback(this)
	{
		@Override
		public void onSuccess(ChimelongResponseEntity entity)
		{
			String code = entity.code;
			if ("0".equals(code))
			{
				ChimelongPayResEntity responseEntity = JsonUtils.fromJson(entity.data, ChimelongPayResEntity.class);
				waitTime = responseEntity.getWait_time();
				// A wait time of 0 or less closes the dialog at once; a value such as 1500 keeps
				// it open for 1.5 seconds through WaitTimerRunnable.
				if (waitTime>0)
				{
					new Thread(new WaitTimerRunnable()).start();
                }
				else
				{
					LoadingDialog.dismissCurrent();
				}
				// The notes carry HTML markup, so Html.fromHtml renders it rather than showing the
				// tags as text.
				orderSuccessInfoText.setText(Html.fromHtml(responseEntity.getNotes()));

				
				// A null or empty list hides the whole section; otherwise a new adapter replaces
				// any earlier one, and recommendItemClickListener reads its items from that
				// adapter.
				if (responseEntity.getRecommend() != null&& responseEntity.getRecommend().size()>0)
				{
					recommendLayout.setVisibility(View.VISIBLE);
					recommendAdapter = new PayRecommendAdapter(ChimelongPayResultActivity.this, responseEntity.getRecommend());
					recommendGrid.setAdapter(recommendAdapter);
				}
				else
				{
					recommendLayout.setVisibility(View.GONE);
				}
				if (responseEntity.getJump_info()!=null)
				{
					jumpInfoLayout.setVisibility(View.VISIBLE);
					// The URL given to the image loader is the same one saved in jumpUrl, so the
					// picture and the link's target share one address.
					GlideImageLoader.loadScaled(context, responseEntity.getJump_info().getUrl(), jumpImage);
					jumpTitle.setText(responseEntity.getJump_info().getTitle());
					// OR-ing in the underline flag keeps the title's existing paint flags.
					jumpTitle.setPaintFlags(jumpTitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
					jumpUrl = responseEntity.getJump_info().getUrl();
				}
				else
				{
					jumpInfoLayout.setVisibility(View.GONE);
				}
				
			}
		}

		@Override
		public void onStart()
		{
			super.onStart();
			ChimelongPayResultActivity activity = ChimelongPayResultActivity.this;
			// The dialog shown here is closed either directly in onSuccess or later by
			// waitHandler.
			LoadingDialog.showLoading(activity, "请稍候", true, activity);
		}
	};

	/**
	 * The sleep runs on its own thread so the screen stays responsive, and the dismissal is handed
	 * to waitHandler instead of being done on this thread.
	 */
	public class WaitTimerRunnable implements Runnable {

        // Waits for the server-given time, then asks the handler to close the loading dialog
        @Override
        public void run() {
        	try {
				// If the sleep is interrupted, only the stack trace is printed and no message is
				// sent, so the dialog stays open.
				Thread.sleep(waitTime);
				Message msg=new Message();
				// arg2 set to 1 marks this message as the dismiss request, and handleMessage
				// ignores any other value.
				msg.arg2=1;
	        	waitHandler.sendMessage(msg);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
        }
    };
    /**
     * Built without a Looper argument, the Handler binds to the thread that creates the activity,
     * so handleMessage runs on the main thread.
     */
    Handler waitHandler= new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg2==1) {
            	LoadingDialog.dismissCurrent();
            }
        }

    };

	private AdapterView.OnItemClickListener recommendItemClickListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id)
		{
			// The product type picks the target screen; any type other than "scenic" or "hotel"
			// does nothing on tap.
			ChimelongPayResEntity.PaySuccessRecomment paySuccessRecomment = recommendAdapter.getItem(position);
			String product_type = paySuccessRecomment.getProduct_type();
			if ("scenic".equals(product_type))
			{
				Intent intent = new Intent();
				intent.setClass(ChimelongPayResultActivity.this, CLScenicCompanyHomeActivity.class);
				intent.putExtra("scenicId", paySuccessRecomment.getProduct_id());
				startActivity(intent);
			}
			else if ("hotel".equals(product_type))
			{
				Intent intent = new Intent();
				intent.putExtra("hotelId", paySuccessRecomment.getProduct_id());
				intent.setClass(ChimelongPayResultActivity.this, CLHotelCompanyHomeActivity.class);
				startActivity(intent);
			}
		};
	};

	@Override
	public void initViews()
	{
		homeLayout = (LinearLayout) findViewById(ViewIds.go_to_home);
		finishOrderLayout = (LinearLayout) findViewById(ViewIds.go_to_finish_order);
		titleNoticeLayout = (RelativeLayout) findViewById(ViewIds.title_notice_layout);
		noticeText = (TextView) findViewById(ViewIds.notice_text);
		improveVipLayout = (LinearLayout) findViewById(ViewIds.improve_vip_layout);
		orderSuccessInfoText = (TextView) findViewById(ViewIds.order_success_info_text);
		bindButton = (Button) findViewById(ViewIds.bind_btn);
		recommendGrid = (ChimelongGridView) findViewById(ViewIds.pay_recomment_grid);
		recommendLayout = (LinearLayout) findViewById(ViewIds.recommend_layout);
		
		// A null or blank prompt leaves the notice layout as the layout file defines it.
		if (StringUtils.isNotBlank(promptText))
		{
			titleNoticeLayout.setVisibility(View.VISIBLE);
			noticeText.setText(Html.fromHtml(promptText));
		}
		
		jumpInfoLayout =(LinearLayout) findViewById(ViewIds.jump_info_layout);
		jumpImage =(ImageView) findViewById(ViewIds.jump_img);
		jumpTitle =(TextView) findViewById(ViewIds.jump_title);
	}

	@Override
	public void bindListeners()
	{
		homeLayout.setOnClickListener(this);
		finishOrderLayout.setOnClickListener(this);
		bindButton.setOnClickListener(this);
		recommendGrid.setOnItemClickListener(recommendItemClickListener);
		jumpTitle.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		// Every branch below starts its target screen and then finishes this one; any other view
		// id gets only the base handling.
		super.onClick(v);
		Intent intent = new Intent();
		int id = v.getId();
		if (id == ViewIds.go_to_home)
		{
			intent.setClass(this, ChimelongHomeFragmentActivity.class);
			startActivity(intent);
			ChimelongPayResultActivity.this.finish();
		}
		else if (id == ViewIds.go_to_finish_order)
		{
			intent.setClass(this, ChimelongNewOrderListFragmentActivity.class);
			startActivity(intent);
			ChimelongPayResultActivity.this.finish();
		}
		else if (id == ViewIds.bind_btn)
		{
			intent.setClass(this, ChimelongHomeFragmentActivity.class);
			intent.putExtra("index", 4);
			intent.putExtra("fragment_tag", "CLMyselfFragment");
			intent.putExtra("isGotoVIPBind", true);
			startActivity(intent);
			ChimelongPayResultActivity.this.finish();
		}
		else if (id == ViewIds.jump_title)
		{
			Intent jumpIntent = new Intent(context,ChimelongExternallinksActivity.class);
			jumpIntent.putExtra("redirect_url", jumpUrl);
			startActivity(jumpIntent);
			ChimelongPayResultActivity.this.finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		promptText = this.getIntent().getStringExtra("prompt_text");
		// getExtras() returns null when the intent has no extras, so the starting intent must
		// carry at least one extra.
		hotelOrder = (HotelOrderEntity) this.getIntent().getExtras().getSerializable("order");
		super.onCreate(savedInstanceState);
		initExtraHook();
	}

	private void initExtraHook()
	{
	}

	@Override
	public int getLayoutId()
	{
		return ResourceLayouts.chimelong_pay_result_new;
	}

	@Override
	public String getTitleText()
	{
		return "支付结果";
	}

}
