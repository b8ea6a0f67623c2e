package com.dravovel.xlyt.Api.shortAudio;

public class ShortAudioAnswerBean {
}
