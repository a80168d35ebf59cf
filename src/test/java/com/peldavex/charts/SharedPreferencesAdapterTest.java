/*
 * Checks that a ChartSettings change written through SharedPreferencesAdapter is read back by a
 * second ChartSettings on a fresh adapter over the same "chart" preferences. The value must
 * therefore come from storage, not from the first object's memory.
 */
package com.peldavex.charts;

import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;

import com.peldavex.charts.jni.ChartSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesAdapterTest {

    @Test
    public void chartSettingPersistsForANewReader() {
        SharedPreferences preferences = RuntimeEnvironment.getApplication()
                .getSharedPreferences("chart", Context.MODE_PRIVATE);
        new ChartSettings(new SharedPreferencesAdapter(preferences)).setShowPatterns(false);

        assertFalse(new ChartSettings(new SharedPreferencesAdapter(preferences)).showPatterns());
    }
}
