/*
 * Builds one form row per traveller in the adapter's list, with a name field, an ID-type picker
 * and an ID-number field, and writes each edit straight into that row's HotelTravellerEntity
 * before handing the entity to the order confirmation activity's updateTraveller. createView
 * inflates a row, wires its listeners, sets up its follower list through initFollowLayoutState and
 * appends the row to personViews. The bulk methods replaceMatchingPerson, updateSelectVisibility
 * and getErrorPositionTop, and the shared-person dialog, find rows by indexing personViews, so a
 * row's index matches its item position only while createView runs once per position, in order. ID
 * numbers are checked when focus changes, and failing row positions are gathered in errorPositions
 * for getFirstErrorPosition. The fields currentTraveller, idNameView and idNumEdit point at
 * whichever row was built last or last opened the type picker, and applyCardType and
 * applyIdFilters act on that row.
 */
package app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.ChimelongOrderConfirmationActivity;
import com.zenlator.changlong.activity.dialog.CLSelectSharedPersonDialog;
import com.zenlator.changlong.activity.dialog.IdCardNumHintDialog;
import com.zenlator.changlong.adapter.CLFollowAdapter;
import com.zenlator.changlong.entity.CLCardTypeEntity;
import com.zenlator.changlong.entity.ChimelongOrderConfirmationEntity;
import com.zenlator.changlong.entity.ChimelongOrderConfirmationWapper;
import com.zenlator.changlong.entity.HotelFollowTravellerEntity;
import com.zenlator.changlong.entity.HotelTravellerEntity;
import com.zenlator.changlong.entity.copywriting.CopywritingEntity;
import com.zenlator.changlong.entity.user.CLShareVoEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.IdcardInfoUtils;
import com.zenlator.changlong.utils.PickerDialogUtil;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.ViewUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.widget.ClickParentLinkMovementMethod;
import com.zenlator.changlong.widget.VerticalImageSpan;
import com.google.gson.reflect.TypeToken;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ResourceStrings;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import callbacks.ResponseCallback;

/**
 * Reads items, inflater and context from ListBaseAdapter. personType 0 labels rows "入住宾客" and
 * turns on collapsed follower lists; personType 1 labels rows "游客" and allows a forced default ID
 * type.
 */
public class HotelTravellerFormAdapter extends ListBaseAdapter {

    /**
     * Only the value 0 matters here: together with followCount > 0 it makes a guest row's follower
     * list start collapsed. The value is also passed on to CLFollowAdapter.
     */
    private int followType;
    /**
     * Sets how many blank follower entries a row gets when its traveller has no saved followers,
     * and how many resetFollowers creates.
     */
    private int followCount;
    private int personType = 0;
    private Context activityContext;
    private String sourceId;
    private ChimelongOrderConfirmationWapper.OrderConfirmationUser orderUser;
    /**
     * Cleared by recordPersonKey the second time createView runs, once personKey is already
     * recorded.
     */
    private boolean hasPendingPerson;
    private String personKey;
    private HotelTravellerEntity currentTraveller;//当前游客信息
    private TextView idNameView; //证件类型名称
    private EditText idNumEdit; //证件号
    private boolean canSelectIdType = false;  //是否可以选择证件类型
    /**
     * Holds one inflated row per createView call, in call order; the code indexes it by item
     * position.
     */
    private List personViews = new ArrayList<LinearLayout>();
    private PersonChangeListener changeListener;
    private ChimelongOrderConfirmationEntity orderConfirmation;
    private List shownPersonKeys = new ArrayList();
    /**
     * Maps "CardType_image_" plus a type code to the hint image URL, so each type's image is
     * requested at most once after a success.
     */
    private HashMap imageUrlCache = new HashMap();//缓存证件类型图片地址

    /**
     * Holds the row positions whose ID number failed the last check. The set keeps each position
     * only once; an empty number or a passing check removes it.
     */
    private LinkedHashSet errorPositions = new LinkedHashSet();

    /**
     * This constructor passes the context and list on and sets personType and activityContext; every
     * other field keeps its default.
     */
    public HotelTravellerFormAdapter(Context context, List list, int personType) {
        super(context, list);
        this.activityContext = context;
        this.personType = personType;

    }


