package com.lanvitra.utils.format;

import com.lanvitra.R;
import com.lanvitra.utils.Constants;
import com.lanvitra.utils.LanviTraIds;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;
import java.util.Locale;

/**
 * Number format and text colour of a data item (an MsItemId of LanviTraIds) for an instrument
 * type. Values arrive in the unit the column names: percentages already times 100 (1.5 means
 * 1.5%), volumes in thousands, market values in dollars.
 * <p>
 * Formats use US symbols whatever the device locale, because the phone chart header reads its
 * price text back as a number after removing "$", "," and spaces.
 * <ul>
 * <li>prices (61, 214, 487, 488, 237, 519, 624, 732, 737-739): "$1,234.50" for stocks, funds,
 * futures and options; "1,234.50" for indices, groups and sectors; four decimals for
 * currencies</li>
 * <li>price and NAV changes (62, 65, 215): "+1.25" / "-0.40"</li>
 * <li>price and NAV percent changes (64, 552): "+1.25%", two decimals like the chart header</li>
 * <li>other percent changes (8, 39, 68, 74, 76, 424, 425, 648-653, 744-746, 764): "+12.3%"</li>
 * <li>other percentages (31, 63, 89, 99, 130, 135, 136, 138, 139, 172, 174, 176, 498, 506, 623,
 * 742, 743, 765, 773, 774, 777): "12.3%", one decimal like the alert list</li>
 * <li>volumes in thousands (67, 486, 529, 530, 736, 740, 741, 751): "12,345"</li>
 * <li>ratings, ranks and counts (1, 2, 4, 5, 6, 49, 92, 124, 125, 420, 497, 512, 538, 620-622,
 * 638, 640, 644-646): "1,234"</li>
 * <li>market values (38, 53, 126, 414): "$2.50 Bil", "$1.50 Mil", below that "$950,000", the
 * way the fundamentals page shows market cap</li>
 * <li>anything else: "1,234.50"</li>
 * </ul>
 * Changes, percent changes and returns are coloured by sign; everything else, and zero, takes the
 * list's plain text colour (black).
 */
public class MSIDFormat {

    private enum Kind {
        PRICE, CHANGE, PRICE_PERCENT_CHANGE, PERCENT_CHANGE, PERCENT, RETURN, CHG_VS_ALERT,
        WHOLE, AMOUNT, OTHER
    }

    private static Kind kindOf(int msId) {
        switch (msId) {
            case LanviTraIds.CurrentPrice:
            case LanviTraIds.NAV:
            case LanviTraIds.FiftyTwoWeekHigh:
            case LanviTraIds.FiftyTwoWeekLow:
            case LanviTraIds.OptionsStrikePrice:
            case LanviTraIds.OptionsDividentAmount:
            case LanviTraIds.OptionsCallPrice:
            case LanviTraIds.OptionsCurrentPrice:
            case LanviTraIds.FuturesCurrentPrice:
            case LanviTraIds.FuturesLow:
            case LanviTraIds.FuturesHigh:
                return Kind.PRICE;
            case LanviTraIds.PriceChange:
            case LanviTraIds.PriceDollarChange:
            case LanviTraIds.NAVChange:
                return Kind.CHANGE;
            case LanviTraIds.PricePercentChange:
            case LanviTraIds.NAVPercentChange:
                return Kind.PRICE_PERCENT_CHANGE;
            case LanviTraIds.EPSPercentChangeLastQtr:
            case LanviTraIds.SalesPercentChangeLastQtr:
            case LanviTraIds.VolumePercentChangeVsAverage:
            case LanviTraIds.PercentChange6Months:
            case LanviTraIds.PercentChangeYTD:
            case LanviTraIds.PercentChange1Month:
            case LanviTraIds.PercentChange3Months:
            case LanviTraIds.PercentChange13Weeks:
            case LanviTraIds.PercentChange52Weeks:
            case LanviTraIds.PercentChange26Weeks:
            case LanviTraIds.PercentChange4Weeks:
            case LanviTraIds.PercentChange5Days:
            case LanviTraIds.PercentChange8Weeks:
            case LanviTraIds.OptionsVolumeChange:
            case LanviTraIds.OptionsCallVolumeChange:
            case LanviTraIds.OptionsPutVolumeChange:
            case LanviTraIds.WeeklyChg:
                return Kind.PERCENT_CHANGE;
            case LanviTraIds.YTDReturn:
            case LanviTraIds.YRReturn:
            case LanviTraIds.ThreeYearReturn:
            case LanviTraIds.FiveYearATReturn:
            case LanviTraIds.TenYearReturn:
                return Kind.RETURN;
            case LanviTraIds.ChgVsAlert:
                return Kind.CHG_VS_ALERT;
            case LanviTraIds.EPSPercentGrowth5Year:
            case LanviTraIds.PercentOffHigh:
            case LanviTraIds.ROE:
            case LanviTraIds.Yield_Stock:
            case LanviTraIds.Yield_MutualFunds:
            case LanviTraIds.Turnover:
            case LanviTraIds.ExpenseRatio:
            case LanviTraIds.PreTaxMargins:
            case LanviTraIds.Debt:
            case LanviTraIds.OptionsROIA:
            case LanviTraIds.HistoryVolatility:
            case LanviTraIds.Volatility:
            case LanviTraIds.PercentToPivot:
            case LanviTraIds.ToUpSide:
            case LanviTraIds.ToDownSide:
                return Kind.PERCENT;
            case LanviTraIds.FiftyDayAverageVolume1000s:
            case LanviTraIds.Volume1000s:
            case LanviTraIds.OptionsCallVolume:
            case LanviTraIds.OptionsPutVolume:
            case LanviTraIds.FuturesVolume:
            case LanviTraIds.FuturesOpenInterest:
            case LanviTraIds.OptionVolume:
            case LanviTraIds.OptionsAverageVolume:
            case LanviTraIds.EPSRating:
            case LanviTraIds.RSRating:
            case LanviTraIds.SMRRating:
            case LanviTraIds.ADRating:
            case LanviTraIds.CompositeRating:
            case LanviTraIds.IndustryGroupRank:
            case LanviTraIds.PE:
            case LanviTraIds.RankInCategory:
            case LanviTraIds.RankVsAllFunds:
            case LanviTraIds.NumberOfStocks:
            case LanviTraIds.TimelinessRating:
            case LanviTraIds.IndustryGroupRS:
            case LanviTraIds.IndustryRs:
            case LanviTraIds.RankCurrent:
            case LanviTraIds.Rank1MonthAgo:
            case LanviTraIds.Rank3MonthsAgo:
            case LanviTraIds.NewHighStocks:
            case LanviTraIds.NewLowStocks:
            case LanviTraIds.GroupRankLastWeek:
            case LanviTraIds.GroupRank3MonthsAgo:
            case LanviTraIds.GroupRank6MonthsAgo:
                return Kind.WHOLE;
            case LanviTraIds.AnnualSales:
            case LanviTraIds.MarketCap:
            case LanviTraIds.NetAssets:
            case LanviTraIds.IndustryMarketCap:
                return Kind.AMOUNT;
            default:
                return Kind.OTHER;
        }
    }

