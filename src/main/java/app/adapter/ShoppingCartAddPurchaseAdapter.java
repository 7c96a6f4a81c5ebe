/*
 * Drives a two-level list for adding tickets to a cart: each group is a company shown by name with
 * an open or close icon, and its children are that company's tickets. A child row shows product
 * name, tag, price, visit date, the selected show time and a quantity stepper, and takes its
 * background from the date, quantity and error message. Quantity taps write the new count straight
 * into the ticket entity and report it to the PurchaseTicketListener. Tapping the date row asks
 * the listener to update the ticket, and tapping the show-time row opens a selection dialog that
 * calls back the same listener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.entity.CLShoppingCartAddPurchaseCompanyEntity;
import com.zenlator.changlong.entity.CLShoppingCartAddPurchaseTicketEntity;
import com.zenlator.changlong.entity.ChimelongMXChangCiEntity;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

import app.listener.DebouncedClickListener;
import app.listener.PurchaseTicketListener;

import com.zenlator.changlong.activity.dialog.AddPurchasePersonTypeSelectDialog;

import java.util.Iterator;
import java.util.List;

public class ShoppingCartAddPurchaseAdapter extends BaseExpandableListAdapter {

	private List groups;

	private Context context;

	private LayoutInflater inflater;

	/**
	 * May stay null; direct calls are guarded by null checks, while the dialog is simply handed
	 * whatever is set.
	 */
	private PurchaseTicketListener listener;

	public ShoppingCartAddPurchaseAdapter(Context context, List groups) {
		super();
		this.groups = groups;
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public List getGroups() {
		return groups;
	}

	public void setListener(PurchaseTicketListener listener) {
		this.listener = listener;
	}

	/**
	 * Returns the first show whose is_select equals 1, or null if none is; e.g. for flags [0, 1,
	 * 1] the second show is returned. The list must be non-null, which both callers check first.
	 */
	private ChimelongMXChangCiEntity findSelectedShow(List maxi) {
		ChimelongMXChangCiEntity selectedShow = null;
		for (Iterator iterator = maxi.iterator(); iterator.hasNext();) {
			ChimelongMXChangCiEntity show = (ChimelongMXChangCiEntity) iterator
					.next();
			if (show.getIs_select() == 1) {
				selectedShow = show;
				break;
			}
		}
		return selectedShow;
	}

	@Override
	public CLShoppingCartAddPurchaseTicketEntity getChild(int groupPosition, int childPosition) {
		CLShoppingCartAddPurchaseCompanyEntity companyEntity = (CLShoppingCartAddPurchaseCompanyEntity) groups
				.get(groupPosition);
		return companyEntity.getTickets().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		ChildViewHolder childViewHolder = null;
		View ticketView = null;
		// The holder caches every child view on first inflation; recycled rows take it from the
		// tag, so each field below must be reset on every bind.
		if (convertView == null) {
			childViewHolder = new ChildViewHolder();
			ticketView = inflater.inflate(
					ResourceLayouts.item_shopping_cartaddpurchase_child_layout, null,
					false);
			childViewHolder.produceNameText = (TextView) ticketView
					.findViewById(ViewIds.produce_nama_text);
			childViewHolder.bgLayout = (LinearLayout) ticketView
					.findViewById(ViewIds.bg_layout);
			childViewHolder.tagText = (TextView) ticketView
					.findViewById(ViewIds.tag_info);
			childViewHolder.priceText = (TextView) ticketView
					.findViewById(ViewIds.price_text);
			childViewHolder.dateSelectLayout = (LinearLayout) ticketView
					.findViewById(ViewIds.date_select_layout);
			childViewHolder.dateText = (TextView) ticketView
					.findViewById(ViewIds.date_selelct_text);
			childViewHolder.changciSelectLayout = (LinearLayout) ticketView
					.findViewById(ViewIds.changci_select_layout);
			childViewHolder.changciText = (TextView) ticketView
					.findViewById(ViewIds.changci_selelct_text);
			childViewHolder.numberLayout = (LinearLayout) ticketView
					.findViewById(ViewIds.number_layout);
			childViewHolder.minusButton = (Button) ticketView
					.findViewById(ViewIds.jian_btn);
			childViewHolder.numberText = (TextView) ticketView
					.findViewById(ViewIds.number_text);
			childViewHolder.plusButton = (Button) ticketView
					.findViewById(ViewIds.jia_btn);
			childViewHolder.errorText = (TextView) ticketView
					.findViewById(ViewIds.error_msg_text);
			ticketView.setTag(childViewHolder);
		} else {
			ticketView = convertView;
			childViewHolder = (ChildViewHolder) convertView.getTag();
		}
		final CLShoppingCartAddPurchaseTicketEntity ticket = getChild(groupPosition, childPosition);
		childViewHolder.produceNameText.setText(ticket.getProduct_name());
		if (StringUtils.isNotBlank(ticket.getTag())) {
			childViewHolder.tagText.setText(ticket.getTag());
			childViewHolder.tagText.setVisibility(View.VISIBLE);
		} else {
			childViewHolder.tagText.setVisibility(View.GONE);
		}
		// Price shows the price field when non-blank and base_price otherwise; e.g. base "100"
		// with price "80" shows "80".
		String price = ticket.getBase_price();
		if (StringUtils.isNotBlank(ticket.getPrice())) {
			price = ticket.getPrice();
		}
		childViewHolder.priceText.setText(price);

		String inDate = ticket.getIn_date();
		// Show time and quantity apply only once an in_date is chosen; without one, both rows are
		// hidden and their texts cleared.
		if (StringUtils.isNotBlank(inDate)) {
			childViewHolder.dateText.setText(inDate);
			List cis = ticket.getMaxi();
			// The show-time row is made visible only when a show is marked selected; with a
			// non-empty list and none selected, its visibility is not changed here.
			if (cis != null && cis.size() > 0) {
				ChimelongMXChangCiEntity showEntity = findSelectedShow(cis);
				if (showEntity != null) {
					childViewHolder.changciSelectLayout
							.setVisibility(View.VISIBLE);
					childViewHolder.changciText.setText(showEntity
							.getMaxi_name());
				}
			} else {
				childViewHolder.changciText.setText("");
				childViewHolder.changciSelectLayout.setVisibility(View.GONE);
			}
			childViewHolder.numberLayout.setVisibility(View.VISIBLE);
		} else {
			childViewHolder.changciSelectLayout.setVisibility(View.GONE);
			childViewHolder.numberLayout.setVisibility(View.GONE);

			childViewHolder.dateText.setText("");
			childViewHolder.changciText.setText("");
		}

		// Listeners are reattached on every bind because the row may be recycled and each closure
		// must capture the ticket now bound to it.
		childViewHolder.dateSelectLayout
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						notifyTicketChanged(ticket, v);
					}
				});

		if (StringUtils.isNotBlank(ticket.getIn_date())) {
			childViewHolder.numberLayout.setVisibility(View.VISIBLE);
			childViewHolder.numberText
					.setText(String.valueOf(ticket.getNumber()));
		} else {
			childViewHolder.numberLayout.setVisibility(View.GONE);
		}
		// A limit of -1 means no upper bound: both the plus check and updateCountButtons skip the
		// limit comparison for it.
		final int limit = ticket.getLimit_nums();
		updateCountButtons(childViewHolder.numberText, limit,
				childViewHolder.minusButton, childViewHolder.plusButton);
		// Final copy of the holder so the click closures can refresh this row's views.
		final ChildViewHolder holderRef = childViewHolder;
		childViewHolder.plusButton.setOnClickListener(new DebouncedClickListener() {
			
			@Override
			protected void onThrottledClick() {

				int number = ticket.getNumber();
				// With limit 3 and number 3 the tap is refused with a toast; at number 2 it rises
				// to 3 and updateCountButtons then disables plus.
				if (number >= limit && limit != -1) {
					Toast.makeText(context, "该门票超过购买限制", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				number++;

				holderRef.numberText.setText(String.valueOf(number));
				// The count is stored in the ticket entity itself, which the listener then
				// receives through onTicketRemoved.
				ticket.setNumber(number);
				if (listener != null) {
					listener.onTicketRemoved(ticket);
				}
				updateCountButtons(holderRef.numberText, limit,
						holderRef.minusButton, holderRef.plusButton);
			
			}
			
			@Override
			protected void onFastClick() {
				
			}
		});

		childViewHolder.minusButton.setOnClickListener(new DebouncedClickListener() {

			@Override
			protected void onThrottledClick() {

				int number = ticket.getNumber();
				// Zero is the floor; a tap at 0 changes nothing and notifies no one.
				if (number == 0) {
					return;
				}
				number--;

				holderRef.numberText.setText(String.valueOf(number));
				ticket.setNumber(number);
				if (listener != null) {
					listener.onTicketRemoved(ticket);
				}
				updateCountButtons(holderRef.numberText, limit,
						holderRef.minusButton, holderRef.plusButton);
			
			}
			
			@Override
			protected void onFastClick() {
				
			}
		});

		String errorMsg = ticket.getError_msg();
		
		if (StringUtils.isNotBlank(errorMsg)) {
			childViewHolder.errorText.setText(errorMsg);
			childViewHolder.errorText.setVisibility(View.VISIBLE);
			childViewHolder.bgLayout.setBackgroundResource( ColorRes.white);
		} else {
			childViewHolder.errorText.setVisibility(View.GONE);
		}
		
		// This check sets the final background: error_bg_color only when a date is set, the count
		// is above 0 and there is no error message, white in every other case.
		if (StringUtils.isNotBlank(ticket.getIn_date())
				&& ticket.getNumber() > 0
				&& StringUtils.isBlank(ticket.getError_msg())) {
			childViewHolder.bgLayout.setBackgroundResource( ColorRes.error_bg_color);
		} else {
			childViewHolder.bgLayout.setBackgroundResource( ColorRes.white);
		}

		childViewHolder.changciSelectLayout
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showShowTimeDialog(ticket, v);
					}
				});
		return ticketView;
	}

	/**
	 * Opens the dialog only when the ticket has shows and one is selected, passing that show's
	 * maxi_code as the current choice and the full list as options; the listener is attached as
	 * callback after show().
	 */
	private void showShowTimeDialog(CLShoppingCartAddPurchaseTicketEntity ticket2,
			View view) {
		List mi = ticket2.getMaxi();
		if (mi != null && mi.size() > 0) {
			ChimelongMXChangCiEntity showEntity = findSelectedShow(mi);
			if (showEntity != null) {
				AddPurchasePersonTypeSelectDialog dialog = new AddPurchasePersonTypeSelectDialog(
						context, ResourceStyles.chimelongDialog, showEntity.getMaxi_code(),
						"请选择场次", ticket2, mi);
				dialog.show();
				dialog.setCallback(listener);
			}

		}
	}

	/**
	 * Reports a date-row tap through onTicketUpdated; the ticket is not modified here, and nothing
	 * happens without a listener.
	 */
	private void notifyTicketChanged(
			CLShoppingCartAddPurchaseTicketEntity ticket, View view) {
		if (listener != null) {

			listener.onTicketUpdated(ticket);

		}
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Counts are read straight from the caller's lists, so the owner must call
		// notifyDataSetChanged after changing them.
		return ((CLShoppingCartAddPurchaseCompanyEntity) groups.get(groupPosition))
				.getTickets().size();
	}

	@Override
	public String getGroup(int groupPosition) {
		return ((CLShoppingCartAddPurchaseCompanyEntity) groups.get(groupPosition))
				.getCompany_name();
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions and hasStableIds returns false, so ids carry no identity across
		// data changes.
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder groupViewHolder = null;
		View groupView = null;
		if (convertView == null) {
			groupViewHolder = new GroupViewHolder();
			groupView = inflater.inflate(
					ResourceLayouts.item_shopping_cartaddpurchase_group_layout, null,
					false);
			groupViewHolder.companyText = (TextView) groupView
					.findViewById(ViewIds.company_text);
			groupViewHolder.showChildIcon = (ImageView) groupView
					.findViewById(ViewIds.show_child);
			groupView.setTag(groupViewHolder);
		} else {
			groupView = convertView;
			groupViewHolder = (GroupViewHolder) convertView.getTag();
		}

		String companyName = getGroup(groupPosition);
		// A blank company name leaves the text untouched, which on a recycled row is the previous
		// group's name.
		if (StringUtils.isNotBlank(companyName)) {
			groupViewHolder.companyText.setText(companyName);
		}
		// close_icon is shown while the group is expanded and open_icon while it is collapsed.
		if (isExpanded) {
			groupViewHolder.showChildIcon.setBackgroundDrawable(context.getResources ().getDrawable ( DrawableIds.close_icon));
		} else {
			groupViewHolder.showChildIcon.setBackgroundDrawable(context.getResources ().getDrawable ( DrawableIds.open_icon));
		}
		return groupView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	class GroupViewHolder {
		public TextView companyText;
		public ImageView showChildIcon;
	}

	class ChildViewHolder {
		public TextView produceNameText;
		public LinearLayout bgLayout;
		public TextView tagText;
		public TextView priceText;
		public LinearLayout dateSelectLayout;
		public TextView dateText;
		public LinearLayout changciSelectLayout;
		public TextView changciText;
		public LinearLayout numberLayout;
		public Button minusButton;
		public TextView numberText;
		public Button plusButton;
		public TextView errorText;
	}

	/**
	 * Styles the stepper from the count currently shown in textView, which must hold an integer
	 * string or parseInt throws NumberFormatException. Zero is checked first, so with limit 0 and
	 * count 0 plus stays enabled. A count equal to a limit other than -1 disables plus, and any
	 * other count enables both. For example, with limit 5, count 0 disables minus, 5 disables plus
	 * and 3 enables both.
	 */
	private void updateCountButtons(TextView textView, int limit,
                                    TextView btnDec, TextView btnAdd) {
		int count = Integer.parseInt(textView.getText().toString());
		// At zero only minus is disabled; plus is enabled and restyled.
		if (count == 0) {
			btnDec.setEnabled(false);
			btnAdd.setEnabled(true);
			btnAdd.setTextColor(context.getResources().getColor(
					ColorRes.map_text_333333_color));
			btnDec.setBackgroundResource(
					DrawableIds.textborder_unavailable);
			btnAdd.setBackgroundResource(
					DrawableIds.textborder);
			btnDec.setTextColor(context.getResources()
					.getColor(ColorRes.gray_color));
		} else if (count == limit && limit != -1) {
			btnAdd.setEnabled(false);
			btnDec.setEnabled(true);
			btnDec.setTextColor(context.getResources().getColor(
					ColorRes.map_text_333333_color));
			btnAdd.setTextColor(context.getResources()
					.getColor(ColorRes.gray_color));
			btnDec.setBackgroundResource(
					DrawableIds.textborder);
			btnAdd.setBackgroundResource(
					DrawableIds.textborder_unavailable);
		} else {
			btnDec.setEnabled(true);
			btnAdd.setEnabled(true);
			btnDec.setBackgroundResource(
					DrawableIds.textborder);
			btnAdd.setTextColor(context.getResources().getColor(
					ColorRes.map_text_333333_color));
			btnAdd.setBackgroundResource(
					DrawableIds.textborder);
			btnDec.setTextColor(context.getResources().getColor(
					ColorRes.map_text_333333_color));
		}
	}
}
