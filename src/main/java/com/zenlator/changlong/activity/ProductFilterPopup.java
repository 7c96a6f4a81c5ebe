/*
 * Builds and drives a filter popup for ChimelongProductGridActivity. The caller sets the
 * SelectEntity list and the tab type, then calls createPopup. createPopup builds one title and one
 * two-column grid per section and registers the adapters, grids and titles under the current tab
 * type. Grid taps toggle option flags in memory and recompute the reset and confirm buttons. Reset
 * restores per-tab defaults. Confirm dismisses the popup, writes selections to the database and
 * hands a key-to-codes map to activity.applyFilters. refreshTab later reloads each section from
 * the database and reapplies its visibility. The button methods reach the buttons through
 * popupWindow, so the popup must exist before they run.
 */
package com.zenlator.changlong.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenlator.changlong.appwidget.ChimelongGridView;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.KindsEntity;
import com.zenlator.changlong.entity.SelectEntity;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.ChimelongDataUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.lidroid.xutils.db.sqlite.Selector;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ViewIds;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;

import app.adapter.KindsGridAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProductFilterPopup {

    /**
     * The SelectEntity sections that buildLayout turns into title and grid pairs; it must be set
     * before createPopup.
     */
    private List entities;
    private ChimelongProductGridActivity activity;
    /**
     * Only 0 and 1 have behavior in reset, confirm and button updates. For any other value,
     * confirm only dismisses the popup.
     */
    private int tabType;
    private PopupWindow popupWindow;
    @SuppressWarnings("unchecked")
    private Map adaptersByType = new HashMap();
    @SuppressWarnings("unchecked")
    private Map gridsByType = new HashMap();
    @SuppressWarnings("unchecked")
    private Map titlesByType = new HashMap();
    private Button resetButton;
    private Button confirmButton;

    /**
     * 清除
     */
    private View.OnClickListener resetClickListener = new View.OnClickListener() {

        public void onClick(View v) {
            // Tab 0 passes empty arrays, which deselects every option. Tab 1 selects only the
            // options keyed tp_type or bed_code whose code is "0".
            if (ProductFilterPopup.this.tabType == 0) {
                applySelections(new String[0], new String[0]);
                updateButtonStates();
            } else if (ProductFilterPopup.this.tabType == 1) {
                applySelections(new String[] { "tp_type", "bed_code" }, new String[] { "0", "0" });
                updateButtonStates();
            }
        }
    };

    /**
     * 弹框消失的时候回调页面
     */
    @SuppressWarnings("deprecation")
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            activity.resetFilterColors();
        }
    };

    /**
     * 确定。功能主要是根据数据结果过滤数据
     */
    private View.OnClickListener confirmClickListener = new View.OnClickListener() {

        public void onClick(View v) {
            // Dismissing first fires dismissListener, so resetFilterColors runs before
            // applyFilters.
            popupWindow.dismiss();
            if (ProductFilterPopup.this.tabType == 0) {
                // Besides building the map, this writes every section and option of the tab to the
                // database.
                final Map _condition = collectSelectedCodes();
                Iterator it = _condition.keySet().iterator();
                // Reloads this tab's section rows from the database (state equals tabType) rather
                // than using the in-memory sections.
                List<SelectEntity> entities = DBUtilsHelper.findAll(Selector.from(SelectEntity.class).where("state", "=", ProductFilterPopup.this.tabType));
                // Hides every row that has a parent_key and resets its options to the code "0"
                // default before visibility is recomputed below.
                resetDefaultSelections(entities);
                // Any row whose parent_key equals a key with a selected option is shown again; for
                // example, a selection under key k shows every row with parent_key k.
                while (it.hasNext()) {
                    String key = (String) it.next();
                    for (int i = 0; i < entities.size(); i++) {
                        SelectEntity _Entity = entities.get(i);
                        if (key.equals(_Entity.getParent_key())) {
                            _Entity.setIsShow(1);
                        }
                    }
                }
                // Saves the isShow values set above, so a later refreshTab reads them back.
                for (int i = 0; i < entities.size(); i++) {
                    DBUtilsHelper.updateEntity(entities.get(i));
                }
                // Tab 0 reports filter kind 1 and tab 1 reports kind 2, each with the same shape
                // of map.
                ProductFilterPopup.this.activity.applyFilters(1, _condition);
            } else {
                if (1 == ProductFilterPopup.this.tabType) {
                    final Map _condition = collectSelectedCodes();
                    ProductFilterPopup.this.activity.applyFilters(2, _condition);
                }
            }
        }
    };

    /**
     * The content view is inflated with no parent. Its reset and confirm buttons are wired here
     * and also looked up again by the button state methods.
     */
    public PopupWindow createPopup() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View contentView = inflater.inflate(ResourceLayouts.chimelong_product_grid_dialog, null);
        LinearLayout popRoot = (LinearLayout) contentView.findViewById(ViewIds.pop_root);
        resetButton = (Button) contentView.findViewById(ViewIds.button_reset);
        confirmButton = (Button) contentView.findViewById(ViewIds.button_confrim);
        resetButton.setOnClickListener(resetClickListener);
        confirmButton.setOnClickListener(confirmClickListener);
        // buildLayout registers this tab's adapters, which updateButtonStates reads, so it must
        // run before the final call below.
        popRoot.addView(buildLayout());
        popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(ResourceStyles.AnimationFade);
        popupWindow.setBackgroundDrawable(new PaintDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(dismissListener);
        // Runs only after popupWindow is assigned, because the button lookups go through its
        // content view.
        updateButtonStates();
        return popupWindow;
    }

    @SuppressWarnings("unchecked")
    public void refreshTab(int type) {
        List adapters = (List) this.adaptersByType.get(Integer.valueOf(type));
        for (int i = 0; i < adapters.size(); i++) {
            KindsGridAdapter adapter = (KindsGridAdapter) adapters.get(i);
            SelectEntity selectEntity = ChimelongDataUtils.loadSelectEntityById(adapter.getSelectEntity().getId());
            adapter.setSelectEntity(selectEntity);
            // isShow 0 hides both the grid and the title at the same index; any other value shows
            // them.
            if (selectEntity.getIsShow() == 0) {
                ((ChimelongGridView) ((List) this.gridsByType.get(type)).get(i)).setVisibility(View.GONE);
                ((TextView) ((List) this.titlesByType.get(type)).get(i)).setVisibility(View.GONE);
            } else {
                ((ChimelongGridView) ((List) this.gridsByType.get(type)).get(i)).setVisibility(View.VISIBLE);
                ((TextView) ((List) this.titlesByType.get(type)).get(i)).setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        }
        // Recomputes the buttons for the current tabType, which may differ from type.
        updateButtonStates();
    }

    /*********************************************************************************************************************
     *                                             内部类
     *
     *********************************************************************************************************************
     */
    public class KindItemClickListener implements AdapterView.OnItemClickListener {

        private KindsGridAdapter adapter;

        public KindItemClickListener(KindsGridAdapter adapter) {
            this.adapter = adapter;
        }

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            SelectEntity selectEntity = this.adapter.getSelectEntity();
            KindsEntity clickedEntity = this.adapter.getItem(position);
            // Radio sections: tapping "0" selects it and clears the rest. Tapping another option
            // toggles it; selecting it clears "0", and deselecting the last selected option
            // reselects list index 0. Other non-default options keep their state.
            if (selectEntity.isRadio()) {
                if (clickedEntity.getCode().equals("0")) {
                    clickedEntity.setIs_selected(true);
                    clearNonDefaultSelections(selectEntity);
                } else {
                    boolean _is_selected = !clickedEntity.isIs_selected();
                    clickedEntity.setIs_selected(_is_selected);
                    // Evaluated after the toggle, so it reflects the new selection.
                    boolean hasSelected = hasSelectedOption(selectEntity);
                    if (_is_selected) {
                        updateSelectionsForMode(false);
                    } else {
                        if (!hasSelected) {
                            // Index 0 is taken as the default. For options ["0","A"] with only A
                            // selected, tapping A leaves nothing selected, so "0" is reselected.
                            KindsEntity defaultEntity = selectEntity.getList().get(0);
                            defaultEntity.setIs_selected(true);
                        }
                    }
                }
                this.adapter.notifyDataSetChanged();
                ProductFilterPopup.this.updateButtonStates();
            } else {
                // Non-radio sections: tapping "0" first clears all non-default options, tapping
                // any other option first clears "0", and then the tapped option flips. Tapping an
                // already selected "0" therefore leaves nothing selected.
                if (clickedEntity.getCode().equals("0")) {
                    updateSelectionsForMode(true);
                } else {
                    updateSelectionsForMode(false);
                }
                clickedEntity.setIs_selected(!clickedEntity.isIs_selected());
                this.adapter.notifyDataSetChanged();
                ProductFilterPopup.this.updateButtonStates();
            }
        }

        /**
         * mode为true时取消非默认项（code不为"0"）的选中，否则取消默认项的选中
         */
        private void updateSelectionsForMode(boolean mode) {
            List<KindsEntity> _KindsList = adapter.getSelectEntity().getList();
            for (int i = 0; i < _KindsList.size(); i++) {
                KindsEntity kinEntity = _KindsList.get(i);
                if (mode) {
                    if (!kinEntity.getCode().equals("0")) {
                        kinEntity.setIs_selected(false);
                    }
                } else {
                    if (kinEntity.getCode().equals("0")) {
                        kinEntity.setIs_selected(false);
                    }
                }
            }
        }

        /**
         * Returns true at the first selected option, and false for an empty list or when none is
         * selected.
         */
        private boolean hasSelectedOption(SelectEntity selectEntity) {
            boolean flag = false;
            List<KindsEntity> _KindsList = selectEntity.getList();
            for (int i = 0; i < _KindsList.size(); i++) {
                KindsEntity kindsEntity = _KindsList.get(i);
                if (kindsEntity.isIs_selected()) {
                    flag = kindsEntity.isIs_selected();
                    return flag;
                }
            }
            return flag;
        }

        /**
         * Leaves the code "0" option untouched, so the caller's selection of it survives.
         */
        private void clearNonDefaultSelections(SelectEntity selectEntity) {
            List<KindsEntity> _KindsList = selectEntity.getList();
            for (int i = 0; i < _KindsList.size(); i++) {
                KindsEntity kindsEntity = _KindsList.get(i);
                if (!kindsEntity.getCode().equals("0")) {
                    kindsEntity.setIs_selected(false);
                }
            }
        }
    }

    /*********************************************************************************************************************
     *                                             私有方法区域
     *
     *********************************************************************************************************************
     */

    /**
     * 构建布局
     *
     * @return
     */
    @SuppressWarnings("unchecked")
    private LinearLayout buildLayout() {
        // Each section adds its title above its grid, and both are hidden (GONE) when isShow is
        // 0.
        LinearLayout rootLayout = new LinearLayout(this.activity);
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setLayoutParams(rootParams);
        LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        gridParams.leftMargin = ScreenUtil.dpToPx(this.activity, 5.0F);
        gridParams.rightMargin = ScreenUtil.dpToPx(this.activity, 5.0F);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleParams.leftMargin = ScreenUtil.dpToPx(this.activity, 10.0F);
        titleParams.rightMargin = ScreenUtil.dpToPx(this.activity, 10.0F);
        titleParams.topMargin = ScreenUtil.dpToPx(this.activity, 10.0F);
        titleParams.bottomMargin = ScreenUtil.dpToPx(this.activity, 10.0F);
        List adapters = new ArrayList();
        List grids = new ArrayList();
        List titles = new ArrayList();
        for (int i = 0; i < this.entities.size(); i++) {
            SelectEntity selectEntity = (SelectEntity) this.entities.get(i);
            ChimelongGridView gridView = new ChimelongGridView(this.activity);
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            gridView.setLayoutParams(gridParams);
            gridView.setNumColumns(2);
            gridView.setHorizontalSpacing(ScreenUtil.dpToPx(this.activity, 10.0F));
            gridView.setVerticalSpacing(ScreenUtil.dpToPx(this.activity, 10.0F));
            KindsGridAdapter adapter = new KindsGridAdapter(this.activity, selectEntity);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new KindItemClickListener(adapter));
            adapters.add(adapter);
            grids.add(gridView);
            TextView titleView = new TextView(this.activity);
            titleView.setLayoutParams(titleParams);
            titleView.setText(selectEntity.getName());
            titleView.setTextColor(this.activity.getResources().getColor(ColorRes.lab_text_color));
            if (selectEntity.getIsShow() == 0) {
                gridView.setVisibility(View.GONE);
                titleView.setVisibility(View.GONE);
            }
            // Adding the title first places each title directly above its grid.
            rootLayout.addView(titleView);
            rootLayout.addView(gridView);
            titles.add(titleView);
        }
        // Stored under the current tabType, replacing any lists previously built for that type.
        this.adaptersByType.put(Integer.valueOf(this.tabType), adapters);
        this.gridsByType.put(Integer.valueOf(this.tabType), grids);
        this.titlesByType.put(Integer.valueOf(this.tabType), titles);
        return rootLayout;
    }

    /**
     * 是否有被勾选的选项
     *
     * @return
     */
    @SuppressWarnings("unchecked")
    private boolean hasAnySelected() {
        boolean flag = false;
        List<KindsGridAdapter> _KindsGridAdaptersList = (List<KindsGridAdapter>) this.adaptersByType.get(Integer.valueOf(this.tabType));
        for (int i = 0; i < _KindsGridAdaptersList.size(); i++) {
            KindsGridAdapter adapter = _KindsGridAdaptersList.get(i);
            List<KindsEntity> _KindsEntitiesList = adapter.getSelectEntity().getList();
            for (int j = 0; j < _KindsEntitiesList.size(); j++) {
                KindsEntity kindsEntity = _KindsEntitiesList.get(j);
                if (kindsEntity.isIs_selected()) {
                    flag = true;
                    return flag;
                }
            }
        }
        return flag;
    }

    /**
     * 取key匹配的最后一个筛选项的第一个选项
     */
    private KindsEntity findEntityByKey(List _SelectEntitiesList, String _ParentKey) {
        KindsEntity _KindsEntity = null;
        for (int i = 0; i < _SelectEntitiesList.size(); i++) {
            SelectEntity selectEntity = (SelectEntity) _SelectEntitiesList.get(i);
            if (selectEntity.getKey().equals(_ParentKey)) {
                _KindsEntity = selectEntity.getList().get(0);
            }
        }
        return _KindsEntity;
    }

    /**
     * 保存选择并收集选中项，每个key的选中项code拼接到该key自己的缓冲区
     */
    @SuppressWarnings("unchecked")
    private Map collectSelectedCodes() {
        Map codesByKey = new HashMap();
        // 先获取当前类型的是配配筛选到的信息
        List<KindsGridAdapter> adapters = (List<KindsGridAdapter>) this.adaptersByType.get(Integer.valueOf(this.tabType));
        // Each key gets its own buffer, so each map value holds only the codes selected under
        // that key. For example, selecting code 3 under key a and code 5 under key b maps a to
        // "3," and b to "5,".
        StringBuffer codes = new StringBuffer();
        for (int i = 0; i < adapters.size(); i++) {
            // 遍历每项筛选的适配器获
            KindsGridAdapter adapter = adapters.get(i);
            SelectEntity selectEntity = adapter.getSelectEntity();
            DBUtilsHelper.updateEntity(selectEntity);
            // 取每条适配器内data的数据
            List<KindsEntity> kindsList = selectEntity.getList();
            for (int j = 0; j < kindsList.size(); j++) {
                KindsEntity kindsEntity = kindsList.get(j);
                DBUtilsHelper.updateEntity(kindsEntity);
                if (kindsEntity.isIs_selected()) {
                    String key = kindsEntity.getKey();
                    codes = (StringBuffer) codesByKey.get(key);
                    if (codes == null) {
                        codes = new StringBuffer();
                    }
                    // Each value ends with a comma, and a selected "0" default is included like
                    // any other code.
                    codes.append(kindsEntity.getCode());
                    codes.append(",");
                    codesByKey.put(key, codes);
                }
            }
        }
        return codesByKey;
    }

    /**
     * 获得过滤项显示出来的内容
     * @return
     */
    private List getVisibleEntities() {
        ArrayList visibleEntities = new ArrayList();
        List adapters = (List) this.adaptersByType.get(this.tabType);
        for (int i = 0; i < adapters.size(); i++) {
            KindsGridAdapter kindsGridAdapter = (KindsGridAdapter) adapters.get(i);
            SelectEntity selectEntity = kindsGridAdapter.getSelectEntity();
            if (1 == selectEntity.getIsShow()) {
                visibleEntities.add(selectEntity);
            }
        }
        return visibleEntities;
    }

    /**
     * 恢复默认选择
     * @param entities
     */
    private void resetDefaultSelections(List entities) {
        // Only rows that have a parent_key are hidden. Their options with code "0" are selected,
        // the others are deselected, and all are saved straight to the database.
        for (int i = 0; i < entities.size(); i++) {
            SelectEntity _Enitity = (SelectEntity) entities.get(i);
            // Rows with an empty parent_key are skipped entirely and keep their visibility.
            if (StringUtils.isNotEmpty(_Enitity.getParent_key())) {
                _Enitity.setIsShow(0);
            } else {
                continue;
            }
            // Options are fetched from the database by the row's parent_key and written back
            // directly, without touching the adapters' in-memory objects.
            List<KindsEntity> _KindsEntitys = DBUtilsHelper.findAll(Selector.from(KindsEntity.class).where("parent_key", "=", _Enitity.getParent_key()));
            for (int j = 0; j < _KindsEntitys.size(); j++) {
                KindsEntity kindsEntity = _KindsEntitys.get(j);
                if (kindsEntity.getCode().equals("0")) {
                    kindsEntity.setIs_selected(true);
                    DBUtilsHelper.updateEntity(kindsEntity);
                } else {
                    kindsEntity.setIs_selected(false);
                    DBUtilsHelper.updateEntity(kindsEntity);
                }
            }
        }
    }

    /**
     * 更新按钮状态。 把清除和确定按钮状态更新一下
     */
    private void updateButtonStates() {
        // Tab 0 enables both buttons exactly when any option is selected. Tab 1 sets confirm the
        // same way and decides reset from the first options of the visible tc_type, tp_type and
        // bed_code sections.
        if (this.tabType == 0) {
            if (hasAnySelected()) {
                setButtonsEnabled(true);
            } else {
                setButtonsEnabled(false);
            }
        } else {
            if (1 == this.tabType) {
                if (hasAnySelected()) {
                    confirmButton = (Button) popupWindow.getContentView().findViewById(ViewIds.button_confrim);
                    confirmButton.setBackgroundResource(DrawableIds.chimelong_orange_button_selector);
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton = (Button) popupWindow.getContentView().findViewById(ViewIds.button_confrim);
                    confirmButton.setBackgroundResource(DrawableIds.code_wait_bg);
                    confirmButton.setEnabled(false);
                }
                List _ShowEntities = getVisibleEntities();
                // Each value is the first option of the last visible section with that key, or
                // null when that section is hidden or missing.
                KindsEntity tc_Type = findEntityByKey(_ShowEntities, "tc_type");
                KindsEntity tp_Type = findEntityByKey(_ShowEntities, "tp_type");
                KindsEntity bed_Code = findEntityByKey(_ShowEntities, "bed_code");
                // A selected first tc_type option enables reset, whatever tp_type and bed_code
                // hold.
                if (tc_Type != null && tc_Type.isIs_selected()) {
                    resetButton = (Button) popupWindow.getContentView().findViewById(ViewIds.button_reset);
                    resetButton.setBackgroundResource(DrawableIds.reset_orange_selector);
                    resetButton.setEnabled(true);
                } else {
                    // With both sections visible, reset is disabled only when both first options
                    // are selected. For example, if tp_type's default is selected and bed_code's
                    // is not, reset stays enabled.
                    if (tp_Type != null && bed_Code != null) {
                        if (tp_Type.isIs_selected() && bed_Code.isIs_selected()) {
                            resetButton = (Button) popupWindow.getContentView().findViewById(ViewIds.button_reset);
                            resetButton.setBackgroundResource(DrawableIds.code_wait_bg);
                            resetButton.setEnabled(false);
                        } else {
                            resetButton = (Button) popupWindow.getContentView().findViewById(ViewIds.button_reset);
                            resetButton.setBackgroundResource(DrawableIds.reset_orange_selector);
                            resetButton.setEnabled(true);
                        }
                    } else {
                        // When neither tp_type nor bed_code is visible, none of these branches
                        // runs and reset keeps its previous state.
                        if (tp_Type == null && bed_Code != null) {
                            if (bed_Code.isIs_selected()) {
                                resetButton = (Button) popupWindow.getContentView().findViewById(ViewIds.button_reset);
                                resetButton.setBackgroundResource(DrawableIds.code_wait_bg);
                                resetButton.setEnabled(false);
                            } else {
                                resetButton = (Button) popupWindow.getContentView().findViewById(ViewIds.button_reset);
                                resetButton.setBackgroundResource(DrawableIds.reset_orange_selector);
                                resetButton.setEnabled(true);
                            }
                        } else if (tp_Type != null && bed_Code == null) {
                            if (tp_Type.isIs_selected()) {
                                resetButton = (Button) popupWindow.getContentView().findViewById(ViewIds.button_reset);
                                resetButton.setBackgroundResource(DrawableIds.code_wait_bg);
                                resetButton.setEnabled(false);
                            } else {
                                resetButton = (Button) popupWindow.getContentView().findViewById(ViewIds.button_reset);
                                resetButton.setBackgroundResource(DrawableIds.reset_orange_selector);
                                resetButton.setEnabled(true);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 应选择，遍历
     * @param entities
     * @param condition
     */
    private void applySelections(String[] entities, String[] condition) {
        List adapters = (List) this.adaptersByType.get(Integer.valueOf(this.tabType));
        for (int i = 0; i < adapters.size(); i++) {
            // 遍历每项筛选的适配器
            KindsGridAdapter kindsGridAdapter = (KindsGridAdapter) adapters.get(i);
            // 获取相应的数据体
            List<KindsEntity> _Entities = kindsGridAdapter.getSelectEntity().getList();
            for (int j = 0; j < _Entities.size(); j++) {
                KindsEntity _KindsEntity = _Entities.get(j);
                _KindsEntity.setIs_selected(false);
                for (int k = 0; k < entities.length; k++) {
                    String key = entities[k];
                    String code = condition[k];
                    if ((_KindsEntity.getKey().equals(key)) && (_KindsEntity.getCode().equals(code))) {
                        _KindsEntity.setIs_selected(true);
                    }
                }
            }
            // Invalidates rather than just notifying, so each grid rebuilds its item views.
            kindsGridAdapter.notifyDataSetInvalidated();
        }
    }

    /**
     * 设置清除和确定的按钮
     * @param enable
     */
    private void setButtonsEnabled(boolean enable) {
        View contentView;
        if (enable) {
            contentView = popupWindow.getContentView();
            resetButton = (Button) contentView.findViewById(ViewIds.button_reset);
            confirmButton = (Button) contentView.findViewById(ViewIds.button_confrim);
            resetButton.setBackgroundResource(DrawableIds.reset_orange_selector);
            confirmButton.setBackgroundResource(DrawableIds.chimelong_orange_button_selector);
            resetButton.setEnabled(true);
            confirmButton.setEnabled(true);
        } else {
            contentView = popupWindow.getContentView();
            resetButton = (Button) contentView.findViewById(ViewIds.button_reset);
            confirmButton = (Button) contentView.findViewById(ViewIds.button_confrim);
            resetButton.setBackgroundResource(DrawableIds.code_wait_bg);
            confirmButton.setBackgroundResource(DrawableIds.code_wait_bg);
            resetButton.setEnabled(false);
            confirmButton.setEnabled(false);
        }
    }

    /*********************************************************************************************************************
     *                                             getter/setter
     *
     *********************************************************************************************************************
     */
    public void setPopupWindow(PopupWindow popupWindow) {
        // Replaces the popup whose content view the button methods search, so its content must
        // contain both button ids.
        this.popupWindow = popupWindow;
    }

    public void setEntities(List entities) {
        this.entities = entities;
    }

    public ProductFilterPopup(ChimelongProductGridActivity activity) {
        this.activity = activity;
    }

    /**
     * Must be set before createPopup, since buildLayout registers its lists under this value and
     * the click handlers branch on it.
     */
    public void setTabType(int tabType) {
        this.tabType = tabType;
    }
}
