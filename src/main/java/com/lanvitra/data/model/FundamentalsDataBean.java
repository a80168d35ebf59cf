/*
 * Holds one instrument's fundamentals as a tree of plain mutable holders. The outer bean links
 * five single summary objects (company info, growth, yield, company summary, ratings) with four
 * lists of per-fund, per-quarter, per-year and top-in-group records, and each kind of record has
 * its own static nested class. Every member is a getter or setter that stores or returns the given
 * value or reference unchanged, except CompanySummary.getNewIPODate, which derives display text
 * from a raw timestamp. No call needs another to come first, so any part may be unset and read
 * back as null, zero or false.
 */
package com.lanvitra.data.model;

import com.lanvitra.utils.StringUtils;

import java.util.Date;
import java.util.List;

public class FundamentalsDataBean {

    private CompanyInfo companyInfo;
    private GrowthSummary growthSummary;
    private YieldSummary yieldSummary;
    /**
     * Each list field starts out null, not empty, which is what Java would give anyway; a reader
     * must null-check before iterating, because an unset list and an empty one are different
     * states here.
     */
    private List<FundHolding> fundHoldings = null;
    /**
     * Both flags default to false and are set independently; nothing in this bean keeps them
     * exclusive or ties them to whether fundHoldings is filled.
     */
    private boolean etf;
    private boolean reit;
    private List<QuarterlySalesAndEarning> quarterlySalesAndEarnings = null;
    private List<YearlyEarningsHistory> yearlyEarningsHistory = null;
    private List<YearlyEarningsEstimate> yearlyEarningsEstimates = null;
    private CompanySummary companySummary;
    private RatingsSummary ratingsSummary;
    private List<TopRsInGroupElement> topRsInGroupElements = null;

    public CompanyInfo getCompanyInfo() {
        return companyInfo;
    }

    public void setCompanyInfo(CompanyInfo companyInfo) {
        this.companyInfo = companyInfo;
    }

    public GrowthSummary getGrowthSummary() {
        return growthSummary;
    }

    public void setGrowthSummary(GrowthSummary growthSummary) {
        this.growthSummary = growthSummary;
    }

    public YieldSummary getYieldSummary() {
        return yieldSummary;
    }

    public void setYieldSummary(YieldSummary yieldSummary) {
        this.yieldSummary = yieldSummary;
    }

    /**
     * Getters and setters pass the list reference straight through with no copy, so a list changed
     * after setFundHoldings, or through the returned reference, is seen by every holder of this
     * bean.
     */
    public List<FundHolding> getFundHoldings() {
        return fundHoldings;
    }

    public void setFundHoldings(List<FundHolding> fundHoldings) {
        this.fundHoldings = fundHoldings;
    }

    public boolean isEtf() {
        return etf;
    }

    public void setEtf(boolean etf) {
        this.etf = etf;
    }

    public boolean isReit() {
        return reit;
    }

    public void setReit(boolean reit) {
        this.reit = reit;
    }

    public List<QuarterlySalesAndEarning> getQuarterlySalesAndEarnings() {
        return quarterlySalesAndEarnings;
    }

    public void setQuarterlySalesAndEarnings(List<QuarterlySalesAndEarning> quarterlySalesAndEarnings) {
        this.quarterlySalesAndEarnings = quarterlySalesAndEarnings;
    }

    public List<YearlyEarningsHistory> getYearlyEarningsHistory() {
        return yearlyEarningsHistory;
    }

    public void setYearlyEarningsHistory(List<YearlyEarningsHistory> yearlyEarningsHistory) {
        this.yearlyEarningsHistory = yearlyEarningsHistory;
    }

    public List<YearlyEarningsEstimate> getYearlyEarningsEstimates() {
        return yearlyEarningsEstimates;
    }

    public void setYearlyEarningsEstimates(List<YearlyEarningsEstimate> yearlyEarningsEstimates) {
        this.yearlyEarningsEstimates = yearlyEarningsEstimates;
    }

    public CompanySummary getCompanySummary() {
        return companySummary;
    }

    public void setCompanySummary(CompanySummary companySummary) {
        this.companySummary = companySummary;
    }

    public RatingsSummary getRatingsSummary() {
        return ratingsSummary;
    }

    public void setRatingsSummary(RatingsSummary ratingsSummary) {
        this.ratingsSummary = ratingsSummary;
    }

    public List<TopRsInGroupElement> getTopRsInGroupElements() {
        return topRsInGroupElements;
    }

    public void setTopRsInGroupElements(List<TopRsInGroupElement> topRsInGroupElements) {
        this.topRsInGroupElements = topRsInGroupElements;
    }


