/*
 * Builds one detail card per event order from a NewOrderEventEntity: image, name, screening,
 * quantity and total price, plus optional sections that appear only when the entity carries their
 * data. Nested lists get their own adapters: seats go through SeatAdapter with a per-seat price
 * derived from the total, the first group of form data goes through EventFormAdapter, and
 * restrictions go through RestrictAdapter. The form section opens and closes on tap, and a ticket
 * link hands the order to the registered NewOrderEventListener. Each card is inflated fresh, so
 * every listener belongs to exactly one card.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlator.changlong.appwidget.ChimelongListView;
import com.zenlator.changlong.appwidget.SelectableRoundedImageView;
import com.zenlator.changlong.entity.NewOrderEventEntity;
import com.zenlator.changlong.utils.ImageLoaderUtils;
import com.zenlator.changlong.utils.StringUtils;

import app.listener.NewOrderEventListener;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

@SuppressWarnings({ "unchecked" })
public class NewOrderDetailAdapter extends ListBaseAdapter {
	private NewOrderEventListener ticketListener;

	public NewOrderDetailAdapter(Context context, List items) {
		super(context, items);
	}

	@Override
	public View createView(int position) {
		final NewOrderEventEntity eventOrder = (NewOrderEventEntity) items
				.get(position);
		final View contentView = (RelativeLayout) inflater.inflate(
				ResourceLayouts.new_order_event_detail_item, null);

		View topView = contentView.findViewById(ViewIds.top_view);
		// Only the first card hides its top view; every later card keeps it.
		if (position == 0) {
			topView.setVisibility(View.GONE);
		}
		SelectableRoundedImageView layoutImg = (SelectableRoundedImageView) contentView
				.findViewById(ViewIds.layout_img);
		TextView textText = (TextView) contentView.findViewById(ViewIds.text);
		TextView dateText = (TextView) contentView.findViewById(ViewIds.date_text);
		TextView numberText = (TextView) contentView.findViewById(ViewIds.number_text);
		TextView subPriceText = (TextView) contentView
				.findViewById(ViewIds.sub_price_text);
		TextView showDateText = (TextView) contentView.findViewById(ViewIds.show_date_text);
		View btnTicket = contentView
				.findViewById(ViewIds.btn_view);
		View formOpenClose = (LinearLayout) contentView
				.findViewById(ViewIds.form_open_close);
		LinearLayout markerLayout = (LinearLayout) contentView
				.findViewById(ViewIds.marker_layout);
		TextView redText = (TextView) contentView.findViewById(ViewIds.red_text);
		LinearLayout getAddressLayout = (LinearLayout) contentView
				.findViewById(ViewIds.get_address_layout);
		TextView getAddressText = (TextView) contentView
				.findViewById(ViewIds.get_address_text);

		ChimelongListView seatView = (ChimelongListView) contentView
				.findViewById(ViewIds.list_view);
		ChimelongListView formView = (ChimelongListView) contentView
				.findViewById(ViewIds.form_view);
		ChimelongListView restrictsView = (ChimelongListView) contentView
				.findViewById(ViewIds.restricts_view);

		TextView gotoTicket = (TextView) contentView.findViewById(ViewIds.goto_ticket);
		final LinearLayout formListView = (LinearLayout) contentView
				.findViewById(ViewIds.form_list_view);
		final ImageView openCloseIcon = (ImageView) contentView
				.findViewById(ViewIds.open_close_icon);

		String redTextStr = eventOrder.getRed_text();
		String getAddressTextStr = eventOrder.getSelf_address();
		List<NewOrderEventEntity.AeatsAttr> aeatsAttrs = eventOrder.getSeats_attr();
		List<List<NewOrderEventEntity.EventFormData>> eventFormDatas = eventOrder
				.getForm_data();
		String ticketPass = eventOrder.getTicket_pass();
		List<NewOrderEventEntity.EventFormData> eventFormData = null;

		// Only the first group of form data is shown; further groups are not read.
		if (eventFormDatas != null && eventFormDatas.size() > 0) {
			eventFormData = eventFormDatas.get(0);
		}

		List<NewOrderEventEntity.Restrict> restricsView = eventOrder.getRestrict();

		// The marker block shows when there is red text, an address, or any restrictions list at
		// all, even an empty one; in that last case the block is visible while its three children
		// are all hidden.
		if (StringUtils.isNotBlank(redTextStr)
				|| StringUtils.isNotBlank(getAddressTextStr) || restricsView != null) {
			markerLayout.setVisibility(View.VISIBLE);

			if (StringUtils.isNotBlank(redTextStr)) {
				redText.setVisibility(View.VISIBLE);
				redText.setText(redTextStr);
			} else {
				redText.setVisibility(View.GONE);
			}

			if (StringUtils.isNotBlank(getAddressTextStr)) {
				getAddressLayout.setVisibility(View.VISIBLE);
				getAddressText.setText(getAddressTextStr);
			} else {
				getAddressLayout.setVisibility(View.GONE);
			}

			// The restrictions heading uses the first label by default and switches to the second
			// when an address is present.
			String titleText = "入场证件";
			if (StringUtils.isNotBlank(getAddressTextStr)) {
				titleText = "自取证件";
			}

			if (restricsView != null && restricsView.size() > 0) {
				restrictsView.setVisibility(View.VISIBLE);
				restrictsView.setAdapter(new RestrictAdapter(context,
						restricsView, titleText));
			} else {
				restrictsView.setVisibility(View.GONE);
			}
		} else {
			markerLayout.setVisibility(View.GONE);
		}

		// The per-seat price is the total divided by the quantity, e.g. sub_price "300" and number
		// "3" give 100.0, passed on as the string "100.0"; both fields must parse as numbers or
		// this throws NumberFormatException.
		if (aeatsAttrs != null) {
			double price = Double.parseDouble(eventOrder.getSub_price())
					/ Integer.parseInt(eventOrder.getNumber());
			seatView.setAdapter(new SeatAdapter(context, aeatsAttrs, price
					+ ""));
			seatView.setVisibility(View.VISIBLE);
		} else {
			seatView.setVisibility(View.GONE);
		}

		if (eventFormData != null) {
			formView.setAdapter(new EventFormAdapter(context,
					eventFormData));
			// Tapping flips the form list between shown and hidden and swaps the icon to match;
			// the starting state comes from the layout.
			formOpenClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (formListView.getVisibility() == View.VISIBLE) {
						formListView.setVisibility(View.GONE);
						openCloseIcon.setImageResource(DrawableIds.open_icon);
					} else {
						formListView.setVisibility(View.VISIBLE);
						openCloseIcon.setImageResource(DrawableIds.close_icon);
					}
				}
			});
		} else {
			formOpenClose.setVisibility(View.GONE);
		}

		// The ticket link appears only when a ticket pass is present; with no listener set, a tap
		// does nothing.
		if (StringUtils.isNotBlank(ticketPass)) {
			gotoTicket.setVisibility(View.VISIBLE);
			gotoTicket.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (ticketListener != null) {
						ticketListener.onNewOrderEvent(eventOrder);
					}
				}
			});
		} else {
			gotoTicket.setVisibility(View.GONE);
		}

		ImageLoaderUtils.getInstance().displayImage(eventOrder.getImg_url(),
				layoutImg, ImageLoaderUtils.displayOptions);
		textText.setText(eventOrder.getEvent_name());
		dateText.setText(eventOrder.getScreenings_name());
		showDateText.setText(eventOrder.getRel_name());
		numberText.setText(eventOrder.getNumber());
		// sub_price is parsed again here and passed through a two-decimal pattern, so it must be
		// numeric even when no seats are listed.
		subPriceText.setText("¥"
				+ StringUtils.formatWithPattern(Double.parseDouble(eventOrder
						.getSub_price()), "########0.00"));

		return contentView;
	}

	public void setTicketListener(NewOrderEventListener ticketListener) {
		this.ticketListener = ticketListener;
	}
}
