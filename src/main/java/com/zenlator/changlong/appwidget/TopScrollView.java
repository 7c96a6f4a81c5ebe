/*
 * Shows a horizontally scrolling strip of tabs, with an optional dropdown grid that lists the same
 * choices. The host must call setData before setAdaper, because setAdaper builds the tabs from the
 * stored entries and creates the popup that the dropdown icon later opens. Picking a tab or a grid
 * cell updates selectedPos, gives the adapter the new index, rebuilds every tab view, scrolls the
 * chosen tab into view and reports the position to the OnTabSelectListener. selectedPos and the
 * tab tags are indexes into the entries list, so they still count entries that are left out of the
 * strip.
 */
package com.zenlator.changlong.appwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenlator.changlong.entity.TopScrollEntity;
import com.zenlator.changlong.utils.ScreenUtil;

import app.adapter.TopScrollTabAdapter;
import app.res.ColorRes;
import app.res.CustomViewStyleables;
import app.res.DrawableIds;
import app.res.ViewIds;
import app.res.ResourceLayouts;

import java.util.List;

public class TopScrollView extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {
    private LinearLayout tabContainer;
    /**
     * Index into entries, not into tabContainer's children; populateTabs compares it with each
     * entry's list index.
     */
    private int selectedPos;
    private HorizontalScrollView scrollView;
    private int textSelectedColor;
    private int textDefaultColor;
    /**
     * Zero, the attribute default, means the tab text keeps the size given by its item layout.
     */
    private float topTextSize;
    private int itemLineColor;
    private ImageView showPopIcon;
    private LinearLayout openCloseLayout;
    private PopupWindow popupWindow;
    private GridView gridView;
    private TopScrollTabAdapter adapter;
    private View rightLine;
    private Context context;
    private View popupContentView;
    private OnTabSelectListener tabSelectListener; // 标签点击回调
    private boolean showPopMenu;
    private int itemLineMarginTop;
    private View rootView ;
    /**
     * Raw list set by setData and cast back to TopScrollEntity item by item; populateTabs reads
     * it, so setData has to come before setAdaper.
     */
    private List entries;
    public void setData(List<TopScrollEntity> entries) {
        this.entries = entries;
    }

    public TopScrollView(Context context) {
        this(context, null);
    }

