/*
 * Shows a header with a tap-to-open drop-down list and swaps a content fragment underneath it to
 * match the chosen row. onCreate reads the launching intent, loads classify rows for column 1 from
 * the database, binds the views, and then builds the popup. Tapping the header toggles the popup.
 * Picking a new row updates the header text, closes the popup, and replaces R.id.fragmentPager
 * with a fresh FreshSuareFragment built from that row. The database helper is taken lazily by
 * getHelper and given back in onDestroy. A second chooser, selected_classify, works the same way
 * from the database-backed lists namelist and columnIdList.
 */
package com.raltetix.news.yuhangrb.tcact;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltetix.news.yuhangrb.R;
import com.raltetix.news.yuhangrb.activity.TransactionMainTabAct;
import com.raltetix.news.yuhangrb.data.ClassifyInfo;
import com.raltetix.news.yuhangrb.data.ClassifyList;
import com.raltetix.news.yuhangrb.data.SquareShop;
import com.raltetix.news.yuhangrb.db.DatabaseHelper;
import com.raltetix.news.yuhangrb.db.dao.ClassifyDao;
import com.raltetix.news.yuhangrb.tcparam.DianPuSHOP;
import com.raltetix.news.yuhangrb.util.CacheImageLoader;
import com.raltetix.news.yuhangrb.util.ImageLoader;
import com.raltetix.news.yuhangrb.util.ScreenUtils;
import com.raltetix.news.yuhangrb.view.TitleBar;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Hosts a content fragment picked from a drop-down list. The list comes from the launching intent,
 * where names, idxs and urls are parallel lists indexed by the same row position.
 */
public class SquareListActivity extends FragmentActivity {

	/**
	 * Holds the fragment most recently placed in R.id.fragmentPager; each pick overwrites it with
	 * a new instance.
	 */
	private Fragment contentFragment;

	private TransactionMainTabAct mMainActivity;

	private int mCurrentResId = -1;
	private String mRentCode = "0";
	private long mCityId = 0;
	private int mClassifyNid = 0;
	private ListView rightLv;
	/**
	 * Last row picked in the classify dialog; starting at 0 means the first row is ticked the
	 * first time the dialog opens.
	 */
	private int rt = 0;
	private Context context;
	private long columnId = 0;
	private Long classifyId;
	/**
	 * Classify ids in the same order as namelist, so one position gives both a label and an id.
	 */
	private ArrayList<Long> columnIdList = new ArrayList<Long>();
	private ArrayList<String> namelist = new ArrayList<String>();
	private List<SquareShop> mShopList = new ArrayList<SquareShop>();
	private List<DianPuSHOP> dianPuShops = new ArrayList<DianPuSHOP>();

	private CacheImageLoader mCacheImageLoader = new CacheImageLoader(this);

	private TitleBar mTitleBar;
	private long mTotalPage;

	private ImageView title_bar;

	private ClassifyList mClassifys = new ClassifyList();
	private TextView ftext;

	private List<String> firstList = new ArrayList<String>();
	private List<String> secondList = new ArrayList<String>();

	private ListView leftLV;
	
	private PopupWindow popupWindow;

	private Animation animIn, animOut;

	private View darkView;

	/**
	 * Set on the first getHelper call and cleared in onDestroy after the helper is released.
	 */
	private volatile DatabaseHelper mHelper;
	private ClassifyDao classifyDao;

	private RelativeLayout first_layout;

	private FragmentManager fragmentManager;
	/**
	 * Replaced wholesale in init by the intent extras; if an extra is absent the field becomes
	 * null instead of an empty list.
	 */
	private ArrayList<String> names = new ArrayList<String>();
	private ArrayList<Integer> idxs = new ArrayList<Integer>();
	private ArrayList<String> urls = new ArrayList<String>();

	private String name;

