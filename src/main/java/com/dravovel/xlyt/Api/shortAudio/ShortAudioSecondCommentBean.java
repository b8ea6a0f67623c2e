package com.dravovel.xlyt.Api.shortAudio;

public class ShortAudioSecondCommentBean {
    public static class ConBean {
    }
    public static class ReplyInfoBean {
    }
}
