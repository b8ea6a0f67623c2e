/*
 * Empty Fragment base that the app's fragments can extend.
 */
package com.dravovel.scyt.common;

import android.support.v4.app.Fragment;

public class CFragment extends Fragment
{

	
}
