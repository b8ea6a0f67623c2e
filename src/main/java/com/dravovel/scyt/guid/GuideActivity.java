package com.dravovel.scyt.guid;

public class GuideActivity {
}
