package com.dravovel.xlyt.Api.shortAudio;

public class ShortAudioCommentBean {
    public static class ConBean {
    }
}
