/*
 * Holds one play-history entry as a plain mutable object with a getter and setter for each field,
 * so the local database layer can fill it from a row and write it back. RecordApi hands out lists
 * of it through RecordDBHelper. Every value except id is held as text, so numbers such as the time
 * in date arrive as strings and must be parsed before any arithmetic.
 */
package com.dravovel.xlyt.Api.record;

/**
 * One locally kept play record (play history), stored by FinalDb in its own table.
 */
public class RecordBean {
    private int id;
    /**
     * Text identifier, independent of the int id above; nothing in this class keeps the two in
     * step.
     */
    private String recordId;
    private String name;
    private String describe;
    private String picUrl;
    private String playUrl;
    /**
     * Column id and its display name travel together; setting one does not update the other.
     */
    private String columnId;
    private String columnName;
    private String providerCode;
    // milliseconds since 1970, as text
    private String date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
