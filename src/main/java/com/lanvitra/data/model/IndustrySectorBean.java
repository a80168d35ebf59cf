/*
 * Models a nested industry and sector reply. IndustrySectorBean holds a response header and one
 * IndustryAndSectorOverviewBean. That bean joins two independent views: StockIndustryOverviewBean,
 * a flat record of one industry's figures plus one stock's ranks inside it, and
 * SectorOverviewBean, which lists the ratings of the industries in a sector. No logic runs here
 * beyond getters and setters. Every nested object is null until it is set, so a caller walking
 * from the top down to a rating must null-check each level.
 */
package com.lanvitra.data.model;

import java.util.List;

/**
 * Top-level holder. Neither field is checked or defaulted, so getIndustryAndSectorOverview() and
 * getResponseHeader() can both return null.
 */
public class IndustrySectorBean {

    private IndustryAndSectorOverviewBean industryAndSectorOverview;
    private ResponseHeaderBean responseHeader;

    public IndustryAndSectorOverviewBean getIndustryAndSectorOverview() {
        return industryAndSectorOverview;
    }

    public void setIndustryAndSectorOverview(IndustryAndSectorOverviewBean industryAndSectorOverview) {
        this.industryAndSectorOverview = industryAndSectorOverview;
    }

    public ResponseHeaderBean getResponseHeader() {
        return responseHeader;
    }

    public void setResponseHeader(ResponseHeaderBean responseHeader) {
        this.responseHeader = responseHeader;
    }

    /**
     * Holds the per-industry view and the per-sector view side by side. Nothing here checks that
     * they describe the same industry or sector.
     */
    public static class IndustryAndSectorOverviewBean {

        private StockIndustryOverviewBean stockIndustryOverview;
        private SectorOverviewBean sectorOverview;

        public StockIndustryOverviewBean getStockIndustryOverview() {
            return stockIndustryOverview;
        }

        public void setStockIndustryOverview(StockIndustryOverviewBean stockIndustryOverview) {
            this.stockIndustryOverview = stockIndustryOverview;
        }

        public SectorOverviewBean getSectorOverview() {
            return sectorOverview;
        }

        public void setSectorOverview(SectorOverviewBean sectorOverview) {
            this.sectorOverview = sectorOverview;
        }

        /**
         * Numeric fields default to 0, and industrySymbol and industryName default to null, when
         * they are never set. A zero rank therefore cannot be told apart from a missing one.
         */
        public static class StockIndustryOverviewBean {

            private String industrySymbol;
            private int industryId;
            private int numStocks;
            /**
             * industryRank and numIndustries are stored independently, and no check keeps the rank
             * inside 1..numIndustries.
             */
            private int industryRank;
            private int numIndustries;
            /**
             * Stored as a plain double with no unit or scale applied.
             */
            private double industryMktVal;
            /**
             * numNewHighStocks and numNewLowStocks are separate counts. Nothing checks them
             * against numStocks.
             */
            private int numNewHighStocks;
            private int numNewLowStocks;
            /**
             * stockEpsRankInIndustry, stockRsRankInIndustry, stockSmrRankInIndustry,
             * stockAccDisRankInIndustry and stockCompRankInIndustry are five unrelated ints. No
             * order or sum among them is enforced.
             */
            private int stockEpsRankInIndustry;
            private int stockRsRankInIndustry;
            private int stockSmrRankInIndustry;
            private int stockAccDisRankInIndustry;
            private String industryName;
            private int stockCompRankInIndustry;
            /**
             * Both percent fields are returned exactly as stored. A stored 1.5 comes back as 1.5,
             * with no division by 100.
             */
            private double industryChangePercent;
            private double industryYTDChangePercent;

            public int getNumStocks() {
                return numStocks;
            }

            public void setNumStocks(int numStocks) {
                this.numStocks = numStocks;
            }

            public int getNumNewHighStocks() {
                return numNewHighStocks;
            }

            public void setNumNewHighStocks(int numNewHighStocks) {
                this.numNewHighStocks = numNewHighStocks;
            }

            public int getNumNewLowStocks() {
                return numNewLowStocks;
            }

            public void setNumNewLowStocks(int numNewLowStocks) {
                this.numNewLowStocks = numNewLowStocks;
            }

            public int getStockEpsRankInIndustry() {
                return stockEpsRankInIndustry;
            }

            public void setStockEpsRankInIndustry(int stockEpsRankInIndustry) {
                this.stockEpsRankInIndustry = stockEpsRankInIndustry;
            }

