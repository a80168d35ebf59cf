package com.lanvitra.ui.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanvitra.R;

import java.util.List;

/**
 * List of setting labels in which the row at defaultIndex is shown as selected.
 */
class ServerSettingsAdapter extends ArrayAdapter<String> {

    private int mDefaultIndex;

    public ServerSettingsAdapter(Context context, List<String> users, int defaultIndex) {
        // Resource id 0 is passed because getView inflates its own row layout.
        super(context, 0, users);
        this.mDefaultIndex = defaultIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        String user = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_server_settings, parent, false);
        }

        // Populate the data into the template view using the data object
        TextView tv = convertView.findViewById(R.id.tv_setting_item);
        tv.setText(user);
        // Set on every bind, because recycled rows would otherwise keep the selection from their
        // previous position.
        tv.setSelected( position == mDefaultIndex);


        // Return the completed view to render on screen
        return convertView;
    }
}
