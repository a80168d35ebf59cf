package com.lanvitra.utils;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanvitra.R;

public class Utils {

    public static void setValueChangedAnimation(final Context context, final View target) {
        // A new AnimatorSet is inflated on every call, so repeated calls run overlapping
        // animations on the same view.
        AnimatorSet setUp = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.anim_value_change_bg);
        setUp.setTarget(target);
        setUp.start();
    }

    /**
     * Utility function to add colored, clickable phone numbers to a text view.
     * The first number starts at index 27 of the text, the second at index 50.
     */
    public static void addPhoneLinks(final String str,
                                     final String number1,
                                     final String number2,
                                     TextView textView) {

        SpannableString spannableString = new SpannableString(str);

        int color = ContextCompat.getColor(textView.getContext(), R.color.color_login_help_links);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Utils.spanOnClick(view, number1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // This keeps the default link styling but drops the underline.
                ds.setUnderlineText(false);
            }
        };

        // str must hold number1 starting at offset 27 and number2 at offset 50. The span
        // covers exactly each number, so a 12-character number1 covers 27 to 39. If str
        // is too short for either range, setSpan throws IndexOutOfBoundsException.
        int startIndex = 27;
        int endIndex = startIndex + number1.length();

        spannableString.setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);


        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Utils.spanOnClick(view, number2);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        startIndex = 50;
        endIndex = startIndex + number2.length();

        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(color);

        spannableString.setSpan(colorSpan2, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(clickableSpan2, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        textView.setText(spannableString);
        // Without LinkMovementMethod, the ClickableSpans receive no clicks.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Utility function to intercept the click event on a span to launch the dialer
     */
    private static void spanOnClick(View view, String number) {

        Uri uri = Uri.parse("tel:" + number);
        Context context = view.getContext();

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // This tags the intent with this package, the same way URLSpan does.
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("URLSpan", "Actvity was not found for intent, $intent");
        }
    }
}
