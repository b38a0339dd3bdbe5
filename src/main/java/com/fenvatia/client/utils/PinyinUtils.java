/*
 * Returns the uppercased first character when it is an ASCII letter, and the "热门城市" label for
 * null, empty or any other first character.
 */
package com.fenvatia.client.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/*
 取首字母(大写)，不是字母时归入热门城市
 */

public class PinyinUtils {

    public static String getFirstLetter(String zh) {
        if (TextUtils.isEmpty(zh)) {
            return "热门城市";
        }
        String first = zh.substring(0, 1);
        // Only Latin letters pass, so a Chinese name like "北京" gets the label, not a pinyin
        // initial.
        if (Pattern.compile("^[A-Za-z]+$").matcher(first).matches()) {
            return first.toUpperCase();
        } else if ("1".equals(first)) {
            return "热门城市";
        }
        return "热门城市";
    }
}
