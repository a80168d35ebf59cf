/*
 * Declares a callback that receives a newly chosen instrument together with an index.
 */
package com.lanvitra.ui.chart;

import com.lanvitra.data.model.InstrumentBean;

public interface InstrumentHandler {
    void onInstrumentChanged(InstrumentBean instrumentBean,int index);
}
