/*
 * Fills five text fields found by id in this layout (price, change, percent change, time and state
 * title), colours and animates three of them, and shows or hides a separate layout. Each setter
 * looks up its TextView on every call and keeps the reference. The colour and animation methods
 * use only those kept references, so the price and both change setters must run before
 * updateAfterHourtextColor or updateAfterHourDataBackgroundColor.
 */
package com.lanvitra.utils.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvitra.R;
import com.lanvitra.utils.Utils;

public class AfterHourView extends LinearLayout {
    private TextView mAfterHrTime;
    private LinearLayout mAfterHrView;
    private TextView mAftrHrPrice;
    private TextView mAftrHrPriceChange;
    private TextView mAftrHrPricePcntChange;
    private TextView mAfterHrMarketState;

    public AfterHourView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The layout is searched in afterHrView rather than in this view, so the caller must pass a
     * view that contains afterHoursLayout, or setVisibility throws on the null result.
     */
    public void showAfterHourView(View afterHrView) {
        mAfterHrView = afterHrView.findViewById(R.id.afterHoursLayout);
        mAfterHrView.setVisibility(VISIBLE);
    }

    public void hideAfterHourView(View afterHrView) {
        mAfterHrView = afterHrView.findViewById(R.id.afterHoursLayout);
        mAfterHrView.setVisibility(GONE);
    }

    public void setAftrHourPrice(String afterHourPrice) {
        // Each call repeats the id lookup, so the setters work in any order once the layout is
        // inflated.
        mAftrHrPrice = findViewById(R.id.aftrHrPrice);
        mAftrHrPrice.setText(afterHourPrice);
    }

    public void setAftrHourMarketStateTitle(String after_hr_Title) {
        mAfterHrMarketState = findViewById(R.id.aftrHrMarketStateTitle);
        mAfterHrMarketState.setText(after_hr_Title);
    }

    public void setAftrHourTime(String afterHourTime) {
        mAfterHrTime = findViewById(R.id.aftrHrTime);
        mAfterHrTime.setText(afterHourTime);
    }


    public void setAftrHourPriceChange(String aftrHourPriceChange) {
        mAftrHrPriceChange = findViewById(R.id.aftrHrPriceChange);
        mAftrHrPriceChange.setText(aftrHourPriceChange);
    }

    public void setAftrHourPricePcntChange(String aftrHourPrcPcntChng) {
        mAftrHrPricePcntChange = findViewById(R.id.aftrHrPricePcntChange);
        mAftrHrPricePcntChange.setText(aftrHourPrcPcntChng);
    }

    public void updateAfterHourtextColor(double aftrHourPrcChng) {
        // Zero counts as a gain, and the time and state title keep their colour; for example 0.0
        // paints all three fields positive_value and -0.01 paints them negative_value.
        if (aftrHourPrcChng >= 0) {
            mAftrHrPriceChange.setTextColor(getResources().getColor(R.color.positive_value));
            mAftrHrPrice.setTextColor(getResources().getColor(R.color.positive_value));
            mAftrHrPricePcntChange.setTextColor(getResources().getColor(R.color.positive_value));
        } else {
            mAftrHrPriceChange.setTextColor(getResources().getColor(R.color.negative_value));
            mAftrHrPrice.setTextColor(getResources().getColor(R.color.negative_value));
            mAftrHrPricePcntChange.setTextColor(getResources().getColor(R.color.negative_value));
        }
    }

    /**
     * Looks the field up afresh, so this works before setAftrHourPrice; it returns true once any
     * text, even a single space, has been set.
     */
    public boolean isNotEmpty() {
        mAftrHrPrice = findViewById(R.id.aftrHrPrice);
        if (mAftrHrPrice.getText().length() > 0)
            return true;
        else return false;
    }

    /**
     * Uses the references kept by the three price setters and throws NullPointerException if any
     * of them has not run yet.
     */
    public void updateAfterHourDataBackgroundColor() {
        Utils.setValueChangedAnimation(mAftrHrPrice.getContext(), mAftrHrPrice);
        Utils.setValueChangedAnimation(mAftrHrPriceChange.getContext(), mAftrHrPriceChange);
        Utils.setValueChangedAnimation(mAftrHrPricePcntChange.getContext(), mAftrHrPricePcntChange);
    }
}
