/*
 * Holds a response header next to a list of chart payloads, with plain accessors and no checks.
 */
package com.lanvitra.data.model;

import java.util.List;

public class MultiChartDataBean {

    private ResponseHeaderBean responseHeader;
    /**
     * Stored by reference; null until setCharts is called.
     */
    private List<ChartDataBean> charts;

    public ResponseHeaderBean getResponseHeader() {
        return responseHeader;
    }

    public void setResponseHeader(ResponseHeaderBean responseHeader) {
        this.responseHeader = responseHeader;
    }

    public List<ChartDataBean> getCharts() {
        return charts;
    }

    public void setCharts(List<ChartDataBean> charts) {
        this.charts = charts;
    }


}
