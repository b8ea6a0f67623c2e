package com.dravovel.scyt.tiantian;

public class TianTianActivity {
}
