/*
 * Describes one instrument snapshot as a tree of plain beans. The root pairs a SnapshotBean with a
 * response header, and the snapshot holds name, symbol, an int id and five sub-sections for
 * checklist results, industry, ownership, fundamentals and news. Data only moves in by setters and
 * out by getters; nothing validates or derives values. Each getter returns the stored reference
 * itself, so a list or sub-bean handed out can be changed by the caller and the change is visible
 * here. Reference fields start null and primitive fields start at 0 or false, so a fresh snapshot
 * needs null checks at each level.
 */
package com.lanvitra.data.model;

import java.util.List;

public class StockSnapshotData {

    /**
     * Null until setSnapshot runs; code that chains into the sub-sections should check it first.
     */
    private SnapshotBean snapshot;
    /**
     * Header stored alongside the snapshot; the two are set and read independently.
     */
    private ResponseHeaderBean responseHeader;

    public SnapshotBean getSnapshot() {
        return snapshot;
    }

    public void setSnapshot(SnapshotBean snapshot) {
        this.snapshot = snapshot;
    }

    public ResponseHeaderBean getResponseHeader() {
        return responseHeader;
    }

    public void setResponseHeader(ResponseHeaderBean responseHeader) {
        this.responseHeader = responseHeader;
    }

    /**
     * Static nested, so it can be built and passed around without a StockSnapshotData. The symbol
     * here is a String, separate from the Object-typed symbol inside FundamentalSnapshotBean; the
     * two are not kept in step.
     */
    public static class SnapshotBean {

        private String name;
        private String symbol;
        /**
         * Sub-section references; each is null until its setter is called, so
         * getSnapshot().getIndustrySnapshot().getIndustryName() needs a check at both steps.
         */
        private ChecklistResultSnapshotBean checklistResultSnapshot;
        private IndustrySnapshotBean industrySnapshot;
        private OwnershipSnapshotBean ownershipSnapshot;
        private FundamentalSnapshotBean fundamentalSnapshot;
        /**
         * Primitive int, so a snapshot whose id was never set reports 0.
         */
        private int instrumentId;
        /**
         * A single NewsSnapshotBean, not a list, so the snapshot carries at most one news item.
         */
        private NewsSnapshotBean newsSnapshot;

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

        public ChecklistResultSnapshotBean getChecklistResultSnapshot() {
            return checklistResultSnapshot;
        }

        public void setChecklistResultSnapshot(ChecklistResultSnapshotBean checklistResultSnapshot) {
            this.checklistResultSnapshot = checklistResultSnapshot;
        }

        public IndustrySnapshotBean getIndustrySnapshot() {
            return industrySnapshot;
        }

        public void setIndustrySnapshot(IndustrySnapshotBean industrySnapshot) {
            this.industrySnapshot = industrySnapshot;
        }

        public OwnershipSnapshotBean getOwnershipSnapshot() {
            return ownershipSnapshot;
        }

        public void setOwnershipSnapshot(OwnershipSnapshotBean ownershipSnapshot) {
            this.ownershipSnapshot = ownershipSnapshot;
        }

        public FundamentalSnapshotBean getFundamentalSnapshot() {
            return fundamentalSnapshot;
        }

        public void setFundamentalSnapshot(FundamentalSnapshotBean fundamentalSnapshot) {
            this.fundamentalSnapshot = fundamentalSnapshot;
        }

        public int getInstrumentId() {
            return instrumentId;
        }

        public void setInstrumentId(int instrumentId) {
            this.instrumentId = instrumentId;
        }

        public NewsSnapshotBean getNewsSnapshot() {
            return newsSnapshot;
        }

        public void setNewsSnapshot(NewsSnapshotBean newsSnapshot) {
            this.newsSnapshot = newsSnapshot;
        }

        /**
         * Counts and per-criterion results are stored independently: numCriteriaPassed and
         * numCriteria are not derived from checklistCriteriaResults, so a caller who edits the
         * list must also update the counts. If a caller divides numCriteriaPassed by numCriteria,
         * both are int, so 7 / 9 gives 0 unless one side is cast to double (7.0 / 9 is about
         * 0.78), and a numCriteria of 0 throws ArithmeticException.
         */
        public static class ChecklistResultSnapshotBean {

            /**
             * Primitive ints default to 0, so an unset checklist reports 0 of 0.
             */
            private int numCriteriaPassed;
            private int numCriteria;
            private int screenId;
            private String screenName;
            /**
             * Stored and returned by reference; the field may be null or an empty list, and the
             * two differ.
             */
            private List<ChecklistCriteriaResultsBean> checklistCriteriaResults;

            public int getNumCriteriaPassed() {
                return numCriteriaPassed;
            }

            public void setNumCriteriaPassed(int numCriteriaPassed) {
                this.numCriteriaPassed = numCriteriaPassed;
            }

            public int getNumCriteria() {
                return numCriteria;
            }

            public void setNumCriteria(int numCriteria) {
                this.numCriteria = numCriteria;
            }

            public int getScreenId() {
                return screenId;
            }

            public void setScreenId(int screenId) {
                this.screenId = screenId;
            }

            public String getScreenName() {
                return screenName;
            }

            public void setScreenName(String screenName) {
                this.screenName = screenName;
            }

            public List<ChecklistCriteriaResultsBean> getChecklistCriteriaResults() {
                return checklistCriteriaResults;
            }

            public void setChecklistCriteriaResults(List<ChecklistCriteriaResultsBean> checklistCriteriaResults) {
                this.checklistCriteriaResults = checklistCriteriaResults;
            }

            /**
             * One label with its pass flag; criteriaResult is a primitive boolean, so an unset
             * entry reads as false.
             */
            public static class ChecklistCriteriaResultsBean {

