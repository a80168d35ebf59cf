/*
 * Pairs an InstrumentBean with a flagged marker and an optionMSId to form one row of list results.
 */
package com.lanvitra.data.model;

import java.io.Serializable;

public class ListInstrumentBean implements Serializable{

    /**
     * InstrumentBean is also Serializable, so Java serialization of this row can include it.
     */
    private InstrumentBean instrumentBasic;
    private boolean flagged;

    public int getOptionMSId() {
        return optionMSId;
    }

    public void setOptionMSId(int optionMSId) {
        this.optionMSId = optionMSId;
    }

    /**
     * Reads 0 when never set.
     */
    private int optionMSId;

    public InstrumentBean getInstrumentBasic() {
        return instrumentBasic;
    }

    public void setInstrumentBasic(InstrumentBean instrumentBasic) {
        this.instrumentBasic = instrumentBasic;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

}