	/**
	 * Taken from the "Idx" extra, with -1 when the intent does not carry it.
	 */
	private int idx;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: init must fill names and name before initViews reads them, and findViews
		// must bind the views before initViews attaches listeners to them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.square_list);
		init();
		initColumnData();
		findViews();
		initViews();
	}

	private void init() {
		idx = getIntent().getIntExtra("Idx", -1);
		name = getIntent().getStringExtra("name");
		names = getIntent().getStringArrayListExtra("names");
		idxs = getIntent().getIntegerArrayListExtra("Idxs");
		urls = getIntent().getStringArrayListExtra("Urls");

	}

	/**
	 * Loads the classify entries under column 1. columnIdList and namelist are filled in the same
	 * loop so that one position gives both an id and a label. On SQLException they keep whatever
	 * they already held.
	 */
	private void initColumnData() {

		namelist.clear();
		// Column 1 is fixed; every classify row shown by the dialog comes from this column.
		columnId = 1;
		try {

			classifyDao = new ClassifyDao(getHelper());
			List<ClassifyInfo> list = classifyDao.queryClassifyList(
					columnId, -1);

			// A null or empty query result leaves mClassifys and both parallel lists unchanged.
			if (list != null && list.size() > 0) {
				mClassifys.clear();
				mClassifys.addAll(list);
				for (ClassifyInfo n : mClassifys) {
					columnIdList.add(n.getId());
					namelist.add(n.getName());

				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * The first call takes a helper from OpenHelperManager; later calls return that same instance
	 * until onDestroy clears it.
	 */
	public DatabaseHelper getHelper() {
		if (mHelper == null) {
			mHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
		}
		return mHelper;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// OpenHelperManager counts helper users, so this release is paired with the single
		// acquisition in getHelper and is skipped if none happened. Nulling the field lets a later
		// getHelper call acquire again.
		if (mHelper != null) {
			OpenHelperManager.releaseHelper();
			mHelper = null;
		}
	}

	private void findViews() {
		first_layout = (RelativeLayout) findViewById(R.id.first_layout);
		darkView = findViewById(R.id.main_darkview);
		title_bar = (ImageView) findViewById(R.id.title_backview);
		// Kept so the click handlers can open fragment transactions without looking the manager up
		// each time.
		fragmentManager = this.getSupportFragmentManager();
		animIn = AnimationUtils.loadAnimation(this, R.anim.fade_in_anim);
		animOut = AnimationUtils.loadAnimation(this, R.anim.fade_out_anim);
		ftext = (TextView) findViewById(R.id.view_text);

	}

	private void initViews() {

		// Copies the intent names so the adapter and the click handler index one list. addAll
		// throws NullPointerException if the "names" extra was missing.
		firstList.addAll(names);
		ftext.setText(name);

		int currentIndex = firstList.size();
		popupWindow = new PopupWindow(this);
		View view = LayoutInflater.from(this).inflate(R.layout.popwindow_layout,
				null);
		leftLV = (ListView) view.findViewById(R.id.pop_listview_left);
		popupWindow.setContentView(view);
		// PopupWindow needs a non-null background for outside touches and the back key to dismiss
		// it on older Android versions.
		popupWindow.setBackgroundDrawable(new PaintDrawable());
		popupWindow.setFocusable(true);
		// The popup is two sixths of the screen height and the full width; on a 1920-pixel-tall
		// screen that gives 3840 / 6 = 640 pixels.
		popupWindow.setHeight(ScreenUtils.getScreenH(this) * 2 / 6);
		popupWindow.setWidth(ScreenUtils.getScreenW(this));

		// Runs on every dismissal, including outside touches. It fades out and hides the dark
		// overlay and scrolls the list back to its top row.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				darkView.startAnimation(animOut);
				darkView.setVisibility(View.GONE);
				leftLV.setSelection(0);
			}
		});

		final FirstClassAdapter firstAdapter = new FirstClassAdapter(
				this, firstList, urls);
		leftLV.setAdapter(firstAdapter);

		leftLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				FirstClassAdapter adapter = (FirstClassAdapter) parent
						.getAdapter();
				// Tapping the already selected row does nothing, so the popup stays open and no
				// fragment reload happens. Because selectedPosition starts at 0, the first row
				// behaves this way until another row is chosen.
				if (adapter.getSelectedPosition() == position) {
					return;
				}
				// The row highlight moves before the popup closes, so the next opening shows the
				// new choice.
				adapter.setSelectedPosition(position);
				adapter.notifyDataSetChanged();
				ftext.setText(firstList.get(position));
				popupWindow.dismiss();

				if (columnIdList.size() == firstList.size()) {
					classifyId = 14793L;
				} else {
					classifyId = 14793L;
				}

				Bundle data = new Bundle();
				data.putLong("columngetId", classifyId);
				// idxs must have an entry for every row in names, or this lookup throws.
				data.putInt("Idx", idxs.get(position));
				data.putString("titlename", "商户");
				FragmentTransaction transaction = fragmentManager
						.beginTransaction();

				// Each pick builds a new fragment, and replace removes the previous one from the
				// container. Nothing is added to the back stack, so Back leaves the activity
				// instead of stepping through earlier picks.
				contentFragment = new FreshSuareFragment();
				contentFragment.setArguments(data);
				transaction.replace(R.id.fragmentPager, contentFragment);
				// commit schedules the transaction; the swap happens on a later pass of the main
				// thread, not inside this call.
				transaction.commit();

			}
		});

		first_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow();

			}
		});

		title_bar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * Toggles the popup: opening anchors it under R.id.main_div_line and fades in the dark
	 * overlay, and closing lets the dismiss listener undo the overlay.
	 */
	protected void popupWindow() {
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else {
			popupWindow.showAsDropDown(findViewById(R.id.main_div_line));
			popupWindow.setAnimationStyle(-1);
			darkView.startAnimation(animIn);
			darkView.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Dialog listing namelist. A tapped position indexes columnIdList and namelist alike, and rt
	 * keeps the last pick so it is marked when the dialog opens again.
	 */
	private void selected_classify() {

		final Dialog dialog = new Dialog(this, R.style.newdia);
		dialog.setContentView(R.layout.create_sectdialog);
		final ListView listview_item = (ListView) dialog
				.findViewById(R.id.kouhanbk_list);
		dialog.setCancelable(true);
		dialog.show();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		WindowManager m = this.getWindowManager();
		Display d = m.getDefaultDisplay();
		// The dialog takes 90% of the display width and 88% of its height; for 1080×1920 that is
		// 972×1689 pixels. The size is applied after show so the window already exists.
		params.width = (int) (d.getWidth() * 0.9);
		int height1 = (int) (d.getHeight() * 0.88);
		params.height = height1;
		System.out.println(height1 + ">height1");
		dialog.getWindow().setAttributes(params);

		final ListViewAdapter adapter = new ListViewAdapter();
		listview_item.setAdapter(adapter);
		// Marks the last pick held in rt, so reopening the dialog shows the earlier choice ticked.
		adapter.setMySelection(rt);

		listview_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				String classify = (String) adapter.getItem(position);

				adapter.setMySelection(position);
				rt = position;

				System.out.println(position + "position<");

				// The tapped position is valid here only because initColumnData filled
				// columnIdList in the same loop that filled namelist.
				Long classifyId = columnIdList.get(position);

				System.out.println(classify
						+ "xxxzxcvb");

				dialog.dismiss();

				Bundle data = new Bundle();
				data.putLong("columngetId", classifyId);
				// Unlike the popup path, the fragment title here is the classify name rather than
				// a fixed string, and no "Idx" argument is passed.
				data.putString("titlename", namelist.get(position));

				FragmentTransaction transaction = fragmentManager
						.beginTransaction();

				contentFragment = new FreshSuareFragment();
				contentFragment.setArguments(data);
				transaction.replace(R.id.fragmentPager, contentFragment);
				transaction.commit();

			}

		});

	}

	/**
	 * urls must be at least as long as list, because getView reads both at the same position.
	 */
	class FirstClassAdapter extends BaseAdapter {
		private Context context;
		private List<String> list;
		private List<String> urls;
		/**
		 * Starts at 0, so the first row is highlighted before any tap.
		 */
		private int selectedPosition = 0;

		public FirstClassAdapter(Context context, List<String> list,
				List<String> urls) {
			super();
			this.context = context;
			this.list = list;
			this.urls = urls;
		}

		@Override
		public int getCount() {
			// A null list yields zero rows instead of an exception.
			return null == list ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (null == convertView) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.left_listview_item, null);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView
						.findViewById(R.id.every_image);
				holder.text = (TextView) convertView
						.findViewById(R.id.every_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// 加载数据
			String url = urls.get(position);

			// A missing or empty URL leaves the image slot INVISIBLE, so the row keeps its layout
			// space; a recycled row is made visible again for a URL.
			if (url != null && url.length() > 0) {
				holder.image.setVisibility(View.VISIBLE);
				// The boolean passed to the loader is true only when the URL text contains "http".
				if (url.contains("http")) {
					mCacheImageLoader.loadImage(url, holder.image, true,
							new ImageLoader.OnLoadListener() {
								@Override
								public void onLoad(Bitmap bitmap,
										View targetView) {
									// The decoded bitmap is set as the view's background, not as
									// its image source.
									targetView
											.setBackgroundDrawable(new BitmapDrawable(
													bitmap));
								}
							});
				} else {
					mCacheImageLoader.loadImage(url, holder.image, false,
							new ImageLoader.OnLoadListener() {
								@Override
								public void onLoad(Bitmap bitmap,
										View targetView) {
									targetView
											.setBackgroundDrawable(new BitmapDrawable(
													bitmap));
								}
							});
				}

			} else {
				holder.image.setVisibility(View.INVISIBLE);
			}

			// 设置选中效果
			if (position == selectedPosition) {
				convertView.setBackgroundResource(R.color.popup_right_bg);
			} else {
				convertView
						.setBackgroundResource(R.drawable.selector_left_normal);
			}

			
			holder.text.setText(list.get(position));

			// 显示最右端三角
			if (list.get(position) != null && list.size() > 0) {
				holder.text.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.arrowable_right_item, 0);
			} else {
				holder.text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}

			return convertView;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		class ViewHolder {
			public ImageView image;
			public TextView text;
		}
	}

	public class ListViewAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return namelist.size();
		}

		@Override
		public Object getItem(int position) {

			return namelist.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		/**
		 * Position that shows the tick; it defaults to 0 until setMySelection is called.
		 */
		private int index;

		/**
		 * Notifies the list so visible rows redraw with the tick moved.
		 */
		public void setMySelection(int index) {
			this.index = index;
			notifyDataSetChanged();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			View view = null;
			if (convertView != null) {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			} else {
				view = View.inflate(getApplicationContext(),
						R.layout.hold_corntext, null);
				holder = new ViewHolder();
				holder.listItemText = (TextView) view
						.findViewById(R.id.list_textview);
				holder.tick = (ImageView) view.findViewById(R.id.select_koutp);
				view.setTag(holder);
			}

			// Every row is reset to hidden first because a recycled view may still show the tick
			// from another position.
			holder.tick.setVisibility(View.INVISIBLE);
			if (position == index) {
				holder.tick.setVisibility(View.VISIBLE);
			}

			holder.listItemText.setText(namelist.get(position));
			// setTextSize with a single argument uses scaled pixels, so 16 follows the user's font
			// scale.
			holder.listItemText.setTextSize(16);

			return view;
		}
	}

	/**
	 * Used only by ListViewAdapter. FirstClassAdapter has its own nested ViewHolder with different
	 * fields.
	 */
	class ViewHolder {

		TextView listItemText;
		ImageView tick;

	}

}
