/*
 * Response wrapper that pairs a ResponseHeaderBean with one ListInstrumentResultsBean. Both stay
 * null until set.
 */
package com.lanvitra.data.model;

import java.io.Serializable;

public class ListInstrumentsBean implements Serializable{

    /**
     * For Java serialization of this bean to succeed while this field is non-null,
     * ResponseHeaderBean must also be Serializable.
     */
    private ResponseHeaderBean responseHeader;
    private ListInstrumentResultsBean listInstrumentResults;

    public ListInstrumentResultsBean getListInstrumentResults() {
        return listInstrumentResults;
    }

    public void setListInstrumentResults(ListInstrumentResultsBean listInstrumentResults) {
        this.listInstrumentResults = listInstrumentResults;
    }

    public ResponseHeaderBean getResponseHeader() {
        return responseHeader;
    }

    public void setResponseHeader(ResponseHeaderBean responseHeader) {
        this.responseHeader = responseHeader;
    }


}
