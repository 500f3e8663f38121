/*
 * A dialog-styled activity. onCreate reads the two extras, shows the text and keeps downloadUrl in
 * a field for the update button. That button hands the url to UpdateService and closes the dialog;
 * cancel only closes it.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.service.UpdateService;

/**
 * 新版本提示框，由VersionChecker启动，extras："text"为更新说明，"downloadUrl"为安装包地址。
 * 取消直接关闭；立即更新则把downloadUrl交给UpdateService下载并关闭。
 */
public class VersionDialogActivity extends BaseActivity {

    private String downloadUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_version_dialog;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 对话框样式主题下不显示窗口标题，须在setContentView之前
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Read once here. A missing extra gives null, which the update button passes on to
        // UpdateService unchanged.
        downloadUrl = intent.getStringExtra("downloadUrl");
        ((TextView) findViewById(R.id.tv_text)).setText(intent.getStringExtra("text"));

        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download runs in the started service, so it is not tied to this activity
                // once finish removes it. Starting the service before finish keeps this activity
                // as the context for the intent.
                Intent service = new Intent(VersionDialogActivity.this, UpdateService.class);
                service.putExtra("downloadUrl", downloadUrl);
                startService(service);
                finish();
            }
        });
    }
}