    /**
     * Records an analytics action when the hint icon beside an ID type name is tapped.
     */
    private void trackIdTypeTipsClick() {
        AnalyticsHelper.onAction(context, "app_order_confirm_id_type_tips_click");
    }

    private void trackSelectShareMemberClick() {
        AnalyticsHelper.onAction(context, "app_order_confirm_select_share_member_click");

    }




    /**
     * Every listener made here closes over this row's entity and views, so later edits reach the
     * right traveller no matter which row ran createView last. currentTraveller must be set before
     * applyIdFilters runs, because that method reads and may default the traveller's ID type.
     */
    @Override
    public View createView(final int position) {
        // personKey is one value for the whole adapter, so only the first row adds it to
        // shownPersonKeys; the second row clears hasPendingPerson.
        recordPersonKey();

        final HotelTravellerEntity entity = (HotelTravellerEntity) items.get(position);
        final LinearLayout personLayout = (LinearLayout) inflater.inflate(ResourceLayouts.hotel_confirmation_order_person_item_new, null);
        TextView room_number_text = (TextView) personLayout.findViewById(ViewIds.room_number_text);
        final TextView add_person_btn = (TextView) personLayout.findViewById(ViewIds.add_person_btn);
        final RelativeLayout info_edit_layout = (RelativeLayout) personLayout.findViewById(ViewIds.info_edit_layout);
        final View view_edit_space = personLayout.findViewById(ViewIds.view_edit_space);
        final LinearLayout id_type_layout = (LinearLayout) personLayout.findViewById(ViewIds.id_type_layout);
        final TextView id_name = (TextView) personLayout.findViewById(ViewIds.id_name);
        final EditText person_name = (EditText) personLayout.findViewById(ViewIds.person_name);
        final ImageView person_select_type = (ImageView) personLayout.findViewById(ViewIds.person_select_type);

        // onTextChanged stores the trimmed name, and afterTextChanged passes the updated entity
        // on. The cast means the adapter's context must be the order confirmation activity.
        person_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                entity.setName(charSequence.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {

                ((ChimelongOrderConfirmationActivity) context).updateTraveller(entity);
            }

        });
        final RelativeLayout id_num_layout = (RelativeLayout) personLayout.findViewById(ViewIds.id_num_layout);
        final EditText person_id_edit = (EditText) personLayout.findViewById(ViewIds.person_id_edit);
        final TextView person_id_error = (TextView) personLayout.findViewById(ViewIds.person_id_error);

