/*
 * Drives the accident screens end to end against the replacement server, logged in as the seeded
 * user before each test. Helpers seed or read accidents directly on the server under its lock,
 * make calls through the app's own data manager and create album pictures. Others imitate taps,
 * album picks, confirm dialogs and an upward drag. The tests then check what the screens show and
 * what the server received or stored, covering paging, the row count kept in preferences, photo
 * uploads and failure handling.
 */
package com.fenvatro.toyota.accident;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.ServerTestBase;
import com.fenvatro.toyota.activity.CarAccidentActivity;
import com.fenvatro.toyota.activity.CarAccidentDetailActivity;
import com.fenvatro.toyota.activity.ChoseMapPointActivity;
import com.fenvatro.toyota.activity.MainActivity;
import com.fenvatro.toyota.activity.ModifyAccidentActivity;
import com.fenvatro.toyota.entity.AccidentInfo;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.refresh.widgets.PullToRefreshListView;
import com.fenvatro.toyota.utils.BitmapUtils;
import com.fenvatro.toyota.utils.PrefsUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.Json;
import server.User;

/** Accident records: list, add with photos, detail, edit, delete. */
public class AccidentTest extends ServerTestBase {
	/**
	 * Id of the seeded user, set before each test and used to reach that user's data on the
	 * server.
	 */
	private String userId;

	@Before
	public void logIn() {
		userId = loginSeedUser().getId();
	}

	/** Puts n accidents (no photos) on the server for the user, "事故1" newest. */
	private void seedAccidents(int n) {
		// Server state is changed under the server's lock, as every read of it in this class is.
		synchronized (server.lock()) {
			User u = server.user(userId);
			for (int i = 1; i <= n; i++) {
				// Event ids run upward from 9001, so with n = 3 the ids are 9001, 9002 and 9003
				// with descriptions 事故1 to 事故3.
				u.accidents.add(Json.obj("C_EVENTID", String.valueOf(9000 + i), "C_USERID", userId,
						"C_HAPPENTIME", "2015-05-01 10:00:00", "C_ADDRESS", "地点" + i,
						"C_DESCRIPTION", "事故" + i, "AccidentEventImgList", new JsonArray()));
			}
		}
	}

	/** The content of one call made through the app's own client (waits for the reply). */
	private String call(java.util.function.Consumer<ResultCallback<String>> request) {
		// The reply leaves the callback through a one-element array because lambdas and anonymous
		// classes capture only effectively final locals; waitFor pumps the main looper until it is
		// filled, and an error reply raises an AssertionError from the callback.
		final String[] reply = new String[1];
		request.accept(new ResultCallback.BaseCallback<String>() {
			@Override
			public String convert(String content) {
				return content;
			}

			@Override
			public void onResult(String result) {
				reply[0] = result;
			}

			@Override
			public void onError(String code, String message) {
				throw new AssertionError(code + " " + message);
			}
		});
		waitFor(() -> reply[0] != null);
		return reply[0];
	}

	/** Records an accident with n photos on the server, as the add form does. */
	private void addOnServer(String place, String desc, int photos) {
		// Each photo is uploaded first; the returned tokens are joined with "|" (two photos give
		// token1|token2) and sent as imgData, which stays empty when photos is 0.
		String tokens = "";
		for (int i = 0; i < photos; i++) {
			Bitmap b = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
			b.eraseColor(Color.YELLOW);
			String b64 = new String(BitmapUtils.encodeBitmapToBase64(b));
			tokens += (i == 0 ? "" : "|") + call(cb -> app().getDataManager().updateAccidentImg(userId, b64, cb));
		}
		// Copied into an effectively final local so the lambda below can capture it.
		String imgData = tokens;
		call(cb -> app().getDataManager().addAccidentInfo(userId, "2015-05-01", place, desc, imgData, cb));
	}

	private JsonObject serverAccident(int index) {
		synchronized (server.lock()) {
			// A deep copy lets the test read the record after the lock is released without seeing
			// later changes.
			return server.user(userId).accidents.get(index).deepCopy();
		}
	}

