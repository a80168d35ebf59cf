package com.lanvitra.utils;

import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Form checks for the feedback forms. Each check sets or clears the field's error marker and
 * returns whether the text is acceptable. Text is trimmed first; empty text fails only when the
 * field is required.
 */
public class Validation {

    /**
     * Letters (any script), with spaces, apostrophes, hyphens and periods between them.
     */
    private static final Pattern NAME_PATTERN = Pattern.compile("^\\p{L}+([ '.\\-]+\\p{L}+)*\\.?$");

    private static final String REQUIRED_MSG = "Required";
    private static final String NAME_MSG = "Please enter a valid name";
    private static final String EMAIL_MSG = "Please enter a valid email address";

    public static boolean isNameText(EditText editText, boolean required) {
        return isValid(editText, NAME_MSG, required, false);
    }

    /**
     * Uses the same address rule as the sign-up form (SystemUtil.isEmailValid).
     */
    public static boolean isEmailAddress(EditText editText, boolean required) {
        return isValid(editText, EMAIL_MSG, required, true);
    }

    private static boolean isValid(EditText editText, String errorMsg, boolean required, boolean email) {
        String text = editText.getText().toString().trim();
        editText.setError(null);

        if (text.isEmpty()) {
            if (required) {
                editText.setError(REQUIRED_MSG);
                return false;
            }
            return true;
        }

        boolean valid = email ? SystemUtil.isEmailValid(text) : NAME_PATTERN.matcher(text).matches();
        if (!valid) {
            editText.setError(errorMsg);
        }
        return valid;
    }
}