        // Runs on focus gain and on focus loss, and checks the entity's stored number, not the
        // view text. Codes "01" and "03" use the ID-card check, "02", "04" and "05" use the permit
        // check, and "06" uses the passport check; any other code, null included, never flags an
        // error. For example, type "06" with a number that fails the passport check gets the red
        // stroke, shows the error text and adds its position.
        person_id_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (TextUtils.isEmpty(entity.getId_no())) {
                    id_num_layout.setBackground(null);
                    person_id_error.setVisibility(View.GONE);
                    errorPositions.remove(position);

                    return;
                }
                Boolean flag =
                        ((TextUtils.equals(entity.getId_type(), "01")||TextUtils.equals(entity.getId_type(), "03")) && !IdcardInfoUtils.isValidIdCard(entity.getId_no())) ||
                                ((TextUtils.equals(entity.getId_type(), "02") || TextUtils.equals(entity.getId_type(), "04") || TextUtils.equals(entity.getId_type(), "05")) && !IdcardInfoUtils.isValidPermitNo(entity.getId_no())) ||
                                (TextUtils.equals(entity.getId_type(), "06") && !IdcardInfoUtils.isValidPassportNo(entity.getId_no()));
                if (flag) {
                    id_num_layout.setBackgroundResource(DrawableIds.cl_shape_e83f07_stroke_corner_10dp);
                    person_id_error.setVisibility(View.VISIBLE);

                    errorPositions.add(position);
                } else {
                    id_num_layout.setBackground(null);
                    person_id_error.setVisibility(View.GONE);
                    errorPositions.remove(position);
                }
            }
        });
        // Calling setText inside onTextChanged runs this watcher again; that second pass finds the
        // text already upper case, so the if fails and the loop stops. Typing "x" after "4401"
        // gives "4401X" with the cursor moved to the end.
        person_id_edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String upperCase = s.toString().toUpperCase();
                if (!s.toString().equals(upperCase)) {
                    person_id_edit.setText(upperCase);
                    person_id_edit.setSelection(upperCase.length());
                }
                entity.setId_no(upperCase);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {


                ((ChimelongOrderConfirmationActivity) context).updateTraveller(entity);
            }
        });
        // A blank type shows the name for "01". The entity's own type stays null until
        // applyIdFilters below sets it to "01".
        String type = StringUtils.isBlank(entity.getId_type()) ? "01" : entity.getId_type();
        id_name.setText(getIdTypeName(type));
        //选择证件类型
        id_type_layout.setOnClickListener(v -> {
            ViewUtils.hideKeyboard(id_type_layout);
            PickerDialogUtil.INSTANCE.showTypePicker(context, entity.getId_type(), CLCardTypeEntity.initData(), cardType -> {
                applyCardType(person_id_edit, cardType);

                return null;
            });
            currentTraveller = entity;
            idNameView = id_name;
            idNumEdit = person_id_edit;
            applyIdFilters(person_id_edit);

        });
        // Until some row opens its picker, the shared fields point at the row created last.
        currentTraveller = entity;
        idNameView = id_name;
        idNumEdit = person_id_edit;
        applyIdFilters(person_id_edit);
        // A single guest row gets no number; otherwise the label uses the 1-based position, so
        // position 2 shows "入住宾客3".
        if (personType == 0) {
            //入住人
            if (items.size() == 1) {
                room_number_text.setText("入住宾客");
            } else {
                room_number_text.setText("入住宾客" + (position + 1));
            }
        } else {
            //游客
            room_number_text.setText("游客" + (position + 1));
        }
        // setText fires the number watcher, so the entity gets the upper-cased value and the
        // activity is updated.
        if (StringUtils.isNotBlank(entity.getId_no())) {
            person_id_edit.setText(entity.getId_no());
        }

        person_name.setEnabled(entity.isEnabled());
        id_name.setEnabled(entity.isEnabled());
        person_id_edit.setEnabled(entity.isEnabled());
        // A visitor row that is enabled, with a default ID type in orderConfirmation, is forced to
        // that type and its picker is locked. A "SCENIC" row keeps its own type, and its picker is
        // unlocked only when the row is enabled and canSelectIdType is true. Rows that match
        // neither branch keep a clickable picker.
        if (personType == 1 && orderConfirmation != null
                && StringUtils.isNotBlank(orderConfirmation.getDefault_idcard_type()) && entity.isEnabled()) {
            person_select_type.setVisibility(View.INVISIBLE);
            entity.setId_type(orderConfirmation.getDefault_idcard_type());
            entity.getId_type();
            id_name.setText(getIdTypeName(entity.getId_type()));
            id_type_layout.setEnabled(false);
        } else if ("SCENIC".equals(entity.getType())) {
            person_select_type.setVisibility(View.INVISIBLE);
            //景区
            entity.setId_type(entity.getId_type());
            id_name.setText(getIdTypeName(entity.getId_type()));
            id_type_layout.setEnabled(false);
            if (entity.isEnabled() && canSelectIdType) {
                person_select_type.setVisibility(View.VISIBLE);
                id_type_layout.setEnabled(true);
            }
        }
        //选择共享人员
        add_person_btn.setOnClickListener(v -> {
            showSharePersonDialog(position, person_name.getText().toString(), person_id_edit.getText().toString());

            trackSelectShareMemberClick();
        });
        // Whether this area is visible is decided by updateSelectVisibility; a tap here only
        // reports the row's enabled flag and orderConfirmation.
        view_edit_space.setOnClickListener(v -> {
            if (changeListener != null) {
                changeListener.onEnabledChanged(entity.isEnabled(), orderConfirmation);
            }
        });
        // Filled in last; setText fires the name watcher, which writes the trimmed name back and
        // notifies the activity.
        if (StringUtils.isNotBlank(entity.getName())) {
            person_name.setText(entity.getName());
        }
        initFollowLayoutState(personLayout, entity);

        personViews.add(personLayout);
        return personLayout;
    }

    /**
     * Saved followers are copied into a local list; when there are none, followCount blank entries
     * are made instead. At the end the entity points at that same list object, or at null when it
     * is empty, so edits in CLFollowAdapter and later clears reach the entity's followers.
     */
    private void initFollowLayoutState(LinearLayout personLayout, HotelTravellerEntity entity) {
        HotelFollowTravellerEntity hotelFollowTravellerEntity;

        RelativeLayout follow_layout = (RelativeLayout) personLayout.findViewById(ViewIds.follow_layout);
        View follow_line = personLayout.findViewById(ViewIds.follow_line);
        ImageView follow_visible_gone_img = (ImageView) personLayout.findViewById(ViewIds.follow_visible_gone_img);
        View follow_list_line = personLayout.findViewById(ViewIds.follow_list_line);
        RecyclerView follow_recycler_view = (RecyclerView) personLayout.findViewById(ViewIds.follow_recycler_view);
        final CLFollowAdapter cl_follow_adapter;
        follow_recycler_view.setLayoutManager(new LinearLayoutManager(context));
        follow_recycler_view.setNestedScrollingEnabled(false);
        final List follow_personEntityList = new ArrayList<HotelFollowTravellerEntity>();

        if (entity.getOrder_accompanying() != null && entity.getOrder_accompanying().size() > 0) {
            follow_personEntityList.addAll(entity.getOrder_accompanying());
        } else {
            for (int i = 0; i < followCount; i++) {
                hotelFollowTravellerEntity = new HotelFollowTravellerEntity();
                follow_personEntityList.add(hotelFollowTravellerEntity);
            }

        }
        cl_follow_adapter = new CLFollowAdapter(follow_personEntityList, entity.getId_type(), personType, followType,
                followCount);
        // Clearing here also empties the entity's followers whenever the entity points at this
        // list. The collapsed layout is then shown again.
        cl_follow_adapter.setOnItemChildClickListener((adapter, view, position) -> {
            follow_personEntityList.clear();


            follow_layout.setVisibility(View.VISIBLE);
            follow_line.setVisibility(View.VISIBLE);

            cl_follow_adapter.notifyDataSetChanged();


        });

        follow_visible_gone_img.setOnClickListener(view -> {
            resetFollowers(follow_personEntityList, cl_follow_adapter, follow_layout, follow_line, follow_recycler_view
                    , entity, view);
        });
        follow_recycler_view.setAdapter(cl_follow_adapter);
        follow_recycler_view.setVisibility(View.VISIBLE);
        follow_list_line.setVisibility(View.VISIBLE);
        // A guest row with followType 0, followCount > 0 and no saved followers starts collapsed.
        // Its blank entries are cleared, so the entity gets null below. For example, followCount 2
        // makes two blanks, clears them, and leaves order_accompanying null until the expand icon
        // is tapped.
        if (followType == 0 && followCount > 0 && personType == 0
                && (entity.getOrder_accompanying() == null || entity.getOrder_accompanying().size() == 0)) {
            follow_layout.setVisibility(View.VISIBLE);
            follow_line.setVisibility(View.VISIBLE);
            follow_recycler_view.setVisibility(View.GONE);
            follow_list_line.setVisibility(View.GONE);
            follow_personEntityList.clear();

        } else {
            follow_layout.setVisibility(View.GONE);
            follow_line.setVisibility(View.INVISIBLE);
            follow_recycler_view.setVisibility(View.VISIBLE);
            follow_list_line.setVisibility(View.VISIBLE);

        }
        if (follow_personEntityList.size() == 0) {
            entity.setOrder_accompanying(null);

        } else {
            entity.setOrder_accompanying(follow_personEntityList);

        }
    }


    /**
     * Acts on the row that last opened the picker. It stores the chosen type and name, shows the
     * name with its hint-icon span, picks the hint text ("01" has its own), notifies the activity
     * and redoes the filters, because the length limit depends on the type. The movement method
     * lets the ClickableSpan in the name react to taps.
     */
    private void applyCardType(EditText editText, CLCardTypeEntity cardType) {
        currentTraveller.setId_type(cardType.getId_type());
        currentTraveller.setId_name(cardType.getId_name());
        idNameView.setText(buildIdNameSpan(cardType.getId_name(), cardType.getId_type()));
        idNameView.setMovementMethod(new ClickParentLinkMovementMethod());
        if (TextUtils.equals(cardType.getId_type(), "01")) {
            idNumEdit.setHint(ResourceStrings.str_id_card_verify_hint);
        } else {
            idNumEdit.setHint(ResourceStrings.str_other_card_verify_hint);
        }
        ((ChimelongOrderConfirmationActivity) context).updateTraveller(currentTraveller);
        applyIdFilters(editText);

    }


    /**
     * Refills the shared list with followCount blank entries, shows the list instead of the
     * collapsed layout, and points the entity back at the list, which may have been set to null.
     */
    private void resetFollowers(List followers, CLFollowAdapter adapter, RelativeLayout followLayout, View followLine,
                                RecyclerView followRecyclerView, HotelTravellerEntity entity, View it) {
        followers.clear();
        for (int i = 0; i < followCount; i++) {
            followers.add(new HotelFollowTravellerEntity());
        }
        adapter.notifyDataSetChanged();

        followLayout.setVisibility(View.GONE);
        followLine.setVisibility(View.VISIBLE);
        followRecyclerView.setVisibility(View.VISIBLE);

        entity.setOrder_accompanying(followers);
    }


    /**
     * Fills in "01" on the traveller when its type is null. Codes "01", "03" and "06" allow 18
     * characters; any other code allows 20, so "04" gives 20.
     */
    private void applyIdFilters(EditText editText) {
        if (currentTraveller.getId_type() == null) {
            currentTraveller.setId_type("01");
        }
        boolean foreign = !TextUtils.equals(currentTraveller.getId_type(), "01")
                && !TextUtils.equals(currentTraveller.getId_type(), "03") &&
                !TextUtils.equals(currentTraveller.getId_type(), "06");
        int maxLength = foreign ? 20 : 18;
        editText.setFilters(createIdFilters(maxLength));
    }

    /**
     * On confirm, the row's views are found by position in personViews and filled with setText.
     * The text watchers then update the entity, so nothing is written to it directly. Choosing the
     * logged-in user uses orderUser's name and member ID card and clears selectedSharePerson. A
     * shared person's ID card is base64-decoded before it is shown. If neither applies,
     * selectedSharePerson keeps its earlier value and the listener is still called.
     */
    private void showSharePersonDialog(final int position, String name, String idCard) {
        Dialog dialog;
        dialog = new CLSelectSharedPersonDialog((Activity) activityContext, orderUser, name, idCard, new CLSelectSharedPersonDialog.SelectCallback() {
            @Override
            public void onConfirm(boolean isLogin, CLShareVoEntity entity) {
                final TextView person_name = (EditText) ((LinearLayout)
                        personViews.get(position)).findViewById(ViewIds.person_name);
                final TextView person_id_edit = (EditText) ((LinearLayout)
                        personViews.get(position)).findViewById(ViewIds.person_id_edit);
                if (isLogin) {
                    person_name.setText(orderUser.getName());
                    person_id_edit.setText(orderUser.getMember().getId_card_no());
                    selectedSharePerson = null;

                } else if (entity != null) {
                    String name = entity.getName();
                    String idNo = entity.getIdCard();
                    person_name.setText(name);
                    person_id_edit.setText(StringUtils.base64Decode(idNo));
                    selectedSharePerson = entity;
                }
                if (changeListener != null) {
                    changeListener.onSharePersonSelected(sourceId, position, selectedSharePerson);
                }

            }
        });
        if (!dialog.isShowing()) {
            dialog.show();

        }
    }

    /**
     * One value for the whole adapter: the shared person chosen last in any row, or null after the
     * logged-in user is chosen.
     */
    private CLShareVoEntity selectedSharePerson = null; //标记的常用游客

    /**
     * The first call adds personKey; later calls find it and clear hasPendingPerson. With rows 0
     * and 1, row 0 adds the key and row 1 clears the flag.
     */
    private void recordPersonKey() {
        boolean containsPerson = shownPersonKeys.contains(personKey);
        if (!containsPerson) {
            shownPersonKeys.add(personKey);
        } else if (containsPerson && hasPendingPerson) {
            hasPendingPerson = false;

        }
    }

    /**
     * A cached URL for the tag opens the hint dialog at once. Otherwise the copywriting list is
     * requested with the tag as the field name. On code "0", the first img src in the first
     * entry's config value is cached and shown. On any other code, a URL saved in preferences
     * under the same tag is shown if it is not blank. An empty list or a config value with no img
     * shows nothing.
     */
    private void showCardTypeImage(final String id_type) {
        String tag = "CardType_image_" + id_type;

        List<String> field = new ArrayList<>();
        field.add(tag);
        if (imageUrlCache.get(tag) != null) {
            new IdCardNumHintDialog((Activity) context, (String) imageUrlCache.get(tag)).show();
            return;
        }
        ChimelongApp.dataApi.getOfficialCopyrightList(new ResponseCallback(activityContext) {
            @Override
            public void onResponse(ChimelongResponseEntity entity) {
                if ("0".equals(entity.code)) {
                    List<CopywritingEntity> copywritingEntityList = (List<CopywritingEntity>)
                            JsonUtils.fromJson(entity.data, new TypeToken<List<CopywritingEntity>>() {
                            }.getType());
                    if (copywritingEntityList != null && copywritingEntityList.size() > 0) {
                        List<String> list = extractImageUrls(copywritingEntityList.get(0).getConfigValue());
                        if (list.size() > 0) {
                            String url = list.get(0);
                            imageUrlCache.put(tag, url);
                            ChimelongApp.preferences.edit().putString(tag, url);
                            new IdCardNumHintDialog((Activity) HotelTravellerFormAdapter.this.context, url).show();

                        }
                    }
                } else {
                    String cachedUrl = ChimelongApp.preferences.getString(tag, "");
                    if (StringUtils.isNotBlank(cachedUrl)) {
                        new IdCardNumHintDialog((Activity) HotelTravellerFormAdapter.this.context, cachedUrl).show();

                    }
                }
            }
        }, field);

    }

    /**
     * Two spaces are added and hintIconLen is the full length, so only the last space becomes the
     * icon and the click target. A 4-character name gives length 6 and a span over index 5 to 6.
     * Codes "01" and "02" get no icon.
     */
    private SpannableString buildIdNameSpan(String id_name, final String id_type) {
        SpannableString spannableString = new SpannableString(id_name + "  ");
        final int hintIconLen = spannableString.length();
        if (!TextUtils.equals(id_type, "01") && !TextUtils.equals(id_type, "02")) {
            Drawable d = ResourcesCompat.getDrawable(context.getResources(), DrawableIds.cl_ic_content_hint, null);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            VerticalImageSpan verticalImageSpan = new VerticalImageSpan(d);
            spannableString.setSpan(verticalImageSpan, hintIconLen - 1, hintIconLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    showCardTypeImage(id_type);
                    trackIdTypeTipsClick();
                }

                @Override
                public void updateDrawState(TextPaint textPaint) {
                    super.updateDrawState(textPaint);
                    textPaint.setUnderlineText(false);
                }
            }, hintIconLen - 1, hintIconLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Searches CLCardTypeEntity.initData() in order and returns "" when no entry matches,
     * including for a null code.
     */
    private String getIdTypeName(String id_type) {
        String name = "";
        List<CLCardTypeEntity> list = CLCardTypeEntity.initData();
        for (CLCardTypeEntity entity : list) {
            if (entity.getId_type().equals(id_type)) {
                name = entity.getId_name();
                break;
            }
        }
        return name;
    }


    /**
     * The first pattern finds img tags in any letter case. The second, which is case-sensitive,
     * captures what follows src= up to a quote, ">" or whitespace, and skips an optional opening
     * quote. For example, <img src="a.png"> gives "a.png". Every src match in each tag is added,
     * so the list can be empty or hold several URLs.
     */
    public static List extractImageUrls(String content) {
        //定义html的<img>标签的正则表达式
        String strRegex = "<img.*src\\s*=\\s*(.*?)[^>]*?>";
        //定义src中的正则表达式
        String strSrcRegex = "src\\s*=\\s*\"?(.*?)(\"|>|\\s+)";
        //要匹配的字符串
        String matchStr = content;
        //要提取的字符串数组
        List<String> list = new ArrayList<String>();

        Pattern p_image = Pattern.compile(strRegex, Pattern.CASE_INSENSITIVE);
        Pattern p_src = Pattern.compile(strSrcRegex);
        Matcher m_image = p_image.matcher(matchStr);
        while (m_image.find()) {
            //得到<img />数据
            String img = m_image.group();
            //匹配<img>中的src数据
            Matcher m = p_src.matcher(img);
            while (m.find()) {
                list.add(m.group(1));
            }
        }
        return list;
    }

    /**
     * Each filter returns "" to drop the whole inserted chunk when it matches, or null to keep it.
     * So a pasted string with one listed ASCII or full-width punctuation mark is rejected as a
     * whole. The space filter drops only an insert that is exactly one space, so a pasted "12 34"
     * gets through.
     */
    private InputFilter[] createIdFilters(int maxLength) {
        //输入特殊字符规则判断的过滤器
        InputFilter regex_filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                Pattern p = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
                Matcher m = p.matcher(source.toString());
                if (m.find()) return "";
                return null;
            }
        };

        //输入字母规则判断的过滤器
        InputFilter alphabet_filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                Pattern p = Pattern.compile("[a-zA-Z]");
                Matcher m = p.matcher(source.toString());
                if (m.find()) return "";
                return null;
            }
        };

        //输入空格规则判断的过滤器
        InputFilter space_filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                String s = " ";
                if (source.equals(s)) return "";
                return null;
            }
        };
        // maxLength 0 means no length limit; applyIdFilters only ever passes 18 or 20.
        return maxLength == 0 ? new InputFilter[]{regex_filter, space_filter}
                : new InputFilter[]{regex_filter, space_filter, new InputFilter.LengthFilter(maxLength)};
    }


    /**
     * Only rows whose view_edit_space and add_person_btn are visible, as set by
     * updateSelectVisibility, are checked. Each row whose trimmed name and number both equal the
     * old values is rewritten, not just the first, and setText updates the entities through the
     * watchers. A null old value leaves every row as it is.
     */
    public void replaceMatchingPerson(final String oldName, final String oldIdNo, String newName, String newIdNo) {
        for (int i = 0; i < personViews.size(); i++) {
            View view_edit_space = ((LinearLayout) personViews.get(i)).findViewById(ViewIds.view_edit_space);
            TextView add_person_btn = (TextView) ((LinearLayout) personViews.get(i)).findViewById(ViewIds.add_person_btn);
            if (oldName != null && oldIdNo != null && view_edit_space != null && view_edit_space.getVisibility() == View.VISIBLE && add_person_btn.getVisibility() == View.VISIBLE) {
                EditText person_name = (EditText) ((LinearLayout) personViews.get(i)).findViewById(ViewIds.person_name);
                EditText person_id_edit = (EditText) ((LinearLayout) personViews.get(i)).findViewById(ViewIds.person_id_edit);
                boolean isSamePerson = oldName.contentEquals(person_name.getText().toString().trim()) && oldIdNo.contentEquals(person_id_edit.getText().toString().trim());
                if (isSamePerson) {
                    person_name.setText(newName);
                    person_id_edit.setText(newIdNo);
                }
            }
        }
    }

    /**
     * view_edit_space is shown only on rows whose name field is disabled, and row 0 then hides its
     * type arrow. add_person_btn is shown when showSelectBtn is true and the row has a disabled
     * name with a visible view_edit_space. Row 0 also shows the button whenever both isCreator and
     * showSelectBtn are true.
     */
    public void updateSelectVisibility(boolean showSelectBtn, boolean isCreator,
                                       boolean isPerfect, boolean isPartner,
                                       boolean isJoined) {
        for (int i = 0; i < personViews.size(); i++) {
            View view_edit_space = ((LinearLayout) personViews.get(i)).findViewById(ViewIds.view_edit_space);
            EditText personName = (EditText) ((LinearLayout) personViews.get(i)).findViewById(ViewIds.person_name);//姓名
            if (view_edit_space != null) {
                if (personName != null && !personName.isEnabled()) {
                    //姓名禁用时，选择按钮显示
                    if (i == 0) {
                        ImageView person_select_type = (ImageView) ((LinearLayout) personViews.get(i)).findViewById(ViewIds.person_select_type);

                        person_select_type.setVisibility(View.INVISIBLE);
                    }

                    view_edit_space.setVisibility(View.VISIBLE);

                } else {
                    view_edit_space.setVisibility(View.GONE);
                }
            }
            TextView add_person_btn = (TextView) ((LinearLayout) personViews.get(i)).findViewById(ViewIds.add_person_btn);
            if (add_person_btn != null) {
                boolean show = showSelectBtn && personName != null && !personName.isEnabled() && view_edit_space != null && view_edit_space.getVisibility() == View.VISIBLE;
                add_person_btn.setVisibility(show ? View.VISIBLE : View.GONE);
                if (i == 0) {
                    if (isCreator && showSelectBtn) {
                        add_person_btn.setVisibility(View.VISIBLE);
                    }

                }
            }

        }
    }


    /**
     * Returns the smallest position, not the one added first, or null when there are none; if 3
     * and then 1 fail, the result is 1.
     */
    public Integer getFirstErrorPosition() {
        if (errorPositions.isEmpty()) {
            return null;
        }
        Integer first = null;
        for (Integer num : (LinkedHashSet<Integer>) errorPositions) {
            if (first == null || first > num) {
                first = num;
            }
        }
        return first;
    }

    /**
     * 获取错误位置的top
     */
    public int getErrorPositionTop(Integer position) {
        return ((LinearLayout) personViews.get(position)).getTop() +
                ((RelativeLayout) ((LinearLayout) personViews.get(position)).findViewById(ViewIds.id_num_layout)).getTop();
    }


    /**
     * Returns the adapter's own list, so callers see rows added later.
     */
    public List getPersonViews() {
        return personViews;
    }


    /**
     * Read only while createView runs, so rows built before this call don't get the default ID
     * type.
     */
    public void setOrderConfirmation(ChimelongOrderConfirmationEntity entity) {
        this.orderConfirmation = entity;
    }

    @Override
    public List getItems() {
        return items;
    }


    /**
     * onSharePersonSelected gets sourceId, the row position, and the chosen person, or null after
     * the logged-in user is chosen. onEnabledChanged fires when a row's view_edit_space is tapped.
     */
    public interface PersonChangeListener {

        void onSharePersonSelected(String ruzhuId, int position, CLShareVoEntity shareVoEntity);

        void onEnabledChanged(boolean currentPersonEnable, ChimelongOrderConfirmationEntity orderConfirmationEntity);

    }

    /**
     * This is the constructor that fills every field. activityContext holds the same Context, and the
     * shared-person dialog and the copywriting request use it.
     */
    public HotelTravellerFormAdapter(Context context, List list, String sourceId,
                           int followType, int followCount,
                           int personType, boolean hasPendingPerson, ChimelongOrderConfirmationWapper.OrderConfirmationUser orderUser
            , String personKey, boolean canSelectIdType, PersonChangeListener changeListener) {
        super(context, list);
        this.sourceId = sourceId;
        this.activityContext = context;
        this.followType = followType;
        this.followCount = followCount;
        this.personType = personType;
        // hasPendingPerson and personKey are used only by recordPersonKey.
        this.hasPendingPerson = hasPendingPerson;
        this.orderUser = orderUser;
        this.personKey = personKey;
        this.canSelectIdType = canSelectIdType;
        this.changeListener = changeListener;
    }
}
