/*
 * Binds each filter option group of a map page into a list row that shows either a tag cloud or a
 * range slider, chosen by the group's show type. User input is written straight back into the
 * group entity: tag taps flip each child's selected flag, and slider drags store the new minimum
 * and maximum. Rows are recycled through a holder kept as the row's tag, so getView resets
 * visibility, selection and slider labels on each bind.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlator.changlong.appwidget.RangeSeekBar;
import com.zenlator.changlong.entity.ChimelongMapOptionsChildEntity;
import com.zenlator.changlong.entity.ChimelongMapOptionsDatasEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图页选择性adapter
 */
public class MapOptionsAdapter extends BaseAdapter {

    private Context context;
    /**
     * Raw list whose elements are cast to ChimelongMapOptionsDatasEntity in getView and getItem,
     * so it must hold only those; a null list gives a count of zero.
     */
    public List options;

    public MapOptionsAdapter(Context context,List options) {
        this.context = context;
        this.options = options;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterViewHolder holder;
        ChimelongMapOptionsDatasEntity optionsDatasEntity = (ChimelongMapOptionsDatasEntity) options.get(position);
        // Views are inflated and looked up only for a fresh row; a recycled row reuses the holder
        // stored as its tag.
        if(convertView == null) {
            holder = new FilterViewHolder();
            convertView = View.inflate(context, ResourceLayouts.item_filter_marker_child, null);
            holder.title = (TextView) convertView.findViewById(ViewIds.option_title);
            holder.tagLayout = convertView.findViewById(ViewIds.tag_flowlayout_options);
            holder.seekBar = convertView.findViewById(ViewIds.seek_bar);
            holder.sliderTitleLayout = convertView.findViewById(ViewIds.ll_slider_title);
            convertView.setTag(holder);
        } else {
            holder = (FilterViewHolder)convertView.getTag();
        }
        holder.title.setText(optionsDatasEntity.getOption_title());
        // Show type 1 selects the tag cloud, and any other value shows the slider and its title
        // row. Both branches set all three views, so a recycled row never keeps the other mode
        // visible.
        if (optionsDatasEntity.getShow_type() == 1) {
            holder.seekBar.setVisibility(View.GONE);
            holder.tagLayout.setVisibility(View.VISIBLE);
            holder.sliderTitleLayout.setVisibility(View.GONE);
        } else {
            holder.seekBar.setVisibility(View.VISIBLE);
            holder.tagLayout.setVisibility(View.GONE);
            holder.sliderTitleLayout.setVisibility(View.VISIBLE);
        }

        final List selectPosList = new ArrayList();
        if (optionsDatasEntity.getShow_type() == 1) {
            // A new TagAdapter is set on each bind, built over the same child list that the click
            // handler below edits.
            holder.tagLayout.setAdapter(new TagAdapter(optionsDatasEntity.getOptions()) {

                public View createTagView(FlowLayout parent, int position, ChimelongMapOptionsChildEntity childEntity) {
                    View view = View.inflate(context, ResourceLayouts.item_tag_option, null);
                    TextView tv = view.findViewById(ViewIds.tv_tag);
                    tv.setText(childEntity.getOption_name());
                    return view;
                }

                @Override
                public View getView(FlowLayout parent, int position, Object o) {
                    return createTagView(parent, position, (ChimelongMapOptionsChildEntity) o);
                }
            });
            // Collects the indices of children flagged 1 so they start out selected; for example,
            // flags 0, 1, 1 give positions 1 and 2.
            if (optionsDatasEntity.getOptions() != null) {
                for (int i = 0; i < optionsDatasEntity.getOptions().size(); i++) {
                    if (optionsDatasEntity.getOptions().get(i).getIs_selected() == 1) {
                        selectPosList.add(i);
                    }
                }
            }

            if (selectPosList.size()>0) {
                int[] selectPosArr = new int[selectPosList.size()];
                for (int k=0; k<selectPosArr.length; k++) {
                    selectPosArr[k] = (int)selectPosList.get(k);
                }
                holder.tagLayout.getAdapter().setSelectedList(selectPosArr);
            }
            // Option type 1 limits the cloud to one selected tag; other types pass -1, which the
            // flow layout takes as no limit.
            if (optionsDatasEntity.getOption_type() == 1) {
                holder.tagLayout.setMaxSelectCount(1);
            } else {
                holder.tagLayout.setMaxSelectCount(-1);
            }
            holder.tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Keeps the entity's flags in step with the tap. In single mode, tapping a
                    // selected child clears its flag; tapping any other child clears every flag
                    // and then sets the tapped one. In multi mode, the tapped flag is toggled
                    // between 0 and 1.
                    if (optionsDatasEntity.getOption_type() == 1) {
                        if (optionsDatasEntity.getOptions().get(position).getIs_selected() == 1) {
                            optionsDatasEntity.getOptions().get(position).setIs_selected(0);
                        } else {
                            for (int i = 0; i < optionsDatasEntity.getOptions().size(); i++) {
                                optionsDatasEntity.getOptions().get(i).setIs_selected(0);
                            }
                            optionsDatasEntity.getOptions().get(position).setIs_selected(1);
                        }
                    } else {
                        if (optionsDatasEntity.getOptions().get(position).getIs_selected() == 0) {
                            optionsDatasEntity.getOptions().get(position).setIs_selected(1);
                        } else {
                            optionsDatasEntity.getOptions().get(position).setIs_selected(0);
                        }
                    }

                    return true;
                }
            });
        } else {

            // A minimum of 1 or less is raised to 1 before the slider is set, so a stored 0
            // becomes 1 and is written back to the entity.
            if (optionsDatasEntity.getMinVal() <= 1) {
                optionsDatasEntity.setMinVal(1);
            }
            Log.e("min,max","min,max="+optionsDatasEntity.getMinVal()+"+,"+optionsDatasEntity.getMaxVal());
            holder.seekBar.setValue((float) optionsDatasEntity.getMinVal(), (float) optionsDatasEntity.getMaxVal());
            holder.seekBar.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
                @Override
                public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                    // Only user drags are saved, so the setValue call above does not write back.
                    // Floats are cut to int, so 3.8 is stored as 3.
                    if (isFromUser) {
                        optionsDatasEntity.setMinVal((int) min);
                        optionsDatasEntity.setMaxVal((int) max);
                    }
                }
            });

            // Old labels are cleared first because the row may be recycled. One label is added for
            // each step up to getMax_val, numbered from 1 with the unit name appended, so a value
            // of 3 gives 1, 2 and 3, each followed by the unit. Weight 1 spreads the labels evenly
            // across the row.
            holder.sliderTitleLayout.removeAllViews();
            for (int i = 0; i < optionsDatasEntity.getMax_val(); i++) {
                View item = View.inflate(context, ResourceLayouts.item_excite_degree_title, null);
                TextView tvTag = item.findViewById(ViewIds.tv_tag);
                tvTag.setText(String.valueOf(i + 1) + optionsDatasEntity.getUnit_name());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                item.setLayoutParams(layoutParams);
                holder.sliderTitleLayout.addView(item);
            }
        }

        return convertView;
    }

    @Override
    public ChimelongMapOptionsDatasEntity getItem(int position) {
        return (ChimelongMapOptionsDatasEntity) options.get(position);
    }

    @Override
    public int getCount() {
        return options == null ? 0 : options.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class FilterViewHolder {
        public TextView title;

        public TagFlowLayout tagLayout;

        public RangeSeekBar seekBar;

        public LinearLayout sliderTitleLayout;
    }
}
