/*
 * A read-only holder with no setters and no declared constructor, so its values can only be filled
 * by reflection when a response is parsed. Any field missing from the response keeps 0, or null
 * for the strings.
 */
package com.lanvitra.data.model;

/**
 * One entry of ChartAnnotationsBean.annotations. noteType and locationType are names
 * ("CircleOutline", "Price", ...), mapped by Constants.AnnotationType and AnnotationLocationType.
 */
public class AnnotationBean {

    private int annotationID;
    private int collectionID;
    private int graphType;
    /**
     * Kept as the raw name. Nothing here checks it, so an unknown name passes through to whatever
     * code maps it.
     */
    private String noteType;
    /**
     * beginDate with beginPrice and endDate with endPrice form two date and price points. A
     * missing value reads as 0 and cannot be told apart from a real 0.
     */
    private long beginDate;
    private double beginPrice;
    private long endDate;
    private double endPrice;
    private int offSetX;
    private int offSetY;
    /**
     * Null when the response has no text for this entry.
     */
    private String noteText;
    private long datePriceValidFor;
    private long recordDate;
    private int flags;
    private int penColor;
    private int penSize;
    private int penStyle;
    /**
     * Like noteType, this is stored as it arrived and is not checked here.
     */
    private String locationType;
    private long dateCreated;
    private long dateUpdated;

    public int getAnnotationID() {
        return annotationID;
    }

    public int getCollectionID() {
        return collectionID;
    }

    public int getGraphType() {
        return graphType;
    }

    public String getNoteType() {
        return noteType;
    }

    public long getBeginDate() {
        return beginDate;
    }

    public double getBeginPrice() {
        return beginPrice;
    }

    public long getEndDate() {
        return endDate;
    }

    public double getEndPrice() {
        return endPrice;
    }

    public int getOffSetX() {
        return offSetX;
    }

    public int getOffSetY() {
        return offSetY;
    }

    public String getNoteText() {
        return noteText;
    }

    public long getDatePriceValidFor() {
        return datePriceValidFor;
    }

    public long getRecordDate() {
        return recordDate;
    }

    public int getFlags() {
        return flags;
    }

    public int getPenColor() {
        return penColor;
    }

    public int getPenSize() {
        return penSize;
    }

    public int getPenStyle() {
        return penStyle;
    }

    public String getLocationType() {
        return locationType;
    }

    public long getDateCreated() {
        return dateCreated;
    }

    public long getDateUpdated() {
        return dateUpdated;
    }
}
