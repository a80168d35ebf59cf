package com.lanvitra.utils;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows typed letters in upper case, as symbols are written. Only the display changes; the text
 * the field holds keeps the case it was typed in.
 */
public class TransInformation extends ReplacementTransformationMethod {

    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
