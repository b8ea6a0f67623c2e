package com.dravovel.xlyt.components.download;

/**
 * Posted after the download queue changed in any way, for lists that only redraw.
 */
public class DownloadEvent {
}
