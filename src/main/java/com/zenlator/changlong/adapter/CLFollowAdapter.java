/*
 * Renders one editable row per accompanying guest and writes the user's edits straight back into
 * the bound HotelFollowTravellerEntity, so the list passed in ends up holding the entered data.
 * Three constructor values shape every row: idMode picks the ID layout or the phone layout,
 * mainlandMode adds red asterisks to labels, and totalCount together with both modes decides
 * whether the first row shows the remove icon. Tapping the ID-type label opens a card-type dialog,
 * and the choice is stored on the item and shown on the label.
 */
package com.zenlator.changlong.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.activity.dialog.CardTypeSelectDialog;
import com.zenlator.changlong.entity.CLCardTypeEntity;
import com.zenlator.changlong.entity.HotelFollowTravellerEntity;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.ViewUtils;

import app.res.DrawableIds2;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

import java.util.List;

public class CLFollowAdapter extends BaseQuickAdapter<HotelFollowTravellerEntity, BaseViewHolder> {

    /**
     * Title passed to the card-type dialog.
     */
    private String dialogTitle;
    /**
     * 0 shows follow_phone_layout and hides follow_id_layout; any other value does the reverse.
     */
    private int idMode;
    /**
     * 1 marks labels as required with a red asterisk in front; any other value uses plain labels.
     */
    private int mainlandMode;
    /**
     * Only tested for being above zero, as one condition for showing the remove icon.
     */
    private int totalCount;

    private void applyCardType(HotelFollowTravellerEntity item, BaseViewHolder helper, CLCardTypeEntity data) {
        // The chosen ID type is stored on the item at once; only the label text changes here, and
        // the ID number field is left as it is.
        item.setId_type(data.getId_type());
        if (this.mainlandMode == 1) {
            // In mainland mode the asterisk and the base label stay, and the chosen type's name is
            // appended after them.
            helper.setText(ViewIds.id_name, StringUtils.fromHtml("<font color='red'>*</font>大陆身份证" + data.getId_name()));
        } else {
            helper.setText(ViewIds.id_name, data.getId_name());
        }
    }

    private void showCardTypePicker(HotelFollowTravellerEntity item, BaseViewHolder helper, View view) {
        // A new dialog is built on every tap, filled with the list from
        // CLCardTypeEntity.initData().
        CardTypeSelectDialog dialog = new CardTypeSelectDialog(mContext, ResourceStyles.chimelongDialog, this.dialogTitle, "证件类型", CLCardTypeEntity.initData());
        dialog.setOnCardTypeSelectListener(data -> {
            applyCardType(item, helper, data);
        });
        dialog.show();
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelFollowTravellerEntity item) {
        // The remove icon appears only on the row at adapter position 0, and only when both modes
        // are 0 and totalCount is positive. Otherwise it is made INVISIBLE, so it still takes up
        // its space.
        if (idMode == 0 && mainlandMode == 0 && totalCount > 0 && helper.getAdapterPosition() == 0) {
            helper.setVisible(ViewIds.follow_visible_gone_img, true);
            helper.setImageResource(ViewIds.follow_visible_gone_img, DrawableIds2.icon_cart_num_sub);
        } else {
            helper.setVisible(ViewIds.follow_visible_gone_img, false);
        }
        // Registered as a child click, so removal is handled by whoever sets the adapter's
        // child-click listener.
        helper.addOnClickListener(ViewIds.follow_visible_gone_img);
        EditText name_edit = helper.getView(ViewIds.follow_person_name);
        EditText person_id_edit = helper.getView(ViewIds.person_id_edit);
        EditText follow_person_mobile_edit = helper.getView(ViewIds.follow_person_mobile_edit);
        // Labels are rewritten on every bind so a recycled row matches this adapter's mode.
        if (this.mainlandMode == 1) {
            helper.setText(ViewIds.follow_person_first_name, StringUtils.fromHtml("<font color='red'>*</font>随行宾客"));
            helper.setText(ViewIds.follow_id_name, StringUtils.fromHtml("<font color='red'>*</font>手机"));
            helper.setText(ViewIds.id_name, StringUtils.fromHtml("<font color='red'>*</font>大陆身份证"));
        } else {
            helper.setText(ViewIds.follow_person_first_name, "随行宾客");
            helper.setText(ViewIds.follow_id_name, "手机");
            helper.setText(ViewIds.id_name, "大陆身份证");
        }
        if (this.idMode == 0) {
            helper.setGone(ViewIds.follow_id_layout, false);
            helper.setGone(ViewIds.follow_phone_layout, true);
        } else {
            helper.setGone(ViewIds.follow_id_layout, true);
            helper.setGone(ViewIds.follow_phone_layout, false);
        }
        // These fields are filled before the watchers are attached on this bind. Watchers from
        // earlier binds are removed from the recycled view first.
        ViewUtils.detachWatcher(name_edit);
        ViewUtils.detachWatcher(person_id_edit);
        ViewUtils.detachWatcher(follow_person_mobile_edit);
        name_edit.setText(item.getName());
        person_id_edit.setText(item.getId_no());
        follow_person_mobile_edit.setText(item.getPhone());

        // Each bind attaches one watcher per field and keeps it in the view's tag so the next
        // bind can remove it.
        ViewUtils.attachWatcher(name_edit, new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Spaces are removed before storing, e.g. typed "ab cd" is stored as "abcd", while
                // the field itself still shows the spaces. The phone watcher does the same.
                item.setName(s.toString().replace(" ", ""));
            }
        });

        ViewUtils.attachWatcher(person_id_edit, new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Stored exactly as typed, spaces included.
                item.setId_no(s.toString());
            }
        });

        ViewUtils.attachWatcher(follow_person_mobile_edit, new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                item.setPhone(s.toString().replace(" ", ""));
            }
        });

        // Replaced on every bind so the picker writes into the item currently bound to this row.
        helper.getView(ViewIds.id_name).setOnClickListener(v -> {
            showCardTypePicker(item, helper, v);
        });
    }

    /**
     * The three mode values are fixed for the adapter's life; there are no setters to change them
     * later.
     */
    public CLFollowAdapter(List<HotelFollowTravellerEntity> data, String dialogTitle, int idMode, int mainlandMode, int totalCount) {
        super(ResourceLayouts.item_follow_view, data);
        this.dialogTitle = dialogTitle;
        this.idMode = idMode;
        this.mainlandMode = mainlandMode;
        this.totalCount = totalCount;
    }
}
