/*
 * Displays the agreement layout and wires only tv_back. No data is loaded and no result is
 * returned.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.dordarex.duanxinfu.R;

/**
 * 用户协议：协议正文写在布局里，可滚动；返回关闭本页
 */
public class UserReadActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_read;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plain finish with no setResult, so a caller waiting for a result sees a cancel.
                finish();
            }
        });
    }
}
