package com.dravovel.scyt.mymsg;

public class MyMsgActivity {
}
