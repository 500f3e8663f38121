/*
 * Abstract base for the app's fragments: each subclass gives a layout id, and onCreateView
 * inflates it, makes the root swallow every touch, binds annotated views with ButterKnife and
 * builds a tag. The Unbinder from that bind is released in onDestroy, so onCreateView must have
 * run first. Helpers give subclasses a short toast, the app's private preferences file, lenient
 * int parsing and a delayed flip of the clickable flag.
 */
package com.dordarex.duanxinfu.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dordarex.duanxinfu.R;

public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;
    /**
     * Set in onCreateView to the package name, a dot and the simple class name, such as
     * "<package>.SplashLogoFragment"; it is null until the view exists.
     */
    public String tag;
    /**
     * Starts true; in this class only toggleClickableAfterDelay changes it.
     */
    protected boolean clickable = true;

    protected void showToast(@StringRes int resId) {
        Toast.makeText(getContext(), getString(resId), Toast.LENGTH_SHORT).show();
    }

    /**
     * 数字输入框的值；超出int的长数字按Integer.MAX_VALUE算，由各字段的范围检查提示错误。
     */
    protected static int parseNumber(String text) {
        try {
            // Empty, non-numeric and null text also throw NumberFormatException, so "" or "abc"
            // yields Integer.MAX_VALUE too, while "-5" returns -5.
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    protected SharedPreferences getPreferences() {
        // The file name is read from a string resource on each call; getActivity() means the
        // fragment must be attached.
        return getActivity().getSharedPreferences(getString(R.string.sp_name), Context.MODE_PRIVATE);
    }

    //1秒后在后台线程中切换可点击状态
    protected void toggleClickableAfterDelay() {
        new Thread() {
            @Override
            public void run() {
                SystemClock.sleep(1000);
                // This flips rather than sets: a caller that set clickable to false gets true back
                // after one second, but two calls within that second cancel out.
                clickable = !clickable;
            }
        }.start();
    }

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(getLayoutId(), container, false);
        //消费所有触摸事件，防止穿透到下层视图
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Binding runs after inflation so the subclass's @BindView fields point into this view;
        // the Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this, v);
        tag = getContext().getPackageName() + "." + getClass().getSimpleName();
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the view fields and listeners that the bind in onCreateView set up.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
