/*
 * Renders a list of form entries from an event order as rows, reusing recycled rows through a view
 * holder. Each entry's type picks the form of its row. Type "img" shows the key as a caption and
 * loads the value as an image URL. Any other type shows a "key：value" text pair. Both sub-layouts
 * sit in one row layout, and getView switches between them by visibility.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlator.changlong.entity.NewOrderEventEntity;
import com.zenlator.changlong.utils.ImageLoaderUtils;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class EventFormAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    public List items;

    public EventFormAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE, so this obtains the
        // system LayoutInflater.
        this.inflater = ((LayoutInflater) context.getSystemService("layout_inflater"));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewOrderEventEntity.EventFormData entity = (NewOrderEventEntity.EventFormData) this.items.get(position);
        EventFormHolder eventFormHolder;
        // Views are looked up once, when a row is first inflated. The holder stored in the tag
        // serves every later reuse of that row.
        if (convertView == null) {
            eventFormHolder = new EventFormHolder();
            convertView = this.inflater.inflate(ResourceLayouts.new_order_event_form_item, null, false);
            eventFormHolder.textLayout = (LinearLayout) convertView.findViewById(ViewIds.text_layout);
            eventFormHolder.formName = ((TextView) convertView.findViewById(ViewIds.form_name));
            eventFormHolder.formValue = ((TextView) convertView.findViewById(ViewIds.form_value));
            eventFormHolder.imgLayout = ((LinearLayout) convertView.findViewById(ViewIds.form_img_layout));
            eventFormHolder.imgName = ((TextView) convertView.findViewById(ViewIds.form_img_name));
            eventFormHolder.imgValue = ((ImageView) convertView.findViewById(ViewIds.form_img_value));
            convertView.setTag(eventFormHolder);
        } else {
            eventFormHolder = (EventFormHolder) convertView.getTag();
        }
        String type = entity.getType();
        // Only the exact type "img" takes the image branch. A null, blank or any other type falls
        // through to the text layout.
        if ((StringUtils.isNotBlank(type)) && ("img".equals(type))) {
            // Both visibilities are set on every bind because a recycled row may last have shown
            // the other kind of entry.
            eventFormHolder.textLayout.setVisibility(View.GONE);
            eventFormHolder.imgLayout.setVisibility(View.VISIBLE);
            eventFormHolder.imgName.setText(entity.getKey());
            ImageLoaderUtils.getInstance().displayImage(entity.getValue(),eventFormHolder.imgValue);
        } else {
            eventFormHolder.textLayout.setVisibility(View.VISIBLE);
            eventFormHolder.imgLayout.setVisibility(View.GONE);
            // The full-width colon is appended to the key, so a key of "姓名" is shown as "姓名：".
            eventFormHolder.formName.setText(entity.getKey() + "：");
            eventFormHolder.formValue.setText(entity.getValue());
        }
        return convertView;
    }

    @Override
    public NewOrderEventEntity.EventFormData getItem(int position) {
        return (NewOrderEventEntity.EventFormData) this.items.get(position);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Every position reports the same id, 0, so ids cannot tell rows apart.
        return 0L;
    }

    /**
     * Caches the six child views of one row. Text-pair and image views are kept side by side so a
     * recycled row can show either kind of entry.
     */
    class EventFormHolder {

        public LinearLayout textLayout;
        public TextView formName;
        public TextView formValue;

        public LinearLayout imgLayout;
        public ImageView imgValue;
        public TextView imgName;

        EventFormHolder() {
        }
    }
}
