/*
 * Converts app-side beans into peldavex chart wrapper objects (com.peldavex.charts.jni) that the
 * native chart engine consumes: instrument prices and quarterly figures, annotations, realtime
 * ticks, earnings events and price alerts. Every method is static and keeps no state. Each public
 * method builds one top-level wrapper, fills it from the bean and returns it. Nested items are
 * built in temporary wrappers, handed to the parent's add or set method and then released with
 * delete(); the returned wrapper is never released here. Small switch helpers map numeric codes in
 * the beans to wrapper enums, giving null or a default for codes they do not list.
 */
package com.lanvitra.data;

import com.lanvitra.data.model.AnnotationBean;
import com.lanvitra.data.model.ChartAnnotationsBean;
import com.lanvitra.data.model.ChartDataBean;
import com.lanvitra.data.model.CriteriaBean;
import com.lanvitra.data.model.EarningsDataBean;
import com.lanvitra.data.model.EarningsEventBean;
import com.lanvitra.data.model.MSPriceAlertData;
import com.lanvitra.data.model.PriceAlertsBean;
import com.lanvitra.data.model.PriceDataBean;
import com.lanvitra.data.model.QuarterlySalesAndEarningBean;
import com.lanvitra.data.realtime.RealtimeDataBean;
import com.lanvitra.ui.chart.adapter.PriceDateType;
import com.lanvitra.utils.Constants;
import com.peldavex.charts.jni.ChartPeriodicity;
import com.peldavex.charts.jni.ChartPriceDateType;
import com.peldavex.charts.jni.MSAlertStatusType;
import com.peldavex.charts.jni.MSAlertsData;
import com.peldavex.charts.jni.MSAnnotationData;
import com.peldavex.charts.jni.MSAnnotationEntryData;
import com.peldavex.charts.jni.MSAnnotationLocationType;
import com.peldavex.charts.jni.MSAnnotationType;
import com.peldavex.charts.jni.MSEarningsData;
import com.peldavex.charts.jni.MSEarningsEvent;
import com.peldavex.charts.jni.MSInstrumentData;
import com.peldavex.charts.jni.MSPeripheralData;
import com.peldavex.charts.jni.MSPriceAlertCriteriaData;
import com.peldavex.charts.jni.MSPriceData;
import com.peldavex.charts.jni.MSQuarterlySalesAndEarningsData;
import com.peldavex.charts.jni.MSRealtimePriceData;

import java.util.List;

public class MSChartData {

    /**
     * Builds the full instrument in a fixed order: peripheral data first, then quarterly sales and
     * earnings when present, then one price row per bean in list order. The prices list is
     * iterated without a null check, so the bean must carry a list; an empty list simply adds no
     * rows.
     */
    public static MSInstrumentData getInstrumentData(ChartDataBean chartData) {
        MSInstrumentData instrumentData = new MSInstrumentData();

        // MSData.convert supplies the peripheral wrapper, which is released right after being set,
        // so nothing else may keep a reference to it.
        MSPeripheralData peripheralData = MSData.convert(chartData.peripheralData);
        instrumentData.setPeripheralData(peripheralData);
        peripheralData.delete();

        List<PriceDataBean> prices = chartData.prices;
        // A null or empty quarterly list skips the whole block, so no quarterly wrapper is created
        // or released.
        if (chartData.quarterlySalesAndEarnings != null && chartData.quarterlySalesAndEarnings.size() > 0) {
            List<QuarterlySalesAndEarningBean> quarterlySalesAndEarningsList = chartData.quarterlySalesAndEarnings;
            // A single wrapper is refilled and added once per quarter. Every field is set on each
            // pass; a field left out here would carry the previous quarter's value into the next
            // entry.
            MSQuarterlySalesAndEarningsData quarterlySalesAndEarningData = new MSQuarterlySalesAndEarningsData();
            for (QuarterlySalesAndEarningBean data : quarterlySalesAndEarningsList) {
                quarterlySalesAndEarningData.setEps(data.getEps());
                quarterlySalesAndEarningData.setDividend(data.getDividend());
                quarterlySalesAndEarningData.setFiscalQtrEndDate(data.getFiscalQtrEndDate());
                quarterlySalesAndEarningData.setPeHigh(data.getPeHigh());
                quarterlySalesAndEarningData.setPeLow(data.getPeLow());
                quarterlySalesAndEarningData.setSales(data.getSales());
                quarterlySalesAndEarningData.setEpsChangePercent(data.getEpsChangePercent());
                quarterlySalesAndEarningData.setSalesChangePercent(data.getSalesChangePercent());
                quarterlySalesAndEarningData.setEpsNonRecurringFlag(data.isEpsNonRecurringFlag());
                quarterlySalesAndEarningData.setNegativeEPSComparisonFlag(data.isNegativeEPSComparisonFlag());
                instrumentData.addQuarterlySalesAndEarnings(quarterlySalesAndEarningData);
            }
            // Released once, after the last add, and only when the list was non-empty.
            quarterlySalesAndEarningData.delete();
        }

        // Uses the same reuse pattern as the quarterly loop: one wrapper is refilled for each
        // price row and released after the loop.
        MSPriceData priceData = new MSPriceData();
        for (PriceDataBean price : prices) {
            priceData.setPriceDate(price.getPriceDate());
            priceData.setHigh(price.getHigh());
            // The price date type string goes through getChartPriceDataType, so a null type
            // becomes a trading date.
            priceData.setPriceDateType(getChartPriceDataType(price.getPriceDateType()));
            priceData.setLow(price.getLow());
            priceData.setClose(price.getClose());
            priceData.setVolume(price.getVolume());
            priceData.setBenchmarkClose(price.getBenchmarkClose());

            instrumentData.addPrices(priceData);
        }
        priceData.delete();

        return instrumentData;
    }

