/*
 * Wraps a single industry-group overview: counts of stocks, new highs and new lows, a group rank
 * and rating, a sector name, a market value kept as text, and two rank histories. Accessors only
 * store and return values, so the outer class is just an envelope whose overview stays null until
 * set.
 */
package com.lanvitra.data.model;

import java.util.List;

public class OverViewBean {

    private OverviewBean overview;

    public OverviewBean getOverview() {
        return overview;
    }

    public void setOverview(OverviewBean overview) {
        this.overview = overview;
    }

    public static class OverviewBean {

        /**
         * Primitive ints default to 0, so an unset count cannot be told apart from a real zero.
         */
        private int numStocks;
        private String sectorName;
        private int groupRank;
        private int rsRating;
        private int numNewLowStocks;
        private int numNewHighStocks;
        /**
         * A String, so any numeric formatting or unit it carries is kept as received.
         */
        private String groupMktVal;
        /**
         * The two history lists use separate element classes with the same shape, a rank and an
         * asOf string, so entries from one list cannot be added to the other without copying.
         */
        private List<IndustryRankHistoryBean> industryRankHistory;
        private List<RsRankHistoryBean> rsRankHistory;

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

        public int getRsRating() {
            return rsRating;
        }

        public void setRsRating(int rsRating) {
            this.rsRating = rsRating;
        }

        public int getGroupRank() {
            return groupRank;
        }

        public void setGroupRank(int groupRank) {
            this.groupRank = groupRank;
        }

        public String getGroupMktVal() {
            return groupMktVal;
        }

        public void setGroupMktVal(String groupMktVal) {
            this.groupMktVal = groupMktVal;
        }

        public int getNumStocks() {
            return numStocks;
        }

        public void setNumStocks(int numStocks) {
            this.numStocks = numStocks;
        }

        public String getSectorName() {
            return sectorName;
        }

        public void setSectorName(String sectorName) {
            this.sectorName = sectorName;
        }

        public List<IndustryRankHistoryBean> getIndustryRankHistory() {
            return industryRankHistory;
        }

        /**
         * The list is stored as given, so later changes to it by the caller are seen through the
         * getter.
         */
        public void setIndustryRankHistory(List<IndustryRankHistoryBean> industryRankHistory) {
            this.industryRankHistory = industryRankHistory;
        }

        public List<RsRankHistoryBean> getRsRankHistory() {
            return rsRankHistory;
        }

        public void setRsRankHistory(List<RsRankHistoryBean> rsRankHistory) {
            this.rsRankHistory = rsRankHistory;
        }

        /**
         * One point of the rating rank history; asOf is text and is not parsed into a date here.
         */
        public static class RsRankHistoryBean {

            private int rank;
            private String asOf;

            public int getRank() {
                return rank;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }

            public String getAsOf() {
                return asOf;
            }

            public void setAsOf(String asOf) {
                this.asOf = asOf;
            }
        }

        /**
         * Same fields as RsRankHistoryBean but a distinct type, held in industryRankHistory.
         */
        public static class IndustryRankHistoryBean {

            private int rank;
            private String asOf;

            public int getRank() {
                return rank;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }

            public String getAsOf() {
                return asOf;
            }

            public void setAsOf(String asOf) {
                this.asOf = asOf;
            }
        }
    }
}
