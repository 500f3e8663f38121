package com.dordarex.duanxinfu.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.dordarex.duanxinfu.R;

/**
 * Sets the layout named by getLayoutId and binds its views before the subclass's own onCreate
 * code runs.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
    }

    /**
     * The app's own settings file, named by R.string.sp_name.
     */
    public SharedPreferences getSharedPrefs() {
        return getSharedPreferences(getString(R.string.sp_name), Context.MODE_PRIVATE);
    }
}
