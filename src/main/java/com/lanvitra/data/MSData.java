/*
 * Turns the app's bean models for peripheral quote data, chart patterns and stock fundamentals
 * into the chart library's JNI holder objects. Each public convert overload returns null for a
 * null bean; otherwise it creates a fresh holder and passes it to a private overload of the same
 * name that copies fields one by one. Codes and strings from the beans go through small switch
 * helpers that map them to the library's enums, with a fixed fallback for unknown input. Nested
 * lists are copied by building one holder per element, handing it to the parent's add or set
 * method, and then calling delete() on it. Optional fields are copied only when non-null, or
 * non-zero for numbers, so the holder keeps its own default otherwise.
 */
package com.lanvitra.data;

import com.lanvitra.data.model.ChartPatternBean;
import com.lanvitra.data.model.FundamentalsDataBean;
import com.lanvitra.data.model.PeripheralDataBean;
import com.peldavex.charts.jni.ChartInstrumentType;
import com.peldavex.charts.jni.ChartPeriodicity;
import com.peldavex.charts.jni.MSAscendingBasePatternData;
import com.peldavex.charts.jni.MSBasePatternData;
import com.peldavex.charts.jni.MSChangeIndicatorType;
import com.peldavex.charts.jni.MSCompanyInfoData;
import com.peldavex.charts.jni.MSCompanySummaryData;
import com.peldavex.charts.jni.MSCupPatternData;
import com.peldavex.charts.jni.MSDoubleBottomPatternData;
import com.peldavex.charts.jni.MSFundHoldingsData;
import com.peldavex.charts.jni.MSPatternInfoKey;
import com.peldavex.charts.jni.MSPatternStatusType;
import com.peldavex.charts.jni.MSPatternType;
import com.peldavex.charts.jni.MSPatternsData;
import com.peldavex.charts.jni.MSPeripheralData;
import com.peldavex.charts.jni.MSQuarterlySalesAndEarningsData;
import com.peldavex.charts.jni.MSStockFundamentalsData;
import com.peldavex.charts.jni.MSStockGrowthSummaryData;
import com.peldavex.charts.jni.MSStockRatingsSummaryData;
import com.peldavex.charts.jni.MSStockYearlyEarningEstimateData;
import com.peldavex.charts.jni.MSStockYearlyEarningHistoryData;
import com.peldavex.charts.jni.MSStockYieldSummaryData;
import com.peldavex.charts.jni.MSTightAreaPatternData;
import com.peldavex.charts.jni.MSTopRsInGroupElementData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Has only static members and no fields, so no state is kept between calls; each public convert
 * call builds its own holder tree.
 */
public class MSData {

    /**
     * The private constructor stops instances from being made; callers use the static methods
     * directly.
     */
    private MSData() { }

    /**
     * Parses the text form of value as a yyyy-MM-dd date and returns null when parsing fails. A
     * null value becomes the text "null", which also fails, but the callers check for null before
     * calling.
     */
    private static Date convertDate(Object value) {
        // A new formatter is made on each call, so no formatter instance is shared between calls.
        // The result is midnight in the JVM's default time zone, so the epoch millis that callers
        // take from it depend on that zone. The formatter is lenient by default, so an
        // out-of-range month or day rolls over into the next month or year instead of failing.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        Date date = null;
        // String.valueOf lets the caller pass any Object. A String is used as it is, and anything
        // else is parsed from its toString() text.
        String dateString = String.valueOf(value);
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            // On failure the stack trace is printed and the method returns null; callers take null
            // to mean the target field stays unset.
            e.printStackTrace();
        }

