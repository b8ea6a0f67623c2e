package com.dravovel.scyt.choiceness;

public class ZhiBoGridViewActivity {
}
