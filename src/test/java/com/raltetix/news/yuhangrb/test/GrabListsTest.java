/*
 * Checks the grab-product list screens FirstQianAct, SecondItemQiang and HuiShengHuo against the
 * GrabProducts endpoint. Helpers launch a screen, count its rows without the header and footer,
 * and read the GrapType and Page of the last request. They also scroll to the footer to load the
 * next page and pull down from the top to refresh. requestsInTheBackground runs each AsyncTask's
 * work on its own thread and checks that the adapter is unchanged when the thread ends, so rows
 * are swapped in only on the main thread. state() and art() read which drawable a row's state
 * image was built from.
 */
package com.raltetix.news.yuhangrb.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.raltetix.news.yuhangrb.Api;
import com.raltetix.news.yuhangrb.R;
import com.raltetix.news.yuhangrb.tcact.DianPuUrlActivity;
import com.raltetix.news.yuhangrb.tcact.OrderActivity;

import newsapi.NewsApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GrabListsTest {
    private static final String GRAB = "/api/Merchant/GrabProducts";

    /**
     * Builds the activity from a plain explicit intent and runs it through to resumed.
     */
    private static <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** Data rows: the list's adapter less the header and the footer. */
    private static int rows(ListView list) {
        // An adapter count of 22 gives 20 data rows.
        return list.getAdapter().getCount() - 2;
    }

    private static String lastPage(NewsApiServer api, String type) {
        List<Map<String, String>> sent = api.requests(GRAB);
        // The last request's GrapType is also checked, so a page number sent by another list type
        // cannot pass.
        assertEquals(type, sent.get(sent.size() - 1).get("GrapType"));
        return sent.get(sent.size() - 1).get("Page");
    }

    private static void scrollToEnd(ListView list) {
        list.setSelection(list.getAdapter().getCount() - 2); // the last row: the footer then shows below it
        Api.idle();
        // The scroll listener is read from AbsListView's private field mOnScrollListener and told
        // that scrolling went idle, since setSelection does not change the scroll state.
        AbsListView.OnScrollListener l = ReflectionHelpers.getField(list, "mOnScrollListener");
        l.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Api.idle();
    }

    private static void pullDown(ListView list) {
        list.setSelection(0);
        Api.idle();
        // A touch down at y 20, a move 300 pixels lower and a release there form the pull gesture
        // the list treats as a refresh from the top.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 20, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 50, 320, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 50, 320, 0));
        Api.idle();
    }

    /** From now on each task's request runs on a thread of its own; its rows change only once the main thread takes them. */
    private static void requestsInTheBackground(ListView list) {
        ShadowPausedAsyncTask.overrideExecutor(work -> {
            // count and first are taken before the thread runs and must be the same after join, so
            // the worker thread has not touched the adapter.
            int count = list.getAdapter().getCount();
            Object first = list.getAdapter().getItem(1);
            // join() waits for the work, so execute returns only once the request is done; the
            // result is then applied on the main thread.
            Thread thread = new Thread(work);
            thread.start();
            try {
                thread.join();
            } catch (InterruptedException e) {
                // Rethrown unchecked because Executor.execute cannot throw checked exceptions.
                throw new IllegalStateException(e);
            }
            assertEquals(count, list.getAdapter().getCount());
            assertSame(first, list.getAdapter().getItem(1));
        });
    }

    private static ImageView state(ListView list, int position) {
        // Builds a fresh row view for the position, with no view to recycle, and finds its state
        // image.
        return (ImageView) list.getAdapter().getView(position, null, list).findViewById(R.id.state_image);
    }

    private static int art(ImageView image) {
        // The resource id the drawable was created from, as recorded by Robolectric's drawable
        // shadow.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void firstQianActPagesRefreshesAndOpensMerchantAndOrder() {
        NewsApiServer api = Api.start();
        FirstQianAct act = launch(FirstQianAct.class);
        ListView list = (ListView) act.findViewById(R.id.list_view);
        // The first page holds 20 rows and was requested as Page 1 with GrapType 0.
        assertEquals(20, rows(list));
        assertEquals("1", lastPage(api, "0"));

        requestsInTheBackground(list);
        // Reaching the footer loads page 2, which adds 2 rows for a total of 22. Pulling down then
        // requests page 1 again and replaces the rows, bringing the count back to 20.
        scrollToEnd(list);
        assertEquals(22, rows(list));
        assertEquals("2", lastPage(api, "0"));
        pullDown(list);
        assertEquals(20, rows(list));
        assertEquals("1", lastPage(api, "0"));

        // Position 1 is the first data row after the header. It opens the merchant page with
        // GoodsID 11 and its image address, and DianPuUrlActivity built from that intent shows the
        // title and loads the page for shop 11.
        list.performItemClick(null, 1, list.getItemIdAtPosition(1));
        Intent shop = shadowOf(act).getNextStartedActivity();
        assertEquals("11", shop.getStringExtra("GoodsID"));
        assertEquals("http://cms.example/img/product.png", shop.getStringExtra("Image"));
        DianPuUrlActivity page = Robolectric.buildActivity(DianPuUrlActivity.class, shop).setup().get();
        assertEquals("抢购·双人火锅", ((TextView) page.findViewById(R.id.dianpu_title)).getText().toString());
        assertEquals("http://cmsui.example/shop/11.html",
                shadowOf((WebView) page.findViewById(R.id.dianpu_web)).getLastLoadedUrl());

        // Row 1's state image is hqian and opens OrderActivity with promotions_Idx 501; row 2's is
        // yiqianw and has no click listener.
        ImageView grab = state(list, 1);
        assertEquals(R.drawable.hqian, art(grab));
        grab.performClick();
        Intent order = shadowOf(act).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(501, order.getIntExtra("promotions_Idx", -1));
        ImageView gone = state(list, 2);
        assertEquals(R.drawable.yiqianw, art(gone));
        assertFalse(gone.hasOnClickListeners());
    }

    @Test
    public void secondItemQiangListsGrapTypeOneAndAsksForTheNextPage() {
        NewsApiServer api = Api.start();
        ListView list = (ListView) launch(SecondItemQiang.class).findViewById(R.id.list_view);
        // GrapType 1 lists 2 rows. A refresh keeps both rows, each with the huiqiang image, and
        // scrolling to the end asks for page 2 but adds nothing.
        assertEquals(2, rows(list));
        requestsInTheBackground(list);
        pullDown(list);
        assertEquals(2, rows(list));
        assertEquals(R.drawable.huiqiang, art(state(list, 1)));
        assertEquals(R.drawable.huiqiang, art(state(list, 2)));
        scrollToEnd(list);
        assertEquals("2", lastPage(api, "1"));
        assertEquals(2, rows(list));
    }

    @Test
    public void aFailedRefreshKeepsTheRowsAndEndsTheRefresh() {
        NewsApiServer api = Api.start();
        ListView list = (ListView) launch(SecondItemQiang.class).findViewById(R.id.list_view);
        // A refresh while the server is unreachable keeps the 2 rows. Once the server is back, the
        // next pull must send exactly one more request, so the failed refresh has ended.
        Api.unreachable();
        pullDown(list);
        assertEquals(2, rows(list));
        int sent = api.requests(GRAB).size();
        Api.start();
        pullDown(list);
        assertEquals(sent + 1, api.requests(GRAB).size());
    }

    @Test
    public void huiShengHuoLoadsSubjectOneAndToastsItsCount() {
        Api.start();
        // Pulling down on HuiShengHuo ends in a toast of the row count followed by two angle
        // brackets, here "2>>".
        pullDown((ListView) launch(HuiShengHuo.class).findViewById(R.id.list_view));
        assertEquals("2>>", ShadowToast.getTextOfLatestToast());
    }
}
