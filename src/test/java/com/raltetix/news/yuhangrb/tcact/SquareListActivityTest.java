/*
 * Checks SquareListActivity, which switches between squares picked from a popup list. openPopUp()
 * launches it with parallel names, Idxs and Urls extras for three squares and a current Idx of 5.
 * It then taps the title area and keeps the activity, the popup and its left list in fields for
 * the test. One test picks the third square and checks the title, the content fragment's
 * arguments, the dark overlay and the back view. The other checks the row images, view recycling,
 * picking the current square and closing the popup by tapping the title again.
 */
package com.raltetix.news.yuhangrb.tcact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raltetix.news.yuhangrb.Api;
import com.raltetix.news.yuhangrb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SquareListActivityTest {
    /**
     * Set by openPopUp(), which each test calls first.
     */
    private SquareListActivity act;
    private PopupWindow popup;
    private ListView list;

    /** Launched as a user's tap opens it: three squares, their images at a whole address, a path and none. */
    private void openPopUp() {
        Api.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SquareListActivity.class)
                .putExtra("Idx", 5).putExtra("name", "美食")
                .putStringArrayListExtra("names", new ArrayList<>(Arrays.asList("美食", "超市", "酒店")))
                .putIntegerArrayListExtra("Idxs", new ArrayList<>(Arrays.asList(5, 6, 7)))
                .putStringArrayListExtra("Urls", new ArrayList<>(Arrays.asList("http://cms.example/img/product.png", "img/product.png", "")));
        act = Robolectric.buildActivity(SquareListActivity.class, intent).setup().get();
        assertEquals("美食", title());
        // Tapping first_layout opens the popup and shows the dark overlay behind it.
        act.findViewById(R.id.first_layout).performClick();
        Api.idle();
        // The popup is found through the application shadow as the latest popup window shown.
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        list = (ListView) popup.getContentView().findViewById(R.id.pop_listview_left);
        assertTrue(popup.isShowing());
        assertEquals(View.VISIBLE, act.findViewById(R.id.main_darkview).getVisibility());
    }

    private String title() {
        return ((TextView) act.findViewById(R.id.view_text)).getText().toString();
    }

    private Fragment content() {
        return act.getSupportFragmentManager().findFragmentById(R.id.fragmentPager);
    }

    @Test
    public void pickingASquareShowsItsNameAndContent() {
        openPopUp();
        // Picking row 2 closes the popup and the overlay and sets the title to the third name. It
        // also puts a content fragment in fragmentPager with Idx 7 and a column id of 14793, a
        // value that appears in none of the extras.
        list.performItemClick(list.getChildAt(2), 2, 2);
        Api.idle();
        assertFalse(popup.isShowing());
        assertEquals(View.GONE, act.findViewById(R.id.main_darkview).getVisibility());
        assertEquals("酒店", title());
        Bundle args = content().getArguments();
        assertEquals(14793L, args.getLong("columngetId"));
        assertEquals(7, args.getInt("Idx"));
        assertEquals("商户", ((TextView) content().getView()).getText().toString());

        // The title's back view finishes the activity.
        act.findViewById(R.id.title_backview).performClick();
        assertTrue(act.isFinishing());
    }

    @Test
    public void rowImagesSelectedRowAndClosingByTheTitle() {
        openPopUp();
        for (int i = 0; i < 3; i++) {
            View image = list.getChildAt(i).findViewById(R.id.every_image);
            // Rows 0 and 1, with a full address and a path, get a bitmap background and stay
            // visible; row 2, with no address, is invisible.
            assertEquals(i < 2, image.getBackground() instanceof BitmapDrawable);
            assertEquals(i < 2 ? View.VISIBLE : View.INVISIBLE, image.getVisibility());
        }
        // Reusing row 2's hidden view for row 0 must make the image visible again, so getView has
        // to reset visibility on recycled views.
        View recycled = list.getAdapter().getView(0, list.getChildAt(2), list);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.every_image).getVisibility());
        // Picking the square already shown, Idx 5, leaves the popup open, keeps the title and adds
        // no content fragment.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Api.idle();
        assertTrue(popup.isShowing());
        assertEquals("美食", title());
        assertNull(content());

        // Tapping the title area while the popup shows closes it and hides the overlay.
        act.findViewById(R.id.first_layout).performClick();
        assertFalse(popup.isShowing());
        assertEquals(View.GONE, act.findViewById(R.id.main_darkview).getVisibility());
    }
}
