/*
 * Shows a popup of switches that choose which news sources feed the snapshot, and stores the
 * choice as one bit mask through AppSettings' RSS feed selection. The constructor binds the
 * switches from the given content view, makes the popup focusable and closable by outside touches,
 * loads the stored mask into the switches, and then reports one screen-view analytics event. Each
 * toggle re-reads the stored mask, sets or clears that switch's bit, logs a tap event and writes
 * the new mask back. A result with no bits set is refused, and the previous mask and switch states
 * are restored. mSourceType is the working copy shared by loadValues and onCheckedChanged.
 */
package com.lanvitra.ui.padFullChart.relatedInfo.snapshot;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.config.AppSettings;
import com.lanvitra.utils.Constants;
import com.lanvitra.utils.SystemUtil;

import java.util.HashMap;
import java.util.Map;

public class PadEditNewsPopWidnow extends PopupWindow implements CompoundButton.OnCheckedChangeListener{

    @BindView(R.id.pad_snapshot_edit_IBD_Sources)
    SwitchCompat mIBD;
    @BindView(R.id.pad_snapshot_edit_nasdaq)
    SwitchCompat mNasdaq;
    @BindView(R.id.pad_snapshot_edit_seeking_alpha)
    SwitchCompat mSeekingAlpha;
    @BindView(R.id.pad_snapshot_edit_benzinga)
    SwitchCompat mBenzinga;
    @BindView(R.id.pad_snapshot_edit_market_watch)
    SwitchCompat mMarketWatch;
    @BindView(R.id.pad_snapshot_edit_IBD_line)
    LinearLayout mIBLine;
    @Nullable
    @BindView(R.id.pad_arrow)
    ImageView mArrowImageView;

    /**
     * Working copy of the source mask. loadValues and each onCheckedChanged overwrite it from
     * AppSettings first, so during a toggle it holds the mask as it stood before that toggle.
     */
    private int mSourceType = 0;


    /**
     * The width is fixed at 250 dp converted to pixels, and h is used as the height in pixels as
     * given. v is both the popup content and the binding source, so it must contain every required
     * id, or binding throws.
     */
    public PadEditNewsPopWidnow(Context context, View v, int h) {
        super(v,
                SystemUtil.dp2px(250),h);
        ButterKnife.bind(this, v);
        this.setFocusable(true);
        // A non-null background works with setOutsideTouchable so that touches outside the popup
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setOutsideTouchable(true);
        initView();
        trackState();
    }

    public void initView(){
        // Initial states are set before the listeners are attached, so loading them does not fire
        // onCheckedChanged, which would save the settings and log tap events.
        loadValues();
        mIBD.setOnCheckedChangeListener(this);
        mNasdaq.setOnCheckedChangeListener(this);
        mSeekingAlpha.setOnCheckedChangeListener(this);
        mBenzinga.setOnCheckedChangeListener(this);
        mMarketWatch.setOnCheckedChangeListener(this);
    }


