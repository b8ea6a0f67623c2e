package com.dravovel.xlyt.Api.shortAudio;

public class ShortAudioQuestionBean {
    public static class ObjectBean {
        public static class OptionListBean {
        }
    }
}