	private int serverAccidentCount() {
		synchronized (server.lock()) {
			return server.user(userId).accidents.size();
		}
	}

	/** A picture in the album (a PNG file of the given colour). */
	private Uri albumPicture(String name, int color) throws Exception {
		// Writes a 40x30 PNG into the cache directory and returns a file Uri, which the album
		// helper puts in the pick result's data.
		Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		File f = new File(app().getCacheDir(), name);
		FileOutputStream out = new FileOutputStream(f);
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return Uri.fromFile(f);
	}

	/** Whether the photo slot shows a picture rather than the empty-slot icon. */
	static boolean showsPhoto(Activity a, int slotId) {
		ImageView v = (ImageView) a.findViewById(slotId);
		// Relies on Robolectric recording the resource id a drawable was created from; a drawable
		// decoded from a picture was not created from the icon resource.
		return v.getDrawable() != null
				&& shadowOf(v.getDrawable()).getCreatedFromResId() != R.drawable.accident_photo_icon;
	}

	private static ListView rows(Activity a) {
		// The rows live in the ListView wrapped by the pull-to-refresh widget.
		return ((PullToRefreshListView) a.findViewById(R.id.accidentllistview)).getRefreshableView();
	}

	private static AccidentInfo row(Activity a, int i) {
		return (AccidentInfo) rows(a).getAdapter().getItem(i);
	}

	private CarAccidentActivity openList() {
		CarAccidentActivity a = Robolectric.buildActivity(CarAccidentActivity.class).setup().get();
		// Waits for exactly one list request and an attached adapter, so later checks start from a
		// loaded first page.
		waitFor(() -> server.calls("BLL.GetAccidentList") == 1 && rows(a).getAdapter() != null);
		return a;
	}

	private void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Taps a photo slot, chooses the album, and picks the picture. */
	private void pickFromAlbum(Activity a, int slotId, Uri picture) {
		a.findViewById(slotId).performClick();
		shadowOf(app()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.btn_album).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// Counting uploads before the result makes the helper work for a second pick in the same
		// test: it waits for exactly one more upload and its success toast, and resetting toasts
		// keeps later checks from seeing that toast.
		int before = server.calls("BLL.UpdateAccidentImg");
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
		waitFor(() -> server.calls("BLL.UpdateAccidentImg") == before + 1
				&& "事故照片上传成功".equals(ShadowToast.getTextOfLatestToast()));
		ShadowToast.reset();
	}

	/** Taps a row: the edit screen it asks for. */
	private static ShadowActivity.IntentForResult tapRow(CarAccidentActivity list, int i) {
		rows(list).performItemClick(null, i, i);
		ShadowActivity.IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(ModifyAccidentActivity.class.getName(), open.intent.getComponent().getClassName());
		return open;
	}

	private static ModifyAccidentActivity edit(ShadowActivity.IntentForResult open) {
		return Robolectric.buildActivity(ModifyAccidentActivity.class, open.intent).setup().get();
	}

