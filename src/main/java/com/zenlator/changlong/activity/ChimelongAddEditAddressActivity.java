/*
 * Form for adding a new delivery address or editing an existing one, chosen by the "isAdd" intent
 * extra. Each start fetches the region list and rewrites the local region table off the main
 * thread; the province/city picker opens only when that table holds a fixed row count. Save stays
 * disabled until name, mobile and street address are all filled. When it is tapped, the mobile
 * number is checked against phoneRegex before the address is sent through the data API with the
 * picked province and city ids. A successful reply returns the saved address to the caller as
 * "address" with RESULT_OK and closes the screen.
 */
package com.zenlator.changlong.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongRegionEntity;
import com.zenlator.changlong.entity.ChimelongUserAddressEntity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.lidroid.xutils.exception.DbException;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.List;

import callbacks.ResponseCallback;

public class ChimelongAddEditAddressActivity extends BaseActivity implements CityPickerDialog.OnRegionSelectListener {
    private LinearLayout provinceCityLayout;
    private TextView provinceCityText;
    private EditText nameEdit;
    private EditText mobileEdit;
    private EditText addressEdit;
    private LinearLayout isDefaultLayout;
    private ImageView isDefaultImage;
    private TextView saveText;
    private CityPickerDialog regionDialog;

    private ChimelongUserAddressEntity userAddress;
    /**
     * Picked province and city, of which only the ids are sent on save. Both start as empty
     * entities; edit mode fills them from the passed address and onRegionSelected replaces them.
     */
    private ChimelongRegionEntity province = new ChimelongRegionEntity();
    private ChimelongRegionEntity city = new ChimelongRegionEntity();
    /**
     * Must match the whole string. It accepts either 11 digits where a leading 1 is followed by 3,
     * 4, 5, 7 or 8 (13812345678 passes, 12812345678 fails), or a 0 followed by 10 or 11 digits,
     * such as 02012345678.
     */
    private String phoneRegex = "[1][34578]\\d{9}|[0]\\d{10,11}";
    private String title = "添加收货地址";
    /**
     * Passed through unchanged from the "goods_data" extra to the save request.
     */
    private String goodsData;
    private boolean isAdd = true;
    /**
     * 1 marks the address as default and 0 does not; the default row toggles it and it is sent
     * with the save.
     */
    private int isDefault = 0;

    /**
     * Edit mode only. Copies the passed address into the form and presets the province and city
     * ids, so saving without reopening the picker keeps the old region; the cursor goes to the end
     * of the name.
     */
    private void fillForm() {
        nameEdit.setText(userAddress.getName());
        mobileEdit.setText(userAddress.getMobile());
        provinceCityText.setText(userAddress.getProvince() + "/" + userAddress.getCity());
        addressEdit.setText(userAddress.getAddress());
        if (userAddress.getIs_default() == 1) {
            isDefault = 1;
            isDefaultImage.setImageResource(DrawableIds.radio_icon_pass);
        } else {
            isDefaultImage.setImageResource(DrawableIds.radio_icon);
            isDefault = 0;
        }

        provinceCityText.setTextColor(this.getResources().getColor(ColorRes.black));
        province.setId(userAddress.getProvince_id());
        city.setId(userAddress.getCity_id());
        Editable editEntity = nameEdit.getText();
        Selection.setSelection(editEntity, editEntity.length());
    }

    /**
     * Row count of the local region table, or 0 when the query throws.
     */
    private long countRegions() {
        long cnt = 0L;

        try {
            cnt = ChimelongApp.dbUtils.count(ChimelongRegionEntity.class);
        } catch (DbException e) {
            e.printStackTrace();
        }

        return cnt;
    }

    /**
     * New address: makes the same API call as updateAddress but with an empty address id. An
     * invalid mobile number only shows a toast and sends nothing.
     */
    private void saveAddress() {
        int provinceId = province.getId();
        int cityId = city.getId();
        String address = addressEdit.getText().toString();
        String name = nameEdit.getText().toString();
        String mobile = mobileEdit.getText().toString();

        if (!mobile.matches(phoneRegex)) {
            Toast.makeText(this, "手机格式不正确", Toast.LENGTH_SHORT).show();
        } else {
            ChimelongUserEntity userEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
            ChimelongApp.dataApi.saveAddress(saveCallback, "", provinceId, cityId, address, name, mobile, isDefault, goodsData);
        }
    }

    /**
     * Edit: sends the existing address id in place of the empty one and validates the mobile
     * number the same way as saveAddress.
     */
    private void updateAddress() {
        String addressId = userAddress.getId();
        int provinceId = province.getId();
        int cityId = city.getId();
        String address = addressEdit.getText().toString();
        String name = nameEdit.getText().toString();
        String mobile = mobileEdit.getText().toString();

        if (!mobile.matches(phoneRegex)) {
            Toast.makeText(this, "手机格式不正确", Toast.LENGTH_SHORT).show();
        } else {
            ChimelongUserEntity userEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
            ChimelongApp.dataApi.saveAddress(saveCallback, addressId, provinceId, cityId, address, name, mobile, isDefault, goodsData);
        }
    }

    /**
     * The regions are fetched on every start; initCallback rewrites the region table with them.
     */
    private void loadData() {
        ChimelongApp.dataApi.getRegionList(initCallback);
    }

