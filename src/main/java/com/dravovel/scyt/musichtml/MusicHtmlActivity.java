package com.dravovel.scyt.musichtml;

public class MusicHtmlActivity {
}
