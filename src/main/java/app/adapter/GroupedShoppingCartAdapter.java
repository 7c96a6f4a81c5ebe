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
import com.zenlator.changlong.utils.ImageLoader2;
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
	private LayoutInflater inflater;
	private Context context;
	private ShoppingCartListener listener;
	private ChimelongShoppingCartMultipleTypeDataHelper cartData;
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
	private void decreaseSliderProgress(CartItemViewHolder holder, View view) {
		sliderUserDriven = false;
		// Setting progress from code still fires onProgressChanged; clearing the flag first makes
		// that callback report the change to the listener itself, since no onStopTrackingTouch
		// will follow.
		holder.w.setProgress(holder.w.getProgress()-1);
	}
	
	private void increaseSliderProgress(CartItemViewHolder holder, View view) {
		sliderUserDriven = false;
		holder.w.setProgress(holder.w.getProgress()+1);
	}
	
	private boolean onPromotionTagTapped(List datas, View view, int position, FlowLayout parent) {
		ChimelongPromotionTagEntity tagEntity = (ChimelongPromotionTagEntity) datas.get(position);
		if(tagEntity.getTag_type() == 1 && StringUtils.isNotBlank(tagEntity.getTag_content())) {
			TipsDescDialog dialog = new TipsDescDialog(context, ResourceStyles.ActionSheetDialogStyle, tagEntity.getTag_content());
			dialog.show();
		}
		// Returning false lets the tag flow layout keep its own click handling.
		return false;
	}
	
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
		holder.g.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onCartItemClick(entity);
			}
		});
		
		holder.p.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onCartItemAdded(entity);
			}
		});
		
		holder.r.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 2 is sent for the plus button, 1 for the minus button.
				listener.onQuantityChanged(entity, 2);
			}
		});
		
		holder.n.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onQuantityChanged(entity, 1);
			}
		});
		
		holder.s.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onCartItemDetail(entity);
			}
		});
		
		holder.t.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onCartItemCheck(entity);
			}
		});
		
		holder.z.setOnClickListener(view -> decreaseSliderProgress(holder, view));
		holder.A.setOnClickListener(view -> increaseSliderProgress(holder, view));
		
		holder.w.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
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
				onSliderProgressChanged(holder, entity, seekBar, progress);
			}
		});
		
		holder.G.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes 0 when the group is already fully checked and 1 otherwise, i.e. the state
				// the tap asks for.
				listener.onCartItemOptionSelected(entity, entity.isGroupCheckedAll() ? 0 : 1);
			}
		});
		
		holder.H.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onCartItemDelete(entity);
			}
		});
	}
	
	private void bindGroupHeader(CartGroupViewHolder holder, ChimelongShoppingCartEntity data) {
		ChimelongShoppingCartEntity entity = data;
		ImageLoader2.loadRoundedWithPlaceholder(context, entity.getImg_url(), holder.a, 10);

        if(StringUtils.isNotBlank(entity.getCompany_name())) {
            holder.b.setText(entity.getCompany_name());
            holder.b.setVisibility(View.VISIBLE);
        }else{
            holder.b.setVisibility(View.GONE);
        }

        holder.c.setText(entity.getDate_title());

        String productName = entity.getProduct_name();
        if(StringUtils.isNotBlank(productName)) {
            holder.d.setText(productName);
            holder.d.setVisibility(View.VISIBLE);
        }else{
            holder.d.setVisibility(View.GONE);
        }
        holder.h.setText("x"+entity.getNumber());

        if(StringUtils.isNotBlank(entity.getError_msg())) {
            holder.i.setText(entity.getError_msg());
            holder.i.setVisibility(View.VISIBLE);
        }else{
            holder.i.setVisibility(View.GONE);
        }

        List tags = entity.getTags();
        if(tags != null && tags.size() > 0) {
            holder.j.setVisibility(View.VISIBLE);
            PromotionTagAdapter flowLayoutAdapter = new PromotionTagAdapter(tags, context);
            holder.j.setAdapter(flowLayoutAdapter);
            
            holder.j.setOnTagClickListener((view, position, parent) -> onPromotionTagTapped(tags, view, position, parent));
        }else{
            holder.j.setVisibility(View.GONE);
        }

        String description = entity.getDescription();
        if(StringUtils.isNotBlank(description)) {
            holder.f.setText(StringUtils.fromHtml(description));
            
            holder.e.setVisibility(View.VISIBLE);
        }else{
            holder.e.setVisibility(View.GONE);
        }

        // 处理分组逻辑
        if(entity.isShowGroupTitle()) {
            holder.l.setVisibility(View.VISIBLE);
            holder.o.setVisibility(View.VISIBLE);
            holder.n.setText(entity.getCompany_name());
            holder.m.setSelected(entity.isGroupCheckedAll());
        }else{
            holder.o.setVisibility(View.GONE);
            holder.l.setVisibility(View.GONE);
        }
	}
	
	/**
	 * 绑定购物车数据至item中
	 */
	private void bindCartItem(final int postion,
			final CartItemViewHolder holder, ChimelongShoppingCartEntity data) {
		ChimelongShoppingCartEntity entity = data;
		ImageLoader2.loadRoundedWithPlaceholder(context, entity.getImg_url(), holder.h, 5);

        if(StringUtils.isNotBlank(entity.getProduct_name())) {
            holder.i.setText(entity.getProduct_name());
            holder.i.setVisibility(View.VISIBLE);
        }else{
            holder.i.setVisibility(View.GONE);
        }

        holder.j.setText(entity.getDate_title());

        if(StringUtils.isNotBlank(entity.getShow_time())) {
            holder.l.setText(entity.getShow_time());
            holder.l.setVisibility(View.VISIBLE);
        }else{
            holder.l.setVisibility(View.GONE);
        }

        // When blank the text is cleared, so a recycled row does not show the previous item's
        // description.
        if(StringUtils.isNotBlank(entity.getDescription())) {
            holder.q.setText(StringUtils.fromHtml(entity.getDescription().trim()));
        }else{
            holder.q.setText("");
        }

        holder.m.setText(PriceFormatter.format(entity.getPrice() + ""));
        holder.o.setText(entity.getNumber());

        // 最小数量
        holder.n.setEnabled(Integer.parseInt(entity.getNumber()) > 1);

        int title_flag = entity.getStatus(); // 选择状态
        holder.g.setSelected(1 == title_flag); 

		List tags = entity.getTags();
		if(tags != null && tags.size() > 0) {
			holder.u.setVisibility(View.VISIBLE);
			PromotionTagAdapter flowLayoutAdapter = new PromotionTagAdapter(tags, context);
			holder.u.setAdapter(flowLayoutAdapter);

			holder.u.setOnTagClickListener((view, position, parent) -> onPromotionTagSelected(tags, view, position, parent));
		}else{
			holder.u.setVisibility(View.GONE);
		}

        holder.B.setText(PriceFormatter.formatPrice(entity.getPriceStr()));

        holder.L.setVisibility(View.VISIBLE);
        holder.K.setVisibility(View.VISIBLE);
        holder.O.setVisibility(View.VISIBLE);

		// pay_type 3 shows points plus cash; 2 shows points only and hides the cash and discount
		// parts; any other value shows cash only. The three cash views are made visible above so a
		// recycled row does not keep them hidden.
		if(entity.getPay_type() == 3) {
			holder.J.setText(entity.getPay_point()+"");
            holder.M.setText("积分+");
            holder.M.setVisibility(View.VISIBLE);
            holder.J.setVisibility(View.VISIBLE);
		}else
		if(entity.getPay_type() == 2) {
			holder.J.setText(entity.getPay_point()+"");
            holder.M.setText("积分");
            holder.M.setVisibility(View.VISIBLE);
            holder.J.setVisibility(View.VISIBLE);
            holder.L.setVisibility(View.GONE);
            holder.K.setVisibility(View.GONE);
            holder.O.setVisibility(View.GONE);
		}else{
            holder.J.setVisibility(View.GONE);
            holder.M.setVisibility(View.GONE);
		}
        holder.L.setText("￥");
        holder.K.setText(PriceFormatter.format(entity.getPay_cash()));
        holder.C.setText(entity.getDiscount_money());
        if(entity.getPay_type() == 2 || StringUtils.isBlank(entity.getDiscount_money())
                || (StringUtils.isNotBlank(entity.getDiscount_money()) && Double.parseDouble(entity.getDiscount_money()) == 0)) {
            holder.O.setVisibility(View.GONE);
        }else{
            holder.O.setVisibility(View.VISIBLE);
        }

        // 错误提示
        if(StringUtils.isNotBlank(entity.getError_msg())) {
        	holder.e.setText(entity.getError_msg());
        	holder.d.setVisibility(View.VISIBLE);
        }else{
            holder.b.setBackgroundColor(context.getResources().getColor(ColorRes.white));
        	holder.d.setVisibility(View.GONE);
        }
        
        // Reset before bindPointSlider calls setProgress, so binding a row does not report a
        // quantity change back to the listener.
        sliderUserDriven = true;
        // 是否显示商家信息
        if(entity.isShowGroupTitle()) {
        	// The cast assumes the parent of lly_root is a FrameLayout; a different parent throws
        	// ClassCastException.
        	FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)holder.a.getLayoutParams();
        	// A 22dp top margin separates a new group from the card above it.
        	params.setMargins(0, ScreenUtil.dpToPx(ChimelongApp.appContext, 22), 0, 0);
        	holder.a.setLayoutParams(params);
        	// 1 when this row is the last one or the next row starts its own group, so the card
        	// closes here with fully rounded corners; 2 when the next row continues the same
        	// group, so only the top is rounded.
        	int nextPositionStatus
        		= (cartData.getDatas().size() > postion+1) ? (((ChimelongShoppingCartEntity)getItem(postion+1).getData()).isShowGroupTitle() ? 1 : 2) : 1;        	
        	
        	if(nextPositionStatus == 1){
        		holder.a.setBackgroundResource(DrawableIds.corner_radius_10_white_color_bg);
        	}else{
        		holder.a.setBackgroundResource(DrawableIds.shape_radius_top_white_bg);
        	}
        	
        	holder.D.setVisibility(View.VISIBLE);
        	holder.N.setVisibility(View.VISIBLE);
	        
	        holder.H.setText(entity.getCompany_name());
	        holder.G.setSelected(entity.isGroupCheckedAll());
	        holder.F.setVisibility(View.GONE);
        }else{
        	holder.D.setVisibility(View.GONE);
			holder.N.setVisibility(View.GONE);
	        holder.F.setVisibility(View.VISIBLE);
	        
        	FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)holder.a.getLayoutParams();
        	params.setMargins(0, 0, 0, 0);
        	holder.a.setLayoutParams(params);
        	// Same rule for a row inside a group: the last row of the group gets rounded bottom
        	// corners, a middle row a plain white background.
        	int nextPositionStatus
        		= (cartData.getDatas().size() > postion+1) ? (((ChimelongShoppingCartEntity)getItem(postion+1).getData()).isShowGroupTitle() ? 1 : 2) : 1;        	
        	
        	if(nextPositionStatus == 1){
        		holder.a.setBackgroundResource(DrawableIds.shape_radius_dp10_bottom_white_bg);
        	}else{
        		holder.a.setBackgroundColor(context.getResources().getColor(ColorRes.white));
        	}
        }
		
		
		// 绑定点击事件
		bindCartItemClicks(holder, entity);
		bindPointSlider(holder, entity);
	}
	
	private void bindPointSlider(final CartItemViewHolder holder, ChimelongShoppingCartEntity entity) {
		if(entity.getPay_type() == 3) {
			try{
				// Values arrive as strings and may carry decimals; they are truncated to whole
				// steps. Any parse failure drops to the catch and hides the slider for this row.
				holder.w.setMax((int)Float.parseFloat(entity.getSlider_price_max()));
				holder.w.setProgress((int)Float.parseFloat(entity.getSlider_progress()));
				holder.v.setVisibility(View.VISIBLE);
				holder.c.setVisibility(View.VISIBLE);
				holder.c.setPadding(0, 0, 0 , 0);
				holder.I.setText(entity.getPoint_cash_text());
				holder.x.setText(entity.getPayPoint()+"");
				holder.y.setText(PriceFormatter.format(entity.getPayMoney()));
			}catch(Exception e) {
				e.printStackTrace();
				holder.v.setVisibility(View.GONE);
				holder.c.setVisibility(View.GONE);
				// Without the slider the price block gets 8dp top padding instead of none.
				holder.c.setPadding(0,ScreenUtil.dpToPx(8f),0,0);
			}
		}else{
			holder.v.setVisibility(View.GONE);
			holder.c.setVisibility(View.GONE);
			holder.c.setPadding(0,ScreenUtil.dpToPx(8f),0,0);
		}
	}
	
	private void onSliderProgressChanged(final CartItemViewHolder holder, ChimelongShoppingCartEntity entity, SeekBar seekBar, int progress) {
		float sliderPointRate = Float.parseFloat(entity.getSlider_point_rate());
		// Example: progress 500 at a rate of 0.01 shows 50000 points. A rate of zero gives an int
		// cast of infinity, i.e. Integer.MAX_VALUE, and a malformed rate string throws
		// NumberFormatException.
		int pointProgress = (int)(progress / sliderPointRate);
		// Cash left to pay is the slider maximum minus the part covered by points; the slider
		// minimum is added back below. Example: max 300, progress 120, min 20 shows 200.
		int pricePorgress = (int) (Float.parseFloat(entity.getSlider_price_max()) - progress);
		
		holder.x.setText(String.valueOf(pointProgress));
		holder.y.setText(PriceFormatter.format(pricePorgress+Float.parseFloat(entity.getSlider_price_min())));
		// Minus disabled at 0 and plus disabled at the maximum keep the step buttons inside the
		// SeekBar range.
		if(progress == 0) 
			holder.z.setEnabled(false);
		else
			holder.z.setEnabled(true);
		
		if(progress == seekBar.getMax()) 
			holder.A.setEnabled(false);
		else
			holder.A.setEnabled(true);
		
		if(!sliderUserDriven) {
			listener.onQuantitySeekBarChanged(entity, seekBar);
		}
	}
	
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
				
				convertView = inflater.inflate(ResourceLayouts.item_shopping_cart_type_2, null, false);
				holder.a = (ImageView) convertView.findViewById(ViewIds.cart_img);
		        holder.b = (TextView) convertView.findViewById(ViewIds.cart_name);
		        holder.c = (TextView) convertView.findViewById(ViewIds.cart_date);
		        holder.d = (TextView) convertView.findViewById(ViewIds.cart_byname);
		        holder.h = (TextView) convertView.findViewById(ViewIds.cart_text_num);
		        holder.i = (TextView) convertView.findViewById(ViewIds.cart_error);
		        
		        holder.e = (LinearLayout) convertView.findViewById(ViewIds.product_info_layout);
		        holder.f = (AppCompatTextView) convertView.findViewById(ViewIds.product_info_text);
		        holder.g = (TextView) convertView.findViewById(ViewIds.icbc_desc);
		        
		        holder.j = (TagFlowLayout) convertView.findViewById(ViewIds.promotion_flowlayout);
		        holder.k = (TextView) convertView.findViewById(ViewIds.integral_and_price);
		        
		        // The holder is stored under the layout id as key so each row type finds its own
		        // holder.
		        convertView.setTag(ResourceLayouts.item_shopping_cart_type_2, holder);
		        
		        // 分组标题
		        holder.l = (LinearLayout) convertView.findViewById(ViewIds.title_layout);
		        holder.m = (ImageView) convertView.findViewById(ViewIds.is_title_check);
		        holder.n = (TextView) convertView.findViewById(ViewIds.title_name);
		        holder.o = convertView.findViewById(ViewIds.line);
		        
		        bindGroupHeader(holder, chimelongEntity);
			}else if(type == 3) {
				CartItemViewHolder holder = new CartItemViewHolder();

                convertView = inflater.inflate(
                        ResourceLayouts.item_shopping_cart_type_3, null,
                        false);
                
                holder.b = (LinearLayout) convertView
                        .findViewById(ViewIds.item_layout);
                holder.a = (LinearLayout) convertView
                        .findViewById(ViewIds.lly_root);
                
                holder.c = (LinearLayout) convertView
                        .findViewById(ViewIds.integral_and_price_layout);
                holder.f = (RelativeLayout) convertView.findViewById(ViewIds.check_layout);
                holder.g = (ImageView) convertView.findViewById(ViewIds.is_check);
                
                holder.h = (ImageView) convertView
                        .findViewById(ViewIds.cart_img);
                holder.i = (TextView) convertView
                        .findViewById(ViewIds.cart_name);
                holder.j = (TextView) convertView
                        .findViewById(ViewIds.cart_date);
                holder.l = (TextView) convertView
                        .findViewById(ViewIds.show_time);
                holder.k = (TextView) convertView
                        .findViewById(ViewIds.cart_byname);
                holder.m = (TextView) convertView
                        .findViewById(ViewIds.item_price);
                holder.n = (ImageView) convertView
                        .findViewById(ViewIds.item_jian);
                holder.o = (TextView) convertView
                        .findViewById(ViewIds.item_number);
                holder.r = (ImageView) convertView
                        .findViewById(ViewIds.item_jia);
                holder.s = (ImageView) convertView.findViewById(ViewIds.cart_delete_icon);
                holder.d = (LinearLayout) convertView
                        .findViewById(ViewIds.lltError);
                holder.e = (TextView) convertView
                        .findViewById(ViewIds.cart_error);
                holder.p = (LinearLayout) convertView
                        .findViewById(ViewIds.product_more_description_layout);
                holder.q = (TextView) convertView
                        .findViewById(ViewIds.product_more_description);
                
                holder.t = (RelativeLayout) convertView.findViewById(ViewIds.select_check_layout);
                
			
                holder.u = (TagFlowLayout) convertView.findViewById(ViewIds.promotion_flowlayout);
               
                holder.v = (LinearLayout) convertView.findViewById(ViewIds.seek_bar_layout);
                holder.w = (SeekBar) convertView.findViewById(ViewIds.slider_seek_bar);
                holder.x = (TextView) convertView.findViewById(ViewIds.slider_point_text);
                holder.y = (TextView) convertView.findViewById(ViewIds.slider_price_text);
                holder.z = (ImageView) convertView.findViewById(ViewIds.img_reduce);
                holder.A = (ImageView) convertView.findViewById(ViewIds.img_add);
                holder.B = (TextView) convertView.findViewById(ViewIds.price_text);
                holder.C = (TextView) convertView.findViewById(ViewIds.discount_money_text);
                holder.E = convertView.findViewById(ViewIds.bottom_line15);
                holder.F = convertView.findViewById(ViewIds.bottom_line);
                
                convertView.setTag(ResourceLayouts.item_shopping_cart_type_3, holder);
                
                // 分组的标题(商品分组)
                holder.D = (LinearLayout) convertView.findViewById(ViewIds.title_layout);
                holder.G = (ImageView) convertView.findViewById(ViewIds.is_title_check);
                holder.H = (TextView) convertView.findViewById(ViewIds.title_name);
                
                holder.I = (TextView) convertView.findViewById(ViewIds.tvPayPointCash);
                holder.J = (TextView) convertView.findViewById(ViewIds.tvPayPoint);
                holder.L = (TextView) convertView.findViewById(ViewIds.tvPrePrice);
                holder.M = (TextView) convertView.findViewById(ViewIds.tvPayPointEnd);
                holder.K = (TextView) convertView.findViewById(ViewIds.tvPayCash);
                holder.N = convertView.findViewById(ViewIds.line);
                holder.O = (LinearLayout) convertView.findViewById(ViewIds.lltDiscountPrice);
                bindCartItem(postion, holder, chimelongEntity);
			}
		}else{
			if(type == 2) {
				CartGroupViewHolder holder = (CartGroupViewHolder) convertView.getTag(ResourceLayouts.item_shopping_cart_type_2);
				bindGroupHeader(holder, chimelongEntity);
			}else if(type == 3) {
				CartItemViewHolder holder = (CartItemViewHolder) convertView.getTag(ResourceLayouts.item_shopping_cart_type_3);
				// lly_root is looked up again on reuse before its layout params and background are
				// changed.
				holder.a = (LinearLayout) convertView.findViewById(ViewIds.lly_root);
				bindCartItem(postion, holder, chimelongEntity);
			}
		}
		
		return convertView;
	}

	class CartItemViewHolder {
		public LinearLayout a;

		public LinearLayout b;

		public LinearLayout c;

		private LinearLayout d;

		private TextView e;

		public RelativeLayout f;

		public ImageView g;

		public ImageView h;

		public TextView i; // 商品名称

		public TextView j;

		public TextView k;

		public TextView l;

		public TextView m;

		public ImageView n;

		public TextView o;

		public LinearLayout p;

		public TextView q;

		public ImageView r;

		public ImageView s;

		private RelativeLayout t;

		public TagFlowLayout u;

		// 进度条部分
		public LinearLayout v;
		public SeekBar w;
		public TextView x;
		public TextView y;
		public ImageView z;
		public ImageView A;
		public TextView B;
		public TextView C;

		// 分组标题
		public LinearLayout D;

		View E;

		View F;

		public ImageView G;

		public TextView H;

		public TextView I;

		public TextView J;

		public TextView K;

		public TextView L;

		public TextView M;

		public View N;

		public LinearLayout O;
	}

	class CartGroupViewHolder {
		public ImageView a;

		public TextView b; // 商家名称

		public TextView c;

		public TextView d; // 商品名称

		public LinearLayout e; // 有介绍信息

		public AppCompatTextView f;

		public TextView g;

		public TextView h; // 商品数量

		private TextView i;

		public TagFlowLayout j;

		public TextView k;

		public LinearLayout l;

		public ImageView m; // 是否全选

		public TextView n; // 商家名称

		private View o;
	}

	/**
	 * Replaces the whole data set and redraws the list.
	 */
	public void setData(ChimelongShoppingCartMultipleTypeDataHelper helper) {
		this.cartData = helper;
		this.notifyDataSetChanged();
	}

	@Override
	public ChimelongMultipleTypeData getItem(int postion) {
		return (ChimelongMultipleTypeData) cartData.getDatas().get(postion);
	}

	@Override
	public int getCount() {
		return cartData.getDatas().size();}

	@Override
	public long getItemId(int postion) {
		// All rows share id 0, so the list cannot tell rows apart by id.
		return 0;}

	@Override
	public int getItemViewType(int position) {
		return ((ChimelongMultipleTypeData)cartData.getDatas().get(position)).getType();
	};
	
	@Override
	public int getViewTypeCount() {
		// Must be greater than every value getType returns; types 2 and 3 are used here.
		return 4;
	};

	public void setListener(ShoppingCartListener listener) {
		this.listener = listener;
	};
}
