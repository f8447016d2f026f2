package com.fenvatro.toyota.activity;

import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.adapter.NewsAdapter;
import com.fenvatro.toyota.constants.AppConstants;
import com.fenvatro.toyota.entity.DetailNewsInfo;
import com.fenvatro.toyota.entity.NewsInfo;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.refresh.PullToRefreshBase.Mode;
import com.fenvatro.toyota.refresh.PullToRefreshBase.OnRefreshListener;
import com.fenvatro.toyota.refresh.widgets.PullToRefreshListView;
import com.fenvatro.toyota.utils.AppLogger;
import com.fenvatro.toyota.utils.DateUtil;
import com.fenvatro.toyota.utils.PrefsUtils;
import com.fenvatro.toyota.utils.ToastCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's collected items with pull-to-refresh paging, plus an edit mode where items are
 * marked with setDelete and then removed in one request.
 */
public class CarcenterCollectActivity extends BaseActivity implements OnClickListener {


	PullToRefreshListView listView;

	RelativeLayout deleteLayout;
	RelativeLayout deleteOperationLayout;

	NewsAdapter adapter;

	ImageView deleteOperationImg;

	List<DetailNewsInfo> items = new ArrayList<DetailNewsInfo>();

	boolean inEditMode = false;

	int page = 1;

	int collectMode = 0;

	private boolean allSelected = true;

	boolean firstLoad = true;
	int pageSize = 1;
	boolean refreshing = true;

	/** 需要保留的列表项 */
	List<DetailNewsInfo> remainingItems;
	
