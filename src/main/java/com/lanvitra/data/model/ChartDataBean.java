/*
 * Carries one chart's data as public fields: a realTime flag, price series, corporate events,
 * peripheral data and quarterly sales-and-earnings entries.
 */
package com.lanvitra.data.model;

import java.util.List;

public class ChartDataBean {

    public boolean realTime;
    public List<PriceDataBean> prices;
    public List<CorpEventBean> corpEvents;
    public PeripheralDataBean peripheralData;
    public List<QuarterlySalesAndEarningBean> quarterlySalesAndEarnings;

}
