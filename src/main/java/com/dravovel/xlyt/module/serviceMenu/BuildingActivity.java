/*
 * Shows a placeholder screen for a service that is not open yet, with its header titled by the
 * service name passed in the intent.
 */
package com.dravovel.xlyt.module.serviceMenu;

import android.os.Bundle;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;

public class BuildingActivity extends AppActivity {

    private String serviceName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_build_activity);
        serviceName = getIntent().getStringExtra("serviceName");
        initHeader(serviceName);
    }

}
