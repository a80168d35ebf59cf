/*
 * Parses a backend chart response with Gson, converts it through MSChartData into native
 * instrument data, and loads that into a phone-mode ChartWidget shown in a bare Robolectric
 * activity. The single test then checks that the widget's current price is the close of the bar
 * with the latest date, not of the last bar in the list.
 */
package com.lanvitra.data;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.lanvitra.data.model.ChartResponseBean;
import com.peldavex.charts.SharedPreferencesAdapter;
import com.peldavex.charts.WidgetContainer;
import com.peldavex.charts.jni.ChartSettings;
import com.peldavex.charts.jni.ChartWidget;
import com.peldavex.charts.jni.MSInstrumentData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MSChartDataTest {

    /** Bars out of date order, as the backend may send them; the newest closes at 12.5. */
    private static final String CHART_JSON = "{\"chart\":{\"realTime\":false,"
            + "\"peripheralData\":{\"name\":\"Example\",\"symbol\":\"EXA\",\"instrumentId\":1,\"instrumentType\":\"Stock\",\"periodicity\":\"Daily\"},"
            + "\"prices\":["
            + "{\"priceDate\":1700179200000,\"priceDateType\":\"TradingDate\",\"high\":11,\"low\":9.5,\"close\":10.5,\"volume\":1000},"
            + "{\"priceDate\":1700352000000,\"priceDateType\":\"TradingDate\",\"high\":13,\"low\":12,\"close\":12.5,\"volume\":3000},"
            + "{\"priceDate\":1700265600000,\"priceDateType\":\"TradingDate\",\"high\":12,\"low\":10,\"close\":11.5,\"volume\":2000}]}}";

    /**
     * The bar dated 1700352000000 is the latest but is listed second, so a price taken in array
     * order would give 11.5 instead of 12.5.
     */
    @Test
    public void chartWidgetShowsNewestCloseAsCurrentPrice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WidgetContainer container = new WidgetContainer(activity, null);
        activity.setContentView(container);

        ChartWidget.Builder builder = ChartWidget.Builder.MakeDefault();
        // The widget's settings read and write the activity's default shared preferences.
        builder.setSettings(new ChartSettings(new SharedPreferencesAdapter(
                PreferenceManager.getDefaultSharedPreferences(activity))));
        builder.setMode(ChartWidget.Mode.Phone);
        ChartWidget chart = builder.build();
        container.setContent(chart);

        ChartResponseBean response = new Gson().fromJson(CHART_JSON, ChartResponseBean.class);
        // The chart is reset to the periodicity MSData maps from 0 before any instrument data is
        // set.
        chart.reset(MSData.convertChartPeriodicity(0));
        MSInstrumentData instrumentData = MSChartData.getInstrumentData(response.getChart());
        chart.setInstrumentData(instrumentData);
        // The instrument data is deleted right after the chart receives it and before the price is
        // read.
        instrumentData.delete();

        // Prices by date are 10.5, 11.5 and 12.5, so the newest close is 12.5; the delta 1e-6
        // allows for floating-point rounding.
        assertEquals(12.5, chart.currentPrice(), 1e-6);
    }
}
