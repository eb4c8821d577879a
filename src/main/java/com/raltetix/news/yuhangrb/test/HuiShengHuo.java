/*
 * Fetches subject products page by page from a remote API into subjectProducts. Pull-to-refresh
 * restarts at page 1, and a check at the end of scrolling asks for the next page.
 * SubjectProductsTask sends the request, and mCurrentPageIndex is shared by all tasks and counts
 * the pages requested. No adapter is set here, and after each task a toast shows how many items
 * are held.
 */
package com.raltetix.news.yuhangrb.test;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.Toast;

import com.raltetix.news.yuhangrb.R;
import com.raltetix.news.yuhangrb.app.BaseActivity;
import com.raltetix.news.yuhangrb.common.Settings;
import com.raltetix.news.yuhangrb.tcparam.TeSmailResult;
import com.raltetix.news.yuhangrb.tcparam.TeSmailparam;
import com.raltetix.news.yuhangrb.view.MoreFooter;
import com.raltetix.news.yuhangrb.view.MyRefreshListView;
import com.totyu.lib.communication.http.JSONAccessor;
import com.totyu.lib.view.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HuiShengHuo extends BaseActivity {

	private List<TeSmailResult.Data.tesmailgirdview> subjectProducts = new ArrayList<TeSmailResult.Data.tesmailgirdview>();
	private MyRefreshListView listview;
	private int mCurrentPageIndex;
	private MoreFooter mFooter;
	private SubjectProductsTask subjectProductsTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.huishenghuo);
		listview = (MyRefreshListView) findViewById(R.id.list_view);
		// The footer is created but not added to the list here; onPreExecute still puts it in its
		// loading state for next-page loads.
		mFooter = new MoreFooter(this);
		find();
	}

	private void find() {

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
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					if (view.getLastVisiblePosition() + 1 == view.getAdapter()
							.getCount()) {
						// Loads the next page only when the last row is on screen, no task is
						// running and the list has a footer.
						if (getLoadCondition()) {
							if (listview.getFooterViewsCount() > 0) {
								subjectProductsTask = new SubjectProductsTask(false);
								subjectProductsTask.execute();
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
				// True when no task has been started, or when the last one is pending or finished.
				return (subjectProductsTask == null || subjectProductsTask.getStatus() != AsyncTask.Status.RUNNING);
			}
		});

	}

	protected void updateList() {
		subjectProductsTask = new SubjectProductsTask(true);
		subjectProductsTask.execute();
	}

	private class SubjectProductsTask extends AsyncTask<Boolean, Void, Boolean> {

		private boolean isHeader;
		private int backcode;

		/**
		 * A refresh task sets the page count back to 0 in its constructor, so its request asks for
		 * page 1.
		 */
		public SubjectProductsTask(boolean header) {
			isHeader = header;
			if (isHeader) {
				mCurrentPageIndex = 0;

			}
		}

		@Override
		protected void onPreExecute() {
			if (!isHeader) {
				mFooter.loading();
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// The toast shows the item count after each task, whether it succeeded or failed.
			Toast.makeText(getApplicationContext(),
					subjectProducts.size() + ">>", Toast.LENGTH_SHORT).show();
			if (result) {
			}

			if (isHeader) {
				listview.onRefreshHeaderComplete();
			}
		}

		@Override
		protected Boolean doInBackground(Boolean... params) {
			JSONAccessor mJsonAccessor = new JSONAccessor(HuiShengHuo.this, 2);
			TeSmailparam param = new TeSmailparam();
			param.setNewsPaperCodeIdx(Long.parseLong(Settings.RENT_CODE));
			// Asks for the page count plus one and counts it before the reply arrives. A null
			// reply undoes the count, so the same page is requested again next time.
			param.setPage(mCurrentPageIndex + 1);
			param.setPageSize(20);
			param.setSubId(1);
			mCurrentPageIndex++;

			TeSmailResult resultArr = mJsonAccessor.execute(
					"http://cmsapiv3.news.example/api/Merchant/GetSujectsDatail", param, TeSmailResult.class);
			if (resultArr != null) {
				// The list is cleared and filled here on the worker thread; a refresh empties it
				// before adding page 1.
				if (isHeader) {
					subjectProducts.clear();
				}
				int status = resultArr.getCode();
				// A nonzero code or an empty page adds nothing to the list.
				if (status == 0 && resultArr.getData().getSubjectProducts().size() > 0) {
					subjectProducts.addAll(resultArr.getData()
							.getSubjectProducts());

				}
			} else {
				mCurrentPageIndex--;
				return false;
			}

			return true;
		}
	}

}
