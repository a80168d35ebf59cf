/*
 * Pairs an int msid with its list of AnnotationBean entries, as plain public fields.
 */
package com.lanvitra.data.model;

import java.util.List;

public class ChartAnnotationsBean {

    public int msid;
    public List<AnnotationBean> annotations;

}
