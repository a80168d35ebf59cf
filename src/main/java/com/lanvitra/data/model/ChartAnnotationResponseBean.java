/*
 * Holds a single ChartAnnotationsBean in the public annotationResults field and has no behavior.
 */
package com.lanvitra.data.model;

public class ChartAnnotationResponseBean {

    public ChartAnnotationsBean annotationResults;

}
