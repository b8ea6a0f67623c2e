package com.dravovel.scyt.dj;

public class DJDetailsActivity {
}
