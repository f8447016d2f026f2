/*
 * Runs the car accident screen: a form for date, place, description and up to four photos, above a
 * pull-to-refresh list of the current user's accident entries. onCreate must call initViews first,
 * then initListeners, then initActionBar, which fills the list from the local AccidentDao cache
 * and starts a pull refresh. Server calls go through ToyotaService and report to the four
 * callbacks created in initViews. Request codes link the flows: 101 to 104 name photo slots in
 * showPhotoMenu, takePicture, onActivityResult, setPhotoUrl and clearPhoto; 100 is the result of
 * an opened entry; 5000 is the map picker. enterEditMode starts a selection mode, where entries
 * are flagged for deletion and initActionBarViews sends the flagged IDs.
 */
package com.fenvatro.toyota.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.adapter.AccidentAdapter;
import com.fenvatro.toyota.dao.impl.AccidentDao;
import com.fenvatro.toyota.entity.AccidentInfo;
import com.fenvatro.toyota.entity.ImageInfo;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.net.ToyotaService;
import com.fenvatro.toyota.refresh.widgets.PullToRefreshListView;
import com.fenvatro.toyota.utils.DateUtils2;
import com.fenvatro.toyota.utils.JsonUtil;
import com.fenvatro.toyota.utils.PrefsUtils;
import com.fenvatro.toyota.utils.ToastCompat;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CarAccidentActivity extends BaseActivity implements View.OnClickListener {

	LinearLayout editLayout;
	TextView timeText;
	EditText descriptionEdit;
	EditText placeEdit;

	ImageView photoFirst;
	ImageView photoSecond;
	ImageView photoThird;
	ImageView photoFourth;
	RelativeLayout operationLayout;
	LinearLayout operationDrop;
	LinearLayout operationSave;

	PullToRefreshListView listView;
	List<AccidentInfo> accidents;
	AccidentAdapter adapter;

	RelativeLayout deleteLayout;
	ImageView deleteImg;

	ImageView locationImg;

	private int year;
	private int month;
	private int day;

	/**
	 * True while the list is in selection mode; onKeyDown reads it so that Back leaves the mode
	 * instead of closing the screen.
	 */
	boolean editing = false;
	boolean allowRefresh = true;
	/**
	 * Index into accidents of the entry whose result arrives under request code 100; set back to
	 * -1 once that result has been applied.
	 */
	int editPosition = -1;
	
	/**
	 * Matches case 100 in onActivityResult, the result of an opened entry.
	 */
	int pendingRequest = 100;
	/**
	 * Codes 101 to 104 each name one of the four photo views and are the switch cases in
	 * clearPhoto, setPhotoUrl and onActivityResult.
	 */
	private int photoRequest1 = 101;
	private int photoRequest2 = 102;
	private int photoRequest3 = 103;
	private int photoRequest4 = 104;
	/**
	 * Photo slot chosen in showPhotoMenu, read later when the album or camera button is clicked,
	 * so the result comes back under that slot's code.
	 */
	int requestCode = 0;
	/**
	 * Set by takePicture: a yyyyMMddHHmmss stamp and the full .jpg path built from it.
	 */
	String photoTimestamp = "";
	String photoPath = "";

	/**
	 * When pageIndex is 1, parseAccidentList empties the list before adding parsed items;
	 * totalItems and totalPages are copied from the reply.
	 */
	int pageIndex = 1;
	int pageSize = 20;
	int totalItems = 0;
	int totalPages;

	private PopupWindow photoPopup;

	/**
	 * Filled by initActionBarViews with the entries that are not flagged for deletion.
	 */
	ArrayList<AccidentInfo> keptAccidents;

	Bitmap photoBitmap;

	/**
	 * Uploaded photo URLs in the order they were added; saveAccident joins them with '|' and
	 * resetForm empties the list.
	 */
	private List<ImageInfo> photoInfos;

	ResultCallback.BaseCallback<List<AccidentInfo>> loadCallback;
	ResultCallback.BaseCallback<String> photoCallback;
	private ResultCallback.BaseCallback<String> saveCallback;
	private ResultCallback.BaseCallback<String> deleteCallback;

	private AccidentDao accidentDao;
	/**
	 * True while the right action bar button offers select-all; false once every entry is flagged,
	 * so the next tap clears them all.
	 */
	private boolean selectAllFlag = true;
	/**
	 * Matches case 5000 in onActivityResult, which copies the chosen address into the place field.
	 */
	int mapRequestCode = 5000;

	String currentPath;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_car_accident);
		// initViews must come first because it creates accidents, the adapter and the callbacks
		// that initListeners and initActionBar rely on.
		initViews();
		initListeners();
		initActionBar();

		app.countModelApp("SGGL");

	}

	@Override
	protected void onStop() {
		super.onStop();
		
		// Caches at most the first 20 entries; subList(0, 20) is a view over the live list and is
		// passed straight to saveAll.
		if (accidents.size()>= 20){
			List<AccidentInfo> subLists = accidents.subList(0, 20);
			accidentDao.saveAll(subLists);
		} else {
			accidentDao.saveAll(accidents);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		listView.setLastUpdatedLabel(helper.getRelativeTime(refreshKey));
	}

	@Override
	protected void initViews() {
		editLayout = (LinearLayout) findViewById(R.id.accident_edit_layout);
		timeText = (TextView) findViewById(R.id.accidentTimeEdt);
		descriptionEdit = (EditText) findViewById(R.id.accidentDescriptionEdt);
		placeEdit = (EditText) findViewById(R.id.accidentPlaceEdt);

		operationLayout = (RelativeLayout) findViewById(R.id.accident_operation_layout);
		operationDrop = (LinearLayout) findViewById(R.id.accident_operation_drop);
		operationSave = (LinearLayout) findViewById(R.id.accident_operation_save);

		listView = (PullToRefreshListView) findViewById(R.id.accidentllistview);
		deleteLayout = (RelativeLayout) findViewById(R.id.delete_operation_layout);
		deleteImg = (ImageView) findViewById(R.id.delete_operation_img);

		photoFirst = (ImageView) findViewById(R.id.accident_photo_first);
		photoSecond = (ImageView) findViewById(R.id.accident_photo_second);
		photoThird = (ImageView) findViewById(R.id.accident_photo_third);
		photoFourth = (ImageView) findViewById(R.id.accident_photo_fourth);

		locationImg = (ImageView) findViewById(R.id.find_location_img);
		locationImg.setOnClickListener(this);

		// The time field starts as today's date in yyyy-MM-dd form, the same text resetForm
		// restores and saveAccident sends as the happen time.
		String timestamp = DateUtils2.formatDate(new Date(), "yyyy-MM-dd");
		timeText.setText(timestamp);

		// The adapter holds this same list instance, so changes to accidents appear after
		// notifyDataSetChanged.
		accidents = new ArrayList<AccidentInfo>();
		adapter = new AccidentAdapter(CarAccidentActivity.this, accidents);
		photoInfos = new ArrayList<ImageInfo>();
		listView.getRefreshableView().setAdapter(adapter);

		listView.setPullRefreshEnabled(true);
		listView.setPullLoadEnabled(true);

		// Pull gestures go to a listener that holds this activity; both directions stay on except
		// during selection mode.
		listView.setOnRefreshListener(new CarAccidentRefreshListener(this));

		loadCallback = new AccidentListCallback(this);
		photoCallback = new AccidentImageUploadCallback(this);
		saveCallback = new AccidentAddCallback(this);
		deleteCallback = new AccidentDeleteCallback(this);

		// Calendar.MONTH is zero-based, which is the form DatePickerDialog expects for its month
		// argument.
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);

	}

	/**
	 * Puts the placeholder icon back in one photo view and removes the list entry at that slot's
	 * index only when the list is long enough; for example code 103 with two entries removes
	 * nothing. A removal shifts later entries down by one.
	 */
	protected void clearPhoto(int photoID) {
		switch (photoID) {
			case 101 :
				if (photoInfos.size() >= 1)
					photoInfos.remove(0);
				photoFirst.setImageResource(R.drawable.accident_photo_icon);
				break;

			case 102 :
				if (photoInfos.size() >= 2)
					photoInfos.remove(1);
				photoSecond.setImageResource(R.drawable.accident_photo_icon);
				break;

			case 103 :
				if (photoInfos.size() >= 3)
					photoInfos.remove(2);
				photoThird.setImageResource(R.drawable.accident_photo_icon);
				break;

			case 104 :
				if (photoInfos.size() >= 4)
					photoInfos.remove(3);
				photoFourth.setImageResource(R.drawable.accident_photo_icon);
				break;

			default :
				break;
		}
	}

	/**
	 * Records an uploaded URL for a slot. If the list already reaches the slot's index (code 101
	 * is index 0, 104 is index 3), that entry's URL is overwritten; otherwise a new ImageInfo is
	 * appended at the end, so with an empty list code 103 lands at index 0.
	 */
	protected void setPhotoUrl(String imgUrl, int requestCode) {
		switch (requestCode) {
			case 101 :
				if (photoInfos.size() >= 1){
					ImageInfo imageInfo = photoInfos.get(0);
					imageInfo.setImgURL(imgUrl);
					photoInfos.set(0, imageInfo);
				} else {
					ImageInfo imageInfo = new ImageInfo();
					imageInfo.setImgURL(imgUrl);
					photoInfos.add(imageInfo);	
				}
				break;

			case 102 :
				if (photoInfos.size() >= 2){
					ImageInfo imageInfo = photoInfos.get(1);
					imageInfo.setImgURL(imgUrl);
					photoInfos.set(1, imageInfo);
				} else {
					ImageInfo imageInfo = new ImageInfo();
					imageInfo.setImgURL(imgUrl);
					photoInfos.add(imageInfo);	
				}
				break;

			case 103 :
				if (photoInfos.size() >= 3){
					ImageInfo imageInfo = photoInfos.get(2);
					imageInfo.setImgURL(imgUrl);
					photoInfos.set(2, imageInfo);
				} else {
					ImageInfo imageInfo = new ImageInfo();
					imageInfo.setImgURL(imgUrl);
					photoInfos.add(imageInfo);
				}
				break;

			case 104 :
				if (photoInfos.size() >= 4){
					ImageInfo imageInfo = photoInfos.get(3);
					imageInfo.setImgURL(imgUrl);
					photoInfos.set(3, imageInfo);
				} else {
					ImageInfo imageInfo = new ImageInfo();
					imageInfo.setImgURL(imgUrl);
					photoInfos.add(imageInfo);
				}
				break;

			default :
				break;
		}
	}

	@Override
	protected void initListeners() {
		// Every view here is routed to onClick, which switches on the view ID; item presses go to
		// separate listeners that receive this activity.
		homeButton.setOnClickListener(this);
		editLayout.setOnClickListener(this);
		timeText.setOnClickListener(this);
		descriptionEdit.setOnClickListener(this);
		placeEdit.setOnClickListener(this);

		photoFirst.setOnClickListener(this);
		photoSecond.setOnClickListener(this);
		photoThird.setOnClickListener(this);
		photoFourth.setOnClickListener(this);
		operationDrop.setOnClickListener(this);
		operationSave.setOnClickListener(this);

		deleteImg.setOnClickListener(this);

		// rightButton1 is the select-all toggle, visible only in selection mode.
		rightButton1.setOnClickListener(this);

		listView.getRefreshableView()
				.setOnItemLongClickListener(new AccidentItemLongClickListener(this));
		listView.getRefreshableView()
				.setOnItemClickListener(new AccidentItemClickListener(this));

	}

	/**
	 * Switches to selection mode: hides the form, shows the select-all button and delete bar,
	 * turns off pull refresh and load, and resets the adapter's selected count. Every entry goes
	 * into edit mode, and the entry at index is flagged and counted; an index outside the list
	 * flags nothing.
	 */
	void enterEditMode(int index) {
		editLayout.setVisibility(View.GONE);
		rightButton1.setVisibility(View.VISIBLE);
		operationLayout.setVisibility(View.GONE);

		listView.setPullRefreshEnabled(false);
		listView.setPullLoadEnabled(false);

		editing = true;
		adapter.resetSelectedCount();

		for (int j = 0; j < accidents.size(); j++) {
			accidents.get(j).setEditMode(true);
			if (index == j) {
				accidents.get(j).setDelete(true);

				// When the adapter's count call returns true, the button switches to
				// select-nothing and selectAllFlag to false; otherwise it keeps offering
				// select-all.
				if (adapter.incrementSelectedAndCheckAll()) {
					selectAllFlag = false;
					rightButton1
							.setBackgroundResource(R.drawable.btn_select_nothing_bg);
				} else {
					selectAllFlag = true;
					rightButton1
							.setBackgroundResource(R.drawable.btn_select_all_bg);
				}
			}
		}

		adapter.notifyDataSetChanged();
		deleteLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the current user's cached entries from AccidentDao before any server reply, then
	 * starts a pull refresh.
	 */
	private void initActionBar() {
		accidentDao = new AccidentDao(this);
		List<AccidentInfo> lists = accidentDao.query(null, "userID=?",
				new  String[]{app.getUserInfo().getId()}, null, null, null, null);
		
		if (lists != null && lists.size() != 0) {
			accidents.addAll(lists);
			adapter.notifyDataSetChanged();
		}
		
		listView.doPullRefreshing(true, 0);
	}

	@Override
	public void onClick(View v) {
		// Also receives the album, camera and cancel buttons of the popup built in showPhotoMenu.
		switch (v.getId()) {
			case R.id.accident_edit_layout :
				hideKeyboard();
				break;

			// Touching any form field shows the drop and save bar; the time field also opens the
			// date picker.
			case R.id.accidentTimeEdt :
				showOperationLayout();
				showDatePicker();
				break;

			case R.id.accidentPlaceEdt :
				showOperationLayout();
				break;
				
			case R.id.find_location_img :
					navigateForResult(ChoseMapPointActivity.class, mapRequestCode);
				break;

			case R.id.accidentDescriptionEdt :
				showOperationLayout();
				break;

			case R.id.accident_photo_first :
				showPhotoMenu(photoRequest1);
				break;

			case R.id.accident_photo_second :
				showPhotoMenu(photoRequest2);
				break;

			case R.id.accident_photo_third :
				showPhotoMenu(photoRequest3);
				break;

			case R.id.accident_photo_fourth :
				showPhotoMenu(photoRequest4);
				break;

			case R.id.accident_operation_drop :
				resetForm();
				break;

			case R.id.accident_operation_save :
				saveAccident();
				break;

			case R.id.delete_operation_img :
				showConfirmDialog(R.string.confirm_to_delete,
						new AccidentButtonClickListener(this));
				break;

			case R.id.main_actionbar_homeButton :
				hideKeyboard();
				finish();
				break;

			case R.id.btn_cancel :
				if (photoPopup != null) {
					photoPopup.dismiss();
				}
				break;

			case R.id.btn_album :
				if (photoPopup != null) {
					photoPopup.dismiss();
				}

				// The picked image returns under the stored slot code with non-null data, so the
				// 101 to 104 branch of onActivityResult handles it.
				Intent intent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				intent.putExtra("outputX", 150);
				intent.putExtra("outputY", 150);
				startActivityForResult(intent, requestCode);
				break;

			case R.id.btn_camera :
				if (photoPopup != null) {
					photoPopup.dismiss();
				}

				// requestCode still holds the slot stored by showPhotoMenu, so the photo returns
				// under that slot's code.
				takePicture(requestCode);
				break;

			case R.id.main_actionbar_btn_right1 :
				toggleSelectAll();
				break;

			default :
				break;
		}
	}

	/**
	 * Splits accidents into kept entries and a '|'-joined string of flagged IDs, then asks the
	 * service to delete them. With IDs 7 and 9 flagged the string becomes '|7|9' and is trimmed to
	 * '7|9'.
	 */
	final void initActionBarViews() {
		keptAccidents = new ArrayList<AccidentInfo>();
		String ids = "";

		for (int i = 0; i < accidents.size(); i++) {
			AccidentInfo accident = accidents.get(i);
			if (!accident.isDelete()) {
				keptAccidents.add(accidents.get(i));
			} else {
				ids += "|" + accident.getAccidentID();
			}
		}

		// A length above 1 means at least one ID was added; otherwise only a toast asks for a
		// selection and nothing is sent.
		if (ids.length() > 1) {
			showProgress(R.string.progress_in_delAccident);
			ids = ids.substring(1);
			ToyotaService.create(this).delAccidentEventList(app.getUserInfo().getId(),  ids, deleteCallback);
		} else {
			ToastCompat.makeToastWithResId(this, R.string.select_atleast_one, ToastCompat.SHORT_DURATION)
			.show();
		}
	}

	/**
	 * Checks time, place and description in that order and stops at the first empty one with a
	 * toast. It then joins the photo URLs, so URLs a and b become '|a|b' and then 'a|b', and sends
	 * everything with saveCallback; with no photos the image list is sent as an empty string.
	 */
	private void saveAccident() {
		String happenTime = timeText.getText().toString();
		String address = placeEdit.getText().toString();
		String desc = descriptionEdit.getText().toString();
		
		if (happenTime == null || happenTime.equals("") ) {
			ToastCompat.makeToastWithResId(this, R.string.input_accident_time, ToastCompat.SHORT_DURATION)
			.show();
			return;
		}
		
		if (address == null || address.equals("")  ) {
			ToastCompat.makeToastWithResId(this, R.string.input_accident_place, ToastCompat.SHORT_DURATION)
			.show();
			return;
		}
		if (desc == null || desc.equals("")  ) {
			ToastCompat.makeToastWithResId(this, R.string.input_accident_description, ToastCompat.SHORT_DURATION)
			.show();
			return;
		}

		showProgress(R.string.progress_in_addAccident);

		String imgList = "";

		for (int i = 0; i < photoInfos.size(); i++) {
			ImageInfo info = photoInfos.get(i);
			imgList += "|" + info.getImgURL();
		}

		if (imgList.length() > 1) {
			imgList = imgList.substring(1);
		}

		ToyotaService.create(this).addAccidentInfo(app.getUserInfo().getId(), happenTime,
				address, desc, imgList, saveCallback);
	}

	/**
	 * Clears the fields, restores today's date, the layouts and pulling, puts the placeholder back
	 * in all four photo views, and empties photoInfos so the next save carries no images.
	 */
	final void resetForm() {
		descriptionEdit.setText("");
		placeEdit.setText("");
		String timestamp = DateUtils2.formatDate(new Date(), "yyyy-MM-dd");
		timeText.setText(timestamp);

		editLayout.setVisibility(View.VISIBLE);
		operationLayout.setVisibility(View.VISIBLE);
		listView.setVisibility(View.VISIBLE);

		listView.setPullRefreshEnabled(true);
		listView.setPullLoadEnabled(true);

		photoFirst.setImageResource(R.drawable.accident_photo_icon);
		photoSecond.setImageResource(R.drawable.accident_photo_icon);
		photoThird.setImageResource(R.drawable.accident_photo_icon);
		photoFourth.setImageResource(R.drawable.accident_photo_icon);

		photoInfos.clear();
	}

	/**
	 * Flips one entry's deletion flag. Selecting counts it up and, if the adapter returns true,
	 * switches the button to select-nothing; deselecting always switches the button back to
	 * select-all and counts down.
	 */
	void toggleItemDelete(int index) {
		AccidentInfo accident = accidents.get(index);
		accident.setDelete(!accident.isDelete());

		if (accident.isDelete()) {
			if (adapter.incrementSelectedAndCheckAll()) {
				selectAllFlag = false;
				rightButton1.setBackgroundResource(R.drawable.btn_select_nothing_bg);
			}
		} else {
			selectAllFlag = true;
			rightButton1.setBackgroundResource(R.drawable.btn_select_all_bg);
			adapter.decrementSelectedCount();
		}

		adapter.notifyDataSetChanged();
	}

	private void toggleSelectAll() {
		// Flags or unflags every entry at once and syncs the adapter count and button image with
		// the new state.
		if (selectAllFlag) {
			selectAllFlag = false;
			for (int i = 0; i < accidents.size(); i++) {
				accidents.get(i).setDelete(true);
			}
			adapter.selectAllCount();
			rightButton1.setBackgroundResource(R.drawable.btn_select_nothing_bg);
		} else {
			selectAllFlag = true;
			for (int i = 0; i < accidents.size(); i++) {
				accidents.get(i).setDelete(false);
			}
			adapter.resetSelectedCount();
			rightButton1.setBackgroundResource(R.drawable.btn_select_all_bg);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Opens at the year, month and day captured in initViews; the chosen date goes to a listener
	 * that holds this activity.
	 */
	private void showDatePicker() {
		hideKeyboard();
		new DatePickerDialog(this, new AccidentDateSetListener(this), year, month, day).show();
	}

	private void showOperationLayout() {
		operationLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Undoes enterEditMode and clears every deletion flag, so a later selection starts empty.
	 */
	final void exitEditMode() {
		editing = false;
		editLayout.setVisibility(View.VISIBLE);
		operationLayout.setVisibility(View.VISIBLE);
		rightButton1.setVisibility(View.GONE);
		deleteLayout.setVisibility(View.GONE);

		listView.setPullRefreshEnabled(true);
		listView.setPullLoadEnabled(true);

		for (int i = 0; i < accidents.size(); i++) {
			accidents.get(i).setEditMode(false);
			accidents.get(i).setDelete(false);
		}

		adapter.notifyDataSetChanged();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean finish = false;
		// Back during selection mode is consumed and only leaves the mode; every other key goes to
		// the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK && editing) {
			exitEditMode();
			finish = true;
		} else {
			finish = super.onKeyDown(keyCode, event);
		}
		return finish;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// With no data but RESULT_OK and mounted external storage, AccidentImageSaveRunnable runs
		// in the background behind a progress dialog; the request code is not checked on this
		// path.
		if (data == null) {
			if (resultCode == Activity.RESULT_OK) {
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					showProgress(R.string.progress_in_uploadAccidentImg);
					app.runInBackground(new AccidentImageSaveRunnable(this));
				}
			}
		} else {

			if (resultCode == Activity.RESULT_OK) {
				switch (requestCode) {
					case 101 :
					case 102 :
					case 103 :
					case 104 :
						// getStringExtra returns null when the extra is absent, so PhotoLoadTask
						// may receive a null path along with the data Uri.
						String path = data.getStringExtra("photoFilePath");
						Uri previewUri = data.getData();
						showProgress(getString(R.string.progress_in_uploadAccidentImg));
						app.runInBackground(new PhotoLoadTask(this, path, previewUri));
						break;

					case 100 :
						Bundle bundle = data.getExtras();
						// A deleted entry lowers totalItems, stores it in preferences and is
						// removed from the list; otherwise the returned JSON replaces the entry.
						// Both rely on editPosition pointing at the entry that was opened.
						if (bundle.getBoolean("isDeleted")) {
							totalItems--;
							PrefsUtils.putInt("KEY_ACCIDENT_INFO", totalItems,
									this);
							accidents.remove(editPosition);
							editPosition = -1;
						} else {
							String json = bundle.getString("json");
							AccidentInfo info = JsonUtil.fromJson(AccidentInfo.class, json);
							accidents.set(editPosition, info);
							editPosition = -1;
						}
						adapter.notifyDataSetChanged();
						break;
						
					case 5000 :
						// contentKey is inherited and names the extra that carries the chosen
						// address; the text is set even when it is empty.
						String adress = data.getExtras().getString(contentKey);
						if (!adress.equals("")) {
							showOperationLayout();
						}
						placeEdit.setText(adress);
						break;

					default :
						break;
				}
			}
		}
	}

	/**
	 * Parses one page: reads TotalPages and TotalItems when the raw text contains them, saves
	 * TotalItems to preferences, empties the list on page 1, and builds an AccidentInfo for each
	 * Items element with its images stored as a JSON string. With addToHead each item is inserted
	 * at index 0, so A, B, C end up as C, B, A at the top. Exceptions are printed and the list
	 * built so far is returned; null input returns null.
	 */
	protected List<AccidentInfo> parseAccidentList(String json, boolean addToHead) {
		if(null == json){
			return null;
		}
		try {
			JSONObject jsonObject = (JSONObject) new JSONTokener(json)
					.nextValue();
			if (json.contains("TotalPages")) {
				totalPages = Integer.valueOf(jsonObject.getString("TotalPages"));
			}

			if (json.contains("TotalItems")) {
				totalItems = Integer.valueOf(jsonObject
						.getString("TotalItems"));
				PrefsUtils.putInt("KEY_ACCIDENT_INFO", totalItems, this);
			}

			JSONArray jsonArray = jsonObject.getJSONArray("Items");
			if (pageIndex == 1) {
				accidents.clear();
			}
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject itemObject = (JSONObject) jsonArray.get(i);

				AccidentInfo info = new AccidentInfo();
				info.setEditMode(false);
				info.setDelete(false);
				info.setAccidentID(itemObject.getString("C_EVENTID"));
				info.setAddress(itemObject.getString("C_ADDRESS"));
				info.setDateTime(itemObject.getString("C_HAPPENTIME"));
				info.setDescription(itemObject.getString("C_DESCRIPTION"));
				info.setUserID(itemObject.getString("C_USERID"));

				List<ImageInfo> imgLists = new ArrayList<ImageInfo>();
				if (json.contains("AccidentEventImgList")) {
					JSONArray itemArray = itemObject
							.getJSONArray("AccidentEventImgList");

					for (int j = 0; j < itemArray.length(); j++) {
						ImageInfo imgInfo = new ImageInfo();
						JSONObject imgObject = (JSONObject) itemArray.get(j);
						imgInfo.setImgID(imgObject.getString("C_IMGID"));
						imgInfo.setImgURL(imgObject.getString("C_ADDRESS"));
						imgLists.add(imgInfo);
					}
				}

				// The image list is kept on the entry as serialized JSON text rather than as
				// objects.
				info.setImgList(JsonUtil.toJson(imgLists));
				if (addToHead) {
					accidents.add(0, info);
				} else {
					accidents.add(info);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return accidents;
	}

	/**
	 * Same field mapping for a reply holding one event at the top level; the event is added to
	 * accidents and the whole list is returned. Exceptions are swallowed without output, so a
	 * failure before the add leaves the list unchanged.
	 */
	protected List<AccidentInfo> parseSingleAccident(String json,
			boolean addToHead) {

		if (json == null) {
			return null;
		}

		try {
			JSONObject jsonObject = (JSONObject) new JSONTokener(json)
					.nextValue();
			if (json.contains("TotalItems")) {
				totalItems = Integer.valueOf(jsonObject
						.getString("TotalItems"));
				PrefsUtils.putInt("KEY_ACCIDENT_INFO", totalItems, this);
			}

			AccidentInfo info = new AccidentInfo();
			info.setEditMode(false);
			info.setDelete(false);
			info.setAccidentID(jsonObject.getString("C_EVENTID"));
			info.setAddress(jsonObject.getString("C_ADDRESS"));
			info.setDateTime(jsonObject.getString("C_HAPPENTIME"));
			info.setDescription(jsonObject.getString("C_DESCRIPTION"));
			info.setUserID(jsonObject.getString("C_USERID"));

			List<ImageInfo> imgLists = new ArrayList<ImageInfo>();
			if (json.contains("AccidentEventImgList")) {
				JSONArray itemArray = jsonObject
						.getJSONArray("AccidentEventImgList");

				for (int j = 0; j < itemArray.length(); j++) {
					ImageInfo imgInfo = new ImageInfo();
					JSONObject imgObject = (JSONObject) itemArray.get(j);
					imgInfo.setImgID(imgObject.getString("C_IMGID"));
					imgInfo.setImgURL(imgObject.getString("C_ADDRESS"));
					imgLists.add(imgInfo);
				}
			}

			info.setImgList(JsonUtil.toJson(imgLists));
			if (addToHead) {
				accidents.add(0, info);
			} else {
				accidents.add(info);
			}
		} catch (Exception e) {
		}
		return accidents;
	}

	/**
	 * Single-method callback that passes a list position.
	 */
	public interface IndexCallback {
		public void onIndex(int position);
	}

	/**
	 * Creates the Accident folder under external storage, builds a .jpg path named by a 14-digit
	 * yyyyMMddHHmmss stamp, and opens AccidentTakePictureActivity with that path as 'imageid'.
	 * index is the slot code, so the result comes back to the 101 to 104 branch or, without data,
	 * to the background save path.
	 */
	public void takePicture(int index) {
		File file = new File(Environment.getExternalStorageDirectory().getPath()
				+ "/myImage/Accident/");
		file.mkdirs();
		photoTimestamp = new SimpleDateFormat("yyyyMMddHHmmss")
				.format(new Date());
		photoPath = Environment.getExternalStorageDirectory().getPath()
				+ "/myImage/Accident/" + photoTimestamp + ".jpg";

		Intent intent = new Intent();
		intent.setClass(CarAccidentActivity.this, AccidentTakePictureActivity.class);
		intent.putExtra("imageid", photoPath);
		startActivityForResult(intent, index);
	}

	@Override
	protected void initTitle() {
		setTitle(R.string.carcenter_accident);
		setHomeIcon(R.drawable.btn_left_bg);
		// The right button starts with the select-all image, matching the initial true value of
		// selectAllFlag.
		rightButton1.setBackgroundResource(R.drawable.btn_select_all_bg);
	}

	/**
	 * Stores the slot in requestCode and shows a bottom popup whose album, camera and cancel
	 * buttons call onClick. The PopupWindow is built only on the first call and reused afterwards;
	 * on a screen 1920 pixels high it is 640 pixels tall.
	 */
	private void showPhotoMenu(int index) {
		hideKeyboard();
		this.requestCode = index;

		LayoutInflater factory = LayoutInflater.from(this);
		final View view = (LinearLayout) factory.inflate(R.layout.dialog_menu_layout, null);

		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		Button albumButton = (Button) view.findViewById(R.id.btn_album);
		Button cameraButton = (Button) view.findViewById(R.id.btn_camera);
		Button cancelButton = (Button) view.findViewById(R.id.btn_cancel);

		albumButton.setOnClickListener(CarAccidentActivity.this);
		cameraButton.setOnClickListener(CarAccidentActivity.this);
		cancelButton.setOnClickListener(CarAccidentActivity.this);

		if (photoPopup == null) {
			photoPopup = new PopupWindow(this);
			photoPopup.setBackgroundDrawable(new BitmapDrawable());
			photoPopup.setFocusable(true);
			photoPopup.setTouchable(true);
			photoPopup.setOutsideTouchable(true);
			photoPopup.setContentView(view);
			photoPopup.setWidth(LayoutParams.FILL_PARENT);
			photoPopup.setHeight(metrics.heightPixels / 3); // 高度设置为 屏幕的1/3
			photoPopup
					.setAnimationStyle(R.style.alert_dialog_animation_style);
		}

		// editLayout only supplies the window to attach to; Gravity.BOTTOM with zero offsets puts
		// the popup at the bottom of the screen.
		photoPopup.showAtLocation(editLayout, Gravity.BOTTOM, 0, 0);
		photoPopup.update();
	}
}
