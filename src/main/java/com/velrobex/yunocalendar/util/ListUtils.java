/*
 * Converts between a delimited string and a list of strings, in both directions.
 */
package com.velrobex.yunocalendar.util;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public class ListUtils {

    public static String join(String d, List<String> list) {
        return TextUtils.join(d, list);
    }

    /**
     * d is inserted into a regex and whitespace around each match is dropped; e.g. split(",", "a ,
     * b,c") gives [a, b, c]. The list is fixed-size.
     */
    public static List<String> split(String d, String csv) {
        return Arrays.asList(csv.split("\\s*" + d + "\\s*"));
    }
}
