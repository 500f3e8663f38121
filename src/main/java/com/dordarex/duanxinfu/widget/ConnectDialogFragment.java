/*
 * A DialogFragment whose only view is a centred TextView built in code. newInstance stores the
 * status in the arguments bundle, which the system keeps across recreation, and onCreateView reads
 * it back to pick the message.
 */
package com.dordarex.duanxinfu.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dordarex.duanxinfu.util.DensityUtils;

/**
 * 打印机连接结果对话框：status 1 连接成功，2 连接失败。视图在代码中创建。
 */
public class ConnectDialogFragment extends DialogFragment {

    private static final String ARG_STATUS = "status";

    public static ConnectDialogFragment newInstance(int status) {
        ConnectDialogFragment fragment = new ConnectDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // The title must be removed before the dialog gets its content, so this runs first.
            // getDialog is null when the fragment is embedded rather than shown as a dialog.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        int status = getArguments().getInt(ARG_STATUS);
        // 24dp is converted per device density; at density 2 every side gets 48px.
        int padding = DensityUtils.dp2px(getActivity(), 24.0F);

        TextView tvMessage = new TextView(getActivity());
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setTextSize(18.0F);
        tvMessage.setPadding(padding, padding, padding, padding);
        // Any status other than 1, not only 2, shows the failure text.
        tvMessage.setText(status == 1 ? "连接成功" : "连接失败");
        return tvMessage;
    }
}