    /**
     * Market, float and short-interest figures for the instrument; every number is a double that
     * defaults to 0.0, so an unset value reads the same as a real zero.
     */
    public static class CompanyInfo {

        /**
         * The primary and secondary market caps and share counts are stored as given; none of them
         * is computed from another, so they can disagree if set from different sources.
         */
        private double mktCapPrimary;
        private double sharesInFloat;
        private double mktCapSecondary;
        private double sharesOutstandingPrimary;
        private double sharesOutstandingSecondary;
        /**
         * Null until set, like the outer lists; the same reference is returned by
         * getOptionsExchange, with no copy.
         */
        private List<String> optionsExchange = null;
        private double shortInterestDays;
        private double shortInterestRatio;

        public double getMktCapPrimary() {
            return mktCapPrimary;
        }

        public void setMktCapPrimary(double mktCapPrimary) {
            this.mktCapPrimary = mktCapPrimary;
        }

        public double getSharesInFloat() {
            return sharesInFloat;
        }

        public void setSharesInFloat(double sharesInFloat) {
            this.sharesInFloat = sharesInFloat;
        }

        public double getMktCapSecondary() {
            return mktCapSecondary;
        }

        public void setMktCapSecondary(double mktCapSecondary) {
            this.mktCapSecondary = mktCapSecondary;
        }

        public double getSharesOutstandingPrimary() {
            return sharesOutstandingPrimary;
        }

        public void setSharesOutstandingPrimary(double sharesOutstandingPrimary) {
            this.sharesOutstandingPrimary = sharesOutstandingPrimary;
        }

        public double getSharesOutstandingSecondary() {
            return sharesOutstandingSecondary;
        }

        public void setSharesOutstandingSecondary(double sharesOutstandingSecondary) {
            this.sharesOutstandingSecondary = sharesOutstandingSecondary;
        }

        public List<String> getOptionsExchange() {
            return optionsExchange;
        }

        public void setOptionsExchange(List<String> optionsExchange) {
            this.optionsExchange = optionsExchange;
        }

        public double getShortInterestDays() {
            return shortInterestDays;
        }

        public void setShortInterestDays(double shortInterestDays) {
            this.shortInterestDays = shortInterestDays;
        }

        public double getShortInterestRatio() {
            return shortInterestRatio;
        }

        public void setShortInterestRatio(double shortInterestRatio) {
            this.shortInterestRatio = shortInterestRatio;
        }

    }

    /**
     * Descriptive company text plus one raw timestamp; only the timestamp has a derived view,
     * through getNewIPODate.
     */
    public static class CompanySummary {
        /**
         * Treated by getNewIPODate as milliseconds since the epoch, since it is passed to new
         * Date(long); 0, the default, is read as no date.
         */
        private long newIssueDate;
        private String contactPhone;
        private String url;
        private String primaryExchangeName;
        private String industryGroupName;
        private String headQuarterLocation;
        private String shortStoryDesc;


        public long getNewIssueDate() {
            return newIssueDate;
        }

        public void setNewIssueDate(long newIssueDate) {
            this.newIssueDate = newIssueDate;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPrimaryExchangeName() {
            return primaryExchangeName;
        }

        public void setPrimaryExchangeName(String primaryExchangeName) {
            this.primaryExchangeName = primaryExchangeName;
        }

        public String getIndustryGroupName() {
            return industryGroupName;
        }

        public void setIndustryGroupName(String industryGroupName) {
            this.industryGroupName = industryGroupName;
        }

        public String getHeadQuarterLocation() {
            return headQuarterLocation;
        }

        public void setHeadQuarterLocation(String headQuarterLocation) {
            this.headQuarterLocation = headQuarterLocation;
        }

        public String getShortStoryDesc() {
            return shortStoryDesc;
        }

        public void setShortStoryDesc(String shortStoryDesc) {
            this.shortStoryDesc = shortStoryDesc;
        }

        /**
         * Derives display text from newIssueDate, so callers get a formatted date without touching
         * the raw long; the stored field itself is never changed.
         */
        public String getNewIPODate() {
            // Zero short-circuits to an empty string so an unset date shows blank instead of being
            // formatted as the epoch instant; negative values are not caught here and go on to be
            // formatted.
            if (newIssueDate == 0)
                return "";
            // Any non-zero value, such as a positive millisecond count, is wrapped in a Date and
            // its text comes entirely from StringUtils.formatDate, so the output format is set
            // there, not in this class.
            return StringUtils.formatDate(new Date(newIssueDate));
        }
    }

