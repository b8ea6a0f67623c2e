package com.dravovel.scyt.zhuanji;

public class ZhuanJiActivity {
}
