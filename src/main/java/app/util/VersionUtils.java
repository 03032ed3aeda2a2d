/*
 * Compares dotted version strings numerically, part by part, to tell whether one is older.
 */
package app.util;

import android.text.TextUtils;

/**
 * 比较版本大小工具类
 * 比较A版本是否小于B版本
 * 如 A=“2.5.3”，B=“2.5.4”; 那么，返回：true
 **/

public class VersionUtils {

    /**
     * 检查版本是否小于指定版本
     *
     * @param verA 待比较的版本
     * @param verB 参照版本
     * @return 如果verA<verB 返回true
     */
    public static boolean isVersionLess(String verA, String verB) {
        if (TextUtils.isEmpty(verA) || TextUtils.isEmpty(verB))
            return false;
        String[] oVerA = verA.split("\\.");
        String[] oVerB = verB.split("\\.");
        int size = (oVerA.length < oVerB.length ? oVerA.length : oVerB.length);

        boolean ret = false;
        for (int i = 0; i < size; i++) {
            // Parts are compared as integers, so "2.10" is newer than "2.9". A non-numeric part
            // makes parseInt throw NumberFormatException.
            ret = Integer.parseInt(oVerA[i]) < Integer.parseInt(oVerB[i]);
            if (ret)
                return true;
            else if (Integer.parseInt(oVerA[i]) > Integer.parseInt(oVerB[i]))
                return false;
        }

        // 两个版本相同，比较长短
        return (size < oVerB.length);
    }
}
