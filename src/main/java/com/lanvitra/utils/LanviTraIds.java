/*
 * Maps numeric column ids to Android string resource ids that label columns in several tables. The
 * constants give names to the ids, and five static switch lookups, one general and four for stock,
 * index, fund and group columns, each return the label resource for an id. Every lookup ends in
 * R.string.pad_default when no case matches. Several constant names share one value, and because a
 * switch compares values, an alias is always treated exactly like its twin.
 */
package com.lanvitra.utils;

import com.lanvitra.R;

/**
 * Holds only static constants and static lookups, with no instance state.
 */
public class LanviTraIds {
    /**
     * Column ids used as switch keys by the lookups below; a value with no case in a lookup simply
     * falls to pad_default there.
     */
    public static final int EPSRating = 1;
    public static final int RSRating = 2;
    public static final int SMRRating = 4;
    public static final int ADRating = 5;
    public static final int CompositeRating = 6;
    /**
     * ChgVsAlert is matched by getColmnIdInfo and getPadStockColmnIdInfo, and both return the same
     * R.string.ChgVsAlert.
     */
    public static final int ChgVsAlert = 777;
    public static final int EPSPercentChangeLastQtr = 8;
    public static final int PE = 92;
    public static final int ROE = 89;
    public static final int TimelinessRating = 497;
    public static final int EPSPercentGrowth5Year = 31;
    public static final int AnnualSales = 38;
    public static final int SalesPercentChangeLastQtr = 39;
    public static final int PreTaxMargins = 498;
    public static final int IPODate = 108;
    public static final int EXDividendDate = 520;
    public static final int Yield_Stock = 99;
    public static final int CurrentPrice = 61;
    /**
     * Shares 420 with NumberofStock; only the group lookup has a case for it, returning
     * Pad_IndNumber.
     */
    public static final int NumberOfStocks = 420;
    public static final int Volume1000s = 486;
    public static final int Sector = 51;
    public static final int IndustryGroup = 50;
    public static final int IndustryRs = 538;
    public static final int PriceChange = 62;
    public static final int PricePercentChange = 64;
    public static final int PercentChange1Month = 424;
    public static final int PercentChange3Months = 425;
    /**
     * Shares 74 with Chg6Month; the group lookup maps it to Pad_Chg6Month, while
     * getPadIndexColmnIdInfo and getColmnIdInfo return pad_default for it.
     */
    public static final int PercentChange6Months = 74;
    public static final int PercentChangeYTD = 76;
    public static final int PriceDollarChange = 65;
    public static final int PercentOffHigh = 63;
    /**
     * WeeklyChg and PercentFromPivot below both hold 764, so getPadStockColmnIdInfo returns
     * Pad_Weekly for either name.
     */
    public static final int WeeklyChg = 764;
    public static final int PercentToPivot = 765;
    public static final int PercentFromPivot = 764;
    public static final int ToDownSide = 774;
    public static final int ToUpSide = 773;
    public static final int VolumePercentChangeVsAverage = 68;
    public static final int LastTriggered = 776;
    public static final int RankCurrent = 620;
    public static final int Rank1MonthAgo = 621;
    public static final int Rank3MonthsAgo = 622;
    public static final int Objective = 216;
    public static final int Yield_MutualFunds = 172;
    /**
     * IndustryGroupRank resolves differently per lookup: R.string.IndustryGroupRank in
     * getColmnIdInfo but Pad_GroupRank in the stock and group lookups.
     */
    public static final int IndustryGroupRank = 49;
    public static final int FiftyTwoWeekHigh = 487;
    public static final int FiftyTwoWeekLow = 488;
    /**
     * These three share 644, 645 and 646 with the IndGrpRnk constants further down, which are the
     * names the group lookup uses.
     */
    public static final int GroupRankLastWeek = 644;
    public static final int GroupRank3MonthsAgo = 645;
    public static final int GroupRank6MonthsAgo = 646;
    public static final int PercentChange13Weeks = 648;
    public static final int PercentChange52Weeks = 649;
    public static final int PercentChange26Weeks = 650;
    public static final int PercentChange4Weeks = 651;
    public static final int PercentChange5Days = 652;
    public static final int PercentChange8Weeks = 653;

