/*
 * Models a list result as nested serializable beans. The top level holds a
 * ListInstrumentResultsBean, a header and rows; each row pairs an instrument with its columns, and
 * each column wraps one DataValueBean. DataValueBean keeps one value slot per kind plus a
 * valueType tag, and its accessors supply fallbacks: the current time for a missing date and false
 * for a missing boolean. Java serialization of any level requires every non-null object it
 * references to be serializable, or writing fails with NotSerializableException.
 */
package com.lanvitra.data.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class RichListBean implements Serializable {

    private ListInstrumentResultsBean listInstrumentResults;
    private ResponseHeaderBean responseHeader;

    private List<ListResultsBean> listResults;

    public ListInstrumentResultsBean getListInstrumentResults() {
        return listInstrumentResults;
    }

    public void setListInstrumentResults(ListInstrumentResultsBean listInstrumentResults) {
        this.listInstrumentResults = listInstrumentResults;
    }

    public ResponseHeaderBean getResponseHeader() {
        return responseHeader;
    }

    public void setResponseHeader(ResponseHeaderBean responseHeader) {
        this.responseHeader = responseHeader;
    }

    public List<ListResultsBean> getListResults() {
        return listResults;
    }

    public void setListResults(List<ListResultsBean> listResults) {
        this.listResults = listResults;
    }

    public static class ListResultsBean implements Serializable {

        private ListInstrumentBean listInstrument;
        private List<ListColumnBean> listColumns;

        public ListInstrumentBean getListInstrument() {
            return listInstrument;
        }

        public void setListInstrument(ListInstrumentBean listInstrument) {
            this.listInstrument = listInstrument;
        }

        public List<ListColumnBean> getListColumns() {
            return listColumns;
        }

        public void setListColumns(List<ListColumnBean> listColumns) {
            this.listColumns = listColumns;
        }

        /**
         * msItemId is a primitive int, so an unset column reports 0.
         */
        public static class ListColumnBean implements Serializable {

            private DataValueBean dataValue;
            private int msItemId;

            public DataValueBean getDataValue() {
                return dataValue;
            }

            public void setDataValue(DataValueBean dataValue) {
                this.dataValue = dataValue;
            }

            public int getMsItemId() {
                return msItemId;
            }

            public void setMsItemId(int msItemId) {
                this.msItemId = msItemId;
            }

            public static class DataValueBean implements Serializable {

                private String valueType;
                private String stringValue;
                private Date dateValue;
                private Object boolValue;
                /**
                 * These four slots are public with no accessors and typed Object, so callers read
                 * them directly and must check the runtime type before casting.
                 */
                public Object floatValue;
                public Object doubleValue;
                public Object intValue;
                public Object longValue;

                public DataValueBean() {

                }

                public String getValueType() {
                    return valueType;
                }

                public void setValueType(String valueType) {
                    this.valueType = valueType;
                }

                public String getStringValue() {
                    return stringValue;
                }

                public void setStringValue(String stringValue) {
                    this.stringValue = stringValue;
                }

                public Date getDateValue() {
                    // Falls back to a fresh Date holding the current time when none is stored, so
                    // a missing date looks like now. hasValue still counts the field as absent
                    // because it reads the raw field.
                    return dateValue == null ? new Date() : dateValue;
                }

                public void setDateValue(Date dateValue) {
                    this.dateValue = dateValue;
                }

                public boolean getBoolValue() {
                    // Unboxes a stored Boolean and returns false when the field is null; any other
                    // stored type makes the cast throw ClassCastException.
                    return boolValue == null ? false : (boolean) boolValue;
                }

                public void setBoolValue(Object boolValue) {
                    this.boolValue = boolValue;
                }

                public boolean hasValue() {
                    // True when at least one slot is non-null. It reads the fields directly, so
                    // the defaults from getDateValue and getBoolValue do not count.
                    return intValue != null || boolValue != null || dateValue != null || doubleValue != null || floatValue != null || stringValue != null || longValue != null;
                }

                /**
                 * Tag strings for the four numeric slots; nothing in this class compares them with
                 * valueType.
                 */
                public static class ValueType {

                    public static final String INT = "IntValue";
                    public static final String LONG = "LongValue";
                    public static final String FLOAT = "FloatValue";
                    public static final String DOUBLE = "DoubleValue";
                }
            }
        }
    }
}
