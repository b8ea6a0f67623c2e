package com.dravovel.xlyt.components.download;

/**
 * Posted whenever a task is added, removed or changes state or progress.
 */
public class TaskChangeEvent {
    private DownloadTask task;

    public DownloadTask getTask() {
        return task;
    }

    public void setTask(DownloadTask task) {
        this.task = task;
    }
}
