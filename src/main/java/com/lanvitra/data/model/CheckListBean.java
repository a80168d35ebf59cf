/*
 * Models a checklist response as a response header plus one result entry per screen. Each
 * ChecklistResultsBean records a screen's id and name, the count of criteria, the count passed,
 * and a pass/fail list with one entry per criterion. All access goes through getters and setters,
 * and the list setters store the reference they are given.
 */
package com.lanvitra.data.model;

import java.util.List;

public class CheckListBean {

    private ResponseHeaderBean responseHeader;
    private List<ChecklistResultsBean> checklistResults;

    public ResponseHeaderBean getResponseHeader() {
        return responseHeader;
    }

    public void setResponseHeader(ResponseHeaderBean responseHeader) {
        this.responseHeader = responseHeader;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<ChecklistResultsBean> getChecklistResults() {
        return checklistResults;
    }

    public void setChecklistResults(List<ChecklistResultsBean> checklistResults) {
        this.checklistResults = checklistResults;
    }

    public static class ChecklistResultsBean {

        /**
         * These counts are primitive ints and read as 0 when unset. Nothing in this class ties
         * numCriteriaPassed to numCriteria or to the size of the criteria list.
         */
        private int numCriteria;
        private int numCriteriaPassed;
        private int screenId;
        private String screenName;
        private List<ChecklistCriteriaResultsBean> checklistCriteriaResults;

        public int getNumCriteria() {
            return numCriteria;
        }

        public void setNumCriteria(int numCriteria) {
            this.numCriteria = numCriteria;
        }

        public int getNumCriteriaPassed() {
            return numCriteriaPassed;
        }

        public void setNumCriteriaPassed(int numCriteriaPassed) {
            this.numCriteriaPassed = numCriteriaPassed;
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
         * Holds one criterion's label and its outcome. criteriaResult reads as false when unset.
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

            /**
             * Uses the is prefix for a boolean, so bean tools see the property as criteriaResult.
             */
            public boolean isCriteriaResult() {
                return criteriaResult;
            }

            public void setCriteriaResult(boolean criteriaResult) {
                this.criteriaResult = criteriaResult;
            }
        }
    }
}
