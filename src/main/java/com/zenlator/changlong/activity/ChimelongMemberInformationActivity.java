/*
 * Drives a member-profile form: it fetches option enums, the member's editable fields and the
 * country, province and city lists, fills each row, greys out rows whose lock flag is 1, and posts
 * the edited values back. Startup chains network calls: getEnumValues caches enum lists in
 * preferences and then requests the member detail. That callback builds memberConf and memberInfo,
 * fills the form, and starts the country, province and city lookups that set selectedCountry,
 * selectedProvince, selectedCity and the address label. Dialogs, date pickers and the ID-card
 * watcher write into shared code fields such as documentTypeCode, sexCode and childrenCode, which
 * saveMemberInfo validates and submits. A separate avatar path runs through camera or album, a
 * clip screen, a three-step upload and a profile-picture save, and returning from the modify-info
 * screen refills the form.
 */
package com.zenlator.changlong.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.dialog.BottomContentDialog;
import com.zenlator.changlong.activity.dialog.CitySelectDialog;
import com.zenlator.changlong.activity.dialog.CountrySelectDialog;
import com.zenlator.changlong.activity.dialog.OptionSelectDialog;
import com.zenlator.changlong.adapter.CLChildrenBirthdayAdapter;
import com.zenlator.changlong.appwidget.ChimelongGridView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongCustomerDetailEntity;
import com.zenlator.changlong.entity.ChimelongMemberConfWapper;
import com.zenlator.changlong.entity.ChimelongMemberInformationEntity;
import com.zenlator.changlong.entity.ChimelongMemberInformationWapper;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.circus.weiget.RoundRectImageView;
import com.zenlator.changlong.entity.copywriting.CopywritingEntity;
import com.zenlator.changlong.entity.enums.CLCountryEntity;
import com.zenlator.changlong.entity.enums.CLEnumAllWrapper;
import com.zenlator.changlong.entity.file.SaveMediaEntity;
import com.zenlator.changlong.entity.file.UploadTokenEntity;
import com.zenlator.changlong.entity.file.VerifyPathEntity;
import com.zenlator.changlong.entity.member.CLMemberConfWrapper;
import com.zenlator.changlong.entity.member.CLModifyCustomerEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.FileUtils;
import com.zenlator.changlong.utils.IdcardInfoUtils;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.MaskUtils;
import com.zenlator.changlong.utils.PermissionUtils;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.SharedToastUtils;
import com.google.gson.reflect.TypeToken;
import com.jalsavan.analytics.util.HParams;

import app.adapter.MultiSelectAdapter;
import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.DrawableIds2;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import callbacks.ResponseCallback;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.view.TimePickerView;

/**
 * Serves as the click handler for every view bound with setOnClickListener(this) and dispatches on
 * view id in onClick. Most fields below are views looked up in initViews, or code strings that
 * mirror the current choice in a row and are sent as-is by saveMemberInfo.
 */
public class ChimelongMemberInformationActivity extends BaseActivity {
    private LinearLayout noticeLayout;
    private LinearLayout showMoreLayout;
    private TextView noticeText;
    private TextView showMoreText;
    private ImageView showMoreImage;
    private View popupView;
    private TextView basicInfoText;
    private TextView markedWordsText;
    private LinearLayout rootLayout;
    private NestedScrollView scrollView;
    private RelativeLayout headImgLayout;
    private RoundRectImageView headImg;
    private LinearLayout nameLayout;
    private EditText nameEdit;
    private LinearLayout sexLayout;
    private LinearLayout sexManLayout;
    private ImageView manRadio;
    private ImageView womanRadio;
    private LinearLayout sexWomanLayout;
    private RelativeLayout cardSelectLayout;
    private ImageView cardArrow;
    private LinearLayout idCardLayout;
    private TextView cardEdit;
    private EditText idCardEdit;
    private RelativeLayout birthdayLayout;
    private RelativeLayout albumLayout;
    private RelativeLayout cameraLayout;
    private TextView birthdayEdit;
    private ImageView birthdayArrow;
    private RelativeLayout cancelLayout;
    private RelativeLayout countryLayout;
    private PopupWindow popupWindow;
    private RelativeLayout addressLayout;
    private TextView countryEdit;
    private RelativeLayout addressSelectLayout;
    private TextView addressSelectText;
    private EditText addressEdit;
    private LinearLayout zipLayout;
    private EditText zipEdit;
    private EditText emailEdit;
    private ChimelongMemberConfWapper.CountryEntity selectedCountry;
    private LinearLayout emailLayout;
    private ChimelongMemberConfWapper.ProvinceEntity selectedProvince;
    private ChimelongMemberConfWapper.CityEntity selectedCity;
    private RelativeLayout industryLayout;
    private TextView industryEdit;
    private LinearLayout interestLayout;
    private ChimelongGridView interestGrid;
    private LinearLayout msgLayout;
    private ChimelongGridView msgGrid;
    private Button saveButton;
    private PermissionDialog permissionDialog;
    private RelativeLayout educationLayout;
    private TextView educationText;
    private TextView phoneText;
    private RelativeLayout maritalLayout;
    private TextView maritalText;
    private RelativeLayout childrenLayout;
    private RecyclerView childrenRecycler;
    private TextView childrenText;
    private CLChildrenBirthdayAdapter childrenAdapter;
    private AppCompatButton modifyInfoButton;
    /**
     * Starts empty so neither sex radio is lit until fillSex, a sex click or an 18-digit ID card
     * sets it; updateSexRadio lights the woman radio for "1" and the man radio for "2".
     */
    private String sexCode = "";
    /**
     * These codes are whatever the row last showed. They stay null if the member detail never
     * filled them and no dialog changed them, and saveMemberInfo passes them through unchanged.
     */
    private String countryCode;
    private String provinceCode;
    private String cityCode;
    private String documentTypeCode;
    private String industryCode;
    private String educationCode;
    private String maritalCode;
    private String childrenCode;
    /**
     * Replaced in onCreate by the "cdp_entrance_event" intent extra; getStringExtra gives null
     * when that extra is absent.
     */
    private String entranceEvent = "";
    SharedPreferences preferences = ChimelongApp.preferences;

    /**
     * Holds the text of the province and city label. The update methods test whether it still
     * starts with "请选择" to decide between setting a hint and setting real text.
     */
    StringBuffer addressBuffer = new StringBuffer("请选择省份城市");

    /**
     * Raw lists rebuilt from scratch by buildCityList and buildProvinceList on each lookup
     * response.
     */
    List cityList;
    List provinceList;
    private ChimelongMemberConfWapper memberConf;
    private ChimelongMemberInformationWapper memberInfo;
    private CopywritingEntity instructionCopy;

