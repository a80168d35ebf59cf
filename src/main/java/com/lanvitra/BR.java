/*
 * Integer ids for bindable properties, 0 to 5; InnerBrLookup in DataBinderMapperImpl maps each id
 * back to the same name.
 */
package com.lanvitra;

public class BR {
  public static final int _all = 0;

  public static final int currentWebinar = 1;

  public static final int recentSectionVisiable = 2;

  public static final int recentWebinarsBean = 3;

  public static final int title = 4;

  public static final int upcomingWebinarsBean = 5;
}
