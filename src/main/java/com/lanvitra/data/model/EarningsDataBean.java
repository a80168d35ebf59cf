/*
 * Groups the EPS info, the next earnings event and the past earnings events, all as
 * EarningsEventBean.
 */
package com.lanvitra.data.model;

import java.util.List;

public class EarningsDataBean {

    public EarningsEventBean epsInfo;
    public EarningsEventBean nextEarningsEvent;
    public List<EarningsEventBean> earningsEventHistory;

}