    /**
     * Fund column ids, resolved mainly by getPadFundColmnIdInfo; RankVsAllFunds, RankInCategory,
     * NAV, NAVChange, YTDReturn and ThreeYearReturn also have cases in getColmnIdInfo.
     */
    public static final int RankVsAllFunds = 125;
    public static final int RankInCategory = 124;
    public static final int NAV = 214;
    public static final int NAVChange = 215;
    public static final int NetAssets = 126;
    public static final int ExpenseRatio = 176;
    public static final int YTDReturn = 130;
    public static final int Turnover = 174;
    /**
     * Matched only in the stock lookup, where it returns Pad_VolAvg.
     */
    public static final int FiftyDayAverageVolume1000s = 67;
    public static final int NAVPercentChange = 552;
    public static final int FuturesExpires = 735;
    public static final int FuturesVolume = 736;
    public static final int FuturesCurrentPrice = 737;
    public static final int FuturesLow = 738;
    public static final int FuturesHigh = 739;
    public static final int FuturesOpenInterest = 740;
    public static final int OptionVolume = 741;
    public static final int OptionsCurrentPrice = 732;
    public static final int HistoryVolatility = 742;
    public static final int Volatility = 743;
    public static final int OptionsVolumeChange = 744;
    public static final int OptionsCallVolumeChange = 745;
    public static final int OptionsPutVolumeChange = 746;
    public static final int OptionsExpiratonDate = 747;
    public static final int OptionsAverageVolume = 751;
    public static final int OptionsStrikePrice = 237;
    public static final int OptionsROIA = 623;
    public static final int OptionsCallPrice = 624;
    public static final int OptionsCallVolume = 529;
    public static final int OptionsPutVolume = 530;
    public static final int OptionsDividentAmount = 519;
    public static final int FiveYearATReturn = 138;
    /**
     * Chg6Month, Chg1Month and Chg3Month are aliases of PercentChange6Months, PercentChange1Month
     * and PercentChange3Months, so passing either name gives the same label.
     */
    public static final int Chg6Month = 74;
    public static final int Chg1Month = 424;
    public static final int ThreeYearReturn = 136;
    public static final int MutualFundProfile = 717;
    public static final int IndustryMarketCap = 414;
    /**
     * Negative, so it cannot equal any other id here; no lookup has a case for it, and every
     * method returns pad_default for it.
     */
    public static final int GenericPercentChange = -1024;
    public static final int IndGrpRnkLastWeek = 644;
    public static final int IndGrpRnk3MoAgo = 645;
    public static final int IndGrpRnk6MoAgo = 646;
    public static final int Chg3Month = 425;
    public static final int NumberofStock = 420;
    /**
     * Same value as IndustryMarketCap, so it resolves to R.string.IndustryMarketCap in
     * getColmnIdInfo and Pad_IndMkt in the group lookup.
     */
    public static final int IndustryGroupIndMkt = 414;
    public static final int MarketCap = 53;
    /**
     * Not an alias of IndustryRs (538): the stock lookup matches this 512 and the group lookup
     * matches 538, and both return Pad_Group.
     */
    public static final int IndustryGroupRS = 512;
    /**
     * NewHighsinGroup and NewHighStocks share 638 and NewLowsinGroup and NewLowStocks share 640,
     * so the group lookup's NewHighStocks and NewLowStocks cases also catch the InGroup names.
     */
    public static final int NewHighsinGroup = 638;
    public static final int NewLowsinGroup = 640;
    public static final int NewHighStocks = 638;
    public static final int NewLowStocks = 640;
    public static final int YRReturn = 135;
    public static final int TenYearReturn = 139;
    /**
     * Debt has a case only in getPadStockColmnIdInfo, returning Pad_Debt.
     */
    public static final int Debt = 506;

