package com.dravovel.scyt.about;

public class AboutMeActivity {
}
