/*
 * Builds the rows of a reschedule list and forwards taps to a PostponeListener. Tapping the first
 * date field calls onDateClick, the session field calls onMaxiClick and the check area calls
 * onSelectClick. Hotels show check-in and check-out fields. Other types show one date field, plus
 * a session picker when a show time code is present. The mode field switches between an editable
 * list and a read-only list that shows the front values and disables input. Binding also writes
 * the selected flag back to the entity.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenlator.changlong.entity.ChimelongPostponeEntity;
import com.zenlator.changlong.utils.StringUtils;

import app.listener.PostponeListener;
import app.res.DrawableIds;
import app.res.DrawableIds2;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

/**
 * 改期Adapter
 */
public class PostponeAdapter extends BaseAdapter {

    /**
     * Called directly from every click handler below, so it has to be set through setListener
     * before rows are tapped.
     */
    private PostponeListener listener;
    private LayoutInflater inflater;
    private Context context;
    public List postpones;

    /**
     * 列表模式（edit/readOnly）
     */
    private int mode = 0;// 0 = edit; 1 = read only

    public PostponeAdapter(Context context, List postpones) {
        this.context = context;
        this.postpones = postpones;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return postpones.size();
    }

    @Override
    public ChimelongPostponeEntity getItem(int position) {
        return (ChimelongPostponeEntity) postpones.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        final ChimelongPostponeEntity entity = (ChimelongPostponeEntity) postpones.get(position);

        // A fresh row is inflated on each call and convertView is not reused. No listener,
        // visibility or text from an earlier entity can carry over.
        convertView = inflater.inflate(ResourceLayouts.item_postpone_list_layout, null, false);
        final ConstraintLayout checkLayout = (ConstraintLayout) convertView.findViewById(ViewIds.check_layout);
        final ImageView checkImg = (ImageView) convertView.findViewById(ViewIds.check_img);
        final TextView serialNoTitleText = (TextView) convertView.findViewById(ViewIds.serial_no_text_title);
        final TextView serialNoText = (TextView) convertView.findViewById(ViewIds.serial_no_text);
        final TextView dateTitleText = (TextView) convertView.findViewById(ViewIds.date_title_text_title);
        final TextView dateText = (TextView) convertView.findViewById(ViewIds.date_title_text);
        final TextView showTimeNameText = (TextView) convertView.findViewById(ViewIds.show_time_name_text);
        final TextView showTimeNameTitleText = (TextView) convertView.findViewById(ViewIds.show_time_name_text_title);
        final TextView productNameText = (TextView) convertView.findViewById(ViewIds.product_name_text);
        final TextView postponeLab1 = (TextView) convertView.findViewById(ViewIds.postpone_lab_1);
        final TextView postponeText1 = (TextView) convertView.findViewById(ViewIds.postpone_text_1);
        final TextView postponeLab2 = (TextView) convertView.findViewById(ViewIds.postpone_lab_2);
        final TextView postponeText2 = (TextView) convertView.findViewById(ViewIds.postpone_text_2);
        final TextView errorMsgText = (TextView) convertView.findViewById(ViewIds.error_msg_text);
        final TextView productNumText = (TextView) convertView.findViewById(ViewIds.product_num_text);
        final LinearLayout postponeLayout = (LinearLayout) convertView.findViewById(ViewIds.postpone_layout);

        String show_time_code = entity.getShow_time_code();
        String product_type = entity.getProduct_type();

        // The hotel match ignores case, so "HOTEL" and "Hotel" both take this branch. Every other
        // type, restaurants included, goes to the else branch.
        if ("hotel".equalsIgnoreCase(product_type)) {
            postponeLab1.setText("入住时间：");
            postponeLab2.setText("离店时间：");

            // 设置可选标题为业务指定
            postponeLab2.setVisibility(View.VISIBLE);

            // 设置可选标题文本框
            Drawable cl_drawable = context.getResources().getDrawable(DrawableIds.cl_calendar_icon_black);
            // Compound drawables only draw with bounds set. This sizes the icon to its minimum
            // width and height.
            cl_drawable.setBounds(0, 0, cl_drawable.getMinimumWidth(), cl_drawable.getMinimumHeight());
            postponeText2.setCompoundDrawables(null, null, cl_drawable, null);

            // The end field shows "-" until an end date has been chosen.
            if (StringUtils.isNotBlank(entity.getSelelct_end_date())) {
                postponeText2.setText(entity.getSelelct_end_date());
            } else {
                postponeText2.setText("-");
            }

            // In read-only mode with a front check-in date, the front dates replace the chosen
            // ones. The entity is also marked selected, which the check image below then reflects.
            if (mode == 1 && StringUtils.isNotBlank(entity.getFront_in_date())) {
                postponeText1.setText(entity.getFront_in_date());
                postponeText2.setText(entity.getFront_end_date());
                entity.setSelect(true);
            }
        } else {

            // Lowercasing first makes the match case-insensitive. Any type containing
            // "restaurants" gets the dining label, and all others get the visit label.
            if (product_type.toLowerCase().contains("restaurants")) {
                postponeLab1.setText("用餐时间：");
            } else {
                postponeLab1.setText("游玩时间：");
            }

            // The session picker appears only when the entity has a show time code. Without one,
            // the whole second-field layout is hidden.
            if (StringUtils.isNotBlank(show_time_code)) {

                if (StringUtils.isNotBlank(entity.getShow_time_name())) {
                    showTimeNameText.setVisibility(View.VISIBLE);
                    showTimeNameTitleText.setVisibility(View.VISIBLE);
                    showTimeNameText.setText(entity.getShow_time_name());
                } else {
                    showTimeNameText.setVisibility(View.GONE);
                    showTimeNameTitleText.setVisibility(View.GONE);
                }

                // 设置可选标题为业务指定
                postponeLab2.setText("选择场次：");
                postponeText2.setHint("请选择马戏场次");

                // 设置可选标题文本框
                Drawable down_drawable = context.getResources().getDrawable(DrawableIds2.ic_arrow_down_gray);
                down_drawable.setBounds(0, 0, down_drawable.getMinimumWidth(), down_drawable.getMinimumHeight());
                postponeText2.setCompoundDrawables(null, null, down_drawable, null);

                // Only a chosen session title replaces the hint. Otherwise the hint stays visible.
                if (StringUtils.isNotBlank(entity.getSelect_changci_title())) {
                    postponeText2.setText(entity.getSelect_changci_title());
                }

                postponeLayout.setVisibility(View.VISIBLE);

                // Tapping the second field calls onMaxiClick. Hotel rows never get this
                // listener.
                postponeText2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onMaxiClick(entity);
                    }
                });

            } else {
                postponeLayout.setVisibility(View.GONE);
            }

            // Read-only rows show the front date and the front session name. Either one being
            // present marks the entity selected.
            if (mode == 1) {
                if (StringUtils.isNotBlank(entity.getFront_in_date())) {
                    postponeText1.setText(entity.getFront_in_date());
                    entity.setSelect(true);
                }

                if (StringUtils.isNotBlank(entity.getFront_show_time_name())) {
                    postponeText2.setText(entity.getFront_show_time_name());
                    entity.setSelect(true);
                }


            }
        }

        // 设置勾选状态
        if (entity.isSelect()) {
            checkImg.setBackgroundResource(DrawableIds2.icon_cart_item_image_select);
        } else {
            checkImg.setBackgroundResource(DrawableIds2.icon_cart_item_image_normal);
        }

        serialNoTitleText.setText(entity.getSerial_no_title());
        serialNoText.setText(entity.getSerial_no());

        // 使用日期
        String date = entity.getIn_date();
        // The out date is appended as a range only in edit mode. With in date A and out date B,
        // the text reads A~B, while read-only mode shows A alone.
        if (mode != 1 && StringUtils.isNotBlank(entity.getOut_date())) {
            date = date + "~" + entity.getOut_date();
        }
        dateTitleText.setText("使用日期：");
        dateText.setText(date);

        // 产品名称
        productNameText.setText(entity.getProduct_name());

        // 改期时间
        if (StringUtils.isNotBlank(entity.getSelect_start_date())) {
            // Runs after the type and mode branches, so a chosen start date overrides any front
            // date written into this field earlier.
            postponeText1.setText(entity.getSelect_start_date());
        } else {
            postponeText1.setHint("请选择改期时间");
        }

        // Tapping the first date field calls onDateClick for this entity. Tapping the
        // check area calls onSelectClick.
        postponeText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDateClick(entity);
            }
        });

        // 勾选
        checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelectClick(entity);
            }
        });

        // 产品数量
        productNumText.setText("x" + entity.getNumber());

        // Enabled states are set in both directions so that rows bound after a setMode change
        // match the new mode.
        if (mode == 1) {
            convertView.setEnabled(false);
            postponeText1.setEnabled(false);
            postponeText2.setEnabled(false);
            checkLayout.setEnabled(false);
        } else {
            convertView.setEnabled(true);
            postponeText1.setEnabled(true);
            postponeText2.setEnabled(true);
            checkLayout.setEnabled(true);
        }

        // An error message overrides the mode. The check image hides, the entity is forced
        // unselected, and the check area and first date field are disabled even in edit mode.
        if (StringUtils.isNotBlank(entity.getError_msg())) {
            errorMsgText.setText(entity.getError_msg());
            errorMsgText.setVisibility(View.VISIBLE);
            checkImg.setVisibility(View.INVISIBLE);
            entity.setSelect(false);

            checkLayout.setEnabled(false);
            postponeText1.setEnabled(false);
        } else {
            errorMsgText.setVisibility(View.GONE);
            checkImg.setVisibility(View.VISIBLE);
            // Without an error, only edit mode enables the check area, matching the mode rule
            // applied above.
            checkLayout.setEnabled(mode != 1);
        }

        return convertView;
    }

    public void setListener(PostponeListener listener) {
        this.listener = listener;
    }

    /**
     * Takes effect only for rows bound afterwards. Nothing here redraws rows that are already
     * shown.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
}
