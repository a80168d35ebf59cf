/*
 * Wraps search results; Gson's SerializedName maps the JSON key content onto the results list of
 * InstrumentBean entries.
 */
package com.lanvitra.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchBean {

    @SerializedName("content")
    private List<InstrumentBean> results;

    public void setResults(List<InstrumentBean> results) {
        this.results = results;
    }

    public List<InstrumentBean> getResults() {
        return results;
    }

}
