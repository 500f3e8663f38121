/*
 * Makes re-selecting the current item fire onItemSelected. setSelection records whether the
 * position is unchanged, clears a flag and calls super. If the wrapped listener did not set the
 * flag during that call, setSelection fires the listener itself. setOnItemSelectedListener wraps
 * each listener so that every real callback sets the flag.
 */
package com.dordarex.duanxinfu.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

/**
 * 再次选择当前已选中的项时也会回调OnItemSelectedListener的Spinner。
 */
public class ReSpinner extends AppCompatSpinner {

    /** 本次setSelection期间监听器是否已被回调过 */
    private boolean selectedReported;

    public ReSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 包装监听器以记录回调：有的环境（如Robolectric）在setSelection中已同步回调，
     * 这时不再重复回调。
     */
    @Override
    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        if (listener == null) {
            super.setOnItemSelectedListener(null);
            return;
        }
        super.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedReported = true;
                listener.onItemSelected(parent, view, position, id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                listener.onNothingSelected(parent);
            }
        });
    }

    @Override
    public void setSelection(int position) {
        // The comparison must come before super changes the selection, since afterwards the
        // positions would always match.
        boolean sameSelected = position == getSelectedItemPosition();
        selectedReported = false;
        super.setSelection(position);
        // With item 2 selected, setSelection(2) gets no callback from super, so
        // notifySameSelected(2) sends one. setSelection(3) relies on the Spinner's own callback.
        if (sameSelected && !selectedReported) {
            notifySameSelected(position);
        }
    }

    @Override
    public void setSelection(int position, boolean animate) {
        boolean sameSelected = position == getSelectedItemPosition();
        selectedReported = false;
        super.setSelection(position, animate);
        if (sameSelected && !selectedReported) {
            notifySameSelected(position);
        }
    }

    /**
     * 选中位置没有变化时Spinner本身不会回调，这里手动回调一次
     */
    private void notifySameSelected(int position) {
        // This returns the wrapper set above, so the manual call also sets selectedReported.
        OnItemSelectedListener listener = getOnItemSelectedListener();
        if (listener != null) {
            listener.onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }
}
