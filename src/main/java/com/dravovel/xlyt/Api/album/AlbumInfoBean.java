package com.dravovel.xlyt.Api.album;

public class AlbumInfoBean {
    public static class AlbumSongInfo {
    }
}
