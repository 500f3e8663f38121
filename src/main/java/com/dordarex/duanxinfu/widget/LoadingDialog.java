/*
 * A progress dialog built in code. The private constructor lays out a spinner and a message in a
 * horizontal row; create builds one and show builds and displays it. dismiss closes a dialog only
 * if it is non-null and showing, so callers keep the returned instance and can pass it back at any
 * time.
 */
package com.dordarex.duanxinfu.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dordarex.duanxinfu.util.DensityUtils;

/**
 * 加载中对话框：一个转圈的进度条加一行提示文字，视图在代码中创建。
 */
public class LoadingDialog extends Dialog {

    private LoadingDialog(Context context, String message) {
        super(context);
        // FEATURE_NO_TITLE has to be requested before setContentView, hence its place ahead of the
        // layout code.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int padding = DensityUtils.dp2px(context, 16.0F);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        root.addView(progressBar);

        TextView tvMessage = new TextView(context);
        tvMessage.setText(message);
        tvMessage.setTextSize(16.0F);
        // Only left padding on the text separates it from the spinner. At density 2 both that gap
        // and the outer padding are 32px.
        tvMessage.setPadding(padding, 0, 0, 0);
        root.addView(tvMessage);

        setContentView(root);
    }

    /**
     * 创建对话框，但不显示。
     */
    public static LoadingDialog create(Context context, String message) {
        return new LoadingDialog(context, message);
    }

    /**
     * 创建并显示对话框。
     */
    public static LoadingDialog show(Context context, String message) {
        LoadingDialog dialog = create(context, message);
        dialog.show();
        return dialog;
    }

    /**
     * 关闭对话框；传入null或未显示时什么也不做。
     */
    public static void dismiss(LoadingDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
