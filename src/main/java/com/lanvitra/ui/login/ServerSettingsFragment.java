/*
 * Shows the server names from resources as a single-choice list and marks the stored server index;
 * a tap saves the new index in ServerSettings and closes the host activity. Before the layout is
 * inflated, the orientation is locked to landscape on tablets and to portrait otherwise. List
 * positions are used directly as server indexes, so the order of R.array.server_names decides
 * which index each server gets.
 */
package com.lanvitra.ui.login;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lanvitra.R;
import com.lanvitra.config.ServerSettings;
import com.lanvitra.utils.SystemUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class ServerSettingsFragment extends Fragment {

    private static final String TAG = ServerSettingsFragment.class.getName();
    private ListView mListView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (SystemUtil.isTabletDevice(getContext())) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        View rootView = inflater.inflate(
                R.layout.fragment_server_settings, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListView = getView().findViewById(R.id.lv_server_settings);
        // The stored index must be a valid position in this array, because the same value goes to
        // the adapter and selects the checked row below.
        String[] allServerNames = getResources().getStringArray(R.array.server_names);
        ArrayList<String> allServerNamesList = new ArrayList<String>(Arrays.asList(allServerNames));
        ServerSettingsAdapter adapter = new ServerSettingsAdapter(getActivity(), allServerNamesList, ServerSettings.INSTANCE.getIndex());
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onServerSelect(position);
            }
        });
        // Single-choice mode must be set before setItemChecked so that exactly one row, the stored
        // server, appears checked.
        mListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        int checkedItemIndex = ServerSettings.INSTANCE.getIndex();
        mListView.setItemChecked(checkedItemIndex, true);
    }

    private void onServerSelect(int position) {
        ServerSettings.INSTANCE.setIndex(position);
        // Finishing the activity right after saving returns to the previous screen with the new
        // server already in effect.
        getActivity().finish();
    }
}
