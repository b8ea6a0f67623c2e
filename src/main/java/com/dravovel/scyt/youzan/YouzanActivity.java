package com.dravovel.scyt.youzan;

public class YouzanActivity {
}
