/*
 * Adapts a helper's list of typed rows for a ListView and binds each row to one of two card
 * layouts: type 2 rows are group header cards and type 3 rows are cart item cards with quantity
 * buttons, promotion tags, a price block that depends on pay_type and, for pay_type 3, a
 * points-and-cash slider. getView inflates a layout and stores its holder under the layout id, or
 * takes the stored holder from a recycled view, then hands it to bindGroupHeader or bindCartItem.
 * Item binding reads the next row in cartData to choose its card background. Then it attaches
 * click and slider handlers that report to the ShoppingCartListener. One sliderUserDriven flag is
 * shared by all rows and decides whether a slider change is reported.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.dialog.TipsDescDialog;
import com.zenlator.changlong.entity.ChimelongMultipleTypeData;
import com.zenlator.changlong.entity.ChimelongPromotionTagEntity;
import com.zenlator.changlong.entity.ChimelongShoppingCartEntity;
import com.zenlator.changlong.entity.ChimelongShoppingCartMultipleTypeDataHelper;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.PriceFormatter;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

import app.listener.ShoppingCartListener;

import java.util.List;

/**
 * 购物车列表适配器，可以用来处理不同类型的数据，ChimelongMultipleTypeData
 * 主要是适应购物车中可以显示分组信息
 */
