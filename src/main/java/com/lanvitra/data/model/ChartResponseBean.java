/*
 * Wraps a single ChartDataBean in a package-private field, read and written through a getter and
 * setter.
 */
package com.lanvitra.data.model;

public class ChartResponseBean {

    ChartDataBean chart;


    public ChartDataBean getChart() {
        return chart;
    }

    public void setChart(ChartDataBean chart) {
        this.chart = chart;
    }
}
