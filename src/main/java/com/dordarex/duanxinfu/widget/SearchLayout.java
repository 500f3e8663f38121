/*
 * A search bar built in code: an EditText that takes the remaining width, plus a fixed 40dp search
 * icon. The icon click and the keyboard's search action both call onSearchClick, and every edit
 * reports the full current text. The single listener lives in a field set through
 * setOnSearchClick. Each callback checks it for null, so events before it is set are dropped.
 */
package com.dordarex.duanxinfu.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordarex.duanxinfu.util.DensityUtils;

/**
 * 搜索栏：输入框加搜索按钮，子视图在代码中创建。
 * 每次文字变化回调onSearchTextChanged，点击搜索按钮或软键盘的搜索键回调onSearchClick。
 */
public class SearchLayout extends LinearLayout {

    private EditText etSearch;
    private OnSearchClickListener listener;

    public SearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        etSearch = new EditText(context);
        etSearch.setSingleLine(true);
        etSearch.setHint("搜索");
        etSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        // This makes the keyboard show a search key, whose action id the editor listener below
        // matches.
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Width 0 with weight 1 lets the field fill whatever the icon leaves.
        addView(etSearch, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F));

        ImageView ivSearch = new ImageView(context);
        ivSearch.setImageResource(android.R.drawable.ic_menu_search);
        ivSearch.setContentDescription("搜索");
        int size = DensityUtils.dp2px(context, 40.0F);
        addView(ivSearch, new LayoutParams(size, size));

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    // Sends the whole text, not the change, so clearing the field reports an empty
                    // string.
                    listener.onSearchTextChanged(s.toString());
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (listener != null) {
                        listener.onSearchClick();
                    }
                    // Returning true marks the search action handled. Any other action returns
                    // false and gets the default handling.
                    return true;
                }
                return false;
            }
        });

        ivSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSearchClick();
                }
            }
        });
    }

    /**
     * Replaces any previous listener; passing null silences both callbacks.
     */
    public void setOnSearchClick(OnSearchClickListener listener) {
        this.listener = listener;
    }

    /**
     * 搜索回调
     */
    public interface OnSearchClickListener {
        /** 点击搜索按钮或软键盘搜索键 */
        void onSearchClick();

        /** 输入框文字每次变化 */
        void onSearchTextChanged(String text);
    }
}
