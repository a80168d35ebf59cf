/*
 * Wraps a response header and a list of journal groups, each tying an msid and symbol to its
 * notes.
 */
package com.lanvitra.data.model;

import java.util.ArrayList;
import java.util.List;

public class JournalResponseBean {
  public ResponseHeaderBean responseHeader;

  public List<JournalNodeBean> journalResults ;

  /**
   * Creates and stores an empty list when the field is null, so callers never receive null.
   */
  public List<JournalNodeBean> getJournalPackages() {
    if(journalResults == null) {
      journalResults = new ArrayList<>();
    }
    return journalResults;
  }

  public class JournalNodeBean {

    public int msid;
    public String symbol;

    public List<JournalNoteBean> journals;
  }

}
