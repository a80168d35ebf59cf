package com.lanvitra.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of msservices/user/init.json: the user id and the catalogue the list screens need. It is
 * cached whole with ACache, so it and every element type are Serializable.
 */
public class UserInitResponseBean implements Serializable {

    private String userId;
    private List<ListColumnDefinitionsBean> listColumnDefinitions;
    private List<Integer> commonDataItems;
    private List<String> userEntitlements;
    private List<GuruScreensBean> guruScreens;
    private List<InstrumentBean> popularIndices;

    public String getUserId() {
        return userId;
    }

    public List<ListColumnDefinitionsBean> getListColumnDefinitions() {
        return listColumnDefinitions;
    }

    public List<Integer> getCommonDataItems() {
        return commonDataItems;
    }

    public List<String> getUserEntitlements() {
        return userEntitlements;
    }

    public List<GuruScreensBean> getGuruScreens() {
        return guruScreens;
    }

    public List<InstrumentBean> getPopularIndices() {
        return popularIndices;
    }

    /**
     * A screen the checklist can be run against. User lists are wrapped in this bean too, with the
     * list id as the screen id.
     */
    public static class GuruScreensBean implements Serializable {

        private String name;
        private int screenId;

        public GuruScreensBean() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getScreenId() {
            return screenId;
        }

        public void setScreenId(int screenId) {
            this.screenId = screenId;
        }
    }
}
