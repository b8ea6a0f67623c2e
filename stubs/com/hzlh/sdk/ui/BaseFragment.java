// Stand-in for the maker's base SDK class com.hzlh.sdk.ui.BaseFragment (the SDK is not published).
// Base of the app's fragments: a support-library Fragment.
package com.hzlh.sdk.ui;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
