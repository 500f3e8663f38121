/*
 * A FrameLayout holding one centred TextView. setErrorType switches its text and visibility, and
 * setOnLayoutClickListener makes the whole area a retry target.
 */
package com.dordarex.duanxinfu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 空数据/加载失败提示视图，子视图在代码中创建。
 * 类型：2 暂无数据，3 加载失败（点击重试），4 隐藏。
 */
public class EmptyView extends FrameLayout {

    private TextView tvMessage;

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvMessage = new TextView(context);
        tvMessage.setTextSize(16.0F);
        tvMessage.setGravity(Gravity.CENTER);
        addView(tvMessage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setErrorType(int type) {
        // Other type values hit default and leave text and visibility unchanged; for example, type
        // 1 does nothing.
        switch (type) {
            case 2:
                tvMessage.setText("暂无数据");
                setVisibility(VISIBLE);
                break;
            case 3:
                tvMessage.setText("加载失败，点击重试");
                setVisibility(VISIBLE);
                break;
            // Type 4 hides the view without clearing its text. A later 2 or 3 overwrites the text
            // and makes the view visible again.
            case 4:
                setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 点击整个视图时的回调（重试）
     */
    public void setOnLayoutClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
