/*
 * Shows a list of person types as radio rows and reports which one the user picks. The constructor
 * stores the code selected at the start, the title, the ticket entity and the list to show.
 * onCreate inflates the layout and binds the adapter and listeners, and only then gets the
 * inflater that the adapter uses to build rows. Tapping a row records its code as selectedCode and
 * clears is_select on every entry of the ticket's getMaxi() list. It then marks the tapped entity,
 * passes the ticket to the callback and closes the dialog.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlator.changlong.entity.CLShoppingCartAddPurchaseTicketEntity;
import com.zenlator.changlong.entity.ChimelongMXChangCiEntity;
import com.zenlator.changlong.utils.StringUtils;

import app.listener.PurchaseTicketListener;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class AddPurchasePersonTypeSelectDialog
        extends Dialog
        implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    private CLShoppingCartAddPurchaseTicketEntity ticketEntity;
    /**
     * Code of the row drawn with the checked radio icon. Rows whose getMaxi_code() equals it are
     * checked, so a null or unmatched code checks no row.
     */
    private String selectedCode;
    /**
     * Receives the ticket after a row is picked. The click handler calls it without a null check,
     * so setCallback must run before any row can be tapped.
     */
    private PurchaseTicketListener callback;
    /**
     * Rows shown by the adapter. The selection flags cleared on a pick come from
     * ticketEntity.getMaxi(), which need not be this list.
     */
    private List entityList;
    private PersonTypeAdapter adapter;
    private String title;
    private ImageView closeButton;
    private ListView selectList;
    private TextView titleView;

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            ChimelongMXChangCiEntity first = AddPurchasePersonTypeSelectDialog.this.adapter.getItem(position);
            List<ChimelongMXChangCiEntity> second = AddPurchasePersonTypeSelectDialog.this.ticketEntity.getMaxi();
            AddPurchasePersonTypeSelectDialog.this.selectedCode = first.getMaxi_code();
            // Redraws the radio icons against the new selectedCode.
            AddPurchasePersonTypeSelectDialog.this.adapter.notifyDataSetChanged();
            // Clearing runs before the tapped entity is flagged. In the reverse order, a tapped
            // entity that is also in getMaxi() would be reset to 0 again.
            AddPurchasePersonTypeSelectDialog.this.clearSelection(second);
            first.setIs_select(1);
            // The listener gets the whole ticket entity. When the tapped row belongs to getMaxi(),
            // that list now holds exactly one entry with is_select 1.
            AddPurchasePersonTypeSelectDialog.this.callback.onTicketAdded(AddPurchasePersonTypeSelectDialog.this.ticketEntity);
            AddPurchasePersonTypeSelectDialog.this.dismiss();
        }
    };

    public AddPurchasePersonTypeSelectDialog(
            Context win, int res, String first, String second,
            CLShoppingCartAddPurchaseTicketEntity third, List fourth) {
        super(win, res);
        context = win;
        selectedCode = first;
        title = second;
        ticketEntity = third;
        entityList = fourth;
    }

    private void initViews() {
        closeButton = ((ImageView) findViewById(ViewIds.close));
        selectList = ((ListView) findViewById(ViewIds.main_select_list));
        adapter = new PersonTypeAdapter(entityList);
        selectList.setAdapter(adapter);
        titleView = ((TextView) findViewById(ViewIds.title));
        // A blank title leaves whatever text the layout gives the title view.
        if (StringUtils.isNotBlank(title)) {
            titleView.setText(title);
        }
    }

    /**
     * Sets is_select to 0 on every element. Each element must be a ChimelongMXChangCiEntity, or
     * the cast fails.
     */
    private void clearSelection(List entities) {
        int i = 0;
        int count = entities.size();
        for (; i < count; i++) {
            ChimelongMXChangCiEntity shoppingCartItemDylPreviewEntity = (ChimelongMXChangCiEntity) entities.get(i);
            shoppingCartItemDylPreviewEntity.setIs_select(0);
        }
    }

    private void bindListeners() {
        closeButton.setOnClickListener(this);
        selectList.setOnItemClickListener(itemClickListener);

    }

    @Override
    public void onClick(View clickView) {
        int clickId = clickView.getId();
        if (clickId == ViewIds.close) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.order_confirmation_person_type_select);
        initViews();
        bindListeners();
        // The inflater is fetched after setAdapter. getView only needs it when rows are laid out,
        // and that happens after onCreate returns.
        inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    public void setCallback(PurchaseTicketListener listener) {
        this.callback = listener;
    }

    class PersonTypeAdapter extends BaseAdapter {
        private List entities;

        public PersonTypeAdapter(List list) {
            entities = list;
        }

        @Override
        public View getView(int position, View itemView, ViewGroup parent) {
            // A new holder is built on each call but is kept only when a new row view is inflated.
            // A recycled view replaces it with the holder stored in its tag.
            PersonTypeAdapter.ViewHolder holder = new PersonTypeAdapter.ViewHolder();
            ChimelongMXChangCiEntity entity = (ChimelongMXChangCiEntity) entities.get(position);
            if (itemView == null) {
                itemView = inflater.inflate(ResourceLayouts.person_type_item, null, false);
                holder.iconView = ((ImageView) itemView.findViewById(ViewIds.select_img));
                holder.labelView = ((TextView) itemView.findViewById(ViewIds.select_lab));
                itemView.setTag(holder);
            } else {
                holder = (PersonTypeAdapter.ViewHolder) itemView.getTag();
            }
            // The icon is chosen from selectedCode, not from is_select, so the code passed in
            // shows as checked before any tap.
            if (entity.getMaxi_code().equals(AddPurchasePersonTypeSelectDialog.this.selectedCode)) {
                holder.iconView.setBackgroundResource(DrawableIds.radio_icon_pass);
            } else {
                holder.iconView.setBackgroundResource(DrawableIds.radio_icon);
            }
            holder.labelView.setText(entity.getMaxi_name());
            return itemView;
        }

        @Override
        public ChimelongMXChangCiEntity getItem(int index) {

            return (ChimelongMXChangCiEntity) entities.get(index);
        }

        @Override
        public int getCount() {
            return entities.size();
        }

        @Override
        public long getItemId(int index) {
            // Every row reports id 0, so the click handler works from the position instead.
            return 0;
        }


        public class ViewHolder {
            public TextView labelView;
            private ImageView iconView;

            public ViewHolder() {
            }
        }
    }
}
