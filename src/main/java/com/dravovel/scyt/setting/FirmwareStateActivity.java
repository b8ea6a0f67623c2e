package com.dravovel.scyt.setting;

public class FirmwareStateActivity {
}
