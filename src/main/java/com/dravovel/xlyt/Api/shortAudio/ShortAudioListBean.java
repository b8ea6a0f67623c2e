package com.dravovel.xlyt.Api.shortAudio;

public class ShortAudioListBean {
}
