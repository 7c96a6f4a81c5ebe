package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.zenlator.changlong.entity.ChimelongVIPCenterEntity.ICBCYearCardEntity;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ColorRes;
import app.res.Dimens;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;
import app.res.DrawableIds2;

import java.util.List;

/**
 * Binds year-card entities to card rows showing a status badge, background image, level name, date
 * and card number. Rows are recycled through a holder that caches their views. The first row gets
 * an extra top margin, and the status field picks the badge's text, colour and background.
 */
public class IcbcCardAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private Context context;
	private Typeface typeface;

	private List<ICBCYearCardEntity> cards;

	public IcbcCardAdapter(Context con, List<ICBCYearCardEntity> cards) {
		this.context = con;
		this.cards = cards;
		inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public ICBCYearCardEntity getItem(int position) {
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The same id is returned for every row, so ids do not tell items apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CardViewHolder holder = null;
		ICBCYearCardEntity cardEntity = getItem(position);
		if (convertView == null) {
			// findViewById runs only for a newly inflated row; recycled rows get their cached
			// views back from the tag.
			holder = new CardViewHolder();
			convertView = inflater.inflate(ResourceLayouts.item_icbc_card_list_layout, null, false);
			holder.contentLayout = (ConstraintLayout) convertView.findViewById(ViewIds.content_layout);
			holder.bgImage = (ImageView) convertView.findViewById(ViewIds.img_bg);
			holder.cardTypeText = (TextView) convertView.findViewById(ViewIds.card_type);
			holder.cardNameText = (TextView) convertView.findViewById(ViewIds.card_name_text);
			holder.cardDateText = (TextView) convertView.findViewById(ViewIds.card_date_text);
			holder.cardNoText = (TextView) convertView.findViewById(ViewIds.card_no_text);
			holder.cardBgLayout = (LinearLayout) convertView.findViewById(ViewIds.lltCardBg);
			convertView.setTag(holder);
		} else {
			holder = (CardViewHolder) convertView.getTag();
		}

		// The existing params object is changed in place, which assumes content_layout sits in a
		// LinearLayout. The margin is dp_22 for position 0 and dp_0 for every other row, and it is
		// set on each bind so recycled rows lose the first row's margin.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.contentLayout.getLayoutParams();
		params.topMargin = context.getResources().getDimensionPixelOffset(position == 0 ? Dimens.dp_22: Dimens.dp_0);

		String card_num = cardEntity.getCard_num();
		holder.cardNoText.setText(card_num);

		// Only status 1 shows the usable badge; any other value, such as 0 or 2, shows the voided
		// badge.
		if (cardEntity.getStatus() == 1) {
			holder.cardTypeText.setText("可使用");
			holder.cardTypeText.setTextColor(context.getResources().getColor(ColorRes.color_7809FF));
			holder.cardTypeText.setBackgroundResource(DrawableIds.shape_card_valid_status_bg);
		} else {
			holder.cardTypeText.setText("已作废");
			holder.cardTypeText.setTextColor(context.getResources().getColor(ColorRes.color_E83F07));
			holder.cardTypeText.setBackgroundResource(DrawableIds.shape_card_invalid_status_bg);
		}
		// A null or blank background URL falls back to the bundled default drawable. Otherwise the
		// image is loaded with the value 13 and a FitCenter transform.
		if (StringUtils.isNotBlank(cardEntity.getBg_img())) {
			GlideImageLoader.loadWithTransform(context,cardEntity.getBg_img(),holder.bgImage,13,new FitCenter());
		}else{
			holder.bgImage.setImageResource(DrawableIds2.icon_icba_default_image);
		}
		holder.cardNameText.setText(cardEntity.getLevelName());
		holder.cardDateText.setText(cardEntity.getCard_date());

		holder.cardNoText.setTypeface(typeface);
		holder.cardDateText.setTypeface(typeface);

		return convertView;
	}

	class CardViewHolder {
		public TextView cardTypeText;
		public ConstraintLayout contentLayout;
		public ImageView bgImage;
		public TextView cardNameText;
		public TextView cardDateText;
		public TextView cardNoText;
		public LinearLayout cardBgLayout;
	}

}
