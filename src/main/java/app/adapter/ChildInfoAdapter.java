/*
 * Builds one editable form row per child entry, with a label, a name field, a height field and a
 * birthday field that opens a date picker. Edits are written straight back into that row's
 * ChimelongAnimalChildEntity as the user types or picks, so the item list itself holds the entered
 * data. Birthdays are stored as year, month and day joined by dashes, without zero padding.
 */
package app.adapter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongAnimalChildEntity;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressWarnings({ "unchecked" })
public class ChildInfoAdapter extends ListBaseAdapter {

	public ChildInfoAdapter(Context context, List items) {
		super(context, items);
	}

	// Opens the picker on the child's stored birthday, or on today when none is set, and writes
	// the chosen date into both the tapped TextView and the entity.
	private void showBirthdayPicker(final View view,
									final ChimelongAnimalChildEntity child) {
		final Calendar calendar = Calendar.getInstance();

		if (StringUtils.isNotBlank(child.getBirthday())) {
			// The stored form uses dashes; swapping them for slashes lets the legacy Date(String)
			// parser read it, e.g. "2015-3-7" becomes "2015/3/7".
			calendar.setTime(new Date(child.getBirthday().replaceAll("-", "/")));
		}

		int currentYear = calendar.get(Calendar.YEAR);
		int currentMonth = calendar.get(Calendar.MONTH);
		int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

		DatePickerDialog.OnDateSetListener callBack = new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view1, int year, int monthOfYear,
								  int dayOfMonth) {

				StringBuilder builder = new StringBuilder();
				// DatePicker months start at zero, hence the +1: picking 7 March 2015 gives
				// monthOfYear 2 and the string "2015-3-7".
				builder.append(year).append("-").append(monthOfYear + 1)
						.append("-").append(dayOfMonth);
				((TextView) view).setText(builder.toString());
				child.setBirthday(builder.toString());
			}
		};

		DatePickerDialog datePickerDialog = new DatePickerDialog(context,
				callBack, currentYear, currentMonth, currentDay) {
			// Intentionally empty: stopping the dialog does nothing extra
			@Override
			protected void onStop() {
			}
		};
		datePickerDialog.show();
	}

	@Override
	public View createView(int position) {
		// A fresh view is inflated on every call, so each watcher below is attached once per view
		// and writes only to its own child.
		final ChimelongAnimalChildEntity child = (ChimelongAnimalChildEntity) items
				.get(position);
		View contentView = (LinearLayout) inflater.inflate(ResourceLayouts.scenic_confirmation_order_child_item,
				null);

		TextView lextLeb1 = (TextView) contentView.findViewById(ViewIds.child_lab_text);
		EditText nameText = (EditText) contentView.findViewById(ViewIds.person_name);
		TextView personBirthdayEdit = (TextView) contentView.findViewById(ViewIds.person_birthday);
		EditText personHeight = (EditText) contentView.findViewById(ViewIds.person_height);

		lextLeb1.setText("儿童信息" + child.getIndex());
		personBirthdayEdit.setTag(child);
		personBirthdayEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showBirthdayPicker(v, child);
			}
		});

		nameText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				child.setName(s.toString());
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		personHeight.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				// Each keystroke reparses the whole field, so typing 1, 2, 0 stores 1, then 12,
				// then 120.
				try {
					child.setHeight(Integer.parseInt(s.toString()));
				} catch (NumberFormatException e) {
					// Empty or non-numeric input leaves the height unchanged
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		return contentView;
	}
}
