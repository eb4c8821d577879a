/*
 * Lists products fetched page by page from a remote API. Pull-to-refresh reloads from the first
 * page, and a footer loads the next page when scrolling stops at the end. A GrabProductsTask sends
 * the request and merges its results into mList on the UI thread, and GrabProductsAdapter reads
 * mList to build each row. mCurrentPageIndex counts the pages loaded so far and is shared by every
 * task. Tapping a row opens DianPuUrlActivity with that row's link; tapping a row's state icon
 * opens OrderActivity when its exit count is positive.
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
import com.raltetix.news.yuhangrb.tcact.OrderActivity;
import com.raltetix.news.yuhangrb.tcparam.QiangCityParam;
import com.raltetix.news.yuhangrb.tcparam.QiangCityResult;
import com.raltetix.news.yuhangrb.tcparam.QiangCityResult.Data.qiangCity;
import com.raltetix.news.yuhangrb.util.CacheImageLoader;
import com.raltetix.news.yuhangrb.util.ImageLoader;
import com.raltetix.news.yuhangrb.view.MoreFooter;
import com.raltetix.news.yuhangrb.view.MyRefreshListView;
import com.totyu.lib.communication.http.JSONAccessor;
import com.totyu.lib.view.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FirstQianAct extends BaseActivity {

	List<qiangCity> mList = new ArrayList<qiangCity>();
	private MyRefreshListView listview;
	private GrabProductsAdapter adapter;
	/**
	 * Counts the pages loaded so far; each request asks for this value plus one.
	 */
	private int mCurrentPageIndex;
	private MoreFooter mFooter;
	private CacheImageLoader mCacheImageLoader = new CacheImageLoader(this);
	/**
	 * This field is not assigned in this class, so requests send its default of 0 as the grab
	 * type.
	 */
	private int grapType;
	/**
	 * Holds the most recent task. The scroll handler checks it so that it won't start a next-page
	 * load while this one runs.
	 */
	private GrabProductsTask grabProductsTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_qianact);
		initViews();
	}

	private void initViews() {
		listview = (MyRefreshListView) findViewById(R.id.list_view);
		mFooter = new MoreFooter(this);
		// The footer cannot be selected. The scroll handler also checks that a footer is present
		// before it loads more.
		listview.addFooterView(mFooter, null, false);
		adapter = new GrabProductsAdapter();
		listview.setAdapter(adapter);
		initListView();

		listview.instantLoad(this);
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
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Subtracts one from position to index mList, so the list's positions are taken to
				// be one ahead of the data. For example, position 1 shows mList item 0.
				qiangCity data = mList.get(position - 1);
				String url = data.getUrl();
				String image = data.getImage();
				String title = data.getTitle();
				Intent intent = new Intent(FirstQianAct.this,
						DianPuUrlActivity.class);
				// The merchant id is passed as text under GoodsID, together with the row's image,
				// title and link.
				intent.putExtra("GoodsID", String.valueOf(data.getMerchantsIdx()));
				intent.putExtra("Image", image );
				intent.putExtra("Title", title);
				intent.putExtra("INTENT_LINK_URL", url);
				startActivity(intent);
				

			}
		});
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					// This is true when the last row of the list's adapter is on screen, and that
					// adapter's count includes the footer.
					if (view.getLastVisiblePosition() + 1 == view.getAdapter()
							.getCount()) {
						if (getLoadCondition()) {
							if (listview.getFooterViewsCount() > 0) {
								grabProductsTask = new GrabProductsTask(false);
								grabProductsTask.execute();
							}
						}
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}

			private boolean getLoadCondition() {
				// True when no task has been started yet, or when the last one is pending or
				// finished.
				return (grabProductsTask == null || grabProductsTask.getStatus() != AsyncTask.Status.RUNNING);
			}
		});

	}

	protected void updateList() {

		grabProductsTask = new GrabProductsTask(true);
		grabProductsTask.execute();
	}

	private class GrabProductsTask extends AsyncTask<Boolean, Void, Boolean> {

		private boolean isHeader;
		private int backcode;

		/**
		 * A refresh task resets the page count in its constructor, before execute, so its request
		 * asks for page 1.
		 */
		public GrabProductsTask(boolean header) {
			isHeader = header;
			if (isHeader) {
				mCurrentPageIndex = 0;

			}
		}

		@Override
		protected void onPreExecute() {
			if (!isHeader) {
				// Only next-page loads show the footer spinner; refreshes use the header instead.
				mFooter.loading();
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			// On failure the adapter is not notified and the list keeps its rows.
			if (result) {
				adapter.notifyDataSetChanged();
			}

			if (isHeader) {
				listview.onRefreshHeaderComplete();
			}
		}

		@Override
		protected Boolean doInBackground(Boolean... params) {
			JSONAccessor mAccessor = new JSONAccessor(FirstQianAct.this, 2);
			QiangCityParam param = new QiangCityParam();
			param.setNewspaperGroupIdx(Integer.parseInt(Settings.RENT_CODE));
			// Asks for the page count plus one, then counts that page as loaded before the reply
			// arrives. For example, after a refresh the count is 0, page 1 is requested and the
			// count becomes 1, so the next scroll load asks for page 2.
			param.setPage(mCurrentPageIndex + 1);
			param.setPageSize(20);
			param.setGrapType(grapType);
			mCurrentPageIndex++;
			final QiangCityResult grabResult = mAccessor.execute(
					"http://cmsapiv3.news.example/api/Merchant/GrabProducts", param, QiangCityResult.class);

			if (grabResult != null) {
				// The adapter reads mList on the UI thread, so it changes only there
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (isHeader) {
							mList.clear();
						}
						int status = grabResult.getCode();
						// A nonzero code or an empty page leaves mList as it is, which after a
						// refresh means empty.
						if (status == 0 && grabResult.getData().getGrapProducts().size() > 0) {
							mList.addAll(grabResult.getData().getGrapProducts());

						}
					}
				});
			} else {
				// The failed page is asked for again by the next load
				mCurrentPageIndex--;
				return false;
			}

			return true;
		}
	}

	public class GrabProductsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public qiangCity getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is the product id, not the position.
			return mList.get(position).getProductId();
		}

		public class ViewHolder {
			ImageView qiangCity_imag;
			TextView shangpin_name;
			TextView dianpu_name;
			TextView yuanjia;
			TextView xianjia;
			TextView shengyu;
		}

		/**
		 * Holds only the state icon of the row bound most recently. The click listeners use the
		 * row's data, not this field.
		 */
		private ImageView state_tp;

		@Override
		public View getView(int position, View convertview, ViewGroup parent) {
			ViewHolder viewHolder = null;
			if (convertview == null) {
				viewHolder = new ViewHolder();
				convertview = getLayoutInflater().inflate(
						R.layout.qiang_city_girdview, parent, false);
				viewHolder.qiangCity_imag = (ImageView) convertview
						.findViewById(R.id.qiang_news_image);
				viewHolder.shangpin_name = (TextView) convertview
						.findViewById(R.id.qiang_news_title);
				viewHolder.dianpu_name = (TextView) convertview
						.findViewById(R.id.qiang_name);
				viewHolder.xianjia = (TextView) convertview
						.findViewById(R.id.qiang_news_description);
				viewHolder.yuanjia = (TextView) convertview
						.findViewById(R.id.qiang_yuan);
				convertview.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertview.getTag();

			}
			// the state icon belongs to the row being bound, also for recycled rows
			state_tp = (ImageView) convertview
					.findViewById(R.id.state_image);
			final qiangCity data = mList.get(position);
			viewHolder.shangpin_name.setText(data.getTitle());
			viewHolder.dianpu_name.setText(data.getMerchantName());
			viewHolder.xianjia.setText("￥" + data.getPresentPrice());
			viewHolder.yuanjia.setText("￥" + data.getOriginalPrice());
			// The strike-through marks the original price. setFlags replaces any other flags the
			// paint had.
			viewHolder.yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			int exitCount = data.getExitCount();
			// Rows with a positive exit count get an icon that opens OrderActivity for that
			// product when clicked. Other rows get a second icon and have the listener removed, so
			// a recycled row does not keep an old click.
			if (exitCount > 0) {
				state_tp.setImageDrawable(getResources().getDrawable(
						R.drawable.hqian));
				state_tp.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						Intent intent = new Intent(FirstQianAct.this,
								OrderActivity.class);
						intent.putExtra("promotions_Idx", data.getProductId());
						startActivity(intent);

					}
				});
			} else {
				state_tp.setImageDrawable(getResources().getDrawable(
						R.drawable.yiqianw));
				state_tp.setOnClickListener(null);
			}

			if (data.getImage() != null
					&& data.getImage().contains("http://")) {
				mCacheImageLoader.loadImage(data.getImage(),
						viewHolder.qiangCity_imag, true,
						new ImageLoader.OnLoadListener() {
							@Override
							public void onLoad(Bitmap bitmap, View targetView) {
								targetView.setBackgroundDrawable(new BitmapDrawable(
										bitmap));
							}
						});
			} else {
				mCacheImageLoader.loadImage(data.getImage(),
						viewHolder.qiangCity_imag, false, new ImageLoader.OnLoadListener() {
							@Override
							public void onLoad(Bitmap bitmap, View targetView) {
								targetView.setBackgroundDrawable(new BitmapDrawable(
										bitmap));
							}
						});
			}
			return convertview;
		}
	}
}