    /**
     * Returns a resource id, not text; callers still need a Resources lookup. Example:
     * getColmnIdInfo(61) matches CurrentPrice and returns R.string.CurrentPrice, while
     * getColmnIdInfo(1) has no case here and reaches the default branch.
     */
    public static int getColmnIdInfo(int id) {
        switch (id) {
            // Case labels compare values, so adding a constant whose value already has a case here
            // will not compile as a second label.
            case LanviTraIds.FuturesHigh:
                return R.string.FuturesHigh;
            case LanviTraIds.FuturesLow:
                return R.string.FuturesLow;
            case LanviTraIds.FuturesOpenInterest:
                return R.string.FuturesOpenInterest;
            case LanviTraIds.ChgVsAlert:
                return R.string.ChgVsAlert;
            case LanviTraIds.ToUpSide:
                return R.string.ToUpSide;
            case LanviTraIds.ToDownSide:
                return R.string.ToDownSide;
            case LanviTraIds.Volume1000s:
                return R.string.Volume1000s;
            case LanviTraIds.CurrentPrice:
                return R.string.CurrentPrice;
            case LanviTraIds.PriceChange:
                return R.string.PriceChange;
            case LanviTraIds.PriceDollarChange:
                return R.string.PriceDollarChange;
            case LanviTraIds.PercentOffHigh:
                return R.string.PercentOffHigh;
            case LanviTraIds.NAV:
                return R.string.NAV;
            case LanviTraIds.IndustryGroupRank:
                return R.string.IndustryGroupRank;
            case LanviTraIds.YTDReturn:
                return R.string.YTDReturn;
            case LanviTraIds.MarketCap:
                return R.string.MarketCap;
            case LanviTraIds.IndustryMarketCap:
                return R.string.IndustryMarketCap;
            case LanviTraIds.VolumePercentChangeVsAverage:
                return R.string.VolumePercentChangeVsAverage;
            case LanviTraIds.FiftyTwoWeekHigh:
                return R.string.FiftyTwoWeekHigh;
            case LanviTraIds.FiftyTwoWeekLow:
                return R.string.FiftyTwoWeekLow;
            case LanviTraIds.RankInCategory:
                return R.string.RankInCategory;
            case LanviTraIds.NAVChange:
                return R.string.NAVChange;
            case LanviTraIds.LastTriggered:
                return R.string.LastTriggered;
            case LanviTraIds.ThreeYearReturn:
                return R.string.ThreeYearReturn;
            case LanviTraIds.RankVsAllFunds:
                return R.string.RankVsAllFunds;
            case LanviTraIds.FuturesExpires:
                return R.string.FuturesExpires;
            case LanviTraIds.FuturesVolume:
                return R.string.FuturesVolume;
            case LanviTraIds.FuturesCurrentPrice:
                return R.string.FuturesCurrentPrice;
            // Taken for any id without a case, including 0 and negative values such as
            // GenericPercentChange.
            default:
                return R.string.pad_default;
        }
    }

    public static int getPadStockColmnIdInfo(int id) {
        switch (id) {
            case LanviTraIds.ChgVsAlert:
                return R.string.ChgVsAlert;
            case LanviTraIds.OptionsPutVolume:
                return R.string.Pad_Put_Volume;
            case LanviTraIds.OptionsCallVolume:
                return R.string.Pad_Call_Volume;
            case LanviTraIds.OptionVolume:
                return R.string.Pad_Option_Volume;
            // HistoryVolatility (742) and Volatility (743) both resolve to Pad_Volatility, so the
            // two columns get the same label.
            case LanviTraIds.HistoryVolatility:
                return R.string.Pad_Volatility;
            case LanviTraIds.Volatility:
                return R.string.Pad_Volatility;
            // The overall, call and put volume change ids (744, 745, 746) all share
            // Pad_Volume_Chg.
            case LanviTraIds.OptionsVolumeChange:
                return R.string.Pad_Volume_Chg;
            case LanviTraIds.OptionsCallVolumeChange:
                return R.string.Pad_Volume_Chg;
            case LanviTraIds.OptionsPutVolumeChange:
                return R.string.Pad_Volume_Chg;
            case LanviTraIds.Debt:
                return R.string.Pad_Debt;
            case LanviTraIds.OptionsExpiratonDate:
                return R.string.Pad_Exp_Date;
            case LanviTraIds.OptionsStrikePrice:
                return R.string.Pad_Strike;
            case LanviTraIds.OptionsAverageVolume:
                return R.string.Pad_Average_Options_Volume;
            case LanviTraIds.FiftyDayAverageVolume1000s:
                return R.string.Pad_VolAvg;
            case LanviTraIds.AnnualSales:
                return R.string.Pad_Annual;
            case LanviTraIds.OptionsCallPrice:
                return R.string.Pad_Call_Price;
            case LanviTraIds.IndustryGroupRank:
                return R.string.Pad_GroupRank;
            case LanviTraIds.TimelinessRating:
                return R.string.Pad_Timeliness;
            case LanviTraIds.MarketCap:
                return R.string.Pad_Market;
            case LanviTraIds.EPSRating:
                return R.string.Pad_Eps;
            case LanviTraIds.EPSPercentGrowth5Year:
                return R.string.Pad_EpsGrowth;
            case LanviTraIds.RSRating:
                return R.string.Pad_Rs;
            case LanviTraIds.SMRRating:
                return R.string.Pad_Smr;
            case LanviTraIds.ADRating:
                return R.string.Pad_AD;
            case LanviTraIds.CompositeRating:
                return R.string.Pad_Comp;
            case LanviTraIds.EPSPercentChangeLastQtr:
                return R.string.Pad_EpsChg;
            case LanviTraIds.RankCurrent:
                return R.string.Pad_Rank_Current;
            case LanviTraIds.Rank1MonthAgo:
                return R.string.Pad_Rank_1_Month_Ago;
            case LanviTraIds.Rank3MonthsAgo:
                return R.string.Pad_Rank_3_Months_Ago;
            case LanviTraIds.OptionsROIA:
                return R.string.Pad_Roia;
            case LanviTraIds.OptionsDividentAmount:
                return R.string.Pad_Expected_X_Dividend_Amount;
            case LanviTraIds.EXDividendDate:
                return R.string.Pad_ExDividend_Date;
            // This case matches 512 only; IndustryRs (538) has no case in this lookup and returns
            // pad_default.
            case LanviTraIds.IndustryGroupRS:
                return R.string.Pad_Group;
            case LanviTraIds.ROE:
                return R.string.Pad_ROE;
            case LanviTraIds.PE:
                return R.string.Pad_PE;
            case LanviTraIds.IPODate:
                return R.string.Pad_IPO;
            case LanviTraIds.Yield_Stock:
                return R.string.Pad_Yield;
            case LanviTraIds.CurrentPrice:
                return R.string.Pad_CurrentPrice;
            case LanviTraIds.Volume1000s:
                return R.string.Pad_Volume1000s;
            case LanviTraIds.Sector:
                return R.string.Pad_Sector;
            case LanviTraIds.IndustryGroup:
                return R.string.Pad_Industry;
            case LanviTraIds.PriceDollarChange:
                return R.string.Pad_PriceDollarChange;
            case LanviTraIds.PercentOffHigh:
                return R.string.Pad_PercentOffHigh;
            // Also reached for PercentFromPivot, which shares 764.
            case LanviTraIds.WeeklyChg:
                return R.string.Pad_Weekly;
            case LanviTraIds.ToUpSide:
                return R.string.ToUpSide;
            case LanviTraIds.ToDownSide:
                return R.string.ToDownSide;
            case LanviTraIds.PreTaxMargins:
                return R.string.Pad_Pre;
            case LanviTraIds.VolumePercentChangeVsAverage:
                return R.string.Pad_VolChg;
            case LanviTraIds.SalesPercentChangeLastQtr:
                return R.string.Pad_SalesChg;
            case LanviTraIds.PricePercentChange:
                return R.string.Pad_Chg;
            case LanviTraIds.LastTriggered:
                return R.string.LastTriggered;
        }
        // Reached for every id without a case above, for example IndustryRs or any fund-only id
        // such as NAV.
        return R.string.pad_default;
    }