	private static void confirm() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Uses the most recent dialog, so call it right after the action that opens the confirm
		// dialog.
		d.findViewById(R.id.btn_confirm).performClick();
	}

	/** A user's upward drag at the end of the list. */
	private void pullUp(PullToRefreshListView list) {
		ListView lv = list.getRefreshableView();
		// Scrolling to the last row first makes the drag start at the list's end.
		lv.setSelection(lv.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		long t = SystemClock.uptimeMillis();
		// Starts 20 px above the bottom and moves up 30 px in each of 15 steps, 450 px in all,
		// before lifting; every event shares one timestamp.
		float x = 100, y = list.getHeight() - 20;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 15; i++)
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y - i * 30, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y - 450, 0));
	}

	@Test
	public void listLoadsPageByPage() {
		seedAccidents(23);
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.main_tools_accident_layout).performClick();
		Intent open = shadowOf(home).getNextStartedActivity();
		assertEquals(CarAccidentActivity.class.getName(), open.getComponent().getClassName());
		CarAccidentActivity a = Robolectric.buildActivity(CarAccidentActivity.class, open).setup().get();
		// The first request shows 20 of the 23 seeded rows, while the stored total is 23.
		waitFor(() -> rows(a).getAdapter().getCount() == 20);
		assertEquals("事故1", row(a, 0).getDescription());
		assertEquals(23, PrefsUtils.getIntWithDefault("KEY_ACCIDENT_INFO", a, 0));

		PullToRefreshListView list = (PullToRefreshListView) a.findViewById(R.id.accidentllistview);
		pullUp(list);
		waitFor(() -> rows(a).getAdapter().getCount() == 23);
		// Pulling up asks for pageIndex 2, which brings the remaining 3 rows.
		assertEquals("2", Json.str(server.lastArguments("BLL.GetAccidentList"), "pageIndex"));

		// a pull-down restarts at the first page, and the second page loads again
		list.doPullRefreshing(true, 0);
		waitFor(() -> rows(a).getAdapter().getCount() == 20);
		// Advances the clock a second so work the refresh posted with a delay runs before the next
		// pull.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		pullUp(list);
		waitFor(() -> rows(a).getAdapter().getCount() == 23);
	}

	@Test
	public void addAccidentWithAlbumPhoto() throws Exception {
		PrefsUtils.putString("KEY_LATITUDE", "39.95", app());
		PrefsUtils.putString("KEY_LONGITUDE", "116.42", app());
		CarAccidentActivity a = openList();
		// the place from the map picker
		a.findViewById(R.id.find_location_img).performClick();
		ShadowActivity.IntentForResult map = shadowOf(a).getNextStartedActivityForResult();
		ChoseMapPointActivity picker = Robolectric.buildActivity(ChoseMapPointActivity.class, map.intent)
				.setup().visible().get();
		TextView tip = (TextView) picker.findViewById(R.id.location_tip_content);
		waitFor(() -> tip.getText().length() > 0);
		picker.findViewById(R.id.main_actionbar_btn_right1).performClick();
		// Feeds the picker's own result code and intent back to the form, whose place field must
		// then match the tip.
		shadowOf(a).receiveResult(map.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		String place = ((EditText) a.findViewById(R.id.accidentPlaceEdt)).getText().toString();
		assertEquals(tip.getText().toString(), place);
		type(a, R.id.accidentDescriptionEdt, "追尾");
		pickFromAlbum(a, R.id.accident_photo_first, albumPicture("a.png", Color.RED));
		assertTrue(showsPhoto(a, R.id.accident_photo_first));

		a.findViewById(R.id.accident_operation_save).performClick();
		// Saving adds the record on the server and leaves the list with the one new row and an
		// empty place field.
		waitFor(() -> rows(a).getAdapter().getCount() == 1);
		assertEquals("追尾", row(a, 0).getDescription());
		assertEquals("", ((EditText) a.findViewById(R.id.accidentPlaceEdt)).getText().toString());
		assertEquals(1, PrefsUtils.getIntWithDefault("KEY_ACCIDENT_INFO", a, 0));
		// the photo came back as a URL the server serves, as the PNG the app packed
		JsonObject img = serverAccident(0).getAsJsonArray("AccidentEventImgList").get(0).getAsJsonObject();
		assertEquals(place, Json.str(serverAccident(0), "C_ADDRESS"));
		// The row's image list holds a URL served by the local server, and the stored file starts
		// with 0x89 'P', the PNG signature.
		assertTrue(row(a, 0).getImgList().contains("http://127.0.0.1"));
		byte[] png = server.file(Json.str(img, "C_ADDRESS"));
		assertEquals((byte) 0x89, png[0]);
		assertEquals('P', png[1]);
	}

	@Test
	public void saveWithoutPlaceAsksForIt() {
		CarAccidentActivity a = openList();
		type(a, R.id.accidentDescriptionEdt, "追尾");
		a.findViewById(R.id.accident_operation_save).performClick();
		assertEquals("请输入事故地点", ShadowToast.getTextOfLatestToast());
		// A missing place stops the save before any add request is sent.
		assertEquals(0, server.calls("BLL.AddAccidentInfo"));
	}

	@Test
	public void detailShowsPhotosAndText() {
		// Two photos on the server should yield two pager pages and two children in
		// main_circle_images_layout.
		addOnServer("西单", "刮擦", 2);
		CarAccidentActivity list = openList();
		waitFor(() -> rows(list).getAdapter().getCount() == 1);
		ModifyAccidentActivity edit = edit(tapRow(list, 0));
		edit.findViewById(R.id.main_actionbar_btn_right1).performClick();
		Intent open = shadowOf(edit).getNextStartedActivity();
		CarAccidentDetailActivity detail = Robolectric.buildActivity(CarAccidentDetailActivity.class, open)
				.setup().get();
		ViewPager pager = (ViewPager) detail.findViewById(R.id.accident_photo_slide_page);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(2, ((ViewGroup) detail.findViewById(R.id.main_circle_images_layout)).getChildCount());
		String text = ((TextView) detail.findViewById(R.id.main_accident_descrition)).getText().toString();
		assertEquals("时间：2015-05-01    地点：西单\n描述：刮擦", text);
		// Each page's ImageView is tagged with ImageView.class; its picture arrives later, hence
		// the wait.
		ImageView photo = (ImageView) pager.getChildAt(0).findViewWithTag(ImageView.class);
		waitFor(() -> photo.getDrawable() != null);
	}

	@Test
	public void editChangesFieldsAndPhotos() throws Exception {
		addOnServer("西单", "刮擦", 1);
		// Keeps the original first image to compare after the edit: the same image id with a
		// different address shows the slot's image was replaced in place.
		JsonObject first = serverAccident(0).getAsJsonArray("AccidentEventImgList").get(0).getAsJsonObject();
		CarAccidentActivity list = openList();
		waitFor(() -> rows(list).getAdapter().getCount() == 1);
		ShadowActivity.IntentForResult open = tapRow(list, 0);
		ModifyAccidentActivity edit = edit(open);
		assertEquals("西单", ((EditText) edit.findViewById(R.id.accidentPlaceEdt)).getText().toString());

		type(edit, R.id.accidentPlaceEdt, "东单");
		type(edit, R.id.accidentDescriptionEdt, "追尾");
		// The first pick replaces the existing photo and the second fills an empty slot, giving
		// two images on the server.
		pickFromAlbum(edit, R.id.accident_photo_first, albumPicture("b.png", Color.BLUE));
		pickFromAlbum(edit, R.id.accident_photo_second, albumPicture("c.png", Color.GREEN));
		edit.findViewById(R.id.diary_operation_save).performClick();
		waitFor(edit::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

		// The edit result is handed back to the list by hand, as the system would on return.
		shadowOf(list).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
		assertEquals("东单", row(list, 0).getAddress());
		JsonArray imgs = serverAccident(0).getAsJsonArray("AccidentEventImgList");
		assertEquals(2, imgs.size());
		assertEquals(Json.str(first, "C_IMGID"), Json.str(imgs.get(0).getAsJsonObject(), "C_IMGID"));
		assertFalse(Json.str(first, "C_ADDRESS").equals(Json.str(imgs.get(0).getAsJsonObject(), "C_ADDRESS")));
		assertEquals("追尾", Json.str(serverAccident(0), "C_DESCRIPTION"));
	}

	@Test
	public void deleteOneFromItsEditScreen() {
		seedAccidents(2);
		CarAccidentActivity list = openList();
		waitFor(() -> rows(list).getAdapter().getCount() == 2);
		ShadowActivity.IntentForResult open = tapRow(list, 0);
		ModifyAccidentActivity edit = edit(open);
		// Deleting the first row (事故1) must leave 事故2 on the list and on the server, with the
		// stored count down to 1.
		edit.findViewById(R.id.diary_operation_delete).performClick();
		confirm();
		waitFor(edit::isFinishing);

		shadowOf(list).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
		assertEquals(1, rows(list).getAdapter().getCount());
		assertEquals("事故2", row(list, 0).getDescription());
		assertEquals(1, serverAccidentCount());
		assertEquals(1, PrefsUtils.getIntWithDefault("KEY_ACCIDENT_INFO", list, 0));
	}

	@Test
	public void deleteSeveralFromTheList() {
		seedAccidents(3);
		CarAccidentActivity list = openList();
		waitFor(() -> rows(list).getAdapter().getCount() == 3);
		ListView lv = rows(list);
		// A long press on row 0 enters multi-select with the delete bar shown; clicking row 2 then
		// selects it as well.
		lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(0), 0, 0);
		assertEquals(View.VISIBLE, list.findViewById(R.id.delete_operation_layout).getVisibility());
		lv.performItemClick(null, 2, 2);
		list.findViewById(R.id.delete_operation_img).performClick();
		confirm();
		waitFor(() -> rows(list).getAdapter().getCount() == 1);
		// Selected event ids are sent joined with "|"; rows 0 and 2 give 9001|9003, leaving 事故2.
		assertEquals("9001|9003", Json.str(server.lastArguments("BLL.DelAccidentEventList"), "eventIDList"));
		assertEquals("事故2", row(list, 0).getDescription());
		assertEquals(1, serverAccidentCount());
		assertEquals(View.GONE, list.findViewById(R.id.delete_operation_layout).getVisibility());
	}

	@Test
	public void failedUploadClearsTheSlot() throws Exception {
		CarAccidentActivity a = openList();
		// The next upload fails with code 111, so the slot must stay empty and the later save must
		// send an empty imgData.
		server.failNext("BLL.UpdateAccidentImg", "111", "图片数据格式不正确");
		a.findViewById(R.id.accident_photo_first).performClick();
		shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_album).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(albumPicture("d.png", Color.RED)));
		waitFor(() -> ShadowDialog.getLatestDialog() != null && "事故照片上传失败".equals(((TextView) ShadowDialog
				.getLatestDialog().findViewById(R.id.txtViewMessage)).getText().toString()));
		assertFalse(showsPhoto(a, R.id.accident_photo_first));
		type(a, R.id.accidentPlaceEdt, "长安街");
		type(a, R.id.accidentDescriptionEdt, "追尾");
		a.findViewById(R.id.accident_operation_save).performClick();
		waitFor(() -> server.calls("BLL.AddAccidentInfo") == 1);
		assertEquals("", Json.str(server.lastArguments("BLL.AddAccidentInfo"), "imgData"));
	}

	@Test
	public void cachedRowsShowOnceWhenTheServerFails() {
		seedAccidents(2);
		// Two successful visits, each waited on until its refresh ends with 2 rows and then
		// stopped, leave rows the screen can show from its cache.
		for (int visit = 1; visit <= 2; visit++) {
			ActivityController<CarAccidentActivity> c = Robolectric.buildActivity(CarAccidentActivity.class).setup();
			// the cached rows show at once: wait for the server's reply as well
			PullToRefreshListView list = (PullToRefreshListView) c.get().findViewById(R.id.accidentllistview);
			waitFor(() -> !list.isPullRefreshing() && rows(c.get()).getAdapter().getCount() == 2);
			c.pause().stop();
		}
		// With the next list request failing, the screen shows the server's message in a dialog
		// yet still lists the 2 cached rows once, not twice.
		server.failNext("BLL.GetAccidentList", "500", "服务器忙");
		CarAccidentActivity a = Robolectric.buildActivity(CarAccidentActivity.class).setup().get();
		waitFor(() -> ShadowDialog.getLatestDialog() != null && "服务器忙".equals(((TextView) ShadowDialog
				.getLatestDialog().findViewById(R.id.txtViewMessage)).getText().toString()));
		assertEquals(2, rows(a).getAdapter().getCount());
		assertEquals("事故1", row(a, 0).getDescription());
	}
}
