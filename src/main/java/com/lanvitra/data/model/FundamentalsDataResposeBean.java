/*
 * Wraps one FundamentalsDataBean in a public fundamentals field, which is null until assigned.
 */
package com.lanvitra.data.model;

public class FundamentalsDataResposeBean {
    public FundamentalsDataBean fundamentals;
}