    /**
     * Copies the msid and adds one entry per annotation; a null annotation list yields a wrapper
     * with only the msid set.
     */
    public static MSAnnotationData getAnnotationData(ChartAnnotationsBean annotationBean) {
        MSAnnotationData data = new MSAnnotationData();
        data.setMsid(annotationBean.msid);

        if (annotationBean.annotations != null) {
            for (AnnotationBean bean : annotationBean.annotations) {
                // Each entry is a fresh wrapper that is added to the parent and released straight
                // away.
                MSAnnotationEntryData entryData = getEntryData(bean);
                data.addAnnotations(entryData);
                entryData.delete();
            }
        }

        return data;
    }

    /**
     * Maps stored note type codes to wrapper types, for example 5 gives Text and 13 gives
     * HorizontalLine. A code with no case, such as 10, returns null, and getEntryData passes that
     * null on as the note type.
     */
    private static MSAnnotationType getAnnotationType(int type) {
        switch (type) {
            case 3:
                return MSAnnotationType.CircleOutline;
            case 4:
                return MSAnnotationType.FreeformLine;
            case 5:
                return MSAnnotationType.Text;
            case 6:
                return MSAnnotationType.BoxOutline;
            case 7:
                return MSAnnotationType.Pointer;
            case 8:
                return MSAnnotationType.Arc;
            case 9:
                return MSAnnotationType.ParallelLines;
            case 11:
                return MSAnnotationType.FilledBox;
            case 12:
                return MSAnnotationType.FilledCircle;
            case 13:
                return MSAnnotationType.HorizontalLine;
            case 14:
                return MSAnnotationType.VerticalLine;
            case 15:
                return MSAnnotationType.Background;
            case 16:
                return MSAnnotationType.DeleteNote;
            default:
                return null;
        }
    }

