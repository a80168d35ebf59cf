/*
 * Holds quote and profile data for one instrument: prices, volumes, 52-week range, earnings dates,
 * rating and type flags. Most accessors store and return fields directly, but instrument type and
 * periodicity arrive as strings and are turned into int codes through Constants on first read,
 * with -1 marking a code not yet worked out. Volume source is normalised so a missing or literal
 * "null" value reads as empty.
 */
package com.lanvitra.data.model;

import com.lanvitra.utils.Constants;

public class PeripheralDataBean {

    /**
     * name and symbol are public and also have accessors, so they can change without going through
     * the setters.
     */
    public String name;
    public String symbol;
    private long currentDate;
    private float prevAggregatedPrice;
    private double prevAggregatedVolume;
    private int instrumentId;
    private float currentPrice;
    private String periodicity;
    private float week52High;
    private float week52Low;
    /**
     * Boxed Long and Integer fields can be null, so an absent earnings date or rating can be told
     * apart from 0.
     */
    private Long epsDueDate;
    private Long estimatedEpsDueDate;
    private Integer rsRating;
    private float prevPrice;
    private double prevVolume;
    private long asOfDate;
    private boolean flagged;
    /**
     * Filled as text; getInstrumentType converts it, and setInstrumentType writes the cached code
     * rather than this string.
     */
    private String instrumentType;
    private double currentVolume;
    private String volumeSource;
    private boolean etf;
    private boolean ffo;
    private boolean reit;
    private double vol50ma;

    /**
     * -1 means not computed yet; both codes start there so the first getter call performs the
     * lookup.
     */
    private int instrumentTypeCode = -1;
    private int periodicityCode = -1;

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

    public long getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(long currentDate) {
        this.currentDate = currentDate;
    }

    public float getPrevAggregatedPrice() {
        return prevAggregatedPrice;
    }

    public void setPrevAggregatedPrice(float prevAggregatedPrice) {
        this.prevAggregatedPrice = prevAggregatedPrice;
    }

    public double getPrevAggregatedVolume() {
        return prevAggregatedVolume;
    }

    public void setPrevAggregatedVolume(double prevAggregatedVolume) {
        this.prevAggregatedVolume = prevAggregatedVolume;
    }

    /**
     * Looks up the code once and caches it; if the lookup itself returns a negative value the
     * cache stays unset and the next call looks it up again, so a fresh bean calls Constants once
     * and then returns the stored code.
     */
    public int getInstrumentType() {
        if (instrumentTypeCode < 0) {
            instrumentTypeCode = Constants.InstrumentType.getInstrumentType(instrumentType);
        }
        return instrumentTypeCode;
    }

    /**
     * Overrides the derived code; the instrumentType string is left unchanged and is ignored while
     * the code is non-negative, and passing -1 makes the next getInstrumentType derive it from the
     * string again.
     */
    public void setInstrumentType(int instrumentTypeCode) {
        this.instrumentTypeCode = instrumentTypeCode;
    }

    public double getCurrentVolume() {
        return currentVolume;
    }

    public void setCurrentVolume(double currentVolume) {
        this.currentVolume = currentVolume;
    }

    public int getInstrumentId() {
        return instrumentId;
    }

    public void setInstrumentId(int instrumentId) {
        this.instrumentId = instrumentId;
    }

    public float getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(float currentPrice) {
        this.currentPrice = currentPrice;
    }

    /**
     * Same caching as getInstrumentType, using the periodicity string and Constants.Periodicity.
     */
    public int getPeriodicity() {
        if (periodicityCode < 0) {
            periodicityCode = Constants.Periodicity.getPeriodicity(periodicity);
        }
        return periodicityCode;
    }

    /**
     * Sets the code directly, bypassing the string; a negative value restores the lookup on the
     * next read.
     */
    public void setPeriodicity(int periodicityCode) {
        this.periodicityCode = periodicityCode;
    }

    public float getWeek52High() {
        return week52High;
    }

    public void setWeek52High(float week52High) {
        this.week52High = week52High;
    }

    public float getWeek52Low() {
        return week52Low;
    }

    public void setWeek52Low(float week52Low) {
        this.week52Low = week52Low;
    }

    public Long getEpsDueDate() {
        return epsDueDate;
    }

    public void setEpsDueDate(Long epsDueDate) {
        this.epsDueDate = epsDueDate;
    }

    public Integer getRsRating() {
        return rsRating;
    }

    public void setRsRating(Integer rsRating) {
        this.rsRating = rsRating;
    }

    public float getPrevPrice() {
        return prevPrice;
    }

    public void setPrevPrice(float prevPrice) {
        this.prevPrice = prevPrice;
    }

    public double getPrevVolume() {
        return prevVolume;
    }

    public void setPrevVolume(double prevVolume) {
        this.prevVolume = prevVolume;
    }

    public long getAsOfDate() {
        return asOfDate;
    }

    public void setAsOfDate(long asOfDate) {
        this.asOfDate = asOfDate;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    /**
     * Treats null and the four-letter text null alike and returns an empty string, so callers can
     * display or concatenate the result without a null check.
     */
    public String getVolumeSource() {
        if (volumeSource == null || volumeSource.equals("null")) {
            return "";
        }
        return volumeSource;
    }

    public void setVolumeSource(String volumeSource) {
        this.volumeSource = volumeSource;
    }

    public boolean isEtf() {
        return etf;
    }

    public void setEtf(boolean etf) {
        this.etf = etf;
    }

    public boolean isFfo() {
        return ffo;
    }

    public void setFfo(boolean ffo) {
        this.ffo = ffo;
    }

    public boolean isReit() {
        return reit;
    }

    public void setReit(boolean reit) {
        this.reit = reit;
    }

    public double getVol50ma() {
        return vol50ma;
    }

    public void setVol50ma(double vol50ma) {
        this.vol50ma = vol50ma;
    }

    public Long getEstimatedEpsDueDate() {
        return estimatedEpsDueDate;
    }

    public void setEstimatedEpsDueDate(Long estimatedEpsDueDate) {
        this.estimatedEpsDueDate = estimatedEpsDueDate;
    }
}
