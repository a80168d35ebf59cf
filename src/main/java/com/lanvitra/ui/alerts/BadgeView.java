/*
 * Turns a text view into a count badge: after the superclass applies layout attributes and style,
 * the constructor adds a red shape with 10 dp corners, white centred text and side padding, but
 * only when no background was set. show and hide switch visibility, and hide uses GONE so the
 * badge takes no space.
 */
package com.lanvitra.ui.alerts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Small count badge (alerts in the drawer and the chart header). Unless the layout gives it a
 * background, it draws white text on a red rounded shape.
 */
public class BadgeView extends AppCompatTextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        // Delegates with the platform text view style, so theme text attributes still apply to
        // badges made in code.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getBackground() == null) {
            // 10 dp in pixels for this screen; at a density of 2.0 that is 20 px, which gives 10
            // px of side padding below.
            float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(radius);
            shape.setColor(Color.RED);
            setBackground(shape);
            setTextColor(Color.WHITE);
            setGravity(Gravity.CENTER);
            int padding = (int) (radius / 2);
            setPadding(padding, 0, padding, 0);
        }
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
