/*
 * Inflates a fixed layout and does nothing more; it holds no state, arguments or listeners, so all
 * its content comes from the layout file.
 */
package com.lanvitra.ui.padSetting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.lanvitra.R;
import com.lanvitra.ui.BaseFragment;

public class PadChartLineInfoFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pad_chartline_info_layout, container, false);
    }
}
