/*
 * Holds one number taken from a list data value, together with an int id, and turns it into
 * display text and colours. Construction picks which numeric field of the data value to keep,
 * based on its value type string. The formatting and colour methods then pass that number, the
 * stored id and a caller-supplied instrument type to MSIDFormat, so one instance can be queried
 * for any number of instrument types.
 */
package com.lanvitra.utils.format;

import com.lanvitra.data.model.RichListBean;

import java.text.DecimalFormat;

public class MSIDNumber {
    /**
     * Holds a boxed Double, Integer, Long or Float, chosen by value type; the three methods below
     * treat null here as zero.
     */
    private Object mNumber;
    private int mMsId;

    public MSIDNumber(double doubleValue, int msId) {
        // Wraps a raw double in a data value tagged DoubleValue, so both constructors share
        // initWithDataValue.
        RichListBean.ListResultsBean.ListColumnBean.DataValueBean dataValueBean = new RichListBean.ListResultsBean.ListColumnBean.DataValueBean();
        dataValueBean.doubleValue = doubleValue;
        dataValueBean.setValueType("DoubleValue");
        initWithDataValue(dataValueBean, msId);
    }

    public MSIDNumber(RichListBean.ListResultsBean.ListColumnBean.DataValueBean dataValueBean, int msId) {
        initWithDataValue(dataValueBean, msId);
    }


    public void initWithDataValue(RichListBean.ListResultsBean.ListColumnBean.DataValueBean dataValueBean, int msId) {
        // A null value type throws NullPointerException from this string switch, and any
        // unrecognised type falls back to doubleValue.
        switch (dataValueBean.getValueType()) {
            case "DoubleValue":
                mNumber = dataValueBean.doubleValue;
                break;
            case "IntValue":
                mNumber = dataValueBean.intValue;
                break;
            case "LongValue":
                mNumber = dataValueBean.longValue;
                break;
            case "FloatValue":
                mNumber = dataValueBean.floatValue;
                break;
            default:
                mNumber = dataValueBean.doubleValue;
                break;
        }
        this.mMsId = msId;
    }

    public String formattedValueForInstrumentType(int instrumentType) {
        DecimalFormat decimalFormat = MSIDFormat.formatterForInstrumentTypeWithID(instrumentType, mMsId);
        String formattedValue = "";
        if (mNumber != null) {
            // DecimalFormat.format(Object) accepts any Number, so the boxed type chosen at
            // construction is formatted as it is.
            formattedValue = decimalFormat.format(mNumber);
        } else {
            formattedValue = decimalFormat.format(0L);
        }
        return formattedValue;
    }

    /**
     * The stored number is converted to a double, whichever numeric value type it was built from.
     * A null number is coloured as zero.
     */
    public int textColorForInstrumentType(int instrumentType) {
        int textColor;
        if (mNumber != null) {
            textColor = MSIDFormat.colorForNumberForInstrumentTypeWithID(((Number) mNumber).doubleValue(), instrumentType, mMsId);
        } else {
            textColor = MSIDFormat.colorForNumberForInstrumentTypeWithID(0d, instrumentType, mMsId);
        }
        return textColor;
    }

    /**
     * Same conversion and zero fallback as textColorForInstrumentType, but it asks for the pad colour.
     */
    public int padTextColorForInstrumentType(int instrumentType) {
        int textColor;
        if (mNumber != null) {
            textColor = MSIDFormat.padColorForNumberForInstrumentTypeWithID(((Number) mNumber).doubleValue(), instrumentType, mMsId);
        } else {
            textColor = MSIDFormat.padColorForNumberForInstrumentTypeWithID(0d, instrumentType, mMsId);
        }
        return textColor;
    }

}
