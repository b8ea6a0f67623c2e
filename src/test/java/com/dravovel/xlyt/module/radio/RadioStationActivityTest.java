package com.dravovel.xlyt.module.radio;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.home.HomeTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * A station page in list mode (model type 4) lists today's programs of the station.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioStationActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        HomeTestSupport.startServer();
    }

    @Test
    public void theStationsProgramsAreListed() throws Exception {
        Constants.modelType = "4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RadioStationActivity.class)
                .putExtra("radioName", "交通广播").putExtra("radioStationId", "r1")
                .putExtra("broadcastId", "b1").putExtra("playUrl", "http://127.0.0.1/live.m3u8");
        final RadioStationActivity activity = Robolectric.buildActivity(RadioStationActivity.class, intent).setup().get();
        assertTrue(HomeTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView list = (ListView) activity.findViewById(R.id.list_view);
                return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 3;
            }
        }));
    }
}
