/*
 * A bottom dialog that lists tag groups, each drawn as a TagFlowLayout of selectable tags. On OK
 * it writes the on-screen selections back into each CLTagEntity's is_select flag and then notifies
 * a FilterChangeListener. The list adapter keeps tagLayouts as a registry of the flow layout
 * currently bound to each group name. Tag clicks and the OK handler find entities and selections
 * through that registry, and dismiss clears it. While the dialog is open, selections live in the
 * flow layouts and reach the entities only when OK is pressed. Closing by the close icon or by
 * touching outside leaves the flags unchanged.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlator.changlong.entity.CLTagEntity;
import com.zenlator.changlong.entity.CLTagWarpper;
import com.zenlator.changlong.utils.TrackUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import app.adapter.HotelTagFlowAdapter;
import app.listener.FilterChangeListener;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HotelTagSelectDialog extends Dialog implements View.OnClickListener {

    private ImageView closeIcon;

    private Context context;

    private ListView listView;

    private LayoutInflater inflater;

    private TagWarpperAdapter tagAdapter;

    private FilterChangeListener selectListener;

    private Button okButton;

    /**
     * addAll copies the list but not its entities, so OK's is_select changes are visible to the
     * caller. A null argument leaves the list empty and the dialog shows no groups.
     */
    private List<CLTagWarpper> tags = new ArrayList<>();

    /**
     * Holds one flow layout per group name. When a group is bound again, getView removes the older
     * entry before adding the new one.
     */
    private List<TagFlowLayout> tagLayouts = new ArrayList<>();

    public HotelTagSelectDialog(Context context, int theme, List<CLTagWarpper> tagWarppers) {
        super(context, theme);
        this.context = context;

        if (tagWarppers != null) {
            this.tags.addAll(tagWarppers);
        }
    }

    private void initViews() {
        closeIcon = findViewById(ViewIds.close);
        listView = findViewById(ViewIds.main_select_list);

        okButton = findViewById(ViewIds.ok_btn);

        tagAdapter = new TagWarpperAdapter(tags);
        listView.setAdapter(tagAdapter);
    }

    /**
     * Reads the tapped tag's checked state, finds its entity by group name and position, and
     * passes the entity's click text to TrackUtils. When the tag is reported unchecked and the
     * entity has no_cancel 1, the position is put back into the layout's selection, so such a tag
     * stays selected after a tap.
     */
    private TagFlowLayout.OnTagClickListener tagClickListener = new TagFlowLayout.OnTagClickListener() {
        @Override
        public boolean onTagClick(View libView, int pos, FlowLayout parent) {
            boolean is_select = ((TagView) libView).isChecked();

            TagFlowLayout tagFlowLayout = (TagFlowLayout) parent;
            // The group name comes from the tag that getView sets on each flow layout.
            String typeName = (String) parent.getTag();

            CLTagEntity entity = findTagEntity(pos, typeName);
            TrackUtils.showToastMessage(entity.getClick());

            if (!is_select) {
                if (entity.getNo_cancel() == 1) {
                    Set<Integer> selectedSet = tagFlowLayout.getSelectedList();
                    selectedSet.add(pos);
                    tagFlowLayout.getAdapter().setSelectedList(selectedSet);
                }
            }
            return true;
        }
    };

    /**
     * Linear scan of tagLayouts by group name. Returns null when no registered layout carries that
     * name.
     */
    private CLTagEntity findTagEntity(int pos, String typeName) {
        CLTagEntity entity = null;
        for (TagFlowLayout flowLayout : tagLayouts) {
            String flowName = (String) flowLayout.getTag();
            if (flowName.equals(typeName)) {
                entity = ((HotelTagFlowAdapter) flowLayout.getAdapter()).getItem(pos);
                break;
            }
        }
        return entity;
    }

    private void setListeners() {
        closeIcon.setOnClickListener(this);
        okButton.setOnClickListener(this);
        // Clearing the registry on dismiss means that when the dialog is shown again, getView
        // finds no recorded layouts and rebuilds selections from the entities' is_select flags.
        setOnDismissListener(dialog -> clearTagLayouts(dialog));
    }

    /**
     * Close only dismisses and writes nothing back. OK copies each layout's selected positions
     * into its entities' flags before dismissing.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == ViewIds.close) {
            dismiss();
        } else if (viewId == ViewIds.ok_btn) {
            for (TagFlowLayout flowLayout : tagLayouts) {
                Set<Integer> selectedSet = flowLayout.getSelectedList();

                List<CLTagEntity> mItems = ((HotelTagFlowAdapter) flowLayout.getAdapter()).getItems();

                // For each selected position, all items are walked: the selected index gets 1. The
                // clearing rule checks each entity's own type, not the group name on the layout.
                // For example, in a "套餐包含" group of five with {0,2} selected, indexes 0 and 2 end
                // at 1 and indexes 1, 3 and 4 at 0.
                for (int pos : selectedSet) {
                    for (int i = 0; i < mItems.size(); i++) {
                        if (pos == i) {
                            mItems.get(i).setIs_select(1);
                        } else {
                            // Outside the "套餐包含" group, only the selected positions stay flagged.
                            // Inside it, every unselected item is cleared.
                            if (!mItems.get(i).getType().equals("套餐包含")) {
                                mItems.get(i).setIs_select(0);
                            } else {
                                if (!selectedSet.contains(i)) {
                                    mItems.get(i).setIs_select(0);
                                }
                            }
                        }
                    }
                }

                // With nothing selected, the loop above never runs, so this loop clears every flag
                // in the group.
                if (selectedSet.size() == 0) {
                    for (int i = 0; i < mItems.size(); i++) {
                        mItems.get(i).setIs_select(0);
                    }
                }
            }
            // The write-back is finished before dismiss clears tagLayouts. The listener runs after
            // dismissal and sees the updated entities.
            dismiss();
            selectListener.onFilterChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.hotel_tag_dialog_select);
        initViews();
        setListeners();
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The context passed to the constructor must be an Activity, because of this cast. The
        // window is made as wide as the display and pinned to the bottom.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = window.getAttributes();  // 获取对话框当前的参数值
        p.y = 0;
        p.width = d.getWidth(); // 宽度设置为屏幕的1.0
        window.setAttributes(p);
        // getView reads inflater, so it must be assigned before the list lays out its rows.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setCanceledOnTouchOutside(true);
    }

    private void clearTagLayouts(DialogInterface dialog) {
        tagLayouts.clear();
    }

    class TagWarpperAdapter extends BaseAdapter {
        private List items;

        public TagWarpperAdapter(List items) {
            this.items = items;
        }

        /**
         * Returns the positions whose entity has is_select 1. For example, flags [0,1,1] give
         * {1,2}.
         */
        private HashSet getSelectedPositions(List<CLTagEntity> items) {
            HashSet selectedSet = new HashSet();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getIs_select() == 1) {
                    selectedSet.add(i);
                }
            }
            return selectedSet;
        }

        /**
         * Matches by the group name stored as each layout's tag; returns null when none matches.
         */
        private TagFlowLayout findTagLayout(String typeName) {
            for (TagFlowLayout flowLayout : tagLayouts) {
                if (typeName.equals(flowLayout.getTag())) return flowLayout;
            }
            return null;
        }

        public class TagViewHolder {
            private TagFlowLayout tagFlowLayout;
            public TextView typeNameView;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new holder is built on each call and replaced by the stored one when the view is
            // reused.
            TagViewHolder tagViewHolder = new TagViewHolder();

            CLTagWarpper tagWarpper = (CLTagWarpper) items.get(i);
            // A recycled row is reused only if its flow layout carries the same group name.
            // Otherwise a fresh row is inflated, and the "套餐包含" group gets a max select count of
            // 0.
            if (view == null || !tagWarpper.getType_name().equals(((TagViewHolder) view.getTag()).tagFlowLayout.getTag())) {
                view = inflater.inflate(ResourceLayouts.item_hotel_tag, null, false);
                tagViewHolder.tagFlowLayout = view.findViewById(ViewIds.id_tagflowlayout);
                tagViewHolder.typeNameView = view.findViewById(ViewIds.type_name);
                if (tagWarpper.getType_name().equals("套餐包含")) {
                    tagViewHolder.tagFlowLayout.setMaxSelectCount(0);
                }

                tagViewHolder.tagFlowLayout.setTag(tagWarpper.getType_name());
                view.setTag(tagViewHolder);
            } else {
                tagViewHolder = (TagViewHolder) view.getTag();
            }

            // A fresh adapter is built on every bind; it starts from the selection of the layout
            // last recorded for the group, or from the entities' is_select flags.
            TagAdapter tagAdapter = new HotelTagFlowAdapter(tagWarpper.getTags(), context);

            HashSet<Integer> tempSelector = getSelectedPositions(tagWarpper.getTags());
            TagFlowLayout recordedLayout = findTagLayout(tagWarpper.getType_name());
            // A recorded layout's selection, which holds edits made while the dialog is open,
            // overrides the entity flags. That entry is removed so the layout bound now, which may
            // be the same object, takes its place.
            if (recordedLayout != null) {
                tempSelector = new HashSet<>(recordedLayout.getSelectedList());
                tagLayouts.remove(recordedLayout);
            }

            tagAdapter.setSelectedList(tempSelector);
            tagViewHolder.tagFlowLayout.setAdapter(tagAdapter);
            tagViewHolder.tagFlowLayout.setOnTagClickListener(tagClickListener);

            tagViewHolder.typeNameView.setText(tagWarpper.getType_name());

            // The layout last bound to a group name replaces its earlier record.
            tagLayouts.add(tagViewHolder.tagFlowLayout);

            return view;
        }


        @Override
        public int getCount() {
            return this.items.size();
        }


        @Override
        public CLTagWarpper getItem(int i) {
            return (CLTagWarpper) items.get(i);
        }


        @Override
        public long getItemId(int i) {
            return 0;
        }
    }

    public void setOnSelectListener(FilterChangeListener listener) {
        this.selectListener = listener;
    }
}