    /**
     * Index column labels; PriceChange keeps the plain R.string.PriceChange, while the other price
     * fields use Pad_ strings.
     */
    public static int getPadIndexColmnIdInfo(int id) {
        switch (id) {
            case LanviTraIds.CurrentPrice:
                return R.string.Pad_CurrentPrice;
            case LanviTraIds.PriceChange:
                return R.string.PriceChange;
            case LanviTraIds.PricePercentChange:
                return R.string.Pad_Chg;
            case LanviTraIds.PriceDollarChange:
                return R.string.Pad_PriceDollarChange;
            case LanviTraIds.PercentOffHigh:
                return R.string.Pad_PercentOffHigh;
            case LanviTraIds.Volume1000s:
                return R.string.Pad_Volume1000s;
            // Example: getPadIndexColmnIdInfo(652) matches PercentChange5Days and returns
            // Pad_IndexChgDay, and 651 returns Pad_IndexChgWk. PercentChange1Month, 3Months and
            // 6Months have no case here and fall to pad_default.
            case LanviTraIds.PercentChangeYTD:
                return R.string.Pad_IndexChgYTD;
            case LanviTraIds.PercentChange5Days:
                return R.string.Pad_IndexChgDay;
            case LanviTraIds.PercentChange4Weeks:
                return R.string.Pad_IndexChgWk;
            case LanviTraIds.PercentChange52Weeks:
                return R.string.Pad_Index52Wk;
            case LanviTraIds.PercentChange26Weeks:
                return R.string.Pad_Index26Wk;
            case LanviTraIds.PercentChange13Weeks:
                return R.string.Pad_Index13Wk;
            case LanviTraIds.PercentChange8Weeks:
                return R.string.Pad_Index8Wk;
            case LanviTraIds.FiftyTwoWeekHigh:
                return R.string.Pad_WkHigh;
            case LanviTraIds.FiftyTwoWeekLow:
                return R.string.Pad_WkLow;
        }
        return R.string.pad_default;
    }


