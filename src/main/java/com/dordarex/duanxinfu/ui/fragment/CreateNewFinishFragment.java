/*
 * Shows the result page once a coupon request has been built in CreateNewActivity. The success
 * message and the contact lines depend on the request's automaticAudit flag. showResult runs from
 * injectComponent and again from onVisible, so the page follows changes made to the shared request
 * on earlier pages. Tapping the phone line starts a call to the service number. The next button
 * clears the activity's resultReceived flag and goes back to page 0. The back button finishes the
 * host activity.
 */
package com.dordarex.duanxinfu.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsCreateCoupon;
import com.dordarex.duanxinfu.ui.activity.CreateNewActivity;

public class CreateNewFinishFragment extends LazyLoadFragment {

    @BindView(R.id.tv_successMsg)
    TextView tvSuccessMsg;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_email)
    TextView tv_email;

    /**
     * The host activity is cached on the first showResult call. onViewClick(View) relies on it
     * being set, which injectComponent ensures.
     */
    private CreateNewActivity activity;

    @Override
    protected void injectComponent() {
        showResult();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_finish;
    }

    @Override
    protected void onVisible() {
        showResult();
    }

    @Override
    protected void onInvisible() {
    }

    /**
     * The host must be CreateNewActivity, or the cast throws. With automaticAudit 0 the contact
     * lines are hidden; any other value shows them. Runs on every showing of the page.
     */
    public void showResult() {
        if (activity == null) {
            activity = (CreateNewActivity) getActivity();
        }
        if (activity.couponRequest.automaticAudit == ReqMsgParamsCreateCoupon.AUTOMATICAUDIT_YES) {
            tvSuccessMsg.setText(R.string.createFinish);
            tv_phone.setVisibility(View.INVISIBLE);
            tv_email.setVisibility(View.INVISIBLE);
        } else {
            tvSuccessMsg.setText(R.string.createFinishWhitWeChat);
            tv_phone.setVisibility(View.VISIBLE);
            tv_email.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_phone)
    void onViewClick() {
        // ACTION_CALL places the call directly rather than opening the dialer. On Android this
        // needs the CALL_PHONE permission, or startActivity throws a SecurityException.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.serviceNum)));
        startActivity(intent);
    }

    @OnClick({R.id.btn_next, R.id.btn_backToMain})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Clearing resultReceived makes the earlier pages label their button "next" and
                // step forward through the pages again, instead of jumping to the preview.
                activity.resultReceived = false;
                activity.goToPage(0);
                break;
            case R.id.btn_backToMain:
            // Any id other than btn_next, including the back button, finishes the host activity.
            default:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

}
