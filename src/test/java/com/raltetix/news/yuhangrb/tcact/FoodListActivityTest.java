/*
 * Checks FoodListActivity's product grid; launch() builds the activity and idles so the request's
 * reply is applied before any assert. One test reads the two product cells, the toggle between the
 * products and shop-info buttons, the detail screen a cell opens and the back button. The other
 * checks that an unreachable server and an empty product list both leave the grid empty. The empty
 * case uses a NewsApiServer that serves one JSON file from a temporary directory.
 */
package com.raltetix.news.yuhangrb.tcact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.raltetix.news.yuhangrb.Api;
import com.raltetix.news.yuhangrb.R;

import newsapi.NewsApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class FoodListActivityTest {
    private static FoodListActivity launch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FoodListActivity.class);
        FoodListActivity activity = Robolectric.buildActivity(FoodListActivity.class, intent).setup().get();
        Api.idle();
        return activity;
    }

    /**
     * Reads the text of a TextView inside a grid cell by its id.
     */
    private static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheClassifyProducts() {
        Api.start();
        FoodListActivity activity = launch();
        GridView grid = activity.findViewById(R.id.food_shxq_gridview);
        assertEquals(2, grid.getChildCount());
        View cell = grid.getChildAt(1);
        // Joined with spaces so one assert checks the second product's name, current price,
        // original price and sold count together.
        assertEquals("塘栖枇杷 2kg 59.5 79.0 210", text(cell, R.id.shop_name) + " " + text(cell, R.id.shop_xianprise)
                + " " + text(cell, R.id.shop_yuanprise) + " " + text(cell, R.id.shop_souchu));
        // Both cells are checked, so the image is set on each row and not only the first.
        assertNotNull(grid.getChildAt(0).findViewById(R.id.shop_image).getBackground());
        assertNotNull(cell.findViewById(R.id.shop_image).getBackground());

        Button shop = activity.findViewById(R.id.ssuo_shangpin);
        Button info = activity.findViewById(R.id.ssuo_dianpu);
        // The products button starts with white text; clicking the shop-info button moves the
        // white text to it and takes it from the products button.
        assertEquals(Color.WHITE, shop.getCurrentTextColor());
        info.performClick();
        assertEquals(Color.WHITE, info.getCurrentTextColor());
        assertNotEquals(Color.WHITE, shop.getCurrentTextColor());

        // Clicking the second cell opens ShangPXQActivity with that product's id, 502, in shopId.
        grid.performItemClick(cell, 1, grid.getItemIdAtPosition(1));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShangPXQActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(502, detail.getIntExtra("shopId", -1));
        activity.findViewById(R.id.sp_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyOrFailedReplyKeepsTheGrid() throws Exception {
        Api.unreachable();
        assertEquals(0, ((GridView) launch().findViewById(R.id.food_shxq_gridview)).getCount());

        // The second server answers only the product query, with an empty Data list nested inside
        // Data.
        Path data = Files.createTempDirectory("empty");
        Files.createDirectories(data.resolve("api/Merchant"));
        Files.write(data.resolve("api/Merchant/QueryProductsSeach.json"), "{\"Data\":{\"Data\":[]}}".getBytes());
        NewsApiServer empty = new NewsApiServer(0, data.toFile()).useAsProxy();
        assertEquals(0, ((GridView) launch().findViewById(R.id.food_shxq_gridview)).getCount());
        // Exactly one product query reached it, so the empty grid comes from the empty reply and
        // not from a request that was never sent.
        assertEquals(1, empty.requests("/api/Merchant/QueryProductsSeach").size());
        empty.stop();
    }
}
