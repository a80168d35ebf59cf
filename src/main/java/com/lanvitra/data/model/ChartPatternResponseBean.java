/*
 * Holds a single ChartPatternBean in the public patterns field and has no behavior.
 */
package com.lanvitra.data.model;

public class ChartPatternResponseBean {

    public ChartPatternBean patterns;

}
