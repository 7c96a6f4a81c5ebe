/*
 * Shows a list of years as a picker and returns the chosen year to the caller. onCreate reads the
 * "date" extra as the newest year and lists every year from it down to 1990, each with the "年"
 * suffix. Tapping a row strips the suffix, parses the number and finishes with RESULT_OK and that
 * int under "date".
 */
package com.zenlator.changlong.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import java.util.ArrayList;
import java.util.List;

public class ChimelongIntegralDateSelectActivity extends BaseActivity{
	private ListView dateListView;
	private YearAdapter yearAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		pageName = "积分兑换日期选择";
		super.onCreate(savedInstanceState);
		String date = getIntent().getStringExtra("date");
		
		yearAdapter = new YearAdapter(this, buildYears(Integer.parseInt(date)));
		dateListView.setAdapter(yearAdapter);
	}
	
	// Years from the given one down to 1990, each with the year suffix
	private List buildYears(int date) {
		List years = new ArrayList();
		while(date >= 1990) {
			years.add(String.valueOf(date) + "年");
			date --;
		}
		return years;
	}

	@Override
	public int getLayoutId() {
		return ResourceLayouts.chimelong_integral_select_layout;
	}

	@Override
	public void initViews() {
		 dateListView = (ListView) findViewById(ViewIds.date_list_view);
	}

	@Override
	public String getTitleText() {
		return "时间选择";
	}

	@Override
	public void bindListeners() {
		dateListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String item = yearAdapter.getItem(position);
				// Drops the one-character suffix that buildYears added, so "2024年" becomes "2024"
				// and is returned as the int 2024.
				item = item.substring(0, item.length() - 1);
				Intent intent = new Intent();
				intent.putExtra("date", Integer.parseInt(item));
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}
	
	class YearAdapter extends BaseAdapter{

		private Context context;
		private List kinds;
		private LayoutInflater inflater;
		
		public YearAdapter(Context context, List kinds) {
			this.context = context;
			this.kinds = kinds;
			inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		@Override
		public int getCount() {
			return kinds.size();
		}

		@Override
		public String getItem(int position) {
			return (String) kinds.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if(convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(ResourceLayouts.item_travels_kinds_list, null, false);
				holder.label = (TextView) convertView.findViewById(ViewIds.kind_text);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder)convertView.getTag();
			}
			
			holder.label.setText(getItem(position));
			return convertView;
		}
		
		class ViewHolder {
			public TextView label;
		}
		
	}

}
