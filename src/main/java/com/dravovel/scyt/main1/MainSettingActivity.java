package com.dravovel.scyt.main1;

public class MainSettingActivity {
}
