/*
 * Models a list-explorer reply: a response header plus a flat list of nodes. Each node carries
 * flags, a sequence number and a listType string. getListType turns that string into an integer
 * code on demand by calling setListTypeCode, and compareTo orders nodes by seqNum so the flat list
 * can be sorted for display.
 */
package com.lanvitra.data.model;

import com.lanvitra.utils.Constants;

import java.io.Serializable;
import java.util.List;

public class ListExplorerBean {

    private ResponseHeaderBean responseHeader;
    private List<ListExplorerNodeBean> listExplorerNodes;

    public ResponseHeaderBean getResponseHeader() {
        return responseHeader;
    }

    public void setResponseHeader(ResponseHeaderBean responseHeader) {
        this.responseHeader = responseHeader;
    }

    public List<ListExplorerNodeBean> getListExplorerNodes() {
        return listExplorerNodes;
    }

    public void setListExplorerNodes(List<ListExplorerNodeBean> listExplorerNodes) {
        this.listExplorerNodes = listExplorerNodes;
    }

    /**
     * One node in the flat list. It is Comparable so that a list of nodes sorts by seqNum.
     */
    public static class ListExplorerNodeBean implements Serializable,Comparable<ListExplorerNodeBean>{

        private String name;
        private int listId;
        private String listType;
        private boolean owner;
        private boolean fund;
        private boolean systemNode;
        private boolean folder;
        private boolean sharedNode;
        private int seqNum;
        private int parentListId;

        /**
         * -1 means the code has not been derived yet from listType.
         */
        private int listTypeCode = -1;


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getParentListId() {
            return parentListId;
        }

        public void setParentListId(int parentListId) {
            this.parentListId = parentListId;
        }

        public boolean isSystemNode() {
            return systemNode;
        }

        public void setSystemNode(boolean systemNode) {
            this.systemNode = systemNode;
        }

        public boolean isSharedNode() {
            return sharedNode;
        }

        public void setSharedNode(boolean sharedNode) {
            this.sharedNode = sharedNode;
        }

        public int getListId() {
            return listId;
        }

        public void setListId(int listId) {
            this.listId = listId;
        }

        /**
         * Reruns setListTypeCode on every call while the code is below 0. An unrecognised listType
         * therefore keeps returning -1 and is re-checked each time.
         */
        public int getListType() {
            if(listTypeCode <0){
                setListTypeCode();
            }
            return listTypeCode;
        }

        /**
         * Stores only the string. A code already derived by getListType is not reset, so changing
         * the type afterwards leaves the old code in place.
         */
        public void setListType(String listType) {
            this.listType = listType;
        }

        public int getSeqNum() {
            return seqNum;
        }

        public void setSeqNum(int seqNum) {
            this.seqNum = seqNum;
        }

        public boolean isFolder() {
            return folder;
        }

        public void setFolder(boolean folder) {
            this.folder = folder;
        }

        public boolean isFund() {
            return fund;
        }

        public void setFund(boolean fund) {
            this.fund = fund;
        }

        public boolean isOwner() {
            return owner;
        }

        public void setOwner(boolean owner) {
            this.owner = owner;
        }


        // Screen -> 0, List -> 1; other types leave the code unchanged
        public void setListTypeCode() {
            // listType must be set before this runs. Switching on a null String throws
            // NullPointerException.
            switch (listType){
                case "Screen":
                    this.listTypeCode = Constants.ListType.SCREEN;
                    break;
                case "List":
                    this.listTypeCode = Constants.ListType.LIST;
                    break;
            }
        }

        /**
         * Sorts ascending by seqNum, so 2 comes before 7. Equal seqNums compare as 0, and the
         * stable List.sort keeps such nodes in input order.
         */
        @Override
        public int compareTo(ListExplorerNodeBean o) {
            return Integer.compare(getSeqNum(), o.getSeqNum());
        }
    }
}
