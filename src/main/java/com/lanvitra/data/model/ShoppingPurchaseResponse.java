/*
 * Purchase reply holding an email and a status string, with Statuses listing three status values
 * as constants.
 */
package com.lanvitra.data.model;

/**
 * 商店购买响应
 */
public class ShoppingPurchaseResponse {
    public String Email;
    public String Status;

    /**
     * 响应状态
     */
    public static class Statuses {
        public static final String SUCCESS = "SUCCESS";
        public static final String INVALID = "INVALID";
        public static final String ERROR = "ERROR";
    }
}
