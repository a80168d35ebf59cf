/*
 * Edits the moving-average settings of one periodicity inside the tablet settings popup.
 * onCreateView picks the daily, weekly or monthly settings object from the argument, gathers the
 * bound views into six parallel arrays, attaches listeners for each line and fills the views from
 * the settings. Each listener writes one change and refreshes that line's row label and footer
 * entry. loadValues rereads every value under the mLoading flag, and the default button also uses
 * it after resetting. onResume and onPause show and hide the host's info button.
 */
package com.lanvitra.ui.padSetting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvitra.R;
import com.lanvitra.config.ChartSettingsWrapper;
import com.lanvitra.ui.BaseFragment;
import com.peldavex.charts.jni.ChartSettings;
import com.peldavex.charts.jni.MovingAverageID;
import com.peldavex.charts.jni.MovingAverageType;

/**
 * Tablet moving-average settings of one periodicity, pushed by PadChartElementFragment inside
 * PadSettingActivity. Works like the phone MovingAveragesActivity: each change goes straight into
 * the shared ChartSettings. The footer lists what every line draws.
 */
public class PadMovingAverageFragment extends BaseFragment {

    private static final String ARG_AVERAGE_DATA_SMOOTH = "averageDataSmooth";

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
    @BindView(R.id.chartLineBlack)
    LinearLayout chartLineBlack;
    @BindView(R.id.chartLineGreen)
    LinearLayout chartLineGreen;
    @BindView(R.id.pad_moveing_average_freq1)
    TextView padMoveingAverageFreq1;
    @BindView(R.id.pad_moveing_average_desc1)
    TextView padMoveingAverageDesc1;
    @BindView(R.id.pad_moveing_average_freq2)
    TextView padMoveingAverageFreq2;
    @BindView(R.id.pad_moveing_average_desc2)
    TextView padMoveingAverageDesc2;
    @BindView(R.id.footer_description)
    LinearLayout footerDescription;
    @BindView(R.id.pad_moveing_average_freq3)
    TextView padMoveingAverageFreq3;
    @BindView(R.id.pad_moveing_average_desc3)
    TextView padMoveingAverageDesc3;
    @BindView(R.id.pad_moveing_average_freq4)
    TextView padMoveingAverageFreq4;
    @BindView(R.id.pad_moveing_average_desc4)
    TextView padMoveingAverageDesc4;
    @BindView(R.id.footer_description2)
    LinearLayout footerDescription2;

    /**
     * Line i of these arrays belongs to MovingAverageID.values()[i]: red, black, green, purple.
     */
    private static final MovingAverageID[] LINES = MovingAverageID.values();
    /**
     * Parallel arrays filled in onCreateView; their order must match LINES, or a control would
     * edit or show another line.
     */
    private SwitchCompat[] mSwitches;
    private ToggleButton[] mTypes;
    private EditText[] mWindows;
    private TextView[] mLabels;
    /**
     * Footer texts: the window with its unit, and a description of the average type.
     */
    private TextView[] mFreqs;
    private TextView[] mDescs;

    /**
     * Settings object for the chosen periodicity; every read and write on this page goes through
     * it.
     */
    private ChartSettings.IMovingAverageSettings mSettings;
    private int mAverageDataSmooth;
    /**
     * Set while the views are filled from the settings, so the listeners do not write back.
     */
    private boolean mLoading;

    /**
     * averageDataSmooth is 0 for daily, 1 for weekly and 2 for monthly lines.
     */
    public static PadMovingAverageFragment newInstance(int averageDataSmooth) {
        // The value is kept in the arguments rather than only in a field, so it is there again
        // when the fragment is recreated.
        Bundle args = new Bundle();
        args.putInt(ARG_AVERAGE_DATA_SMOOTH, averageDataSmooth);
        PadMovingAverageFragment fragment = new PadMovingAverageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pad_moving_average_layout, container, false);
        // Binding must come before the arrays below, because the view fields are null until then.
        ButterKnife.bind(this, rootView);

        // Missing arguments mean daily, and any value other than 1 or 2 also ends in the daily
        // branch.
        mAverageDataSmooth = getArguments() == null ? 0 : getArguments().getInt(ARG_AVERAGE_DATA_SMOOTH, 0);
        ChartSettings chartSettings = ChartSettingsWrapper.getInstance();
        if (mAverageDataSmooth == 1) {
            mSettings = chartSettings.weeklyMA();
        } else if (mAverageDataSmooth == 2) {
            mSettings = chartSettings.monthlyMA();
        } else {
            mSettings = chartSettings.dailyMA();
        }

