package com.lanvitra.ui.chart.adapter;

/**
 * Chart counterpart of TabsAdapterMarket. ChartsFragment only declares a field of this type; its
 * tabs and pages are driven by ChartsFragment's own ChartsViewPagerAdapter, so nothing here is
 * called.
 */
public class TabsAdapterCharts {
}