    /**
     * Builds one annotation entry field by field. Note and location types pass through the lookup
     * helpers, and each String overload ends in its int switch, so an unknown code leaves the type
     * null. The casts narrow the begin and end prices to float.
     */
    private static MSAnnotationEntryData getEntryData(AnnotationBean bean) {
        MSAnnotationEntryData entryData = new MSAnnotationEntryData();
        entryData.setAnnotationID(bean.getAnnotationID());
        entryData.setCollectionID(bean.getCollectionID());
        entryData.setGraphType(bean.getGraphType());
        entryData.setNoteType(getAnnotationType(bean.getNoteType()));
        entryData.setBeginDate(bean.getBeginDate());
        entryData.setBeginPrice((float) bean.getBeginPrice());
        entryData.setEndDate(bean.getEndDate());
        entryData.setEndPrice((float) bean.getEndPrice());
        entryData.setOffsetX(bean.getOffSetX());
        entryData.setOffsetY(bean.getOffSetY());
        entryData.setNoteText(bean.getNoteText());
        entryData.setDatePriceValidFor(bean.getDatePriceValidFor());
        entryData.setRecordDate(bean.getRecordDate());
        entryData.setFlags(bean.getFlags());
        entryData.setPenColor(bean.getPenColor());
        entryData.setPenSize(bean.getPenSize());
        entryData.setPenStyle(bean.getPenStyle());
        entryData.setLocationType(getAnnotationLocationType(bean.getLocationType()));
        entryData.setDateCreated(bean.getDateCreated());
        entryData.setDateUpdated(bean.getDateUpdated());
        return entryData;
    }

    /**
     * A null string returns the trading-date type without calling PriceDateType.fromValue.
     * Otherwise the parsed value goes to the private overload, which also treats a null result as
     * a trading date.
     */
    public static ChartPriceDateType getChartPriceDataType(String type) {
        if (type == null) {
            return ChartPriceDateType.CPriceDateTypeTradingDate;
        }
        PriceDateType priceDateType = PriceDateType.fromValue(type);
        return getChartPriceDataType(priceDateType);
    }

    /**
     * Holiday and MarketClose map to their own wrapper types. Null and every other value,
     * including TradingDate, give CPriceDateTypeTradingDate, so a row always gets a date type.
     */
    private static ChartPriceDateType getChartPriceDataType(PriceDateType type) {
        if (type == null) {
            return ChartPriceDateType.CPriceDateTypeTradingDate;
        }
        switch (type) {
            case TradingDate:
                return ChartPriceDateType.CPriceDateTypeTradingDate;
            case Holiday:
                return ChartPriceDateType.CPriceDateTypeHoliday;
            case MarketClose:
                return ChartPriceDateType.CPriceDateTypeMarketClose;
            default:
                return ChartPriceDateType.CPriceDateTypeTradingDate;
        }
    }

    /**
     * Turns a realtime tick into a price wrapper, narrowing High, Low, Open and Last to float and
     * taking the price date from the trade time. Only these six setters are called.
     */
    public static MSRealtimePriceData getRealtimePriceData(RealtimeDataBean realtimeData) {
        MSRealtimePriceData priceData = new MSRealtimePriceData();
        priceData.setHigh((float) realtimeData.High);
        priceData.setLow((float) realtimeData.Low);
        priceData.setOpen((float) realtimeData.Open);
        priceData.setLast((float) realtimeData.Last);
        priceData.setTradeSize(realtimeData.TradeSize);
        priceData.setPriceDate(realtimeData.getTradeTime());
        return priceData;
    }

    /**
     * Resolves a note type string to its numeric code through Constants.AnnotationType, then
     * reuses the int mapping, so strings and codes share one table.
     */
    private static MSAnnotationType getAnnotationType(String type) {
        return getAnnotationType(Constants.AnnotationType.getAnnotationType(type));
    }

    private static MSAnnotationLocationType getAnnotationLocationType(String type) {
        return getAnnotationLocationType(Constants.AnnotationLocationType.getAnnotationLocationType(type));
    }

    /**
     * 0 gives Price and 1 gives Volume; any other code gives null.
     */
    private static MSAnnotationLocationType getAnnotationLocationType(int type) {
        switch (type) {
            case 0:
                return MSAnnotationLocationType.Price;
            case 1:
                return MSAnnotationLocationType.Volume;
            default:
                return null;
        }
    }

