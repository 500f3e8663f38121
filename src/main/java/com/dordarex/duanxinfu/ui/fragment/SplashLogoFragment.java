/*
 * Logo splash screen: once its view exists it colours the status bar and schedules a one-shot
 * Timer task that, after 3000 ms, opens LoginActivity and finishes the host activity. The timer is
 * cancelled in onDestroyView, so leaving before the delay drops the pending jump.
 */
package com.dordarex.duanxinfu.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.statusbar.util.StatusBarUtil;
import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.ui.activity.LoginActivity;

import java.util.Timer;
import java.util.TimerTask;

public class SplashLogoFragment extends BasePresenterFragment {

    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    /**
     * Created in onViewCreated; onDestroyView calls cancel on it and relies on that having run.
     */
    private Timer timer;

    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_splash_logo;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The status bar takes the fixed colour parsed from the hex literal.
        StatusBarUtil.setColor(getActivity(), Color.parseColor("#FCFCFC"));

        //三秒后跳转到登录页
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread; if the fragment has been detached
                // getActivity() is null and the task does nothing.
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();
            }
        }, 3000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // cancel drops the scheduled task if it has not yet run; a task already running is not
        // stopped.
        timer.cancel();
    }
}
