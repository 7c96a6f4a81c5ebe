/*
 * A FrameLayout that holds a menu button pinned to the lower right and a GridLayout panel above
 * it, both built in code from PopWindowsMenu attributes. The button toggles the shared open flag
 * through setOpen, which also switches the panel's visibility and the button image. setMenuData
 * and setSelectPosition store state and then rebuild every title view from scratch. A title tap
 * closes the panel, marks that entry selected, rebuilds the titles and then calls the listener. A
 * touch down that reaches this layout while the panel is open closes it.
 */
package com.zenlator.changlong.appwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongCompanyMenuEntity;

import app.res.CustomViewStyleables;

import java.util.ArrayList;
import java.util.List;

/**
 * Floating menu button in the lower right corner (openImage; closeImage while open). A tap opens
 * a panel above it with the menu titles in numColumns columns, the current one highlighted; a tap
 * on a title closes the panel and reports that menu entry.
 */
public class PopWindowsMenu extends FrameLayout {

    public interface OnItemMenuClickListener {
        void onItemMenuClick(ChimelongCompanyMenuEntity entity);
    }

    private final ImageView menuButton;
    private final GridLayout panel;
    private final List<ChimelongCompanyMenuEntity> menus = new ArrayList<>();
    private int openImage;
    private int closeImage;
    private int textColor;
    private float textSize;
    private int itemHeight;
    private int selectPosition = -1;
    private boolean open;
    private OnItemMenuClickListener onItemMenuClickListener;

    public PopWindowsMenu(Context context) {
        this(context, null);
    }

    public PopWindowsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, CustomViewStyleables.PopWindowsMenu, 0, 0);
        openImage = a.getResourceId(CustomViewStyleables.PopWindowsMenu_openImage, 0);
        // closeImage defaults to openImage, so without it the button keeps one image in both
        // states.
        closeImage = a.getResourceId(CustomViewStyleables.PopWindowsMenu_closeImage, openImage);
        float alpha = a.getFloat(CustomViewStyleables.PopWindowsMenu_menuAlpha, 1f);
        int background = a.getColor(CustomViewStyleables.PopWindowsMenu_menuBackgroundColor, Color.WHITE);
        // Size defaults are dp values scaled by screen density: 48dp at density 3 is 144 px.
        int buttonSize = a.getDimensionPixelSize(CustomViewStyleables.PopWindowsMenu_menuButtonSize, (int) (48 * density));
        int marginRight = a.getDimensionPixelSize(CustomViewStyleables.PopWindowsMenu_menuButtonMarginRight, (int) (16 * density));
        int marginBottom = a.getDimensionPixelSize(CustomViewStyleables.PopWindowsMenu_menuButtonMarginBottom, (int) (16 * density));
        int popMargin = a.getDimensionPixelSize(CustomViewStyleables.PopWindowsMenu_menuPopMargin, (int) (8 * density));
        itemHeight = a.getDimensionPixelSize(CustomViewStyleables.PopWindowsMenu_menuItemHeight, (int) (40 * density));
        int columns = a.getInt(CustomViewStyleables.PopWindowsMenu_numColumns, 3);
        textColor = a.getColor(CustomViewStyleables.PopWindowsMenu_textColor, Color.DKGRAY);
        textSize = a.getDimension(CustomViewStyleables.PopWindowsMenu_textSize, 14 * getResources().getDisplayMetrics().scaledDensity);
        a.recycle();

        panel = new GridLayout(context);
        // At least one column, which also keeps the i / columns division in buildItems valid.
        panel.setColumnCount(Math.max(columns, 1));
        panel.setBackgroundColor(background);
        panel.setAlpha(alpha);
        // Starts hidden, matching open being false.
        panel.setVisibility(GONE);
        LayoutParams panelParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        // The bottom margin clears the button, its bottom margin and one more popMargin, so with
        // the defaults the panel sits 72dp above the bottom edge, just over the button.
        panelParams.setMargins(popMargin, popMargin, popMargin, marginBottom + buttonSize + popMargin);
        addView(panel, panelParams);

        menuButton = new ImageView(context);
        menuButton.setImageResource(openImage);
        LayoutParams buttonParams = new LayoutParams(buttonSize, buttonSize, Gravity.BOTTOM | Gravity.END);
        buttonParams.setMargins(0, 0, marginRight, marginBottom);
        addView(menuButton, buttonParams);
        // The lambda reads open at tap time, so each tap flips the current state.
        menuButton.setOnClickListener(v -> setOpen(!open));
    }

    public void setOnItemMenuClickListener(OnItemMenuClickListener listener) {
        this.onItemMenuClickListener = listener;
    }

    public void setMenuData(List<ChimelongCompanyMenuEntity> data) {
        // The entries are copied into this view's own list, so adding to or removing from the
        // caller's list changes nothing until setMenuData is called again.
        menus.clear();
        if (data != null) {
            menus.addAll(data);
        }
        buildItems();
    }

    public void setSelectPosition(int position) {
        // No range check is made: a position outside the list, including the initial -1,
        // highlights nothing.
        this.selectPosition = position;
        buildItems();
    }

    private void setOpen(boolean open) {
        this.open = open;
        panel.setVisibility(open ? VISIBLE : GONE);
        menuButton.setImageResource(open ? closeImage : openImage);
    }

    private void buildItems() {
        // Rebuilding discards the old title views along with the positions their click lambdas
        // captured.
        panel.removeAllViews();
        int columns = panel.getColumnCount();
        for (int i = 0; i < menus.size(); i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(menus.get(i).getTitle());
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            item.setTextColor(textColor);
            item.setSelected(i == selectPosition);
            if (i == selectPosition) {
                item.setTypeface(item.getTypeface(), android.graphics.Typeface.BOLD);
            }
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(i / columns), GridLayout.spec(i % columns, 1f));
            params.width = 0;
            params.height = itemHeight;
            item.setOnClickListener(v -> onMenuClicked(position));
            panel.addView(item, params);
        }
    }

    private void onMenuClicked(int position) {
        // The panel is closed and the titles rebuilt before the callback, so the listener sees the
        // new selection already shown.
        setOpen(false);
        selectPosition = position;
        buildItems();
        if (onItemMenuClickListener != null) {
            onItemMenuClickListener.onItemMenuClick(menus.get(position));
        }
    }

    /** Closes the panel when the page is touched outside it. */
    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        // Returning true while open consumes the down event. When closed, it returns false and
        // leaves the touch unhandled, so other views can take it.
        if (open && event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
            setOpen(false);
            return true;
        }
        return false;
    }
}
