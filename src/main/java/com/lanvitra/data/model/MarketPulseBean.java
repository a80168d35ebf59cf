/*
 * Mirrors a market-pulse response as plain getter/setter holders: a status, an error code and a
 * timestamp at the top, and a nested DataBean carrying the pulse summary, a list of list entries
 * and a list of index quotes. Nothing is computed or checked, and each accessor returns or
 * replaces exactly the stored reference, so null lists or fields stay null until they are set.
 */
package com.lanvitra.data.model;

import java.util.List;

public class MarketPulseBean {

    /**
     * The leading underscore is part of the field name and the accessors get_status and set_status
     * keep it, so the bean property derived from them is _status.
     */
    private int _status;
    private int errorCode;
    /**
     * Kept as the raw text received; no date parsing happens here.
     */
    private String _timestamp;
    private DataBean data;

    public int get_status() {
        return _status;
    }

    public void set_status(int _status) {
        this._status = _status;
    }

    /**
     * errorCode is stored independently of _status; nothing here ties one to the other.
     */
    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String get_timestamp() {
        return _timestamp;
    }

    public void set_timestamp(String _timestamp) {
        this._timestamp = _timestamp;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the three payload parts; the lists are stored by reference, so changes made to a list
     * after setListInfo or setMarketIndices show through the getters.
     */
    public static class DataBean {

        private MarketPulse marketPulse;
        private List<ListInfoBean> listInfo;
        private List<MarketIndicesBean> marketIndices;

        /**
         * Returns null until setMarketPulse is called.
         */
        public MarketPulse getMarketPulse() {
            return marketPulse;
        }

        public void setMarketPulse(MarketPulse marketPulse) {
            this.marketPulse = marketPulse;
        }

        public List<ListInfoBean> getListInfo() {
            return listInfo;
        }

        public void setListInfo(List<ListInfoBean> listInfo) {
            this.listInfo = listInfo;
        }

        public List<MarketIndicesBean> getMarketIndices() {
            return marketIndices;
        }

        public void setMarketIndices(List<MarketIndicesBean> marketIndices) {
            this.marketIndices = marketIndices;
        }

        /**
         * Every field is a String, including distributionDays, so any numeric or date handling is
         * left to whoever reads them.
         */
        public static class MarketPulse {

            private String marketAction;
            private String currentOutlook;
            private String distributionDays;
            private String actionWeekDay;
            private String actionDate;

            public String getMarketAction() {
                return marketAction;
            }

            public void setMarketAction(String marketAction) {
                this.marketAction = marketAction;
            }

            public String getCurrentOutlook() {
                return currentOutlook;
            }

            public void setCurrentOutlook(String currentOutlook) {
                this.currentOutlook = currentOutlook;
            }

            public String getDistributionDays() {
                return distributionDays;
            }

            public void setDistributionDays(String distributionDays) {
                this.distributionDays = distributionDays;
            }

            public String getActionWeekDay() {
                return actionWeekDay;
            }

            public void setActionWeekDay(String actionWeekDay) {
                this.actionWeekDay = actionWeekDay;
            }

            public String getActionDate() {
                return actionDate;
            }

            public void setActionDate(String actionDate) {
                this.actionDate = actionDate;
            }
        }

        /**
         * One entry of listInfo: id and total are numeric, while type, label and msToolUrl are
         * passed through as text.
         */
        public static class ListInfoBean {

            private int id;
            private String type;
            private String label;
            private int total;
            private String msToolUrl;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public String getMsToolUrl() {
                return msToolUrl;
            }

            public void setMsToolUrl(String msToolUrl) {
                this.msToolUrl = msToolUrl;
            }
        }

        /**
         * One index row; price, volume and their changes are all strings, so sorting or arithmetic
         * on them needs parsing first, while flag and isUp are the only non-text fields.
         */
        public static class MarketIndicesBean {

            private String symbol;
            private String abbr;
            private String name;
            /**
             * An int whose meaning this class does not interpret.
             */
            private int flag;
            /**
             * Because the accessor is named isIsUp, JavaBeans introspection derives the property
             * name isUp from it, matching this field.
             */
            private boolean isUp;
            private String price;
            private String priceChg;
            private String pricePctChg;
            private String volume;
            private String volumeChg;
            private String volumePctChg;

            public String getSymbol() {
                return symbol;
            }

            public void setSymbol(String symbol) {
                this.symbol = symbol;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAbbr() {
                return abbr;
            }

            public void setAbbr(String abbr) {
                this.abbr = abbr;
            }

            public int getFlag() {
                return flag;
            }

            public void setFlag(int flag) {
                this.flag = flag;
            }

            public boolean isIsUp() {
                return isUp;
            }

            public void setIsUp(boolean isUp) {
                this.isUp = isUp;
            }

            /**
             * Returned exactly as stored, with no formatting or rounding applied.
             */
            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getPriceChg() {
                return priceChg;
            }

            public void setPriceChg(String priceChg) {
                this.priceChg = priceChg;
            }

            public String getPricePctChg() {
                return pricePctChg;
            }

            public void setPricePctChg(String pricePctChg) {
                this.pricePctChg = pricePctChg;
            }

            public String getVolume() {
                return volume;
            }

            public void setVolume(String volume) {
                this.volume = volume;
            }

            /**
             * volumeChg and volumePctChg are separate strings; nothing here keeps them consistent
             * with volume.
             */
            public String getVolumeChg() {
                return volumeChg;
            }

            public void setVolumeChg(String volumeChg) {
                this.volumeChg = volumeChg;
            }

            public String getVolumePctChg() {
                return volumePctChg;
            }

            public void setVolumePctChg(String volumePctChg) {
                this.volumePctChg = volumePctChg;
            }
        }
    }

}
