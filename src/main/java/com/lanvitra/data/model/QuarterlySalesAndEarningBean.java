/*
 * Holds one quarter's earnings and sales figures with matching get/set pairs and no logic.
 * Percentages and flags are stored as given rather than derived from the raw numbers, so
 * epsChangePercent is not recomputed when eps or eps4QtrAgo change.
 */
package com.lanvitra.data.model;

public class QuarterlySalesAndEarningBean {

    private float eps;
    /**
     * Held as double while eps is float, so comparing the two widens eps to double and can show
     * small differences, such as 0.1f becoming 0.10000000149011612.
     */
    private double eps4QtrAgo;
    private float sales;
    private float sales4QtrAgo;
    private float peHigh;
    private float peLow;
    private float dividend;
    /**
     * Stored as a raw long; this class neither parses nor formats it.
     */
    private long fiscalQtrEndDate;
    private float epsChangePercent;
    private float salesChangePercent;
    /**
     * Three independent flags, each false until set.
     */
    private boolean epsNonRecurringFlag;
    private boolean earningsReported;
    private boolean negativeEPSComparisonFlag;

    public float getEps() {
        return eps;
    }

    public void setEps(float eps) {
        this.eps = eps;
    }

    public double getEps4QtrAgo() {
        return eps4QtrAgo;
    }

    public void setEps4QtrAgo(double eps4QtrAgo) {
        this.eps4QtrAgo = eps4QtrAgo;
    }

    public float getSales() {
        return sales;
    }

    /**
     * Takes a long but stores a float. Java widens it implicitly, and a float keeps 24 bits of
     * mantissa, so values above 16,777,216 can round: 16,777,217 is stored as 16,777,216. The same
     * applies to setSales4QtrAgo.
     */
    public void setSales(long sales) {
        this.sales = sales;
    }

    public float getSales4QtrAgo() {
        return sales4QtrAgo;
    }

    public void setSales4QtrAgo(long sales4QtrAgo) {
        this.sales4QtrAgo = sales4QtrAgo;
    }

    public float getPeHigh() {
        return peHigh;
    }

    public void setPeHigh(float peHigh) {
        this.peHigh = peHigh;
    }

    public float getPeLow() {
        return peLow;
    }

    public void setPeLow(float peLow) {
        this.peLow = peLow;
    }

    public float getDividend() {
        return dividend;
    }

    public void setDividend(float dividend) {
        this.dividend = dividend;
    }

    public long getFiscalQtrEndDate() {
        return fiscalQtrEndDate;
    }

    public void setFiscalQtrEndDate(long fiscalQtrEndDate) {
        this.fiscalQtrEndDate = fiscalQtrEndDate;
    }

    public float getEpsChangePercent() {
        return epsChangePercent;
    }

    public void setEpsChangePercent(float epsChangePercent) {
        this.epsChangePercent = epsChangePercent;
    }

    public float getSalesChangePercent() {
        return salesChangePercent;
    }

    public void setSalesChangePercent(float salesChangePercent) {
        this.salesChangePercent = salesChangePercent;
    }

    public boolean isEpsNonRecurringFlag() {
        return epsNonRecurringFlag;
    }

    public void setEpsNonRecurringFlag(boolean epsNonRecurringFlag) {
        this.epsNonRecurringFlag = epsNonRecurringFlag;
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