    /**
     * Rating values with mixed types: the composite, EPS and group RS ratings are ints that
     * default to 0, while the timeliness, sponsorship, SMR and acc/dis ratings are Strings that
     * default to null, so "absent" looks different depending on the field.
     */
    public static class RatingsSummary {
        private int compositeRating;
        private String timelinessRating;
        private String sponsorshipRating;
        /**
         * Stored as a plain int with no range check; any value is accepted and returned unchanged.
         */
        private int quarterEndMonth;
        private int epsRating;
        private String smrRating;
        private int groupRsRating;
        private String accDisRating;

        public int getCompositeRating() {
            return compositeRating;
        }

        public void setCompositeRating(int compositeRating) {
            this.compositeRating = compositeRating;
        }

        public String getTimelinessRating() {
            return timelinessRating;
        }

        public void setTimelinessRating(String timelinessRating) {
            this.timelinessRating = timelinessRating;
        }

        public String getSponsorshipRating() {
            return sponsorshipRating;
        }

        public void setSponsorshipRating(String sponsorshipRating) {
            this.sponsorshipRating = sponsorshipRating;
        }

        public int getQuarterEndMonth() {
            return quarterEndMonth;
        }

        public void setQuarterEndMonth(int quarterEndMonth) {
            this.quarterEndMonth = quarterEndMonth;
        }

        public int getEpsRating() {
            return epsRating;
        }

        public void setEpsRating(int epsRating) {
            this.epsRating = epsRating;
        }

        public String getSmrRating() {
            return smrRating;
        }

        public void setSmrRating(String smrRating) {
            this.smrRating = smrRating;
        }

        public int getGroupRsRating() {
            return groupRsRating;
        }

        public void setGroupRsRating(int groupRsRating) {
            this.groupRsRating = groupRsRating;
        }

        public String getAccDisRating() {
            return accDisRating;
        }

        public void setAccDisRating(String accDisRating) {
            this.accDisRating = accDisRating;
        }

    }

    /**
     * One row of topRsInGroupElements; it carries its own name, symbol and instrumentId, so a row
     * can be shown or followed up without reference to the enclosing bean.
     */
    public static class TopRsInGroupElement {
        private String name;
        private String symbol;
        private int epsRating;
        /**
         * Both ratings are ints defaulting to 0, so a row whose ratings were never set looks like
         * a row rated 0.
         */
        private int rsRating;
        private int instrumentId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public int getEpsRating() {
            return epsRating;
        }

        public void setEpsRating(int epsRating) {
            this.epsRating = epsRating;
        }

        public int getRsRating() {
            return rsRating;
        }

        public void setRsRating(int rsRating) {
            this.rsRating = rsRating;
        }

        public int getInstrumentId() {
            return instrumentId;
        }

        public void setInstrumentId(int instrumentId) {
            this.instrumentId = instrumentId;
        }
    }

    /**
     * One entry of fundHoldings, pairing a report date with a fund count; the fields are declared
     * after their accessors, which Java permits with no change in meaning.
     */
    public static class FundHolding {
        public String getReportedDate() {
            return reportedDate;
        }

        public void setReportedDate(String reportedDate) {
            this.reportedDate = reportedDate;
        }

        /**
         * Kept as raw text and never parsed in this class, so any ordering or date arithmetic must
         * parse it first.
         */
        private String reportedDate;

        public int getNumFunds() {
            return numFunds;
        }

        public void setNumFunds(int numFunds) {
            this.numFunds = numFunds;
        }

        private int numFunds;
    }

    /**
     * Yield and per-share figures plus two date fields of different types: exDivDate is text,
     * while newCEODate is an untyped Object.
     */
    public static class YieldSummary {
        private double inventoryTurnOver;
        private double upDownVolRatio;
        private double yield;
        private double bookValue;
        private String exDivDate;
        /**
         * Typed Object, so whatever value is set is returned unchanged and callers must check its
         * runtime type before use; it is null when never set.
         */
        private Object newCEODate;


        public double getInventoryTurnOver() {
            return inventoryTurnOver;
        }

        public void setInventoryTurnOver(double inventoryTurnOver) {
            this.inventoryTurnOver = inventoryTurnOver;
        }

        public double getUpDownVolRatio() {
            return upDownVolRatio;
        }

        public void setUpDownVolRatio(double upDownVolRatio) {
            this.upDownVolRatio = upDownVolRatio;
        }

        public double getYield() {
            return yield;
        }

        public void setYield(double yield) {
            this.yield = yield;
        }

        public double getBookValue() {
            return bookValue;
        }

        public void setBookValue(double bookValue) {
            this.bookValue = bookValue;
        }

