/*
 * Validation reply kept in public String fields. Statuses offers four constants to compare Status
 * against, but the field accepts any string, so compare with equals rather than ==.
 */
package com.lanvitra.data.model;

/**
 * 商店验证响应
 */
public class ShoppingValidationResponse {

    public String Email;
    public String AppleProductID;
    //状态
    public String Status;
    //过期时间
    public String ExpirationDate;

    /**
     * 状态判断
     */
    public static class Statuses {
        public static final String CAN_PURCHASE_NEW = "CAN_PURCHASE_NEW";
        public static final String CAN_PURCHASE_EXISTS = "CAN_PURCHASE_EXISTS";
        public static final String CANNOT_DEVICE = "CANNOT_DEVICE";
        public static final String CANNOT_PURCHASE = "CANNOT_PURCHASE";
    }
}
