package com.dravovel.scyt.device;

public class DeviceListActivity {
}