    public static DecimalFormat formatterForInstrumentTypeWithID(int instrumentType, int msId) {
        boolean currency = instrumentType == Constants.InstrumentType.CURRENCY;
        switch (kindOf(msId)) {
            case PRICE:
                if (currency) {
                    return newFormat("#,##0.0000");
                }
                return newFormat(isPricedInDollars(instrumentType) ? "$#,##0.00" : "#,##0.00");
            case CHANGE:
                return newFormat(currency ? "+#,##0.0000;-#,##0.0000" : "+#,##0.00;-#,##0.00");
            case PRICE_PERCENT_CHANGE:
                return newFormat("+#,##0.00'%';-#,##0.00'%'");
            case PERCENT_CHANGE:
                return newFormat("+#,##0.0'%';-#,##0.0'%'");
            case PERCENT:
            case RETURN:
            case CHG_VS_ALERT:
                return newFormat("#,##0.0'%'");
            case WHOLE:
                return newFormat("#,##0");
            case AMOUNT:
                return new AmountFormat();
            default:
                return newFormat("#,##0.00");
        }
    }

    /**
     * Colour resource for the phone lists.
     */
    public static int colorForNumberForInstrumentTypeWithID(double value, int instrumentType, int msId) {
        return colorFor(value, msId, R.color.black);
    }

    /**
     * Colour resource for the tablet lists; their rows are light, as on the phone.
     */
    public static int padColorForNumberForInstrumentTypeWithID(double value, int instrumentType, int msId) {
        return colorFor(value, msId, R.color.black);
    }

    private static int colorFor(double value, int msId, int plainColor) {
        switch (kindOf(msId)) {
            case CHANGE:
            case PRICE_PERCENT_CHANGE:
            case PERCENT_CHANGE:
            case RETURN:
            case CHG_VS_ALERT:
                if (value > 0) {
                    return R.color.positive_value;
                } else if (value < 0) {
                    return R.color.negative_value;
                }
                return plainColor;
            default:
                return plainColor;
        }
    }

    /**
     * Indices, groups and sectors are points, not dollars; currencies have their own format.
     */
    private static boolean isPricedInDollars(int instrumentType) {
        switch (instrumentType) {
            case Constants.InstrumentType.INDEX:
            case Constants.InstrumentType.INDUSTRY_GROUP:
            case Constants.InstrumentType.INDEX_MI:
            case Constants.InstrumentType.INDEX_MA:
            case Constants.InstrumentType.SECTOR:
            case Constants.InstrumentType.FUND_INDEX:
                return false;
            default:
                return true;
        }
    }

    private static DecimalFormat newFormat(String pattern) {
        DecimalFormat decimalFormat = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        decimalFormat.setRoundingMode(RoundingMode.HALF_EVEN);
        return decimalFormat;
    }

    /**
     * Dollar amounts, shortened above a million as StringUtils.processNumberFromLong does: values
     * over 1,000,000,000 in billions ("$2.50 Bil"), over 1,000,000 in millions ("$1.50 Mil"),
     * others whole ("$950,000").
     */
    private static class AmountFormat extends DecimalFormat {

        AmountFormat() {
            super("$#,##0", DecimalFormatSymbols.getInstance(Locale.US));
            // Besides rounding, this keeps format(double) off the JDK's fast path, which would
            // not call the override below.
            setRoundingMode(RoundingMode.HALF_UP);
        }

        @Override
        public StringBuffer format(double number, StringBuffer result, FieldPosition fieldPosition) {
            double size = Math.abs(number);
            if (size > 1E9) {
                return result.append(newFormat("$#,##0.00").format(number / 1E9)).append(" Bil");
            } else if (size > 1E6) {
                return result.append(newFormat("$#,##0.00").format(number / 1E6)).append(" Mil");
            }
            return super.format(number, result, fieldPosition);
        }

        @Override
        public StringBuffer format(long number, StringBuffer result, FieldPosition fieldPosition) {
            return format((double) number, result, fieldPosition);
        }
    }
}
