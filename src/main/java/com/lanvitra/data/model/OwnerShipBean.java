/*
 * Wraps a stock's ownership data beside a response header: institutional percentages for funds,
 * banks and insurers, management holdings, and a list of fund-count reports by date. Each level is
 * a separate nested holder reached through getters, so a reader goes through getOwnership and then
 * the part it needs, checking for null at each step since nothing is filled by default.
 */
package com.lanvitra.data.model;

import java.util.List;

public class OwnerShipBean {

    /**
     * Kept separate from ownership, so a header can be present while the payload is null.
     */
    private ResponseHeaderBean responseHeader;
    private OwnershipBean ownership;

    /**
     * Returns null until setOwnership is called, so callers must check before descending.
     */
    public OwnershipBean getOwnership() {
        return ownership;
    }

    public void setOwnership(OwnershipBean ownership) {
        this.ownership = ownership;
    }

    public ResponseHeaderBean getResponseHeader() {
        return responseHeader;
    }

    public void setResponseHeader(ResponseHeaderBean responseHeader) {
        this.responseHeader = responseHeader;
    }

    public static class OwnershipBean {

        private InstitutionalOwnerhipBean institutionalOwnerhip;
        private ManagementOwnershipBean managementOwnership;
        /**
         * Stored by reference with no copy, and null until setFundHoldings is called.
         */
        private List<FundHoldingsBean> fundHoldings;

        public InstitutionalOwnerhipBean getInstitutionalOwnerhip() {
            return institutionalOwnerhip;
        }

        public void setInstitutionalOwnerhip(InstitutionalOwnerhipBean institutionalOwnerhip) {
            this.institutionalOwnerhip = institutionalOwnerhip;
        }

        public ManagementOwnershipBean getManagementOwnership() {
            return managementOwnership;
        }

        public void setManagementOwnership(ManagementOwnershipBean managementOwnership) {
            this.managementOwnership = managementOwnership;
        }

        public List<FundHoldingsBean> getFundHoldings() {
            return fundHoldings;
        }

        public void setFundHoldings(List<FundHoldingsBean> fundHoldings) {
            this.fundHoldings = fundHoldings;
        }

        public static class InstitutionalOwnerhipBean {

            /**
             * The three percentages are independent doubles; nothing here checks their range or
             * their sum, and each defaults to 0.0 if never set.
             */
            private double fundsOwnershipPercent;
            private double banksOwnershipPercent;
            private double insurancesOwnershipPercent;

            public double getFundsOwnershipPercent() {
                return fundsOwnershipPercent;
            }

            public void setFundsOwnershipPercent(double fundsOwnershipPercent) {
                this.fundsOwnershipPercent = fundsOwnershipPercent;
            }

            public double getBanksOwnershipPercent() {
                return banksOwnershipPercent;
            }

            public void setBanksOwnershipPercent(double banksOwnershipPercent) {
                this.banksOwnershipPercent = banksOwnershipPercent;
            }

            public double getInsurancesOwnershipPercent() {
                return insurancesOwnershipPercent;
            }

            public void setInsurancesOwnershipPercent(double insurancesOwnershipPercent) {
                this.insurancesOwnershipPercent = insurancesOwnershipPercent;
            }
        }

        public static class ManagementOwnershipBean {

            /**
             * percentHeld is numeric while outstandingShares is a String, so share counts keep
             * whatever formatting they arrived with and need parsing before arithmetic.
             */
            private double percentHeld;
            private String outstandingShares;

            public double getPercentHeld() {
                return percentHeld;
            }

            public void setPercentHeld(double percentHeld) {
                this.percentHeld = percentHeld;
            }

            public String getOutstandingShares() {
                return outstandingShares;
            }

            public void setOutstandingShares(String outstandingShares) {
                this.outstandingShares = outstandingShares;
            }
        }

        /**
         * One report pairing a date string with a fund count; ordering entries by date needs
         * reportedDate parsed first.
         */
        public static class FundHoldingsBean {

            private String reportedDate;
            /**
             * An int, so a missing count reads as 0.
             */
            private int numFunds;

            public String getReportedDate() {
                return reportedDate;
            }

            public void setReportedDate(String reportedDate) {
                this.reportedDate = reportedDate;
            }

            public int getNumFunds() {
                return numFunds;
            }

            public void setNumFunds(int numFunds) {
                this.numFunds = numFunds;
            }
        }
    }
}
