/*
 * Shows a grid of products fetched once on creation from a merchant query endpoint, with fixed
 * classify id, city 0, page 1 and 20 items per page. The fetched items go into sangpindata, which
 * the adapter reads for each cell and the grid click listener uses to pass the product id to
 * ShangPXQActivity. Two toggle buttons call switchData, which only swaps their backgrounds and
 * text colors and records the selected id; the grid data stays the same. The back button finishes
 * the activity.
 */
package com.raltetix.news.yuhangrb.tcact;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltetix.news.yuhangrb.R;
import com.raltetix.news.yuhangrb.common.Settings;
import com.raltetix.news.yuhangrb.tcparam.GetSHfoodParam;
import com.raltetix.news.yuhangrb.tcparam.GetSHfoodResult;
import com.raltetix.news.yuhangrb.tcparam.GetSHfoodResult.Data.SangPINShop;
import com.raltetix.news.yuhangrb.util.CacheImageLoader;
import com.raltetix.news.yuhangrb.util.ImageLoader;
import com.raltetix.news.yuhangrb.view.UpGridView;
import com.totyu.lib.communication.http.JSONAccessor;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 商品列表
 *
 */
public class FoodListActivity extends FragmentActivity {
    /**
     * Shared by the adapter, the click listener and GetFoodTask; it is cleared and refilled in
     * place, so the adapter always reads the current contents.
     */
    private List<SangPINShop> sangpindata = new ArrayList<GetSHfoodResult.Data.SangPINShop>();
    public static final String TAG = "FoodListActivity";
    private UpGridView food_girdview;
    private FoodViewAdapter sousuo_foodadapter;
    private ImageButton back;
    private Button ssuo_shangpin, ssuo_dianpu;

    // 当前切换的项目
    private int mCurrentResId = -1;

