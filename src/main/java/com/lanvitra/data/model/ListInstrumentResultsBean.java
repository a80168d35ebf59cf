/*
 * Carries one list's metadata, its column templates per instrument type, its sort settings and its
 * instrument rows. Two getters convert the stored sort settings on every call into new integer
 * lists: type names become codes 0 to 4 and descending flags become 1 or 0. Because the returned
 * lists are fresh, editing them does not change the bean. ListTemplatesBean applies the same
 * name-to-code table to a single template and creates its column list on demand.
 */
package com.lanvitra.data.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ListInstrumentResultsBean implements Serializable {

    private String name;
    private boolean owner;
    private String cacheId;
    private int listId;
    /**
     * Kept as the raw string. Unlike ListExplorerNodeBean, no code is derived from it here.
     */
    private String listType;
    private boolean systemList;
    private List<ListTemplatesBean> listTemplates;
    /**
     * Stored as names. getSortInstrumentTypes converts them to ints each time it is called.
     */
    private List<String> sortInstrumentTypes;
    private List<Boolean> sortIsDescList;
    private List<Integer> sortMSItemIds;
    private List<ListInstrumentBean> listInstrumentResults;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isOwner() {
        return owner;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    public String getCacheId() {
        return cacheId;
    }

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    public List<ListTemplatesBean> getListTemplates() {
        return listTemplates;
    }

    public void setListTemplates(List<ListTemplatesBean> listTemplates) {
        this.listTemplates = listTemplates;
    }

    public int getListId() {
        return listId;
    }

    public void setListId(int listId) {
        this.listId = listId;
    }

    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public boolean isSystemList() {
        return systemList;
    }

    public void setSystemList(boolean systemList) {
        this.systemList = systemList;
    }

    // Maps type names to codes; unknown names are skipped
    public List<Integer> getSortInstrumentTypes() {
        // The stored list must be non-null, or size() throws. An empty stored list yields [0]
        // rather than an empty result.
        int tmp;
        List<Integer> sortInstrumentTypes = new ArrayList<>();
        if(this.sortInstrumentTypes.size() > 0) {
            for (String instrumentType : this.sortInstrumentTypes) {
                // Example: ["Index", "Bond", "Stock"] gives [2, 0]. "Bond" matches no case and is
                // skipped.
                switch (instrumentType) {
                    case "Stock":
                        tmp = 0;
                        break;
                    case "MutualFund":
                        tmp = 1;
                        break;
                    case "Index":
                        tmp = 2;
                        break;
                    case "IndustryGroup":
                        tmp = 3;
                        break;
                    case "Futures":
                        tmp = 4;
                        break;
                    default:
                        // continue skips the add, so an unknown name contributes nothing and tmp
                        // is never read while unassigned.
                        continue;
                }

                sortInstrumentTypes.add(tmp);

            }
        }else{
            sortInstrumentTypes.add(0);
        }
        return sortInstrumentTypes;
    }

    public void setSortInstrumentTypes(List<String> sortInstrumentTypes) {
        this.sortInstrumentTypes = sortInstrumentTypes;
    }

    /**
     * The stored list must be non-null. A null element throws when unboxed in the if. Example:
     * [true, false] gives [1, 0].
     */
    public List<Integer> getSortIsDescList() {
        List<Integer> sortIsDescList = new ArrayList<>();
        for (Boolean desc : this.sortIsDescList) {
            if(desc){
                sortIsDescList.add(1);
            }else{
                sortIsDescList.add(0);
            }
        }
        return sortIsDescList;
    }

    public void setSortIsDescList(List<Boolean> sortIsDescList) {
        this.sortIsDescList = sortIsDescList;
    }

    public List<ListInstrumentBean> getListInstrumentResults() {
        return listInstrumentResults;
    }

    public void setListInstrumentResults(List<ListInstrumentBean> listInstrumentResults) {
        this.listInstrumentResults = listInstrumentResults;
    }

    public List<Integer> getSortMSItemIds() {
        return sortMSItemIds;
    }

    public void setSortMSItemIds(List<Integer> sortMSItemIds) {
        this.sortMSItemIds = sortMSItemIds;
    }


    public static class ListTemplatesBean implements Serializable{

        @Override
        public String toString() {
            return instrumentType;
        }

        private String instrumentType;
        private List<ListColumnDefinitionsBean> columns;

        /**
         * Returns the raw name, the same value toString gives.
         */
        public String getInstrumentTypeOfString() {
            return instrumentType;
        }

        /**
         * Uses the same table as getSortInstrumentTypes, but an unknown name maps to 0 instead of
         * being skipped. A null instrumentType throws NullPointerException from the switch.
         * Example: "Futures" gives 4.
         */
        public int getInstrumentType() {
            int instroumentType;
            switch (instrumentType) {
                case "Stock":
                    instroumentType = 0;
                    break;
                case "MutualFund":
                    instroumentType = 1;
                    break;
                case "Index":
                    instroumentType = 2;
                    break;
                case "IndustryGroup":
                    instroumentType = 3;
                    break;
                case "Futures":
                    instroumentType = 4;
                    break;
                default:
                    instroumentType = 0;
            }

            return instroumentType;
        }

        public void setInstrumentType(String instrumentType) {
            this.instrumentType = instrumentType;
        }

        public List<ListColumnDefinitionsBean> getColumns() {
            // Lazily creates and stores an empty list, so callers can add columns without a null
            // check.
            if (columns == null) {
                columns = new ArrayList<>();
            }
            return columns;
        }

        public void setColumns(List<ListColumnDefinitionsBean> columns) {
            this.columns = columns;
        }

    }
}
