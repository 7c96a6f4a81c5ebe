/*
 * Binds one row per HotelTravellerEntity into a form with a name field, an ID-number field and an
 * ID-type label, and writes each edit straight back into that row's entity through text watchers.
 * The mode field switches the labels and hints between check-in wording and park-entry wording. In
 * entry mode, a non-blank default card type overrides the row's id_type and locks the type label.
 * The only exception is a row that is enabled and has idFlag set. Tapping the label opens
 * CardTypeSelectDialog over the list given to setCardTypes, and applyCardType stores the choice.
 * setIdFlag and setNewData copy the adapter-level idFlag onto every entity, because convert reads
 * the entity's copy, not the field.
 */
package com.zenlator.changlong.adapter;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.activity.dialog.CardTypeSelectDialog;
import com.zenlator.changlong.entity.CLCardTypeEntity;
import com.zenlator.changlong.entity.HotelTravellerEntity;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.ViewUtils;

import app.res.Dimens;
import app.res.DrawableIds;
import app.res.DrawableIds2;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class CLTravellerInfoAdapter extends BaseQuickAdapter<HotelTravellerEntity, BaseViewHolder> {

    /**
     * Raw list whose entries are cast to CLCardTypeEntity in getIdTypeName. setCardTypes replaces
     * it as a whole and may set it to null, which getIdTypeName treats like an empty list.
     */
    private List cardTypes = new ArrayList();

    public static final int clyRootId = ViewIds.cly_root;

    /**
     * Any value other than 0 takes the entry branch in convert.
     */
    private int mode;  // 0：入住，1：入园

    /**
     * Kept so that setNewData can stamp the same flag onto lists that arrive after setIdFlag was
     * called.
     */
    private boolean idFlag;

    public CLTravellerInfoAdapter(List<HotelTravellerEntity> data) {
        super(ResourceLayouts.item_modify_view, data);
    }


    /**
     * Linear search that calls equals on each entry's id type, so a null id_type passed in just
     * matches nothing. No list, an empty list or no match all give "", which leaves the label
     * blank.
     */
    private String getIdTypeName(String id_type) {
        if (cardTypes == null || cardTypes.size() == 0) {
            return "";
        }
        for (Object cardType1 : cardTypes) {
            CLCardTypeEntity cardType = (CLCardTypeEntity) cardType1;
            if (cardType.getId_type().equals(id_type)) {
                return cardType.getId_name();
            }
        }
        return "";
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HotelTravellerEntity item) {
        // Only the row at the last adapter position gets the 16/22 dp padding and the
        // bottom-rounded background.
        if (mData.size() - 1 == helper.getAdapterPosition()) {
            ConstraintLayout cly_root = helper.getView(ViewIds.cly_root);
            cly_root.setPadding(mContext.getResources().getDimensionPixelSize(Dimens.dp_16),
                    mContext.getResources().getDimensionPixelSize(Dimens.dp_22),
                    mContext.getResources().getDimensionPixelSize(Dimens.dp_16),
                    mContext.getResources().getDimensionPixelSize(Dimens.dp_22));
            helper.setBackgroundRes(ViewIds.cly_root, DrawableIds.bottom_corner_radius_10_white_color_bg);
        }

        final TextView person_first_name = helper.getView(ViewIds.person_first_name);
        TextView room_number_text = helper.getView(ViewIds.room_number_text);
        TextView person_type_tip = helper.getView(ViewIds.person_type_tip);
        final TextView id_name = helper.getView(ViewIds.id_name);
        final EditText person_name = helper.getView(ViewIds.person_name);
        final EditText person_id = helper.getView(ViewIds.person_id_edit);
        // Detaching before the setText calls matters: otherwise the previous bind's watchers would
        // fire on this row's text and write it into the previous row's entity.
        ViewUtils.detachWatcher(person_name);
        ViewUtils.detachWatcher(person_id);
        person_id.setText(item.getId_no());
        // Null parts are treated as empty, so a missing half adds nothing to the field.
        final String fullName = (item.getLast_name() == null ? "" : item.getLast_name())
                + (item.getFirst_name() == null ? "" : item.getFirst_name());
        // A name made only of spaces counts as blank, so the field is cleared.
        if (StringUtils.isNotBlank(fullName)) {
            person_name.setText(fullName);
        } else {
            person_name.setText("");
        }
        // The watcher from the previous bind is removed above before a new one is added, so a
        // recycled EditText writes only into the current row's entity.
        ViewUtils.attachWatcher(person_name, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // setName also splits the text into last_name and first_name, which a rebind shows
                // and the save sends.
                item.setName(s.toString());
            }
        });
        // Every keystroke stores the raw text as id_no, with no trimming or checking.
        ViewUtils.attachWatcher(person_id, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setId_no(s.toString());
            }
        });

        // Mode 0 uses the check-in labels and hint, and every other mode uses the park-entry ones.
        if (mode == 0) {
            person_first_name.setText(StringUtils.fromHtml("入住人"));
            person_type_tip.setText("入住人姓名需要与证件号码一致");
            person_id.setHint("输入真实证件号凭证入住");
        } else {
            person_first_name.setText(StringUtils.fromHtml("入园人"));
            person_type_tip.setText("入园人姓名需要与证件号码一致");
            person_id.setHint("输入真实证件号凭证入园");
        }


        LogUtils.log("----------", "entity.getId_type() = " + item.getId_type());
        LogUtils.log("----------", "getIdTypeName(entity.getId_type()) = " + getIdTypeName(item.getId_type()));


        LogUtils.log("----------", "card_types = " + cardTypes);

        // Stays blank until setCardTypes has supplied a list containing this id_type.
        id_name.setText(StringUtils.fromHtml(getIdTypeName(item.getId_type())));
        id_name.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showIdTypeDialog(item, helper, v);
            }
        });
        if (mode == 0) {
            // The number is the adapter position plus one, so the first row reads "房间1" in
            // check-in mode or "门票1" otherwise.
            room_number_text.setText("房间" + (helper.getAdapterPosition() + 1));
        } else {
            room_number_text.setText("门票" + (helper.getAdapterPosition() + 1));
        }
        if (StringUtils.isNotBlank(item.getId_no())) {
            person_id.setText(item.getId_no());
        }
        // The entity's enabled state controls the ID number and the type label. The name field is
        // never disabled here.
        person_id.setEnabled(item.isEnabled());

        id_name.setEnabled(item.isEnabled());
        // In check-in mode this block is skipped, so the label keeps whatever compound drawable
        // the layout gives it.
        if (mode == 1 && StringUtils.isNotBlank(item.getDefault_idcard_type())) {
            // The default type overwrites the entity's own id_type on every bind, replacing any
            // earlier choice from the dialog.
            item.setId_type(item.getDefault_idcard_type());
            id_name.setText(StringUtils.fromHtml(getIdTypeName(item.getId_type())));

            id_name.setEnabled(false);
            id_name.setCompoundDrawables(null, null, null, null);
            if (item.isEnabled() && item.isIdFlag()) {

                Drawable drawable = mContext.getResources().getDrawable(DrawableIds2.ic_arrow_down_gray);
                // setCompoundDrawables draws nothing without bounds, so the drawable is sized to
                // its minimum width and height first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                id_name.setCompoundDrawables(null, null, drawable, null);
                id_name.setEnabled(true);
            }
        }
    }

    /**
     * The dialog receives the row's current id_type, the title "证件类型" and the shared cardTypes
     * list.
     */
    private void showIdTypeDialog(final HotelTravellerEntity item, final BaseViewHolder helper, View v) {
        CardTypeSelectDialog cardTypeSelectDialog = new CardTypeSelectDialog(
                mContext, ResourceStyles.chimelongDialog, item.getId_type(),
                "证件类型",
                cardTypes);
        cardTypeSelectDialog.setOnCardTypeSelectListener(new CardTypeSelectDialog.OnCardTypeSelectListener() {

            @Override
            public void onSelected(CLCardTypeEntity cardTypeEntity) {

                applyCardType(item, helper, cardTypeEntity);
            }
        });
        cardTypeSelectDialog.show();
    }

    /**
     * Sets both id_type and id_name on the entity and updates only this holder's label, without
     * notifying the adapter.
     */
    private static void applyCardType(final HotelTravellerEntity item, final BaseViewHolder helper, CLCardTypeEntity cardTypeEntity) {
        item.setId_type(cardTypeEntity.getId_type());
        item.setId_name(cardTypeEntity.getId_name());
        helper.setText(ViewIds.id_name, StringUtils.fromHtml(cardTypeEntity.getId_name()));
    }


    /**
     * Stamps the flag onto the current entities, but does not rebind them, so visible rows change
     * only on their next bind.
     */
    public void setIdFlag(boolean idFlag) {
        this.idFlag = idFlag;
        if (mData != null && mData.size() > 0) {
            for (HotelTravellerEntity item : mData) {
                item.setIdFlag(idFlag);
            }
        }

    }

    @Override
    public void setNewData(List<HotelTravellerEntity> data) {
        // Stamping runs before super.setNewData so that the first bind of the new rows already
        // sees the flag.
        if (data != null && data.size() > 0) {
            for (HotelTravellerEntity item : data) {
                item.setIdFlag(idFlag);
            }
        }
        super.setNewData(data);
    }


    /**
     * Stores the reference as given, without copying and without rebinding rows that are already
     * shown.
     */
    public void setCardTypes(List card_types) {
        this.cardTypes = card_types;
    }


    /**
     * No rebind happens here, so the mode should be set before rows are bound.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }


}
