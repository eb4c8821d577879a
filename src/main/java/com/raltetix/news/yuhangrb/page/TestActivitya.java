/*
 * Shows a grid of classify entries fetched from the server. onCreate sets the layout, attaches an
 * adapter that reads nlist, and starts SortNearTask. The task posts the query from a background
 * thread and appends any results to nlist on the UI thread. onPostExecute then logs the list and
 * tells the grid to redraw.
 */
package com.raltetix.news.yuhangrb.page;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltetix.news.yuhangrb.R;
import com.raltetix.news.yuhangrb.common.Settings;
import com.raltetix.news.yuhangrb.newparam.SortNearParam;
import com.raltetix.news.yuhangrb.result.SortNearResult;
import com.raltetix.news.yuhangrb.result.SortNearResult.Data.SortData;
import com.totyu.lib.communication.http.JSONAccessor;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TestActivitya extends Activity {
	private static final String TAG = "TestActivitya";
	
	/**
	 * Shared by the adapter and the task; it starts empty, so the grid shows nothing until the
	 * fetch adds items.
	 */
	private List<SortData> nlist=new ArrayList<SortData>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_layout);
		
		GridView mGridView=(GridView) findViewById(R.id.service_gridview);
		MyGridViewAdapter mMyGridViewAdapter=new MyGridViewAdapter();
		mGridView.setAdapter(mMyGridViewAdapter);
		new SortNearTask().execute();
	}
	
	private class MyGridViewAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return nlist.size();
		}

		@Override
		public SortData getItem(int position) {
			return nlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is the entry's Idx.
			return nlist.get(position).getIdx();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Inflates only when no recycled view is given; the holder is kept in the view's tag
			// so reused rows skip findViewById.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = View.inflate(TestActivitya.this, R.layout.service_gridview_item,  null);
				viewHolder.icon = (ImageView) convertView.findViewById(R.id.service_icon);
				viewHolder.name = (TextView) convertView.findViewById(R.id.service_name);
				convertView.setTag(viewHolder);
			}else {
				viewHolder=(ViewHolder) convertView.getTag();
			}
			// Only the name text is bound per position.
			SortData sortData=nlist.get(position);
			viewHolder.name.setText(sortData.getName());
			return convertView;
		}
		
		private class ViewHolder{
			ImageView icon;
			TextView name;
		}
		
	}
	

	private class SortNearTask extends AsyncTask<URL, Void, Boolean>{

		@Override
		protected Boolean doInBackground(URL... params) {
			SortNearParam param=new SortNearParam();
			param.setMenuTypeInClassify(3);
			// Settings.RENT_CODE must hold an integer string, or parseInt throws on the background
			// thread.
			param.setNewsPaperCodeIdx(Integer.parseInt(Settings.RENT_CODE));
			param.setCityID(0);
			JSONAccessor mAccessor = new JSONAccessor(TestActivitya.this, 2);
			SortNearResult jsonResult=  mAccessor
					.execute(
							"http://news-api.example/api/Classify/QueryClassify",
							param, SortNearResult.class);
			
			// A null result or an empty list returns false and leaves nlist unchanged.
			if (jsonResult != null && jsonResult.getData().getData().size()>0) {
				final List<SortData> result=jsonResult.getData().getData();
				// The grid reads nlist on the UI thread, so it changes only there
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						nlist.addAll(result);
					}
				});
				// The addAll runnable is queued on the main thread before onPostExecute, so the
				// logging and refresh there see the new items.
				return true;
			}
			return false;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// Runs whatever the result is: logs every entry, then redraws the grid.
			Iterator<SortData> iterator = nlist.iterator();
			while(iterator.hasNext()){
				SortData data = iterator.next();
				Log.d(TAG, data.toString());
			}
			((BaseAdapter) ((GridView) findViewById(R.id.service_gridview)).getAdapter()).notifyDataSetChanged();
		}
		
	}
	
	
	
}
