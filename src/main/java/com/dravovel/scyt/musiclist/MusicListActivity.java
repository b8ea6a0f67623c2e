package com.dravovel.scyt.musiclist;

public class MusicListActivity {
}