        public String getExDivDate() {
            return exDivDate;
        }

        public void setExDivDate(String exDivDate) {
            this.exDivDate = exDivDate;
        }

        public Object getNewCEODate() {
            return newCEODate;
        }

        public void setNewCEODate(Object newCEODate) {
            this.newCEODate = newCEODate;
        }
    }

    /**
     * One row of yearlyEarningsHistory; the list itself imposes no order, so rows are grouped or
     * sorted by the year field, not by position.
     */
    public static class YearlyEarningsHistory {
        private double eps;
        private double priceHigh;
        private double priceLow;
        private int year;
        /**
         * Stored beside eps without changing it; the eps value is not adjusted here when the flag
         * is true.
         */
        private boolean epsNonRecurringFlag;

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public double getEps() {
            return eps;
        }

        public void setEps(double eps) {
            this.eps = eps;
        }

        public double getPriceHigh() {
            return priceHigh;
        }

        public void setPriceHigh(double priceHigh) {
            this.priceHigh = priceHigh;
        }

        public double getPriceLow() {
            return priceLow;
        }

        public void setPriceLow(double priceLow) {
            this.priceLow = priceLow;
        }

        public boolean isEpsNonRecurringFlag() {
            return epsNonRecurringFlag;
        }

        public void setEpsNonRecurringFlag(boolean epsNonRecurringFlag) {
            this.epsNonRecurringFlag = epsNonRecurringFlag;
        }
    }

    /**
     * One row of yearlyEarningsEstimates, keyed by year like YearlyEarningsHistory, but the two
     * lists are not linked and can cover different years.
     */
    public static class YearlyEarningsEstimate {
        /**
         * Typed Object, so it can hold a number, text or null as supplied; callers must check its
         * type before doing any arithmetic with it.
         */
        private Object epsPercentChange;
        private int year;
        private String changeIndicatorType;
        private double epsEstimate;

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public Object getEpsPercentChange() {
            return epsPercentChange;
        }

        public void setEpsPercentChange(Object epsPercentChange) {
            this.epsPercentChange = epsPercentChange;
        }

        public String getChangeIndicatorType() {
            return changeIndicatorType;
        }

        public void setChangeIndicatorType(String changeIndicatorType) {
            this.changeIndicatorType = changeIndicatorType;
        }

        public double getEpsEstimate() {
            return epsEstimate;
        }

        public void setEpsEstimate(double epsEstimate) {
            this.epsEstimate = epsEstimate;
        }
    }

    /**
     * One row of quarterlySalesAndEarnings holding a quarter's figures beside those from four
     * quarters earlier, plus stored change percentages and flags.
     */
    public static class QuarterlySalesAndEarning {
        private double eps;
        private double eps4QtrAgo;
        private double dividend;
        /**
         * Raw long with no conversion or formatting helper in this class, unlike
         * CompanySummary.newIssueDate, so callers must convert it themselves.
         */
        private long fiscalQtrEndDate;
        private double peHigh;
        private double peLow;
        private double sales;
        private double sales4QtrAgo;
        /**
         * The change percentages are stored values, not derived ones: setting eps or eps4QtrAgo
         * does not update epsChangePercent, so the fields can disagree if they are set separately.
         */
        private double epsChangePercent;
        private double salesChangePercent;
        private boolean epsNonRecurringFlag;
        /**
         * Independent flag; eps and sales keep whatever was set whether it is true or false.
         */
        private boolean earningsReported;
        private boolean negativeEPSComparisonFlag;

        public double getEps() {
            return eps;
        }

        public void setEps(double eps) {
            this.eps = eps;
        }

        public double getEps4QtrAgo() {
            return eps4QtrAgo;
        }

        public void setEps4QtrAgo(double eps4QtrAgo) {
            this.eps4QtrAgo = eps4QtrAgo;
        }

        public double getSales() {
            return sales;
        }

        public void setSales(double sales) {
            this.sales = sales;
        }

        public double getSales4QtrAgo() {
            return sales4QtrAgo;
        }

        public void setSales4QtrAgo(double sales4QtrAgo) {
            this.sales4QtrAgo = sales4QtrAgo;
        }

        public double getPeHigh() {
            return peHigh;
        }

        public void setPeHigh(double peHigh) {
            this.peHigh = peHigh;
        }

        public double getPeLow() {
            return peLow;
        }

        public void setPeLow(double peLow) {
            this.peLow = peLow;
        }

        public double getDividend() {
            return dividend;
        }

        public void setDividend(double dividend) {
            this.dividend = dividend;
        }

        public long getFiscalQtrEndDate() {
            return fiscalQtrEndDate;
        }

