package com.dravovel.scyt.classify;

public class ClassifyFragment {
}