            public int getStockRsRankInIndustry() {
                return stockRsRankInIndustry;
            }

            public void setStockRsRankInIndustry(int stockRsRankInIndustry) {
                this.stockRsRankInIndustry = stockRsRankInIndustry;
            }

            public int getStockSmrRankInIndustry() {
                return stockSmrRankInIndustry;
            }

            public void setStockSmrRankInIndustry(int stockSmrRankInIndustry) {
                this.stockSmrRankInIndustry = stockSmrRankInIndustry;
            }

            public int getStockAccDisRankInIndustry() {
                return stockAccDisRankInIndustry;
            }

            public void setStockAccDisRankInIndustry(int stockAccDisRankInIndustry) {
                this.stockAccDisRankInIndustry = stockAccDisRankInIndustry;
            }

            public int getStockCompRankInIndustry() {
                return stockCompRankInIndustry;
            }

            public void setStockCompRankInIndustry(int stockCompRankInIndustry) {
                this.stockCompRankInIndustry = stockCompRankInIndustry;
            }

            public double getIndustryMktVal() {
                return industryMktVal;
            }

            public void setIndustryMktVal(double industryMktVal) {
                this.industryMktVal = industryMktVal;
            }

            public String getIndustrySymbol() {
                return industrySymbol;
            }

            public void setIndustrySymbol(String industrySymbol) {
                this.industrySymbol = industrySymbol;
            }

            public double getIndustryYTDChangePercent() {
                return industryYTDChangePercent;
            }

            public void setIndustryYTDChangePercent(double industryYTDChangePercent) {
                this.industryYTDChangePercent = industryYTDChangePercent;
            }

            public int getIndustryId() {
                return industryId;
            }

            public void setIndustryId(int industryId) {
                this.industryId = industryId;
            }

            public int getNumIndustries() {
                return numIndustries;
            }

            public void setNumIndustries(int numIndustries) {
                this.numIndustries = numIndustries;
            }

            public int getIndustryRank() {
                return industryRank;
            }

            public void setIndustryRank(int industryRank) {
                this.industryRank = industryRank;
            }

            public String getIndustryName() {
                return industryName;
            }

            public void setIndustryName(String industryName) {
                this.industryName = industryName;
            }

            public double getIndustryChangePercent() {
                return industryChangePercent;
            }

            public void setIndustryChangePercent(double industryChangePercent) {
                this.industryChangePercent = industryChangePercent;
            }
        }

        /**
         * Names one sector and carries the rating entries for its industries.
         */
        public static class SectorOverviewBean {

            private String sectorName;
            /**
             * Typed as Object, so any value is accepted. Callers must check its runtime type
             * before casting.
             */
            private Object sectorId;
            /**
             * May be null. The getter returns the stored list itself, so changes a caller makes to
             * it are seen by every other holder of this bean.
             */
            private List<IndustryRsRatingsBean> industryRsRatings;

            public String getSectorName() {
                return sectorName;
            }

            public void setSectorName(String sectorName) {
                this.sectorName = sectorName;
            }

            public Object getSectorId() {
                return sectorId;
            }

            public void setSectorId(Object sectorId) {
                this.sectorId = sectorId;
            }

            public List<IndustryRsRatingsBean> getIndustryRsRatings() {
                return industryRsRatings;
            }

            public void setIndustryRsRatings(List<IndustryRsRatingsBean> industryRsRatings) {
                this.industryRsRatings = industryRsRatings;
            }

            /**
             * One rating entry. Its industryId, industrySymbol and industryName share names and
             * types with fields of StockIndustryOverviewBean.
             */
            public static class IndustryRsRatingsBean {

                private String industryName;
                /**
                 * Plain int that defaults to 0 when unset.
                 */
                private int industryRsRating;
                private String industrySymbol;
                private int industryId;

                public int getIndustryRsRating() {
                    return industryRsRating;
                }

                public void setIndustryRsRating(int industryRsRating) {
                    this.industryRsRating = industryRsRating;
                }

                public String getIndustrySymbol() {
                    return industrySymbol;
                }

                public void setIndustrySymbol(String industrySymbol) {
                    this.industrySymbol = industrySymbol;
                }

                public int getIndustryId() {
                    return industryId;
                }

                public void setIndustryId(int industryId) {
                    this.industryId = industryId;
                }

                public String getIndustryName() {
                    return industryName;
                }

                public void setIndustryName(String industryName) {
                    this.industryName = industryName;
                }
            }
        }
    }
}
