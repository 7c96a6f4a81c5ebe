/*
 * Lets the user confirm a rescheduled ticket and, when time slots are supplied, pick one of them.
 * After onCreate, the caller fills the dialog through setTicketInfo. That call resets the
 * selection and refills the list that CircusTimesAdapter reads. A row tap marks the row in the
 * adapter and records selectedTime. Confirm demands a selection only when the adapter has rows,
 * then passes the slot's id, start date and end date, or three nulls, to the TripleStringListener.
 * The constructor casts the context to Activity.
 */
package com.zenlator.changlong.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.entity.ChimelongCircusTimesEntity;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import app.listener.TripleStringListener;

import app.adapter.CircusTimesAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScenicRescheduledDialog extends Dialog implements View.OnClickListener
{
    private Activity activity;
    private TripleStringListener listener;

    /**
     * Null until a row is tapped, and reset by every setTicketInfo call.
     */
    private ChimelongCircusTimesEntity selectedTime;

    /**
     * This single list instance is handed to the adapter. setTicketInfo clears and refills it in
     * place, so the adapter sees new data without being recreated.
     */
    private List<ChimelongCircusTimesEntity> times = new ArrayList();
    private CircusTimesAdapter adapter;

    public ScenicRescheduledDialog(Context context, int theme)
    {
        super(context, theme);
        activity = (Activity)context;
    }

    private ImageView closeButton;

    private TextView ticketNameText;
    private TextView dateLabel;
    private TextView ticketDateText;

    private Button cancelButton;
    private Button confirmButton;

    private ListView timeListView;

    private LinearLayout listLayout;

    /**
     * Must run after setContentView. setTicketInfo uses these views, so it also has to wait until
     * onCreate has run.
     */
    private void initViews()
    {
        this.closeButton = ((ImageView)findViewById(ViewIds.close));

        this.ticketNameText = ((TextView)findViewById(ViewIds.ticket_name));
        this.dateLabel = ((TextView)findViewById(ViewIds.ticket_date_lab));
        this.ticketDateText = ((TextView)findViewById(ViewIds.ticket_data));

        this.cancelButton = ((Button)findViewById(ViewIds.button_cancel));
        this.confirmButton = ((Button)findViewById(ViewIds.button_confrim));

        this.timeListView = ((ListView)findViewById(ViewIds.time_listview));

        this.listLayout = ((LinearLayout)findViewById(ViewIds.maxi_list_view));

        this.adapter = new CircusTimesAdapter(activity, this.times);

        this.timeListView.setAdapter(this.adapter);
    }

    private void bindListeners()
    {
        this.closeButton.setOnClickListener(this);

        this.cancelButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);

        this.timeListView.setOnItemClickListener(this.itemClickListener);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
    {
        public void onItemClick(AdapterView parent, View view, int index, long rowId)
        {
            // The row is marked in the adapter first, then the same index is read back as the
            // chosen slot.
            ScenicRescheduledDialog.this.adapter.selectItem(index);

            ScenicRescheduledDialog.this.selectedTime = ScenicRescheduledDialog.this.adapter.getItem(index);
        }
    };

    public void setTicketInfo(String name, String label, String date, ChimelongCircusTimesEntity[] times)
    {
        this.ticketNameText.setText(name);
        this.dateLabel.setText(label);
        this.ticketDateText.setText(date);

        // Clearing the selection keeps a slot picked for earlier ticket data from being submitted
        // for the new one.
        this.selectedTime = null;

        if (times != null)
        {
            // The array is wrapped by Arrays.asList and its elements are copied into the shared
            // list with addAll.
            List<ChimelongCircusTimesEntity> timesTmp = Arrays.asList(times);

            this.times.clear();
            this.times.addAll(timesTmp);

            // The slot list is shown only when at least one slot was supplied. An empty array
            // hides it.
            if ((this.times != null) && (this.times.size() > 0))
            {
                this.listLayout.setVisibility(View.VISIBLE);

                this.adapter.notifyDataSetChanged();
            }
            else
            {
                this.listLayout.setVisibility(View.GONE);
            }
        }
        else
        {
            this.listLayout.setVisibility(View.GONE);
        }
    }

    public void onClick(View v)
    {

        final int id = v.getId();
        if (id == ViewIds.close)
        {
            dismiss();
        }
        else
        {
            if (id == ViewIds.button_cancel)
            {
                dismiss();

                return;
            }

            if (id == ViewIds.button_confrim)
            {
                // Example: with three slots and none tapped, a toast asks for a slot and the
                // dialog stays open. With zero slots, confirm goes straight on and submits three
                // nulls.
                if ((this.adapter.getCount() > 0) && (this.selectedTime == null))
                {
                    Toast.makeText(this.activity, "请选择马戏场次", Toast.LENGTH_LONG).show();

                    return;
                }

                String actId = null;
                String dateStart = null;
                String dateEnd = null;
                if (this.selectedTime != null)
                {
                    actId = this.selectedTime.getAct_id();

                    dateStart = this.selectedTime.getAct_start_date();
                    dateEnd = this.selectedTime.getAct_end_date();
                }
                // The listener must have been set through setOnTimeSelectedListener before confirm
                // is tapped.
                this.listener.onValuesSubmitted(actId, dateStart, dateEnd);

                dismiss();
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.scenic_rescheduled_dialog);

        initViews();
        bindListeners();

        Display display = this.activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Width equals the full display width, since multiplying by 1 leaves it unchanged. Height
        // is left to the theme and layout.
        p.width = (display.getWidth() * 1);
        getWindow().setAttributes(p);
    }

    public void setOnTimeSelectedListener(TripleStringListener listener)
    {
        this.listener = listener;
    }
}
