/*
 * Checks that TestActivitya shows one grid cell per service classify in the server's reply, and
 * that the third cell's name comes from that reply.
 */
package com.raltetix.news.yuhangrb.page;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.raltetix.news.yuhangrb.Api;
import com.raltetix.news.yuhangrb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TestActivityaTest {
    @Test
    public void showsOneCellPerServiceClassify() {
        Api.start();
        // the reply comes after the grid is shown, as on a device
        List<Runnable> later = new ArrayList<Runnable>();
        // AsyncTask work is queued into the list instead of running at once. The request therefore
        // completes only after setup() has laid out the grid, and running the queue and idling
        // then shows the adapter refreshes after the first layout.
        ShadowPausedAsyncTask.overrideExecutor(later::add);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestActivitya.class);
        TestActivitya activity = Robolectric.buildActivity(TestActivitya.class, intent).setup().get();
        later.forEach(Runnable::run);
        Api.idle();
        GridView grid = activity.findViewById(R.id.service_gridview);
        assertEquals(3, grid.getChildCount());
        assertEquals("快递", ((TextView) grid.getChildAt(2).findViewById(R.id.service_name)).getText().toString());
    }
}