        public void setFiscalQtrEndDate(long fiscalQtrEndDate) {
            this.fiscalQtrEndDate = fiscalQtrEndDate;
        }

        public double getEpsChangePercent() {
            return epsChangePercent;
        }

        public void setEpsChangePercent(double epsChangePercent) {
            this.epsChangePercent = epsChangePercent;
        }

        public boolean isEpsNonRecurringFlag() {
            return epsNonRecurringFlag;
        }

        public void setEpsNonRecurringFlag(boolean epsNonRecurringFlag) {
            this.epsNonRecurringFlag = epsNonRecurringFlag;
        }

        public double getSalesChangePercent() {
            return salesChangePercent;
        }

        public void setSalesChangePercent(double salesChangePercent) {
            this.salesChangePercent = salesChangePercent;
        }

        public boolean isEarningsReported() {
            return earningsReported;
        }

        public void setEarningsReported(boolean earningsReported) {
            this.earningsReported = earningsReported;
        }

        public boolean isNegativeEPSComparisonFlag() {
            return negativeEPSComparisonFlag;
        }

        public void setNegativeEPSComparisonFlag(boolean negativeEPSComparisonFlag) {
            this.negativeEPSComparisonFlag = negativeEPSComparisonFlag;
        }
    }

    /**
     * Growth, valuation and ownership figures; all are doubles defaulting to 0.0 except
     * relativePeLabel (text, null by default) and earningsStability (an int).
     */
    public static class GrowthSummary {
        private double epsGrowthRate;
        private double pe5YearHigh;
        private double pe5YearLow;
        private double fundsOwnershipPercent;
        private double banksOwnershipPercent;
        private double roe;
        private double relativePeRatio;
        /**
         * Text set separately from relativePeRatio and never derived from it, so the label and the
         * number are only as consistent as whoever sets them.
         */
        private String relativePeLabel;
        private double mgmtOwnershipPercent;
        private double beta;
        private double cashFlow;
        private double peRatio;
        private double debtPercent;
        private double alpha;
        private double rndPercent;
        /**
         * Stored as an int with no range check, unlike the double-valued neighbours, so fractional
         * input must be rounded before it is set.
         */
        private int earningsStability;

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

        public double getRelativePeRatio() {
            return relativePeRatio;
        }

        public void setRelativePeRatio(double relativePeRatio) {
            this.relativePeRatio = relativePeRatio;
        }

        public String getRelativePeLabel() {
            return relativePeLabel;
        }

        public void setRelativePeLabel(String relativePeLabel) {
            this.relativePeLabel = relativePeLabel;
        }

        public double getMgmtOwnershipPercent() {
            return mgmtOwnershipPercent;
        }

        public void setMgmtOwnershipPercent(double mgmtOwnershipPercent) {
            this.mgmtOwnershipPercent = mgmtOwnershipPercent;
        }

        public double getAlpha() {
            return alpha;
        }

        public void setAlpha(double alpha) {
            this.alpha = alpha;
        }

        public double getRoe() {
            return roe;
        }

        public void setRoe(double roe) {
            this.roe = roe;
        }

        public double getEpsGrowthRate() {
            return epsGrowthRate;
        }

        public void setEpsGrowthRate(double epsGrowthRate) {
            this.epsGrowthRate = epsGrowthRate;
        }

        public double getPe5YearHigh() {
            return pe5YearHigh;
        }

        public void setPe5YearHigh(double pe5YearHigh) {
            this.pe5YearHigh = pe5YearHigh;
        }

        public double getPe5YearLow() {
            return pe5YearLow;
        }

        public void setPe5YearLow(double pe5YearLow) {
            this.pe5YearLow = pe5YearLow;
        }

        public double getBeta() {
            return beta;
        }

        public void setBeta(double beta) {
            this.beta = beta;
        }

        public double getCashFlow() {
            return cashFlow;
        }

        public void setCashFlow(double cashFlow) {
            this.cashFlow = cashFlow;
        }

        public double getPeRatio() {
            return peRatio;
        }

        public void setPeRatio(double peRatio) {
            this.peRatio = peRatio;
        }

        public double getDebtPercent() {
            return debtPercent;
        }

        public void setDebtPercent(double debtPercent) {
            this.debtPercent = debtPercent;
        }

        public double getRndPercent() {
            return rndPercent;
        }

        public void setRndPercent(double rndPercent) {
            this.rndPercent = rndPercent;
        }

        public int getEarningsStability() {
            return earningsStability;
        }

        public void setEarningsStability(int earningsStability) {
            this.earningsStability = earningsStability;
        }

    }

}
