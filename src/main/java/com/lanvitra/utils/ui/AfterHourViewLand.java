/*
 * Behaves like AfterHourView but is bound to the ids ending in Land. It fills five text fields
 * found in this layout, colours and animates three of them, and shows or hides
 * afterHoursLayoutLand inside a caller-supplied view. The setters look up and keep their TextView
 * on each call, while the colour and animation methods use only the kept references. So
 * setAftrHourPrice, setAftrHourPriceChange and setAftrHourPricePcntChange must each run before
 * those methods.
 */
package com.lanvitra.utils.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvitra.R;
import com.lanvitra.utils.Utils;

public class AfterHourViewLand extends LinearLayout {
    private LinearLayout mAfterHrViewLand;
    private TextView mAftrHrPriceLand;
    private TextView mAftrHrPriceChangeLand;
    private TextView mAftrHrPricePcntChangeLand;
    private TextView mAfterHrTimeLand;
    private TextView mAfterHrMarketStateLand;

    public AfterHourViewLand(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Looks in afterHrView, not in this layout, so the caller must pass a view that contains
     * afterHoursLayoutLand.
     */
    public void showAfterHourView(View afterHrView) {
        mAfterHrViewLand = afterHrView.findViewById(R.id.afterHoursLayoutLand);
        mAfterHrViewLand.setVisibility(VISIBLE);
    }

    public void hideAfterHourView(View afterHrView) {
        mAfterHrViewLand = afterHrView.findViewById(R.id.afterHoursLayoutLand);
        mAfterHrViewLand.setVisibility(GONE);
    }

    public void setAftrHourPrice(String afterHourPrice) {
        // Every setter repeats its id lookup, so they may be called in any order once the layout
        // is inflated.
        mAftrHrPriceLand = findViewById(R.id.aftrHrPriceLand);
        mAftrHrPriceLand.setText(afterHourPrice);
    }

    public void setAftrHourMarketStateTitle(String after_hr_Title) {
        mAfterHrMarketStateLand = findViewById(R.id.aftrHrMarketStateTitleLand);
        mAfterHrMarketStateLand.setText(after_hr_Title);
    }

    public void setAftrHourTime(String afterHourTime) {
        mAfterHrTimeLand = findViewById(R.id.aftrHrTimeLand);
        mAfterHrTimeLand.setText(afterHourTime);
    }

    public void setAftrHourPriceChange(String aftrHourPriceChange) {
        mAftrHrPriceChangeLand = findViewById(R.id.aftrHrPriceChangeLand);
        mAftrHrPriceChangeLand.setText(aftrHourPriceChange);
    }

    public void setAftrHourPricePcntChange(String aftrHourPrcPcntChng) {
        mAftrHrPricePcntChangeLand = findViewById(R.id.aftrHrPricePcntChangeLand);
        mAftrHrPricePcntChangeLand.setText(aftrHourPrcPcntChng);
    }

    public void updateAfterHourtextColor(double aftrHourPrcChng) {
        // A change of exactly zero is coloured as a gain; for example 0.0 gives positive_value and
        // -0.5 gives negative_value on all three price fields.
        if (aftrHourPrcChng >= 0) {
            mAftrHrPriceChangeLand.setTextColor(getResources().getColor(R.color.positive_value));
            mAftrHrPriceLand.setTextColor(getResources().getColor(R.color.positive_value));
            mAftrHrPricePcntChangeLand.setTextColor(getResources().getColor(R.color.positive_value));
        } else {
            mAftrHrPriceChangeLand.setTextColor(getResources().getColor(R.color.negative_value));
            mAftrHrPriceLand.setTextColor(getResources().getColor(R.color.negative_value));
            mAftrHrPricePcntChangeLand.setTextColor(getResources().getColor(R.color.negative_value));
        }
    }

    /**
     * Depends on the same three cached fields as the colour method, so calling it before those
     * setters throws NullPointerException.
     */
    public void updateAfterHourDataBackgroundColor() {
        Utils.setValueChangedAnimation(mAftrHrPriceLand.getContext(), mAftrHrPriceLand);
        Utils.setValueChangedAnimation(mAftrHrPriceChangeLand.getContext(), mAftrHrPriceChangeLand);
        Utils.setValueChangedAnimation(mAftrHrPricePcntChangeLand.getContext(), mAftrHrPricePcntChangeLand);
    }
}
