/* Stand-in for the native chart engine behind com.peldavex.charts.jni (generated from the
 * record setters the app calls). records.h: record types and their slot numbers. */
#ifndef CHARTS_RECORDS_H
#define CHARTS_RECORDS_H

#include "rt.h"

enum { EdgeInsets_top, EdgeInsets_left, EdgeInsets_bottom, EdgeInsets_right };
extern const type T_EdgeInsets;
enum { MSAlertsData_priceAlerts };
extern const type T_MSAlertsData;
enum { MSAnnotationData_annotations, MSAnnotationData_msid };
extern const type T_MSAnnotationData;
enum { MSAnnotationEntryData_annotationID, MSAnnotationEntryData_beginDate,
       MSAnnotationEntryData_beginPrice, MSAnnotationEntryData_collectionID,
       MSAnnotationEntryData_dateCreated, MSAnnotationEntryData_datePriceValidFor,
       MSAnnotationEntryData_dateUpdated, MSAnnotationEntryData_endDate,
       MSAnnotationEntryData_endPrice, MSAnnotationEntryData_flags, MSAnnotationEntryData_graphType,
       MSAnnotationEntryData_locationType, MSAnnotationEntryData_noteText,
       MSAnnotationEntryData_noteType, MSAnnotationEntryData_offsetX, MSAnnotationEntryData_offsetY,
       MSAnnotationEntryData_penColor, MSAnnotationEntryData_penSize,
       MSAnnotationEntryData_penStyle, MSAnnotationEntryData_recordDate };
extern const type T_MSAnnotationEntryData;
enum { MSBasePatternData_infos, MSBasePatternData_baseBottomDt, MSBasePatternData_baseEndDt,
       MSBasePatternData_baseLength, MSBasePatternData_baseStage, MSBasePatternData_baseStartDt,
       MSBasePatternData_baseStatus, MSBasePatternData_leftSideHighDt,
       MSBasePatternData_patternType, MSBasePatternData_pivotDt, MSBasePatternData_pivotPriceDt };
extern const type T_MSBasePatternData;
enum { MSAscendingBasePatternData_infos, MSAscendingBasePatternData_baseBottomDt,
       MSAscendingBasePatternData_baseEndDt, MSAscendingBasePatternData_baseLength,
       MSAscendingBasePatternData_baseStage, MSAscendingBasePatternData_baseStartDt,
       MSAscendingBasePatternData_baseStatus, MSAscendingBasePatternData_leftSideHighDt,
       MSAscendingBasePatternData_patternType, MSAscendingBasePatternData_pivotDt,
       MSAscendingBasePatternData_pivotPriceDt, MSAscendingBasePatternData_firstBottomDt,
       MSAscendingBasePatternData_secondAscendingHighDt, MSAscendingBasePatternData_secondBottomDt,
       MSAscendingBasePatternData_thirdAscendingHighDt, MSAscendingBasePatternData_thirdBottomDt };
extern const type T_MSAscendingBasePatternData;
enum { MSCupPatternData_infos, MSCupPatternData_baseBottomDt, MSCupPatternData_baseEndDt,
       MSCupPatternData_baseLength, MSCupPatternData_baseStage, MSCupPatternData_baseStartDt,
       MSCupPatternData_baseStatus, MSCupPatternData_leftSideHighDt, MSCupPatternData_patternType,
       MSCupPatternData_pivotDt, MSCupPatternData_pivotPriceDt, MSCupPatternData_cupEndDt,
       MSCupPatternData_handleBottomDt, MSCupPatternData_handleStartDt };
extern const type T_MSCupPatternData;
enum { MSDoubleBottomPatternData_infos, MSDoubleBottomPatternData_baseBottomDt,
       MSDoubleBottomPatternData_baseEndDt, MSDoubleBottomPatternData_baseLength,
       MSDoubleBottomPatternData_baseStage, MSDoubleBottomPatternData_baseStartDt,
       MSDoubleBottomPatternData_baseStatus, MSDoubleBottomPatternData_leftSideHighDt,
       MSDoubleBottomPatternData_patternType, MSDoubleBottomPatternData_pivotDt,
       MSDoubleBottomPatternData_pivotPriceDt, MSDoubleBottomPatternData_firstBottomDt,
       MSDoubleBottomPatternData_middlePeakDt, MSDoubleBottomPatternData_secondBottomDt };
