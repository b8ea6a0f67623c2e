package com.dravovel.scyt.jincai;

public class JingCaiActivity {
}