    private MultiSelectAdapter pushMethodAdapter;
    private MultiSelectAdapter interestAdapter;
    /**
     * Receives the ID-card instruction copy requested by loadInstruction when nothing is cached
     * yet.
     */
    private final ResponseCallback instructionCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity res) {
            LoadingDialog.dismissCurrent();
            String code = res.code;
            List<CopywritingEntity> copyWritingList;
            if ("0".equals(code)) {

                // Caches the raw JSON so later launches read it in loadInstruction without a
                // network call.
                ChimelongApp.preferences.edit().putString("instruction_IDCard", res.data).apply();
                copyWritingList = (List<CopywritingEntity>) JsonUtils.fromJsonType(res.data, new TypeToken<List<CopywritingEntity>>() {
                }.getType());
                if (copyWritingList != null && copyWritingList.size() > 0) {
                    // 获取第一条数据
                    instructionCopy = copyWritingList.get(0);
                }
            }
        }
    };

    /**
     * Loads the member's profile picture into headImg, using the default head icon as both
     * placeholder and error image.
     */
    private ResponseCallback profileCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            String code = entity.code;
            LoadingDialog.dismissCurrent();
            ChimelongCustomerDetailEntity customerDetail;
            if ("0".equals(code)) {
                customerDetail = JsonUtils.parseObject(entity.data, ChimelongCustomerDetailEntity.class);

                GlideImageLoader.loadWithPlaceholders(ChimelongMemberInformationActivity.this, customerDetail.getProfilePicture(), headImg, DrawableIds2.icon_head_def_img, DrawableIds2.icon_head_def_img);
            }
        }

        @Override
        public void onStart() {
            super.onStart();
        }
    };
    /**
     * First link of the startup chain: it caches every enum list in preferences and only then
     * requests the member detail.
     */
    private ResponseCallback enumCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            String code = entity.code;
            LoadingDialog.dismissCurrent();
            CLEnumAllWrapper enumWrapper;
            if ("0".equals(code)) {
                enumWrapper = JsonUtils.parseObject(entity.data, CLEnumAllWrapper.class);

                if (enumWrapper != null) {
                    // Each key is committed with its own editor, so every commit writes to disk
                    // synchronously before the next starts.
                    ChimelongApp.preferences.edit().putString("MaritalStatusEnum", JSON.toJSONString(enumWrapper.getMaritalStatusEnum())).commit();
                    ChimelongApp.preferences.edit().putString("IndustryEnum", JSON.toJSONString(enumWrapper.getIndustryEnum())).commit();
                    ChimelongApp.preferences.edit().putString("GenderEnum", JSON.toJSONString(enumWrapper.getGenderEnum())).commit();
                    ChimelongApp.preferences.edit().putString("SapCertificateTypeEnum", JSON.toJSONString(enumWrapper.getSapCertificateTypeEnum())).commit();
                    ChimelongApp.preferences.edit().putString("EducationEnum", JSON.toJSONString(enumWrapper.getEducationEnum())).commit();
                    ChimelongApp.preferences.edit().putString("InterestEnum", JSON.toJSONString(enumWrapper.getInterestEnum())).commit();
                    ChimelongApp.preferences.edit().putString("ChildrenNumberEnum", JSON.toJSONString(enumWrapper.getChildrenNumberEnum())).commit();
                    ChimelongApp.preferences.edit().putString("SubscribeEnum", JSON.toJSONString(enumWrapper.getSubscribeEnum())).commit();
                }
                // Requested only on success, so a failed enum call leaves the form hidden and
                // unfilled.
                loadMemberInfo();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
        }
    };

    /**
     * Tracks whether the notice text is shown at full height; flipped by show_more_layout and read
     * by updateShowMoreState.
     */
    private boolean addressExpanded = false;
    /**
     * Built lazily on the first birthday-row tap and reused afterwards.
     */
    private TimePickerView birthdayPicker = null;
    private TimePickerView childBirthdayPicker = null;
    /**
     * Undoes the dimming applied in togglePopup whenever the avatar popup closes, including by
     * back press or outside tap.
     */
    private PopupWindow.OnDismissListener popupDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            rootLayout.setAlpha(1F);
        }
    };
    /**
     * Takes the CitySelectDialog result. A null city clears cityCode to "" while the province code
     * is still taken.
     */
    private CitySelectDialog.OnCitySelectListener provinceSelectListener = new CitySelectDialog.OnCitySelectListener() {
        @Override
        public void onSelected(ChimelongMemberConfWapper.ProvinceEntity province, ChimelongMemberConfWapper.CityEntity city) {
            selectedProvince = province;
            selectedCity = city;
            provinceCode = selectedProvince.getCode();
            if (city != null) {
                cityCode = selectedCity.getCode();
            } else {
                cityCode = "";
            }
            // 更新地址文本
            updateAddressText();
        }
    };
    /**
     * Result of the profile save. On success it notifies the VIP centre and closes the screen;
     * otherwise it shows the server message and stays.
     */
    public ResponseCallback saveCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {

            LoadingDialog.dismissCurrent();

            if ("0".equals(entity.code)) {
                LinkRouter.sendVipCenterStatus(ChimelongMemberInformationActivity.this);
                Toast.makeText(ChimelongMemberInformationActivity.this, "保存成功！", Toast.LENGTH_LONG).show();
                // 返回上一个页面
                finish();
                return;
            }
            Toast.makeText(ChimelongMemberInformationActivity.this, entity.message, Toast.LENGTH_LONG).show();

        }

        @Override
        public void onStart() {
            super.onStart();
            // Loading is shown here and dismissed first thing in onResponse, so it is never left
            // visible after the reply.
            LoadingDialog.showLoading(ChimelongMemberInformationActivity.this, "请稍候", true, ChimelongMemberInformationActivity.this);
        }
    };
    /**
     * Single handler for OptionSelectDialog; type tells which row it serves: 1 document type, 2
     * industry, 3 education, 4 marital status, 5 number of children, matching the showConfDialog
     * calls in onClick.
     */
    private OptionSelectDialog.OptionSelectListener confSelectListener = new OptionSelectDialog.OptionSelectListener() {
        @Override
        public void onOptionSelected(ChimelongMemberConfWapper.BaseConfEntity selectedEntity, int type) {
            if (type == 1) {
                documentTypeCode = selectedEntity.getCode();
                cardEdit.setText(selectedEntity.getValue());
                // For document type "01" the birthday row is disabled and derived from the ID
                // number. An existing 15- or 18-digit number fills it at once, and an 18-digit
                // number also sets sex and locks the sex row.
                if ("01".equals(documentTypeCode)) {
                    birthdayLayout.setBackgroundColor(getResources().getColor(ColorRes.page_background));
                    birthdayArrow.setVisibility(View.GONE);
                    birthdayLayout.setEnabled(false);
                    birthdayEdit.setText("");
                    birthdayEdit.setHint("请输入身份证号获取生日");
                    String idCard = idCardEdit.getText().toString();
                    if (idCard.length() == 18 || idCard.length() == 15) {
                        birthdayEdit.setText(IdcardInfoUtils.getBirthday(idCard));
                        if (idCard.length() == 18) {
                            sexCode = "" + IdcardInfoUtils.getGender(idCard);
                            updateSexRadio();
                            setSexEnabled(false);
                        }
                    }
                } else {
                    // Any other document type makes the birthday row pickable again, clears its
                    // text and unlocks the sex row.
                    birthdayLayout.setBackgroundColor(getResources().getColor(ColorRes.white));
                    birthdayArrow.setVisibility(View.VISIBLE);
                    birthdayLayout.setEnabled(true);
                    birthdayEdit.setText("");
                    birthdayEdit.setHint("请输入您的真实生日");

                    setSexEnabled(true);
                }
            }
            if (type == 2) {
                industryCode = selectedEntity.getCode();
                industryEdit.setText(selectedEntity.getValue());
            }

            if (type == 3) {
                educationText.setText(selectedEntity.getValue());
                educationCode = selectedEntity.getCode();
            }
            if (type == 4) {
                maritalText.setText(selectedEntity.getValue());
                maritalCode = selectedEntity.getCode();
                // Re-runs fillChildren because the children row is shown only for marital code
                // "2"; any other code clears the child birthday list.
                fillChildren();
            }
            if (type == 5) {
                childrenText.setText(selectedEntity.getValue());
                childrenCode = selectedEntity.getCode();
                // Resizes the child birthday list to match the new children code.
                updateChildrenList();
            }
        }
    };
    private CountrySelectDialog.CountrySelectListener countrySelectListener = new CountrySelectDialog.CountrySelectListener() {
        @Override
        public void onCountrySelected(ChimelongMemberConfWapper.CountryEntity country) {
            countryCode = country.getCode();
            countryEdit.setText(country.getZh());
            // Province and city belong to one country. Switching country clears both codes and the
            // address label so no stale province is submitted. A null selectedCountry counts as a
            // switch, because its code is compared before it is replaced.
            if (selectedCountry == null || !countryCode.equals(selectedCountry.getCode())) {
                // 国家变更时清空已选省市
                cityCode = null;
                selectedProvince = null;
                selectedCity = null;
                provinceCode = null;
                cityCode = null;
                addressSelectText.setText("");
                updateAddressText();
            }
            // Replaced only after the comparison above, so the old country is still the one
            // checked against.
            selectedCountry = country;

            // The province picker row is shown only when the member detail carries a province
            // field.
            updateProvinceVisibility();
        }

    };

    /**
     * Joins the codes of selected items with commas. For example, items with codes "01", "02" and
     * "03" where only "01" and "03" are selected build "01,03," and the trailing comma is cut to
     * give "01,03"; with nothing selected the result is "".
     */
    private String joinSelectedCodes(List items) {
        StringBuffer buffer = new StringBuffer();
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            ChimelongMemberConfWapper.BaseConfEntity item = (ChimelongMemberConfWapper.BaseConfEntity) iterator.next();
            if (item.isSelect()) {
                buffer.append(item.getCode());
                buffer.append(",");
            }
        }
        String code = buffer.toString();
        return StringUtils.isNotEmpty(code) ? code.substring(0, code.length() - 1) : code;
    }

    /**
     * Joins every child entry's value with commas whether set or not, for example
     * "2015-03-02,2018-07-09"; an empty list yields "".
     */
    private String joinValues(List items) {
        StringBuffer buffer = new StringBuffer();
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            ChimelongMemberInformationEntity info = (ChimelongMemberInformationEntity) iterator.next();
            buffer.append(info.getValue());
            buffer.append(",");
        }
        String value = buffer.toString();
        return StringUtils.isNotEmpty(value) ? value.substring(0, value.length() - 1) : "";
    }

    /**
     * Target file for the camera shot. It is kept across recreation through onSaveInstanceState so
     * the result of request 100 still finds it.
     */
    private File tempFile;
    /**
     * Set when the upload returns its resource URL, then read by avatarUpdateCallback to update
     * the stored user.
     */
    private String uploadedImageUrl;
    private int selectedChildIndex = -1; // 当前选中的孩子生日条目索引

    /**
     * Asks a camera app to write straight into tempFile; the result comes back to onActivityResult
     * as request 100.
     */
    private void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // for Android N
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri photoURI = FileProvider.getUriForFile(this, "com.zenlator.changlong.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, 100);
    }

    /**
     * Opens the clip screen on the chosen image; its result arrives as request 102 and carries the
     * clipped image URI.
     */
    private void startImageClip(Uri data) {
        Intent intent = new Intent();
        intent.setClass(this, ChimelongClipImageActivity.class);
        intent.setData(data);
        startActivityForResult(intent, 102);
    }

    /**
     * Opens a gallery chooser; the picked image URI arrives as request 101.
     */
    private void pickAlbumImage() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent chooser = Intent.createChooser(pickIntent, "请选择图片");
        startActivityForResult(chooser, 101);
    }

    /**
     * Sends the page-view event tagged with the entry point read in onCreate.
     */
    private void trackPageView() {
        HParams params = new HParams();
        params.setParams("entrance_event", entranceEvent);
        AnalyticsHelper.onActionWithValue(context, "app_complete_member_info_page_pv", 1, params);
    }

    /**
     * Only type 1, used by the back view, maps to an event name.
     */
    private void trackExitClick(int type) {
        String eventName = "";
        if (type == 1) {
            eventName = "app_complete_member_info_page_exit_click";
        }
        AnalyticsHelper.onAction(context, eventName);
    }

    /**
     * Sends no event without a local user. Otherwise the mobile number is sent only as "<country
     * code>_<hash>", once with an MD5 hash and once with a SHA-256 hash.
     */
    private void trackSaveClick() {
        if (!ChimelongApp.hasLocalUser) {
            return;
        }
        HParams params = new HParams();
        params.setParams("entrance_event", entranceEvent);
        params.setParams("member_id", ChimelongApp.currentUser.getMemberCode());
        params.setParams("mobile_number", ChimelongApp.currentUser.getCountry_code() + "_" + StringUtils.md5(ChimelongApp.currentUser.getMobile()));
        params.setParams("sha256_mobile_number", ChimelongApp.currentUser.getCountry_code() + "_" + StringUtils.sha256(ChimelongApp.currentUser.getMobile()));
        AnalyticsHelper.onActionWithValue(context, "app_complete_member_info_page_save_click", 1, params);
    }

    /**
     * Splits the member's comma-joined interest code and flags each matching option in memberConf.
     * It only sets flags, never clears them, and it must run before fillIndustry wraps that list
     * in the grid adapter.
     */
    private void markSelectedInterests() {
        String currentInterest = memberInfo.getInterest_field().getCode();
        String[] interestCodes = currentInterest.split(",");
        List<ChimelongMemberConfWapper.BaseConfEntity> interestOptions = memberConf.getInterest_field();
        for (String code : interestCodes) {
            for (ChimelongMemberConfWapper.BaseConfEntity option : interestOptions) {
                if (code.equals(option.getCode())) {
                    option.setSelect(true);
                }
            }
        }
    }

    /**
     * Inflates the avatar popup once; later taps reuse the same view and PopupWindow.
     */
    private void initHeadPopup() {
        if (popupView != null) {
            return;
        }
        popupView = LayoutInflater.from(this).inflate(ResourceLayouts.chimelong_myhead_select, null);
        albumLayout = (RelativeLayout) popupView.findViewById(ViewIds.album_layout);
        cameraLayout = (RelativeLayout) popupView.findViewById(ViewIds.camera_layout);
        cancelLayout = (RelativeLayout) popupView.findViewById(ViewIds.cancel_layout);
        setupPopupListeners();
    }

    /**
     * Same as markSelectedInterests but for push-method codes; "01,03" flags the options coded
     * "01" and "03".
     */
    private void markSelectedPushMethods() {
        String currentPush = memberInfo.getPush_method().getCode();
        String[] pushCodes = currentPush.split(",");
        List<ChimelongMemberConfWapper.BaseConfEntity> pushOptions = memberConf.getPush_method();
        for (String code : pushCodes) {
            for (ChimelongMemberConfWapper.BaseConfEntity option : pushOptions) {
                if (code.equals(option.getCode())) {
                    option.setSelect(true);
                }
            }
        }
    }

    /**
     * Writes the picked date, formatted as yyyy-MM-dd, into the child entry at selectedChildIndex
     * and redraws that row only.
     */
    private void onBirthdaySelected(Date date, View v) {
        String dateStr = DateUtils.formatDate(date, "yyyy-MM-dd");
        childrenAdapter.getData().get(selectedChildIndex).setValue(dateStr);
        childrenAdapter.notifyItemChanged(selectedChildIndex);
    }

    /**
     * Records which child row was tapped before showing the shared picker, since the picker
     * callback reads that index.
     */
    private void onChildBirthdayClick(BaseQuickAdapter adapter, View view, int position) {
        selectedChildIndex = position;
        if (childBirthdayPicker == null) {
            createChildBirthdayPicker();
        }
        childBirthdayPicker.show();
    }

    /**
     * Swaps the label and arrow, then resizes the notice between two lines and full height.
     */
    private void updateShowMoreState() {
        if (addressExpanded) {
            showMoreText.setText("收起");
            showMoreImage.setImageResource(DrawableIds2.icon_show_on);
        } else {
            showMoreText.setText("展开");
            showMoreImage.setImageResource(DrawableIds2.icon_show_off);
        }

        setNoticeHeight(noticeText, addressExpanded);
    }

    /**
     * Leaves visibility unchanged while no country is selected.
     */
    private void updateProvinceVisibility() {
        if (selectedCountry != null) {
            // 有省份信息时显示省市选择
            if (memberInfo.getProvince() != null) {
                addressSelectLayout.setVisibility(View.VISIBLE);
            } else {
                addressSelectLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Order matters: fillDocumentType reads idCardEdit before fillCardNumber fills it,
     * fillIndustry marks push and interest options before wrapping them, and fillChildren runs
     * after fillMarital has set maritalCode.
     */
    private void fillMemberInfo() {
        scrollView.setVisibility(View.VISIBLE);
        fillNotice();
        updateModifyButton();
        fillName();
        fillSex();
        fillDocumentType();
        fillCardNumber();
        fillBirthday();
        fillOtherInfo();
        fillZipcode();
        fillContact();
        fillIndustry();
        fillEducation();
        fillMarital();
        fillChildren();
    }

    /**
     * Shows the stored birthday as yyyy-MM-dd. A lock flag of 1 disables the row and hides its
     * arrow; any other value re-enables it.
     */
    private void fillBirthday() {
        ChimelongMemberInformationEntity info = memberInfo.getBirthday();
        if (StringUtils.isNotEmpty(info.getValue())) {
            birthdayEdit.setText(DateUtils.reformatDate(info.getValue(), "yyyy-MM-dd"));
        }
        if (1 == info.getIs_lock()) {
            birthdayLayout.setBackgroundColor(getResources().getColor(ColorRes.page_background));
            birthdayArrow.setVisibility(View.GONE);
            birthdayLayout.setEnabled(false);
        } else {
            // 如果没有被锁定，允许编辑
            birthdayArrow.setVisibility(View.VISIBLE);
            birthdayLayout.setEnabled(true);
        }
    }

    /**
     * Replaces the child list with N blank entries for codes "01" to "04" (for example "03" gives
     * three rows) and empties it for "00". Any other code leaves the list as it was. childrenCode
     * is set by the caller just before.
     */
    private void updateChildrenList() {
        List<ChimelongMemberInformationEntity> dataList = new ArrayList<>();
        String code = this.childrenCode;
        switch (code) {
            case "00":
                childrenAdapter.getData().clear();
                childrenAdapter.notifyDataSetChanged();
                break;
            case "01":
                dataList.add(new ChimelongMemberInformationEntity());
                childrenAdapter.setNewData(dataList);
                break;
            case "02":
                for (int i = 0; i < 2; i++) {
                    dataList.add(new ChimelongMemberInformationEntity());
                }
                childrenAdapter.setNewData(dataList);
                break;
            case "03":
                for (int i = 0; i < 3; i++) {
                    dataList.add(new ChimelongMemberInformationEntity());
                }
                childrenAdapter.setNewData(dataList);
                break;
            case "04":
                for (int i = 0; i < 4; i++) {
                    dataList.add(new ChimelongMemberInformationEntity());
                }
                childrenAdapter.setNewData(dataList);
                break;
            default:
                break;
        }
    }

    /**
     * Hides and empties the children data unless maritalCode is "2", then always builds a new
     * adapter over memberInfo's birthday list and reattaches the click handler. Because the picker
     * callback reads the childrenAdapter field, it writes into whichever adapter was built last.
     */
    private void fillChildren() {
        ChimelongMemberInformationEntity infoEntity = memberInfo.getChildren();
        List<ChimelongMemberInformationEntity> childrenList = memberInfo.getChildren_birth_day();
        if (!"2".equals(maritalCode)) {
            infoEntity.setValue("");
            if (childrenList != null) {
                childrenList.clear();
            }
            childrenLayout.setVisibility(View.GONE);
        } else {
            childrenLayout.setVisibility(View.VISIBLE);
        }
        // The code is taken only when a value is present, so an empty value keeps the previous
        // childrenCode.
        if (!StringUtils.isNotEmpty(infoEntity.getValue())) {
            childrenText.setText("");
        } else {
            childrenText.setText(infoEntity.getValue());
            childrenCode = infoEntity.getCode();
        }
        if (infoEntity.getIs_lock() == 1) {
            childrenLayout.setBackgroundColor(getResources().getColor(ColorRes.page_background));
            childrenText.setEnabled(false);
            childrenText.setTextColor(getResources().getColor(ColorRes.lab_text_color));
        }
        childrenAdapter = new CLChildrenBirthdayAdapter(childrenList);
        childrenAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onChildBirthdayClick(baseQuickAdapter, view, position));
        childrenRecycler.setAdapter(childrenAdapter);
        childrenRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * Builds CityEntity items from the lookup result. When an item's code matches the member's
     * stored city, it fills in that city's display name, selects it and appends it to the address
     * label.
     */
    private void buildCityList(List entities) {
        cityList = new ArrayList();
        Iterator iterator = entities.iterator();
        while (iterator.hasNext()) {
            CLCountryEntity entity = (CLCountryEntity) iterator.next();
            ChimelongMemberConfWapper.CityEntity cityEntity = memberConf. new CityEntity();
            cityEntity.setCode(entity.getCityCode());
            cityEntity.setZh(entity.getZh());
            if (memberInfo.getCity() != null && entity.getCityCode().equals(memberInfo.getCity().getCode())) {
                memberInfo.getCity().setValue(entity.getZh());
                selectedCity = cityEntity;
                updateAddressHint();
            }
            cityList.add(cityEntity);
        }
    }

    /**
     * The mobile number is only shown masked and is never sent back by saveMemberInfo.
     */
    private void fillContact() {
        phoneText.setText(MaskUtils.maskPhoneNumber(memberInfo.getMobile().getValue()));
        String email = memberInfo.getEmail().getValue();
        if (StringUtils.isNotEmpty(email)) {
            emailEdit.setText(email);
        }
        if (memberInfo.getEmail().getIs_lock() == 1) {
            emailLayout.setBackgroundColor(getResources().getColor(ColorRes.page_background));
            emailEdit.setEnabled(false);
            emailEdit.setTextColor(getResources().getColor(ColorRes.lab_text_color));
        }
    }

    /**
     * Copies country, province, city and street address from memberInfo into the codes and views,
     * then removes the click handlers of locked country and city rows so no dialog can open for
     * them.
     */
    private void fillAddress() {
        // 填充国家信息
        countryCode = memberInfo.getCountry().getCode();
        countryEdit.setText(memberInfo.getCountry().getValue());
        // Needs memberConf's country list, which buildCountryList sets just before calling here.
        findSelectedCountry();

        // 填充省市信息
        updateProvinceVisibility();
        provinceCode = memberInfo.getProvince() != null ? memberInfo.getProvince().getCode() : null;
        cityCode = memberInfo.getCity() != null ? memberInfo.getCity().getCode() : null;
        String address = memberInfo.getAddress().getValue();
        // 填充详细地址
        if (StringUtils.isNotEmpty(address)) {
            addressEdit.setText(address);
        }


        // 填充锁定状态管理
        if (memberInfo.getCountry().getIs_lock() == 1) {
            countryLayout.setBackgroundColor(getResources().getColor(ColorRes.page_background));
            countryLayout.setOnClickListener(null);
        }
        if (memberInfo.getCity() != null && 1 == memberInfo.getCity().getIs_lock()) {
            addressLayout.setBackgroundColor(getResources().getColor(ColorRes.page_background));
            addressSelectLayout.setOnClickListener(null);
        }
        if (memberInfo.getAddress().getIs_lock() == 1) {
            addressEdit.setEnabled(false);
            addressEdit.setTextColor(getResources().getColor(ColorRes.lab_text_color));
        }

    }

    /**
     * Converts the lookup result into memberConf's country list. For the member's own country it
     * fills in the display name and starts the province lookup before fillAddress runs.
     */
    private void buildCountryList(List entities) {
        Iterator iterator = entities.iterator();
        List<ChimelongMemberConfWapper.CountryEntity> countryList = new ArrayList<>();
        while (iterator.hasNext()) {
            CLCountryEntity entity = (CLCountryEntity) iterator.next();
            ChimelongMemberConfWapper.CountryEntity countryEntity =
                    memberConf. new CountryEntity();
            countryEntity.setCode(entity.getCountryCode());
            countryEntity.setZh(entity.getZh());
            countryList.add(countryEntity);
            if (memberInfo.getCountry() != null && entity.getCountryCode().equals(memberInfo.getCountry().getCode())) {
                memberInfo.getCountry().setValue(entity.getZh());
                // The lookup is asynchronous, so its result is handled after fillAddress has run.
                loadCities(entity.getCountryCode());
            }
        }
        memberConf.setCountry(countryList);
        fillAddress();
    }

    /**
     * The selector always starts with its arrow hidden and its click removed. A locked type keeps
     * the stored label, while an unlocked type is reset to "01" with a question-mark icon that
     * opens the ID-card instruction.
     */
    private void fillDocumentType() {
        cardArrow.setVisibility(View.GONE);
        cardSelectLayout.setOnClickListener(null);
        documentTypeCode = memberInfo.getDocument_type().getCode();
        if (StringUtils.isNotEmpty(memberInfo.getDocument_type().getValue())) {

            cardEdit.setText(memberInfo.getDocument_type().getValue());
        }
        if (1 == memberInfo.getDocument_type().getIs_lock()) {
            cardSelectLayout.setBackgroundColor(getResources().getColor(ColorRes.page_background));
            cardSelectLayout.setOnClickListener(null);
            cardArrow.setVisibility(View.GONE);
        } else {
            // 设置默认值
            documentTypeCode = "01";
            cardEdit.setText("内地居民身份证");
            Drawable drawable = getResources().getDrawable(DrawableIds2.icon_points_question_mark);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the intrinsic
            // minimum size is set first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            cardEdit.setCompoundDrawablePadding(ScreenUtil.dpToPx(ChimelongApp.appContext, 1.0F));
            cardEdit.setCompoundDrawables((Drawable) null, (Drawable) null, drawable, (Drawable) null);
            cardEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onDocumentTypeClick(view);
                }
            });
            // Since documentTypeCode was just set to "01", this branch runs whenever memberConf
            // has a non-empty document type list, and it derives the birthday from a 15- or
            // 18-digit number already in the field.
            if (memberConf != null && memberConf.getDocument_type() != null && memberConf.getDocument_type().size() > 0 && "01".equals(documentTypeCode)) {
                birthdayLayout.setBackgroundColor(getResources().getColor(ColorRes.page_background));
                birthdayArrow.setVisibility(View.GONE);
                birthdayLayout.setEnabled(false);
                birthdayEdit.setText("");
                birthdayEdit.setHint("请输入身份证号获取生日");
                if (idCardEdit.getText().length() == 18 || idCardEdit.getText().length() == 15) {
                    birthdayEdit.setText(IdcardInfoUtils.getBirthday(idCardEdit.getText().toString()));
                }
            }
        }
    }

    /**
     * Same pattern as the other select rows: the value sets both label and code, and a lock flag
     * of 1 greys and disables the row.
     */
    private void fillEducation() {
        ChimelongMemberInformationEntity infoEntity = memberInfo.getEducation();
        if (StringUtils.isNotEmpty(infoEntity.getValue())) {
            educationText.setText(infoEntity.getValue());
            educationCode = infoEntity.getCode();
        }
        if (infoEntity.getIs_lock() == 1) {
            educationLayout.setBackgroundColor(getResources().getColor(ColorRes.page_background));
            educationText.setEnabled(false);
            educationText.setTextColor(getResources().getColor(ColorRes.lab_text_color));
        }
    }

    /**
     * Shows the number through maskIfLong. saveMemberInfo therefore submits the stored value
     * rather than the masked text whenever one exists.
     */
    private void fillCardNumber() {
        ChimelongMemberInformationEntity info = memberInfo.getCer_num();
        if (StringUtils.isNotEmpty(info.getValue())) {
            idCardEdit.setText(MaskUtils.maskIfLong(info.getValue()));
        }
        if (1 == info.getIs_lock()) {
            idCardLayout.setBackgroundColor(getResources().getColor(ColorRes.page_background));
            idCardEdit.setEnabled(false);
            idCardEdit.setTextColor(getResources().getColor(ColorRes.lab_text_color));
        }
    }

    private void fillMarital() {
        ChimelongMemberInformationEntity infoEntity = memberInfo.getMarital();
        if (StringUtils.isNotEmpty(infoEntity.getValue())) {
            maritalText.setText(infoEntity.getValue());
            maritalCode = infoEntity.getCode();
        }
        if (infoEntity.getIs_lock() == 1) {
            maritalLayout.setBackgroundColor(getResources().getColor(ColorRes.page_background));
            maritalText.setEnabled(false);
            maritalText.setTextColor(getResources().getColor(ColorRes.lab_text_color));
        }
    }

    /**
     * The stored name is skipped when it equals the user's mobile number, leaving the field empty
     * for the member to fill.
     */
    private void fillName() {
        ChimelongMemberInformationEntity info = memberInfo.getName();
        if (StringUtils.isNotEmpty(info.getValue()) && !info.getValue().equals(ChimelongApp.currentUser.getMobile())) {
            // 会员昵称不能是手机号
            nameEdit.setText(info.getValue());
        }
        if (1 == info.getIs_lock()) {
            nameLayout.setBackgroundColor(getResources().getColor(ColorRes.page_background));
            nameLayout.setOnClickListener(null);
            nameEdit.setEnabled(false);
            nameEdit.setTextColor(getResources().getColor(ColorRes.lab_text_color));
        }
    }

    /**
     * Does nothing for notices of two lines or fewer. When collapsed, the height is scaled to two
     * lines: a full height of 300 px over 6 lines gives 300 × 2 / 6 = 100 px.
     */
    private void setNoticeHeight(TextView textView, boolean expand) {
        if (noticeLineCount > 2) {
            ViewGroup.LayoutParams params = textView.getLayoutParams();
            if (!expand) {
                params.height = (int) (((float) noticeHeight) * 2.0F / ((float) noticeLineCount));
            } else {
                params.height = noticeHeight;
            }
            textView.setLayoutParams(params);
        }
    }

    /**
     * Measured once per fillNotice call by the layout listener; both stay 0 until then, so
     * setNoticeHeight does nothing before the first measurement.
     */
    private int noticeLineCount;
    private int noticeHeight;

    /**
     * Sets the banner texts from memberInfo flags. If a notice exists, it measures the notice
     * after layout to decide whether the expand control is needed.
     */
    private void fillNotice() {
        if (memberInfo.getNeedFillInfo() == 1) {
            basicInfoText.setText("领¥388新人礼包，即领即用");
            basicInfoText.setVisibility(View.VISIBLE);
        } else {
            basicInfoText.setVisibility(View.GONE);
        }
        if (memberInfo.getIsCompleted() != 2) {
            markedWordsText.setVisibility(View.GONE);
        }

        String notice = memberInfo.getDesc_words();
        if (StringUtils.isNotEmpty(notice)) {
            noticeLayout.setVisibility(View.VISIBLE);
            // Resets to wrap_content before the text is set, so a fixed height left by an earlier
            // collapse cannot cap the measured full height when the form is refilled.
            ViewGroup.LayoutParams layoutParams = noticeText.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            noticeText.setLayoutParams(layoutParams);
            noticeText.setText(notice);
            noticeText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    noticeLineCount = noticeText.getLineCount();
                    noticeHeight = noticeText.getHeight();
                    showMoreLayout.setVisibility(noticeLineCount > 2 ? View.VISIBLE : View.GONE);
                    if (noticeLineCount > 2) {
                        updateShowMoreState();
                    }

                    // The listener removes itself after its first callback, so later layouts do
                    // not overwrite the measured full height with a collapsed one.
                    noticeText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } else {
            noticeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Besides the industry row, this builds both multi-select grids. Their adapters wrap
     * memberConf's own option lists, so grid taps toggle the same objects that saveMemberInfo
     * reads.
     */
    private void fillIndustry() {
        industryCode = memberInfo.getIndustrys().getCode();
        String industryName = memberInfo.getIndustrys().getValue();
        if (StringUtils.isNotEmpty(industryName)) {
            industryEdit.setText(industryName);
        }
        if (memberInfo.getIndustrys().getIs_lock() == 1) {
            industryLayout.setBackgroundColor(getResources().getColor(ColorRes.page_background));
            industryEdit.setEnabled(false);
            industryEdit.setTextColor(getResources().getColor(ColorRes.lab_text_color));
        }
        markSelectedPushMethods();

        markSelectedInterests();

        pushMethodAdapter = new MultiSelectAdapter(memberConf.getPush_method(), this);
        msgGrid.setAdapter(pushMethodAdapter);

        interestAdapter = new MultiSelectAdapter(memberConf.getInterest_field(), this);
        interestGrid.setAdapter(interestAdapter);
    }

    /**
     * Dims the root to half opacity while the popup shows; popupDismissListener restores it.
     */
    private void togglePopup() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            rootLayout.setAlpha(0.5F);
            popupWindow.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Used on tablets: turns a content URI into a file path through the MediaStore data column, or
     * takes the path of a file URI. The clip screen then receives Uri.parse of that path, which is
     * empty when neither case applies.
     */
    private void resolveUriPath(Uri data) {
        String path = "";
        String scheme = data.getScheme();
        if ("content".equals(scheme)) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = this.getContentResolver().query(data, projection, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(projection[0]);
                        if (columnIndex > -1 && cursor.getString(columnIndex) != null) {
                            path = cursor.getString(columnIndex);
                        }
                    }
                } finally {
                    // The cursor is closed in finally so a failure while reading still releases
                    // it.
                    cursor.close();
                }
            }
        } else if ("file".equals(scheme)) {
            path = data.getPath();
        }
        Uri uri = Uri.parse(path);
        startImageClip(uri);
    }

    /**
     * Restores the camera file saved in onSaveInstanceState. Otherwise it names a new one in the
     * cache directory after the current time in milliseconds.
     */
    private void initTempFile(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("tempFile")) {
            tempFile = (File) savedInstanceState.getSerializable("tempFile");
        } else {
            try {
                if (false) {
                    throw (IOException) null;
                }
                tempFile = new File(FileUtils.getCacheDir(), System.currentTimeMillis() + ".jpg");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wires the three popup rows to onClick and creates a full-screen PopupWindow around the
     * inflated view.
     */
    private void setupPopupListeners() {
        albumLayout.setOnClickListener(this);
        cameraLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);

        popupView.setFocusableInTouchMode(true);

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;

        // The last argument makes the window focusable, so it takes key events and can be closed
        // with back.
        popupWindow = new PopupWindow(popupView, width, height, true);

        popupWindow.setAnimationStyle(ResourceStyles.ChimelongMenuAnimationFade);
        ColorDrawable backgroundDrawable = new ColorDrawable(0x90000000);
        // Setting a background drawable lets the window close on an outside touch and draws the
        // colour behind the menu.
        popupWindow.setBackgroundDrawable(backgroundDrawable);
        popupWindow.setOnDismissListener(popupDismissListener);
    }

    /**
     * Copies the form values into the request entity. The comma-joined child birthdays are split
     * over four slots in order, and any entries past the fourth are dropped.
     */
    private CLModifyCustomerEntity buildModifyEntity(String name, String docType, String idCard, String password, String confirmPassword, String country, String province, String city, String address, String postCode, String email, String industry, String interestField, String pushMethod, String birthday, String education, String marital, String childrenNumber, String childrenBirthdays, String sex) {
        CLModifyCustomerEntity entity = new CLModifyCustomerEntity();
        entity.setEmail(email);
        entity.setIdCardType(docType);
        entity.setIdCard(idCard);
        entity.setPassword(password);
        entity.setCheckPassword(confirmPassword);
        entity.setName(name);
        entity.setGender(sex);
        entity.setBirthday(birthday);
        entity.setCountry(country);
        entity.setProvince(province);
        entity.setCity(city);
        entity.setAddress(address);
        entity.setPostCode(postCode);
        entity.setIndustry(industry);
        entity.setInterest(interestField);
        entity.setSubscribeInfo(pushMethod);
        entity.setEducation(education);
        entity.setMaritalStatus(marital);
        entity.setChildrenNumber(childrenNumber);
        // For example, "2015-03-02,2018-07-09" fills slot 1 and slot 2 and leaves slots 3 and 4
        // unset; an empty string is put into slot 1.
        if (StringUtils.isNotEmpty(childrenBirthdays)) {
            String[] birthdays = childrenBirthdays.split(",");
            for (int i = 0; i < birthdays.length; i++) {
                if (i == 0) {
                    entity.setChildrenBirthDay1(birthdays[i]);
                } else if (i == 1) {
                    entity.setChildrenBirthDay2(birthdays[i]);
                } else if (i == 2) {
                    entity.setChildrenBirthDay3(birthdays[i]);
                } else if (i == 3) {
                    entity.setChildrenBirthDay4(birthdays[i]);
                }
            }
        } else {
            entity.setChildrenBirthDay1(childrenBirthdays);
        }
        return entity;
    }

    /**
     * Builds ProvinceEntity items. For the member's stored province it fills the name, selects it,
     * resets the address label to that name and requests its cities through loadProvinces.
     */
    private void buildProvinceList(List entities) {
        provinceList = new ArrayList();
        Iterator iterator = entities.iterator();
        while (iterator.hasNext()) {
            CLCountryEntity entity = (CLCountryEntity) iterator.next();
            ChimelongMemberConfWapper.ProvinceEntity provinceEntity =
                    memberConf. new ProvinceEntity();
            provinceEntity.setCode(entity.getProvinceCode());
            provinceEntity.setZh(entity.getZh());
            if (memberInfo.getProvince() != null && entity.getProvinceCode().equals(memberInfo.getProvince().getCode())) {
                memberInfo.getProvince().setValue(entity.getZh());
                selectedProvince = provinceEntity;
                updateProvinceText();
                loadProvinces(memberInfo.getCountry().getCode(), entity.getProvinceCode());
            }
            provinceList.add(provinceEntity);
        }
    }

    /**
     * Builds the main birthday picker with year, month and day wheels, opening on today and
     * ranging from minDate up to today. The picked date is written as yyyy-MM-dd.
     */
    private void showBirthdayPicker() {
        Calendar currentDate = Calendar.getInstance();
        Calendar minDate = Calendar.getInstance();
        minDate.set(1900, 1, 1);
        birthdayPicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date birthdayDate, View v) {
                String birthday = DateUtils.formatDate(birthdayDate, "yyyy-MM-dd");
                birthdayEdit.setText(birthday);
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setCancelText("取消").setSubmitText("确定").setContentTextSize(18).setTitleSize(16).setTitleText("").isCyclic(false).setOutSideCancelable(true).setTitleColor(Color.BLACK).setSubmitColor(getResources().getColor(ColorRes.violet_5f308e)).setCancelColor(getResources().getColor(ColorRes.gray_color)).setTitleBgColor(Color.WHITE).setBgColor(Color.WHITE).setTextColorCenter(Color.BLACK).setTextColorOut(-6710887).setDate(currentDate).setRangeDate(minDate, currentDate).setLabel("年", "月", "日", "", "", "").isCenterLabel(false).isDialog(true).build();
    }

    /**
     * A lock flag of 1 disables both sex options; otherwise their enabled state is left as it was.
     */
    private void fillSex() {
        sexCode = memberInfo.getSex().getCode();
        updateSexRadio();
        if (1 == memberInfo.getSex().getIs_lock()) {
            setSexEnabled(false);
        }
    }

    /**
     * Same settings as the main birthday picker, but the result goes to the child row selected in
     * onChildBirthdayClick.
     */
    private void createChildBirthdayPicker() {
        Calendar currentDate = Calendar.getInstance();
        Calendar minDate = Calendar.getInstance();
        minDate.set(1900, 1, 1);
        childBirthdayPicker =
                new TimePickerBuilder(this, (OnTimeSelectListener) (date, v) -> onBirthdaySelected(date, v)).setType(new boolean[]{true, true, true, false, false, false}).setCancelText("取消").setSubmitText("确定").setContentTextSize(18).setTitleSize(16).setTitleText("").isCyclic(false).setOutSideCancelable(true).setTitleColor(Color.BLACK).setSubmitColor(getResources().getColor(ColorRes.violet_5f308e)).setCancelColor(getResources().getColor(ColorRes.gray_color)).setTitleBgColor(Color.WHITE).setBgColor(Color.WHITE).setTextColorCenter(Color.BLACK).setTextColorOut(-6710887).setDate(currentDate).setRangeDate(minDate, currentDate).setLabel("年", "月", "日", "", "", "").isCenterLabel(false).isDialog(true).build();
    }

    /**
     * Enables or disables both sex options together and shows the row white when editable and in
     * the page background colour when not.
     */
    private void setSexEnabled(boolean enabled) {
        sexManLayout.setEnabled(enabled);
        sexWomanLayout.setEnabled(enabled);
        sexLayout.setBackgroundColor(getResources().getColor(enabled ? ColorRes.white : ColorRes.page_background));
    }

    /**
     * Appends the city to whatever the buffer holds. It runs after buildProvinceList has reset the
     * buffer to the province name, giving "Province City"; if no province matched, the buffer
     * keeps its placeholder prefix and goes to the hint.
     */
    private void updateAddressHint() {
        if (selectedCity != null) {
            addressBuffer.append(" " + selectedCity.getZh());
        }
        if (addressBuffer.toString().startsWith("请选择")) {
            addressSelectText.setHint(addressBuffer.toString());
        } else {
            addressSelectText.setText(addressBuffer.toString());
        }
    }

    private void fillOtherInfo() {
    }

    /**
     * A flag of 1 shows the button that opens the modify-info screen.
     */
    private void updateModifyButton() {
        if (memberInfo.getUpdate_member_off() == 1) {
            modifyInfoButton.setVisibility(View.VISIBLE);
        } else {
            modifyInfoButton.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the cached instruction copy first and only requests it from the server when the cache
     * is empty; the first item of the list becomes instructionCopy.
     */
    private void loadInstruction() {
        String data = ChimelongApp.preferences.getString("instruction_IDCard", "");

        List<CopywritingEntity> copyWritingList;
        if (StringUtils.isEmpty(data)) {
            ArrayList list = new ArrayList();
            list.add("instruction_IDCard");
            ChimelongApp.dataApi.getOfficialCopyrightList(instructionCallback, list);
            return;
        }
        copyWritingList = (List<CopywritingEntity>) JsonUtils.fromJsonType(data, new TypeToken<List<CopywritingEntity>>() {
        }.getType());
        if (copyWritingList != null && copyWritingList.size() > 0) {
            // 获取第一条数据
            instructionCopy = copyWritingList.get(0);
        }
    }

    /**
     * A lock flag of 1 greys the row and disables the zip field.
     */
    private void fillZipcode() {
        ChimelongMemberInformationEntity info = memberInfo.getZipcode();
        if (StringUtils.isNotEmpty(info.getValue())) {
            zipEdit.setText(info.getValue());
        }
        if (info.getIs_lock() == 1) {
            zipLayout.setBackgroundColor(getResources().getColor(ColorRes.page_background));
            zipEdit.setEnabled(false);
            zipEdit.setTextColor(getResources().getColor(ColorRes.lab_text_color));
        }
    }

    /**
     * Picks the country entity whose code equals countryCode; with duplicate codes the last match
     * wins, and an empty code leaves selectedCountry unchanged.
     */
    private void findSelectedCountry() {
        if (StringUtils.isNotEmpty(countryCode)) {
            for (ChimelongMemberConfWapper.CountryEntity country : memberConf.getCountry()) {
                String code = country.getCode();
                if (countryCode.equals(code)) {
                    selectedCountry = country;
                }
            }
        }
    }

    /**
     * Does nothing until the instruction copy has loaded.
     */
    private void showInstructionDialog() {
        if (instructionCopy != null) {
            String configValue = instructionCopy.getConfigValue();
            String configName = instructionCopy.getConfigName();
            new BottomContentDialog.Builder(context, configName, configValue).build().show();
        }
    }

    /**
     * Keeps the dialog so onRequestPermissionsResult can show it when the camera permission is
     * denied; the dialog is not shown here.
     */
    private void requestCameraPermission(String message, String[] permissions) {
        permissionDialog = new PermissionDialog(this, ResourceStyles.chimelongDialog);
        permissionDialog.setMessage(message);
        if (!PermissionUtils.hasPermissions(this, permissions)) {
            PermissionUtils.requestPermissions(this, permissions);
        }
    }

    /**
     * The current code is passed so the dialog can mark the present choice, and confType tells
     * confSelectListener which row to update.
     */
    private void showConfDialog(int confType, String value, List list) {
        OptionSelectDialog optionSelectDialog = new OptionSelectDialog(this, ResourceStyles.chimelongDialog, value, list, confType);
        optionSelectDialog.setOnOptionSelectListener(confSelectListener);
        optionSelectDialog.show();
    }

    /**
     * Rebuilds the label from the selected province and city. With no province the city is
     * appended to the existing buffer, and text still starting with the placeholder is set as a
     * hint.
     */
    private void updateAddressText() {

        if (selectedProvince != null) {
            addressBuffer.setLength(0);
            addressBuffer.append(selectedProvince.getZh());
        }
        if (selectedCity != null) {
            addressBuffer.append(" " + selectedCity.getZh());
        }
        if (addressBuffer.toString().startsWith("请选择")) {
            addressSelectText.setHint(addressBuffer.toString());
        } else {
            addressSelectText.setText(addressBuffer.toString());
        }
    }

    /**
     * Any code other than "1" or "2", including the initial empty one, clears both radios.
     */
    private void updateSexRadio() {
        if ("1".equals(sexCode)) {
            womanRadio.setBackgroundResource(DrawableIds.radio_icon_pass);
            manRadio.setBackgroundResource(DrawableIds.radio_icon);
        } else if ("2".equals(sexCode)) {
            manRadio.setBackgroundResource(DrawableIds.radio_icon_pass);
            womanRadio.setBackgroundResource(DrawableIds.radio_icon);
        } else {
            manRadio.setBackgroundResource(DrawableIds.radio_icon);
            womanRadio.setBackgroundResource(DrawableIds.radio_icon);
        }
    }

    /**
     * Like updateAddressText but writes the province only; buildCityList appends the city later
     * through updateAddressHint.
     */
    private void updateProvinceText() {
        if (selectedProvince != null) {
            addressBuffer.setLength(0);
            addressBuffer.append(selectedProvince.getZh());
        }
        if (addressBuffer.toString().startsWith("请选择")) {
            addressSelectText.setHint(addressBuffer.toString());
        } else {
            addressSelectText.setText(addressBuffer.toString());
        }
    }

    /**
     * Gathers every field, checks name, document type and number in that order and stops at the
     * first failure with a toast. Otherwise it builds the request and sends it; saveCallback
     * handles the reply.
     */
    private void saveMemberInfo() {
        String name = nameEdit.getText().toString().trim();
        String cardNum = idCardEdit.getText().toString().trim();

        // 已有证件号时提交原值
        if (memberInfo != null && memberInfo.getCer_num() != null && StringUtils.isNotEmpty(memberInfo.getCer_num().getValue())) {
            cardNum = memberInfo.getCer_num().getValue();
        }

        String address = addressEdit.getText().toString().trim();
        String zip = zipEdit.getText().toString().trim();
        String email = emailEdit.getText().toString().trim();
        String birthday = birthdayEdit.getText().toString().trim();
        String birthdayToSend = "";
        // A birthday containing "*" is a masked display value, so the stored one is sent instead.
        if (birthday.contains("*")) {
            birthdayToSend = memberInfo.getBirthday().getValue();
        } else {
            birthdayToSend = birthday;
        }
        String interestField = "";
        String pushMethod = "";

        if (interestAdapter != null) {
            interestField = joinSelectedCodes(interestAdapter.getItems());
        }
        // Unlike the interest adapter, this one is not null-checked; both are created in
        // fillIndustry.
        pushMethod = joinSelectedCodes(pushMethodAdapter.getItems());

        String childrenBirthdays = joinValues(childrenAdapter.getData());
        LogUtils.logDebug("children_birth_day", childrenBirthdays);

        // 验证各字段
        if (StringUtils.isEmpty(name)) {
            Toast.makeText(this, "姓名不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if (StringUtils.isEmpty(documentTypeCode)) {
            Toast.makeText(this, "请选择证件类型", Toast.LENGTH_LONG).show();
            return;
        }
        if (StringUtils.isEmpty(cardNum)) {
            Toast.makeText(this, "证件号不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        // && binds tighter than ||, so this reads as (type "01" and length not 18) or (other type
        // and length outside 5 to 20). For example, "01" with 15 digits fails, and a passport
        // number of 9 characters passes.
        if (documentTypeCode.equals("01") && cardNum.length() != 18 || !documentTypeCode.equals("01") && (cardNum.length() < 5 || cardNum.length() > 20)) {
            Toast.makeText(this, "请输入正确的证件号码", Toast.LENGTH_LONG).show();
            return;
        }
        // Left null because this form does not change the password.
        String password = null;
        String confirmPassword = null;
        String birthdayValue = birthdayToSend;
        if (StringUtils.isNotEmpty(birthdayToSend)) {
            // Strips the dashes, so "1990-05-01" is sent as "19900501"; an empty birthday is sent
            // as it is.
            birthdayValue = birthdayToSend.replaceAll("-", "");
        }
        CLModifyCustomerEntity entity = buildModifyEntity(name, documentTypeCode, cardNum, password, confirmPassword, countryCode, provinceCode, cityCode, address, zip, email, industryCode, interestField, pushMethod, birthdayValue, educationCode, maritalCode, childrenCode, childrenBirthdays, sexCode);
        ChimelongApp.dataApi.modifyCustomerDetail(saveCallback, entity);

        trackSaveClick();
    }

    /**
     * Resolves a URI to a file path: scheme-less and file URIs give their path, content URIs are
     * looked up in the MediaStore data column, and anything else, or a failed lookup, gives null.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }

        String path = null;
        String scheme = uri.getScheme();

        if (scheme == null) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(projection[0]);
                    if (columnIndex > -1) {
                        path = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
        }

        return path;
    }

    /**
     * Runs three chained requests: getUploadToken, then uploadFile to the returned URL with that
     * token, then verifyUploadPath to get the public URL. That URL is saved with
     * saveProfilePicture, and each step starts only when the previous one returns code "0".
     */
    private void uploadAvatar(String filePath) {
        File avatarFile = new File(filePath);
        ResponseCallback resCallback = new ResponseCallback(this) {
            @Override
            public void onResponse(ChimelongResponseEntity entity) {

                LogUtils.logDebug("======", "上传图片或视频获取token: " + entity.code);

                // A "0" reply with unparsable data returns silently, leaving the loading dialog
                // for a later dismissal.
                if ("0".equals(entity.code)) {

                    UploadTokenEntity data = JsonUtils.parseObject(entity.data, UploadTokenEntity.class);
                    if (data != null) {
                        ResponseCallback resCallback = new ResponseCallback(ChimelongMemberInformationActivity.this) {
                            @Override
                            public void onResponse(ChimelongResponseEntity entity) {

                                LogUtils.logDebug("======", "上传图片或视频: " + entity);

                                if ("0".equals(entity.code)) {

                                    SaveMediaEntity entityFile = JsonUtils.parseObject(entity.data, SaveMediaEntity.class);
                                    ResponseCallback resCallback = new ResponseCallback(ChimelongMemberInformationActivity.this) {
                                        @Override
                                        public void onResponse(ChimelongResponseEntity entity) {

                                            LogUtils.logDebug("======", "获取上传图片或视频URL: " + entity);

                                            LoadingDialog.dismissCurrent();

                                            if ("0".equals(entity.code)) {

                                                if (StringUtils.isNotEmpty(entity.data)) {

                                                    VerifyPathEntity entityPath = JsonUtils.parseObject(entity.data, VerifyPathEntity.class);

                                                    // Stored so avatarUpdateCallback can copy the same
                                                    // URL into the local user.
                                                    uploadedImageUrl = entityPath.getResourceUrl();
                                                    ChimelongApp.dataApi.saveProfilePicture(avatarUpdateCallback, entityPath.getResourceUrl());
                                                }
                                                return;
                                            }
                                            SharedToastUtils.showCenteredToast(ChimelongMemberInformationActivity.this, entity.message);

                                        }

                                        @Override
                                        public void onStart() {
                                            super.onStart();
                                        }
                                    };
                                    // 3、获取上传图片或视频URL
                                    ChimelongApp.dataApi.verifyUploadPath(resCallback, data.getUploadToken(), entityFile.getFilePath());
                                } else {
                                    SharedToastUtils.showCenteredToast(ChimelongMemberInformationActivity.this, entity.message);
                                    LoadingDialog.dismissCurrent();
                                }
                            }

                            @Override
                            public void onStart() {
                                super.onStart();
                            }
                        };
                        // 2、上传图片或视频
                        ChimelongApp.dataApi.uploadFile(resCallback, data.getUploadUrl(), data.getUploadToken(), avatarFile);
                    }

                    return;
                }
                SharedToastUtils.showCenteredToast(ChimelongMemberInformationActivity.this, entity.message);
                LoadingDialog.dismissCurrent();

            }

            @Override
            public void onStart() {
                super.onStart();
                LoadingDialog.showLoading(ChimelongMemberInformationActivity.this, "请求中...", true, ChimelongMemberInformationActivity.this);
            }
        };

        // 1、获取上传token
        String fileMd5 = FileUtils.getFileExt(avatarFile);
        ChimelongApp.dataApi.getUploadToken(resCallback, "avatar", fileMd5);
    }

    /**
     * Handles the profile-picture save. On success it updates the user's image URL, reloads
     * headImg, persists the user in the local database and notifies the VIP centre; the server
     * message is shown either way.
     */
    private ResponseCallback avatarUpdateCallback = new ResponseCallback(ChimelongMemberInformationActivity.this) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {

            LoadingDialog.dismissCurrent();

            if ("0".equals(entity.code)) {
                currentUser.setUser_img(uploadedImageUrl);

                GlideImageLoader.loadWithPlaceholders(context, currentUser.getUser_img(), headImg, DrawableIds2.icon_head_def_img, DrawableIds2.icon_head_def_img);
                DBUtilsHelper.updateEntity(currentUser);

                LinkRouter.sendVipCenterStatus(ChimelongMemberInformationActivity.this);
            }
            Toast.makeText(ChimelongMemberInformationActivity.this, entity.message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongMemberInformationActivity.this, "上传中...", true, ChimelongMemberInformationActivity.this);
        }
    };

    /**
     * 从URI获取图片路径并启动裁剪
     */
    public void onImageUri(Uri data) {
        // On tablets the URI is first turned into a file path through resolveUriPath; on other
        // devices the URI goes straight to the clip screen.
        if (data == null) return;
        if (ScreenUtil.isPad()) {
            resolveUriPath(data);
        } else {
            startImageClip(data);
        }
    }

    /**
     * 初始化视图依赖
     */
    @Override
    public void initViews() {
        noticeLayout = (LinearLayout) findViewById(ViewIds.information_notice_layout);
        noticeText = (TextView) findViewById(ViewIds.notice_text);
        showMoreLayout = (LinearLayout) findViewById(ViewIds.show_more_layout);
        showMoreText = (TextView) findViewById(ViewIds.show_more_text);
        showMoreImage = (ImageView) findViewById(ViewIds.show_more_img);
        basicInfoText = (TextView) findViewById(ViewIds.basic_information_text);
        markedWordsText = (TextView) findViewById(ViewIds.marked_words_text);
        rootLayout = (LinearLayout) findViewById(ViewIds.personal_root);
        scrollView = (NestedScrollView) findViewById(ViewIds.scroll_view);
        headImgLayout = (RelativeLayout) findViewById(ViewIds.head_img_layout);
        headImg = (RoundRectImageView) findViewById(ViewIds.head_img);
        nameLayout = (LinearLayout) findViewById(ViewIds.rname_layout);
        nameEdit = (EditText) findViewById(ViewIds.name_edit);
        sexLayout = (LinearLayout) findViewById(ViewIds.sex_layout);
        sexManLayout = (LinearLayout) findViewById(ViewIds.sex_man_layout);
        manRadio = (ImageView) findViewById(ViewIds.radio_man);
        sexWomanLayout = (LinearLayout) findViewById(ViewIds.sex_woman_layout);
        womanRadio = (ImageView) findViewById(ViewIds.radio_woman);
        cardSelectLayout = (RelativeLayout) findViewById(ViewIds.card_select_layout);
        cardEdit = (TextView) findViewById(ViewIds.card_edit);
        cardArrow = (ImageView) findViewById(ViewIds.card_arrow);
        idCardLayout = (LinearLayout) findViewById(ViewIds.idcard_layout);
        idCardEdit = (EditText) findViewById(ViewIds.idcard_edit);
        birthdayLayout = (RelativeLayout) findViewById(ViewIds.birthday_layout);
        birthdayEdit = (TextView) findViewById(ViewIds.birthday_edit);
        birthdayArrow = (ImageView) findViewById(ViewIds.birthday_arrow);
        countryLayout = (RelativeLayout) findViewById(ViewIds.country_select_layout);
        countryEdit = (TextView) findViewById(ViewIds.country_edit);
        addressLayout = (RelativeLayout) findViewById(ViewIds.address_layout);
        addressSelectLayout = (RelativeLayout) findViewById(ViewIds.address_select_layout);
        addressSelectText = (TextView) findViewById(ViewIds.address_select);
        addressEdit = (EditText) findViewById(ViewIds.address_edit);
        zipLayout = (LinearLayout) findViewById(ViewIds.zip_code_layout);
        zipEdit = (EditText) findViewById(ViewIds.zip_code_edit);
        phoneText = (TextView) findViewById(ViewIds.phone_no);
        emailLayout = (LinearLayout) findViewById(ViewIds.email_layout);
        emailEdit = (EditText) findViewById(ViewIds.email_edit);
        industryLayout = (RelativeLayout) findViewById(ViewIds.industry_select_layout);
        industryEdit = (TextView) findViewById(ViewIds.industry_edit);
        interestLayout = (LinearLayout) findViewById(ViewIds.interest_layout);
        interestGrid = (ChimelongGridView) findViewById(ViewIds.interest_grid);
        msgLayout = (LinearLayout) findViewById(ViewIds.msg_layout);
        msgGrid = (ChimelongGridView) findViewById(ViewIds.msg_grid);
        saveButton = (Button) findViewById(ViewIds.save_btn);
        educationLayout = (RelativeLayout) findViewById(ViewIds.education_select_layout);
        educationText = (TextView) findViewById(ViewIds.education_edit);
        maritalLayout = (RelativeLayout) findViewById(ViewIds.marital_status_select_layout);
        maritalText = (TextView) findViewById(ViewIds.marital_status_edit);
        childrenLayout = (RelativeLayout) findViewById(ViewIds.children_number_select_layout);
        childrenText = (TextView) findViewById(ViewIds.children_number_edit);
        childrenRecycler = (RecyclerView) findViewById(ViewIds.children_birth_day_recycler);
        // The list sits inside the NestedScrollView, so its own nested scrolling is turned off and
        // the outer view scrolls everything.
        childrenRecycler.setLayoutManager(new LinearLayoutManager(this));
        childrenRecycler.setNestedScrollingEnabled(false);
        childrenRecycler.setHasFixedSize(true);
        modifyInfoButton = (AppCompatButton) findViewById(ViewIds.btn_modify_info);
    }

    /**
     * Most rows share this activity's onClick. The two grids get their own item listeners, and the
     * ID-card field gets a watcher that keeps birthday and sex in step with the number.
     */
    @Override
    public void bindListeners() {
        industryLayout.setOnClickListener(this);
        interestGrid.setOnItemClickListener(interestItemClickListener);
        msgGrid.setOnItemClickListener(pushItemClickListener);// 推送

        sexManLayout.setOnClickListener(this);
        sexWomanLayout.setOnClickListener(this);
        countryLayout.setOnClickListener(this);
        addressSelectLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        headImgLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);

        // 添加身份证号输入框变动监听
        idCardEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only a "01" document with 15 or 18 characters derives data. Both lengths give a
                // birthday; only 18 also sets sex and locks the sex row, while 15 leaves sex
                // editable.
                if ("01".equals(documentTypeCode) && (s.length() == 15 || s.length() == 18)) {
                    // 如果是身份证，自动更新生日
                    birthdayEdit.setText(IdcardInfoUtils.getBirthday(s.toString()));
                    if (s.length() == 18) {
                        sexCode = "" + IdcardInfoUtils.getGender(s.toString());
                        updateSexRadio();
                        setSexEnabled(false);
                    } else {
                        setSexEnabled(true);
                    }
                } else {
                    // 非身份证或位数不符，清空生日
                    birthdayEdit.setText("");
                    setSexEnabled(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        educationLayout.setOnClickListener(this);
        maritalLayout.setOnClickListener(this);
        childrenLayout.setOnClickListener(this);
        modifyInfoButton.setOnClickListener(this);
        showMoreLayout.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 200 is the modify-info screen, and its return refills the form whatever the
        // result code. Requests 100 to 102 are camera, album and clip, and they act only on
        // RESULT_OK.
        if (requestCode != 200) {
            switch (requestCode) {
                case 100:
                    if (resultCode == RESULT_OK) {
                        // 相机返回图片
                        onImageUri(Uri.fromFile(tempFile));
                    }
                    break;
                case 101:
                    if (resultCode == RESULT_OK) {
                        // 获取返回图片
                        onImageUri(data.getData());
                    }
                    break;
                case 102:
                    if (resultCode == RESULT_OK) {
                        Uri uri = data.getData();
                        if (uri == null) {
                            return;
                        }
                        // The clipped image URI is turned into a file path for upload.
                        uploadAvatar(getPathFromUri(getApplicationContext(), uri));
                    }
                    break;
                default:
                    break;
            }
        } else {
            fillMemberInfo();
        }
    }

    /**
     * Dispatches on view id. Dialogs for industry, education, marital status and children reuse
     * showConfDialog with type codes 2 to 5, and the popup rows close the popup after acting.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.back) {
            trackExitClick(1);
            finish();
        } else if (id == ViewIds.industry_select_layout) {
            showConfDialog(2, industryCode, memberConf.getIndustrys());
        } else if (id == ViewIds.country_select_layout) {
            CountrySelectDialog dialog = new CountrySelectDialog(this, ResourceStyles.chimelongDialog, countryCode, memberConf.getCountry());
            dialog.setOnCountrySelectListener(countrySelectListener);
            dialog.show();
        } else if (id == ViewIds.address_select_layout) {
            // Provinces depend on the country, so the picker refuses to open before one is chosen.
            if (selectedCountry == null) {
                Toast.makeText(this, "请先选择您所在的国家", Toast.LENGTH_LONG).show();
                return;
            }
            CitySelectDialog citySelectDialog = new CitySelectDialog(this, ResourceStyles.chimelongDialog, selectedCountry.getCode());
            citySelectDialog.show();
            citySelectDialog.setListener(provinceSelectListener);
        } else if (id == ViewIds.save_btn) {
            saveMemberInfo();
        } else if (id == ViewIds.head_img_layout) {
            // The popup is built on the first avatar tap, and each tap toggles it.
            initHeadPopup();
            togglePopup();
        } else if (id == ViewIds.album_layout) {
            // 选择相册图片
            pickAlbumImage();
            togglePopup();
        } else if (id == ViewIds.camera_layout) {
            // 选择相机拍照
            String[] permissions = PermissionUtils.CAMERA_PERMISSIONS;
            // With permission already granted the camera starts at once; otherwise the request
            // result decides in onRequestPermissionsResult.
            if (PermissionUtils.hasPermissions(this, permissions)) {
                launchCamera();
                togglePopup();
            } else {
                requestCameraPermission("未获得相机和录像相关的权限，请前往设置", permissions);
            }
        } else if (id == ViewIds.cancel_layout) {
            // 关闭对话框
            togglePopup();
        } else if (id == ViewIds.birthday_layout) {
            // 弹出选择生日
            if (birthdayPicker == null) {
                showBirthdayPicker();
            }
            birthdayPicker.show();
        } else if (id == ViewIds.education_select_layout) {
            showConfDialog(3, educationCode, memberConf.getEducation());
        } else if (id == ViewIds.marital_status_select_layout) {
            showConfDialog(4, maritalCode, memberConf.getMarital());
        } else if (id == ViewIds.children_number_select_layout) {
            showConfDialog(5, childrenCode, memberConf.getChildren());
        } else if (id == ViewIds.btn_modify_info) {
            // 打开修改信息页面
            Intent intent = new Intent(context, CLModifyInfoActivity.class);
            // Passes the document type options so the modify-info screen can offer them; its
            // return comes back as request 200.
            intent.putExtra("document_type", (Serializable) memberConf.getDocument_type());
            startActivityForResult(intent, 200);
        } else if (id == ViewIds.show_more_layout) {
            addressExpanded = !addressExpanded;
            updateShowMoreState();
        } else if (id == ViewIds.sex_man_layout) {
            // The man option is stored as "2" and the woman option as "1", matching
            // updateSexRadio.
            sexCode = "2";
            updateSexRadio();
        } else if (id == ViewIds.sex_woman_layout) {
            sexCode = "1";
            updateSexRadio();
        }
    }

    /**
     * Reads the title before super.onCreate so any call to getTitleText during base setup already
     * sees it. It then loads the local user, prepares the camera file and starts the three
     * independent requests for enums, profile picture and instruction copy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (!PermissionUtils.checkPermission(this, true)) {
            finish();
        }

        pageTitle = getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);

        if (ChimelongApp.hasLocalUser) {
            // The stored user is used when one exists; otherwise an empty entity stands in so
            // later reads and writes have an object.
            currentUser = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        } else {
            currentUser = new ChimelongUserEntity();
        }

        initTempFile(savedInstanceState);

        loadMemberConf();
        loadProfile();
        loadInstruction();

        entranceEvent = getIntent().getStringExtra("cdp_entrance_event");
        trackPageView();
    }

    /**
     * Toggles the tapped push option in place and redraws the grid; saveMemberInfo later reads the
     * flags.
     */
    private AdapterView.OnItemClickListener pushItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ChimelongMemberConfWapper.BaseConfEntity entity = pushMethodAdapter.getItem(position);
            entity.setSelect(!entity.isSelect());
            pushMethodAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Same toggle for interest options.
     */
    private AdapterView.OnItemClickListener interestItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ChimelongMemberConfWapper.BaseConfEntity item = interestAdapter.getItem(position);
            item.setSelect(!item.isSelect());
            interestAdapter.notifyDataSetChanged();
        }
    };

    /**
     * 回调权限申请
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles only request code 1 and looks only at the first permission. A denied camera
        // permission shows the prepared dialog, and a grant starts the camera and closes the
        // popup.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1 && permissions.length > 0 && grantResults.length > 0) {
            if (permissions[0].equals(Manifest.permission.CAMERA)) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    permissionDialog.show();
                } else {
                    launchCamera();
                    togglePopup();
                }
            }
        }
    }


    /**
     * 保存当前实例状态
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the camera target so a recreated activity can still read the photo returned for
        // request 100.
        outState.putSerializable("tempFile", tempFile);
    }

    /**
     * 获取布局ID
     */
    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_member_information_layout;
    }

    private String pageTitle;
    private ChimelongUserEntity currentUser;

    /**
     * 获取页面标题
     */
    @Override
    public String getTitleText() {
        return pageTitle;
    }


    /**
     * Takes a country and a province code and sends the getCityByCountryCode lookup; its result
     * reaches buildCityList.
     */
    private void loadProvinces(String countryCode, String provinceCode) {
        ChimelongApp.dataApi.getCityByCountryCode(cityCallback, countryCode, provinceCode);
    }

    /**
     * A failed or empty reply leaves the city list and label unchanged.
     */
    private ResponseCallback cityCallback = new ResponseCallback(ChimelongMemberInformationActivity.this) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            String code = entity.code;
            LoadingDialog.dismissCurrent();
            if ("0".equals(code)) {
                CLCountryEntity[] data = JsonUtils.parseArray(entity.data, CLCountryEntity[].class);
                if (data != null) {
                    buildCityList(Arrays.asList(data));
                }
            }
        }

        @Override
        public void onStart() {
            super.onStart();
        }
    };

    /**
     * Used only when no country list is cached in preferences.
     */
    private void loadCountries() {
        ChimelongApp.dataApi.queryCountryList(countryCallback);
    }

    private ResponseCallback countryCallback = new ResponseCallback(ChimelongMemberInformationActivity.this) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            String code = entity.code;
            LoadingDialog.dismissCurrent();
            if ("0".equals(code)) {
                CLCountryEntity[] data = JsonUtils.parseArray(entity.data, CLCountryEntity[].class);
                if (data != null) {

                    // Caches the list so later visits build the country list without this request.
                    preferences.edit().putString("CountryEnum", JSON.toJSONString(Arrays.asList(data))).commit();
                    buildCountryList(Arrays.asList(data));
                }
            }
        }

        @Override
        public void onStart() {
            super.onStart();
        }
    };

    /**
     * Second link of the startup chain, called only after the enum reply succeeds.
     */
    private void loadMemberInfo() {
        ChimelongApp.dataApi.getCustomerModifyDetail(memberInfoCallback);
    }

    /**
     * Builds memberConf first because the member-information wrapper is built from it and the
     * current user. It then fills the form and loads countries from cache or the network.
     */
    private ResponseCallback memberInfoCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity res) {
            String code = res.code;
            LogUtils.logDebug("===========", "用户信息 res : " + res);
            LoadingDialog.dismissCurrent();
            if ("0".equals(code)) {
                CLMemberConfWrapper memberConfWrapper = JsonUtils.parseObject(res.data, CLMemberConfWrapper.class);
                memberConf = memberConfWrapper.toChimelongMemberConfWapper();

                memberInfo = memberConfWrapper.toChimelongMemberInformationWapper(memberConf, currentUser);

                fillMemberInfo();

                // An empty cache triggers the network lookup; otherwise the cached JSON is parsed
                // and used directly.
                if (preferences.getString("CountryEnum", "").length() == 0) {
                    loadCountries();
                } else {
                    buildCountryList(JSON.parseArray(preferences.getString("CountryEnum", ""), CLCountryEntity.class));
                }
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongMemberInformationActivity.this, "请稍候", true, ChimelongMemberInformationActivity.this);
        }
    };

    /**
     * Takes a country code and sends the getProvincesByCountryCode lookup; its result reaches
     * buildProvinceList.
     */
    private void loadCities(String countryCode) {
        ChimelongApp.dataApi.getProvincesByCountryCode(provinceCallback, countryCode);
    }

    /**
     * A failed or empty reply leaves the province list unset and the label on its placeholder.
     */
    private ResponseCallback provinceCallback = new ResponseCallback(ChimelongMemberInformationActivity.this) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            String code = entity.code;
            LoadingDialog.dismissCurrent();
            if ("0".equals(code)) {
                CLCountryEntity[] data = JsonUtils.parseArray(entity.data, CLCountryEntity[].class);
                if (data != null) {
                    buildProvinceList(Arrays.asList(data));
                }
            }
        }

        @Override
        public void onStart() {
            super.onStart();
        }
    };

    /**
     * Entry point of the startup chain; enumCallback continues it.
     */
    private void loadMemberConf() {
        ChimelongApp.dataApi.getEnumValues(enumCallback);
    }

    /**
     * Tapping the document-type label shows the ID-card instruction instead of a selection dialog.
     */
    private void onDocumentTypeClick(View view) {
        showInstructionDialog();
    }

    /**
     * Independent of the startup chain; it only refreshes the avatar image.
     */
    private void loadProfile() {
        ChimelongApp.dataApi.getCustomerDetail(profileCallback);
    }

}
