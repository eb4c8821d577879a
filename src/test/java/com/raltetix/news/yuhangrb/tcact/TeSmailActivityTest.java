/*
 * Checks that TeSmailActivity fills two grids from the server's reply, three products and two text
 * lines. It also checks that tapping a product opens UrlActivity with that product's page address
 * in INTENT_LINK_URL and its id in shopId.
 */
package com.raltetix.news.yuhangrb.tcact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

@RunWith(RobolectricTestRunner.class)
public class TeSmailActivityTest {
    @Test
    public void showsTheSubjectAndOpensAProduct() {
        Api.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeSmailActivity.class);
        TeSmailActivity activity = Robolectric.buildActivity(TeSmailActivity.class, intent).setup().get();
        // Idling after setup lets the reply reach both adapters before their children are counted.
        Api.idle();
        GridView products = activity.findViewById(R.id.te_smail_gridview);
        GridView texts = activity.findViewById(R.id.te_smail_neirong);
        assertEquals(3, products.getChildCount());
        assertEquals("特卖·径山茶 250g",
                ((TextView) products.getChildAt(0).findViewById(R.id.tesmail_name)).getText().toString());
        assertEquals(2, texts.getChildCount());
        assertEquals("满 99 元免运费，售完即止", ((TextView) texts.getChildAt(1)).getText().toString());

        // The first product has id 401; UrlActivityTest launches UrlActivity with these same two
        // extras.
        products.performItemClick(products.getChildAt(0), 0, products.getItemIdAtPosition(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UrlActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://cmsui.example/shop/401.html", next.getStringExtra("INTENT_LINK_URL"));
        assertEquals(401, next.getIntExtra("shopId", -1));
    }
}
