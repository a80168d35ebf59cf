/*
 * Groups detected chart patterns by kind, with one list per kind. Cup, ascending-base and
 * double-bottom patterns extend BasePattern and add the dates of their own turning points.
 * Consolidations, IPO bases and flats reuse BasePattern unchanged. TightAreaPattern stands apart,
 * with its own id, start and end dates, length and forming flag.
 */
package com.lanvitra.data.model;

import java.util.List;

public class ChartPatternBean {

    public List<AscendingBasePattern> ascendingBases;
    public List<CupPattern> cups;
    public List<TightAreaPattern> tightAreas;
    public List<DoubleBottomPattern> doubleBottoms;
    public List<BasePattern> consolidations;
    public List<BasePattern> ipoBases;
    public List<BasePattern> flats;

    /**
     * All fields are boxed types, so a value the source omits stays null instead of defaulting to
     * zero. The fields ending in Dt hold long date values.
     */
    public static class BasePattern {
        public Long baseId;
        public String baseStage;
        public Long leftSideHighDt;
        public Long baseBottomDt;
        public Long pivotDt;
        public Long pivotPriceDt;
        public Long baseStartDt;
        public Long baseEndDt;
        public Integer baseLength;
        public Integer baseNumber;
        public String baseStatus;
        public String patternType;
        public Integer versionId;
        public List<InfoItem> infos;

        /**
         * A free-form pair of type string and value string, attached to a base through its infos
         * list.
         */
        public static class InfoItem {
            public String infoType;
            public String infoValue;
        }
    }

    public static class CupPattern extends BasePattern {
        public Long cupEndDt;
        public Long handleBottomDt;
        public Long handleStartDt;
    }

    public static class AscendingBasePattern extends BasePattern {
        public Long firstBottomDt;
        public Long secondAscendingHighDt;
        public Long secondBottomDt;
        public Long thirdAscendingHighDt;
        public Long thirdBottomDt;
    }

    public static class DoubleBottomPattern extends BasePattern {
        public Long firstBottomDt;
        public Long secondBottomDt;
        public Long middlePeakDt;
    }

    /**
     * Does not extend BasePattern, so it has no baseId, stage or infos. stillForming is a Boolean
     * and can be null as well as true or false.
     */
    public static class TightAreaPattern {
        public Long patternId;
        public Long startDt;
        public Long endDt;
        public Integer length;
        public Integer versionId;
        public Boolean stillForming;
    }
}
