/*
 * One song in the download queue: identity and display data (song id, name, picture, play address,
 * column and description), plus the mutable state, bytes written and total size. DownloadService
 * finds tasks by songId, drives state and the two sizes while downloading, and stores the whole
 * list in shared preferences as Gson JSON. The accessors are plain, with no checks.
 */
package com.dravovel.xlyt.components.download;

/**
 * One song in the download queue. state: 1 downloading, 2 waiting, 3 paused, 4 done, 5 failed.
 */
public class DownloadTask {
    /**
     * DownloadService ignores tasks whose id is empty and keeps at most one task per id in its
     * queue.
     */
    private String songId;
    private String name;
    private String picUrl;
    /**
     * The exact address DownloadService.download requests.
     */
    private String playUrl;
    private String columnId;
    private String columnName;
    private String describe;
    private int state;
    /**
     * Bytes written so far. DownloadService sets it to 0 when a task is queued or restarted, and
     * to totalSize once the file is complete.
     */
    private long progressSize;
    /**
     * The response's content length, or 0 when the server sent none. In that case DownloadService
     * sets it to the bytes actually read once the download completes, for example 0 becomes
     * 5242880 after a 5 MB file.
     */
    private long totalSize;

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getProgressSize() {
        return progressSize;
    }

    public void setProgressSize(long progressSize) {
        this.progressSize = progressSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }
}
