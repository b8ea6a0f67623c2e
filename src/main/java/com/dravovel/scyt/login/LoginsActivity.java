package com.dravovel.scyt.login;

public class LoginsActivity {
}
