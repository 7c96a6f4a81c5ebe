/*
 * Lets the user pick a delivery address and returns it to the caller as "address" with RESULT_OK.
 * onCreate reads the preselected "addressId" and the "goods_data" extras, then requests the
 * address list; the reply marks the preselected entry and refills the adapter. Tapping an address
 * outside the delivery area shows a notice instead of returning it. The manage screen is opened
 * for a result with request code 0, and a successful result reloads the list. Leaving by back goes
 * through finishWithSelection, which decides what to return.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongUserAddressEntity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;

import app.adapter.UserAddressAdapter;
import dialog.ui.ModalDialogBuilder;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import callbacks.ResponseCallback;

public class ChimelongAddressListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private TextView manageText;
    private ListView addressList;

    private List<ChimelongUserAddressEntity> addresses  = new ArrayList();
    private UserAddressAdapter adapter;
    private String addressId;
    private String goodsData;
    private ModalDialogBuilder deliveryDialog;
    private ModalDialogBuilder confirmDialog;

    /**
     * Code "0" replaces the adapter contents with the parsed addresses and flags the one whose id
     * equals addressId as selected; any other code only shows the message.
     */
    private ResponseCallback responseCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity response) {
            LoadingDialog.dismissCurrent();

            if ("0".equals(response.code)) {
                ChimelongUserAddressEntity[] addrs = JsonUtils.parseArray(response.data, ChimelongUserAddressEntity[].class);
                // Arrays.asList gives a fixed-size list backed by the parsed array.
                addresses = Arrays.asList(addrs);

                if (addresses.size() > 0) {
                    if (StringUtils.isNotBlank(addressId)) {
                        for (int i = 0; i < addresses.size(); ++i) {
                            if (addresses.get(i).getId().equals(addressId)) {
                                addresses.get(i).setSelected(true);
                            }
                        }
                    }

                    // The adapter's list is refilled in place, and then the list view is told to
                    // redraw.
                    adapter.addresses.clear();
                    adapter.addresses.addAll(addresses);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.addresses.clear();
                    adapter.addresses.addAll(addresses);
                    adapter.notifyDataSetChanged();

                    // The list is empty while an address was preselected: the caller gets
                    // RESULT_OK with no address, since the preselected one is not in the reply.
                    if (StringUtils.isNotBlank(addressId)) {
                        Intent intent = new Intent();
                        ChimelongAddressListActivity.this.setResult(RESULT_OK, intent);
                        ChimelongAddressListActivity.this.finish();
                    }
                }
            } else {
                Toast.makeText(ChimelongAddressListActivity.this, response.message, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onRequestStart() {
            LoadingDialog.showLoading(ChimelongAddressListActivity.this, "请稍候", true, ChimelongAddressListActivity.this);
        }
    };

    private View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(ChimelongAddressListActivity.this, ChimelongAddEditAddressActivity.class);
            ChimelongAddressListActivity.this.startActivityForResult(intent, 0);
            confirmDialog.cancel();
        }
    };

    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            confirmDialog.cancel();
            ChimelongAddressListActivity.this.finish();
        }
    };

    /**
     * Requests the list for the current goods data; every reply goes through responseCallback.
     */
    private void loadAddresses() {
        ChimelongUserEntity userEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        ChimelongApp.dataApi.getAddressList(responseCallback, goodsData);
    }

    public void showDeliveryDialog() {
        // A new dialog is built on each call. It closes on a tap outside and slides in from the
        // right with duration 100.
        deliveryDialog = ModalDialogBuilder.getInstance(this)
                .setTitleText("温馨提示")
                .setTitleTextColor("#FF666666")
                .setTitleDividerColor("#11000000")
                .setMessageText("该区域不在配送范围内！")
                .setMessageTextColor("#FF767676")
                .setBackgroundFilterColor("#FFEEEEEE")
                .setIconDrawable(this.getResources().getDrawable(DrawableIds.ic_launcher))
                .setDismissOnTouchOutside(true)
                .setDuration(100)
                .setEffect(Effectstype.Slideright);
        deliveryDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Request code 0 is used for the manage screen, and any RESULT_OK from it reloads the list
        // from the server.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            loadAddresses();
        }
    }

    @Override
    public void initViews() {
        manageText = this.findViewById(ViewIds.address_manage_text);
        addressList = this.findViewById(ViewIds.address_list);
        adapter = new UserAddressAdapter(this, addresses, false);
        addressList.setAdapter(adapter);
    }

    @Override
    public void bindListeners() {
        manageText.setOnClickListener(this);
        addressList.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.address_manage_text) {
            Intent intent = new Intent(ChimelongAddressListActivity.this, ChimelongAddressManageActivity.class);
            Bundle bundle = new Bundle();
            // A copy: the fixed-size list of the reply cannot take the addresses the manage
            // screen adds to it.
            bundle.putSerializable("list", new ArrayList<>(addresses));
            intent.putExtras(bundle);
            intent.putExtra("goods_data", goodsData);
            startActivityForResult(intent, 0);
        } else if (id == ViewIds.back) {
            finishWithSelection();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addressId = this.getIntent().getStringExtra("addressId");
        goodsData = this.getIntent().getStringExtra("goods_data");
        loadAddresses();
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // is_express 0 marks an address outside the delivery area, so the notice is shown and the
        // screen stays open.
        if (adapter.getItem(i).getIs_express() == 0) {
            showDeliveryDialog();
        } else {
            Intent intent = new Intent();
            intent.putExtra("address", adapter.getItem(i));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_address_list;
    }

    @Override
    public String getTitleText() {
        return "选择收货地址";
    }

    /**
     * On leaving, returns the preselected address if it is still listed and deliverable, otherwise
     * the first address if that one is deliverable, otherwise RESULT_OK with no address. Example:
     * addressId "7" with [3 deliverable, 7 not] returns address 3. An empty list finishes without
     * setting a result here.
     */
    private void finishWithSelection() {
        Intent intent = new Intent();

        if (adapter.addresses.size() > 0) {
            for (int i = 0; i < adapter.addresses.size(); ++i) {
                // A null addressId never equals any id, so this loop finds nothing and the
                // first-address fallback applies.
                if (((ChimelongUserAddressEntity) adapter.addresses.get(i)).getId().equals(addressId) && ((ChimelongUserAddressEntity) adapter.addresses.get(i)).getIs_express() == 1) {
                    intent.putExtra("address", adapter.getItem(i));
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
            }

            if (adapter.getItem(0).getIs_express() == 1) {
                intent.putExtra("address", adapter.getItem(0));
            }

            setResult(RESULT_OK, intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        this.finishWithSelection();
    }
}
