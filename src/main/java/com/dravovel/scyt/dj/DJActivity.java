package com.dravovel.scyt.dj;

public class DJActivity {
}
