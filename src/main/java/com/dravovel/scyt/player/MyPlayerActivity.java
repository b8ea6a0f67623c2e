package com.dravovel.scyt.player;

public class MyPlayerActivity {
}
