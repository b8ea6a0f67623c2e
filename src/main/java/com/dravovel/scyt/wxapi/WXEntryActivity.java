package com.dravovel.scyt.wxapi;

public class WXEntryActivity {
}
