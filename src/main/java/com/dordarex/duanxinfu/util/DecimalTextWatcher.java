/*
 * Keeps an EditText's number to at most decimalPlaces digits after the point, turns a lone point
 * into "0." and cuts a leading zero that is not followed by a point, rewriting the field from
 * onTextChanged.
 */
package com.dordarex.duanxinfu.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * EditText输入监听，实现小数点位数限制功能，默认2位
 *
 */
public class DecimalTextWatcher implements TextWatcher
{
    private int        decimalPlaces = 2;

    private EditText   editText;

    public DecimalTextWatcher(EditText editText)
    {
        this.editText = editText;

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

        if (s.toString().contains("."))
        {
            // For "12.345", 6 - 1 - 2 = 3 digits follow the point, which is more than 2, so the
            // text becomes "12.34" with the cursor at the end.
            if (s.length() - 1 - s.toString().indexOf(".") > decimalPlaces)
            {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + decimalPlaces + 1);
                editText.setText(s);
                editText.setSelection(s.length());
            }
        }
        if (s.toString().trim().substring(0).equals("."))
        {
            s = "0" + s;
            editText.setText(s);
            editText.setSelection(2);
        }

        if (s.toString().startsWith("0") && s.toString().trim().length() > 1)
        {
            if (!s.toString().substring(1, 2).equals("."))
            {
                // setText runs the watcher again, but "0" then passes every check, so the
                // rewriting stops.
                editText.setText(s.subSequence(0, 1));
                editText.setSelection(1);
                return;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s)
    {

    }

}
