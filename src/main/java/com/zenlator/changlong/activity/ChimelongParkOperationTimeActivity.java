package com.zenlator.changlong.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.JsonUtils;
import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.CurrentMonthDecorator;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ChimelongParkOperationTimeActivity extends BaseTitleColorActivity {

    private ResponseCallback operationTimeCallback = new ResponseCallback(this) {
        @Override
        public void onSuccess(ChimelongResponseEntity entity) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(entity.code)) {
                String data = JsonUtils.getString(entity.data, "content");
                // The content is HTML loaded with a null base URL, so relative links inside it
                // won't resolve.
                webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
            } else {
                Toast.makeText(ChimelongParkOperationTimeActivity.this, entity.message,
                        Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onStart() {
            // super.onStart is not called here, unlike the other callbacks.
            LoadingDialog.showLoading(ChimelongParkOperationTimeActivity.this,
                    "请稍候", true, ChimelongParkOperationTimeActivity.this);
        }
    };
    private CalendarPickerView calendarView;
    private WebView webView;

    @Override
    public void initViews() {
        calendarView = (CalendarPickerView) findViewById(ViewIds.calendar_view);
        webView = (WebView) findViewById(ViewIds.web_view);
    }

    @Override
    public String getTitleText() {
        return "园区运营时间";
    }

    @Override
    public void bindListeners() {
        // 日期选择不可选的回调
        calendarView.setOnInvalidDateSelectedListener(new CalendarPickerView.OnInvalidDateSelectedListener() {
            @Override
            public void onInvalidDateSelected(Date date) {
            }
        });
        // 日期选择的回调
        calendarView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                String formated = DateUtils.formatMillis(date.getTime(), "yyyy-MM-dd");
                onDateChosen(formated);
            }

            @Override
            public void onDateUnselected(Date date) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        pageName = "智慧游园-园区运营时间";
        super.onCreate(savedInstanceState);
        Calendar nextYear = Calendar.getInstance();
        //90天后
        nextYear.add(Calendar.DAY_OF_MONTH, 90);
        Date today = new Date();
        calendarView.init(today, nextYear.getTime()).withSelectedDate(today);
        //设置自定义的装饰器
        CurrentMonthDecorator decorator = new CurrentMonthDecorator();
        List<CalendarCellDecorator> decorators = new ArrayList<CalendarCellDecorator>();
        decorators.add(decorator);
        calendarView.setDecorators(decorators);
        // Runs the handler once for today, so the first view matches the preselected date.
        onDateChosen(DateUtils.formatMillis(today.getTime(), "yyyy-MM-dd"));
    }

    // 选择了日期之后的回调
    private void onDateChosen(String formated) {
        ChimelongApp.dataApi.getWisdomOperationTime(operationTimeCallback,
                ChimelongApp.preferences.getString("park_product_id", ""), formated);
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_park_operation_time;
    }
}
