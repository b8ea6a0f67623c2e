// Stand-in for the maker's base SDK class com.hzlh.sdk.util.YTextWatcher (the SDK is not
// published). A TextWatcher with empty methods, so that callers override only what they need.
package com.hzlh.sdk.util;

import android.text.Editable;
import android.text.TextWatcher;

public class YTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