	/**
	 * Registered in onCreate and unregistered in onDestroy, so it only receives changes while the
	 * activity exists.
	 */
	private ContentObserver contentObserver = new CollectChangeObserver(this, new Handler()); 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carcenter_collect);
		initViews();
		initListeners();
		collectMode = PrefsUtils
				.getInt2("KEY_COLLECT", this, 0);
		// Passing true also reports changes to URIs below FAVORITE_URI, not just the URI itself.
		getContentResolver().registerContentObserver(AppConstants.FAVORITE_URI, true, contentObserver);

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		getContentResolver().unregisterContentObserver(contentObserver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs only on the first resume. Coming back to this screen later does not repeat it.
		if (firstLoad) {
			firstLoad = false;
			listView.d(true);
		}
		listView.a(helper.getRefreshTime(refreshKey));
	}

	/**
	 * p is the 1-based page number and each request asks for 20 items. initdata true replaces the
	 * list, and false appends the page to it.
	 */
	private void loadNews(final int p, final boolean initdata) {
		AppLogger.logDebug(TAG, "get news list");
		dataManager.getCollectList(String.valueOf(p), "20", app.getUser().getId(), new ResultCallback.BaseCallback<NewsInfo>() {

			protected void success(NewsInfo result) {

				if (null != result) {
					// Page count from the total size. For example, 45 gives 45 / 20 + 1 = 3, and
					// 40 also gives 3.
					CarcenterCollectActivity.this.pageSize = (result.getSize() / 20) + 1;
					List<DetailNewsInfo> data = result.getNewslistData();
					if (null != items) {
						for (DetailNewsInfo detailNewsInfo : data) {
							// caid is cleared on every received item before it reaches the
							// adapter.
							detailNewsInfo.setCaid(null);
						}
						// The delete bar is hidden only when both the new page and the current
						// list are empty.
						if (data.isEmpty() && items.isEmpty()) {
							deleteOperationLayout.setVisibility(View.GONE);
						}
					}

					if (initdata) {
						// The response list itself becomes items, so later pages are appended into
						// it.
						items = data;
						adapter.setData(items);
					} else {
						items.addAll(data);
						adapter.setData(items);
					}

					adapter.notifyDataSetChanged();
				}

			};

			protected void fail(String errCode, String errMsg) {
				if (canOperateUi()) {
					if (errMsg == null) {
						errMsg = getString(R.string.error_when_connect);
					}
					ToastCompat.makeText(CarcenterCollectActivity.this, errMsg, ToastCompat.LENGTH_LONG)
							.show();
				}
			};

			protected void refreshUI() {
				refreshing = false;
				listView.m();
				listView.n();
			};
		});
	}

	@Override
	protected void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.collectListView);
		listView.a(new OnRefreshListener() {

			@Override
			public void onRefresh() {
				// While editing, a refresh loads nothing. It only posts message 0 to handler after
				// 500 ms.
				if (inEditMode) {
					handler.sendEmptyMessageDelayed(0, 500);
				} else {
					if (listView.e() == Mode.PULL_FROM_START) {
						page = 1;
						loadNews(page, true);
					} else if (listView.e() == Mode.PULL_FROM_END) {
						// page is advanced before the bound check, so it stays advanced even when
						// no request is sent.
						page++;
						if (pageSize >= page) {
							loadNews(page, false);
						}
					} else {
						// Any other mode stores the refresh time and reloads the current page,
						// replacing the list.
						helper.setRefreshTime(refreshKey, DateUtil.getNowDate());
						loadNews(page, true);
					}
				}
			}
		});

		adapter = new NewsAdapter(items, this);

			listView.b(true);
	
		((ListView) listView.f()).setAdapter(adapter);

		deleteOperationLayout = (RelativeLayout) findViewById(R.id.delete_operation_layout);
		deleteOperationImg = (ImageView) findViewById(R.id.delete_operation_img);
	}

	@Override
	protected void initListeners() {

		((ListView) listView.f()).setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (inEditMode) {
					toggleItemSelection(position);
				} else {
					Bundle bundle = new Bundle();
					// Click positions here are one higher than the matching items index.
					AppLogger.logInfo(TAG, "news id:" + items.get(position - 1).getId());
					bundle.putString("id", items.get(position - 1).getId());
					bundle.putString("type", items.get(position - 1).getType());//收藏页面收藏的内容类型
					bundle.putString("news_sign", "1");
					navigateTo("news", bundle, false);
				}
			}

		});

		((ListView) listView.f()).setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

				if (!inEditMode) {
					enterEditMode(position);
				}

				// Returning true consumes the long press, so no item click follows it.
				return true;
			}

		});

		// This button deletes the marked items. The delete layout below leaves edit mode without
		// deleting.
		deleteOperationImg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				initActionBar();
			}

		});

		deleteOperationLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				initActionBarViews();
			}

		});
		super.homeButton.setOnClickListener(this);
		super.rightButton1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				toggleSelectAll();
			}
		});
	}

	/**
	 * Splits items into kept ones (remainingItems) and marked ones, whose ids are joined with "|".
	 * For example, marked ids 7 and 9 give "|7|9", which is sent as "7|9".
	 */
	protected void initActionBar() {
		String ids = "";
		remainingItems = new ArrayList<DetailNewsInfo>();
		for (int i = 0; i < items.size(); i++) {
			DetailNewsInfo detailNewsInfo = items.get(i);
			if (!detailNewsInfo.isDelete()) {
				remainingItems.add(items.get(i));
			} else {
				ids += "|" + detailNewsInfo.getId();
			}
		}
		// A length above 1 means at least one id was collected.
		if (ids.length() > 1) {
			showProgress(R.string.progress_in_delcollect);
			dataManager.deleteCollect(app.getUser().getId(), ids.substring(1),
					new ResultCallback.BaseCallback<String>() {

						protected void success(String result) {
							toast(R.string.del_collect_success);
							// The list is replaced by the kept items only on success. Otherwise
							// items keeps every entry.
							items = remainingItems;
							adapter.setData(items);
							adapter.notifyDataSetChanged();
						};

						protected void refreshUI() {
							dismissDialog();
							// Leaving edit mode also clears the edit and delete flags on whatever
							// list is current.
							initActionBarViews();
						};
					});
		} else {
			ToastCompat.makeToastWithResId(this, R.string.select_atleast_one, ToastCompat.SHORT_DURATION).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_actionbar_homeButton:
			finish();
			break;
		}
	}

	/**
	 * 进入编辑模式，并选中长按的项
	 * 
	 * @param position
	 */
	private void enterEditMode(int position) {
		super.rightButton1.setVisibility(View.VISIBLE);
		listView.b(false);
		listView.a(false);

		inEditMode = true;

		adapter.resetPage();

		for (int i = 0; i < items.size(); i++) {
			DetailNewsInfo detailNewsInfo = items.get(i);
			detailNewsInfo.setEditMode(true);
			if (position == i) {
				detailNewsInfo.setDelete(true);
				if (adapter.nextPage()) {
					// allSelected true means the next select-all press marks everything. The
					// button background is kept in step with it.
					allSelected = false;
					super.rightButton1
							.setBackgroundResource(R.drawable.btn_select_nothing_bg);
				} else {
					allSelected = true;
					super.rightButton1
							.setBackgroundResource(R.drawable.btn_select_all_bg);
				}
			}
		}
		adapter.notifyDataSetChanged();

		deleteOperationLayout.setVisibility(View.VISIBLE);

	}

	/**
	 * 重置操作栏视图
	 */
	final void initActionBarViews() {
		inEditMode = false;

		listView.b(true);
		listView.a(true);

		super.rightButton1.setVisibility(View.GONE);
		deleteOperationLayout.setVisibility(View.GONE);

		for (int i = 0; i < items.size(); i++) {
			items.get(i).setEditMode(false);
			items.get(i).setDelete(false);
		}

		adapter.notifyDataSetChanged();
	}

	/**
	 * 切换某项的选中状态
	 * 
	 * @param position
	 */
	private void toggleItemSelection(int position) {
		DetailNewsInfo item = items.get(position);
		item.setDelete(!item.isDelete());
		if (item.isDelete()) {
			if (adapter.nextPage()) {
				allSelected = false;
				super.rightButton1
						.setBackgroundResource(R.drawable.btn_select_nothing_bg);
			}
		} else {
			allSelected = true;
			super.rightButton1
					.setBackgroundResource(R.drawable.btn_select_all_bg);
			adapter.prevPage();
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void initTitle() {
		setTitle(R.string.carcenter_collect);
		setHomeIcon(R.drawable.btn_left_bg);
		super.rightButton1.setBackgroundResource(R.drawable.btn_select_all_bg);
	}

	/**
	 * 全选/反选
	 */
	final void toggleSelectAll() {
		if (allSelected) {
			allSelected = false;
			for (int i = 0; i < items.size(); i++) {
				items.get(i).setDelete(true);
			}
			adapter.toLastPage();
			super.rightButton1
					.setBackgroundResource(R.drawable.btn_select_nothing_bg);
		} else {
			allSelected = true;
			for (int i = 0; i < items.size(); i++) {
				items.get(i).setDelete(false);
			}
			adapter.resetPage();
			super.rightButton1
					.setBackgroundResource(R.drawable.btn_select_all_bg);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 拦截物理键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In edit mode, Back only leaves edit mode. A second Back gets the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && inEditMode) {
			initActionBarViews();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
