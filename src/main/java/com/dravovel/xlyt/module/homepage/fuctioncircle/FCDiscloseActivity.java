/*
 * Hosts a view from the bbs library that is found by resource name, starts its data load and shows
 * its back control, then closes when that library calls exitPage.
 */
package com.dravovel.xlyt.module.homepage.fuctioncircle;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dravovel.xlyt.R;
import com.mob.bbssdk.gui.ExitFunction;
import com.mob.bbssdk.gui.views.MainViewInterface;
import com.mob.tools.utils.ResHelper;

public class FCDiscloseActivity extends AppCompatActivity implements ExitFunction.ExitInterface {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fcdisclose);
        // The id is resolved by name at runtime, so the layout set just above must hold a view
        // with that id which implements MainViewInterface.
        MainViewInterface mainView = (MainViewInterface) findViewById(ResHelper.getIdRes(this, "mainView"));
        mainView.loadData();
        // Registers this activity with ExitFunction so the library can call exitPage, which only
        // finishes it.
        ExitFunction.setmHandler(this);
        mainView.showBack();
    }


    @Override
    public void exitPage(Context context) {
        finish();
    }
}
