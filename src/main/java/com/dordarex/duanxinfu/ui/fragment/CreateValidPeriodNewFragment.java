/*
 * Collects the validity settings of the coupon request shared through CreateNewActivity. These are
 * the start time label, a period of 10, 30 or a custom number of days, and whether the coupon is
 * usable now or from the start time. injectComponent first sets the default buttons, builds the
 * time picker and shows the current time, then calls showRequest to restore saved values over
 * those defaults. saveInput parses the start label, adds the chosen day count to get expireDate,
 * and sets the apply dates. The next button then opens the preview or moves to page 3. Tapping the
 * start label opens the picker.
 */
package com.dordarex.duanxinfu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsCreateCoupon;
import com.dordarex.duanxinfu.ui.activity.CreateNewActivity;
import com.dordarex.duanxinfu.ui.activity.PreviewActivity;
import com.dordarex.duanxinfu.util.Logger;

import org.feezu.liuli.timeselector.TimeSelector;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CreateValidPeriodNewFragment extends LazyLoadFragment {

    @BindView(R.id.rb_10day)
    RadioButton rb10Day;
    @BindView(R.id.rb_30day)
    RadioButton rb30Day;
    @BindView(R.id.rb_customDay)
    RadioButton rbCustomDay;
    @BindView(R.id.et_period)
    EditText etPeriod;
    @BindView(R.id.rb_now)
    RadioButton rbNow;
    @BindView(R.id.rb_after)
    RadioButton rbAfter;
    @BindView(R.id.btn_next)
    Button btNext;
    @BindView(R.id.tv_startDateInfo)
    TextView tvStartDataInfo;

    private ReqMsgParamsCreateCoupon couponRequest;

    /**
     * Created in initTimePicker. onViewClick calls show on it, so injectComponent must have run
     * first.
     */
    private TimeSelector timePicker;
    private CreateNewActivity activity;


    private void initTimePicker() {
        Date date = new Date();
        // Pattern "yyyy-M-d HH:mm" leaves month and day unpadded. saveInput parses the label
        // with the same pattern, so all these patterns must stay identical.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d HH:mm");
        String now = sdf.format(date);
        // The label starts at the current time. showRequest replaces it only when the request
        // already has an effective date.
        tvStartDataInfo.setText(now);

        // The picker range runs from now to the resource end time. The picked text goes straight
        // into the label that saveInput parses.
        timePicker = new TimeSelector(getActivity(), new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                tvStartDataInfo.setText(time);
            }
        }, sdf.format(date), getString(R.string.data_endtime));
        timePicker.setIsLoop(false);
    }

    @Override
    protected void injectComponent() {
        // Defaults are set before showRequest so that restored values override them.
        rb10Day.setChecked(true);
        rbNow.setChecked(true);
        initTimePicker();
        showRequest();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_valid_period;
    }

    @Override
    protected void onVisible() {
        // This uses the activity cached in showRequest, which injectComponent calls first.
        if (activity.resultReceived) {
            btNext.setText(R.string.preview);
        } else {
            btNext.setText(R.string.next);
        }
    }

    @Override
    protected void onInvisible() {

    }

    public void showRequest() {
        if (activity == null) {
            activity = (CreateNewActivity) getActivity();
            couponRequest = activity.couponRequest;
        }

        // When no effective date is stored, the label keeps the current time set by
        // initTimePicker.
        if (!TextUtils.isEmpty(couponRequest.effectiveDate)) {
            tvStartDataInfo.setText(couponRequest.effectiveDate);
        }

        // periodDays holds the day count, with 0 meaning nothing saved yet. 10 and 30 map to
        // their buttons; any other count is shown as a custom value.
        if (activity.periodDays > 0) {
            // For example, a stored 45 checks the custom button and shows "45" in the period
            // field.
            switch (activity.periodDays) {
                case 10:
                    rb10Day.setChecked(true);
                    break;
                case 30:
                    rb30Day.setChecked(true);
                    break;
                default:
                    rbCustomDay.setChecked(true);
                    etPeriod.setText(activity.periodDays + "");
                    break;
            }
        }

        // One of the two buttons is checked either way, so this always replaces the rbNow default
        // set in injectComponent.
        if (activity.usableNow) {
            rbNow.setChecked(true);
        } else {
            rbAfter.setChecked(true);
        }

        // Touching the period field selects the custom button. Returning false lets the EditText
        // still handle the touch for focus and the cursor.
        etPeriod.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                rbCustomDay.setChecked(true);
                return false;
            }
        });
    }

    public boolean saveInput() {
        // The label text becomes the effective date before parsing. A label that fails to parse
        // ends in the catch with a toast.
        couponRequest.effectiveDate = tvStartDataInfo.getText().toString();
        Calendar calendar = Calendar.getInstance();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d HH:mm");
            calendar.setTime(sdf.parse(couponRequest.effectiveDate));
            //1.设置过期时间
            if (rb10Day.isChecked()) {
                activity.periodDays = 10;
                // Adding DAY_OF_YEAR rolls over months and years and keeps the time of day. For
                // example, a start of 09:30 on some day plus 10 days gives 09:30 ten days later.
                calendar.add(Calendar.DAY_OF_YEAR, 10);
            } else if (rb30Day.isChecked()) {
                activity.periodDays = 30;
                calendar.add(Calendar.DAY_OF_YEAR, 30);
            } else if (rbCustomDay.isChecked()) {
                String period = etPeriod.getText().toString();
                if (TextUtils.isEmpty(period)) {
                    showToast(R.string.toast_createErrPeriod);
                    return false;
                }
                int periodInt = parseNumber(period);
                // Custom periods must be 1 to 365 days inclusive. For example, "400" or "0" is
                // rejected with a toast.
                if (periodInt > 365 || periodInt < 1){
                    showToast(R.string.toast_createErrPeriod);
                    return false;
                }
                activity.periodDays = periodInt;
                calendar.add(Calendar.DAY_OF_YEAR, periodInt);
            }
            // If none of the three period buttons is checked, nothing is added and expireDate
            // equals the effective date.
            couponRequest.expireDate = sdf.format(calendar.getTime());
            Logger.logEmphasized(couponRequest.expireDate, couponRequest.effectiveDate);
        } catch (ParseException e) {
            Logger.logError("解析日期异常", e);
            showToast(R.string.toast_createErrPeriod);
            return false;
        }
        //2.设置适用时间
        activity.usableNow = rbNow.isChecked();
        if (rbNow.isChecked()) {  //无论现在还是之后，都是开始日期+结束日期
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d HH:mm");
            // When usable now, the apply start is the current time rather than the start label,
            // formatted with the same pattern.
            couponRequest.applyBeginDate = sdf.format(date);
        } else {
            couponRequest.applyBeginDate = couponRequest.effectiveDate;
        }
        // The apply period always ends at the expiry computed above.
        couponRequest.applyEndDate = couponRequest.expireDate;

        return true;
    }


    @OnClick({R.id.btn_next, R.id.tv_startDateInfo})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                if (saveInput()) {
                    // After a result has been received, the button goes straight to the preview
                    // instead of the next page.
                    if (activity.resultReceived) {
                        Intent intent = new Intent(getContext(), PreviewActivity.class);
                        intent.putExtra(getString(R.string.extra_data), couponRequest);
                        intent.putExtra(getString(R.string.extra_period), activity.periodDays);
                        intent.putExtra(getString(R.string.extra_getNow), activity.usableNow);
                        intent.putExtra(getString(R.string.extra_shopList), activity.shopList);
                        intent.putExtra(getString(R.string.extra_image), activity.customLogo);
                        // Started through the host activity with code 2001, so the result goes to
                        // the activity, not to this fragment.
                        getActivity().startActivityForResult(intent, 2001);
                    } else {
                        activity.goToPage(3);
                    }
                }
                break;
            case R.id.tv_startDateInfo:
                // The picker's handler writes the chosen time into the label, which saveInput
                // parses later.
                timePicker.show();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
