/*
 * Static helpers that turn raw values into display text: they join lists, test for empty strings,
 * round and abbreviate numbers, reformat dates, show zero as a placeholder such as "N/A" or
 * "NONE", and build a colored span. The methods do not call each other, apart from the blank
 * checks that wrap their private counterparts, and the only shared state is the constant empty
 * string those checks compare against. Each date method builds new formatters on every call. The
 * last two methods pass a parsed URI to an Activity in an ACTION_VIEW or ACTION_SENDTO intent.
 */
package com.lanvitra.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StringUtils {
    private static String EMPTY_STRING = "";

    /**
     * Joins items with a bare comma and no spaces, using each item's string form, so [a, b, c]
     * gives "a,b,c" and a null item appears as "null". A null or empty list gives "".
     */
    public static String combine(List stringList) {
        StringBuilder stringBuilder = new StringBuilder();

        if (stringList == null || stringList.size() <= 0)
            return stringBuilder.toString();

        stringBuilder.append(stringList.get(0));

        // The first item is appended before the loop so that commas go only between items, never
        // before the first or after the last.
        for (int index = 1; index < stringList.size(); index++) {
            stringBuilder.append(",");
            Object stringItem = stringList.get(index);
            stringBuilder.append(stringItem);
        }

        return stringBuilder.toString();
    }

    public static boolean isNotBlank(String input) {
        return !isBlank(input);
    }

    private static boolean isBlank(String input) {
        return input == null || input.equals(EMPTY_STRING);
    }

    public static boolean isNotTrimBlank(String input) {
        return !isTrimBlank(input);
    }

    /**
     * Whitespace-only input counts as blank here, so "   " is blank for this check but not for
     * isBlank.
     */
    private static boolean isTrimBlank(String input) {
        return input == null || input.trim().equals(EMPTY_STRING);
    }

    /**
     * Scales by 10 to the given power, rounds to the nearest long and scales back: round(3.14159,
     * 2) uses shift 100, giving 314.159, then 314, then 3.14.
     */
    public static double round(double value, int roundingConstant) {
        double shift = (long) Math.pow(10, roundingConstant);
        return Math.round(value * shift) / shift;
    }

    public static String processNumberFromLong(Double nValue) {
        BigDecimal value = new BigDecimal(nValue);
        // Only values above the thresholds are abbreviated, with two decimals: 2,500,000,000 gives
        // "2.50 Bil" and 3,200,000 gives "3.20 Mil".
        if (nValue > 1000000000) {
            return String.format(Locale.US, "%.2f Bil", value.doubleValue() / 1000000000);
        } else if (nValue > 1000000) {
            return String.format(Locale.US, "%.2f Mil", value.doubleValue() / 1000000);
        }
        // Anything up to one million is printed as US dollars, using the separators of the
        // device's default locale.
        NumberFormat format = NumberFormat.getCurrencyInstance();
        format.setCurrency(java.util.Currency.getInstance(Currency.getInstance("USD").getCurrencyCode()));
        return format.format(value);
    }

    /**
     * Takes any object and parses its string form as year-month-day, then prints it as
     * month/day/year. A null or unparsable input is logged and gives "N/A".
     */
    @SuppressLint("SimpleDateFormat")
    public static String processDate(Object date) {
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat format2 = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());

        Date dateP = null;

        try {
            dateP = format1.parse(String.valueOf(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateP != null ? format2.format(dateP) : "N/A";
    }

    /**
     * A null date gives an empty string; otherwise the year is printed with two digits.
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatDate(Date date) {
        if (date == null)
            return "";

        SimpleDateFormat format2 = new SimpleDateFormat("MM/dd/yy", Locale.getDefault());

        return format2.format(date);
    }

    public static String formatDoubleToPercent(double value) {
        // The fraction is cut off toward zero, so 45.9 gives "45%".
        String formattedValue = new Double(value).intValue() + "%";

        Log.d("TAG_PERCENT", formattedValue);

        return formattedValue;
    }

    public static String capitalize(final String line) {
        if (line == null || line.length() == 0)
            return "";
        char first = line.charAt(0);
        // A string that already starts with an uppercase letter is returned as it is; only the
        // first character is ever changed.
        if (Character.isUpperCase(first)) {
            return line;
        } else {
            return Character.toUpperCase(first) + line.substring(1);
        }
    }

    /**
     * month is 1-based, so 1 gives the short name of the first month in the default locale.
     */
    public static String getMonthFromInt(int month) {
        DateFormat monthDate = new SimpleDateFormat("MMM");
        Calendar cal = Calendar.getInstance();
        // The day is set to 1 before the month so that a current day such as 31 cannot roll over
        // into the next month when the target month is shorter.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MONTH, month - 1);

        return monthDate.format(cal.getTime());
    }

    /**
     * value must not be null. Any string that contains "null" anywhere is replaced as a whole, not
     * just the string "null" itself.
     */
    public static String formatNullValueForString(String value) {
        if (value.contains("null")) {
            return "NONE";
        }
        return value;
    }

    /**
     * The zero check uses the original double, so 0.5 passes it and prints as "0", while 3.9
     * prints as "3".
     */
    public static String toSafeString(double input) {
        int intInput = (int) input;
        if (input == 0)
            return "N/A";
        return intInput + "";
    }

    public static String toSafeString(int input) {
        if (input == 0)
            return "N/A";
        return input + "";
    }

    public static String toSafeString(long input) {
        if (input == 0)
            return "N/A";
        return input + "";
    }

    public static String showNAForString(String input) {
        if (input == null || input.equals(null) || input.equals("")) {
            return "N/A";
        }
        return input;
    }

    public static String toSafeStringPercentage(double input) {
        int intInput = (int) input;
        if (input == 0)
            return "N/A";

        return intInput + "%";
    }

    public static String toSafeStringDoublePercent(double input) {
        if (input == 0)
            return "N/A";
        return input + "%";
    }

    /**
     * Rounding an int leaves it unchanged, so only an input of 0 gives "N/A".
     */
    public static String toSafeStringPercentage(int input) {
        int intInput = (int) Math.round(input);
        if (intInput == 0)
            return "N/A";

        return intInput + "%";
    }

    public static String toSafeStringPercentage(long input) {
        if (input == 0)
            return "N/A";

        return input + "%";
    }

    /**
     * Adds an up-triangle character after text and colors only that character; the span runs from
     * text.length() to one past it.
     */
    public static Spannable appendUpSymbol(Context context, String text, @ColorRes int color) {
        Spannable spanText = new SpannableString(text + "\u25b2");
        spanText.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(context, color)),
                text.length(), text.length() + 1,
                0);

        return spanText;
    }

    /**
     * Unlike the other zero checks, zero gives "NONE" here; other values keep their full double
     * form, so 12.5 gives "12.5%".
     */
    public static String toSafeStringNAPercent(double input) {
        if (input == 0)
            return "NONE";
        return input + "%";
    }

    public static String toSafeStringXValue(double input) {
        if (input == 0)
            return "N/A";

        return input + "X";
    }

    /**
     * Only positive values get a plus sign; zero gives "0" and negatives keep their own minus
     * sign.
     */
    public static String showPositiveValue(int input) {
        if (input > 0) {
            return "+" + input;
        }

        return String.valueOf(input);
    }

    /**
     * startActivity is called with no handler check, so if no app can open the link Android throws
     * ActivityNotFoundException to the caller.
     */
    public static void openLink(Activity activity, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(link));
        activity.startActivity(intent);
    }

    /**
     * email is parsed as given, so it must already be a full URI such as a mailto: one for the
     * SENDTO intent to reach an email app.
     */
    public static void openEmail(Activity activity, String email) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse(email));
        activity.startActivity(intent);
    }
}
