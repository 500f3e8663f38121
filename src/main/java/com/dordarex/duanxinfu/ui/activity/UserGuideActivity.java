/*
 * Shows a guide screen with two buttons that both close it. The start button first opens
 * CreateNewActivity.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.dordarex.duanxinfu.R;

/**
 * 创建优惠券的入口：简短的创建步骤说明，点"开始创建"进入CreateNewActivity并关闭本页
 */
public class UserGuideActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_guide;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The lookups below need the layout from getLayoutId to be set by the time super.onCreate
        // returns. Otherwise findViewById returns null and setOnClickListener throws.
        super.onCreate(savedInstanceState);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserGuideActivity.this, CreateNewActivity.class));
                // Finishing after startActivity takes the guide off the back stack, so Back from
                // CreateNewActivity skips it.
                finish();
            }
        });
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