public class GroupedShoppingCartAdapter extends BaseAdapter {
	/**
	 * Obtained once in the constructor and used for every inflate in getView.
	 */
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Null until setListener is called; every click and slider handler dereferences it, so it must
	 * be set before the user can tap a row.
	 */
	private ShoppingCartListener listener;
	/**
	 * Single source of rows: getCount, getItem and getItemViewType all read getDatas() from it,
	 * and bindCartItem also reads the next entry to pick a background.
	 */
	private ChimelongShoppingCartMultipleTypeDataHelper cartData;
	/**
	 * Keeps the given helper as is; setData swaps in a new one later.
	 */
	public GroupedShoppingCartAdapter(Context context,
			ChimelongShoppingCartMultipleTypeDataHelper data) {
		super();
		this.context = context;
		this.cartData = data;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Shared by every row, not kept per holder. True while the user drags the slider; false after
	 * a step button moves it from code. onSliderProgressChanged only forwards the change to the
	 * listener while this is false.
	 */
	boolean sliderUserDriven = true;
	/**
	 * Reduce-button handler; moves this row's slider one step down, and onProgressChanged then
	 * updates the texts and, with the flag cleared, reports the new value. onSliderProgressChanged
	 * disables the reduce button at progress 0.
	 */
	private void decreaseSliderProgress(CartItemViewHolder holder, View view) {
		sliderUserDriven = false;
		// Setting progress from code still fires onProgressChanged; clearing the flag first makes
		// that callback report the change to the listener itself, since no onStopTrackingTouch
		// will follow.
		holder.sliderSeekBar.setProgress(holder.sliderSeekBar.getProgress()-1);
	}
	
	/**
	 * Plus-button counterpart of decreaseSliderProgress; onSliderProgressChanged disables the add
	 * button once progress reaches the SeekBar maximum.
	 */
	private void increaseSliderProgress(CartItemViewHolder holder, View view) {
		sliderUserDriven = false;
		holder.sliderSeekBar.setProgress(holder.sliderSeekBar.getProgress()+1);
	}
	
	/**
	 * Tag-click handler for header rows. It casts the tapped element to
	 * ChimelongPromotionTagEntity, so the list must hold only those entities.
	 */
	private boolean onPromotionTagTapped(List datas, View view, int position, FlowLayout parent) {
		ChimelongPromotionTagEntity tagEntity = (ChimelongPromotionTagEntity) datas.get(position);
		// Only a tag_type 1 tag with non-blank content opens a dialog, which shows that content;
		// every other tag does nothing here.
		if(tagEntity.getTag_type() == 1 && StringUtils.isNotBlank(tagEntity.getTag_content())) {
			TipsDescDialog dialog = new TipsDescDialog(context, ResourceStyles.ActionSheetDialogStyle, tagEntity.getTag_content());
			dialog.show();
		}
		// Returning false lets the tag flow layout keep its own click handling.
		return false;
	}
	
	/**
	 * Tag-click handler for item rows; it behaves the same way as onPromotionTagTapped, opening
	 * the dialog only for a tag_type 1 tag with non-blank content.
	 */
	private boolean onPromotionTagSelected(List datas, View view, int position, FlowLayout parent) {
		ChimelongPromotionTagEntity tagEntity = (ChimelongPromotionTagEntity) datas.get(position);
		if(tagEntity.getTag_type() == 1 && StringUtils.isNotBlank(tagEntity.getTag_content())) {
			TipsDescDialog dialog = new TipsDescDialog(context, ResourceStyles.ActionSheetDialogStyle, tagEntity.getTag_content());
			dialog.show();
		}
		return false;
	}
	
	/**
	 * Listeners are set again on every bind, so on recycled rows they always capture the entity
	 * now shown. listener must be set via setListener before any tap.
	 */
	private void bindCartItemClicks(final CartItemViewHolder holder, final ChimelongShoppingCartEntity entity) {
		// Checkbox image taps go to onCartItemClick; taps on the wider select area further down go
		// to onCartItemCheck instead.
		holder.checkImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onCartItemClick(entity);
			}
		});
		
		// A tap on the description area reports the entity through onCartItemAdded.
		holder.moreDescriptionLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onCartItemAdded(entity);
			}
		});
		
		holder.plusImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 2 is sent for the plus button, 1 for the minus button.
				listener.onQuantityChanged(entity, 2);
			}
		});
		
		// bindCartItem disables the minus image when the quantity is 1 or less, so this handler
		// only fires above 1.
		holder.minusImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onQuantityChanged(entity, 1);
			}
		});
		
		// The delete icon reports through onCartItemDetail.
		holder.deleteImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onCartItemDetail(entity);
			}
		});
		
		// A tap on the select area reports the entity through onCartItemCheck.
		holder.selectCheckLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onCartItemCheck(entity);
			}
		});
		
		// The lambdas capture this row's holder, so each step button moves the slider of its own
		// row only.
		holder.reduceImage.setOnClickListener(view -> decreaseSliderProgress(holder, view));
		holder.addImage.setOnClickListener(view -> increaseSliderProgress(holder, view));
		
		// Replaced on every bind, so a recycled SeekBar reports for the entity bound now, not an
		// earlier one.
		holder.sliderSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// After a drag ends, the final value is reported once, along with the SeekBar for
				// the listener to read.
				listener.onQuantitySeekBarChanged(entity, seekBar);
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				// A drag starts, so progress changes now come from the finger; the listener hears
				// the final value once, in onStopTrackingTouch.
				sliderUserDriven = true;
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Called for drags, step buttons and setProgress during binding alike;
				// onSliderProgressChanged uses the shared flag to decide whether to report.
				onSliderProgressChanged(holder, entity, seekBar, progress);
			}
		});
		
		holder.titleCheckImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes 0 when the group is already fully checked and 1 otherwise, i.e. the state
				// the tap asks for.
				listener.onCartItemOptionSelected(entity, entity.isGroupCheckedAll() ? 0 : 1);
			}
		});
		
		// A tap on the group title text reports through onCartItemDelete.
		holder.titleNameText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onCartItemDelete(entity);
			}
		});
	}
	
	/**
	 * Binds a type 2 row. Each optional text is hidden when blank and shown when present, so a
	 * recycled row never keeps stale visibility. No click listeners are attached here.
	 */
	private void bindGroupHeader(CartGroupViewHolder holder, ChimelongShoppingCartEntity data) {
		ChimelongShoppingCartEntity entity = data;
		// Header images use a radius of 10, item images a radius of 5.
		GlideImageLoader.loadRoundedWithPlaceholder(context, entity.getImg_url(), holder.cartImage, 10);

        if(StringUtils.isNotBlank(entity.getCompany_name())) {
            holder.companyNameText.setText(entity.getCompany_name());
            holder.companyNameText.setVisibility(View.VISIBLE);
        }else{
            holder.companyNameText.setVisibility(View.GONE);
        }

        holder.dateText.setText(entity.getDate_title());

        String productName = entity.getProduct_name();
        if(StringUtils.isNotBlank(productName)) {
            holder.productNameText.setText(productName);
            holder.productNameText.setVisibility(View.VISIBLE);
        }else{
            holder.productNameText.setVisibility(View.GONE);
        }
        // Prefixes the quantity with "x", so a number of 3 shows as "x3".
        holder.numberText.setText("x"+entity.getNumber());

        if(StringUtils.isNotBlank(entity.getError_msg())) {
            holder.errorText.setText(entity.getError_msg());
            holder.errorText.setVisibility(View.VISIBLE);
        }else{
            holder.errorText.setVisibility(View.GONE);
        }

        // An empty or null tag list hides the whole tag area.
        List tags = entity.getTags();
        if(tags != null && tags.size() > 0) {
            holder.promotionFlowLayout.setVisibility(View.VISIBLE);
            // A new tag adapter is built on every bind, so a recycled row shows only this entity's
            // tags.
            PromotionTagAdapter flowLayoutAdapter = new PromotionTagAdapter(tags, context);
            holder.promotionFlowLayout.setAdapter(flowLayoutAdapter);
            
            // The lambda captures this row's tag list, so the click handler reads the tags that
            // are shown.
            holder.promotionFlowLayout.setOnTagClickListener((view, position, parent) -> onPromotionTagTapped(tags, view, position, parent));
        }else{
            holder.promotionFlowLayout.setVisibility(View.GONE);
        }

        String description = entity.getDescription();
        if(StringUtils.isNotBlank(description)) {
            // The description is parsed as HTML before display.
            holder.productInfoText.setText(StringUtils.fromHtml(description));
            
            holder.productInfoLayout.setVisibility(View.VISIBLE);
        }else{
            holder.productInfoLayout.setVisibility(View.GONE);
        }

        // 处理分组逻辑
        if(entity.isShowGroupTitle()) {
            // The group title shows the company name, and its check image is selected when the
            // whole group is checked.
            holder.titleLayout.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
            holder.titleNameText.setText(entity.getCompany_name());
            holder.titleCheckImage.setSelected(entity.isGroupCheckedAll());
        }else{
            holder.line.setVisibility(View.GONE);
            holder.titleLayout.setVisibility(View.GONE);
        }
	}
	
	/**
	 * 绑定购物车数据至item中
	 */
	private void bindCartItem(final int postion,
			final CartItemViewHolder holder, ChimelongShoppingCartEntity data) {
		ChimelongShoppingCartEntity entity = data;
		// Item rows get rounded corners with a radius of 5.
		GlideImageLoader.loadRoundedWithPlaceholder(context, entity.getImg_url(), holder.cartImage, 5);

        if(StringUtils.isNotBlank(entity.getProduct_name())) {
            holder.productNameText.setText(entity.getProduct_name());
            holder.productNameText.setVisibility(View.VISIBLE);
        }else{
            holder.productNameText.setVisibility(View.GONE);
        }

        holder.dateText.setText(entity.getDate_title());

        if(StringUtils.isNotBlank(entity.getShow_time())) {
            holder.showTimeText.setText(entity.getShow_time());
            holder.showTimeText.setVisibility(View.VISIBLE);
        }else{
            holder.showTimeText.setVisibility(View.GONE);
        }

        // When blank the text is cleared, so a recycled row does not show the previous item's
        // description.
        if(StringUtils.isNotBlank(entity.getDescription())) {
            holder.moreDescriptionText.setText(StringUtils.fromHtml(entity.getDescription().trim()));
        }else{
            holder.moreDescriptionText.setText("");
        }

        // The price is turned into a string by appending "" before formatting.
        holder.itemPriceText.setText(PriceFormatter.format(entity.getPrice() + ""));
        // Quantity is a string. The check after this line parses it: "1" disables the minus image
        // and "2" enables it, while a non-numeric value throws NumberFormatException.
        holder.numberText.setText(entity.getNumber());

        // 最小数量
        holder.minusImage.setEnabled(Integer.parseInt(entity.getNumber()) > 1);

        // The checkbox image is selected only when status is 1; any other status leaves it
        // unselected.
        int title_flag = entity.getStatus(); // 选择状态
        holder.checkImage.setSelected(1 == title_flag); 

		List tags = entity.getTags();
		// Same tag handling as in header rows, but clicks go to onPromotionTagSelected.
		if(tags != null && tags.size() > 0) {
			holder.promotionFlowLayout.setVisibility(View.VISIBLE);
			PromotionTagAdapter flowLayoutAdapter = new PromotionTagAdapter(tags, context);
			holder.promotionFlowLayout.setAdapter(flowLayoutAdapter);

			holder.promotionFlowLayout.setOnTagClickListener((view, position, parent) -> onPromotionTagSelected(tags, view, position, parent));
		}else{
			holder.promotionFlowLayout.setVisibility(View.GONE);
		}

        // priceText uses formatPrice on the string price, while itemPriceText uses format on the
        // numeric price.
        holder.priceText.setText(PriceFormatter.formatPrice(entity.getPriceStr()));

        holder.prePriceText.setVisibility(View.VISIBLE);
        holder.payCashText.setVisibility(View.VISIBLE);
        holder.discountPriceLayout.setVisibility(View.VISIBLE);

		// pay_type 3 shows points plus cash; 2 shows points only and hides the cash and discount
		// parts; any other value shows cash only. The three cash views are made visible above so a
		// recycled row does not keep them hidden.
		if(entity.getPay_type() == 3) {
			// The points figure is followed by the suffix text, and the cash views stay visible
			// after it.
			holder.payPointText.setText(entity.getPay_point()+"");
            holder.payPointEndText.setText("积分+");
            holder.payPointEndText.setVisibility(View.VISIBLE);
            holder.payPointText.setVisibility(View.VISIBLE);
		}else
		if(entity.getPay_type() == 2) {
			// pay_type 2 shows points with a suffix that has no plus sign, then hides the three
			// cash and discount views.
			holder.payPointText.setText(entity.getPay_point()+"");
            holder.payPointEndText.setText("积分");
            holder.payPointEndText.setVisibility(View.VISIBLE);
            holder.payPointText.setVisibility(View.VISIBLE);
            holder.prePriceText.setVisibility(View.GONE);
            holder.payCashText.setVisibility(View.GONE);
            holder.discountPriceLayout.setVisibility(View.GONE);
		}else{
            // For other pay types only the points views are hidden; the cash views stay visible
            // from the reset above.
            holder.payPointText.setVisibility(View.GONE);
            holder.payPointEndText.setVisibility(View.GONE);
		}
        // The currency prefix and the cash text are set for every pay type, including when they
        // are hidden.
        holder.prePriceText.setText("￥");
        holder.payCashText.setText(PriceFormatter.format(entity.getPay_cash()));
        // The block below overrides the earlier VISIBLE: the discount is hidden for pay_type 2,
        // for a blank amount, or for an amount that parses to zero. For example, "0.00" hides it,
        // "5" shows it, and a non-numeric string throws NumberFormatException.
        holder.discountMoneyText.setText(entity.getDiscount_money());
        if(entity.getPay_type() == 2 || StringUtils.isBlank(entity.getDiscount_money())
                || (StringUtils.isNotBlank(entity.getDiscount_money()) && Double.parseDouble(entity.getDiscount_money()) == 0)) {
            holder.discountPriceLayout.setVisibility(View.GONE);
        }else{
            holder.discountPriceLayout.setVisibility(View.VISIBLE);
        }

        // 错误提示
        if(StringUtils.isNotBlank(entity.getError_msg())) {
        	// An error shows the message row; the item background is left as it was here.
        	holder.errorText.setText(entity.getError_msg());
        	holder.errorLayout.setVisibility(View.VISIBLE);
        }else{
            // Without an error the item background is reset to white, so a recycled row drops any
            // earlier look.
            holder.itemLayout.setBackgroundColor(context.getResources().getColor(ColorRes.white));
        	holder.errorLayout.setVisibility(View.GONE);
        }
        
        // Reset before bindPointSlider calls setProgress, so binding a row does not report a
        // quantity change back to the listener.
        sliderUserDriven = true;
        // 是否显示商家信息
        if(entity.isShowGroupTitle()) {
        	// The cast assumes the parent of lly_root is a FrameLayout; a different parent throws
        	// ClassCastException.
        	FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)holder.rootLayout.getLayoutParams();
        	// A 22dp top margin separates a new group from the card above it.
        	params.setMargins(0, ScreenUtil.dpToPx(ChimelongApp.appContext, 22), 0, 0);
        	// The changed params are set back on the view, because editing the params object alone
        	// does not trigger a new layout.
        	holder.rootLayout.setLayoutParams(params);
        	// 1 when this row is the last one or the next row starts its own group, so the card
        	// closes here with fully rounded corners; 2 when the next row continues the same
        	// group, so only the top is rounded.
        	int nextPositionStatus
        		= (cartData.getDatas().size() > postion+1) ? (((ChimelongShoppingCartEntity)getItem(postion+1).getData()).isShowGroupTitle() ? 1 : 2) : 1;        	
        	
        	// For example, with rows [A-title, A, B-title], row 0 sees a next row without a title,
        	// gets 2 and only a rounded top. Row 2 has no next row, gets 1 and a fully rounded
        	// card.
        	if(nextPositionStatus == 1){
        		holder.rootLayout.setBackgroundResource(DrawableIds.corner_radius_10_white_color_bg);
        	}else{
        		holder.rootLayout.setBackgroundResource(DrawableIds.shape_radius_top_white_bg);
        	}
        	
        	// The group title is shown only on the first row of a group, with the company name and
        	// group-wide check state.
        	holder.titleLayout.setVisibility(View.VISIBLE);
        	holder.line.setVisibility(View.VISIBLE);
	        
	        holder.titleNameText.setText(entity.getCompany_name());
	        holder.titleCheckImage.setSelected(entity.isGroupCheckedAll());
	        // The bottom divider is hidden on a group's first row and shown on the rows that
	        // follow it.
	        holder.bottomLine.setVisibility(View.GONE);
        }else{
        	holder.titleLayout.setVisibility(View.GONE);
			holder.line.setVisibility(View.GONE);
	        holder.bottomLine.setVisibility(View.VISIBLE);
	        
        	// Clears the 22dp margin that a recycled view may still carry from an earlier bind as
        	// a group's first row.
        	FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)holder.rootLayout.getLayoutParams();
        	params.setMargins(0, 0, 0, 0);
        	holder.rootLayout.setLayoutParams(params);
        	// Same rule for a row inside a group: the last row of the group gets rounded bottom
        	// corners, a middle row a plain white background.
        	int nextPositionStatus
        		= (cartData.getDatas().size() > postion+1) ? (((ChimelongShoppingCartEntity)getItem(postion+1).getData()).isShowGroupTitle() ? 1 : 2) : 1;        	
        	
        	// With rows [A-title, A, A], row 1 sees another A row next, gets 2 and a plain white
        	// background. Row 2 is last, gets 1 and rounded bottom corners.
        	if(nextPositionStatus == 1){
        		holder.rootLayout.setBackgroundResource(DrawableIds.shape_radius_dp10_bottom_white_bg);
        	}else{
        		holder.rootLayout.setBackgroundColor(context.getResources().getColor(ColorRes.white));
        	}
        }
		
		
		// 绑定点击事件
		bindCartItemClicks(holder, entity);
		// Runs after bindCartItemClicks, so the setProgress below already goes through this
		// entity's fresh SeekBar listener. With the flag set to true, that call updates the texts
		// and button states but reports nothing.
		bindPointSlider(holder, entity);
	}
	
	/**
	 * Shows the slider only for pay_type 3 rows whose slider values parse. Every other case hides
	 * the slider and the price block and gives that block 8dp top padding.
	 */
	private void bindPointSlider(final CartItemViewHolder holder, ChimelongShoppingCartEntity entity) {
		if(entity.getPay_type() == 3) {
			try{
				// Values arrive as strings and may carry decimals; they are truncated to whole
				// steps. Any parse failure drops to the catch and hides the slider for this row.
				holder.sliderSeekBar.setMax((int)Float.parseFloat(entity.getSlider_price_max()));
				// The max is set before the progress, so the progress is clamped to this entity's
				// range rather than the previous row's.
				holder.sliderSeekBar.setProgress((int)Float.parseFloat(entity.getSlider_progress()));
				holder.seekBarLayout.setVisibility(View.VISIBLE);
				holder.integralAndPriceLayout.setVisibility(View.VISIBLE);
				holder.integralAndPriceLayout.setPadding(0, 0, 0 , 0);
				// These texts are written after setProgress, so the entity's own point and money
				// values replace the ones that onSliderProgressChanged just computed.
				holder.payPointCashText.setText(entity.getPoint_cash_text());
				holder.sliderPointText.setText(entity.getPayPoint()+"");
				holder.sliderPriceText.setText(PriceFormatter.format(entity.getPayMoney()));
			}catch(Exception e) {
				e.printStackTrace();
				holder.seekBarLayout.setVisibility(View.GONE);
				holder.integralAndPriceLayout.setVisibility(View.GONE);
				// Without the slider the price block gets 8dp top padding instead of none.
				holder.integralAndPriceLayout.setPadding(0,ScreenUtil.dpToPx(8f),0,0);
			}
		}else{
			// Non-slider rows reset the same views as the failure path, so a recycled pay_type 3
			// row loses its slider.
			holder.seekBarLayout.setVisibility(View.GONE);
			holder.integralAndPriceLayout.setVisibility(View.GONE);
			holder.integralAndPriceLayout.setPadding(0,ScreenUtil.dpToPx(8f),0,0);
		}
	}
	
	/**
	 * Recomputes the slider labels and the step-button states for each progress change.
	 */
	private void onSliderProgressChanged(final CartItemViewHolder holder, ChimelongShoppingCartEntity entity, SeekBar seekBar, int progress) {
		// The rate string is parsed again on every change rather than once per bind.
		float sliderPointRate = Float.parseFloat(entity.getSlider_point_rate());
		// Example: progress 500 at a rate of 0.01 shows 50000 points. A rate of zero gives an int
		// cast of infinity, i.e. Integer.MAX_VALUE, and a malformed rate string throws
		// NumberFormatException.
		int pointProgress = (int)(progress / sliderPointRate);
		// Cash left to pay is the slider maximum minus the part covered by points; the slider
		// minimum is added back below. Example: max 300, progress 120, min 20 shows 200.
		int pricePorgress = (int) (Float.parseFloat(entity.getSlider_price_max()) - progress);
		
		// The point count is shown as a plain integer, while the cash value goes through
		// PriceFormatter.
		holder.sliderPointText.setText(String.valueOf(pointProgress));
		holder.sliderPriceText.setText(PriceFormatter.format(pricePorgress+Float.parseFloat(entity.getSlider_price_min())));
		// Minus disabled at 0 and plus disabled at the maximum keep the step buttons inside the
		// SeekBar range.
		if(progress == 0) 
			holder.reduceImage.setEnabled(false);
		else
			holder.reduceImage.setEnabled(true);
		
		// At the maximum, for example 300 of 300, the add button is disabled.
		if(progress == seekBar.getMax()) 
			holder.addImage.setEnabled(false);
		else
			holder.addImage.setEnabled(true);
		
		// Reports only when a step button moved the slider; a drag waits for onStopTrackingTouch,
		// and binding leaves the flag set to true.
		if(!sliderUserDriven) {
			listener.onQuantitySeekBarChanged(entity, seekBar);
		}
	}
	
	/**
	 * Both row types wrap a ChimelongShoppingCartEntity; the cast below throws ClassCastException
	 * for any other payload.
	 */
	@Override
	public View getView(int postion, View convertView, ViewGroup parent) {
		ChimelongMultipleTypeData multipleTypeData = getItem(postion); 
		int type = getItemViewType(postion);
		ChimelongShoppingCartEntity chimelongEntity = (ChimelongShoppingCartEntity) multipleTypeData.getData();
		
		if(convertView == null) {
			// Type 2 is a group header row and type 3 a cart item row; any other type leaves
			// convertView null, which BaseAdapter does not accept.
			if(type == 2) {
				CartGroupViewHolder holder = new CartGroupViewHolder();
				
				// Inflated with no parent, so the layout's root layout parameters are not applied
				// at inflate time.
				convertView = inflater.inflate(ResourceLayouts.item_shopping_cart_type_2, null, false);
				holder.cartImage = (ImageView) convertView.findViewById(ViewIds.cart_img);
		        holder.companyNameText = (TextView) convertView.findViewById(ViewIds.cart_name);
		        holder.dateText = (TextView) convertView.findViewById(ViewIds.cart_date);
		        holder.productNameText = (TextView) convertView.findViewById(ViewIds.cart_byname);
		        holder.numberText = (TextView) convertView.findViewById(ViewIds.cart_text_num);
		        holder.errorText = (TextView) convertView.findViewById(ViewIds.cart_error);
		        
		        holder.productInfoLayout = (LinearLayout) convertView.findViewById(ViewIds.product_info_layout);
		        holder.productInfoText = (AppCompatTextView) convertView.findViewById(ViewIds.product_info_text);
		        holder.icbcDescText = (TextView) convertView.findViewById(ViewIds.icbc_desc);
		        
		        holder.promotionFlowLayout = (TagFlowLayout) convertView.findViewById(ViewIds.promotion_flowlayout);
		        holder.integralAndPriceText = (TextView) convertView.findViewById(ViewIds.integral_and_price);
		        
		        // The holder is stored under the layout id as key so each row type finds its own
		        // holder.
		        convertView.setTag(ResourceLayouts.item_shopping_cart_type_2, holder);
		        
		        // 分组标题
		        holder.titleLayout = (LinearLayout) convertView.findViewById(ViewIds.title_layout);
		        holder.titleCheckImage = (ImageView) convertView.findViewById(ViewIds.is_title_check);
		        holder.titleNameText = (TextView) convertView.findViewById(ViewIds.title_name);
		        holder.line = convertView.findViewById(ViewIds.line);
		        
		        // A newly inflated header is bound at once; the else branch binds recycled
		        // headers.
		        bindGroupHeader(holder, chimelongEntity);
			}else if(type == 3) {
				// Builds the holder for a type 3 row, with every view that bindCartItem and
				// bindCartItemClicks touch.
				CartItemViewHolder holder = new CartItemViewHolder();

                convertView = inflater.inflate(
                        ResourceLayouts.item_shopping_cart_type_3, null,
                        false);
                
                holder.itemLayout = (LinearLayout) convertView
                        .findViewById(ViewIds.item_layout);
                holder.rootLayout = (LinearLayout) convertView
                        .findViewById(ViewIds.lly_root);
                
                holder.integralAndPriceLayout = (LinearLayout) convertView
                        .findViewById(ViewIds.integral_and_price_layout);
                holder.checkLayout = (RelativeLayout) convertView.findViewById(ViewIds.check_layout);
                holder.checkImage = (ImageView) convertView.findViewById(ViewIds.is_check);
                
                holder.cartImage = (ImageView) convertView
                        .findViewById(ViewIds.cart_img);
                holder.productNameText = (TextView) convertView
                        .findViewById(ViewIds.cart_name);
                holder.dateText = (TextView) convertView
                        .findViewById(ViewIds.cart_date);
                holder.showTimeText = (TextView) convertView
                        .findViewById(ViewIds.show_time);
                holder.bynameText = (TextView) convertView
                        .findViewById(ViewIds.cart_byname);
                holder.itemPriceText = (TextView) convertView
                        .findViewById(ViewIds.item_price);
                holder.minusImage = (ImageView) convertView
                        .findViewById(ViewIds.item_jian);
                holder.numberText = (TextView) convertView
                        .findViewById(ViewIds.item_number);
                holder.plusImage = (ImageView) convertView
                        .findViewById(ViewIds.item_jia);
                holder.deleteImage = (ImageView) convertView.findViewById(ViewIds.cart_delete_icon);
                holder.errorLayout = (LinearLayout) convertView
                        .findViewById(ViewIds.lltError);
                holder.errorText = (TextView) convertView
                        .findViewById(ViewIds.cart_error);
                holder.moreDescriptionLayout = (LinearLayout) convertView
                        .findViewById(ViewIds.product_more_description_layout);
                holder.moreDescriptionText = (TextView) convertView
                        .findViewById(ViewIds.product_more_description);
                
                holder.selectCheckLayout = (RelativeLayout) convertView.findViewById(ViewIds.select_check_layout);
                
			
                holder.promotionFlowLayout = (TagFlowLayout) convertView.findViewById(ViewIds.promotion_flowlayout);
               
                holder.seekBarLayout = (LinearLayout) convertView.findViewById(ViewIds.seek_bar_layout);
                holder.sliderSeekBar = (SeekBar) convertView.findViewById(ViewIds.slider_seek_bar);
                holder.sliderPointText = (TextView) convertView.findViewById(ViewIds.slider_point_text);
                holder.sliderPriceText = (TextView) convertView.findViewById(ViewIds.slider_price_text);
                holder.reduceImage = (ImageView) convertView.findViewById(ViewIds.img_reduce);
                holder.addImage = (ImageView) convertView.findViewById(ViewIds.img_add);
                holder.priceText = (TextView) convertView.findViewById(ViewIds.price_text);
                holder.discountMoneyText = (TextView) convertView.findViewById(ViewIds.discount_money_text);
                holder.bottomLine15 = convertView.findViewById(ViewIds.bottom_line15);
                holder.bottomLine = convertView.findViewById(ViewIds.bottom_line);
                
                // Stored under the type 3 layout id, which matches the key the recycle branch
                // reads.
                convertView.setTag(ResourceLayouts.item_shopping_cart_type_3, holder);
                
                // 分组的标题(商品分组)
                holder.titleLayout = (LinearLayout) convertView.findViewById(ViewIds.title_layout);
                holder.titleCheckImage = (ImageView) convertView.findViewById(ViewIds.is_title_check);
                holder.titleNameText = (TextView) convertView.findViewById(ViewIds.title_name);
                
                holder.payPointCashText = (TextView) convertView.findViewById(ViewIds.tvPayPointCash);
                holder.payPointText = (TextView) convertView.findViewById(ViewIds.tvPayPoint);
                holder.prePriceText = (TextView) convertView.findViewById(ViewIds.tvPrePrice);
                holder.payPointEndText = (TextView) convertView.findViewById(ViewIds.tvPayPointEnd);
                holder.payCashText = (TextView) convertView.findViewById(ViewIds.tvPayCash);
                holder.line = convertView.findViewById(ViewIds.line);
                holder.discountPriceLayout = (LinearLayout) convertView.findViewById(ViewIds.lltDiscountPrice);
                // A newly inflated item is bound at once with its position, which bindCartItem
                // needs to look at the next row.
                bindCartItem(postion, holder, chimelongEntity);
			}
		}else{
			if(type == 2) {
				// ListView reuses views only among rows of the same type, so a type 2 view always
				// carries the type 2 holder.
				CartGroupViewHolder holder = (CartGroupViewHolder) convertView.getTag(ResourceLayouts.item_shopping_cart_type_2);
				bindGroupHeader(holder, chimelongEntity);
			}else if(type == 3) {
				CartItemViewHolder holder = (CartItemViewHolder) convertView.getTag(ResourceLayouts.item_shopping_cart_type_3);
				// lly_root is looked up again on reuse before its layout params and background are
				// changed.
				holder.rootLayout = (LinearLayout) convertView.findViewById(ViewIds.lly_root);
				// Recycled item rows go through the same full bind, which resets visibility,
				// listeners and slider state.
				bindCartItem(postion, holder, chimelongEntity);
			}
		}
		
		return convertView;
	}

	/**
	 * Views of one type 3 row, found once at inflate and reused through the view tag; binding
	 * never looks them up again, except rootLayout on reuse.
	 */
	class CartItemViewHolder {
		public LinearLayout rootLayout;

		public LinearLayout itemLayout;

		public LinearLayout integralAndPriceLayout;

		private LinearLayout errorLayout;

		private TextView errorText;

		public RelativeLayout checkLayout;

		public ImageView checkImage;

		public ImageView cartImage;

		public TextView productNameText; // 商品名称

		public TextView dateText;

		public TextView bynameText;

		public TextView showTimeText;

		public TextView itemPriceText;

		public ImageView minusImage;

		public TextView numberText;

		public LinearLayout moreDescriptionLayout;

		public TextView moreDescriptionText;

		public ImageView plusImage;

		public ImageView deleteImage;

		private RelativeLayout selectCheckLayout;

		public TagFlowLayout promotionFlowLayout;

		// 进度条部分
		public LinearLayout seekBarLayout;
		public SeekBar sliderSeekBar;
		public TextView sliderPointText;
		public TextView sliderPriceText;
		public ImageView reduceImage;
		public ImageView addImage;
		public TextView priceText;
		public TextView discountMoneyText;

		// 分组标题
		public LinearLayout titleLayout;

		View bottomLine15;

		View bottomLine;

		public ImageView titleCheckImage;

		public TextView titleNameText;

		public TextView payPointCashText;

		public TextView payPointText;

		public TextView payCashText;

		public TextView prePriceText;

		public TextView payPointEndText;

		public View line;

		public LinearLayout discountPriceLayout;
	}

	/**
	 * Views of one type 2 row, filled once at inflate and kept under that layout's tag key.
	 */
	class CartGroupViewHolder {
		public ImageView cartImage;

		public TextView companyNameText; // 商家名称

		public TextView dateText;

		public TextView productNameText; // 商品名称

		public LinearLayout productInfoLayout; // 有介绍信息

		public AppCompatTextView productInfoText;

		public TextView icbcDescText;

		public TextView numberText; // 商品数量

		private TextView errorText;

		public TagFlowLayout promotionFlowLayout;

		public TextView integralAndPriceText;

		public LinearLayout titleLayout;

		public ImageView titleCheckImage; // 是否全选

		public TextView titleNameText; // 商家名称

		private View line;
	}

	/**
	 * Replaces the whole data set and redraws the list.
	 */
	public void setData(ChimelongShoppingCartMultipleTypeDataHelper helper) {
		// The new helper is not copied, so later changes to its list show up on the next redraw.
		this.cartData = helper;
		this.notifyDataSetChanged();
	}

	@Override
	public ChimelongMultipleTypeData getItem(int postion) {
		// Returns the typed wrapper; callers unwrap it with getData() and cast it.
		return cartData.getDatas().get(postion);
	}

	@Override
	public int getCount() {
		// An empty helper list gives a list with no rows.
		return cartData.getDatas().size();}

	@Override
	public long getItemId(int postion) {
		// All rows share id 0, so the list cannot tell rows apart by id.
		return 0;}

	/**
	 * Returns the stored type unchanged; ListView expects values from 0 to getViewTypeCount() - 1.
	 */
	@Override
	public int getItemViewType(int position) {
		return cartData.getDatas().get(position).getType();
	};
	
	@Override
	public int getViewTypeCount() {
		// Must be greater than every value getType returns; types 2 and 3 are used here.
		return 4;
	};

	/**
	 * Replaces the callback target for every row, including rows already on screen, because the
	 * handlers read this field when tapped.
	 */
	public void setListener(ShoppingCartListener listener) {
		this.listener = listener;
	};
}
