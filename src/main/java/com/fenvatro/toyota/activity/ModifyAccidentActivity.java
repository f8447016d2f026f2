/*
 * Edits an existing accident record: the accident arrives as JSON in the launching intent, and its
 * date, place, description and up to four photos are shown for the user to change. The user can
 * also pick a map location, replace a photo, view the details or delete the record. Each photo
 * slot has its own request code (101–104); tapping a slot stores that code in photoRequestCode and
 * passes it to the album picker or camera screen, so setPhotoUrl and clearPhoto can match a result
 * to its slot by that code. onActivityResult hands returned photos to background runnables while a
 * progress dialog shows, and saving sends the text fields plus new image entries through
 * ToyotaService with saveCallback. initActionBar must run before initActionBarViews, because the
 * latter reads accident.
 */
package com.fenvatro.toyota.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.entity.AccidentInfo;
import com.fenvatro.toyota.entity.ImageInfo;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.net.ToyotaService;
import com.fenvatro.toyota.utils.JsonUtil;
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

public class ModifyAccidentActivity extends BaseActivity implements
		View.OnClickListener {
	Bitmap bitmap;
	TextView accidentTimeView;
	ImageView locationImg;
	private EditText placeEdit;
	private EditText descriptionEdit;
	ImageView firstPhoto, secondPhoto, thirdPhoto, fourthPhoto;
	private LinearLayout dropLayout;
	private LinearLayout deleteLayout;
	private LinearLayout saveLayout;
	private RelativeLayout operationLayout;
	/**
	 * String resource id read from the "title" extra; initTitle shows it as the screen title.
	 */
	private int titleRes;
	private String accidentId;
	/**
	 * Built from the intent JSON in initActionBar; parseAccidentResult later updates this same
	 * object in place and returns it.
	 */
	AccidentInfo accident;
	/**
	 * Entries follow the order in which slots were filled, each with an image id and URL; entries
	 * added here carry id "0", and only the first four are shown or sent.
	 */
	private List<ImageInfo> imageList;

	/**
	 * Set to today in initActionBarViews and used as the date picker's start; month is 0-based, as
	 * both Calendar.MONTH and DatePickerDialog use.
	 */
	private int year;
	private int month;
	private int day;
	String timeStamp = "";
	private String accidentTime;
	private String accidentPlace;
	private String accidentDescription;
	/**
	 * Decoded once in initViews and passed to bitmapLoader for every slot, so images are not
	 * decoded again per slot.
	 */
	private Bitmap placeHolderBitmap;
	ResultCallback.BaseCallback<String> uploadCallback;
	/**
	 * Created on the first showPhotoMenu call and reused afterwards.
	 */
	private PopupWindow pop = null;
	String photoName;
	String imageFilePath = "";
	/**
	 * Holds the slot code of the last tapped photo; the album and camera launches use it as their
	 * request code.
	 */
	int photoRequestCode;
	/**
	 * Kept apart from 101–104 and 106 so onActivityResult can tell the map result from photo
	 * results.
	 */
	int locationRequestCode = 5000;
	// request codes of the four photo slots
	private int firstPhotoRequest = 101;
	private int secondPhotoRequest = 102;
	private int thirdPhotoRequest = 103;
	private int fourthPhotoRequest = 104;
	private ResultCallback.BaseCallback<String> saveCallback;// 更新事故详情回调
	ResultCallback.BaseCallback<String> loadCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifyaccident);
		initActionBar();
		initViews();
		initListeners();
		initActionBarViews();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// If the result has no intent, the upload runs only when
		// external storage is mounted; otherwise the result is dropped silently.
		if (data == null) {
			if (resultCode == RESULT_OK) {
				if (!Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
				} else {
					showProgress(R.string.progress_in_uploadAccidentImg);
					app.runInBackground(new ModifyAccidentImageSaveRunnable(this));
				}
			}
		} else {
			if (resultCode == RESULT_OK) {
				// With data present, the location code fills the place field from the contentKey
				// extra; every other code is treated as a photo result.
				if (requestCode == locationRequestCode) {
					Bundle extras = data.getExtras();
					String location = extras.getString(contentKey);
					placeEdit.setText(location);
				} else {
					// Both the photoFilePath extra and the data Uri are passed on, so the runnable
					// gets whichever one the returning screen supplied.
					String photoFilePath = data
							.getStringExtra("photoFilePath");
					Uri photoUri = data.getData();
					String progressHint = getString(R.string.progress_in_uploadAccidentImg);
					showProgress(progressHint);
					app.runInBackground(new ModifyAccidentImageLoadRunnable(this,
							photoFilePath, photoUri));
				}
			}
		}

	}

	/**
	 * Fills the form from accident; the date view shows only the text before the first space of
	 * getDateTime.
	 */
	private void initActionBarViews() {
		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		accidentTimeView.setText(accident.getDateTime().split(" ")[0]);
		descriptionEdit.setText(accident.getDescription());
		placeEdit.setText(accident.getAddress());
		imageList = JsonUtil.fromJsonList(
				new ModifyAccidentImageListType(this).getType(), accident
						.getImgList());
		// A null list becomes empty so that the size() calls in setPhotoUrl, clearPhoto and the
		// save path do not fail.
		if (imageList == null) {
			imageList = new ArrayList<ImageInfo>();
		}
		if (imageList != null && imageList.size() > 0) {
			// Caps the count at four slots: with six images, length is 4 and images at indexes 4
			// and 5 are not shown.
			int length = imageList.size() > 4 ? 4 : imageList.size();
			for (int i = 0; i < length; i++) {
				if (i == 0) {
					bitmapLoader.display(firstPhoto,
							imageList.get(i).getImgURL(), placeHolderBitmap,
							placeHolderBitmap);
				} else if (i == 1) {
					bitmapLoader.display(secondPhoto,
							imageList.get(i).getImgURL(), placeHolderBitmap,
							placeHolderBitmap);
				} else if (i == 2) {
					bitmapLoader.display(thirdPhoto,
							imageList.get(i).getImgURL(), placeHolderBitmap,
							placeHolderBitmap);
				} else if (i == 3) {
					bitmapLoader.display(fourthPhoto,
							imageList.get(i).getImgURL(), placeHolderBitmap,
							placeHolderBitmap);
				}
			}
		}

	}

	/**
	 * The contentKey extra holds the whole accident as JSON, which JsonUtil.fromJson turns into
	 * accident.
	 */
	protected void initActionBar() {
		Intent intent = getIntent();
		if (intent != null) {
			Bundle extras = intent.getExtras();
			titleRes = extras.getInt("title");
			accidentId = extras.getString(contentKey);
			accident = JsonUtil.fromJson(AccidentInfo.class, accidentId);
		}
	}

	@Override
	protected void initViews() {
		accidentTimeView = (TextView) findViewById(R.id.accidentTimeEdt);
		descriptionEdit = (EditText) findViewById(R.id.accidentDescriptionEdt);
		placeEdit = (EditText) findViewById(R.id.accidentPlaceEdt);
		firstPhoto = (ImageView) findViewById(R.id.accident_photo_first);
		secondPhoto = (ImageView) findViewById(R.id.accident_photo_second);
		thirdPhoto = (ImageView) findViewById(R.id.accident_photo_third);
		fourthPhoto = (ImageView) findViewById(R.id.accident_photo_fourth);

		dropLayout = (LinearLayout) findViewById(R.id.diary_operation_drop);
		deleteLayout = (LinearLayout) findViewById(R.id.diary_operation_delete);
		saveLayout = (LinearLayout) findViewById(R.id.diary_operation_save);
		operationLayout = (RelativeLayout) findViewById(R.id.operation_layout);

		locationImg = (ImageView) findViewById(R.id.find_location_img);
		locationImg.setOnClickListener(this);

		placeHolderBitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.accident_photo_icon);

		// Each callback gets this activity so it can update the screen when the request finishes.
		uploadCallback = new ModifyAccidentUploadCallback(this);
		saveCallback = new ModifyAccidentModifyCallback(this);
		loadCallback = new ModifyAccidentDeleteCallback(this);
	}

	/**
	 * Maps request codes 101–104 to list indexes 0–3. If the list already reaches that index, the
	 * entry's URL is replaced and its id kept; otherwise a new entry with id "0" is appended at
	 * the end. For example, with one image and code 103, the new entry lands at index 1. Unknown
	 * codes are ignored.
	 */
	protected void setPhotoUrl(String url, int requestCode) {
		switch (requestCode) {
		case 101:
			if (imageList.size() >= 1) {
				ImageInfo image = imageList.get(0);
				image.setImgURL(url);
				imageList.set(0, image);
			} else {
				ImageInfo image = new ImageInfo();
				image.setImgURL(url);
				image.setImgID("0");
				imageList.add(image);
			}
			break;
		case 102:
			if (imageList.size() >= 2) {
				ImageInfo image = imageList.get(1);
				image.setImgURL(url);
				imageList.set(1, image);
			} else {
				ImageInfo image = new ImageInfo();
				image.setImgURL(url);
				image.setImgID("0");
				imageList.add(image);
			}
			break;
		case 103:
			if (imageList.size() >= 3) {
				ImageInfo image = imageList.get(2);
				image.setImgURL(url);
				imageList.set(2, image);
			} else {
				ImageInfo image = new ImageInfo();
				image.setImgURL(url);
				image.setImgID("0");
				imageList.add(image);
			}
			break;
		case 104:
			if (imageList.size() >= 4) {
				ImageInfo image = imageList.get(3);
				image.setImgURL(url);
				imageList.set(3, image);
			} else {
				ImageInfo image = new ImageInfo();
				image.setImgURL(url);
				image.setImgID("0");
				imageList.add(image);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Removes the entry at the slot's index when present and resets that slot's view to the
	 * placeholder icon. Later entries shift down: clearing 101 with three entries moves the former
	 * second entry to index 0, while the views of slots two and three are not redrawn.
	 */
	protected void clearPhoto(int requestCode) {
		switch (requestCode) {
		case 101:
			if (imageList.size() >= 1) {
				imageList.remove(0);
			}
			firstPhoto.setImageResource(R.drawable.accident_photo_icon);
			break;
		case 102:
			if (imageList.size() >= 2) {
				imageList.remove(1);
			}
			secondPhoto.setImageResource(R.drawable.accident_photo_icon);
			break;
		case 103:
			if (imageList.size() >= 3) {
				imageList.remove(2);
			}
			thirdPhoto.setImageResource(R.drawable.accident_photo_icon);
			break;
		case 104:
			if (imageList.size() >= 4) {
				imageList.remove(3);
			}
			fourthPhoto.setImageResource(R.drawable.accident_photo_icon);
			break;
		default:
			break;
		}
	}

	@Override
	protected void initListeners() {
		// All of these clicks are handled in onClick, which dispatches on the view id.
		homeButton.setOnClickListener(this);
		rightButton1.setOnClickListener(this);
		dropLayout.setOnClickListener(this);
		deleteLayout.setOnClickListener(this);
		saveLayout.setOnClickListener(this);
		operationLayout.setOnClickListener(this);
		firstPhoto.setOnClickListener(this);
		secondPhoto.setOnClickListener(this);
		thirdPhoto.setOnClickListener(this);
		fourthPhoto.setOnClickListener(this);
		accidentTimeView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Album pick: the chosen image comes back under photoRequestCode, with outputX and outputY
		// extras of 150 passed to the picker.
		case R.id.btn_album:
			if (pop != null) {
				pop.dismiss();
			}
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra("outputX", 150);
			intent.putExtra("outputY", 150);
			startActivityForResult(intent, photoRequestCode);
			break;
		case R.id.btn_camera:
			if (pop != null) {
				pop.dismiss();
			}
			openCamera(photoRequestCode);
			break;
		case R.id.btn_cancel:
			if (pop != null) {
				pop.dismiss();
			}
			break;
		// Home and drop both end the screen with RESULT_CANCELED and the original intent.
		case R.id.main_actionbar_homeButton:
			hideKeyboard();
			this.setResult(RESULT_CANCELED, getIntent());
			finish();
			break;
		case R.id.main_actionbar_btn_right1:// 查看详情
			// Opens the read-only detail screen with the current accident as JSON under request
			// code 106.
			navigateForResultWithTitle(CarAccidentDetailActivity.class, 106,
					R.string.carcenter_accident, JsonUtil.toJson(accident));
			break;
		case R.id.diary_operation_drop:
			hideKeyboard();
			this.setResult(RESULT_CANCELED, getIntent());
			finish();
			break;
		case R.id.accidentTimeEdt:
			showDatePicker();
			break;
		case R.id.find_location_img:
			navigateForResult(ChoseMapPointActivity.class, locationRequestCode);
			break;
		case R.id.accident_photo_first:
			showPhotoMenu(firstPhotoRequest);
			break;
		case R.id.accident_photo_second:
			showPhotoMenu(secondPhotoRequest);
			break;
		case R.id.accident_photo_third:
			showPhotoMenu(thirdPhotoRequest);
			break;
		case R.id.accident_photo_fourth:
			showPhotoMenu(fourthPhotoRequest);
			break;
		case R.id.diary_operation_delete:
			hideKeyboard();
			showConfirmDialog(R.string.confirm_to_delete,
					new ModifyAccidentDeleteClickListener(this));
			break;
		case R.id.diary_operation_save:
			// The three text fields are checked in order, and the first empty one stops the save
			// with its own toast.
			accidentTime = accidentTimeView.getText().toString();
			accidentPlace = placeEdit.getText().toString();
			accidentDescription = descriptionEdit.getText().toString();
			if (accidentTime == null || accidentTime.equals("")) {
				ToastCompat.makeToastWithResId(this,
						R.string.input_accident_time, ToastCompat.SHORT_DURATION).show();
				break;
			}
			if (accidentPlace == null || accidentPlace.equals("")) {
				ToastCompat.makeToastWithResId(this,
						R.string.input_accident_place, ToastCompat.SHORT_DURATION)
						.show();
				break;
			}
			if (accidentDescription == null || accidentDescription.equals("")) {
				ToastCompat.makeToastWithResId(this,
						R.string.input_accident_description, ToastCompat.SHORT_DURATION)
						.show();
				break;
			}
			int length = imageList.size() > 4 ? 4 : imageList.size();
			String urlStrings = "";
			for (int i = 0; i < length; i++) {
				String url = imageList.get(i).getImgURL();
				if (!url.contains("http:"))
					urlStrings += ("|"+imageList.get(i).getImgID() + "," + imageList
							.get(i).getImgURL());
			}
			if (urlStrings.length() > 1) {
				urlStrings = urlStrings.substring(1);
			}
			hideKeyboard();
			showProgress(R.string.progress_in_modifyAccident);// 修改中
			// The result arrives in saveCallback; the progress dialog shown above stays up until
			// then.
			ToyotaService.create(this).modifyAccidentInfo(app.getUserInfo().getId(),
					accident.getAccidentID(), accidentTime, accidentPlace,
					accidentDescription, urlStrings, saveCallback);
			break;
		default:
			break;
		}
	}

	/**
	 * Starts on the stored year, month and day; ModifyAccidentDateSetListener receives the chosen
	 * date.
	 */
	private void showDatePicker() {
		new DatePickerDialog(ModifyAccidentActivity.this,
				new ModifyAccidentDateSetListener(this), year, month, day)
				.show();
	}

	/**
	 * Returns null for a null input. Otherwise it copies the C_ fields of the server JSON onto
	 * accident and clears its edit and delete flags. Any parse error is caught, and accident is
	 * returned with whatever fields were set before the failure.
	 */
	protected AccidentInfo parseAccidentResult(String saveString) {
		if (saveString == null) {
			return null;
		}
		try {
			JSONObject obj = (JSONObject) new JSONTokener(saveString)
					.nextValue();
			accident.setEditMode(false);
			accident.setDelete(false);
			accident.setAccidentID(obj.getString("C_EVENTID"));
			accident.setAddress(obj.getString("C_ADDRESS"));
			accident.setDateTime(obj.getString("C_HAPPENTIME"));
			accident.setDescription(obj.getString("C_DESCRIPTION"));
			accident.setUserID(obj.getString("C_USERID"));
			List<ImageInfo> imageInfos = new ArrayList<ImageInfo>();
			// The image list is replaced only when the raw text names AccidentEventImgList; it is
			// stored back as JSON so initActionBarViews-style parsing can read it again.
			if (saveString.contains("AccidentEventImgList")) {
				// 解析新增image
				JSONArray array = obj.getJSONArray("AccidentEventImgList");
				for (int i = 0; i < array.length(); i++) {
					ImageInfo image = new ImageInfo();
					JSONObject picObj = (JSONObject) array.get(i);
					image.setImgID(picObj.getString("C_IMGID"));
					image.setImgURL(picObj.getString("C_ADDRESS"));
					imageInfos.add(image);
				}
				accident.setImgList(JsonUtil.toJson(imageInfos));
			}
		} catch (Exception e) {

		}
		return accident;
	}

	/**
	 * Creates the /myImage/Accident folder on external storage and builds a file path from a
	 * 14-digit yyyyMMddHHmmss timestamp. The camera screen gets that path as the "imageid" extra.
	 * Its result may come back without an intent, which onActivityResult sends to the save
	 * runnable.
	 */
	public void openCamera(int cameraReqId) {
		File file = new File(Environment.getExternalStorageDirectory().getPath()
				+ "/myImage/Accident/");
		file.mkdirs();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyyMMddHHmmss");
		timeStamp = simpleDateFormat.format(new Date());
		imageFilePath = Environment.getExternalStorageDirectory().getPath()
				+ "/myImage/Accident/" + timeStamp + ".jpg";
		Intent intent = new Intent();
		intent.setClass(this, AccidentTakePictureActivity.class);
		intent.putExtra("imageid", imageFilePath);
		startActivityForResult(intent, cameraReqId);
	}

	@Override
	protected void initTitle() {
		setTitle(titleRes);
		setHomeIcon(R.drawable.btn_left_bg);
		rightButton1.setBackgroundResource(R.drawable.btn_detail_bg);
		rightButton1.setVisibility(View.VISIBLE);
	}

	/**
	 * Stores the tapped slot's code before showing the album/camera/cancel popup, so the later
	 * onClick and result handling know the slot.
	 */
	@SuppressWarnings("deprecation")
	private void showPhotoMenu(int requestCode) {
		hideKeyboard();
		photoRequestCode = requestCode;
		LinearLayout pickPhotoLayout = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.dialog_menu_layout, null);
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		Button btn_album = (Button) pickPhotoLayout
				.findViewById(R.id.btn_album);
		Button btn_camera = (Button) pickPhotoLayout
				.findViewById(R.id.btn_camera);
		Button btn_cancel = (Button) pickPhotoLayout
				.findViewById(R.id.btn_cancel);
		btn_album.setOnClickListener(this);
		btn_camera.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		// The popup is configured only once; later calls just show the existing window again.
		if (pop == null) {
			pop = new PopupWindow(this);
			pop.setBackgroundDrawable(new BitmapDrawable());
			pop.setFocusable(true);
			pop.setTouchable(true);
			pop.setOutsideTouchable(true);
			pop.setContentView(pickPhotoLayout);
			pop.setWidth(LayoutParams.FILL_PARENT);
			// The popup takes one third of the screen height: with a display 1920 pixels high it
			// is 640 pixels tall.
			pop.setHeight(dm.heightPixels / 3);
			pop.setAnimationStyle(R.style.alert_dialog_animation_style);
		}
		pop.showAtLocation(accidentTimeView, Gravity.BOTTOM, 0, 0);
		pop.update();
	}
}
