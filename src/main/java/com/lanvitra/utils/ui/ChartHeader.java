/*
 * Fills a chart header with the company name, price, volume, price change, price and volume
 * percent changes, and an alert count badge. Each setter looks up its view by id and keeps the
 * reference. The colouring in setPriceDifference and the animation in
 * updateRealtimeDataBackgroundColor reuse those kept references, so the matching setters must run
 * first. Two int fields set by callers hold the visibility for the volume line and the volume
 * change, and each is applied when its text setter runs.
 */
package com.lanvitra.utils.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvitra.R;
import com.lanvitra.ui.alerts.BadgeView;
import com.lanvitra.utils.Utils;

public class ChartHeader extends ConstraintLayout {
    private TextView mCompanyName;
    private TextView mPrice;
    private BadgeView mBvAlert;
    /**
     * Applied by setVolume; an int field starts at 0, which equals View.VISIBLE, so the volume
     * shows until a caller sets otherwise.
     */
    private int mVisibility;
    private TextView mVolume;
    private TextView mVolumeDifference;
    private TextView mPriceDifference;
    private TextView mPricePercentDifference;
    /**
     * Applied by setVolumePercentDifference; it also starts at 0, which is View.VISIBLE.
     */
    private int mVolumeDiffVisibility;

    public ChartHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCompanyName(String companyName) {
        mCompanyName = findViewById(R.id.tvCompName);
        mCompanyName.setText(companyName);
    }

    public void setPrice(String price) {
        mPrice = findViewById(R.id.tvPrice);
        mPrice.setText(price);
    }

    /*return the current price text without currency sign, grouping separators and spaces*/
    public String getCurrentPrice() {
        mPrice = findViewById(R.id.tvPrice);
        return mPrice.getText().toString().replace("$", "").replace(",", "").replace(" ","");
    }

    public void setVolume(String volume) {
        mVolume = findViewById(R.id.tvVolume);
        mVolume.setText("Vol: " + volume);
        // Visibility is applied only inside this call, so setVolumeVisibility must run before
        // setVolume to take effect.
        mVolume.setVisibility(getVolumeVisibility());

    }

    public void setAlert(int alertCount) {
        // The badge is looked up once and then reused on later calls.
        if (mBvAlert == null) {
            mBvAlert = findViewById(R.id.bvAlert);
        }
        if (alertCount > 0) {
            // Counts above nine share one label, so 12 shows "9+" and 3 shows "3"; zero or a
            // negative count clears and hides the badge.
            if (alertCount > 9) {
                mBvAlert.setText("9+");
            } else {
                mBvAlert.setText(String.format("%d", alertCount));
            }
            mBvAlert.show();
        } else {
            mBvAlert.setText("");
            mBvAlert.hide();
        }
    }

    /**
     * Uses mPrice cached by setPrice or getCurrentPrice, so one of them must run first. Zero
     * writes "+0.00" and leaves both colours unchanged. The value is shown unrounded, e.g. 1.5
     * becomes "+1.5".
     */
    public void setPriceDifference(double priceDifference) {

        mPriceDifference = findViewById(R.id.tvPriceDiff);
        if (priceDifference > 0) {
            mPriceDifference.setText(String.valueOf("+" + priceDifference));
            mPriceDifference.setTextColor(getResources().getColor(R.color.positive_value));
            mPrice.setTextColor(getResources().getColor(R.color.positive_value));
        } else if (priceDifference < 0) {
            // A negative value already carries its own minus sign, so -0.25 shows "-0.25".
            mPriceDifference.setText(String.valueOf(priceDifference));
            mPriceDifference.setTextColor(getResources().getColor(R.color.negative_value));
            mPrice.setTextColor(getResources().getColor(R.color.negative_value));
        } else {
            mPriceDifference.setText("+0.00");
        }

    }

    public void setVolumePercentDifference(double volumePercentDifference) {

        String percent = "";
        mVolumeDifference = findViewById(R.id.tvVolumePercentChange);
        mVolumeDifference.setVisibility(getVolumeDiffVisibility());

        // Math.round gives a long, which is narrowed to int; for example 12.6 becomes 13 and -4.4
        // becomes -4.
        int intVolumeDiff = (int) Math.round(volumePercentDifference);

        // 12.6 shows " (+13%)" and 0.3 shows " (+0%)". 10000.2 rounds to 10000 and falls through
        // to "(N/A)", as do zero and NaN. The N/A branch keeps the previous colour.
        if (volumePercentDifference > 0 && intVolumeDiff < 10000) {

            percent = String.valueOf(" (+" + intVolumeDiff) + "%)";
            mVolumeDifference.setText(percent);
            mVolumeDifference.setTextColor(getResources().getColor(R.color.positive_value));
        } else if (volumePercentDifference < 0) {
            percent = String.valueOf(" (" + intVolumeDiff) + "%)";
            mVolumeDifference.setText(percent);
            mVolumeDifference.setTextColor(getResources().getColor(R.color.negative_value));
        } else {
            mVolumeDifference.setText("(N/A)");
        }

    }

    public void setPricePercentDifference(double pricePercentDifference) {

        mPricePercentDifference = findViewById(R.id.tvPricePercentDiff);

        // The value is printed unrounded and only this field is coloured, not the price: 2.5 shows
        // " +2.5%" and -1.25 shows " -1.25%". Zero writes "+0.00%" and keeps the old colour.
        if (pricePercentDifference > 0) {
            String percent = String.valueOf(pricePercentDifference);
            mPricePercentDifference.setText(String.valueOf(" +" + percent) + "%");
            mPricePercentDifference.setTextColor(getResources().getColor(R.color.positive_value));
        } else if (pricePercentDifference < 0) {
            String percent = String.valueOf(pricePercentDifference);
            mPricePercentDifference.setText(String.valueOf(" " + percent) + "%");
            mPricePercentDifference.setTextColor(getResources().getColor(R.color.negative_value));
        } else {
            mPricePercentDifference.setText("+0.00%");
        }

    }

    public int getVolumeVisibility() {
        return mVisibility;
    }

    public void setVolumeVisibility(int visibility) {
        mVisibility = visibility;
    }

    public int getVolumeDiffVisibility() {
        return mVolumeDiffVisibility;
    }

    public void setVolumeDiffVisibility(int volumeDiffVisibility) {
        mVolumeDiffVisibility = volumeDiffVisibility;
    }

    /**
     * Throws NullPointerException unless setPrice or getCurrentPrice, setPriceDifference and
     * setPricePercentDifference have all run, since it uses the views they cached.
     */
    public void updateRealtimeDataBackgroundColor() {
        Utils.setValueChangedAnimation(mPrice.getContext(), mPrice);
        Utils.setValueChangedAnimation(mPriceDifference.getContext(), mPriceDifference);
        Utils.setValueChangedAnimation(mPricePercentDifference.getContext(), mPricePercentDifference);

    }
}
