/*
 * Carries a response header together with lists of price alerts and list alerts.
 */
package com.lanvitra.data.model;

import java.util.ArrayList;
import java.util.List;

public class MSPriceAlertData {

    private ResponseHeaderBean responseHeader;
    private List<PriceAlertsBean> priceAlerts;
    private List<ListAlertsBean> listAlerts;

    public ResponseHeaderBean getResponseHeader() {
        return responseHeader;
    }

    public void setResponseHeader(ResponseHeaderBean responseHeader) {
        this.responseHeader = responseHeader;
    }

    /**
     * Both list getters create and store an empty list when the field is null, so callers can
     * iterate or add without a null check. Passing null to a setter only lasts until the next get.
     */
    public List<PriceAlertsBean> getPriceAlerts() {
        if(priceAlerts == null) {
            priceAlerts = new ArrayList<>();
        }
        return priceAlerts;
    }

    public void setPriceAlerts(List<PriceAlertsBean> priceAlerts) {
        this.priceAlerts = priceAlerts;
    }

    public List<ListAlertsBean> getListAlerts() {
        if(listAlerts == null) {
            listAlerts = new ArrayList<>();
        }
        return listAlerts;
    }

    public void setListAlerts(List<ListAlertsBean> listAlerts) {
        this.listAlerts = listAlerts;
    }

  }
