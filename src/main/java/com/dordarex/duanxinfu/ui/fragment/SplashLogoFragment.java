package com.dordarex.duanxinfu.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
        StatusBarUtil.setColor(getActivity(), Color.parseColor("#FCFCFC"));

        //三秒后跳转到登录页
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                startActivity(new Intent(getContext(), LoginActivity.class));
                // Finishing the splash host keeps back navigation from returning to it.
                getActivity().finish();
            }
        }, 3000);
    }
}
