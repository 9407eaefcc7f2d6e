package com.pridator.module.tanlu.util;

import java.text.DecimalFormat;

public class Utils {

    public static String handleDistance(double number) {
        String result;
        // Below 1000 the raw double is kept, so 850 gives "850.0M".
        if (number < 1000) {
            result = number + "M";
        } else {
            DecimalFormat df = new DecimalFormat("0.0");
            // For example 1540 becomes 1.54, formatted as "1.5KM".
            number = number / 1000;
            result = df.format(number) + "KM";
        }
        return result;
    }

    /**
     * 获取添加的情报按照15个来进行上图的间隔
     */
    public static int getIntervalValue(int size) {
        // Integer division, but at least 1 so that a caller stepping by it advances: 14 gives 1 and
        // 31 gives 2.
        return Math.max(size / 15, 1);
    }
}
