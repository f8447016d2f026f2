/*
 * Lets the user write, list, select and delete car diary entries for the logged-in user.
 * initActionBar first shows diaries cached in DiaryDao for this user, then starts a pull refresh.
 * parseDiaries fills the shared diaries list that the adapter displays, and onStop writes up to 20
 * of them back to the cache. New entries go through dataManager.addDiary and deletions through
 * delDiaryList, each answered by a callback object built in initViews. enterDeleteMode switches to
 * selection, where rows are toggled and the right action bar button selects all or none; back or
 * exitDeleteMode leaves it.
 */
package com.fenvatro.toyota.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.adapter.CarDiaryAdapter;
import com.fenvatro.toyota.dao.impl.DiaryDao;
import com.fenvatro.toyota.entity.CarDiaryInfo;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.refresh.widgets.PullToRefreshListView;
import com.fenvatro.toyota.utils.DensityUtils;
import com.fenvatro.toyota.utils.JsonUtil;
import com.fenvatro.toyota.utils.PrefsUtils;
import com.fenvatro.toyota.utils.DateUtils2;
import com.fenvatro.toyota.utils.ToastCompat;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CarDiaryActivity extends BaseActivity implements View.OnClickListener{


 
	LinearLayout editLayout;
	ImageView 	 editIcon;
	EditText 	contentEdit;
	RelativeLayout operationLayout;
	LinearLayout dropButton;
	LinearLayout saveButton;
	PullToRefreshListView listView;
	/**
	 * Shared with the adapter, which is built on this same list, so changes here appear after
	 * notifyDataSetChanged.
	 */
	List<CarDiaryInfo> diaries;
	CarDiaryAdapter adapter;
	
	RelativeLayout  deleteLayout;
	ImageView deleteImage;
	
	/**
	 * Holds the entry built by saveNewDiary while the add request runs.
	 */
	CarDiaryInfo    editingDiary;
	/**
	 * Filled by deleteSelected with every entry not marked for deletion.
	 */
	List<CarDiaryInfo>    remainingDiaries;
	DiaryDao diaryDao;
	ResultCallback.BaseCallback<List<CarDiaryInfo>> queryCallback;
	ResultCallback.BaseCallback<CarDiaryInfo> addCallback;
	ResultCallback.BaseCallback<String> deleteCallback;
	
	// editor heights in dp
	final int collapsedHeight = 40;
	/**
	 * Both heights are converted to pixels with DensityUtils.dip2px each time the editor is
	 * resized.
	 */
	final int expandedHeight  = 120;
	
    /**
     * parseDiaries clears the list only when pageNo is 1, so page 1 replaces the rows and later
     * pages append.
     */
    int pageNo       = 1;
    int totalPages   = 1;
    /**
     * True while rows show selection marks; onKeyDown checks it so back leaves this mode first.
     */
    boolean inDeleteMode = false;
    
    boolean  pendingLoad = true;
    /**
     * Index of the row whose result onActivityResult applies; -1 once it has been applied.
     */
    int      pendingEditIndex = -1;
    
    int pageSize        = 20;
    int maxRecords      = 100;
    
    
	/**
	 * True when the right button offers select-all; each press in initActionBarViews flips it, and
	 * row toggles update it from the adapter's count.
	 */
	private boolean allSelected=true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_diary);
		initViews();
		initListeners();
		initActionBar();
		app.countModelApp("ACRJ");

	}
	@Override
	protected void onStop() 
	{
		super.onStop();
		// keep at most the first 20 diaries in the local cache
		if(diaries.size()>=20)
		{
		    List<CarDiaryInfo> subDiaries =diaries.subList(0, 20);
		    diaryDao.saveAll(subDiaries);
		}
		else
		{
			diaryDao.saveAll(diaries);
		}
	}
	
	private void initActionBar() {
		// Cached rows are filtered by the current user's id, so another user's cache is not shown.
		List<CarDiaryInfo> diaries2 = diaryDao.query(null, "userID=?", new String[]{app.getUserInfo().getId()}, null, null, null, null);
		if(diaries2!=null&&diaries2.size()!=0)
		{
			diaries.addAll(diaries2);
			adapter.notifyDataSetChanged();
		}
		// Once page 1 arrives the refresh replaces these cached rows, since parseDiaries clears
		// the list when pageNo is 1.
		listView.doPullRefreshing(true, 0);
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) 
		{
		case R.id.diary_operation_save:
			String content = contentEdit.getText().toString();
			// Empty text is rejected with a toast and the editor stays open.
			if(content==null||content.equals("")){
				ToastCompat.makeToastWithResId(this,R.string.nocardiarycontent, ToastCompat.SHORT_DURATION).show();
				return;
				}
			hideKeyboard();
			saveNewDiary(content);
			
			break;

		case R.id.main_actionbar_homeButton:
			hideKeyboard();
			finish();
			break;
		case R.id.diary_operation_drop:
			hideKeyboard();
			collapseEditor();
			break;
		case R.id.diary_edit_layout:
			expandEditor();
			break;
		case R.id.diary_edittext:
			expandEditor();
			break;
		case R.id.diary_icon:
			expandEditor();
			break;
		case R.id.main_actionbar_btn_right1:
			initActionBarViews();
			break;
		case R.id.delete_operation_img:
			// Deletion happens only through the confirm dialog's listener.
			showConfirmDialog(R.string.confirm_to_delete,new DiaryButtonClickListener(this));
			break;
		case R.id.delete_operation_layout:
			hideKeyboard();
		   break;
		default:
			break;
		}

	}

	
	// Toggles between selecting all diaries and selecting none
	private void initActionBarViews() 
	{
		if(allSelected)
		{
			allSelected = false;
			// Marks every diary and tells the adapter that all are counted, then the button
			// switches to select-nothing.
			for (int i = 0; i < diaries.size(); i++) 
			{
				diaries.get(i).setDelete(true);
		    }
			adapter.selectAllCount();
			rightButton1.setBackgroundResource(R.drawable.btn_select_nothing_bg);
			
		}
		else
		{
			allSelected = true;
			for (int i = 0; i < diaries.size(); i++) 
			{
				diaries.get(i).setDelete(false);
		    }
			adapter.resetSelectedCount();
			rightButton1.setBackgroundResource(R.drawable.btn_select_all_bg);
		}
		
		adapter.notifyDataSetChanged();
	}
	
	final void deleteSelected() 
	{
		String diaryIds = "";
		remainingDiaries = new ArrayList<CarDiaryInfo>();
		for (int i = 0; i < diaries.size(); i++) 
		{
			CarDiaryInfo diaryInfo = diaries.get(i);

			if (!diaryInfo.isDelete()) 
		    {
				remainingDiaries.add(diaries.get(i));
			}
			else
			{
				// Each selected id is prefixed by "|": ids a and b give "|a|b", trimmed below to
				// "a|b".
				diaryIds = diaryIds  + "|" +diaryInfo.getDiaryID();
			}
		}
		
		// An empty string means nothing was selected, so only a toast appears and no request is
		// sent.
		if(diaryIds.length()>1)
		{
			showProgress(R.string.progress_in_delcardiary);
			// drop the leading separator
			String ids=diaryIds.substring(1);
			dataManager.delDiaryList(app.getUserInfo().getId(), ids, deleteCallback);
		}
		else
		{
			ToastCompat.makeToastWithResId(this,R.string.select_atleast_one, ToastCompat.SHORT_DURATION).show();
		}
		
	}
	private void saveNewDiary(String content) 
	{
		editingDiary = new CarDiaryInfo();
		editingDiary.setDelete(false);
		editingDiary.setEditMode(false);
		editingDiary.setDiaryContent(content);
		editingDiary.setDiaryDate(DateUtils2.formatDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss"));
	    showProgress(R.string.progress_in_addcardiary);
	    // Only the user id and the content are sent; the date set on editingDiary is the device
	    // time at save.
	    dataManager.addDiary(app.getUserInfo().getId(), content, addCallback);
	
	}
	
	final void collapseEditor()
	{
		contentEdit.setText("");
		contentEdit.setGravity(Gravity.CENTER_VERTICAL);
    	editIcon.setVisibility(View.VISIBLE);
    	operationLayout.setVisibility(View.GONE);
    	// Pulling is turned back on, undoing what enterDeleteMode disabled.
    	listView.setPullRefreshEnabled(true);
		listView.setPullLoadEnabled(true);
    	ViewGroup.LayoutParams lp = editLayout.getLayoutParams(); 
		lp.height = DensityUtils.dip2px(this,	collapsedHeight); 
		editLayout.setLayoutParams(lp);
		editLayout.setBackgroundResource(R.drawable.input_box_bg_normal);
	}
 
	private void expandEditor()
	{
	   
		editIcon.setVisibility(View.GONE);
		contentEdit.setGravity(Gravity.TOP);
		
		operationLayout.setVisibility(View.VISIBLE);
		ViewGroup.LayoutParams lp = editLayout.getLayoutParams(); 
		lp.height = DensityUtils.dip2px(this,expandedHeight); 
		editLayout.setLayoutParams(lp);
		editLayout.setBackgroundResource(R.drawable.input_box_bg_select);
	}
	
	/**
	 * Hides the editor, shows the right button and delete bar, and disables pulling so the list is
	 * not reloaded while rows are marked. The selected count is reset, every row gets edit mode,
	 * and the row at index is marked. The button then reflects whether that one row already makes
	 * all rows selected.
	 */
	void enterDeleteMode(int index)
	{
		editLayout.setVisibility(View.GONE);
		rightButton1.setVisibility(View.VISIBLE);
		operationLayout.setVisibility(View.GONE);
		listView.setPullRefreshEnabled(false);
		listView.setPullLoadEnabled(false);
		inDeleteMode =true;
		adapter.resetSelectedCount();
		for (int i = 0; i < diaries.size(); i++) 
		{
			diaries.get(i).setEditMode(true);
			if(index == i)
			{
				diaries.get(i).setDelete(true);	
				if(adapter.incrementSelectedAndCheckAll()) 
				{
					allSelected = false;
					rightButton1.setBackgroundResource(R.drawable.btn_select_nothing_bg);
				}
				else 
				{
					allSelected = true;
					rightButton1.setBackgroundResource(R.drawable.btn_select_all_bg);
				}
			}
			
		}

		adapter.notifyDataSetChanged();
		deleteLayout.setVisibility(View.VISIBLE);
	
	}
	/**
	 * Restores the collapsed editor and clears the edit and delete flags on every row, so the next
	 * entry into delete mode starts with none selected.
	 */
	final void exitDeleteMode()
	{
		inDeleteMode =false;
		editLayout.setVisibility(View.VISIBLE);
    	listView.setPullRefreshEnabled(true);
		listView.setPullLoadEnabled(true);
		contentEdit.setGravity(Gravity.CENTER_VERTICAL);
		ViewGroup.LayoutParams lp = editLayout.getLayoutParams(); 
		lp.height = DensityUtils.dip2px(this, collapsedHeight); 
		editLayout.setLayoutParams(lp);
		editLayout.setBackgroundResource(R.drawable.input_box_bg_normal);
    	editIcon.setVisibility(View.VISIBLE);
    	operationLayout.setVisibility(View.GONE);
		rightButton1.setVisibility(View.GONE);
		deleteLayout.setVisibility(View.GONE);
		adapter.resetSelectedCount();
		for (int i = 0; i < diaries.size(); i++) 
		{
			diaries.get(i).setEditMode(false);
		    diaries.get(i).setDelete(false);
		}
		adapter.notifyDataSetChanged();
	}
 
	@Override
	protected void onResume() {
		super.onResume();
		// Refreshed on every resume so the relative time stays current.
		listView.setLastUpdatedLabel(helper.getRelativeTime(refreshKey));
	}

	@Override
	protected void initViews() {
		editLayout = (LinearLayout) this.findViewById(R.id.diary_edit_layout);
		editIcon   = (ImageView) this.findViewById(R.id.diary_icon);
		dropButton = (LinearLayout) this.findViewById(R.id.diary_operation_drop);
		saveButton = (LinearLayout) this.findViewById(R.id.diary_operation_save);
		contentEdit  = (EditText) this.findViewById(R.id.diary_edittext);
		listView = (PullToRefreshListView) this.findViewById(R.id.diartlistview);
		operationLayout=  (RelativeLayout) this.findViewById(R.id.diary_operation_layout);
		
		deleteLayout=  (RelativeLayout) this.findViewById(R.id.delete_operation_layout);
		deleteImage=  (ImageView) this.findViewById(R.id.delete_operation_img);
		
		diaries = new ArrayList<CarDiaryInfo>();
		adapter = new CarDiaryAdapter(this,diaries);
		// The pull-to-refresh widget wraps a ListView; the adapter and item listeners are set on
		// that inner view.
		ListView innerListView = (ListView) listView.getRefreshableView();
		innerListView.setAdapter(adapter);
		
		listView.setPullRefreshEnabled(true);
		listView.setPullLoadEnabled(true);
		listView.setOnRefreshListener(new DiaryRefreshListener(this));

		diaryDao = new DiaryDao(this);
		queryCallback= new DiaryListCallback(this);
		addCallback = new DiaryAddCallback(this);
		deleteCallback = new DiaryDeleteCallback(this);
	}

	// Parses one page of diaries into the list; the first page replaces the current content
	protected List<CarDiaryInfo> parseDiaries(String jsonString) 
	{
		// A null response returns null without touching the list; otherwise the shared list itself
		// is returned.
		List<CarDiaryInfo> retValue  = null;
		if(jsonString == null)
		{
			return retValue;
		}
		
		JSONObject jsonObject;
		JSONArray tempArray;
		JSONObject tempObject;
		CarDiaryInfo diaryInfo;
		String strValue;
		try 
		{
			jsonObject = (JSONObject) new JSONTokener(jsonString).nextValue();
			strValue = jsonObject.getString("TotalPages");
			// TotalPages arrives as a string and is parsed into totalPages.
			totalPages = Integer.valueOf(strValue);
			tempArray = jsonObject.getJSONArray("Items");
			if(pageNo == 1)
			{
				diaries.clear();
			}
			for (int i = 0; i < tempArray.length(); i++) 
			{
				tempObject = (JSONObject) tempArray.get(i);
				diaryInfo =  new CarDiaryInfo();
				diaryInfo.setEditMode(false);
				diaryInfo.setDelete(false);
				diaryInfo.setDiaryContent(tempObject.getString("C_CONTENT"));
				diaryInfo.setDiaryDate(tempObject.getString("C_DATETIME"));
				diaryInfo.setDiaryID(tempObject.getString("C_DIARYID"));
				diaryInfo.setUserID(tempObject.getString("C_USERID"));
				diaries.add(diaryInfo);
			}
		} 
		catch (Exception e) 
		{
		}
		// If parsing stops partway, rows added before that point stay and the same list is still
		// returned.
		retValue = diaries;
		return retValue;
	}
	
	
	/**
	 * Flips one row's delete flag and keeps the adapter count and the select button in step.
	 * Selecting switches the button to select-nothing once the adapter reports all rows marked;
	 * deselecting always offers select-all again.
	 */
	void toggleItemSelected(int position) 
	{
		CarDiaryInfo diaryInfo = diaries.get(position);
		diaryInfo.setDelete(!diaryInfo.isDelete());
		if(diaryInfo.isDelete())
		{
			if(adapter.incrementSelectedAndCheckAll())
			{
				allSelected = false;
				rightButton1.setBackgroundResource(R.drawable.btn_select_nothing_bg);
			}
		}
		else
		{
			allSelected = true;
			rightButton1.setBackgroundResource(R.drawable.btn_select_all_bg);
			adapter.decrementSelectedCount();
		}
		adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void initListeners() {
		
		editLayout.setOnClickListener(this);
		editIcon.setOnClickListener(this);
		dropButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		contentEdit.setOnClickListener(this);
		homeButton.setOnClickListener(this);	
		deleteImage.setOnClickListener(this);	
		deleteLayout.setOnClickListener(this);	
		rightButton1.setOnClickListener(this);	
		ListView lv = (ListView) listView.getRefreshableView();
		lv.setOnItemLongClickListener(new DiaryItemLongClickListener(this));
		ListView itemListView = (ListView) listView.getRefreshableView();
		itemListView.setOnItemClickListener(new DiaryItemClickListener(this));
		
	
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK return changes anything; it also stores the diary time that
		// CarCenterActivity reads.
		if(resultCode == RESULT_OK)
		{
		    PrefsUtils.putLong("KEY_DIARY_INFO", System.currentTimeMillis(), app);
			Bundle bundle = data.getExtras();
			// The returned extras either report a deletion, which removes the row, or carry the
			// edited diary as JSON, which replaces it in place.
			if(bundle.getBoolean("isDeleted"))
			{
				diaries.remove(pendingEditIndex);	
				pendingEditIndex = -1;
			}
			else 
			{
				CarDiaryInfo diaryInfo = JsonUtil.fromJson(CarDiaryInfo.class,bundle.getString("json"));
				diaries.set(pendingEditIndex, diaryInfo);
				pendingEditIndex = -1;
			}
			adapter.notifyDataSetChanged();
			// A fresh pull refresh follows so the list matches the server.
			listView.doPullRefreshing(true, 0);
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// back leaves delete mode before leaving the screen
		if(keyCode==KeyEvent.KEYCODE_BACK&&inDeleteMode)
		{
			exitDeleteMode();
			return true;
		}
		else
		 return super.onKeyDown(keyCode, event);

	}
	
	@Override
	protected void initTitle() {
		setTitle(R.string.carcenter_diary);
		setHomeIcon(R.drawable.btn_left_bg);
		// Starts with the select-all look, matching allSelected being true.
		rightButton1.setBackgroundResource(R.drawable.btn_select_all_bg);
	}



}