    /**
     * Fund column labels; no id here overlaps with a case in the index lookup, so fund and index
     * columns never share a label through these two methods.
     */
    public static int getPadFundColmnIdInfo(int id) {
        switch (id) {
            case LanviTraIds.NAV:
                return R.string.Pad_NAV;
            case LanviTraIds.NAVChange:
                return R.string.Pad_NAVChange;
            case LanviTraIds.NAVPercentChange:
                return R.string.Pad_NAVChg;
            case LanviTraIds.ExpenseRatio:
                return R.string.Pad_Expense;
            case LanviTraIds.Turnover:
                return R.string.Pad_Turnover;
            case LanviTraIds.YTDReturn:
                return R.string.Pad_YTDReturn;
            case LanviTraIds.Yield_MutualFunds:
                return R.string.Pad_FundYield;
            // Example: FiveYearATReturn (138) gives Pad_ATReturn, YRReturn (135) gives
            // Pad_1_YR_Return and TenYearReturn (139) gives Pad_YrReturn.
            case LanviTraIds.FiveYearATReturn:
                return R.string.Pad_ATReturn;
            case LanviTraIds.YRReturn:
                return R.string.Pad_1_YR_Return;
            case LanviTraIds.NetAssets:
                return R.string.Pad_NetAssets;
            case LanviTraIds.Objective:
                return R.string.Pad_Objective;
            case LanviTraIds.ThreeYearReturn:
                return R.string.Pad_ThreeYearReturn;
            case LanviTraIds.TenYearReturn:
                return R.string.Pad_YrReturn;
            case LanviTraIds.MutualFundProfile:
                return R.string.Pad_Profile;
            case LanviTraIds.RankInCategory:
                return R.string.Pad_RankInCategory;
            case LanviTraIds.RankVsAllFunds:
                return R.string.Pad_RankVsAllFunds;
        }
        return R.string.pad_default;
    }


    /**
     * Group column labels; several cases use the alias names, so for example
     * getPadGroupColmnIdInfo(LanviTraIds.NewHighsinGroup) returns Pad_NewHighs because it equals
     * NewHighStocks.
     */
    public static int getPadGroupColmnIdInfo(int id) {
        switch (id) {
            case LanviTraIds.IndGrpRnk6MoAgo:
                return R.string.Pad_6MoAgo;
            case LanviTraIds.IndGrpRnk3MoAgo:
                return R.string.Pad_3MoAgo;
            case LanviTraIds.IndGrpRnkLastWeek:
                return R.string.Pad_LastWeek;
            case LanviTraIds.IndustryMarketCap:
                return R.string.Pad_IndMkt;
            case LanviTraIds.NewLowStocks:
                return R.string.Pad_NewLows;
            case LanviTraIds.NewHighStocks:
                return R.string.Pad_NewHighs;
            case LanviTraIds.NumberOfStocks:
                return R.string.Pad_IndNumber;
            case LanviTraIds.IndustryGroupRank:
                return R.string.Pad_GroupRank;
            case LanviTraIds.CurrentPrice:
                return R.string.Pad_CurrentPrice;
            case LanviTraIds.Volume1000s:
                return R.string.Pad_Volume1000s;
            case LanviTraIds.FiftyTwoWeekHigh:
                return R.string.Pad_WkHigh;
            case LanviTraIds.FiftyTwoWeekLow:
                return R.string.Pad_WkLow;
            // The Chg1Month and Chg3Month aliases land here too because they share 424 and 425.
            case LanviTraIds.PercentChange1Month:
                return R.string.Pad_Chg1Month;
            case LanviTraIds.PercentChange3Months:
                return R.string.Pad_Chg3Month;
            case LanviTraIds.PricePercentChange:
                return R.string.Pad_Chg;
            case LanviTraIds.PriceDollarChange:
                return R.string.Pad_PriceDollarChange;
            case LanviTraIds.PercentOffHigh:
                return R.string.Pad_PercentOffHigh;
            case LanviTraIds.ADRating:
                return R.string.Pad_AD;
            // Uses 538, unlike the stock lookup's IndustryGroupRS (512); both return Pad_Group.
            case LanviTraIds.IndustryRs:
                return R.string.Pad_Group;
            case LanviTraIds.Sector:
                return R.string.Pad_Sector;
            case LanviTraIds.PercentChange6Months:
                return R.string.Pad_Chg6Month;
        }
        // Any id without a case above, such as 0, a fund id or GenericPercentChange, returns this
        // default.
        return R.string.pad_default;
    }
}
