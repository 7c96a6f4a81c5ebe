package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongAnimalChildEntity;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

/**
 * Read-only list of entered child details, one row per child.
 */
public class AnimalChildItemAdapter extends ListBaseAdapter
{
  public AnimalChildItemAdapter(Context paramContext, List paramList)
  {
    super(paramContext, paramList);
  }

  @Override
  public View createView(int paramInt)
  {
    ChimelongAnimalChildEntity localChimelongAnimalChildEntity = (ChimelongAnimalChildEntity)this.items.get(paramInt);
    LinearLayout localLinearLayout = (LinearLayout)this.inflater.inflate(ResourceLayouts.order_detail_animal_child_item, null);
    TextView localTextView1 = (TextView)localLinearLayout.findViewById(ViewIds.child_lab_text);
    TextView localTextView2 = (TextView)localLinearLayout.findViewById(ViewIds.person_name);
    TextView localTextView3 = (TextView)localLinearLayout.findViewById(ViewIds.person_birthday);
    TextView localTextView4 = (TextView)localLinearLayout.findViewById(ViewIds.person_height);
    View localView = localLinearLayout.findViewById(ViewIds.line);
    // The label number is the position plus 1, not the entity's stored index.
    localTextView1.setText("儿童信息" + (paramInt + 1));
    localTextView2.setText(localChimelongAnimalChildEntity.getName());
    localTextView3.setText(localChimelongAnimalChildEntity.getBirthday());
    localTextView4.setText(localChimelongAnimalChildEntity.getHeight() + "");

    // Hides the divider under the last row only. Rows are inflated fresh each time, so the other
    // rows keep the layout's default.
    if (paramInt == -1 + this.items.size())
      localView.setVisibility(8);
    return localLinearLayout;
  }
}