    public TopScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Inflating with this view as parent attaches the menu layout directly under this
        // LinearLayout, so later lookups on rootView search this view's own children.
        rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(ResourceLayouts.top_scrollview_menu_layout, this);
        scrollView = rootView.findViewById(ViewIds.horizontal_scroll_view);
        openCloseLayout = rootView.findViewById(ViewIds.open_or_close);
        // Attributes are read before initMenuViews because showPopMenu decides whether the
        // dropdown icon and its divider line are shown.
        readAttributes(attrs);
        initMenuViews();
    }


    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, CustomViewStyleables.TopScrollView);
        textDefaultColor = typedArray.getColor(CustomViewStyleables.TopScrollView_textDefaultColor, getResources().getColor(ColorRes.text_color)); // 默认颜色
        textSelectedColor = typedArray.getColor(CustomViewStyleables.TopScrollView_textSelectedColor, getResources().getColor(ColorRes.violet_5f308e)); // 默认选中颜色
        // The dropdown icon is shown unless the layout sets this attribute to false.
        showPopMenu = typedArray.getBoolean(CustomViewStyleables.TopScrollView_isShowPopUpMeun, true);
        topTextSize = typedArray.getFloat(CustomViewStyleables.TopScrollView_topTextSize, 0);
        itemLineColor = typedArray.getColor(CustomViewStyleables.TopScrollView_itemLineColor, getResources().getColor(ColorRes.violet_5f308e));
        itemLineMarginTop = (int) typedArray.getDimension(CustomViewStyleables.TopScrollView_itemLinemarginTop, 0f);
        typedArray.recycle();
    }


    private void initPopupWindow() {
        // Runs at the end of every populateTabs, so each rebuild creates a new PopupWindow bound
        // to the current adapter; onClick needs one to exist, which happens only after setAdaper.
        popupContentView = View.inflate(context, ResourceLayouts.top_scroll_pop_layout, null);
        gridView = popupContentView.findViewById(ViewIds.grid_view);
        View translucentView = popupContentView.findViewById(ViewIds.translucent_view); // 半透明区域，点击关闭弹窗
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        popupWindow = new PopupWindow(popupContentView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // A background drawable together with focusability lets outside touches and the back key
        // dismiss the popup, which then calls onDismiss to restore the icon.
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        popupWindow.setFocusable(true); // 设置popuWindow可获取焦点
        popupWindow.setOnDismissListener(this); // 消失
        translucentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    private void initMenuViews() {
        tabContainer = rootView.findViewById(ViewIds.ll_root);
        rightLine = rootView.findViewById(ViewIds.right_line);
        showPopIcon = rootView.findViewById(ViewIds.show_pop);
        showPopIcon.setOnClickListener(this);
        if (showPopMenu) {
            showPopIcon.setVisibility(View.VISIBLE);
            rightLine.setVisibility(View.VISIBLE);
        } else {
            showPopIcon.setVisibility(View.GONE);
            rightLine.setVisibility(View.GONE);
        }
    }


    /**
     * 设置默认选项卡
     *
     * @param index 默认选中项
     */
    public void setSelectPos(int index) {
        // Only index 0 triggers a scroll; any other value is applied at the next populateTabs,
        // with no scroll.
        selectedPos = index;
        if (index == 0) {
            scrollToStart();
        }
    }

    private void scrollToStart() {
        scrollView.smoothScrollTo(0, 0); // 平滑滚动到起始位置
    }


    private void populateTabs() {
        // Every tab view is discarded and inflated again, so selection styling is applied from
        // scratch instead of by updating the previous tab.
        tabContainer.removeAllViews();
        for (int i = 0; i < entries.size(); i++) {
            TopScrollEntity entry = (TopScrollEntity) entries.get(i);
            // Entries with this id get no tab but still use up their index, so later tabs keep
            // their list positions as tags; for example, entries A, -10001, C give two tabs tagged
            // 0 and 2.
            if (!"-10001".equals(entry.getId())) {
                View itemView1 = View.inflate(context, ResourceLayouts.top_scroll_view_item, null);
                TextView itemTextView = itemView1.findViewById(ViewIds.item_name);
                View lineiteView = itemView1.findViewById(ViewIds.item_line);
                itemTextView.setText(entry.getTitle());
                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, ScreenUtil.dpToPx(context, itemMargin), 0);
                itemView1.setLayoutParams(layoutParams);
                itemView1.setTag(i); // 设置pos
                lineiteView.setBackgroundColor(itemLineColor);
                lineiteView.setBackgroundResource(DrawableIds.shape_radius_4_theme_color_bg);
                Log.e("高度",itemLineMarginTop+"");
                // The selected tab shows its underline and fake-bold text. Other tabs set the line
                // to INVISIBLE rather than GONE, so the line keeps its space and every item has
                // the same height.
                if (selectedPos == i) { // 选中
                    Log.e("选中",textSelectedColor+"");
                    lineiteView.setVisibility(View.VISIBLE);
                    itemTextView.setTextColor(getResources().getColor(ColorRes.text_def_color));
                    TextPaint paint = itemTextView.getPaint();
                    paint.setFakeBoldText(true);

                } else {      // 未被选中
                    lineiteView.setVisibility(View.INVISIBLE);
                    itemTextView.setTextColor(getResources().getColor(ColorRes.text_gray_color));
                    TextPaint paint = itemTextView.getPaint();
                    paint.setFakeBoldText(false);
                    Log.e("未选中",textDefaultColor+"");
                }
                if (topTextSize != 0) {
                    itemTextView.setTextSize(topTextSize);
                }
                // A new listener is made for each tab; the position comes from the view's tag, not
                // from the listener.
                itemView1.setOnClickListener(new TabClickListener());
                tabContainer.addView(itemView1);
            }
        }
        initPopupWindow();
    }

    // 点击tab回调
    class TabClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // The tag holds the entries index that populateTabs set, stored as a boxed Integer.
            int pos = (int) v.getTag();
            selectedPos = pos;
            // The adapter's index is updated first so the grid matches. The scroll is then
            // registered on the clicked view, the strip is rebuilt, and the listener is called
            // last with the entries index.
            adapter.setSelectedIndex(selectedPos);
            scrollToView(v);
            populateTabs();
            if (null != tabSelectListener) {
                tabSelectListener.onTabSelected(pos);
            }
        }

    }

    // 布局完成后滚动，使目标标签靠近左侧显示
    private void scrollToView(final View targetView) {

        // The tabs are rebuilt right after this call, so the position is read in the next global
        // layout pass rather than now.
        ViewTreeObserver vto = targetView.getViewTreeObserver(); // 等待视图布局完成
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() { // 为 ViewTreeObserver 添加 OnGlobalLayoutListener
            @Override
            public void onGlobalLayout() {
                // Leaves 42dp of room to the left of the tab. If 42dp converts to 126 px, a tab at
                // x 300 scrolls to 174, while a tab at x 100 gives -26, which is clamped to 0, the
                // start of the strip.
                int targetX = (int) (targetView.getX() - ScreenUtil.dpToPx(context, 42));
                if (targetX < 0) {
                    targetX = 0;
                }
                scrollView.smoothScrollTo(targetX, 0);
                vto.removeOnGlobalLayoutListener(this); //防止重复回调
            }
        });
    }

    /**
     * 标签点击回调
     */
    public interface OnTabSelectListener {
        void onTabSelected(int position);
    }

    /**
     * Holds a single listener; a later call replaces the earlier one, and null turns the callbacks
     * off.
     */
    public void setOnItemClickLitenter(OnTabSelectListener listener) {
        tabSelectListener = listener;
    }


    @Override
    public void onClick(View v) {
        // Switches the arrow icon while the popup is open; onDismiss switches it back.
        showPopIcon.setImageResource(DrawableIds.city_open);
        // On API level 24 the popup is placed at an explicit screen position, x 0 and y at this
        // view's top on screen plus its height, which is just under the strip. Other API levels
        // anchor it below this view with showAsDropDown.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            int[] position = new int[2];
            this.getLocationOnScreen(position);
            int y = position[1];
            popupWindow.showAtLocation(this, Gravity.NO_GRAVITY, 0, y + this.getHeight());
        } else {
            popupWindow.showAsDropDown(this);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popupWindow.dismiss();
        this.selectedPos = position;
        // A grid cell with this id closes the popup and returns without rebuilding the tabs,
        // scrolling or calling the listener.
        if ("-10001".equals(adapter.getItem(position).getId())) {
            return;
        }
        adapter.setSelectedIndex(position);
        populateTabs();
        if (null != tabSelectListener) {
            tabSelectListener.onTabSelected(selectedPos);
        }
        // The tab is looked up by its list-index tag, since skipped entries shift child indexes.
        scrollToView(tabContainer.findViewWithTag(selectedPos)); // 滚动到选中的标签
    }

    public TopScrollTabAdapter getAdapter() {
        return adapter;
    }

    /**
     * Passes the selected text color to the adapter, then builds the tabs and the popup; setData
     * must already have been called.
     */
    public void setAdaper(TopScrollTabAdapter Adapter) {
        this.adapter = Adapter;
        this.adapter.setSelectedColor(textSelectedColor);

        // Three or fewer valid items hide the dropdown toggle area; nothing here shows it again if
        // a later adapter has more items.
        if (adapter.countValidItems() <= 3) {
            openCloseLayout.setVisibility(View.GONE);
        }
        populateTabs();
    }

    public int getSelectPos() {
        return selectedPos;
    }

    /**
     * Runs on every way of dismissing the popup: an outside touch, a tap on the translucent area
     * or a pick in the grid.
     */
    @Override
    public void onDismiss() {
        showPopIcon.setImageResource(DrawableIds.city_close);
    }


    public void setTextDefaultColor(int textDefaultColor) {
        this.textDefaultColor = textDefaultColor;
    }

    public void setTextSelectedColor(int textSelectedColor) {
        this.textSelectedColor = textSelectedColor;
    }


    /**
     * Stored for the next populateTabs; tabs already built are not redrawn.
     */
    public void setItemLineColor(int itemLineColor) {
        this.itemLineColor = itemLineColor;
    }

    /**
     * Right margin of every tab, in dp, converted to pixels in populateTabs.
     */
    private final int itemMargin = 15;
}