    /**
     * Loads product images into the grid cells.
     */
    private CacheImageLoader mCacheImageLoader = new CacheImageLoader(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.food_list);
        // Views must be looked up before init wires listeners to them, and the fetch starts after
        // the adapter is attached so notifyDataSetChanged has a grid to refresh.
        findView();
        init();
        new GetFoodTask().execute();
    }

    private void findView() {
        food_girdview = (UpGridView) findViewById(R.id.food_shxq_gridview);
        back = (ImageButton) findViewById(R.id.sp_back);
        ssuo_shangpin = (Button) findViewById(R.id.ssuo_shangpin);
        ssuo_dianpu = (Button) findViewById(R.id.ssuo_dianpu);

    }

    private void init() {
        food_girdview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 跳转商品详细
                Intent intent = new Intent(FoodListActivity.this, ShangPXQActivity.class);
                // The product id is passed under the key "shopId".
                intent.putExtra("shopId", sangpindata.get(position).getProductId());
                startActivity(intent);

            }
        });

        // 图片加载器
        mCacheImageLoader = new CacheImageLoader(this);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FoodListActivity.this.finish();
            }

        });
        sousuo_foodadapter = new FoodViewAdapter();
        food_girdview.setAdapter(sousuo_foodadapter);
        // Sets the product button as selected initially, moving mCurrentResId from -1 so a later
        // tap on that button does nothing.
        switchData(R.id.data_get_shop, false);
        ssuo_shangpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchData(R.id.data_get_shop, true);

            }
        });
        ssuo_dianpu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchData(R.id.data_get_info, true);

            }
        });

    }

    /**
     * 切换商品和店铺
     *
     * @param resId
     */
    private void switchData(int resId, boolean ifUpdateColumns) {
        // Repeated selection of the current button is a no-op; the initial -1 makes the first call
        // always apply.
        if (mCurrentResId != resId) {

            // The selector colors the unselected button's text; if parsing throws, the trace is
            // printed and csl stays null.
            XmlResourceParser xrp = getResources().getXml(R.color.shop_textcolor_selector);
            ColorStateList csl = null;
            try {
                csl = ColorStateList.createFromXml(getResources(), xrp);
            } catch (XmlPullParserException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            // The parser is closed whether or not parsing succeeded.
            xrp.close();

            switch (resId) {
            // Selected button gets the highlighted drawable and white text, the other gets its
            // selector drawable and the selector colors.
            case R.id.data_get_shop:

                mCurrentResId = R.id.data_get_shop;
                ssuo_shangpin.setBackgroundResource(R.drawable.shop_left_h);
                ssuo_shangpin.setTextColor(Color.WHITE);

                ssuo_dianpu.setBackgroundResource(R.drawable.shop_right_selector);
                ssuo_dianpu.setTextColor(csl);
                break;
            case R.id.data_get_info:
                mCurrentResId = R.id.data_get_info;

                ssuo_dianpu.setBackgroundResource(R.drawable.shop_right_h);
                ssuo_dianpu.setTextColor(Color.WHITE);

                ssuo_shangpin.setBackgroundResource(R.drawable.shop_left_selector);
                ssuo_shangpin.setTextColor(csl);
                break;
            // Any other id changes nothing, and mCurrentResId is left unset for it.
            default:
                break;

            }

        }
    }

    /**
     * 获取美食的异步任务
     *
     *
     */
    private class GetFoodTask extends AsyncTask<URL, Void, GetSHfoodResult> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected GetSHfoodResult doInBackground(URL... params) {
            JSONAccessor mJsonAccessor = new JSONAccessor(FoodListActivity.this, 2);
            GetSHfoodParam param = new GetSHfoodParam();

            // RENT_CODE must be numeric, or Long.parseLong throws NumberFormatException.
            param.setNewsPaperCodeIdx(Long.parseLong(Settings.RENT_CODE));
            param.setClassifyID(14793);
            param.setCityID(0);
            param.setPage(1);
            param.setPageSize(20);
            return mJsonAccessor.execute("http://cmsapiv3.news.example/api/Merchant/QueryProductsSeach", param,
                    GetSHfoodResult.class);

        }

        @Override
        protected void onPostExecute(GetSHfoodResult result) {
            super.onPostExecute(result);
            // A failed request leaves the grid as it was.
            if (result == null) {

                return;
            } else {

                // An empty result also keeps the previous items; only a non-empty list replaces
                // them.
                if (result.getData().getData().size() > 0) {
                    sangpindata.clear();
                    sangpindata.addAll(result.getData().getData());
                    sousuo_foodadapter.notifyDataSetChanged();
                    Log.d(TAG, result.getData().getData() + ">");
                    for (SangPINShop n : sangpindata) {
                        Log.d(TAG, n.toString() + ">__________");

                    }
                }
            }

        }

    }

    private class FoodViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            return sangpindata.size();
        }

        @Override
        public SangPINShop getItem(int position) {
            return sangpindata.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The product id doubles as the adapter's stable item id.
            return sangpindata.get(position).getProductId();
        }

        @Override
        public View getView(int position, View convertview, ViewGroup parent) {
            ViewHolder viewHolder;
            // Cells are recycled: a new layout is inflated only when no convertView is supplied,
            // and its holder is stored as the tag.
            if (convertview == null) {
                viewHolder = new ViewHolder();
                convertview = getLayoutInflater().inflate(R.layout.listshopitem, parent, false);
                viewHolder.image = (ImageView) convertview.findViewById(R.id.shop_image);
                viewHolder.name = (TextView) convertview.findViewById(R.id.shop_name);
                viewHolder.newprice = (TextView) convertview.findViewById(R.id.shop_xianprise);
                viewHolder.oldprice = (TextView) convertview.findViewById(R.id.shop_yuanprise);
                viewHolder.salecount = (TextView) convertview.findViewById(R.id.shop_souchu);
                convertview.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertview.getTag();
            }

            SangPINShop data = sangpindata.get(position);

            viewHolder.name.setText(data.getTitle());
            // Prices and sold count are shown as their string form, without formatting.
            viewHolder.newprice.setText(data.getPresentPrice() + "");
            viewHolder.oldprice.setText(data.getOriginalPrice() + "");
            viewHolder.salecount.setText(data.getSaledCount() + "");

            if (data.getImage() != null && data.getImage().contains("http://")) {

                mCacheImageLoader.loadImage(data.getImage(), viewHolder.image, true,
                        new ImageLoader.OnLoadListener() {
                            @SuppressWarnings("deprecation")
                            @Override
                            public void onLoad(Bitmap bitmap, View targetView) {
                                // The bitmap is set as the view's background drawable, not its
                                // image source.
                                targetView.setBackgroundDrawable(new BitmapDrawable(bitmap));
                            }
                        });
            } else {
                mCacheImageLoader.loadImage(data.getImage(), viewHolder.image, false,
                        new ImageLoader.OnLoadListener() {
                            @SuppressWarnings("deprecation")
                            @Override
                            public void onLoad(Bitmap bitmap, View targetView) {
                                targetView.setBackgroundDrawable(new BitmapDrawable(bitmap));
                            }
                        });
            }
            return convertview;
        }

        /**
         * Holds the cell's child views so recycled cells skip findViewById.
         */
        public class ViewHolder {
            ImageView image;
            TextView name;
            TextView newprice, oldprice;
            TextView salecount;
        }

    }
}
