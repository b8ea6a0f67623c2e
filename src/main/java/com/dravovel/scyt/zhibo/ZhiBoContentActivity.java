package com.dravovel.scyt.zhibo;

public class ZhiBoContentActivity {
}
