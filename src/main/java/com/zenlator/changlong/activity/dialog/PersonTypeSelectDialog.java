/*
 * Shows a dialog listing ChimelongAnimalAudioWapper items by title, marks the item whose title
 * matches the current selection, and closes on a pick or on the close icon. The selection is kept
 * only as a title string shared by the item click handler and the adapter, so every row with that
 * title is marked. A pick updates that title, redraws, passes the item to the registered listener
 * and dismisses.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongAnimalAudioWapper;
import com.zenlator.changlong.utils.StringUtils;

import app.listener.AnimalAudioListener;
import app.res.DrawableIds;
import app.res.ViewIds;
import app.res.ResourceLayouts;

import java.util.List;

public class PersonTypeSelectDialog extends Dialog implements View.OnClickListener{

    private Context context;
    private LayoutInflater inflater;
    private String title;
    private TextView titleText;
    private List items;
    private ImageView closeButton;
    private ListView listView;
    private PersonTypeAdapter adapter;
    /**
     * Starts as "01", but the only constructor overwrites it with the value it is given.
     */
    private String selectedTitle = "01";
    private AnimalAudioListener selectListener;

    public PersonTypeSelectDialog(Context context, int theme, String selectTitle, String title, List items) {
        super(context, theme);
        this.context = context;
        this.selectedTitle = selectTitle;
        this.title = title;
        this.items = items;
    }

    private void initViews() {
        closeButton = (ImageView) findViewById(ViewIds.close);
        listView = (ListView) findViewById(ViewIds.main_select_list);
        adapter = new PersonTypeAdapter(this.items);
        listView.setAdapter(adapter);
        titleText = (TextView) findViewById(ViewIds.title);
        // A blank title leaves whatever text the layout defines.
        if(StringUtils.isNotBlank(this.title)){
            titleText.setText(this.title);
        }
    }

    private void bindListeners() {
        closeButton.setOnClickListener(this);
        listView.setOnItemClickListener(itemClickListener);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
            // Updating the title before notifyDataSetChanged makes the rows rebind with the new
            // check icon. setOnSelectListener must be called before any row is tapped, because the
            // listener is called without a null check.
            selectedTitle = (adapter.getItem(i)).getTitle();
            adapter.notifyDataSetChanged();
            selectListener.onAudioSelected(adapter.getItem(i));
            dismiss();
        }
    };

    @Override
    public void onClick(View view) {
        if(view.getId() == ViewIds.close){
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.order_confirmation_person_type_select);
        initViews();
        bindListeners();
        // The inflater is assigned after the adapter is attached. getView reads it when building
        // rows, so it must be set before the list is first laid out.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setOnSelectListener(AnimalAudioListener listener){
        this.selectListener = listener;
    }

    class PersonTypeAdapter extends BaseAdapter{

        private List items;

        public PersonTypeAdapter(List items){
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public ChimelongAnimalAudioWapper getItem(int i) {
            return (ChimelongAnimalAudioWapper)items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new holder is built on every call, but on a recycled row it is replaced by the
            // holder stored in the tag.
            PersonTypeViewHolder holder = new PersonTypeViewHolder();
            ChimelongAnimalAudioWapper wapper = (ChimelongAnimalAudioWapper)items.get(i);
            if(view == null) {
                view = inflater.inflate(ResourceLayouts.person_type_item, null, false);
                holder.checkIcon = (ImageView)view.findViewById(ViewIds.select_img);
                holder.titleText = (TextView)view.findViewById(ViewIds.select_lab);
                view.setTag(holder);
            } else {
                holder = (PersonTypeViewHolder)view.getTag();
            }
            // A row is checked when its title equals selectedTitle, so with "01" selected only
            // rows titled "01" get the pass icon and all others get the plain icon.
            if(wapper.getTitle().equals(selectedTitle)){
                holder.checkIcon.setBackgroundResource(DrawableIds.radio_icon_pass);
            } else {
                holder.checkIcon.setBackgroundResource(DrawableIds.radio_icon);
            }
            holder.titleText.setText(wapper.getTitle());
            return view;
        }

        public class PersonTypeViewHolder {
            private ImageView checkIcon;
            public TextView titleText;
        }
    }

}
