/*
 * Small string checks: isEmpty counts null or zero length as empty, and isAtLeastSixChars needs a
 * non-null argument.
 */
package com.telribex.ba.util;

public class StringUtils {

    public static boolean isEmpty(String s) {
        if (s == null || s.length() <= 0) {
            return true;
        }
        return false;
    }

    public static boolean isAtLeastSixChars(String text){
        if(text.length()>=6){
            return true;
        }
        return false;
    }
}
