/*
 * Drives an expandable question list in which each question is a group and its answer is the
 * single child under it. Group rows show the question and an icon that follows the expanded state;
 * child rows show the answer text, read from the same group entity. Both row kinds reuse
 * convertView when one is given, but look up their child views on every bind. setQuestions swaps
 * the list without notifying, so callers must call notifyDataSetChanged afterwards.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlator.changlong.entity.QuestionEntity;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class QuestionAdapter extends BaseExpandableListAdapter {
    private Activity activity;
    private List<QuestionEntity> questions;

    public QuestionAdapter(Activity activity, List<QuestionEntity> questions) {
        this.questions = questions;
        this.activity = activity;
    }

    @Override
    public int getGroupCount() {
        return questions.size();
    }

    /**
     * Every question has exactly one child row, its answer, whatever the answer contains.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public QuestionEntity getGroup(int groupPosition) {
        return questions.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return questions.get(groupPosition).getAnswer();
    }

    /**
     * Ids are plain positions, and hasStableIds returns false, so the list view does not treat
     * them as identities across data changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (null == convertView) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(ResourceLayouts.service_parent_item, null);
        }
        TextView parentItem = (TextView) convertView.findViewById(ViewIds.service_parent_text);
        ImageView showChild = (ImageView) convertView.findViewById(ViewIds.show_child);
        QuestionEntity entity = questions.get(groupPosition);
        parentItem.setText(entity.getQuestion());
        // Expanded groups show the fold icon and collapsed ones the expand icon. The icon is set
        // on every bind because a recycled row carries the state of the group it last showed.
        if (isExpanded) {
            showChild.setBackgroundDrawable(activity.getResources().getDrawable(DrawableIds.cl_fold_icon));
        } else {
            showChild.setBackgroundDrawable(activity.getResources().getDrawable(DrawableIds.cl_expand_icon));
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (null == convertView) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(ResourceLayouts.service_child_item, null);
        }
        QuestionEntity entity = questions.get(groupPosition);
        TextView text = (TextView) convertView.findViewById(ViewIds.service_child_text);
        text.setText(entity.getAnswer());
        return convertView;
    }

    /**
     * Answer rows never take a selection or a child click.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    public void setQuestions(List<QuestionEntity> questions) {
        this.questions = questions;
    }
}
