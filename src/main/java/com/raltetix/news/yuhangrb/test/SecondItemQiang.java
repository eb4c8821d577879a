/*
 * Shows a paged list of products fetched from a remote service, with pull-to-refresh and
 * load-more, and opens a merchant page when a row is tapped. Both loading paths create a
 * GrabProductsTask. The task resets or advances mCurrentPageIndex, requests one page of 20 in the
 * background and posts the list change to the UI thread. Its onPostExecute then tells the adapter
 * to redraw. The adapter and the task share mList, and it changes only on the UI thread.
 */
package com.raltetix.news.yuhangrb.test;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltetix.news.yuhangrb.R;
import com.raltetix.news.yuhangrb.app.BaseActivity;
import com.raltetix.news.yuhangrb.common.Settings;
import com.raltetix.news.yuhangrb.tcact.DianPuUrlActivity;
import com.raltetix.news.yuhangrb.tcparam.QiangCityParam;
import com.raltetix.news.yuhangrb.tcparam.QiangCityResult;
import com.raltetix.news.yuhangrb.util.CacheImageLoader;
import com.raltetix.news.yuhangrb.util.ImageLoader;
import com.raltetix.news.yuhangrb.view.MoreFooter;
import com.raltetix.news.yuhangrb.view.MyRefreshListView;
import com.totyu.lib.communication.http.JSONAccessor;
import com.totyu.lib.view.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SecondItemQiang extends BaseActivity {

    /**
     * Footer row placed after the products. It is switched to its loading look only when a
     * load-more task starts.
     */
    private MoreFooter mFooter;

    private MyRefreshListView listview;
    private GrabProductsTask grabProductsTask;
    /**
     * Pages already loaded. 0 means nothing is loaded yet, and each request asks for page
     * mCurrentPageIndex + 1.
     */
    private int mCurrentPageIndex;
    private GrabProductsAdapter adapter;
    /**
     * Sent with every request as the grap type. It never changes here.
     */
    private int grapType=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_qianact);
        initViews();
    }
    /**
     * Shared by the adapter and GrabProductsTask. The task clears and fills it on the UI thread.
     */
    List<QiangCityResult.Data.qiangCity> mList = new ArrayList<QiangCityResult.Data.qiangCity>();
    private CacheImageLoader mCacheImageLoader = new CacheImageLoader(
            this);
    private void initViews() {
        listview = (MyRefreshListView) findViewById(R.id.list_view);
        mFooter = new MoreFooter(this);
        listview.addFooterView(mFooter, null, false);
        adapter = new GrabProductsAdapter();
        listview.setAdapter(adapter);
        initListView();
        // Called after the adapter and listeners are attached, so the first load it starts has
        // somewhere to put its results.
        listview.instantLoad(SecondItemQiang.this);
    }
    private void initListView() {
        listview.setOnRefreshHeaderListener(new OnRefreshListener() {
            @Override
            public void onRefresh(boolean... isRefresh) {
                updateList();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are one ahead of mList indexes, so position 1 opens mList.get(0).
                QiangCityResult.Data.qiangCity data = mList.get(position-1);
                String url = data.getUrl();
                String image = data.getImage();
                String title = data.getTitle();
                //跳转至商户简介
                Intent intent=new Intent(SecondItemQiang.this, DianPuUrlActivity.class);
                intent.putExtra("GoodsID", String.valueOf(data.getMerchantsIdx()));
                intent.putExtra("Image", image);
                intent.putExtra("Title", title);
                intent.putExtra("INTENT_LINK_URL", url);
                startActivity(intent);
            }
        });
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //回调顺序如下
                //第1次：scrollState = SCROLL_STATE_TOUCH_SCROLL(1) 滚动
                //第2次：scrollState = SCROLL_STATE_FLING(2) 手势滑动
                //第3次：scrollState = SCROLL_STATE_IDLE(0) 停止滚动
                //当屏幕停止滚动时为0；当屏幕滚动且用户使用的触碰或手指还在屏幕上时为1；
                //由于用户的操作，屏幕产生惯性滑动时为2
                if (scrollState == 0 && view.getLastVisiblePosition() + 1 == view.getAdapter().getCount()
                        && getLoadCondition() && listview.getFooterViewsCount()>0) {
                    //滚到底部增加数据
                    grabProductsTask = new GrabProductsTask(false);
                    grabProductsTask.execute();
                }
            }

            /**
             * 获取当前是否可以执行更新数据
             * @return
             */
            private boolean getLoadCondition() {
                // A finished or never-started task both allow a new load. This check stops two
                // page requests from advancing the page index at once.
                return  grabProductsTask == null || grabProductsTask.getStatus() != AsyncTask.Status.RUNNING;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //滚动时一直回调，直到停止滚动时才停止回调。单击时回调一次。
                //firstVisibleItem：当前能看见的第一个列表项ID（从0开始）
                //visibleItemCount：当前能看见的列表项个数（小半截也算）
                //totalItemCount：列表项共数
            }
        });
    }

    /**
     * Pull-to-refresh path. Its task resets the page index to 0 before running, so it fetches page
     * 1 again.
     */
    protected void updateList() {
        grabProductsTask = new GrabProductsTask(true);
        grabProductsTask.execute();
    }

    private class GrabProductsTask extends AsyncTask<Boolean, Void, Boolean> {
        /**
         * Field is never read.
         */
        private int backcode;
        /**
         * true for a refresh (clear then reload page 1), false for load-more (append the next
         * page).
         */
        private boolean isHeader = true;
        //指定是否更新头部，如果为false则不插入头部数据
        public GrabProductsTask(boolean header) {
            isHeader = header;
            if (isHeader)//如果是下拉进行更新的话，初始化页码
                mCurrentPageIndex = 0;
        }

        @Override
        protected void onPreExecute() {
            //仅在更新非头部时显示底部footer
            if (!isHeader)
                mFooter.loading();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // result is true whenever a response object arrived. Only a refresh has to end the
            // header's refreshing state.
            super.onPostExecute(result);
            if (result) {
                adapter.notifyDataSetChanged();
            }
            if(isHeader)
                // 更新UI
                listview.onRefreshHeaderComplete();
        }

        @Override
        protected Boolean doInBackground(Boolean... datas) {
            JSONAccessor mAccessor = new JSONAccessor(SecondItemQiang.this, 2);
            QiangCityParam param = new QiangCityParam();
            param.setNewspaperGroupIdx(Integer.parseInt(Settings.RENT_CODE));
            // Example: after a refresh, mCurrentPageIndex is 0, so this asks for page 1 and the
            // index becomes 1. The next load-more then asks for page 2.
            param.setPage(mCurrentPageIndex + 1);
            param.setPageSize(20);
            param.setGrapType(grapType);
            // Advances before the request; a failed request steps it back, so the next load-more
            // asks for the failed page again.
            mCurrentPageIndex++;
            final QiangCityResult grabResult = mAccessor.execute("http://cmsapi.example/api/Merchant/GrabProducts", param, QiangCityResult.class);
            boolean isSucc = false;
            if (grabResult != null) {
                // The adapter reads mList on the UI thread, so it changes only there
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isHeader) {//下拉刷新时清空原有列表
                            mList.clear();
                        }
                        int status = grabResult.getCode();
                        // Rows are added only for code 0 with a non-empty page. A refresh that
                        // returns another code or no rows still leaves the list cleared.
                        if (status == 0   && grabResult.getData().getGrapProducts().size()>0) {
                            mList.addAll(grabResult.getData().getGrapProducts());
                        }
                    }
                });
                // Set for any non-null response, whatever its code.
                isSucc = true;
            } else {
                // A null response rolls back the increment above. Example: a failed request for
                // page 3 leaves the index at 2, so the next try asks for page 3 again.
                mCurrentPageIndex--;
            }
            return isSucc;
        }

    }

    /**
     * Reads mList directly, so its count and rows reflect the list at the time the list view asks.
     */
    public class GrabProductsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public QiangCityResult.Data.qiangCity getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the product id rather than the position as the row id.
            return mList.get(position).getProductId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflates and looks up the child views once per recycled row. The holder stored as
            // the tag lets reused rows skip the findViewById calls.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.qiang_city_girdview, parent, false);
                viewHolder.qiangCity_imag = (ImageView) convertView.findViewById(R.id.qiang_news_image);
                viewHolder.shangpin_name = (TextView) convertView.findViewById(R.id.qiang_news_title);
                viewHolder.dianpu_name= (TextView) convertView.findViewById(R.id.qiang_name);
                viewHolder.xianjia = (TextView) convertView.findViewById(R.id.qiang_news_description);
                viewHolder.yuanjia= (TextView) convertView.findViewById(R.id.qiang_yuan);

                viewHolder.stateimg=(ImageView)convertView.findViewById(R.id.state_image);


                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final QiangCityResult.Data.qiangCity data = mList.get(position);
            viewHolder.shangpin_name.setText(data.getTitle());
            viewHolder.dianpu_name.setText(data.getMerchantName());
            viewHolder.xianjia.setText("￥"+data.getPresentPrice());
            viewHolder.yuanjia.setText("￥"+data.getOriginalPrice());
            // Set on every bind, because a recycled row keeps its previous paint. The original
            // price is drawn struck through and anti-aliased.
            viewHolder.yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);
            viewHolder.stateimg.setImageDrawable(getResources().getDrawable(R.drawable.huiqiang));
            data.getExitCount();

            //显示图片
            if (data.getImage() != null && data.getImage().contains("http://")){
                mCacheImageLoader.loadImage(data.getImage(), viewHolder.qiangCity_imag, true, new ImageLoader.OnLoadListener() {
                    @Override
                    public void onLoad(Bitmap bitmap, View targetView) {
                        // Puts the bitmap in as the view's background, not its image content.
                        targetView.setBackgroundDrawable(new BitmapDrawable(bitmap));
                    }
                });
            }else {
                mCacheImageLoader.loadImage(data.getImage(), viewHolder.qiangCity_imag, false, new ImageLoader.OnLoadListener() {
                    @Override
                    public void onLoad(Bitmap bitmap, View targetView) {
                        targetView.setBackgroundDrawable(new BitmapDrawable(bitmap));
                    }
                });
            }




            return convertView;
        }
        public class ViewHolder {
            ImageView qiangCity_imag;
            TextView shangpin_name;
            TextView dianpu_name;
            TextView xianjia;
            TextView yuanjia;
            TextView  shengyu;
            public ImageView stateimg;

        }
    }
}
