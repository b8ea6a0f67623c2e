package com.dravovel.scyt.searchhot;

public class SearchHotFragment {
}
