/*
 * Data Binding adapters that turn bean fields into view content: name and topic lists become
 * separator-joined text, a timestamp string is reformatted for display, a numeric string becomes a
 * split duration label, and a URL is loaded into an ImageView through Glide. Every adapter is
 * static and keeps no state, and all but the duration adapter return early on null, which leaves
 * the view's previous content in place.
 */
package com.lanvitra.utils;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.lanvitra.R;
import com.lanvitra.data.model.WebinarsBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BindingAdapterUtils {
    @BindingAdapter("coaches")
    public static void setCoache(TextView textView, List<WebinarsBean.DataBean.CommonWebinarsBean.CoachesBean> coachesBeans) {
        if (coachesBeans == null) return;
        StringBuilder result = new StringBuilder();
        // The separator goes after every entry but the last, so names A, B, C give "A • B • C"; an
        // empty list sets empty text.
        for (int i = 0; i < coachesBeans.size(); i++) {
            if (i != coachesBeans.size() - 1) {
                result.append(coachesBeans.get(i).getName())
                        .append(" \u2022 ");
            } else result.append(coachesBeans.get(i).getName());
        }
        textView.setText(result.toString());
    }

    @BindingAdapter("topics")
    public static void setTopics(TextView textView, List<String> topics) {
        if (topics == null) return;
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < topics.size(); i++) {
            if (i != topics.size() - 1) {
                result.append(topics.get(i))
                        .append(", ");
            } else result.append(topics.get(i));
        }
        textView.setText(result.toString());
    }

    @BindingAdapter("release")
    public static void setReleased(TextView textView, String date) {
        if (date == null) return;
        // Both patterns use Locale.US so digits and am/pm stay English on any device; parse and
        // format share the default time zone, so 14:30:00 shows as 02:30 pm and " EST" is only
        // appended, not converted to.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            Date time = sdf.parse(date);
            sdf = new SimpleDateFormat("MM/dd/yyyy \u2022 hh:mm a", Locale.US);
            String result = sdf.format(time).toLowerCase().concat(" EST");
            textView.setText(result);
        } catch (ParseException e) {
            e.printStackTrace();
            // If parsing fails, the raw input string is shown unchanged.
            textView.setText(date);
        }
    }

    @BindingAdapter("imageUrl")
    public static void loadImage(ImageView view, String imageUrl) {
        if (imageUrl == null) return;
        Glide.with(view.getContext()).load(imageUrl)
                .placeholder(R.drawable.webinars_placeholder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .centerCrop()
                .into(view);
    }

    @BindingAdapter("duration")
    public static void setDuration(TextView view, String text) {
        // Null or non-numeric text makes parseInt throw NumberFormatException, which leaves 0 and
        // shows "0m 0s".
        int durationMin = 0;
        try {
            durationMin = Integer.parseInt(text);
        } catch (NumberFormatException ni) {
        }
        // Quotient and remainder by 60, so "125" gives "2m 5s".
        String duration = durationMin / 60 + "m " + durationMin % 60 + "s";
        view.setText(duration);
    }
}
