/*
 * Holds a fund profile as plain nested data. ProFileBean wraps one OverviewBean, which owns a
 * PurchaseDetailsBean, an ExpensesBean and a TaxEfficiencyBean alongside descriptive strings. No
 * method computes anything: each getter returns the stored reference and each setter replaces it,
 * so callers read a profile by walking getOverview() and then the sub-bean getters. Every
 * reference field is null until set, so each step of that walk can yield null and needs a check
 * before the next call. Primitive fields start at 0, 0.0 or false, which cannot be told apart from
 * a real zero or false.
 */
package com.lanvitra.data.model;

public class ProFileBean {

    /**
     * Sole entry point to the profile; it is null until setOverview is called, so
     * getOverview().getFamily() on a fresh instance throws NullPointerException.
     */
    private OverviewBean overview;

    public OverviewBean getOverview() {
        return overview;
    }

    public void setOverview(OverviewBean overview) {
        this.overview = overview;
    }

    /**
     * Static nested class, so it can be created without a ProFileBean instance and used on its
     * own. Figures such as rankingVsCategory, rankingVsAllFunds, netAssests and startDateStr are
     * kept as text, so any numeric comparison or date handling has to parse them first, in
     * whatever format the supplier of the strings used.
     */
    public static class OverviewBean {

        private String family;
        private String rankingVsCategory;
        private String rankingVsAllFunds;
        private String policyStatement;
        /**
         * Grouped sub-objects; each is null until its setter runs, and the getters below return
         * the same instance, so changes made through it show up in this overview.
         */
        private PurchaseDetailsBean purchaseDetails;
        private String netAssests;
        private String startDateStr;
        private String objective;
        private String fundManager;
        private ExpensesBean expenses;
        private TaxEfficiencyBean taxEfficiency;

        public String getFamily() {
            return family;
        }

        public void setFamily(String family) {
            this.family = family;
        }

        public String getRankingVsCategory() {
            return rankingVsCategory;
        }

        public void setRankingVsCategory(String rankingVsCategory) {
            this.rankingVsCategory = rankingVsCategory;
        }

        public String getRankingVsAllFunds() {
            return rankingVsAllFunds;
        }

        public void setRankingVsAllFunds(String rankingVsAllFunds) {
            this.rankingVsAllFunds = rankingVsAllFunds;
        }

        public String getPolicyStatement() {
            return policyStatement;
        }

        public void setPolicyStatement(String policyStatement) {
            this.policyStatement = policyStatement;
        }

        public PurchaseDetailsBean getPurchaseDetails() {
            return purchaseDetails;
        }

        public void setPurchaseDetails(PurchaseDetailsBean purchaseDetails) {
            this.purchaseDetails = purchaseDetails;
        }

        public String getNetAssests() {
            return netAssests;
        }

        public void setNetAssests(String netAssests) {
            this.netAssests = netAssests;
        }

        public String getStartDateStr() {
            return startDateStr;
        }

        public void setStartDateStr(String startDateStr) {
            this.startDateStr = startDateStr;
        }

        public String getObjective() {
            return objective;
        }

        public void setObjective(String objective) {
            this.objective = objective;
        }

        public String getFundManager() {
            return fundManager;
        }

        public void setFundManager(String fundManager) {
            this.fundManager = fundManager;
        }

        public ExpensesBean getExpenses() {
            return expenses;
        }

        public void setExpenses(ExpensesBean expenses) {
            this.expenses = expenses;
        }

        public TaxEfficiencyBean getTaxEfficiency() {
            return taxEfficiency;
        }

        public void setTaxEfficiency(TaxEfficiencyBean taxEfficiency) {
            this.taxEfficiency = taxEfficiency;
        }

        /**
         * Mixes typed and untyped fields: minInitInvestment is a String while minAddlInvestment,
         * minInitIRA and minAddlIRA are Object, so a reader must test the runtime type, for
         * example with instanceof, before casting.
         */
        public static class PurchaseDetailsBean {

            private String minInitInvestment;
            private Object minAddlInvestment;
            private String phone;
            /**
             * Primitive boolean, so an unset value reads as false rather than unknown.
             */
            private boolean newInsvestors;
            private Object minInitIRA;
            private Object minAddlIRA;
            private String url;

            public String getMinInitInvestment() {
                return minInitInvestment;
            }

            public void setMinInitInvestment(String minInitInvestment) {
                this.minInitInvestment = minInitInvestment;
            }

            public Object getMinAddlInvestment() {
                return minAddlInvestment;
            }

            public void setMinAddlInvestment(Object minAddlInvestment) {
                this.minAddlInvestment = minAddlInvestment;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public boolean isNewInsvestors() {
                return newInsvestors;
            }

            public void setNewInsvestors(boolean newInsvestors) {
                this.newInsvestors = newInsvestors;
            }

            public Object getMinInitIRA() {
                return minInitIRA;
            }

            public void setMinInitIRA(Object minInitIRA) {
                this.minInitIRA = minInitIRA;
            }

            public Object getMinAddlIRA() {
                return minAddlIRA;
            }

            public void setMinAddlIRA(Object minAddlIRA) {
                this.minAddlIRA = minAddlIRA;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * frontEndLoad, expenseRatio and fee12B1 are primitive doubles and read 0.0 when never
         * set, while deferredSalesCharge and redemptionFee are Object and read null; a caller
         * therefore sees a missing frontEndLoad as 0.0 but a missing redemptionFee as null.
         */
        public static class ExpensesBean {

            private Object deferredSalesCharge;
            private double frontEndLoad;
            private double expenseRatio;
            private double fee12B1;
            private Object redemptionFee;

            public Object getDeferredSalesCharge() {
                return deferredSalesCharge;
            }

            public void setDeferredSalesCharge(Object deferredSalesCharge) {
                this.deferredSalesCharge = deferredSalesCharge;
            }

            public double getFrontEndLoad() {
                return frontEndLoad;
            }

            public void setFrontEndLoad(double frontEndLoad) {
                this.frontEndLoad = frontEndLoad;
            }

            public double getExpenseRatio() {
                return expenseRatio;
            }

            public void setExpenseRatio(double expenseRatio) {
                this.expenseRatio = expenseRatio;
            }

            public double getFee12B1() {
                return fee12B1;
            }

            public void setFee12B1(double fee12B1) {
                this.fee12B1 = fee12B1;
            }

            public Object getRedemptionFee() {
                return redemptionFee;
            }

            public void setRedemptionFee(Object redemptionFee) {
                this.redemptionFee = redemptionFee;
            }
        }

        /**
         * turnover is an int, so only whole numbers can be stored; passing a computed double such
         * as 12.7 to setTurnover needs an explicit cast, which truncates it to 12. The other
         * accessors follow the same plain get/set pattern.
         */
        public static class TaxEfficiencyBean {

            private double afterTaxReturn5Yr;
            private String distributionFreq;
            private int turnover;
            private double yield;

            public String getDistributionFreq() {
                return distributionFreq;
            }

            public void setDistributionFreq(String distributionFreq) {
                this.distributionFreq = distributionFreq;
            }

            public double getAfterTaxReturn5Yr() {
                return afterTaxReturn5Yr;
            }

            public void setAfterTaxReturn5Yr(double afterTaxReturn5Yr) {
                this.afterTaxReturn5Yr = afterTaxReturn5Yr;
            }

            public double getYield() {
                return yield;
            }

            public void setYield(double yield) {
                this.yield = yield;
            }

            public int getTurnover() {
                return turnover;
            }

            public void setTurnover(int turnover) {
                this.turnover = turnover;
            }
        }
    }
}
