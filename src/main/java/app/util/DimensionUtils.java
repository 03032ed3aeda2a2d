package app.util;

import android.util.TypedValue;

import com.gx.aiclassify.App;

public class DimensionUtils {

    /**
     * 单位 dp 转换为 px
     * @param value float dp 单位数值
     */
    public static int dpToPx(float value) {
        // The cast truncates: 1.5 dp at density 2.625 is 3.9375, returned as 3 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                value,
                App.getAppContext().getResources().getDisplayMetrics());
    }

    /**
     * 单位 dp 转换为 px
     * @param dimen int dp 单位数值
     */
    public static int dpIntToPx(int dimen) {
        // Same conversion for whole dp values, also truncated.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dimen,
                App.getAppContext().getResources().getDisplayMetrics());
    }
}
