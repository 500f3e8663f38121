/*
 * Converts dp to whole pixels, rounding half up: 3dp at density 1.5 is 4.5, plus 0.5, cast to 5.
 */
package com.dordarex.duanxinfu.util;

import android.content.Context;

/**
 * 尺寸单位换算
 */
public class DensityUtils {

    /**
     * dp转px（四舍五入）
     */
    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5F);
    }
}
