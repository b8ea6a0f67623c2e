/*
 * Holds tracking ids for a program, column, topic, event and shopping item, plus a status string
 * that starts as "2"; each field is read and written through plain getters and setters with no
 * checks.
 */
package com.dravovel.xlyt.components.useraction;

public class TrackerBean {

    /* 状态，默认 2 */

    private String status		= "2";

    private String programId;

    private String columnId;

    private String topicId;

    private String eventId;

    private String shoppingId;

    public String getStatus() {
        return status;
    }

    /**
     * Any value, including null, replaces the default "2".
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getShoppingId() {
        return shoppingId;
    }

    public void setShoppingId(String shoppingId) {
        this.shoppingId = shoppingId;
    }
}
