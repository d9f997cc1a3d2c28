package com.yaming.valid;

/** Stand-in for the yaming validation library. */
public class ValidUtils {
    // A mobile number: 11 digits starting with 1.
    public static boolean isPhone(String text) {
        return text != null && text.matches("1\\d{10}");
    }

    // 6 to 16 letters or digits.
    public static boolean isPassword(String text) {
        return text != null && text.matches("[A-Za-z0-9]{6,16}");
    }

    public static boolean isEqual(String a, String b) {
        return a != null && a.equals(b);
    }
}
