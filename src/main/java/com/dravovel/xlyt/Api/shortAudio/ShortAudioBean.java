package com.dravovel.xlyt.Api.shortAudio;

public class ShortAudioBean {
}
