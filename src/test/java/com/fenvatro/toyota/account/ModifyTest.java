/*
 * Opens each profile editor directly, with a title resource and the current value as extras. Each
 * test performs an edit and checks that the fake server's record, the app's cached user or car
 * info and, where it is read, the result intent all carry the new value. Gender and oil type use
 * the same list activity, chosen by title; the oil editor needs the car cached first. The city
 * test drives the letter index bar with raw touch events before it picks a province and then a
 * city.
 */
package com.fenvatro.toyota.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.activity.ModifyActivity;
import com.fenvatro.toyota.activity.ModifyCityActivity;
import com.fenvatro.toyota.activity.ModifyGenderAndOilActivity;
import com.fenvatro.toyota.entity.CarDetailInfo;
import com.fenvatro.toyota.utils.JsonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.User;

/** The profile editors, each opened as UserInfoActivity / CarInfoActivity open them. */
public class ModifyTest extends AccountTestBase {

	/**
	 * Title is passed as a string resource id and content as the current value; setup() then runs
	 * the activity through to resume.
	 */
	private static <T extends Activity> T open(Class<T> cls, int title, String content) {
		Intent intent = new Intent().putExtra("title", title).putExtra("content", content);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	@Test
	public void nicknameReachesServerAndCache() {
		User user = server.user(loginSeedUser().getId());
		ModifyActivity activity = open(ModifyActivity.class, R.string.modifynickname, user.nickName);
		type(activity, R.id.edt_modify, "老张");
		click(activity, R.id.main_actionbar_btn_right1);
		waitFor(activity::isFinishing);

		assertEquals("老张", user.nickName);
		assertEquals("老张", app().getUserInfo().getNickName());
		// The new value is also handed back to the caller in the result intent under content.
		assertEquals("老张", shadowOf(activity).getResultIntent().getStringExtra("content"));
	}

	@Test
	public void badEmailIsRefused() {
		User user = server.user(loginSeedUser().getId());
		ModifyActivity activity = open(ModifyActivity.class, R.string.email, user.email);
		type(activity, R.id.edt_modify, "not-an-address");
		click(activity, R.id.main_actionbar_btn_right1);
		// Only the main looper is drained here, since a refused address sends no request to wait
		// for.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("请输入正确的信息", toast());
		assertFalse(activity.isFinishing());
		type(activity, R.id.edt_modify, "zhang@example.org");
		click(activity, R.id.main_actionbar_btn_right1);
		waitFor(activity::isFinishing);
		assertEquals(1, server.calls("BLL.ModifyUserInfo")); // the refused address sent nothing
	}

	@Test
	public void genderAndOilTypeReachServerAndCache() {
		User user = server.user(loginSeedUser().getId());
		ModifyGenderAndOilActivity gender = open(ModifyGenderAndOilActivity.class, R.string.gender, "男");
		((ListView) gender.findViewById(R.id.listView)).performItemClick(null, 1, 0);
		click(gender, R.id.main_actionbar_btn_right1);
		waitFor(gender::isFinishing);
		// Position 1 of the gender list, clicked above, is the value asserted here.
		assertEquals("女", user.sex);
		assertEquals("女", app().getUserInfo().getSex());

		// the car as CarInfoActivity keeps it
		CarDetailInfo car = JsonUtil.fromJson(CarDetailInfo.class, user.car.toString());
		// Sets both the persisted and the in-memory car copies from the server's car JSON.
		app().saveCarDetailInfo(car);
		app().setCarDetailInfo(car);
		ModifyGenderAndOilActivity oil = open(ModifyGenderAndOilActivity.class, R.string.caroiltype, car.getOilType());
		ListView options = (ListView) oil.findViewById(R.id.listView);
		// The oil options arrive later, so the test waits until the adapter holds all 3 before it
		// clicks position 1.
		waitFor(() -> options.getAdapter().getCount() == 3);
		options.performItemClick(null, 1, 0);
		click(oil, R.id.main_actionbar_btn_right1);
		waitFor(oil::isFinishing);
		// The server's car JSON keeps the oil type under C_OILTYPE.
		assertEquals("95#汽油", user.car.get("C_OILTYPE").getAsString());
		assertEquals("95#汽油", app().getCarDetailInfo().getOilType());
	}

	@Test
	public void cityFromProvinceListWithLetterIndex() {
		User user = server.user(loginSeedUser().getId());
		ModifyCityActivity activity = open(ModifyCityActivity.class, R.string.area, user.city);
		ListView provinces = (ListView) activity.findViewById(R.id.provinces_list);
		View blade = activity.findViewById(R.id.citys_bladeview);
		// tap "Z" on the index bar: the list jumps to 浙江, the last province
		long t = SystemClock.uptimeMillis();
		// Treating the bar as 27 equal bands, 26.5/27 of its height lands in the middle of the
		// last band; for a 270-pixel bar that is y = 265.
		float y = blade.getHeight() * 26.5f / 27;
		// A DOWN and an UP at the same spot and time form a tap; x = 5 keeps the tap inside the
		// bar.
		blade.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
		blade.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
		// A first visible position above 0 shows that the list scrolled away from its top.
		assertTrue(provinces.getFirstVisiblePosition() > 0);

		provinces.performItemClick(null, 2, 0); // 广东
		ListView cities = (ListView) activity.findViewById(R.id.citys_list);
		// The city list must be visible once a province has been picked, before a city can be
		// tapped.
		assertEquals(View.VISIBLE, cities.getVisibility());
		cities.performItemClick(null, 3, 0); // 深圳
		waitFor(activity::isFinishing);

		assertEquals("广东", user.province);
		assertEquals("深圳", user.city);
		assertEquals("深圳", app().getUserInfo().getCity());
	}
}
