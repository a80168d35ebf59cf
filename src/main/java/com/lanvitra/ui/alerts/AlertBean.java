/*
 * Turns a price alert, a list alert or another AlertBean into one flat model whose typeList flag
 * says which kind it holds. The constructor picks the branch from the argument's runtime type and
 * copies the fields that kind provides, filling fixed defaults for the fields it lacks. The
 * remaining accessors are plain getters and setters.
 */
package com.lanvitra.ui.alerts;

import com.lanvitra.data.model.CriteriaBean;
import com.lanvitra.data.model.ListAlertsBean;
import com.lanvitra.data.model.PriceAlertsBean;

public class AlertBean {

    /**
     * Field initializers run before the constructor body, so the constructor always stores false
     * for price alerts and true for list alerts, whatever the setters change later.
     */
    private boolean AlertDataModelTypePrice = false;
    private boolean AlertDataModelTypeList = true;

    /**
     * Any other argument, including null, leaves every field at its default: subId 0, symbol null,
     * typeList false and logId 0.
     */
    public AlertBean(Object data) {
        if (data instanceof PriceAlertsBean) {
            PriceAlertsBean priceAlertsBean = (PriceAlertsBean) data;
            this.subId = priceAlertsBean.getAlertSubId();
            this.criteria = priceAlertsBean.getCriteria();
            // Periodicity and symbol come from the alert's criteria, so a price alert must carry
            // criteria.
            this.periodicity = criteria.getPeriodicity();
            this.symbol = criteria.getSymbol();
            this.typeList = AlertDataModelTypePrice;
            // Price alerts carry no log id, so -1 is stored in its place.
            this.logId = -1;
            this.dateTriggered = priceAlertsBean.getLastDateTriggered();
        } else if (data instanceof ListAlertsBean) {
            ListAlertsBean priceAlertsBean = (ListAlertsBean) data;
            this.subId = priceAlertsBean.getAlertSubId();
            this.criteria = null;
            // List alerts have no criteria, so periodicity is fixed at 1.
            this.periodicity = 1;
            this.symbol = priceAlertsBean.getSymbol();
            this.typeList = AlertDataModelTypeList;
            this.logId = priceAlertsBean.getAlertLogId();
            this.dateTriggered = priceAlertsBean.getDateTriggered();
            this.listName = priceAlertsBean.getListName();
        } else if (data instanceof AlertBean) {
            AlertBean alertBean = (AlertBean) data;
            // The copy shares the source's criteria object and leaves the two type flags at their
            // initial values.
            this.subId = alertBean.subId;
            this.periodicity = alertBean.periodicity;
            this.symbol = alertBean.symbol;
            this.typeList = alertBean.typeList;
            this.criteria = alertBean.criteria;
            this.logId = alertBean.logId;
            this.dateTriggered = alertBean.dateTriggered;
            this.listName = alertBean.listName;
        }
    }

    public boolean isAlertDataModelTypePrice() {
        return AlertDataModelTypePrice;
    }

    public void setAlertDataModelTypePrice(boolean alertDataModelTypePrice) {
        AlertDataModelTypePrice = alertDataModelTypePrice;
    }

    public boolean isAlertDataModelTypeList() {
        return AlertDataModelTypeList;
    }

    public void setAlertDataModelTypeList(boolean alertDataModelTypeList) {
        AlertDataModelTypeList = alertDataModelTypeList;
    }

    private int subId;
    private int periodicity;
    private String symbol;
    private boolean typeList; //false: PriceAlerts; true: ListAlerts

    private CriteriaBean criteria;
    private int logId;
    /**
     * Boxed, so it can hold null when the source alert has no trigger date.
     */
    private Long dateTriggered;
    private String listName;

    public int getSubId() {
        return subId;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }

    public int getPeriodicity() {
        return periodicity;
    }

    public void setPeriodicity(int periodicity) {
        this.periodicity = periodicity;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public boolean isTypeList() {
        return typeList;
    }

    public void setTypeList(boolean typeList) {
        this.typeList = typeList;
    }

    public CriteriaBean getCriteria() {
        return criteria;
    }

    public void setCriteria(CriteriaBean criteria) {
        this.criteria = criteria;
    }

    public int getLogId() {
        return logId;
    }

    public void setLogId(int logId) {
        this.logId = logId;
    }

    public Long getDateTriggered() {
        return dateTriggered;
    }

    public void setDateTriggered(Long dateTriggered) {
        this.dateTriggered = dateTriggered;
    }

    public String getListName() {
        return listName;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }
}