extern const type T_MSDoubleBottomPatternData;
enum { MSEarningsData_history, MSEarningsData_epsInfo, MSEarningsData_nextEvent };
extern const type T_MSEarningsData;
enum { MSEarningsEvent_dateTime, MSEarningsEvent_dueDays, MSEarningsEvent_estimated,
       MSEarningsEvent_percentChange };
extern const type T_MSEarningsEvent;
enum { MSInstrumentData_prices, MSInstrumentData_quarterlySalesAndEarnings,
       MSInstrumentData_peripheralData };
extern const type T_MSInstrumentData;
enum { MSPatternsData_ascendingBases, MSPatternsData_consolidations, MSPatternsData_cups,
       MSPatternsData_doubleBottoms, MSPatternsData_flats, MSPatternsData_ipoBases,
       MSPatternsData_tightAreas };
extern const type T_MSPatternsData;
enum { MSPeripheralData_asOfDate, MSPeripheralData_currentPrice, MSPeripheralData_currentVolume,
       MSPeripheralData_epsDueDate, MSPeripheralData_estimatedEpsDueDate, MSPeripheralData_etf,
       MSPeripheralData_ffo, MSPeripheralData_instrumentId, MSPeripheralData_instrumentType,
       MSPeripheralData_name, MSPeripheralData_periodicity, MSPeripheralData_prevPrice,
       MSPeripheralData_prevVolume, MSPeripheralData_rsRating, MSPeripheralData_symbol,
       MSPeripheralData_vol50ma, MSPeripheralData_volumeSource, MSPeripheralData_week52High,
       MSPeripheralData_week52Low };
extern const type T_MSPeripheralData;
enum { MSPriceAlertCriteriaData_originalDate1, MSPriceAlertCriteriaData_originalDate2,
       MSPriceAlertCriteriaData_originalPrice1, MSPriceAlertCriteriaData_originalPrice2,
       MSPriceAlertCriteriaData_periodicity };
extern const type T_MSPriceAlertCriteriaData;
enum { MSPriceAlertData_alertSubId, MSPriceAlertData_criteria, MSPriceAlertData_status };
extern const type T_MSPriceAlertData;
enum { MSPriceData_benchmarkClose, MSPriceData_close, MSPriceData_high, MSPriceData_low,
       MSPriceData_priceDate, MSPriceData_priceDateType, MSPriceData_volume };
extern const type T_MSPriceData;
enum { MSQuarterlySalesAndEarningsData_dividend, MSQuarterlySalesAndEarningsData_eps,
       MSQuarterlySalesAndEarningsData_epsChangePercent,
       MSQuarterlySalesAndEarningsData_epsNonRecurringFlag,
       MSQuarterlySalesAndEarningsData_fiscalQtrEndDate,
       MSQuarterlySalesAndEarningsData_negativeEPSComparisonFlag,
       MSQuarterlySalesAndEarningsData_peHigh, MSQuarterlySalesAndEarningsData_peLow,
       MSQuarterlySalesAndEarningsData_sales, MSQuarterlySalesAndEarningsData_salesChangePercent };
extern const type T_MSQuarterlySalesAndEarningsData;
enum { MSRealtimePriceData_high, MSRealtimePriceData_last, MSRealtimePriceData_low,
       MSRealtimePriceData_open, MSRealtimePriceData_priceDate, MSRealtimePriceData_tradeSize };
extern const type T_MSRealtimePriceData;
enum { MSTightAreaPatternData_endDt, MSTightAreaPatternData_length, MSTightAreaPatternData_startDt,
       MSTightAreaPatternData_stillForming };
extern const type T_MSTightAreaPatternData;
enum { SkPoint_fX, SkPoint_fY };
extern const type T_SkPoint;
enum { TrackToolConfig_includedTopBubblesCount, TrackToolConfig_patternBubblePosition };
extern const type T_TrackToolConfig;

#endif