    /**
     * Null input returns null rather than an empty wrapper, so callers must check for it.
     * Otherwise history events are added in list order, and the EPS and next-event entries are set
     * only when present.
     */
    public static MSEarningsData getEarningsData(EarningsDataBean earningsDataBean) {
        if (earningsDataBean == null) {
            return null;
        }
        MSEarningsData earningsData = new MSEarningsData();

        List<EarningsEventBean> earningsEventList = earningsDataBean.earningsEventHistory;
        if (earningsEventList != null) {
            for (EarningsEventBean bean : earningsEventList) {
                // Each event wrapper is released after being added, like the other temporaries in
                // this class.
                MSEarningsEvent earningsEvent = getEarningsEvent(bean);
                earningsData.addHistory(earningsEvent);
                earningsEvent.delete();
            }
        }

        if (earningsDataBean.epsInfo != null) {
            MSEarningsEvent epsEvent = getEarningsEvent(earningsDataBean.epsInfo);
            earningsData.setEpsInfo(epsEvent);
            epsEvent.delete();
        }

        if (earningsDataBean.nextEarningsEvent != null) {
            MSEarningsEvent nextEvent = getEarningsEvent(earningsDataBean.nextEarningsEvent);
            earningsData.setNextEvent(nextEvent);
            nextEvent.delete();
        }

        return earningsData;
    }

    /**
     * Creates a new wrapper for each event. When percentChange or dueDays is null its setter is
     * skipped, so the wrapper keeps its own default rather than a value from an earlier event.
     */
    private static MSEarningsEvent getEarningsEvent(EarningsEventBean earningsEventBean) {
        MSEarningsEvent earningsEvent = new MSEarningsEvent();
        earningsEvent.setDateTime(earningsEventBean.dateTime);
        earningsEvent.setEstimated(earningsEventBean.estimated);
        if (earningsEventBean.percentChange != null) {
            earningsEvent.setPercentChange(earningsEventBean.percentChange);
        }
        if (earningsEventBean.dueDays != null) {
            earningsEvent.setDueDays(earningsEventBean.dueDays);
        }
        return earningsEvent;
    }

    /**
     * Builds a fresh alert wrapper for each price alert, sets its status and optional criteria,
     * adds it to the list wrapper and releases it. The alert list is iterated without a null
     * check.
     */
    public static MSAlertsData getAlertData(MSPriceAlertData alertData) {
        MSAlertsData data = new MSAlertsData();
        List<PriceAlertsBean> beanList = alertData.getPriceAlerts();
        for (PriceAlertsBean bean : beanList) {
            com.peldavex.charts.jni.MSPriceAlertData alertDataTmp = new com.peldavex.charts.jni.MSPriceAlertData();
            alertDataTmp.setAlertSubId(bean.getAlertSubId());
            // Status codes 0 to 3 map to All, Active, Triggered and Dismissed. Any other code
            // matches no case and leaves the status at the new wrapper's default.
            switch (bean.getStatus()) {
                case 0:
                    alertDataTmp.setStatus(MSAlertStatusType.All);
                    break;
                case 1:
                    alertDataTmp.setStatus(MSAlertStatusType.Active);
                    break;
                case 2:
                    alertDataTmp.setStatus(MSAlertStatusType.Triggered);
                    break;
                case 3:
                    alertDataTmp.setStatus(MSAlertStatusType.Dismissed);
                    break;
            }

            CriteriaBean criteriaBean = bean.getCriteria();
            // An alert without criteria is still added, with no criteria set.
            if (criteriaBean != null) {
                MSPriceAlertCriteriaData criteria = new MSPriceAlertCriteriaData();
                criteria.setOriginalDate1(criteriaBean.getOriginalDate1());
                criteria.setOriginalPrice1(criteriaBean.getOriginalPrice1());

                // Zero counts as absent for the second date and price. For example, criteria with
                // OriginalDate2 = 0 and OriginalPrice2 = 0 set only the first date and price pair.
                if (criteriaBean.getOriginalDate2() != 0) {
                    criteria.setOriginalDate2(criteriaBean.getOriginalDate2());
                }
                if (criteriaBean.getOriginalPrice2() != 0) {
                    criteria.setOriginalPrice2(criteriaBean.getOriginalPrice2());
                }
                criteria.setPeriodicity(ChartPeriodicity.swigToEnum(criteriaBean.getPeriodicity()));
                alertDataTmp.setCriteria(criteria);
                // The criteria wrapper is released once it is attached to the alert, just as the
                // alert is released after being added.
                criteria.delete();
            }

            data.addPriceAlerts(alertDataTmp);
            alertDataTmp.delete();
        }
        return data;
    }
}
