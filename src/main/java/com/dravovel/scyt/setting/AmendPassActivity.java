package com.dravovel.scyt.setting;

public class AmendPassActivity {
}
