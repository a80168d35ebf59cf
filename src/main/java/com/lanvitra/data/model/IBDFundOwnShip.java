package com.lanvitra.data.model;

import java.util.List;

/**
 * Funds holding an instrument, from mstool/api/tool/ibd-fund-ownership.
 */
public class IBDFundOwnShip {

    private List<Fund> funds;

    public List<Fund> getFunds() {
        return funds;
    }

    /**
     * The share is kept as the text the server sent (a JSON number is read as its digits), since
     * the list shows it unchanged with a "%" after it.
     */
    public static class Fund {
        private String name;
        private String share;

        public String getName() {
            return name;
        }

        public String getShare() {
            return share;
        }
    }
}
