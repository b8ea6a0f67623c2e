package com.dravovel.xlyt.Api.song;

public class SongInfoBean {
    public static class SongInfo {
    }
}
