/*
 * Edits the moving-average settings of one periodicity. onCreate picks the daily, weekly or
 * monthly settings object from the extra, gathers the bound views into four parallel arrays,
 * attaches listeners for each line and fills the views. Each listener writes one change into the
 * settings and refreshes that line's label. loadValues reads every value back into the views under
 * the mLoading flag, and the default button uses it after resetting the settings.
 */
package com.lanvitra.ui.chart.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvitra.R;
import com.lanvitra.config.ChartSettingsWrapper;
import com.lanvitra.ui.BaseActivity;
import com.lanvitra.utils.Constants;
import com.peldavex.charts.jni.ChartSettings;
import com.peldavex.charts.jni.MovingAverageID;
import com.peldavex.charts.jni.MovingAverageType;

/**
 * Moving-average lines of one periodicity (extra "periodicity": 0 daily, 1 weekly, 2 monthly).
 * Each of the four lines (red, black, green, purple) can be switched on, set to SMA or EMA and
 * given a window length; every change is written straight into the shared ChartSettings.
 */
public class MovingAveragesActivity extends BaseActivity {

    @BindView(R.id.blackdayline)
    ToggleButton blackLine;
    @BindView(R.id.greendayline)
    ToggleButton greenLine;
    @BindView(R.id.purpledayline)
    ToggleButton purpleLine;
    @BindView(R.id.reddayline)
    ToggleButton redLine;
    @BindView(R.id.switch_red)
    SwitchCompat switch_red;
    @BindView(R.id.switch_black)
    SwitchCompat switch_black;
    @BindView(R.id.switch_green)
    SwitchCompat switch_green;
    @BindView(R.id.switch_purple)
    SwitchCompat switch_purple;
    @BindView(R.id.text_value_red)
    EditText text_value_red;
    @BindView(R.id.text_value_black)
    EditText text_value_black;
    @BindView(R.id.text_value_green)
    EditText text_value_green;
    @BindView(R.id.text_value_purple)
    EditText text_value_purple;
    @BindView(R.id.average_line_text_first)
    TextView text_moving_average_first;
    @BindView(R.id.average_line_text_second)
    TextView text_moving_average_second;
    @BindView(R.id.average_line_text_third)
    TextView text_moving_average_third;
    @BindView(R.id.average_line_text_fourth)
    TextView text_moving_average_fourth;
    @BindView(R.id.btn_default)
    View btn_default;

    /**
     * Line i of these arrays belongs to MovingAverageID.values()[i]: red, black, green, purple.
     */
    private static final MovingAverageID[] LINES = MovingAverageID.values();
    /**
     * Parallel arrays built in onCreate; their order must match LINES, or a control would edit
     * another line's settings.
     */
    private SwitchCompat[] mSwitches;
    private ToggleButton[] mTypes;
    private EditText[] mWindows;
    private TextView[] mLabels;

    /**
     * Settings object for the chosen periodicity; every read and write on this screen goes through
     * it.
     */
    private ChartSettings.IMovingAverageSettings mSettings;
    private int mPeriodicity;
    /**
     * Set while the views are filled from the settings, so the listeners do not write back.
     */
    private boolean mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moving_averages);
        ButterKnife.bind(this);

        // A missing extra means daily, and any value other than weekly or monthly also falls
        // through to the daily branch.
        mPeriodicity = getIntent().getIntExtra("periodicity", Constants.Periodicity.DAILY);
        ChartSettings chartSettings = ChartSettingsWrapper.getInstance();
        if (mPeriodicity == Constants.Periodicity.WEEKLY) {
            mSettings = chartSettings.weeklyMA();
            enableActionBar(getString(R.string.chart_weekly_lines));
        } else if (mPeriodicity == Constants.Periodicity.MONTHLY) {
            mSettings = chartSettings.monthlyMA();
            enableActionBar(getString(R.string.chart_monthly_lines));
        } else {
            mSettings = chartSettings.dailyMA();
            enableActionBar(getString(R.string.chart_daily_lines));
        }

        // Built only after ButterKnife.bind, because the view fields are null before it.
        mSwitches = new SwitchCompat[]{switch_red, switch_black, switch_green, switch_purple};
        mTypes = new ToggleButton[]{redLine, blackLine, greenLine, purpleLine};
        mWindows = new EditText[]{text_value_red, text_value_black, text_value_green, text_value_purple};
        mLabels = new TextView[]{text_moving_average_first, text_moving_average_second, text_moving_average_third, text_moving_average_fourth};
        // Listeners are attached before the first loadValues, which is why loadValues must raise
        // mLoading while it sets the views.
        for (int i = 0; i < LINES.length; i++) {
            bindLine(i);
        }
        btn_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // reset changes only the settings; loadValues then brings the switches, toggles,
                // fields and labels back in line with them.
                mSettings.reset();
                loadValues();
            }
        });
        loadValues();
    }

    private void bindLine(final int i) {
        final MovingAverageID id = LINES[i];
        mSwitches[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setChecked inside loadValues also fires this listener; the flag keeps it from
                // writing the same value back.
                if (!mLoading) {
                    mSettings.setEnabled(id, isChecked);
                    updateLabel(i);
                }
            }
        });
        // Checked means EMA, unchecked SMA.
        mTypes[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!mLoading) {
                    mSettings.setType(id, isChecked ? MovingAverageType.EMA : MovingAverageType.SMA);
                    updateLabel(i);
                }
            }
        });
        mWindows[i].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a whole number above zero is stored; anything else keeps the last length.
                if (!mLoading) {
                    // parseWindow gives 0 for text that is not a number, so an emptied field or
                    // "-5" is ignored, while " 20 " stores 20.
                    long window = parseWindow(s.toString());
                    if (window > 0) {
                        mSettings.setWindowLength(id, window);
                        updateLabel(i);
                    }
                }
            }
        });
    }

    private void loadValues() {
        // setChecked and setText call the listeners at once, so the flag must be raised before the
        // loop and lowered only after it.
        mLoading = true;
        for (int i = 0; i < LINES.length; i++) {
            mSwitches[i].setChecked(mSettings.isEnabled(LINES[i]));
            mTypes[i].setChecked(mSettings.type(LINES[i]) == MovingAverageType.EMA);
            mWindows[i].setText(String.valueOf(mSettings.windowLength(LINES[i])));
            // Called here directly because the guarded listeners skip their own label refresh
            // while loading.
            updateLabel(i);
        }
        mLoading = false;
    }

    /**
     * For example "50-day SMA", or "off" when the line is switched off.
     */
    private void updateLabel(int i) {
        MovingAverageID id = LINES[i];
        if (!mSettings.isEnabled(id)) {
            mLabels[i].setText(getString(R.string.moving_average_off));
        } else {
            // The arguments are the window length, the unit from unitName and the type's enum
            // constant name, for example 50, the day unit and SMA.
            mLabels[i].setText(getString(R.string.moving_average_line_format,
                    mSettings.windowLength(id), unitName(), mSettings.type(id).name()));
        }
    }

    /**
     * Uses the same mapping of mPeriodicity as onCreate, so the unit matches the settings being
     * edited.
     */
    private String unitName() {
        switch (mPeriodicity) {
            case Constants.Periodicity.WEEKLY:
                return getString(R.string.moving_average_unit_week);
            case Constants.Periodicity.MONTHLY:
                return getString(R.string.moving_average_unit_month);
            default:
                return getString(R.string.moving_average_unit_day);
        }
    }

    private static long parseWindow(String text) {
        try {
            // Trimming lets surrounding spaces pass; text too large for a long also throws and so
            // yields 0.
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
