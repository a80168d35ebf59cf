/*
 * Callback contract from the list picker to its host: one method for an instrument being added to
 * a chosen node, one for an instrument being removed from it.
 */
package com.lanvitra.ui.chart;

import com.lanvitra.data.model.InstrumentBean;
import com.lanvitra.data.model.ListExplorerBean.ListExplorerNodeBean;

public interface ListEventHandler {

    void onInstrumentAddedToList(InstrumentBean instrumentBean, ListExplorerNodeBean itemData);

    void onInstrumentRemovedFromList(InstrumentBean instrumentBean, ListExplorerNodeBean mListExplorerNodeBean);
}
