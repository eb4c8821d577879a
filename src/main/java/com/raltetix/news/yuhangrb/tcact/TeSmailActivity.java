/*
 * Loads one page of subject data on a background thread and shows it in two grids: one of products
 * and one of subject detail texts. onCreate binds the views in init, then findView attaches
 * listeners and creates both adapters, and only then does GetTeSmailTask start. The task's result
 * is copied into the two lists that the adapters read directly. Tapping a product opens
 * UrlActivity with that product's link and id.
 */
package com.raltetix.news.yuhangrb.tcact;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltetix.news.yuhangrb.R;
import com.raltetix.news.yuhangrb.common.Settings;
import com.raltetix.news.yuhangrb.tcparam.TeSmailResult;
import com.raltetix.news.yuhangrb.tcparam.TeSmailparam;
import com.raltetix.news.yuhangrb.util.CacheImageLoader;
import com.raltetix.news.yuhangrb.util.ImageLoader;
import com.raltetix.news.yuhangrb.view.UpGridView;
import com.totyu.lib.communication.http.JSONAccessor;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class TeSmailActivity extends FragmentActivity {
		
	private CacheImageLoader mCacheImageLoader = new CacheImageLoader(this);
	/**
	 * Subject entries for the detail grid. Each accepted result appends to this list without
	 * clearing it.
	 */
	private List<TeSmailResult.Data.Subject> te_smail_neirong = new ArrayList<TeSmailResult.Data.Subject>();

	private UpGridView te_smail_girdview;
	private UpGridView tesmail_neirong;
	
	
	private ImageView tesmail_back;
	private NeirongAdapter neirong_adapter;
	private TeSmailAdapter tesmail_adapter;

	
	
	  /**
	   * Products for the top grid. Each accepted result clears and refills this list.
	   */
	  private List<TeSmailResult.Data.tesmailgirdview> te_smail_gridview = new ArrayList<TeSmailResult.Data.tesmailgirdview>();
	public static final String TAG = "TeSmailActivity";
	    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.te_smail);
		// init binds the views that findView then uses. The task starts last because onPostExecute
		// notifies tesmail_adapter, which findView creates.
		init();
		findView();
		
		new GetTeSmailTask().execute();
	}

	private class GetTeSmailTask extends  AsyncTask<URL, Void, TeSmailResult> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected TeSmailResult doInBackground(URL... params) {
			JSONAccessor mJsonAccessor = new JSONAccessor(TeSmailActivity.this,
					2);
			TeSmailparam param = new TeSmailparam();
			/**
			 * (long) PaperId
			 */
			param.setNewsPaperCodeIdx(Long.parseLong(Settings.RENT_CODE));
			/**
			 * 当前分页（开始为：1）
			 */
			param.setPage(1);
			/**
			 * 当前分页Size
			 */
			param.setPageSize(20);
			param.setSubId(2);

			// The JSON response is mapped onto TeSmailResult. onPostExecute handles the null case.
			return mJsonAccessor.execute(
						"http://api.example/api/Merchant/GetSujectsDatail",
						param, TeSmailResult.class);

		}

		@Override
		protected void onPostExecute(TeSmailResult result) {
			super.onPostExecute(result);
			// Runs on the UI thread. A null result, or one with no products, leaves both lists and
			// grids untouched, so subjects only appear when at least one product came back.
			if (result != null&&result.getData().getSubjectProducts().size()>0) {
				te_smail_gridview.clear();
				te_smail_gridview.addAll(result.getData().getSubjectProducts());
				// Each adapter is notified right after its own list changes so its grid redraws
				// from the new contents.
				tesmail_adapter.notifyDataSetChanged();
				te_smail_neirong.addAll(result.getData().getSubject());
				neirong_adapter.notifyDataSetChanged();
				Log.d(TAG, result.getData().getSubjectProducts()+">>>>>>>>");
				for (TeSmailResult.Data.tesmailgirdview n : te_smail_gridview) {
					Log.d(TAG, n.toString()+">__________");
						
				}
				
			}
		}

	}
	    
	    
	    
	private void findView() {

		tesmail_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		
		
		te_smail_girdview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
			
				// getItemAtPosition goes through TeSmailAdapter.getItem, so the item is the
				// product shown in the tapped cell.
				TeSmailResult.Data.tesmailgirdview product = (TeSmailResult.Data.tesmailgirdview) parent
						.getItemAtPosition(position);
				String url = product.getUrl();
				Intent intent = new Intent(TeSmailActivity.this, UrlActivity.class);
				// Passes the product's link under "INTENT_LINK_URL" and its product id under
				// "shopId".
				intent.putExtra("INTENT_LINK_URL", url);
				intent.putExtra("shopId", product.getProductId());
				startActivity(intent);

			}
			
		} );
		
		
		
		
		// The adapters are created here, before the task starts, because onPostExecute calls
		// notifyDataSetChanged on both.
		tesmail_adapter = new TeSmailAdapter();
		te_smail_girdview.setAdapter(tesmail_adapter);
		neirong_adapter = new NeirongAdapter();
		tesmail_neirong.setAdapter(neirong_adapter);
		
	}

	private void init() {
		
		tesmail_back = (ImageView) findViewById(R.id.tesmail_back);
		te_smail_girdview = (UpGridView) findViewById(R.id.te_smail_gridview);
		tesmail_neirong = (UpGridView) findViewById(R.id.te_smail_neirong);
	}

	
	
	
   
	public class TeSmailAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return te_smail_gridview.size();
		}

		@Override
		public TeSmailResult.Data.tesmailgirdview getItem(int position) {
			return te_smail_gridview.get(position); 
		}

		@Override
		public long getItemId(int position) {
			// The row id is the product id rather than the position, so the id argument of
			// onItemClick carries that product id.
			return te_smail_gridview.get(position).getProductId();
		}

		@Override
		public View getView(int position, View convertview, ViewGroup parent) {
			TeSmailAdapter.ViewHolder viewHolder;
			if (convertview == null) {
				viewHolder = new TeSmailAdapter.ViewHolder();
				convertview = getLayoutInflater().inflate(
						R.layout.te_smail_girdview, parent, false);
				viewHolder.te_imag = (ImageView) convertview
						.findViewById(R.id.tesmail_image);
				viewHolder.te_name = (TextView) convertview
						.findViewById(R.id.tesmail_name);
				viewHolder.xianjia = (TextView) convertview
						.findViewById(R.id.tesmail_xianprise);
				viewHolder.yuanjia= (TextView) convertview
						.findViewById(R.id.tesmail_yuanprise);
				viewHolder.salenum= (TextView) convertview
						.findViewById(R.id.tesmail_souchu);

				convertview.setTag(viewHolder);
			} else {
				viewHolder = (TeSmailAdapter.ViewHolder) convertview.getTag();
			}

			 TeSmailResult.Data.tesmailgirdview data = te_smail_gridview.get(position);

			viewHolder.te_name.setText(data.getTitle());
			// Concatenating with "" turns the value into a String, so setText shows it as text.
			viewHolder.xianjia.setText(data.getPresentPrice()+"");
			viewHolder.yuanjia.setText(data.getOriginalPrice()+"");
			viewHolder.salenum.setText(data.getSaledCount()+"");
			

			if (data.getImage() != null && data.getImage().contains("http://")) {
				mCacheImageLoader.loadImage(data.getImage(), viewHolder.te_imag,
						true, new ImageLoader.OnLoadListener() {
							@Override
							public void onLoad(Bitmap bitmap, View targetView) {
								targetView
										.setBackgroundDrawable(new BitmapDrawable(
												bitmap));
							}
						});
			} else {
				mCacheImageLoader.loadImage(data.getImage(), viewHolder.te_imag,
						false, new ImageLoader.OnLoadListener() {
							@Override
							public void onLoad(Bitmap bitmap, View targetView) {
								targetView
										.setBackgroundDrawable(new BitmapDrawable(
												bitmap));
							}
						});
			}

			return convertview;
		}
		
		

		public class ViewHolder {

			ImageView te_imag;
			TextView te_name;
			TextView xianjia;
			TextView yuanjia;
			TextView salenum;

		}
		
	}
	

	public class NeirongAdapter extends BaseAdapter {
		@Override
		public int getCount() {

			return te_smail_neirong.size();
		}

		@Override
		public TeSmailResult.Data.Subject getItem(int position) {

			return te_smail_neirong.get(position);
		}

		@Override
		public long getItemId(int position) {

			// Subjects have no id of their own here, so the position serves as the row id.
			return position;
		}

		@Override
		public View getView(int position, View convertview, ViewGroup parent) {

			NeirongAdapter.ViewHolder viewHolder;
			if (convertview == null) {
				viewHolder = new NeirongAdapter.ViewHolder();
				convertview = getLayoutInflater().inflate(
						R.layout.te_smail_nerrong, parent, false);
				viewHolder.neirong = (TextView) convertview
						.findViewById(R.id.te_smailneirong);
				

				convertview.setTag(viewHolder);
			} else {
				viewHolder = (NeirongAdapter.ViewHolder) convertview.getTag();
			}

			TeSmailResult.Data.Subject data = te_smail_neirong.get(position);
			// Only the subject's detail text is shown; each cell holds a single TextView.
			viewHolder.neirong.setText(data.getDetail());

			
			
			return convertview;
		}
		
		public class ViewHolder {

			TextView neirong;

		}

	}

}