        mSwitches = new SwitchCompat[]{switch_red, switch_black, switch_green, switch_purple};
        mTypes = new ToggleButton[]{redLine, blackLine, greenLine, purpleLine};
        mWindows = new EditText[]{text_value_red, text_value_black, text_value_green, text_value_purple};
        mLabels = new TextView[]{text_moving_average_first, text_moving_average_second, text_moving_average_third, text_moving_average_fourth};
        mFreqs = new TextView[]{padMoveingAverageFreq1, padMoveingAverageFreq2, padMoveingAverageFreq3, padMoveingAverageFreq4};
        mDescs = new TextView[]{padMoveingAverageDesc1, padMoveingAverageDesc2, padMoveingAverageDesc3, padMoveingAverageDesc4};
        // Listeners are attached before the first loadValues, so loadValues must raise mLoading
        // while it sets the views.
        for (int i = 0; i < LINES.length; i++) {
            bindLine(i);
        }
        btn_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // reset changes only the settings; loadValues brings the controls, labels and
                // footer back in line with them.
                mSettings.reset();
                loadValues();
            }
        });
        loadValues();
        return rootView;
    }

    /**
     * The popup's info button (chart line explanations) is offered while this page is in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        // getActivity is null when the fragment is detached, and instanceof is then false, so the
        // call is skipped outside a PadSettingActivity.
        if (getActivity() instanceof PadSettingActivity) {
            ((PadSettingActivity) getActivity()).showInfo(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, so the button disappears when another page comes to the front.
        if (getActivity() instanceof PadSettingActivity) {
            ((PadSettingActivity) getActivity()).showInfo(false);
        }
    }

    private void bindLine(final int i) {
        final MovingAverageID id = LINES[i];
        mSwitches[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setChecked inside loadValues fires this listener too; the flag keeps it from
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
                    // parseWindow yields 0 for text that is not a number, so an emptied field or
                    // "0" is ignored, while "200" stores 200.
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
        // setChecked and setText fire the listeners at once, so the flag goes up before the loop
        // and down only after it.
        mLoading = true;
        for (int i = 0; i < LINES.length; i++) {
            mSwitches[i].setChecked(mSettings.isEnabled(LINES[i]));
            mTypes[i].setChecked(mSettings.type(LINES[i]) == MovingAverageType.EMA);
            mWindows[i].setText(String.valueOf(mSettings.windowLength(LINES[i])));
            // Called directly because the guarded listeners skip their label refresh while
            // loading.
            updateLabel(i);
        }
        mLoading = false;
    }

    /**
     * The row label reads e.g. "50-day SMA"; the footer splits it into "50-day" and the average's
     * full name. A line that is off says so in both places.
     */
    private void updateLabel(int i) {
        MovingAverageID id = LINES[i];
        if (!mSettings.isEnabled(id)) {
            mLabels[i].setText(getString(R.string.moving_average_off));
            // The window text is cleared, since a line that is off has no length to show.
            mFreqs[i].setText("");
            mDescs[i].setText(getString(R.string.moving_average_off));
            // Returns so the enabled branch below does not overwrite the off texts.
            return;
        }
        MovingAverageType type = mSettings.type(id);
        long window = mSettings.windowLength(id);
        // The arguments are the length, the unit from unitName and the enum constant name, for
        // example 50, the day unit and SMA.
        mLabels[i].setText(getString(R.string.moving_average_line_format, window, unitName(), type.name()));
        // Same length and unit without the type, which the description beside it covers.
        mFreqs[i].setText(getString(R.string.moving_average_freq_format, window, unitName()));
        // EMA picks the EMA description; SMA or any other type gets the SMA one.
        mDescs[i].setText(getString(type == MovingAverageType.EMA ? R.string.moving_average_ema_description : R.string.moving_average_sma_description));
    }

    private String unitName() {
        // Cases 1 and 2 match the mapping in onCreateView, so the unit follows the settings being
        // edited.
        switch (mAverageDataSmooth) {
            case 1:
                return getString(R.string.moving_average_unit_week);
            case 2:
                return getString(R.string.moving_average_unit_month);
            default:
                return getString(R.string.moving_average_unit_day);
        }
    }

    private static long parseWindow(String text) {
        try {
            // Trimming lets surrounding spaces pass; text beyond the range of a long also throws
            // and gives 0.
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
