/*
 * Public fields describing a store account: trial flag, entitlements, remaining units and latest
 * expiration text.
 */
package com.lanvitra.data.model;

import java.util.List;

/**
 * 商店信息
 */
public class ShoppingInfoBean {

    public String Email;
    public boolean IsTrial;
    public boolean NasdaqProStatusRequired;
    public List<String> Entitlements;
    public int RemainingUnit;
    public String LatestExpirationDate;
}
