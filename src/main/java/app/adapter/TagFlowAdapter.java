package app.adapter;

import android.content.Context;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import app.res.ResourceLayouts;

import java.util.List;

/**
 * Tag adapter for FlowLayout; it can drop tags whose text gets ellipsized.
 */
public class TagFlowAdapter extends TagAdapter<String> {
    private List<String> tags;
    private Context context;
    /**
     * Always false here, so the ellipsis pruning in createTagView never runs.
     */
    private boolean removeEllipsized = false;
    private LayoutInflater inflater;


    /**
     * Initialise with the list of data.
     */
    public TagFlowAdapter(List<String> tags, Context context) {
        super(tags);
        this.tags = tags;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(FlowLayout parent, int position, String data) {
        View view = createTagView(parent, position, data);
        return view;
    }

    /**
     * Must run after layout, since getLayout is null before that; it checks only the last line.
     * The list given to super is the same one removed from here, so notifyDataChanged() redraws without the tag.
     */
    private void removeIfEllipsized(TextView tagView, String tag) {
        Layout layout = tagView.getLayout();
        int ellipsisCount = layout.getEllipsisCount(tagView.getLineCount() - 1);
        if (ellipsisCount > 0) {
            tags.remove(tag);
            notifyDataChanged();
        }
    }

    @Override
    public String getItem(int position) {
        return tags.get(position);
    }

    public View createTagView(FlowLayout parent, int position, final String tag) {
        final TextView tagView = (TextView) inflater.inflate(ResourceLayouts.item_tag_view, null, false);

        ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // Margins in dp: 0 left, 2 top, 4 right, 2 bottom.
        mlp.setMargins(dpToPx(context, 0), dpToPx(context, 2), dpToPx(context, 4), dpToPx(context, 2));
        tagView.setLayoutParams(mlp);
        tagView.setText(tag);

        if (removeEllipsized) {
            // Posted so the check runs after the TextView has been measured and laid out.
            tagView.post(() -> removeIfEllipsized(tagView, tag));
        }

        return tagView;
    }

    /**
     * Convert the specified dp value to px, using the current screen density.
     */
    public static int dpToPx(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Rounds to the nearest pixel; for example 4dp at density 2.75 gives 11.5, which becomes
        // 11.
        int px = (int) (dp * metrics.density + 0.5f);
        return px;
    }
}
