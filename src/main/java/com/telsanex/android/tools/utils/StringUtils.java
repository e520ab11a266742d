/*
 * Removes accents by splitting each letter into its base letter and combining marks with NFD, then
 * deleting every run of marks.
 */
package com.telsanex.android.tools.utils;

import java.text.Normalizer;

public class StringUtils {

    /**
     * Drops the accents: "Santé" gives "Sante".
     */
    public static String deAccent(String value) {
        return Normalizer.normalize(value, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }
}
