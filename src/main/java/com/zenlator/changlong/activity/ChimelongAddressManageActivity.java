/*
 * Lists a user's delivery addresses and lets them add, edit, delete or mark one as the default.
 * onCreate takes an optional address list, a load flag and goods data from the intent, and fetches
 * from the server only when that flag is set. Adding and editing open
 * ChimelongAddEditAddressActivity with request code 0 or 1, and onActivityResult merges the
 * returned address into the adapter's list locally. Delete and set-default call dataApi, and their
 * callbacks change the adapter list only after a "0" response code. selectedPosition is the shared
 * state that tells each callback which row the pending action targets.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongUserAddressEntity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;

import app.adapter.UserAddressAdapter;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import callbacks.ResponseCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChimelongAddressManageActivity extends BaseActivity implements UserAddressAdapter.AddressActionListener {

	/**
	 * Backing list for the adapter; it holds rows from the "list" extra, and addresses loaded from
	 * the server are appended to it.
	 */
	private List addressList;
	private UserAddressAdapter addressAdapter;
	private ListView addressListView;
	private Button addAddressButton;
	/**
	 * Set from the "isLoad" extra; when true, onCreate requests the address list from the server.
	 */
	private boolean loadOnStart = false;
	private ChimelongUserAddressEntity selectedAddress;
	/**
	 * Row index of the latest edit, delete or set-default action; it is written before each
	 * request or launch, because the callbacks and onActivityResult read it only later.
	 */
	private int selectedPosition;
    private dialog.ui.ModalDialogBuilder dialogBuilder;
    /**
     * Taken from the "goods_data" extra and passed unchanged to the add/edit screen and to
     * getAddressList.
     */
    private String goodsData;

	@Override
	public void initViews() {
		addAddressButton = findViewById(ViewIds.add_user_address);
		addressListView = findViewById(ViewIds.address_list);
		// The adapter already exists here because onCreate creates it before calling
		// super.onCreate.
		addressListView.setAdapter(addressAdapter);
		addressAdapter.setActionListener(this);
	}

    @Override
    public void onEdit(int position) {
        selectedPosition = position;

        Intent addEditIntent = new Intent(this, ChimelongAddEditAddressActivity.class);
        // The edit screen receives the current object at this row under "userAddress", with isAdd
        // false.
        addEditIntent.putExtra("userAddress", ((Serializable)addressAdapter.addresses.get(position)));
        addEditIntent.putExtra("goods_data", goodsData);
        addEditIntent.putExtra("isAdd", false);

        // Request code 1 marks an edit; onActivityResult uses selectedPosition to replace this
        // row.
        startActivityForResult(addEditIntent, 1);
    }

    @Override
    public void onDelete(int position) {
        selectedPosition = position;

        showDeleteDialog();
    }

    public void showDeleteDialog() {
        Effectstype effectstype = Effectstype.Slideright;
        // The positive button runs confirmDeleteListener, which reads selectedPosition, so
        // onDelete must set it before this dialog is shown.
        dialogBuilder = dialog.ui.ModalDialogBuilder.getInstance(this).setMessageText("确定删除该地址？").setMessageTextColor("#FF666666").setTitleDividerColor("#00000000")
                .setTitleText(null).setTitleTextColor("#FF767676").setBackgroundFilterColor("#FFEEEEEE")
                .setIconDrawable(getResources().getDrawable(DrawableIds.ic_launcher)).setDismissOnTouchOutside(true)
                .setDuration(100).setEffect(effectstype).setPositiveText("确定").setNegativeText("取消")
                .setPositiveClickListener(confirmDeleteListener)
                .setNegativeClickListener(cancelDeleteListener);

        dialogBuilder.show();
    }


    private View.OnClickListener confirmDeleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View confirmView) {
            dialogBuilder.cancel();
            // The id comes from the row chosen in onDelete; the row itself is removed only in
            // deleteCallback, once the server succeeds.
            String addressId = ((ChimelongUserAddressEntity)(addressAdapter.addresses.get(selectedPosition))).getId();
            ChimelongUserEntity currentUser = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
            ChimelongApp.dataApi.deleteAddress(deleteCallback, addressId);
        }
    };

    private View.OnClickListener cancelDeleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View cancelView) {
            dialogBuilder.cancel();
        }
    };

    @Override
    public void onSetDefault(int position) {
        selectedPosition = position;
        String addressId = ((ChimelongUserAddressEntity)(addressAdapter.addresses.get(position))).getId();
        ChimelongUserEntity currentUser = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        // The list is not changed here; setDefaultCallback moves the default flag when the
        // response arrives.
        ChimelongApp.dataApi.setDefaultAddress(setDefaultCallback, addressId);
    }

    private ResponseCallback addressLoadCallback = new ResponseCallback(this) {

		@Override
		public void onResponse(ChimelongResponseEntity responseEntity) {
            LoadingDialog.dismissCurrent();
			// A code of "0" means success; any other code shows the server message and leaves the
			// list unchanged.
			if ("0".equals(responseEntity.code)) {
				ChimelongUserAddressEntity[] addresses = JsonUtils.parseArray(responseEntity.data, ChimelongUserAddressEntity[].class);
				// Parsed rows are appended, so rows passed in through the intent stay ahead of the
				// server rows.
				for (int i = 0; i < addresses.length; i++) {
					addressList.add(addresses[i]);
				}
				addressAdapter.addresses = addressList;
				addressAdapter.notifyDataSetChanged();
			} else {
				Toast.makeText(ChimelongAddressManageActivity.this, responseEntity.message, Toast.LENGTH_SHORT).show();
			}
		}

		@Override
	    public void onStart() {
			LoadingDialog.showLoading(ChimelongAddressManageActivity.this, "请稍候", true, ChimelongAddressManageActivity.this);
		}
	};

    private ResponseCallback deleteCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(responseEntity.code)) {
                // Removes the row by index, so selectedPosition must still point at the row that
                // was confirmed for deletion.
                addressAdapter.addresses.remove(selectedPosition);
                addressAdapter.notifyDataSetChanged();
                Toast.makeText(ChimelongAddressManageActivity.this, responseEntity.message, Toast.LENGTH_SHORT).show();
                // Tells the calling screen that the address data changed.
                setResult(RESULT_OK);
            } else {
                Toast.makeText(ChimelongAddressManageActivity.this, responseEntity.message, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onStart() {
            LoadingDialog.showLoading(ChimelongAddressManageActivity.this, "请稍候", false, null);
        }
    };

    private ResponseCallback setDefaultCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(responseEntity.code)) {
                // Clears is_default on every row, then sets it on the selected row, so exactly one
                // row is left as default.
                for (int i = 0; i < addressAdapter.addresses.size(); i++) {
                    ((ChimelongUserAddressEntity)addressAdapter.addresses.get(i)).setIs_default(0);
                }
                ((ChimelongUserAddressEntity)addressAdapter.addresses.get(selectedPosition)).setIs_default(1);

                addressAdapter.notifyDataSetChanged();
                Toast.makeText(ChimelongAddressManageActivity.this, responseEntity.message, Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
            } else {
                Toast.makeText(ChimelongAddressManageActivity.this, responseEntity.message, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onStart() {
            LoadingDialog.showLoading(ChimelongAddressManageActivity.this, "请稍候", false, null);
        }
    };

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

        // Runs before the request and result checks, so the caller gets RESULT_OK even when the
        // editor was cancelled.
        setResult(RESULT_OK);
		// For a new default address on a non-empty list, other rows lose their flag and the new
		// one goes first. For example, with [A default, B] and a new default C, the list becomes
		// [C, A, B] and A is no longer default. A non-default address is appended.
		if (requestCode == 0 && resultCode == RESULT_OK) {  //新增地址
            selectedAddress = (ChimelongUserAddressEntity) data.getSerializableExtra("address");
            if (addressAdapter.addresses.size() > 0) {
                if (selectedAddress.getIs_default() == 1) {
                    for (int i = 0; i < addressAdapter.addresses.size(); i++) {
                        ((ChimelongUserAddressEntity)addressAdapter.addresses.get(i)).setIs_default(0);
                    }
                    addressAdapter.addresses.add(0, selectedAddress);
                } else {
                    addressAdapter.addresses.add(selectedAddress);
                }
            } else {
                addressAdapter.addresses.add(selectedAddress);
            }

			addressAdapter.notifyDataSetChanged();
		}

        if (requestCode == 1 && resultCode == RESULT_OK) {   //编辑地址
            selectedAddress = (ChimelongUserAddressEntity) data.getSerializableExtra("address");

            // An edited default row moves to the top. For example, editing C in [A, B, C] into a
            // default gives [C', A, B] with A cleared. A non-default edit is replaced at the same
            // index.
            if (selectedAddress.getIs_default() == 1) {
                addressAdapter.addresses.remove(selectedPosition);
                for (int i = 0; i < addressAdapter.addresses.size(); i++) {
                    ((ChimelongUserAddressEntity)addressAdapter.addresses.get(i)).setIs_default(0);
                }
                addressAdapter.addresses.add(0, selectedAddress);

            } else {
                addressAdapter.addresses.remove(selectedPosition);
                addressAdapter.addresses.add(selectedPosition, selectedAddress);
            }

            addressAdapter.notifyDataSetChanged();
        }
	}

    @Override
    public void onClick(View view) {
        super.onClick(view);

        // The add button opens the editor with isAdd true and request code 0, with no address
        // passed.
        if (view.getId() == ViewIds.add_user_address) {
            Intent addEditIntent = new Intent(ChimelongAddressManageActivity.this, ChimelongAddEditAddressActivity.class);
            addEditIntent.putExtra("isAdd", true);
            addEditIntent.putExtra("goods_data", goodsData);
            startActivityForResult(addEditIntent, 0);
        }
    }

    @SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A missing "list" extra becomes an empty list below, so the adapter never receives null.
		addressList = (List) getIntent().getSerializableExtra("list");
		loadOnStart = getIntent().getBooleanExtra("isLoad",false);
        goodsData = getIntent().getStringExtra("goods_data");

        if (addressList == null) {
			addressList = new ArrayList();
		}
		// The adapter is created before super.onCreate because initViews attaches it to the
		// ListView.
		addressAdapter = new UserAddressAdapter(this, addressList, true);
		super.onCreate(savedInstanceState);
		if (loadOnStart) {
			loadUser();
		}
	}

	private void loadUser() {
		ChimelongUserEntity currentUser = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
		// The address request is sent with goodsData as its argument.
		ChimelongApp.dataApi.getAddressList(addressLoadCallback, goodsData);
	}

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_address_manage;
    }

	@Override
	public String getTitleText() {
		return "管理收货地址";
	}

	@Override
	public void bindListeners() {
		addAddressButton.setOnClickListener(this);
	}
}
