/*
 * Holds one instrument's identity and type, and is read through Gson with alternate JSON key
 * spellings for instrumentId and msid. The integer type code is resolved lazily. A value passed to
 * setInstrumentType wins. Otherwise a positive type goes through the search-type table on every
 * call, and failing that the instrumentType string is mapped once and cached. Equality rests on
 * instrumentId alone.
 */
package com.lanvitra.data.model;

import com.google.gson.annotations.SerializedName;
import com.lanvitra.utils.Constants;

import java.io.Serializable;

public class InstrumentBean implements Serializable{

    private String name;
    private String symbol;


    /**
     * Gson accepts either key spelling for this field.
     */
    @SerializedName(value = "instrumentId", alternate = {"instrumentID"})
    private int instrumentId;
    private String instrumentType;
    /**
     * -1 marks the code as unresolved. setInstrumentType or the string branch of getInstrumentType
     * replaces it.
     */
    private int instrumentTypeCode = -1;
    private boolean active;
    private String localSymbol;
    @SerializedName(value = "msid", alternate = {"mSID"})
    private int msid;

    /**
     * -1 means unset. Only values above 0 take the search-type branch.
     */
    private int type = -1;
    public InstrumentBean() {
    }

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

    public void setInstrumentType(int instrumentType) {
        this.instrumentTypeCode = instrumentType;
    }

    /**
     * Example: with type 3 and the code still -1, each call returns the search-type mapping of 3
     * and stores nothing. With type -1, the instrumentType string is mapped once and the result is
     * kept.
     */
    public int getInstrumentType() {
        if(type > 0 && instrumentTypeCode < 0 ) {
            return Constants.SearchInstrumentType.getSearchInstrumentType(type);
        }
        if( instrumentTypeCode < 0 ) {
            instrumentTypeCode = Constants.InstrumentType.getInstrumentType(instrumentType);
        }
        return instrumentTypeCode;
    }

    public int getInstrumentId() {
        return instrumentId;
    }

    public void setInstrumentId(int instrumentId) {
        this.instrumentId = instrumentId;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getLocalSymbol() {
        return localSymbol;
    }

    public void setLocalSymbol(String localSymbol) {
        this.localSymbol = localSymbol;
    }

    public int getMsid() {
        return msid;
    }

    public void setMsid(int msid) {
        this.msid = msid;
    }

    @Override
    public String toString() {
        return name;
    }


    /**
     * Matches on instrumentId only. If the argument is not an InstrumentBean or is null, the cast
     * or the call throws inside the try, and the method falls back to reference equality, which is
     * false for null.
     */
    @Override
    public boolean equals(Object obj) {
        try {
            InstrumentBean tmp = (InstrumentBean) obj;
            return tmp.getInstrumentId()== this.instrumentId;
        } catch (Exception e) {
            return super.equals(obj);
        }
    }
}
