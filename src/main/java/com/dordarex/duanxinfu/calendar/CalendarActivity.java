/*
 * A date picker page that opens on today's date. On confirm it returns the picked day only when a
 * caller has raised one of the static flags; otherwise it just closes. Both buttons leave through
 * the overridden finish, which is the shown code's only place where the shared flags are lowered.
 */
package com.dordarex.duanxinfu.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.DatePicker;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.ui.activity.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 选择一个日期。调用方先把isSearchMode（发送/扫码记录查询）或forResult（联盟统计）置为true，再用
 * startActivityForResult启动；点击确定后以RESULT_OK返回"yyyy-MM-dd"格式的日期，键为R.string.extra_data。
 * 两个标志在本页关闭时清回false，下次由调用方重新置位。
 */
public class CalendarActivity extends BaseActivity {

    /**
     * SearchSentActivity / SearchScannedActivity启动前置为true
     */
    public static boolean isSearchMode = false;
    /**
     * SearchCoalitionActivity启动前置为true
     */
    public static boolean forResult = false;

    private DatePicker dp_date;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dp_date = (DatePicker) findViewById(R.id.dp_date);
        // 默认选中今天
        Calendar today = Calendar.getInstance();
        // DatePicker and Calendar both count months from 0, so the values pass across without
        // adjustment.
        dp_date.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void onConfirm() {
        // With neither flag set no result is recorded, so the caller receives the default
        // RESULT_CANCELED with no data.
        if (isSearchMode || forResult) {
            Calendar calendar = Calendar.getInstance();
            // Clearing first sets hour, minute and second to zero instead of the current time. The
            // format prints only the date, so month index 0 and day 5 come out as 01 and 05.
            calendar.clear();
            calendar.set(dp_date.getYear(), dp_date.getMonth(), dp_date.getDayOfMonth());
            Intent data = new Intent();
            data.putExtra(getString(R.string.extra_data), new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()));
            setResult(RESULT_OK, data);
        }
        finish();
    }

    @Override
    public void finish() {
        // 无论确定还是返回，关闭时都清掉调用方设置的标志
        isSearchMode = false;
        forResult = false;
        super.finish();
    }
}
