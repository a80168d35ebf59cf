/*
 * Lazily builds one shared ChartSettings backed by the app's default SharedPreferences and returns
 * it. The synchronized getter stops concurrent first calls from creating two instances.
 */
package com.lanvitra.config;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lanvitra.MSApplication;
import com.peldavex.charts.SharedPreferencesAdapter;
import com.peldavex.charts.jni.ChartSettings;

public class ChartSettingsWrapper {
	private static ChartSettings mChartSettings;
	private static SharedPreferencesAdapter mAdapter;

	public static synchronized ChartSettings getInstance() {
		if (mChartSettings == null) {
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MSApplication.getInstance());

			mAdapter = new SharedPreferencesAdapter(sp);
			mChartSettings = new ChartSettings(mAdapter);
		}

		return mChartSettings;
	}
}