        return date;

    }

    /**
     * Maps the numeric instrument code to the library enum: 0 to 10 each have their own constant,
     * and anything else, for example -1 or 11, becomes CInstrumentTypeInvalid.
     */
    private static ChartInstrumentType convertChartInstrumentType(int instrumentType) {
        switch(instrumentType) {
            case 0: return ChartInstrumentType.CInstrumentTypeStock;
            case 1: return ChartInstrumentType.CInstrumentTypeMutualFund;
            case 2: return ChartInstrumentType.CInstrumentTypeIndex;
            case 3: return ChartInstrumentType.CInstrumentTypeIndustryGroup;
            case 4: return ChartInstrumentType.CInstrumentTypeFuture;
            case 5: return ChartInstrumentType.CInstrumentTypeOptions;
            case 6: return ChartInstrumentType.CInstrumentTypeCurrency;
            case 7: return ChartInstrumentType.CInstrumentTypeIndexMi;
            case 8: return ChartInstrumentType.CInstrumentTypeIndexMa;
            case 9: return ChartInstrumentType.CInstrumentTypeSector;
            case 10: return ChartInstrumentType.CInstrumentTypeFundIndex;
            default: return ChartInstrumentType.CInstrumentTypeInvalid;
        }
    }

    /**
     * Public so that other code can map periodicity codes as well. Codes 0 to 9, 11 and 13 have
     * their own constants; 10, 12 and every other value fall through to CPeriodicityALL.
     */
    public static ChartPeriodicity convertChartPeriodicity(int chartPeriodicity) {
        switch(chartPeriodicity) {
            case 0: return ChartPeriodicity.CPeriodicityDaily;
            case 1: return ChartPeriodicity.CPeriodicityWeekly;
            case 2: return ChartPeriodicity.CPeriodicityMonthly;
            // Code 3 and every unmatched code both give CPeriodicityALL, so the result alone
            // cannot tell an explicit 3 from an unknown code such as 12.
            case 3: return ChartPeriodicity.CPeriodicityALL;
            case 4: return ChartPeriodicity.CPeriodicityIntraday1Min;
            case 5: return ChartPeriodicity.CPeriodicityIntraday5Min;
            case 6: return ChartPeriodicity.CPeriodicityIntraday10Min;
            case 7: return ChartPeriodicity.CPeriodicityIntraday15Min;
            case 8: return ChartPeriodicity.CPeriodicityIntraday30Min;
            case 9: return ChartPeriodicity.CPeriodicityIntraday60Min;
            case 11: return ChartPeriodicity.CPeriodicityAnnual;
            case 13: return ChartPeriodicity.CPeriodicityQuarterly;
            // Example: convertChartPeriodicity(12) returns CPeriodicityALL, the same as
            // convertChartPeriodicity(3).
            default: return ChartPeriodicity.CPeriodicityALL;
        }
    }

    /**
     * The match is exact and case-sensitive, so "FlatBase" or "flatbase" does not match FLATBASE.
     * Because a switch on a String throws NullPointerException for null, the only caller checks
     * patternType for null first.
     */
    private static MSPatternType convertPatternType(String patternType) {
        switch (patternType) {
            case "CUP": return MSPatternType.Cup;
            case "DOUBLEBOTTOM": return MSPatternType.DoubleBottom;
            case "CONSOLIDATION": return MSPatternType.Consolidation;
            case "ASCENDINGBASE": return MSPatternType.AscendingBase;
            case "CUPHANDLE": return MSPatternType.CupHandle;
            case "FLATBASE": return MSPatternType.FlatBase;
            case "IPOBASE": return MSPatternType.IPOBase;
            case "SQUAREBOX": return MSPatternType.SquareBox;
            case "SAUCER": return MSPatternType.Saucer;
            case "HIGHTIGHTFLAG": return MSPatternType.HighTightFlag;
            case "SAUCERHANDLE": return MSPatternType.SaucerHandle;
            // Any unknown string, including a lowercase spelling, is reported as a Cup pattern
            // instead of being rejected.
            default: return MSPatternType.Cup;
        }
    }
    /**
     * Maps the status text exactly and case-sensitively. The only caller checks baseStatus for
     * null first, because a null switch value would throw.
     */
    private static MSPatternStatusType convertPatternStatusType(String patternStatusType) {
        switch (patternStatusType) {
            case "FORMING": return MSPatternStatusType.Forming;
            case "MAXEDOUT": return MSPatternStatusType.MaxedOut;
            case "COMPLETED": return MSPatternStatusType.Completed;
            case "FAILED": return MSPatternStatusType.Failed;
            // An unknown status is reported as Failed, the same as an explicit "FAILED".
            default: return MSPatternStatusType.Failed;
        }
    }

    /**
     * Unlike the other mappers, this one returns null for an unknown key instead of a default, and
     * the info loop in the base-pattern convert uses that null to skip the entry.
     */
    private static MSPatternInfoKey convertPatternInfoKey(String patternInfoKey) {
        switch (patternInfoKey) {
            case "BaseDepth": return MSPatternInfoKey.BaseDepth;
            case "FlagPoleLength": return MSPatternInfoKey.FlagPoleLength;
            case "FlagLength": return MSPatternInfoKey.FlagLength;
            case "FlagDepth": return MSPatternInfoKey.FlagDepth;
            case "FlagPoleDepth": return MSPatternInfoKey.FlagPoleDepth;
            case "UpBars": return MSPatternInfoKey.UpBars;
            case "HandleLength": return MSPatternInfoKey.HandleLength;
            case "HandleDepth": return MSPatternInfoKey.HandleDepth;
            case "UpVolumeTotal": return MSPatternInfoKey.UpVolumeTotal;
            case "BlueBars": return MSPatternInfoKey.BlueBars;
            case "CupLength": return MSPatternInfoKey.CupLength;
            case "AvgVolumeRatePctOnPivot": return MSPatternInfoKey.AvgVolumeRatePctOnPivot;
            case "VolumePctChangeOnPivot": return MSPatternInfoKey.VolumePctChangeOnPivot;
            case "DownVolumeTotal": return MSPatternInfoKey.DownVolumeTotal;
            case "DownBars": return MSPatternInfoKey.DownBars;
            case "PullBack1Depth": return MSPatternInfoKey.PullBack1Depth;
            case "PullBack2Depth": return MSPatternInfoKey.PullBack2Depth;
            case "PullBack3Depth": return MSPatternInfoKey.PullBack3Depth;
            case "PricePctChangeOnPivot": return MSPatternInfoKey.PricePctChangeOnPivot;
            case "SupportBars": return MSPatternInfoKey.SupportBars;
            case "StallBars": return MSPatternInfoKey.StallBars;
            case "RedBars": return MSPatternInfoKey.RedBars;
            default: return null;
        }
    }

    /**
     * Maps the estimate's change indicator text exactly; any other non-null string is treated as
     * no change.
     */
    private static MSChangeIndicatorType convertChangeIndicatorType(String changeIndicatorType) {
        switch(changeIndicatorType) {
            case "Up": return MSChangeIndicatorType.Up;
            case "Down": return MSChangeIndicatorType.Down;
            case "NoChange": return MSChangeIndicatorType.NoChange;
            default: return MSChangeIndicatorType.NoChange;
        }
    }

    /**
     * Copies the quote fields into the holder. The id, instrument type, as-of date, periodicity,
     * prices, 52-week range, volumes, the volume-source value and the FFO and ETF flags are always
     * set; name, symbol, the two EPS due dates and the RS rating are set only when non-null, so
     * the holder keeps its own default otherwise.
     */
    private static void convert(PeripheralDataBean peripheralDataBean, MSPeripheralData msPeripheralData) {
        msPeripheralData.setInstrumentId(peripheralDataBean.getInstrumentId());
        // The raw int code is mapped here; a code outside 0 to 10 gives CInstrumentTypeInvalid on
        // the holder.
        msPeripheralData.setInstrumentType(convertChartInstrumentType(peripheralDataBean.getInstrumentType()));
        msPeripheralData.setAsOfDate(peripheralDataBean.getAsOfDate());
        // name and symbol are read directly as fields, while every other value comes from a
        // getter.
        if (peripheralDataBean.name != null) {
            msPeripheralData.setName(peripheralDataBean.name);
        }
        if (peripheralDataBean.symbol != null) {
            msPeripheralData.setSymbol(peripheralDataBean.symbol);
        }
        // The mapped periodicity goes to the holder, but the raw int is tested again below to
        // choose the volume source, so unknown codes such as 12 end up as CPeriodicityALL and
        // still take the aggregated branch.
        msPeripheralData.setPeriodicity(convertChartPeriodicity(peripheralDataBean.getPeriodicity()));
        msPeripheralData.setCurrentPrice(peripheralDataBean.getCurrentPrice());
        // Narrowing to float keeps about 24 bits of precision, so volumes above 16,777,216 may be
        // rounded; for example, 16,777,217 is stored as 16,777,216.
        msPeripheralData.setCurrentVolume((float) peripheralDataBean.getCurrentVolume());
        msPeripheralData.setWeek52High(peripheralDataBean.getWeek52High());
        msPeripheralData.setWeek52Low(peripheralDataBean.getWeek52Low());
        msPeripheralData.setPrevPrice(peripheralDataBean.getPrevPrice());

        // Intraday periodicities (4 and above) use the aggregated previous volume
        if (peripheralDataBean.getPeriodicity() >= 4) {
            // Any raw code of 4 or more takes this branch, which includes 11 (annual) and 13
            // (quarterly) as well as the intraday codes 4 to 9.
            msPeripheralData.setPrevVolume((float) peripheralDataBean.getPrevAggregatedVolume());
        }
        else {
            // Codes 0 to 3 (daily, weekly, monthly and all) and negative codes use the plain
            // previous-bar volume.
            msPeripheralData.setPrevVolume((float) peripheralDataBean.getPrevVolume());
        }

        msPeripheralData.setVolumeSource(peripheralDataBean.getVolumeSource());
        msPeripheralData.setFfo(peripheralDataBean.isFfo());
        msPeripheralData.setEtf(peripheralDataBean.isEtf());
        msPeripheralData.setVol50ma((float) peripheralDataBean.getVol50ma());
        if (peripheralDataBean.getEpsDueDate() != null) {
            msPeripheralData.setEpsDueDate(peripheralDataBean.getEpsDueDate());
        }
        if (peripheralDataBean.getEstimatedEpsDueDate() != null) {
            msPeripheralData.setEstimatedEpsDueDate(peripheralDataBean.getEstimatedEpsDueDate());
        }
        if (peripheralDataBean.getRsRating() != null) {
            msPeripheralData.setRsRating(peripheralDataBean.getRsRating());
        }
    }

    /**
     * Fills the fields shared by every base-like pattern. The cup, double-bottom and
     * ascending-base loops also call this overload with their own bean and holder types, so those
     * types must stay subtypes of BasePattern and MSBasePatternData for the calls to compile. Each
     * field is copied only when non-null.
     */
    private static void convert(ChartPatternBean.BasePattern basePattern, MSBasePatternData msBasePatternData) {
        if (basePattern.baseLength != null) msBasePatternData.setBaseLength(basePattern.baseLength);
        if (basePattern.baseStage != null) msBasePatternData.setBaseStage(basePattern.baseStage);
        // Status and pattern type arrive as text and are mapped to enums; unknown text becomes
        // Failed or Cup, as set in the mapping helpers.
        if (basePattern.baseStatus != null) msBasePatternData.setBaseStatus(convertPatternStatusType(basePattern.baseStatus));
        if (basePattern.patternType != null) msBasePatternData.setPatternType(convertPatternType(basePattern.patternType));
        if (basePattern.leftSideHighDt != null) msBasePatternData.setLeftSideHighDt(basePattern.leftSideHighDt);
        if (basePattern.baseStartDt != null) msBasePatternData.setBaseStartDt(basePattern.baseStartDt);
        if (basePattern.baseBottomDt != null) msBasePatternData.setBaseBottomDt(basePattern.baseBottomDt);
        if (basePattern.baseEndDt != null) msBasePatternData.setBaseEndDt(basePattern.baseEndDt);
        if (basePattern.pivotPriceDt != null) msBasePatternData.setPivotPriceDt(basePattern.pivotPriceDt);
        if (basePattern.pivotDt != null) msBasePatternData.setPivotDt(basePattern.pivotDt);

        // Each info item is a text key with a value. Items are passed on in list order, so a key
        // that appears twice is handed to addInfos twice.
        if (basePattern.infos != null) {
            for (ChartPatternBean.BasePattern.InfoItem basePatternInfoItem : basePattern.infos) {
                // Only keys listed in convertPatternInfoKey produce a key; any other text gives
                // null here.
                MSPatternInfoKey s = convertPatternInfoKey(basePatternInfoItem.infoType);
                // An item is dropped when its key is unknown or its value is null. For example, an
                // item with key "Foo" and value 3 adds nothing.
                if (s != null && basePatternInfoItem.infoValue != null)
                    msBasePatternData.addInfos(s, basePatternInfoItem.infoValue);
            }
        }
    }

    /**
     * Copies seven optional pattern lists into msPatternsData in a fixed order: cups, double
     * bottoms, ascending bases, flats, IPO bases, consolidations and tight areas. A null list is
     * skipped, and an empty list adds nothing.
     */
    private static void convert(ChartPatternBean chartPatternBean, MSPatternsData msPatternsData) {

        if (chartPatternBean.cups != null) {
            for (ChartPatternBean.CupPattern cupPattern : chartPatternBean.cups) {
                MSCupPatternData msCupPatternData = new MSCupPatternData();
                // Shared base fields go first through the BasePattern overload; the cup-only dates
                // are layered on after.
                convert(cupPattern, msCupPatternData);

                if (cupPattern.cupEndDt != null) msCupPatternData.setCupEndDt(cupPattern.cupEndDt);
                if (cupPattern.handleStartDt != null) msCupPatternData.setHandleStartDt(cupPattern.handleStartDt);
                if (cupPattern.handleBottomDt != null) msCupPatternData.setHandleBottomDt(cupPattern.handleBottomDt);
                // The holder is added before delete() is called on it. delete() must stay after
                // the add call, so the add never receives a holder that has already been deleted;
                // the same order holds in every loop below.
                msPatternsData.addCups(msCupPatternData);
                msCupPatternData.delete();
            }
        }

        if (chartPatternBean.doubleBottoms != null) {
            for (ChartPatternBean.DoubleBottomPattern doubleBottomPattern : chartPatternBean.doubleBottoms) {
                MSDoubleBottomPatternData msDoubleBottomPatternData = new MSDoubleBottomPatternData();
                convert(doubleBottomPattern, msDoubleBottomPatternData);

                if (doubleBottomPattern.firstBottomDt != null) msDoubleBottomPatternData.setFirstBottomDt(doubleBottomPattern.firstBottomDt);
                if (doubleBottomPattern.secondBottomDt != null) msDoubleBottomPatternData.setSecondBottomDt(doubleBottomPattern.secondBottomDt);
                if (doubleBottomPattern.middlePeakDt != null) msDoubleBottomPatternData.setMiddlePeakDt(doubleBottomPattern.middlePeakDt);

                msPatternsData.addDoubleBottoms(msDoubleBottomPatternData);
                msDoubleBottomPatternData.delete();
            }
        }

        if (chartPatternBean.ascendingBases != null) {
            for (ChartPatternBean.AscendingBasePattern ascendingBasePattern : chartPatternBean.ascendingBases) {
                MSAscendingBasePatternData msAscendingBasePatternData = new MSAscendingBasePatternData();
                convert(ascendingBasePattern, msAscendingBasePatternData);
                if (ascendingBasePattern.firstBottomDt != null) msAscendingBasePatternData.setFirstBottomDt(ascendingBasePattern.firstBottomDt);
                if (ascendingBasePattern.secondBottomDt != null) msAscendingBasePatternData.setSecondBottomDt(ascendingBasePattern.secondBottomDt);
                if (ascendingBasePattern.thirdBottomDt != null) msAscendingBasePatternData.setThirdBottomDt(ascendingBasePattern.thirdBottomDt);
                if (ascendingBasePattern.secondAscendingHighDt != null) msAscendingBasePatternData.setSecondAscendingHighDt(ascendingBasePattern.secondAscendingHighDt);
                if (ascendingBasePattern.thirdAscendingHighDt != null) msAscendingBasePatternData.setThirdAscendingHighDt(ascendingBasePattern.thirdAscendingHighDt);
                msPatternsData.addAscendingBases(msAscendingBasePatternData);
                msAscendingBasePatternData.delete();
            }
        }

        // Flats, IPO bases and consolidations have no extra fields, so each one is a plain
        // MSBasePatternData filled only by the shared base overload.
        if (chartPatternBean.flats != null) {
            for (ChartPatternBean.BasePattern basePattern : chartPatternBean.flats) {
                MSBasePatternData msBasePatternData = new MSBasePatternData();
                convert(basePattern, msBasePatternData);
                msPatternsData.addFlats(msBasePatternData);
                msBasePatternData.delete();
            }
        }

        if (chartPatternBean.ipoBases != null) {
            for (ChartPatternBean.BasePattern basePattern : chartPatternBean.ipoBases) {
                MSBasePatternData msBasePatternData = new MSBasePatternData();
                convert(basePattern, msBasePatternData);
                msPatternsData.addIpoBases(msBasePatternData);
                msBasePatternData.delete();
            }
        }

        if (chartPatternBean.consolidations != null) {
            for (ChartPatternBean.BasePattern basePattern : chartPatternBean.consolidations) {
                MSBasePatternData msBasePatternData = new MSBasePatternData();
                convert(basePattern, msBasePatternData);
                msPatternsData.addConsolidations(msBasePatternData);
                msBasePatternData.delete();
            }
        }

        // Tight areas do not go through the base overload; only their start date, end date, length
        // and still-forming flag are copied, each only when non-null.
        if (chartPatternBean.tightAreas != null) {
            for (ChartPatternBean.TightAreaPattern tightAreaPattern : chartPatternBean.tightAreas) {
                MSTightAreaPatternData msTightAreaPatternData = new MSTightAreaPatternData();
                if (tightAreaPattern.startDt != null) msTightAreaPatternData.setStartDt(tightAreaPattern.startDt);
                if (tightAreaPattern.endDt != null) msTightAreaPatternData.setEndDt(tightAreaPattern.endDt);
                if (tightAreaPattern.length != null) msTightAreaPatternData.setLength(tightAreaPattern.length);
                if (tightAreaPattern.stillForming != null) msTightAreaPatternData.setStillForming(tightAreaPattern.stillForming);
                msPatternsData.addTightAreas(msTightAreaPatternData);
                msTightAreaPatternData.delete();
            }
        }
    }

    /**
     * Every text field is copied only when non-null. The new-issue date is numeric, and 0 is
     * treated as absent, so the holder keeps its default in that case.
     */
    private static void convert(FundamentalsDataBean.CompanySummary companySummary, MSCompanySummaryData msCompanySummaryData) {
        if (companySummary.getPrimaryExchangeName() != null) msCompanySummaryData.setPrimaryExchangeName(companySummary.getPrimaryExchangeName());
        if (companySummary.getIndustryGroupName() != null) msCompanySummaryData.setIndustryGroupName(companySummary.getIndustryGroupName());
        if (companySummary.getHeadQuarterLocation() != null) msCompanySummaryData.setHeadQuarterLocation(companySummary.getHeadQuarterLocation());
        if (companySummary.getContactPhone() != null) msCompanySummaryData.setContactPhone(companySummary.getContactPhone());
        if (companySummary.getUrl() != null) msCompanySummaryData.setUrl(companySummary.getUrl());
        if (companySummary.getShortStoryDesc() != null) msCompanySummaryData.setShortStoryDesc(companySummary.getShortStoryDesc());
        // A new-issue date of exactly 0 is never passed on.
        if (companySummary.getNewIssueDate() != 0) msCompanySummaryData.setNewIssueDate(companySummary.getNewIssueDate());
    }

    /**
     * Primary market cap, primary shares outstanding and the two short-interest values are always
     * set. Secondary market cap, float and secondary shares outstanding are set only when
     * non-zero, and a zero is left at the holder's default.
     */
    private static void convert(FundamentalsDataBean.CompanyInfo companyInfo, MSCompanyInfoData msCompanyInfoData) {
        msCompanyInfoData.setMktCapPrimary(companyInfo.getMktCapPrimary());
        if (companyInfo.getMktCapSecondary() != 0) msCompanyInfoData.setMktCapSecondary(companyInfo.getMktCapSecondary());
        // The cast to long drops any fractional part; for example, a float count of 1234.9 becomes
        // 1234.
        if (companyInfo.getSharesInFloat() != 0) msCompanyInfoData.setSharesInFloat((long) companyInfo.getSharesInFloat());
        msCompanyInfoData.setSharesOutstandingPrimary((long) companyInfo.getSharesOutstandingPrimary());
        if (companyInfo.getSharesOutstandingSecondary() != 0) msCompanyInfoData.setSharesOutstandingSecondary((long) companyInfo.getSharesOutstandingSecondary());
        // Option exchanges are added one by one in list order; a null list adds none.
        if (companyInfo.getOptionsExchange() != null) {
            for (String optionExchangeStr : companyInfo.getOptionsExchange()) {
                msCompanyInfoData.addOptionsExchange(optionExchangeStr);
            }
        }
        msCompanyInfoData.setShortInterestDays((float) companyInfo.getShortInterestDays());
        msCompanyInfoData.setShortInterestRatio((float) companyInfo.getShortInterestRatio());
    }

    /**
     * Year and the non-recurring flag are always set. EPS, price high and price low are set only
     * when non-zero, so an EPS of exactly 0 looks the same as a missing value to the holder.
     */
    private static void convert(FundamentalsDataBean.YearlyEarningsHistory yearlyEarningsHistory, MSStockYearlyEarningHistoryData msStockYearlyEarningHistoryData) {
        msStockYearlyEarningHistoryData.setYear(yearlyEarningsHistory.getYear());
        if (yearlyEarningsHistory.getEps() != 0) msStockYearlyEarningHistoryData.setEps((float) yearlyEarningsHistory.getEps());
        msStockYearlyEarningHistoryData.setEpsNonRecurringFlag(yearlyEarningsHistory.isEpsNonRecurringFlag());
        if (yearlyEarningsHistory.getPriceHigh() != 0) msStockYearlyEarningHistoryData.setPriceHigh((float) yearlyEarningsHistory.getPriceHigh());
        if (yearlyEarningsHistory.getPriceLow() != 0) msStockYearlyEarningHistoryData.setPriceLow((float) yearlyEarningsHistory.getPriceLow());
    }

    /**
     * Year and change indicator are always set. The EPS estimate is skipped when 0, and the
     * percent change is skipped when null.
     */
    private static void convert(FundamentalsDataBean.YearlyEarningsEstimate yearlyEarningsEstimate, MSStockYearlyEarningEstimateData msStockYearlyEarningEstimateData) {
        msStockYearlyEarningEstimateData.setYear(yearlyEarningsEstimate.getYear());
        if (yearlyEarningsEstimate.getEpsEstimate() != 0) msStockYearlyEarningEstimateData.setEpsEstimate((float) yearlyEarningsEstimate.getEpsEstimate());
        // The percent change comes from a nullable getter, so it is tested for null and then
        // narrowed from Double to float.
        if (yearlyEarningsEstimate.getEpsPercentChange() != null) msStockYearlyEarningEstimateData.setEpsPercentChange(((Double) yearlyEarningsEstimate.getEpsPercentChange()).floatValue());
        // The indicator text is mapped with a fallback, so a value other than Up or Down is stored
        // as NoChange.
        msStockYearlyEarningEstimateData.setChangeIndicatorType(convertChangeIndicatorType(yearlyEarningsEstimate.getChangeIndicatorType()));
    }

    /**
     * EPS, group RS and composite ratings and the quarter-end month are always set; the
     * accumulation/distribution, SMR, timeliness and sponsorship ratings are set only when
     * non-null.
     */
    private static void convert(FundamentalsDataBean.RatingsSummary ratingsSummary, MSStockRatingsSummaryData msStockRatingsSummaryData) {
        msStockRatingsSummaryData.setEpsRating(ratingsSummary.getEpsRating());
        msStockRatingsSummaryData.setGroupRsRating(ratingsSummary.getGroupRsRating());

        if (ratingsSummary.getAccDisRating() != null) msStockRatingsSummaryData.setAccDisRating(ratingsSummary.getAccDisRating());
        if (ratingsSummary.getSmrRating() != null) msStockRatingsSummaryData.setSmrRating(ratingsSummary.getSmrRating());

        msStockRatingsSummaryData.setCompositeRating(ratingsSummary.getCompositeRating());

        if (ratingsSummary.getTimelinessRating() != null) msStockRatingsSummaryData.setTimelinessRating(ratingsSummary.getTimelinessRating());
        if (ratingsSummary.getSponsorshipRating() != null) msStockRatingsSummaryData.setSponsorshipRating(ratingsSummary.getSponsorshipRating());

        msStockRatingsSummaryData.setQuarterEndMonth(ratingsSummary.getQuarterEndMonth());
    }

    /**
     * Symbol and name are optional. Instrument id, RS rating and EPS rating are always copied.
     */
    private static void convert(FundamentalsDataBean.TopRsInGroupElement topRsInGroupElement, MSTopRsInGroupElementData msTopRsInGroupElementData) {
        if (topRsInGroupElement.getSymbol() != null) msTopRsInGroupElementData.setSymbol(topRsInGroupElement.getSymbol());
        if (topRsInGroupElement.getName() != null) msTopRsInGroupElementData.setName(topRsInGroupElement.getName());
        msTopRsInGroupElementData.setInstrumentId(topRsInGroupElement.getInstrumentId());
        msTopRsInGroupElementData.setRsRating(topRsInGroupElement.getRsRating());
        msTopRsInGroupElementData.setEpsRating(topRsInGroupElement.getEpsRating());
    }

    /**
     * All growth figures except the relative P/E label are copied unconditionally and narrowed to
     * float, so a zero in the bean is passed on as zero instead of being skipped as it is in the
     * earnings converters.
     */
    private static void convert(FundamentalsDataBean.GrowthSummary growthSummary, MSStockGrowthSummaryData msStockGrowthSummaryData) {
        msStockGrowthSummaryData.setEpsGrowthRate((float) growthSummary.getEpsGrowthRate());
        msStockGrowthSummaryData.setCashFlow((float) growthSummary.getCashFlow());
        msStockGrowthSummaryData.setEarningsStability(growthSummary.getEarningsStability());
        msStockGrowthSummaryData.setPe5YearHigh((float) growthSummary.getPe5YearHigh());
        msStockGrowthSummaryData.setPe5YearLow((float) growthSummary.getPe5YearLow());
        msStockGrowthSummaryData.setRoe((float)growthSummary.getRoe());
        msStockGrowthSummaryData.setPeRatio((float) growthSummary.getPeRatio());
        // Only the label is optional; it is skipped when null.
        if (growthSummary.getRelativePeLabel() != null) msStockGrowthSummaryData.setRelativePeLabel(growthSummary.getRelativePeLabel());
        msStockGrowthSummaryData.setAlpha((float) growthSummary.getAlpha());

        msStockGrowthSummaryData.setBeta((float) growthSummary.getBeta());
        msStockGrowthSummaryData.setDebtPercent((float) growthSummary.getDebtPercent());
        msStockGrowthSummaryData.setRndPercent((float) growthSummary.getRndPercent());
        msStockGrowthSummaryData.setBanksOwnershipPercent((float) growthSummary.getBanksOwnershipPercent());
        msStockGrowthSummaryData.setFundsOwnershipPercent((float) growthSummary.getFundsOwnershipPercent());
        msStockGrowthSummaryData.setMgmtOwnershipPercent((float) growthSummary.getMgmtOwnershipPercent());
    }

    /**
     * Book value, inventory turnover, up/down volume ratio and yield are always copied as floats.
     * The ex-dividend and new-CEO dates arrive untyped and are stored as epoch milliseconds after
     * they are parsed.
     */
    private static void convert(FundamentalsDataBean.YieldSummary yieldSummary, MSStockYieldSummaryData msStockYieldSummaryData) {
        msStockYieldSummaryData.setBookValue((float) yieldSummary.getBookValue());
        
        // The getter is tested for null before it is parsed, because convertDate would otherwise
        // parse the text "null" and print a stack trace.
        if (yieldSummary.getExDivDate() != null) {
            Object exDivDate = yieldSummary.getExDivDate();
            Date dateValue = convertDate(exDivDate);
            // A date that does not match yyyy-MM-dd gives null, and the field is then left unset
            // instead of being given a value.
            if (dateValue != null) msStockYieldSummaryData.setExDivDate(dateValue.getTime());
        }
        
        msStockYieldSummaryData.setInventoryTurnOver((float) yieldSummary.getInventoryTurnOver());
        
        // The same parse-then-store steps as for the ex-dividend date, applied to the new-CEO
        // date.
        if (yieldSummary.getNewCEODate() != null) {
            Object newCeoDate = yieldSummary.getNewCEODate();
            Date dateValue = convertDate(newCeoDate);
            if (dateValue != null) msStockYieldSummaryData.setNewCEODate(dateValue.getTime());
        }
        
        msStockYieldSummaryData.setUpDownVolRatio((float) yieldSummary.getUpDownVolRatio());
        msStockYieldSummaryData.setYield((float) yieldSummary.getYield());
    }

    /**
     * The reported date is copied only when non-null; the fund count is always copied.
     */
    private static void convert(FundamentalsDataBean.FundHolding fundHolding, MSFundHoldingsData msFundHoldingsData) {
        if (fundHolding.getReportedDate() != null) msFundHoldingsData.setReportedDate(fundHolding.getReportedDate());
        msFundHoldingsData.setNumFunds(fundHolding.getNumFunds());
    }

    /**
     * The fiscal quarter end and both flags are always set. EPS, EPS change, sales, P/E high and
     * low, and dividend are each skipped when exactly 0.
     */
    private static void convert(FundamentalsDataBean.QuarterlySalesAndEarning quarterlySalesAndEarning, MSQuarterlySalesAndEarningsData msQuarterlySalesAndEarningsData) {
        msQuarterlySalesAndEarningsData.setFiscalQtrEndDate(quarterlySalesAndEarning.getFiscalQtrEndDate());
        if (quarterlySalesAndEarning.getEps() != 0) msQuarterlySalesAndEarningsData.setEps((float) quarterlySalesAndEarning.getEps());
        // An EPS change of 0 percent is treated as absent, so a quarter with no change leaves the
        // field at the holder's default.
        if (quarterlySalesAndEarning.getEpsChangePercent() != 0) msQuarterlySalesAndEarningsData.setEpsChangePercent((float) quarterlySalesAndEarning.getEpsChangePercent());
        msQuarterlySalesAndEarningsData.setEpsNonRecurringFlag(quarterlySalesAndEarning.isEpsNonRecurringFlag());
        msQuarterlySalesAndEarningsData.setNegativeEPSComparisonFlag(quarterlySalesAndEarning.isNegativeEPSComparisonFlag());

        // Sales is passed without a float cast, unlike the other figures in this method.
        if (quarterlySalesAndEarning.getSales() != 0) msQuarterlySalesAndEarningsData.setSales(quarterlySalesAndEarning.getSales());
        if (quarterlySalesAndEarning.getPeHigh() != 0) msQuarterlySalesAndEarningsData.setPeHigh((float) quarterlySalesAndEarning.getPeHigh());
        if (quarterlySalesAndEarning.getPeLow() != 0) msQuarterlySalesAndEarningsData.setPeLow((float) quarterlySalesAndEarning.getPeLow());
        if (quarterlySalesAndEarning.getDividend() != 0) msQuarterlySalesAndEarningsData.setDividend((float) quarterlySalesAndEarning.getDividend());
    }

    /**
     * Builds the fundamentals tree in a fixed order. Each section is skipped when its getter
     * returns null, and each sub-holder is deleted once the parent's set or add call has been
     * made. The REIT and ETF flags are set last, whatever sections were present.
     */
    private static void convert(FundamentalsDataBean fundamentalsDataBean, MSStockFundamentalsData msStockFundamentalsData) {
        if (fundamentalsDataBean.getCompanySummary() != null) {
            // Company summary and company info reuse the public converters, which create the
            // holder; the other single sections create it inline. The getter is called twice: once
            // in the null check and once here.
            MSCompanySummaryData companySummaryData = convert(fundamentalsDataBean.getCompanySummary());
            msStockFundamentalsData.setCompanySummary(companySummaryData);
            // The holder comes from the public converter and is not used after the set call, so it
            // is deleted here.
            companySummaryData.delete();
        }

        if (fundamentalsDataBean.getCompanyInfo() != null) {
            MSCompanyInfoData companyInfoData = convert(fundamentalsDataBean.getCompanyInfo());
            msStockFundamentalsData.setCompanyInfo(companyInfoData);
            companyInfoData.delete();
        }

        if (fundamentalsDataBean.getYearlyEarningsHistory() != null) {
            // Each element gets a holder of its own, so a value skipped for one year is not carried
            // over from the year before. The holder is deleted once it has been added.
            for (FundamentalsDataBean.YearlyEarningsHistory yearlyEarningsHistory : fundamentalsDataBean.getYearlyEarningsHistory()) {
                MSStockYearlyEarningHistoryData msStockYearlyEarningHistoryData = new MSStockYearlyEarningHistoryData();
                convert(yearlyEarningsHistory, msStockYearlyEarningHistoryData);
                msStockFundamentalsData.addYearlyEarningsHistory(msStockYearlyEarningHistoryData);
                msStockYearlyEarningHistoryData.delete();
            }
        }

        if (fundamentalsDataBean.getYearlyEarningsEstimates() != null) {
            // The same holder-per-element pattern as the earnings history.
            for (FundamentalsDataBean.YearlyEarningsEstimate yearlyEarningsEstimate : fundamentalsDataBean.getYearlyEarningsEstimates()) {
                MSStockYearlyEarningEstimateData msStockYearlyEarningEstimateData = new MSStockYearlyEarningEstimateData();
                convert(yearlyEarningsEstimate, msStockYearlyEarningEstimateData);
                msStockFundamentalsData.addYearlyEarningsEstimates(msStockYearlyEarningEstimateData);
                msStockYearlyEarningEstimateData.delete();
            }
        }

        // Ratings, growth and yield are single sections, each with one holder that is created,
        // filled, set on the parent and then deleted.
        if (fundamentalsDataBean.getRatingsSummary() != null) {
            MSStockRatingsSummaryData msStockRatingsSummaryData = new MSStockRatingsSummaryData();
            convert(fundamentalsDataBean.getRatingsSummary(), msStockRatingsSummaryData);
            msStockFundamentalsData.setRatingsSummary(msStockRatingsSummaryData);
            msStockRatingsSummaryData.delete();
        }

        if (fundamentalsDataBean.getTopRsInGroupElements() != null) {
            // The same holder-per-element pattern, used for each top-RS element.
            for (FundamentalsDataBean.TopRsInGroupElement topRsInGroupElement : fundamentalsDataBean.getTopRsInGroupElements()) {
                MSTopRsInGroupElementData msTopRsInGroupElementData = new MSTopRsInGroupElementData();
                convert(topRsInGroupElement, msTopRsInGroupElementData);
                msStockFundamentalsData.addTopRsInGroupElements(msTopRsInGroupElementData);
                msTopRsInGroupElementData.delete();
            }
        }

        if (fundamentalsDataBean.getGrowthSummary() != null) {
            MSStockGrowthSummaryData msStockGrowthSummaryData = new MSStockGrowthSummaryData();
            convert(fundamentalsDataBean.getGrowthSummary(), msStockGrowthSummaryData);
            msStockFundamentalsData.setGrowthSummary(msStockGrowthSummaryData);
            msStockGrowthSummaryData.delete();
        }

        if (fundamentalsDataBean.getYieldSummary() != null) {
            MSStockYieldSummaryData msStockYieldSummaryData = new MSStockYieldSummaryData();
            convert(fundamentalsDataBean.getYieldSummary(), msStockYieldSummaryData);
            msStockFundamentalsData.setYieldSummary(msStockYieldSummaryData);
            msStockYieldSummaryData.delete();
        }

        if (fundamentalsDataBean.getFundHoldings() != null) {
            // The same holder-per-element pattern, used for each fund holding.
            for (FundamentalsDataBean.FundHolding fundHolding : fundamentalsDataBean.getFundHoldings()) {
                MSFundHoldingsData msFundHoldingsData = new MSFundHoldingsData();
                convert(fundHolding, msFundHoldingsData);
                msStockFundamentalsData.addFundHoldings(msFundHoldingsData);
                msFundHoldingsData.delete();
            }
        }

        if (fundamentalsDataBean.getQuarterlySalesAndEarnings() != null) {
            // The same holder-per-element pattern, used for each quarter.
            for (FundamentalsDataBean.QuarterlySalesAndEarning quarterlySalesAndEarning : fundamentalsDataBean.getQuarterlySalesAndEarnings()) {
                MSQuarterlySalesAndEarningsData msQuarterlySalesAndEarningsData = new MSQuarterlySalesAndEarningsData();
                convert(quarterlySalesAndEarning, msQuarterlySalesAndEarningsData);
                msStockFundamentalsData.addQuarterlySalesAndEarnings(msQuarterlySalesAndEarningsData);
                msQuarterlySalesAndEarningsData.delete();
            }
        }

        // These two flags are always written, even when every section above was null.
        msStockFundamentalsData.setReit(fundamentalsDataBean.isReit());
        msStockFundamentalsData.setEtf(fundamentalsDataBean.isEtf());
    }

    /**
     * Returns null for a null bean; otherwise returns a new holder. The holder is not deleted
     * here, so releasing it is left to the caller.
     */
    public static MSPeripheralData convert(PeripheralDataBean peripheralDataBean) {
        if (peripheralDataBean == null) return null;
        MSPeripheralData msPeripheralData = new MSPeripheralData();
        convert(peripheralDataBean, msPeripheralData);
        return msPeripheralData;
    }

    /**
     * Returns null for a null bean. The pattern holders inside are deleted during conversion, but
     * the returned top-level holder is not.
     */
    public static MSPatternsData convert(ChartPatternBean chartPatternBean) {
        if (chartPatternBean == null) return null;
        MSPatternsData msPatternsData = new MSPatternsData();
        convert(chartPatternBean, msPatternsData);
        return msPatternsData;
    }

    /**
     * Also called from the fundamentals conversion, which deletes the returned holder after
     * setCompanySummary; other callers receive it undeleted.
     */
    public static MSCompanySummaryData convert(FundamentalsDataBean.CompanySummary companySummary) {
        if (companySummary == null) return null;
        MSCompanySummaryData msCompanySummaryData = new MSCompanySummaryData();
        convert(companySummary, msCompanySummaryData);
        return msCompanySummaryData;
    }

    /**
     * Also called from the fundamentals conversion, which deletes the returned holder after
     * setCompanyInfo; other callers receive it undeleted.
     */
    public static MSCompanyInfoData convert(FundamentalsDataBean.CompanyInfo companyInfo) {
        if (companyInfo == null) return null;
        MSCompanyInfoData msCompanyInfoData = new MSCompanyInfoData();
        convert(companyInfo, msCompanyInfoData);
        return msCompanyInfoData;
    }

    /**
     * Entry point for fundamentals: returns null for a null bean, otherwise a new root holder
     * filled section by section. Only the sub-holders are deleted during conversion, not this
     * root.
     */
    public static MSStockFundamentalsData convert(FundamentalsDataBean fundamentalsDataBean) {
        if (fundamentalsDataBean == null) return null;
        MSStockFundamentalsData msStockFundamentalsData = new MSStockFundamentalsData();
        convert(fundamentalsDataBean, msStockFundamentalsData);
        return msStockFundamentalsData;
    }
}
