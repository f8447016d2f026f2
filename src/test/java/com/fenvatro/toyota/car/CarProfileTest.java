/*
 * Checks the car profile screen against the seed user's car on the test server: the first open
 * fetches the car list and caches it, in the application object and through CarDetailDao, and
 * later opens read that cache. Each edit test opens a row's editor with follow(), acts on it, and
 * checks the value three ways: the editor's content result, the server's car JSON and the cached
 * detail.
 */
package com.fenvatro.toyota.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.activity.CarInfoActivity;
import com.fenvatro.toyota.activity.ModifyActivity;
import com.fenvatro.toyota.activity.ModifyCarNumberActivity;
import com.fenvatro.toyota.activity.ModifyCarType;
import com.fenvatro.toyota.dao.impl.CarDetailDao;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.Duration;

/** The car profile, loaded and cached, and its edits saved on the server and in the cache. */
public class CarProfileTest extends CarTestBase {

	private CarInfoActivity openProfile() {
		loginSeedUser();
		CarInfoActivity a = launch(CarInfoActivity.class, null);
		// The seed plate appearing marks the end of the asynchronous load.
		waitFor(() -> "京A12345".equals(subtitle(a, R.id.icon_custom_carnumber)));
		return a;
	}

	private JsonObject serverCar() {
		return server.user("1001").car;
	}

	/** Opens the row's editor, lets the user act on it, and hands its result back to the profile. */
	private String result(Activity child) {
		// Editors finish themselves after saving, so this waits for that and then reads the
		// content extra of the result they set.
		waitFor(child::isFinishing);
		return shadowOf(child).getResultIntent().getStringExtra("content");
	}

	@Test
	public void profileLoadsFromServerAndIsCached() {
		loginSeedUser();
		// Nothing is cached before the first open.
		assertNull(app().getCarDetailInfo());
		CarInfoActivity a = launch(CarInfoActivity.class, null);
		waitFor(() -> "京A12345".equals(subtitle(a, R.id.icon_custom_carnumber)));
		assertEquals("锐行 1.6L 手动", subtitle(a, R.id.icon_custom_cartype));
		assertEquals("LXXBE40K8FG123456", subtitle(a, R.id.icon_custom_carvin));
		assertEquals("123456", subtitle(a, R.id.icon_custom_carengine));
		assertEquals("92#汽油", subtitle(a, R.id.icon_custom_oiltype));
		assertEquals("110000123456", subtitle(a, R.id.icon_custom_car_reg_no));
		assertEquals("501", app().getCarDetailInfo().getId());
		assertEquals("京A12345", new CarDetailDao(app()).findAll().get(0).getCarNumber());

		CarInfoActivity again = launch(CarInfoActivity.class, null);
		// The second launch shows the plate right after setup, and the server saw one car-list
		// request in all, so the cache supplied it.
		assertEquals("京A12345", subtitle(again, R.id.icon_custom_carnumber));
		assertEquals(1, server.calls("BLL.GetUserCarList"));
	}

	@Test
	public void plateFromProvinceKeyboardAndInvalidPlateRefused() {
		CarInfoActivity a = openProfile();
		a.findViewById(R.id.icon_custom_carnumber).performClick();
		ModifyCarNumberActivity m = follow(a, ModifyCarNumberActivity.class);
		EditText number = (EditText) m.findViewById(R.id.edt_carnumber);
		// The editor opens with the plate minus its leading province character.
		assertEquals("A12345", number.getText().toString());

		m.findViewById(R.id.tv_carnumber_province).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		GridView keys = (GridView) m.findViewById(R.id.key_borad);
		keys.getChildAt(1).findViewById(R.id.btn_1).performClick(); // 沪
		number.setText("B888");
		m.findViewById(R.id.main_actionbar_btn_right1).performClick();
		// The four-character number is refused with a toast before any request, while the
		// six-character one below is accepted.
		assertEquals(m.getString(R.string.input_the_right_information), lastToast());
		assertEquals(0, server.calls("BLL.ModifyUserCar"));

		number.setText("B88888");
		m.findViewById(R.id.main_actionbar_btn_right1).performClick();
		// The returned plate joins the picked province and the typed number.
		assertEquals("沪B88888", result(m));
		assertEquals("沪B88888", serverCar().get("C_CARNUMBER").getAsString());
		assertEquals("沪B88888", app().getCarDetailInfo().getCarNumber());
		returnResult(a, m);
		assertEquals("沪B88888", subtitle(a, R.id.icon_custom_carnumber));
	}

	@Test
	public void carTypeFromList() {
		CarInfoActivity a = openProfile();
		a.findViewById(R.id.icon_custom_cartype).performClick();
		ModifyCarType t = follow(a, ModifyCarType.class);
		ListView types = (ListView) t.findViewById(R.id.carTypeListview);
		waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 4);
		// A tap on a type saves and finishes the editor with no separate save button.
		types.performItemClick(null, 2, 2);
		assertEquals("凌越 2.0L 自动", result(t));
		assertEquals("凌越 2.0L 自动", serverCar().get("C_CARCLASS").getAsString());
		assertEquals("凌越 2.0L 自动", app().getCarDetailInfo().getCarClass());
	}

	@Test
	public void frameNumber() {
		CarInfoActivity a = openProfile();
		a.findViewById(R.id.icon_custom_carvin).performClick();
		ModifyActivity m = follow(a, ModifyActivity.class);
		((EditText) m.findViewById(R.id.edt_modify)).setText("LXXBE40K8FG999999");
		m.findViewById(R.id.main_actionbar_btn_right1).performClick();
		assertEquals("LXXBE40K8FG999999", result(m));
		assertEquals("LXXBE40K8FG999999", serverCar().get("C_FRAMENUMBER").getAsString());
		assertEquals("LXXBE40K8FG999999", app().getCarDetailInfo().getFrame_num());
	}
}
