package com.dravovel.scyt.register;

public class UserRegisterStep2Activity {
}
