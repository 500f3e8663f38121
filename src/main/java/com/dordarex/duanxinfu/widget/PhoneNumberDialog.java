/*
 * Collects mobile numbers in a non-cancelable dialog, one per line, each ended by ";\n", which a
 * text watcher inserts after every 11 digits typed. Send strips a trailing ';', splits the text,
 * checks every entry and passes the array to the target fragment set beforehand with
 * setTargetFragment; with none set, Send does nothing. Cancel hides the soft keyboard and closes;
 * Back only closes.
 */
package com.dordarex.duanxinfu.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.util.DensityUtils;
import com.dordarex.duanxinfu.util.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义弹出框，用于输入短信发送号码的弹出框
 *
 * <p>
 * Inflate view from layout of dialog and create the UI with customized style
 */

public class PhoneNumberDialog extends DialogFragment {
    private List phoneNumbers = new ArrayList();
    private EditText numberInput;
    private TextView cancelView;
    private TextView sendView;

    public static PhoneNumberDialog newInstance() {
        PhoneNumberDialog fragment = new PhoneNumberDialog();
        // Not cancelable, so the dialog itself ignores Back and outside taps; the key listener set
        // in onCreateView handles Back by calling dismiss.
        fragment.setCancelable(false);
        return fragment;
    }

    /**
     * Stops at the first number that fails PhoneUtils.isMobileNumber and shows its 1-based line, so
     * a failure on numbers[0] reports line 1; the result is returned only when every entry passes.
     */
    private void validateNumbers(String[] numbers) {
        for (int i = 0; i < numbers.length; i++) {
            if (!PhoneUtils.isMobileNumber(numbers[i])) {
                Toast.makeText(getContext(), "第" + (i + 1) + "行手机号不正确", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        returnResult(numbers);
    }

    protected void returnResult(String[] numbers) {
        // The result goes out only when a target fragment is set; otherwise the dialog stays open
        // and the numbers are dropped.
        if (getTargetFragment() != null) {
            Intent data = new Intent();
            // The receiver must read the array under this exact key and match request code 1001
            // with RESULT_OK.
            data.putExtra("RESOIBSE", numbers);
            getTargetFragment().onActivityResult(1001, Activity.RESULT_OK, data);
            InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(numberInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before the dialog sets its content, which DialogFragment does after
        // onCreateView returns, so the title bar is dropped here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With a null root the layout's own width and height are not applied; onStart sets the
        // window size instead.
        View view = inflater.inflate(R.layout.dialogfragment_phonenumber, null);
        numberInput = (EditText) view.findViewById(R.id.et_number);
        cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        sendView = (TextView) view.findViewById(R.id.tv_send);
        //取消按钮监听
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(numberInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                dismiss();
            }
        });
        //发送按钮监听
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String numberText = numberInput.getText().toString();
                // Example: "A;\nB;" becomes "A;\nB" and splits into [A, B]; text ending in ";\n",
                // as the watcher leaves it, still splits cleanly because String.split drops
                // trailing empty strings, while empty text yields one empty entry that still goes
                // to validation.
                if (numberText.endsWith(";")) numberText = numberText.substring(0, numberText.length() - 1);
                String[] numbers = numberText.split(";\n");
                validateNumbers(numbers);
            }
        });
        //在输入框中仅允许输入数字 分号 与换行
        numberInput.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '\n', ';'};
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE;
            }
        });
        //监听“返回”按钮，使点击返回后Dialog消失
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back closes the dialog and is consumed, Menu is consumed with no action, and
                // every other key returns false and gets default handling.
                boolean keyBack = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    keyBack = true;
                }
                if (keyCode == KeyEvent.KEYCODE_MENU) {
                    keyBack = true;
                }
                return keyBack;
            }
        });
        //监听输入框变化，当输入一行手机号码后，自动换行
        numberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count == 1 means one character was just added by typing; the setText below
                // re-enters this callback with count equal to the whole new length, so it doesn't
                // append again.
                if (count == 1) {
                    int currentValue = s.toString().length();
                    // Each filled line is 11 digits plus ";\n", 13 chars, so the k-th number ends
                    // at 11 + 13(k-1): 11, 24, 37, 50, 63; at 63, the fifth number, no separator
                    // is added. Deleting chars or typing separators by hand shifts the text off
                    // these lengths.
                    if (currentValue == 11 || currentValue == 24 || currentValue == 37 || currentValue == 50 || currentValue == 63) {
                        if (currentValue != 63) {
                            numberInput.setText(s + ";\n");
                            // setText puts the caret at the start, so it is moved to the end,
                            // after the new separator.
                            numberInput.setSelection(numberInput.getText().toString().length());
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //让输入框上移
        Window window = getDialog().getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is shown as a plain embedded fragment instead
        // of a dialog.
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            //设置弹出框宽度为300dp，高度wrap_content
            dialog.getWindow().setLayout(DensityUtils.dp2px(getActivity(), 300.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