                private String criteriaLabel;
                private boolean criteriaResult;

                public String getCriteriaLabel() {
                    return criteriaLabel;
                }

                public void setCriteriaLabel(String criteriaLabel) {
                    this.criteriaLabel = criteriaLabel;
                }

                public boolean isCriteriaResult() {
                    return criteriaResult;
                }

                public void setCriteriaResult(boolean criteriaResult) {
                    this.criteriaResult = criteriaResult;
                }
            }
        }

        /**
         * groupRsRating is an int and industryChangePercent a double; both read 0 when unset, so a
         * real zero and a missing value look the same.
         */
        public static class IndustrySnapshotBean {

            private int groupRsRating;
            private String industryName;
            private double industryChangePercent;
            private String sectorName;

            public int getGroupRsRating() {
                return groupRsRating;
            }

            public void setGroupRsRating(int groupRsRating) {
                this.groupRsRating = groupRsRating;
            }

            public String getIndustryName() {
                return industryName;
            }

            public void setIndustryName(String industryName) {
                this.industryName = industryName;
            }

            public double getIndustryChangePercent() {
                return industryChangePercent;
            }

            public void setIndustryChangePercent(double industryChangePercent) {
                this.industryChangePercent = industryChangePercent;
            }

            public String getSectorName() {
                return sectorName;
            }

            public void setSectorName(String sectorName) {
                this.sectorName = sectorName;
            }
        }

        public static class OwnershipSnapshotBean {

            /**
             * String-typed rating; the class does not restrict its values.
             */
            private String sponshorshipRating;
            /**
             * Holds the caller's list instance directly; getFundHoldings returns that same
             * instance.
             */
            private List<FundHoldingsBean> fundHoldings;

            public String getSponshorshipRating() {
                return sponshorshipRating;
            }

            public void setSponshorshipRating(String sponshorshipRating) {
                this.sponshorshipRating = sponshorshipRating;
            }

            public List<FundHoldingsBean> getFundHoldings() {
                return fundHoldings;
            }

            public void setFundHoldings(List<FundHoldingsBean> fundHoldings) {
                this.fundHoldings = fundHoldings;
            }

            /**
             * Each entry pairs a reportedDate kept as text with an int numFunds; this class does
             * not sort or order the entries.
             */
            public static class FundHoldingsBean {

                private String reportedDate;
                private int numFunds;

                public String getReportedDate() {
                    return reportedDate;
                }

                public void setReportedDate(String reportedDate) {
                    this.reportedDate = reportedDate;
                }

                public int getNumFunds() {
                    return numFunds;
                }

                public void setNumFunds(int numFunds) {
                    this.numFunds = numFunds;
                }
            }
        }

        /**
         * Mixes int ratings, epsRating and compositeRating, which read 0 when unset, with String
         * ratings, which read null. The symbol here is Object, so a caller must check its runtime
         * type before treating it as text.
         */
        public static class FundamentalSnapshotBean {

            private Object symbol;
            private int epsRating;
            private String smrRating;
            private String accDistRating;
            private int compositeRating;
            private String timelinessRating;

            public Object getSymbol() {
                return symbol;
            }

            public void setSymbol(Object symbol) {
                this.symbol = symbol;
            }

            public int getEpsRating() {
                return epsRating;
            }

            public void setEpsRating(int epsRating) {
                this.epsRating = epsRating;
            }

            public String getSmrRating() {
                return smrRating;
            }

            public void setSmrRating(String smrRating) {
                this.smrRating = smrRating;
            }

            public String getAccDistRating() {
                return accDistRating;
            }

            public void setAccDistRating(String accDistRating) {
                this.accDistRating = accDistRating;
            }

            public int getCompositeRating() {
                return compositeRating;
            }

            public void setCompositeRating(int compositeRating) {
                this.compositeRating = compositeRating;
            }

            public String getTimelinessRating() {
                return timelinessRating;
            }

            public void setTimelinessRating(String timelinessRating) {
                this.timelinessRating = timelinessRating;
            }
        }

        /**
         * Only source, headline, feed, url and publishDate are typed. content, newsId, imageUrl,
         * newsSourceType and abstractText are Object and may hold any type, so callers check with
         * instanceof before casting. publishDate is a primitive long that reads 0 when unset.
         */
        public static class NewsSnapshotBean {

            private Object content;
            private String source;
            private Object newsId;
            private String headline;
            private String feed;
            private Object imageUrl;
            private Object newsSourceType;
            private String url;
            private long publishDate;
            private Object abstractText;

            public Object getContent() {
                return content;
            }

            public void setContent(Object content) {
                this.content = content;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public Object getNewsId() {
                return newsId;
            }

            public void setNewsId(Object newsId) {
                this.newsId = newsId;
            }

            public String getHeadline() {
                return headline;
            }

            public void setHeadline(String headline) {
                this.headline = headline;
            }

            public String getFeed() {
                return feed;
            }

            public void setFeed(String feed) {
                this.feed = feed;
            }

            public Object getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(Object imageUrl) {
                this.imageUrl = imageUrl;
            }

            public Object getNewsSourceType() {
                return newsSourceType;
            }

            public void setNewsSourceType(Object newsSourceType) {
                this.newsSourceType = newsSourceType;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * Returns the raw long unchanged; the class does not convert it to a date, so any
             * formatting happens in the caller.
             */
            public long getPublishDate() {
                return publishDate;
            }

            public void setPublishDate(long publishDate) {
                this.publishDate = publishDate;
            }

            public Object getAbstractText() {
                return abstractText;
            }

            public void setAbstractText(Object abstractText) {
                this.abstractText = abstractText;
            }
        }
    }
}