    /**
     * Reply to a save or update. Code "0" means success: the data is parsed as the stored address
     * and returned to the caller. Any other code only shows the server message and keeps the form
     * open. In both cases the loading dialog from onRequestStart is dismissed first.
     */
    private ResponseCallback saveCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity response) {
            LoadingDialog.dismissCurrent();

            if ("0".equals(response.code)) {
                userAddress = JsonUtils.parseObject(response.data, ChimelongUserAddressEntity.class);
                Toast.makeText(ChimelongAddEditAddressActivity.this, response.message, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.putExtra("address", userAddress);
                ChimelongAddEditAddressActivity.this.setResult(RESULT_OK, intent);
                ChimelongAddEditAddressActivity.this.finish();
            } else {
                Toast.makeText(ChimelongAddEditAddressActivity.this, response.message, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onRequestStart() {
            LoadingDialog.showLoading(ChimelongAddEditAddressActivity.this, "请稍候", true, ChimelongAddEditAddressActivity.this);
        }
    };

    private ResponseCallback initCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity response) {
            // Parsing and the database rewrite run on a new thread. The loading dialog is then
            // closed on the UI thread whether or not the reply succeeded.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if ("0".equals(response.code)) {
                        ChimelongRegionEntity[] regions = JsonUtils.parseArray(response.data, ChimelongRegionEntity[].class);
                        List regionList = new ArrayList();
                        for (ChimelongRegionEntity region : regions) {
                            // Flattens the tree: provinces get parent_id -1 and each city gets its
                            // province's id, all in one list. Example: province 19 with cities 191
                            // and 192 adds 191 and 192 with parent 19, then 19 with parent -1.
                            region.setParent_id(-1);
                            int provinceId = region.getId();
                            List cities = region.getCity();

                            for (Object cityEntity : cities) {
                                ((ChimelongRegionEntity) cityEntity).setParent_id(provinceId);
                            }

                            regionList.addAll(cities);
                            regionList.add(region);
                        }

                        try {
                            // The table is cleared before saving so that it holds only the latest
                            // list; if either call throws, the error is only printed.
                            ChimelongApp.dbUtils.deleteAll(ChimelongRegionEntity.class);
                            ChimelongApp.dbUtils.saveAll(regionList);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }

                    ChimelongAddEditAddressActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.dismissCurrent();
                        }
                    });
                }
            }).start();
        }

        @Override
        public void onRequestStart() {
            LoadingDialog.showLoading(ChimelongAddEditAddressActivity.this, "初始化数据", true, ChimelongAddEditAddressActivity.this);
        }
    };

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Save is enabled only when all three text fields are non-empty; the picked region is
            // not part of this check.
            if (nameEdit.getText().length() == 0 || mobileEdit.getText().length() == 0 || addressEdit.getText().length() == 0) {
                saveText.setEnabled(false);
                saveText.setTextColor(getResources().getColor(ColorRes.calendar_color_gray));
            } else {
                saveText.setEnabled(true);
                saveText.setTextColor(getResources().getColor(ColorRes.violet_5f308e));
            }
        }
    };

    @Override
    public void initViews() {
        saveText = this.findViewById(ViewIds.save_text);
        nameEdit = findViewById(ViewIds.name);
        mobileEdit = findViewById(ViewIds.mobile);
        provinceCityLayout = findViewById(ViewIds.province_city_layout);
        provinceCityText = findViewById(ViewIds.province_city_text);
        addressEdit = findViewById(ViewIds.address);
        isDefaultLayout = findViewById(ViewIds.is_default_layout);
        isDefaultImage = findViewById(ViewIds.is_default_image);
    }

    @Override
    public void bindListeners() {
        saveText.setOnClickListener(this);
        provinceCityLayout.setOnClickListener(this);
        isDefaultLayout.setOnClickListener(this);
        regionDialog.setOnRegionSelectListener(this);
        nameEdit.addTextChangedListener(inputWatcher);
        mobileEdit.addTextChangedListener(inputWatcher);
        addressEdit.addTextChangedListener(inputWatcher);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();

        if (id == ViewIds.save_text) {
            if (isAdd) {
                saveAddress();
            } else {
                updateAddress();
            }
        } else if (id == ViewIds.province_city_layout) {
            // The picker opens only when the local region table holds exactly 522 rows. With any
            // other count the tap does nothing, for example while the region list is still being
            // saved.
            if (countRegions() == 522L) {
                regionDialog.show();
            }
        } else if (id == ViewIds.is_default_layout) {
            // Flips isDefault between 0 and 1 and swaps the radio icon to match.
            if (isDefault == 0) {
                isDefault = 1;
                isDefaultImage.setImageResource(DrawableIds.radio_icon_pass);
            } else {
                isDefaultImage.setImageResource(DrawableIds.radio_icon);
                isDefault = 0;
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Created before super.onCreate because bindListeners registers this activity on it, so it
        // must exist whenever that runs.
        regionDialog = new CityPickerDialog(this, ResourceStyles.chimelongDialog);
        // Add mode is the default when the extra is absent; the title chosen here is what
        // getTitleText returns.
        isAdd = getIntent().getBooleanExtra("isAdd", true);
        goodsData = getIntent().getStringExtra("goods_data");

        if (isAdd) {
            title = "添加收货地址";
        } else {
            title = "编辑收货地址";
        }

        super.onCreate(bundle);
        // Only edit mode reads this; fillForm uses it, so an edit launch without "userAddress"
        // fails there.
        userAddress = (ChimelongUserAddressEntity) getIntent().getSerializableExtra("userAddress");

        if (!isAdd) {
            fillForm();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        try {
            ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadData();
    }

    /**
     * Called by the picker. Replaces both regions whose ids go into the next save and shows them
     * as "province/city".
     */
    @Override
    public void onRegionSelected(ChimelongRegionEntity province, ChimelongRegionEntity city) {
        this.province = province;
        this.city = city;
        provinceCityText.setText(province.getRegion_name() + "/" + this.city.getRegion_name());
        provinceCityText.setTextColor(getResources().getColor(ColorRes.black));
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_add_edit_address;
    }

    @Override
    public String getTitleText() {
        return this.title;
    }
}