    private void loadValues(){
        mSourceType = AppSettings.INSTANCE.getRSSFeedSelection();
        if(AppSettings.INSTANCE.hasIBDEntitlement()){
            mIBLine.setVisibility(View.VISIBLE);
        }else{
            mIBLine.setVisibility(View.GONE);
            // Without the entitlement, the row is hidden and bit value 8 is cleared from the local
            // copy only; nothing is written to settings here.
            mSourceType = mSourceType & ~8;
        }
        // A switch is on when its bit is present in the mask, so a mask holding two source bits
        // turns on exactly those two switches.
        mIBD.setChecked((mSourceType & Constants.RssSourceType.RSSSOURCE_IBD) > 0);
        mNasdaq.setChecked((mSourceType & Constants.RssSourceType.RSSSOURCE_NASDAQ) > 0);
        mSeekingAlpha.setChecked((mSourceType & Constants.RssSourceType.RSSSOURCE_SEEKINGALPHA) > 0);
        mBenzinga.setChecked((mSourceType & Constants.RssSourceType.RSSSOURCE_BENZINGA) > 0);
        mMarketWatch.setChecked((mSourceType & Constants.RssSourceType.RSSSOURCE_MARKET_WATCH) > 0);
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Starts from the stored mask rather than the switches, so the new value is the last saved
        // selection with one bit changed.
        mSourceType = AppSettings.INSTANCE.getRSSFeedSelection();
        boolean isOn = b;
        int sourceBit = 0;
        int newSourceType = 0;
        Map<String,String> map = new HashMap<>();
        // An id not listed here leaves newSourceType at 0, which sends it down the fallback path
        // below.
        switch (compoundButton.getId()){
            case R.id.pad_snapshot_edit_IBD_Sources:
                sourceBit = Constants.RssSourceType.RSSSOURCE_IBD;
                // The switch's isChecked already reflects the new state when the listener runs, so
                // it agrees with b.
                if(mIBD.isChecked()){
                    newSourceType = mSourceType | sourceBit;
                }else {
                    newSourceType = mSourceType  & ~sourceBit;
                }
                // A fresh map per call, so each tap event carries exactly one on/off entry.
                map.put("IBDSetting",isOn ? "on" : "off");
                ADBManager.INSTANCE.trackAction("IBDSwitchTaps",map);
                break;
            case R.id.pad_snapshot_edit_nasdaq:
                sourceBit = Constants.RssSourceType.RSSSOURCE_NASDAQ;
                if(mNasdaq.isChecked()){
                    newSourceType = mSourceType | sourceBit;
                }else {
                    newSourceType = mSourceType  & ~sourceBit;
                }
                map.put("yahooFinanceSetting",isOn ? "on" : "off");
                ADBManager.INSTANCE.trackAction("yahooFinanceTaps",map);
                break;
            case R.id.pad_snapshot_edit_seeking_alpha:
                sourceBit = Constants.RssSourceType.RSSSOURCE_SEEKINGALPHA;
                if(mSeekingAlpha.isChecked()){
                    newSourceType = mSourceType | sourceBit;
                }else {
                    newSourceType = mSourceType  & ~sourceBit;
                }
                map.put("seekingAlphaSetting",isOn ? "on" : "off");
                ADBManager.INSTANCE.trackAction("seekingAlphaTaps",map);
                break;
            case R.id.pad_snapshot_edit_market_watch:
                sourceBit = Constants.RssSourceType.RSSSOURCE_MARKET_WATCH;
                if(mMarketWatch.isChecked()){
                    newSourceType = mSourceType | sourceBit;
                }else {
                    newSourceType = mSourceType  & ~sourceBit;
                }
                map.put("marketWatchSetting",isOn ? "on" : "off");
                ADBManager.INSTANCE.trackAction("marketWatchTaps",map);
                break;
            case R.id.pad_snapshot_edit_benzinga:
                sourceBit = Constants.RssSourceType.RSSSOURCE_BENZINGA;
                if(mBenzinga.isChecked()){
                    newSourceType = mSourceType | sourceBit;
                }else {
                    newSourceType = mSourceType  & ~sourceBit;
                }
                map.put("benzingaSetting",isOn ? "on" : "off");
                ADBManager.INSTANCE.trackAction("benzingaTaps",map);
                break;
        }
        // The stored mask is reset to 0 here. The fallback below restores the previous mask before
        // loadValues(), so a nested callback fired by it starts from that mask.
        AppSettings.INSTANCE.setRSSFeedSelection(0);
        // At least one source must stay selected; otherwise keep the previous selection
        if(newSourceType == 0){
            // Example: the stored mask holds only bit X and the user turns X off, so newSourceType
            // is 0; the old mask is kept, and loadValues turns X back on.
            newSourceType = mSourceType;
            AppSettings.INSTANCE.setRSSFeedSelection(newSourceType);
            loadValues();
        }
        // After the fallback, this writes the same previous mask again, so the final stored value
        // is that mask whatever the nested callback wrote.
        AppSettings.INSTANCE.setRSSFeedSelection(newSourceType);
    }

    /**
     * Sends one fixed screen-view event with its section parameters; it runs once per popup
     * construction.
     */
    private void trackState() {
        HashMap<String,String> params = new HashMap<String,String>(){{
            put("channel","msapp - More");
            put("siteSection1","More");
            put("siteSection2","News Sources");
            put("contentType","Settings");
        }};
        ADBManager.INSTANCE.trackState("msapp - More - News Sources",params);
    }

    /**
     * x is the arrow's left margin in pixels. The arrow's parent must give it
     * LinearLayout.LayoutParams, and the layout must contain the optional arrow, or this call
     * fails.
     */
    public void setArrowCenter(int x){
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) mArrowImageView.getLayoutParams();
        ll.setMargins(x, 0, 0, 0);
        mArrowImageView.setLayoutParams(ll);
    }

}
