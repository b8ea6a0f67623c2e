package com.dravovel.scyt.single;

public class SingleActivity {
}
