/*
 * Lets the user choose which news feeds are shown, storing the choice as one integer bit mask in
 * AppSettings. On creation the stored mask is loaded into five switches, and then this activity is
 * attached as their shared listener. Each toggle sets or clears one bit in the in-memory copy,
 * logs an analytics action and saves the new mask. A change that would leave no bit set is refused
 * with a dialog, and the switches are reset from the stored mask. When the user lacks the IBD
 * entitlement, the IBD switch is hidden and its bit dropped.
 */
package com.lanvitra.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.config.AppSettings;
import com.lanvitra.ui.BaseActivity;
import com.lanvitra.utils.Constants;

import java.util.HashMap;
import java.util.Map;

public class NewsSourceActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.IBD_Sources)
    SwitchCompat mIBD;
    @BindView(R.id.Nasdaq_Sources)
    SwitchCompat mNasdaq;
    @BindView(R.id.SeekingAlpha_Sources)
    SwitchCompat mSeekingAlpha;
    @BindView(R.id.Benzinga_Sources)
    SwitchCompat mBenzinga;
    @BindView(R.id.Market_Watch_Sources)
    SwitchCompat mMarketWatch;
    // Bit flags: 1 Seeking Alpha, 2 Nasdaq, 4 Benzinga, 8 IBD, 0x10 MarketWatch
    private int mSourceType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_news_source);
        ButterKnife.bind(this);
        enableActionBar(getString(R.string.news_sources));
        initView();
        trackState();
    }


    /**
     * Values are loaded before the listeners are attached, so the initial setChecked calls do not
     * save or track anything.
     */
    public void initView() {
        loadValues();
        mIBD.setOnCheckedChangeListener(this);
        mNasdaq.setOnCheckedChangeListener(this);
        mSeekingAlpha.setOnCheckedChangeListener(this);
        mBenzinga.setOnCheckedChangeListener(this);
        mMarketWatch.setOnCheckedChangeListener(this);
    }

    private void loadValues() {
        // mSourceType mirrors the saved mask, and onCheckedChanged builds each new mask from it,
        // so it must be in sync before any toggle.
        mSourceType = AppSettings.INSTANCE.getRSSFeedSelection();
        if(AppSettings.INSTANCE.hasIBDEntitlement()) {
            mIBD.setVisibility(View.VISIBLE);
        }else {
            mIBD.setVisibility(View.GONE);
            // Clears the IBD bit only in memory; the stored selection keeps it until the next
            // toggle saves a new mask.
            mSourceType &= ~8;
        }
        mIBD.setChecked((mSourceType & Constants.RssSourceType.RSSSOURCE_IBD) > 0);
        mNasdaq.setChecked((mSourceType & Constants.RssSourceType.RSSSOURCE_NASDAQ) > 0);
        mSeekingAlpha.setChecked((mSourceType & Constants.RssSourceType.RSSSOURCE_SEEKINGALPHA) > 0);
        mBenzinga.setChecked((mSourceType & Constants.RssSourceType.RSSSOURCE_BENZINGA) > 0);
        mMarketWatch.setChecked((mSourceType & Constants.RssSourceType.RSSSOURCE_MARKET_WATCH) > 0);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        int sourceType = 0;
        Map<String, String> attributes = new HashMap<>();
        // Each case sets or clears the toggled source's bit in the current mask. For example, with
        // Seeking Alpha and Nasdaq on (1 | 2 = 3, per the bits listed on mSourceType), turning
        // Nasdaq off gives 3 & ~2 = 1.
        switch (compoundButton.getId()) {
            case R.id.IBD_Sources:
                if (mIBD.isChecked()) {
                    sourceType = mSourceType | Constants.RssSourceType.RSSSOURCE_IBD;
                } else {
                    sourceType = mSourceType & ~Constants.RssSourceType.RSSSOURCE_IBD;
                }
                attributes.put("IBDSetting", b ? "on" : "off");
                ADBManager.INSTANCE.trackAction("IBDSwitchTaps", attributes);
                break;
            case R.id.Nasdaq_Sources:
                if (mNasdaq.isChecked()) {
                    sourceType = mSourceType | Constants.RssSourceType.RSSSOURCE_NASDAQ;
                } else {
                    sourceType = mSourceType & ~Constants.RssSourceType.RSSSOURCE_NASDAQ;
                }
                attributes.put("yahooFinanceSetting", b ? "on" : "off");
                ADBManager.INSTANCE.trackAction("yahooFinanceTaps", attributes);
                break;
            case R.id.SeekingAlpha_Sources:
                if (mSeekingAlpha.isChecked()) {
                    sourceType = mSourceType | Constants.RssSourceType.RSSSOURCE_SEEKINGALPHA;
                } else {
                    sourceType = mSourceType & ~Constants.RssSourceType.RSSSOURCE_SEEKINGALPHA;
                }
                attributes.put("seekingAlphaSetting", b ? "on" : "off");
                ADBManager.INSTANCE.trackAction("seekingAlphaTaps", attributes);
                break;
            case R.id.Benzinga_Sources:
                if (mBenzinga.isChecked()) {
                    sourceType = mSourceType | Constants.RssSourceType.RSSSOURCE_BENZINGA;
                } else {
                    sourceType = mSourceType & ~Constants.RssSourceType.RSSSOURCE_BENZINGA;
                }
                attributes.put("benzingaSetting", b ? "on" : "off");
                ADBManager.INSTANCE.trackAction("benzingaTaps", attributes);
                break;
            case R.id.Market_Watch_Sources:
                if (mMarketWatch.isChecked()) {
                    sourceType = mSourceType | Constants.RssSourceType.RSSSOURCE_MARKET_WATCH;
                } else {
                    sourceType = mSourceType & ~Constants.RssSourceType.RSSSOURCE_MARKET_WATCH;

                }
                attributes.put("marketWatchSetting", b ? "on" : "off");
                ADBManager.INSTANCE.trackAction("marketWatchTaps", attributes);
                break;
        }
        // Reached when the last enabled source is switched off; for example, mask 1 with Seeking
        // Alpha turned off gives 1 & ~1 = 0.
        if(sourceType == 0){
            new MaterialDialog.Builder(this)
                    .content("You must select at least one news source.")
                    .positiveText("Ok")
                    .positiveColor(getResources().getColor(R.color.colorAccent))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
            // Keeps the old mask and rebuilds the switches from the stored one. Because the
            // listeners are attached, re-checking the switch fires onCheckedChanged again, which
            // saves that same mask and logs a second action before this call finishes.
            sourceType = mSourceType;
            loadValues();
        }
        // Saved every time, including after a refused change, where it writes back the unchanged
        // mask.
        mSourceType = sourceType;
        AppSettings.INSTANCE.setRSSFeedSelection(sourceType);
    }

    private void trackState(){
        HashMap<String, String> contextData = new HashMap<String, String>() {
            {
                put("channel", "msapp - More");
                put("siteSection1","More");
                put("siteSection2","News Sources");
                put("contentType","Settings");
            }
        };
        // Records the screen view once per creation, with fixed context data.
        ADBManager.INSTANCE.trackState("msapp - More - News Sources", contextData);
    }
}
