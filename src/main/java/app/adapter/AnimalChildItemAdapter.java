/*
 * Builds one read-only row per child for a list of child details. Each row shows a numbered
 * heading, the child's name, birthday and height. The items list and inflater come from the
 * inherited ListBaseAdapter.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongAnimalChildEntity;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class AnimalChildItemAdapter extends ListBaseAdapter
{
  public AnimalChildItemAdapter(Context context, List children)
  {
    super(context, children);
  }

  @Override
  public View createView(int position)
  {
    ChimelongAnimalChildEntity child = (ChimelongAnimalChildEntity)this.items.get(position);
    LinearLayout itemLayout = (LinearLayout)this.inflater.inflate(ResourceLayouts.order_detail_animal_child_item, null);
    TextView childLabText = (TextView)itemLayout.findViewById(ViewIds.child_lab_text);
    TextView nameText = (TextView)itemLayout.findViewById(ViewIds.person_name);
    TextView birthdayText = (TextView)itemLayout.findViewById(ViewIds.person_birthday);
    TextView heightText = (TextView)itemLayout.findViewById(ViewIds.person_height);
    View line = itemLayout.findViewById(ViewIds.line);
    // Headings count from 1, so position 0 shows 儿童信息1 and position 2 shows 儿童信息3.
    childLabText.setText("儿童信息" + (position + 1));
    nameText.setText(child.getName());
    birthdayText.setText(child.getBirthday());
    heightText.setText(child.getHeight() + "");

    // Only the last row hides its divider. Each call inflates a fresh layout, so the other rows
    // keep the layout's own divider visibility.
    if (position == -1 + this.items.size())
      line.setVisibility(View.GONE);
    return itemLayout;
  }
}
