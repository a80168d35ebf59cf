package com.lanvitra.ui.chart;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Placeholder page of the chart pager for a tab it has no screen for. It only shows the text it
 * was created with.
 */
public class BlankFragment extends Fragment {

    private static final String ARG_TEXT = "text";

    public static Fragment getInstance(String text) {
        Bundle args = new Bundle();
        args.putString(ARG_TEXT, text);
        BlankFragment fragment = new BlankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(inflater.getContext());
        textView.setGravity(Gravity.CENTER);
        if (getArguments() != null) {
            textView.setText(getArguments().getString(ARG_TEXT));
        }
        return textView;
    }
}
