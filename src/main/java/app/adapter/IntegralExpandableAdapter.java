/*
 * Backs an expandable list of points transactions. Each group is a points entity with a total
 * score, and its children are the entries of that entity's item list. getGroupView, getChildView
 * and getChildrenCount each parse the total score string on their own, and a value that fails to
 * parse counts as 0. A group whose total is 0 or less reports no children. Its header shows the
 * value in grey and hides the arrow, and at exactly 0 it also hides the value. A positive total
 * shows "+N" in purple, with an arrow whose selected state follows expansion. Recycled views are
 * reused, but child views are looked up again on every bind.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ColorRes;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import com.zenlator.changlong.entity.ChimelongIntegralEntity;
import com.zenlator.changlong.entity.IntegralDetailEntity;
import com.zenlator.changlong.utils.StringUtils;

import java.util.List;

public class IntegralExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Raw list of group entities; every accessor casts its element to the points entity.
     */
    private List groups;
    private Activity activity;

    public IntegralExpandableAdapter(Activity activity, List groups) {
        super();
        this.groups = groups;
        this.activity = activity;
    }

    @Override
    public ChimelongIntegralEntity getChild(int groupPosition, int childPosition) {
        return (ChimelongIntegralEntity) this.groups.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is the child's position within its group; hasStableIds reports these ids as
        // not stable.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // The group entity supplies the total that decides how this child row is styled.
        ChimelongIntegralEntity integralEntity = (ChimelongIntegralEntity) this.groups
                .get(groupPosition);
        // 计算出积分
        int integralScore = 0;
        try {
            // A null or non-numeric total, such as "12.5", is caught here and leaves the score at
            // 0.
            integralScore = Integer.parseInt(integralEntity.getIntegralSumScore());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent; a passed-in convertView is reused as is.
            convertView = inflater.inflate(ResourceLayouts.item_integral_child_layout, null);
        }
        LinearLayout rootLayout = (LinearLayout) convertView.findViewById(ViewIds.root_layout);
        LinearLayout contentLayout = (LinearLayout) convertView.findViewById(ViewIds.content_layout);
        View lineView = convertView.findViewById(ViewIds.view_divider);
        // Both branches set the background, content visibility and divider, so a reused row
        // switches state fully. For a positive group the divider is hidden under the last child
        // only.
        if (integralScore <= 0) {
            rootLayout.setBackgroundResource(ColorRes.transparent);
            contentLayout.setVisibility(View.GONE);
            lineView.setVisibility(View.VISIBLE);
        } else {
            rootLayout.setBackgroundResource(ColorRes.color_F8F8F8);
            contentLayout.setVisibility(View.VISIBLE);
            lineView.setVisibility(isLastChild ? View.GONE : View.VISIBLE);
        }
        // 名称
        TextView displayName = (TextView) convertView.findViewById(ViewIds.display_name);
        // 活动类型
        TextView activityType = (TextView) convertView.findViewById(ViewIds.activity_type);
        // 获取时间
        TextView date = (TextView) convertView.findViewById(ViewIds.date);
        // 获取的积分
        TextView integralPrice = (TextView) convertView.findViewById(ViewIds.integral_price);
        // The detail comes from the group's item list at this child's index; the list must hold at
        // least childPosition + 1 entries.
        IntegralDetailEntity integralDetailEntity = ((ChimelongIntegralEntity) this.groups
                .get(groupPosition)).getItemList().get(childPosition);
        // The title prefers the event description, falls back to the display name, and is hidden
        // when both are blank.
        if (StringUtils.isNotBlank(integralDetailEntity.getEventDescription())) {
            displayName.setVisibility(View.VISIBLE);
            displayName.setText(integralDetailEntity.getEventDescription());
        } else if (StringUtils.isNotBlank(integralDetailEntity.getDisplayName())) {
            displayName.setVisibility(View.VISIBLE);
            displayName.setText(integralDetailEntity.getDisplayName());
        } else {
            displayName.setVisibility(View.GONE);
        }
        // Each value passes through StringUtils.blankToEmpty before it is appended after its
        // label.
        activityType.setText("活动类型：" + StringUtils.blankToEmpty(integralDetailEntity.getActivityType()));
        date.setText("获取时间：" + StringUtils.blankToEmpty(integralDetailEntity.getIntegralDate()));
        integralPrice.setText("获取积分：" + StringUtils.blankToEmpty(integralDetailEntity.getIntegralScore()));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int integralScore = 0;
        try {
            integralScore = Integer
                    .parseInt(((ChimelongIntegralEntity) this.groups
                            .get(groupPosition)).getIntegralSumScore());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A total of 0 or less, including an unparsable one, gives the group no children, so it
        // cannot expand to show entries.
        if(integralScore <= 0){
            return 0;
        }
        // A null item list also counts as zero children.
        if (((ChimelongIntegralEntity) this.groups.get(groupPosition)).getItemList() != null)
            return ((ChimelongIntegralEntity) this.groups.get(groupPosition))
                    .getItemList().size();
        return 0;
    }

    @Override
    public ChimelongIntegralEntity getGroup(int groupPosition) {
        return (ChimelongIntegralEntity) this.groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The group id is its position; this is consistent with hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(ResourceLayouts.item_integral_parent_layout, null);
        }
        TextView title = (TextView) convertView.findViewById(ViewIds.title);
        TextView orderNumber = (TextView) convertView
                .findViewById(ViewIds.order_number);
        TextView integralDate = (TextView) convertView.findViewById(ViewIds.integral_date);
        TextView integralVal = (TextView) convertView.findViewById(ViewIds.integral_val);
        ImageView integralArrow = (ImageView) convertView.findViewById(ViewIds.integral_arrow);
        ChimelongIntegralEntity integralEntity = (ChimelongIntegralEntity) this.groups
                .get(groupPosition);
        title.setText(integralEntity.getTransType());
        int integralScore = 0;
        try {
            integralScore = Integer.parseInt(integralEntity.getIntegralSumScore());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String intStr = "";
        // 计算出积分
        if (integralScore > 0) {
            // 积分为正，颜色为紫色
            integralVal
                    .setTextColor(activity.getResources().getColor(ColorRes.color_7809FF));
            // For example, a total of 30 becomes "+30" and -20 becomes "-20" through
            // String.valueOf; a total of 0 is hidden on the next step.
            intStr = "+" + integralScore;
            integralArrow.setVisibility(View.VISIBLE);
        } else {
            // 积分为负或零，颜色为灰色
            integralVal
                    .setTextColor(activity.getResources().getColor(ColorRes.color_767676));
            intStr = String.valueOf(integralScore);
            integralArrow.setVisibility(View.INVISIBLE);
        }
        // Runs after both branches so that a zero total hides the value and any other total shows
        // it again on a recycled header.
        integralVal.setVisibility(integralScore == 0 ? View.GONE : View.VISIBLE);
        integralVal.setText(intStr);
        // The order code is preferred, and the order number is used when the code is blank.
        orderNumber
                .setText("交易单号："
                        + (StringUtils.isBlank(integralEntity.getOrderCode()) ?
                        StringUtils.blankToEmpty(integralEntity.getOrderNumber())
                        : StringUtils.blankToEmpty(integralEntity.getOrderCode())));
        // The date is concatenated directly, so a null date shows as the text "null".
        integralDate.setText("交易日期：" + integralEntity.getDate());
        // 控制三角箭头方向
        integralArrow.setSelected(isExpanded);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows cannot be selected, so taps on them select nothing.
        return false;
    }

}
