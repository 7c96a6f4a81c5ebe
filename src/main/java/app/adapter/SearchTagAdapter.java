/*
 * Turns an array of search keyword entities into tag views for a FlowLayout. Each tag is a
 * TextView inflated from a layout and showing the entity's word. The same array goes to the
 * TagAdapter superclass and backs getItem.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongSearchKeywordEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import app.res.ResourceLayouts;

/**
 * 搜索热词适配器
 */
public class SearchTagAdapter extends TagAdapter {

    private LayoutInflater inflater;

    private Context context;

    private ChimelongSearchKeywordEntity[] keywords;

    public SearchTagAdapter(ChimelongSearchKeywordEntity[] keywords, Context context) {
        super(keywords);
        this.keywords = keywords;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Inflates a new TextView for each call with no parent and sets only its text from the
     * entity's word.
     */
    public View createTagView(FlowLayout parent, int position, ChimelongSearchKeywordEntity entity) {

        TextView tagView = (TextView) inflater.inflate(ResourceLayouts.chimelong_search_tag_tv, null, false);
        tagView.setText(entity.getWord());

        return tagView;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        // The FlowLayout hands the data item over as Object. The cast back holds because the array
        // given to the superclass is typed as keyword entities.
        return createTagView(parent, position, (ChimelongSearchKeywordEntity) o);
    }

    @Override
    public ChimelongSearchKeywordEntity getItem(int i) {
        return keywords[i];
    }
}
