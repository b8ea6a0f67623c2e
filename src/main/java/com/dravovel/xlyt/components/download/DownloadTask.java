package com.dravovel.xlyt.components.download;

public class DownloadTask {
}
