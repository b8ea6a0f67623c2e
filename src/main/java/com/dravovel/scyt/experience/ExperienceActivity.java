/*
 * Screen whose load, id and view hooks from CActivity are all left empty.
 */
package com.dravovel.scyt.experience;

import com.dravovel.scyt.common.CActivity;

public class ExperienceActivity extends CActivity {

	@Override
	protected void LoadFram() {

	}

	@Override
	protected void setId() {

	}

	@Override
	protected void InitView() {
	}
}
