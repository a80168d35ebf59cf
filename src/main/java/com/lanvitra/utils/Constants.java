/*
 * Shared constant tables and string-to-code lookups for instruments, chart periodicities,
 * annotations, alerts, news sources and preference keys. Most lookups are static switches on a
 * string that fall back to a fixed default code when nothing matches. Only getInstrumentType
 * checks for null; the other string switches throw NullPointerException on a null argument,
 * because a Java string switch dereferences it. The labels in ARRAY_CHART_PERIODS feed
 * getIndexOfStringPeriod and getPeriodicityOptions, and getPeriodicityByText matches the same
 * text, so changing a label affects all three.
 */
package com.lanvitra.utils;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class Constants {

    /**
     * These camel-case keys are separate strings from the lower-case MarketList values
     * ("UpOnVolume" against "upvolume"), so comparing a key from one set with the other never
     * matches.
     */
    public static final String kUpOnVolume = "UpOnVolume";
    public static final String kDownOnVolume = "DownOnVolume";
    public static final String kBreakingOutToday = "BreakingOutToday";
    public static final String kNearPivot = "NearPivot";
    public static final String SP500 = "0s&p5";
    /**
     * Chart period labels in menu order. A label's position is what getIndexOfStringPeriod
     * returns, and its text is what getPeriodicityByText recognises. Positions are not Periodicity
     * codes: "60 minutes" sits at position 3, but INTRADAY_60MIN is 9.
     */
    public static final String[] ARRAY_CHART_PERIODS = {
            "Daily", "Weekly", "Monthly", "60 minutes",
            "30 minutes", "15 minutes", "10 minutes", "5 minutes", "1 minute"};

    /**
     * Five fields that describe one instrument together; its type 0 equals InstrumentType.STOCK.
     */
    public static final int IBDB_MSID = 597;
    public static final String IBDB_SYMBOL = "AAPL";
    public static final int IBDB_ID = 13717;
    public static final int IBDB_TYPE = 0;
    public static final String IBDB_NAME = "Apple Inc";


    public static final String KOCHAVA_GUID = "komarketsmith-android-xn3wt";

    /**
     * Bitwise OR of four source flags, 1 | 2 | 4 | 8 = 15, which is every RssSourceType flag
     * except RSSSOURCE_MARKET_WATCH (16).
     */
    public static final int RSS_SOURCE_TYPE_DEFAULT = RssSourceType.RSSSOURCE_SEEKINGALPHA |
            RssSourceType.RSSSOURCE_NASDAQ |
            RssSourceType.RSSSOURCE_BENZINGA |
            RssSourceType.RSSSOURCE_IBD;

    public class PassName {
        public static final String ITEM_DATA = "itemData";
        public static final String ITEM_PRICE_DATA = "itemPriceData";
        public static final String ITEM_SYMBOL = "itemSymbol";
        public static final String ITEM_MARKET_LIST_ID = "itemMarketListId";
    }

    public static class SearchInstrumentType {
        /**
         * Converts a search type code to the InstrumentType numbering, which differs: 1 gives
         * STOCK (0), 2 gives CURRENCY (6) and 6 gives FUND (1). Codes with no case, such as 0 or
         * 10, come back unchanged rather than defaulted.
         */
        public static int getSearchInstrumentType(int type) {
            int ret = type;
            switch (type) {
                case 1:
                    ret = InstrumentType.STOCK;
                    break;
                case 2:
                    ret = InstrumentType.CURRENCY;
                    break;
                case 3:
                    ret = InstrumentType.FUTURE;
                    break;
                case 4:
                    ret = InstrumentType.INDEX;
                    break;
                case 5:
                    ret = InstrumentType.INDUSTRY_GROUP;
                    break;
                case 6:
                    ret = InstrumentType.FUND;
                    break;
                case 7:
                    ret = InstrumentType.OPTIONS;
                    break;
                case 8:
                    ret = InstrumentType.INDEX_MI;
                    break;
                case 9:
                    ret = InstrumentType.INDEX_MA;
                    break;
                case 11:
                    ret = InstrumentType.SECTOR;
                    break;
                case 12:
                    ret = InstrumentType.FUND_INDEX;
                    break;
            }
            return ret;
        }
    }

    /**
     * Instrument kinds numbered 0 to 10; getInstrumentType produces them from text and
     * SearchInstrumentType produces them from search codes.
     */
    public static class InstrumentType {
        public final static int STOCK = 0;

        public final static int FUND = 1;

        public final static int INDEX = 2;

        public final static int INDUSTRY_GROUP = 3;

        public final static int FUTURE = 4;

        public final static int OPTIONS = 5;

        public final static int CURRENCY = 6;

        public final static int INDEX_MI = 7;

        public final static int INDEX_MA = 8;

        public final static int SECTOR = 9;
        public final static int FUND_INDEX = 10;

        /**
         * Null and any unmatched text both yield STOCK, so a differently cased name such as
         * "stock" cannot be told apart from a real stock.
         */
        public static int getInstrumentType(String type) {
            if (type == null) return STOCK;
            int ret = STOCK;
            switch (type) {
                case "Stock":
                    ret = STOCK;
                    break;
                case "MutualFund":
                    ret = FUND;
                    break;
                case "MutualFundIndex":
                    ret = FUND_INDEX;
                    break;
                case "IndexAndMI":
                    ret = INDEX_MI;
                    break;
                case "IndexAndMA":
                    ret = INDEX_MA;
                    break;
                case "Sector":
                    ret = SECTOR;
                    break;
                case "Currency":
                    ret = CURRENCY;
                    break;
                case "Future":
                    ret = FUTURE;
                    break;
                case "Options":
                    ret = OPTIONS;
                    break;
                case "Index":
                    ret = INDEX;
                    break;
                case "IndustryGroup":
                    ret = INDUSTRY_GROUP;
                    break;
            }
            return ret;
        }
    }

    /**
     * Single-bit flags, so several kinds can be OR-ed into one mask, and mask & flag is non-zero
     * exactly when that kind is included. The All mask is 1 | 2 | 4 | 8 | 16 = 31, and a new flag
     * is part of All only if it is also OR-ed in there.
     */
    public class SortInstrumentItemType {
        public final static int SortInstrumentItemTypeNone = 0;
        public final static int SortInstrumentItemTypeStock = 1;
        public final static int SortInstrumentItemTypeIndustryGroup = 1 << 1;
        public final static int SortInstrumentItemTypeIndex = 1 << 2;
        public final static int SortInstrumentItemTypeMutualFund = 1 << 3;
        public final static int SortInstrumentItemTypeFutures = 1 << 4;
        public final static int SortInstrumentItemTypeAll = SortInstrumentItemTypeStock |
                SortInstrumentItemTypeIndustryGroup |
                SortInstrumentItemTypeIndex |
                SortInstrumentItemTypeMutualFund |
                SortInstrumentItemTypeFutures;
    }

    public enum ListHistoryType {
        ListHistoryTypeDefault,
        ListHistoryTypeHistoryType1
    }

    public class ListType {
        public final static int SCREEN = 0;
        public final static int LIST = 1;
    }

    public enum ScreenHistoryType {
        ScreenHistoryTypeDefault,
        ScreenHistoryTypeHistoryType1
    }

    /**
     * NumberOfSymbolSnapshotItemTypes has ordinal 5, which equals the count of the five entries
     * above it. Inserting an entry above it raises that ordinal and the ordinal of
     * SymbolSnapshotItemUnspecified.
     */
    public enum SymbolSnapshotItemType {
        SymbolSnapshotItemTypeCheckList,
        SymbolSnapshotItemTypeNews,
        SymbolSnapshotItemTypeFundamentals,
        SymbolSnapshotItemTypeIndustryAndSector,
        SymbolSnapshotItemTypeOwnership,       // for Institutional Ownership
        NumberOfSymbolSnapshotItemTypes,
        SymbolSnapshotItemUnspecified
    }

    public class ErrorCode {
        public static final int UNKNOWN = -1;
        public static final int GENERAL = 100;
        public static final int UNENTITLED = 402;
        public static final int SYSTEM_USER_KICKED = 102;
        public static final int SYSTEM_COOKIE_EXPIRED = 103;
    }

    /**
     * The codes are not contiguous: they run from 3 to 16 with 10 missing, so they cannot index an
     * array directly.
     */
    public static class AnnotationType {
        public final static int BOX_OUTLINE = 6;
        public final static int CIRCLE_OUTLINE = 3;
        public final static int FREE_FORM_LINE = 4;
        public final static int TEXT = 5;
        public final static int POINTER = 7;
        public final static int ARC = 8;
        public final static int PARALLEL_LINES = 9;
        public final static int FILLED_BOX = 11;
        public final static int FILLED_CIRCLE = 12;
        public final static int HORIZONTAL_LINE = 13;
        public final static int VERTICAL_LINE = 14;
        public final static int BACKGROUND = 15;
        public final static int DELETE_NOTE = 16;

        /**
         * Unmatched text falls back to CIRCLE_OUTLINE (3), so "CircleOutline" and an unknown name
         * give the same code.
         */
        public static int getAnnotationType(String type) {
            int ret = CIRCLE_OUTLINE;
            switch (type) {
                case "CircleOutline":
                    ret = CIRCLE_OUTLINE;
                    break;
                case "BoxOutline":
                    ret = BOX_OUTLINE;
                    break;
                case "Text":
                    ret = TEXT;
                    break;
                case "FreeformLine":
                    ret = FREE_FORM_LINE;
                    break;
                case "Pointer":
                    ret = POINTER;
                    break;
                case "Arc":
                    ret = ARC;
                    break;
                case "ParallelLines":
                    ret = PARALLEL_LINES;
                    break;
                case "FilledBox":
                    ret = FILLED_BOX;
                    break;
                case "FilledCircle":
                    ret = FILLED_CIRCLE;
                    break;
                case "HorizontalLine":
                    ret = HORIZONTAL_LINE;
                    break;
                case "VerticalLine":
                    ret = VERTICAL_LINE;
                    break;
                case "Background":
                    ret = BACKGROUND;
                    break;
                case "DeleteNote":
                    ret = DELETE_NOTE;
                    break;
            }
            return ret;
        }
    }

    public static class AnnotationLocationType {
        public final static int PRICE = 0;
        public final static int VOLUME = 1;

        /**
         * Only "Volume" gives VOLUME; every other non-null string, unknown ones included, gives
         * PRICE.
         */
        public static int getAnnotationLocationType(String locationType) {
            int ret = PRICE;
            switch (locationType) {
                case "Price":
                    ret = PRICE;
                    break;
                case "Volume":
                    ret = VOLUME;
                    break;
            }
            return ret;
        }
    }

    /**
     * Linear search that compares each label with the argument by equals, so null simply finds
     * nothing. "Weekly" gives 1 and "1 minute" gives 8.
     */
    public static int getIndexOfStringPeriod(String string) {
        // 10 when the period text is not in the list
        int index = 10;
        for (int i = 0; i < ARRAY_CHART_PERIODS.length; i++) {
            if (ARRAY_CHART_PERIODS[i].equals(string)) {
                index = i;
                break;
            }
        }
        return index;
    }

    public class MarketList {
        public static final String UP_ON_VOLUME = "upvolume";
        public static final String DOWN_ON_VOLUME = "downvolume";
        public static final String BEST_GROUPS = "bestgroups";
        public static final String WORST_GROUPS = "worstgroups";
        public static final String NEAR_PIVOT = "nearpivot";
        public static final String BREAK_OUT_TODAY = "breakouttoday";
        public static final String INDICES = "mktindices";
        public static final String NEWS = "news";
    }

    /**
     * The type argument is only written to the log; every type receives the same new list of all
     * nine labels.
     */
    public static List<String> getPeriodicityOptionsForInstrument(int type) {
        List<String> list = new ArrayList<>();
        Logger.i(type + "+++");

        list.addAll(Periodicity.getPeriodicityOptions());

        return list;
    }

    /**
     * Periodicity codes: no constant takes 3, the intraday steps run from 4 to 9, and UNSPECIFIED
     * is 10.
     */
    public static class Periodicity {
        public final static int DAILY = 0;
        public final static int WEEKLY = 1;
        public final static int MONTHLY = 2;
        public final static int INTRADAY_1MIN = 4;
        public final static int INTRADAY_5MIN = 5;
        public final static int INTRADAY_10MIN = 6;
        public final static int INTRADAY_15MIN = 7;
        public final static int INTRADAY_30MIN = 8;
        public final static int INTRADAY_60MIN = 9;
        public final static int UNSPECIFIED = 10;
        public final static int ANNUAL = 11;
        public final static int SEMI_ANNUAL = 12;
        public final static int QUARTERLY = 13;
        public final static int HOUR = 14;
        public final static int MINUTE = 15;
        public int value;

        /**
         * Matches stored names such as "Intraday15Min" and falls back to DAILY, while
         * getPeriodicityByText matches the display labels and falls back to UNSPECIFIED. Passing a
         * display label here therefore yields DAILY for anything except "Daily", "Weekly" and
         * "Monthly".
         */
        public static int getPeriodicity(String type) {
            int ret = DAILY;
            switch (type) {
                case "Daily":
                    ret = DAILY;
                    break;
                case "Weekly":
                    ret = WEEKLY;
                    break;
                case "Monthly":
                    ret = MONTHLY;
                    break;
                case "Intraday1Min":
                    ret = INTRADAY_1MIN;
                    break;
                case "Intraday5Min":
                    ret = INTRADAY_5MIN;
                    break;
                case "Intraday10Min":
                    ret = INTRADAY_10MIN;
                    break;
                case "Intraday15Min":
                    ret = INTRADAY_15MIN;
                    break;
                case "Intraday30Min":
                    ret = INTRADAY_30MIN;
                    break;
                case "Intraday60Min":
                    ret = INTRADAY_60MIN;
                    break;
                case "Unspecified":
                    ret = UNSPECIFIED;
                    break;
                case "Annual":
                    ret = ANNUAL;
                    break;
                case "SemiAnnual":
                    ret = SEMI_ANNUAL;
                    break;
                case "Quarterly":
                    ret = QUARTERLY;
                    break;
                case "Hour":
                    ret = HOUR;
                    break;
                case "Minute":
                    ret = MINUTE;
                    break;
            }
            return ret;
        }

        /**
         * "15 minutes" gives INTRADAY_15MIN (7), while "Hour" gives UNSPECIFIED (10), because only
         * the nine chart labels are recognised.
         */
        public static int getPeriodicityByText(String string) {
            int ret = UNSPECIFIED;
            switch (string) {
                case "Daily":
                    ret = DAILY;
                    break;
                case "Weekly":
                    ret = WEEKLY;
                    break;
                case "Monthly":
                    ret = MONTHLY;
                    break;
                case "1 minute":
                    ret = INTRADAY_1MIN;
                    break;
                case "5 minutes":
                    ret = INTRADAY_5MIN;
                    break;
                case "10 minutes":
                    ret = INTRADAY_10MIN;
                    break;
                case "15 minutes":
                    ret = INTRADAY_15MIN;
                    break;
                case "30 minutes":
                    ret = INTRADAY_30MIN;
                    break;
                case "60 minutes":
                    ret = INTRADAY_60MIN;
                    break;
            }
            return ret;
        }

        /**
         * Builds a fresh ArrayList on each call, so callers can add or remove entries without
         * altering ARRAY_CHART_PERIODS.
         */
        public static List<String> getPeriodicityOptions() {
            List<String> list = new ArrayList<>();
            for (String period : ARRAY_CHART_PERIODS) {
                list.add(period);
            }
            return list;
        }
    }

    /**
     * Same five single-bit values as RssSourceType; RSS_SOURCE_TYPE_DEFAULT is built from
     * RssSourceType only.
     */
    public class sourceType {
        public static final int RSSSOURCE_SEEKINGALPHA = 1;
        public static final int RSSSOURCE_NASDAQ = 1 << 1;
        public static final int RSSSOURCE_BENZINGA = 1 << 2;
        public static final int RSSSOURCE_IBD = 1 << 3;
        public static final int RSSSOURCE_MARKET_WATCH = 1 << 4;
    }

    /**
     * The bits 1, 2, 4, 8 and 16 let any set of sources fit in one int mask, and mask &
     * RSSSOURCE_IBD tests for that one source.
     */
    public class RssSourceType {
        public static final int RSSSOURCE_SEEKINGALPHA = 1;
        public static final int RSSSOURCE_NASDAQ = 1 << 1;
        public static final int RSSSOURCE_BENZINGA = 1 << 2;
        public static final int RSSSOURCE_IBD = 1 << 3;
        public static final int RSSSOURCE_MARKET_WATCH = 1 << 4;
    }

    /**
     * Ordinals run from 0 to 3, so RSSSOURCE_IBD here is 3, unlike the RssSourceType bit of the
     * same name, which is 8.
     */
    public enum RssSourceType1 {
        RSSSOURCE_STOCKTWIT, // RSSSOURCE_STOCKTWIT = 0
        RSSSOURCE_YAHOO,
        RSSSOURCE_GOOGLE,
        RSSSOURCE_IBD
    }

    /**
     * Constants grouped in an annotation type; fields of an annotation interface are implicitly
     * public static final, so the modifiers written here add nothing.
     */
    public @interface Product {
        public final static String TRIAL = "com.lanvitra.android.trial.1";
        public final static String MONTHLY_TRIAL = "com.lanvitra.android.autorenew.1month";
        public final static String MONTHLY = "com.lanvitra.android.autorenew.monthly";
        public final static String MONTHLY_TEST = "com.lanvitra.mobile.test.subscription.1month";
    }

    public static class PriceAlertPositionType {
        public static int PriceAlertPositionTypeAbovePriceLine = 0;
        public static int PriceAlertPositionTypeBelowPriceLine = 1;

        /**
         * Only "BelowPriceLine" gives 1; every other non-null string gives 0.
         */
        public static int getPriceAlertPositionType(String type) {
            int ret = PriceAlertPositionTypeAbovePriceLine;
            switch (type) {
                case "BelowPriceLine":
                    ret = PriceAlertPositionTypeBelowPriceLine;
                    break;
                case "AbovePriceLine":
                    ret = PriceAlertPositionTypeAbovePriceLine;
                    break;
            }
            return ret;
        }
    }

    public static class AlertStatusType {
        public static final int AlertStatusTypeAll = 0;
        public static final int AlertStatusTypeActive = 1;
        public static final int AlertStatusTypeTriggered = 2;
        public static final int AlertStatusTypeDismissed = 3;

        /**
         * Any text other than the three names, "All" included, yields AlertStatusTypeAll (0).
         */
        public static int getAlertStatusTypeType(String type) {
            int ret = AlertStatusTypeAll;
            switch (type) {
                case "Active":
                    ret = AlertStatusTypeActive;
                    break;
                case "Triggered":
                    ret = AlertStatusTypeTriggered;
                    break;
                case "Dismissed":
                    ret = AlertStatusTypeDismissed;
                    break;
            }
            return ret;
        }
    }


    public static final String PREF_APP_SETTINGS = "pref_app_settings";
    public static final String PREF_SERVER_SETTINGS = "pref_server_settings";

    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";

    public enum AlertFilterType {
        AlertFilterAll,    // === AlertStatusTypeAll
        AlertFilterActive,     // === AlertStatusTypeActive
        AlertFilterTriggered,       // AlertStatusTypeTriggered
    }

    public enum AlertStateType {
        AlertReactivate,
        AlertPriceDismiss,
        AlertListDismiss
    }

    public enum AddAlertType {
        ChartAddAlert,
        ChartItemAlert,
        AddAlert
    }
}
