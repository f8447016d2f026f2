/*
 * Walks the anonymous violation query through its three picker screens, each opened with follow()
 * and its result handed back with returnResult(), and checks the query row's subtitle after each.
 * No login happens, and the test ends by asserting that no car or user modification request
 * reached the server.
 */
package com.fenvatro.toyota.car;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.activity.AnonymousIllegalQueryActivity;
import com.fenvatro.toyota.activity.SelectCarInfoActivity;
import com.fenvatro.toyota.activity.SelectCarNumberActivity;
import com.fenvatro.toyota.activity.SelectCarTypeActivity;

import org.junit.Test;

import java.time.Duration;

/** The pickers of the anonymous violation query: plate, car type and text, each handing its value back. */
public class CarPickerTest extends CarTestBase {

	@Test
	public void pickersReturnTheirValues() {
		AnonymousIllegalQueryActivity q = launch(AnonymousIllegalQueryActivity.class, null);

		q.findViewById(R.id.icon_custom_carnumber).performClick();
		SelectCarNumberActivity plate = follow(q, SelectCarNumberActivity.class);
		plate.findViewById(R.id.tv_carnumber_province).performClick();
		// Lets the province keyboard appear before its grid's first row is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		((GridView) plate.findViewById(R.id.key_borad)).getChildAt(0).findViewById(R.id.btn_2).performClick(); // 津
		((EditText) plate.findViewById(R.id.edt_carnumber)).setText("C12345");
		plate.findViewById(R.id.main_actionbar_btn_right1).performClick();
		returnResult(q, plate);
		// The picked province goes in front of the typed letters.
		assertEquals("津C12345", subtitle(q, R.id.icon_custom_carnumber));

		q.findViewById(R.id.icon_custom_cartype).performClick();
		SelectCarTypeActivity type = follow(q, SelectCarTypeActivity.class);
		ListView types = (ListView) type.findViewById(R.id.carTypeListview);
		waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 4);
		// Position 1 of the four listed types comes back as the subtitle text.
		types.performItemClick(null, 1, 1);
		returnResult(q, type);
		assertEquals("锐行 1.8L 自动", subtitle(q, R.id.icon_custom_cartype));

		q.findViewById(R.id.icon_custom_carengine).performClick();
		SelectCarInfoActivity engine = follow(q, SelectCarInfoActivity.class);
		((EditText) engine.findViewById(R.id.edt_modify)).setText("77 88 99");
		engine.findViewById(R.id.main_actionbar_btn_right1).performClick();
		returnResult(q, engine);
		// Spaces typed in the engine number are dropped from the returned value: 77 88 99 becomes
		// 778899.
		assertEquals("778899", subtitle(q, R.id.icon_custom_carengine));
		assertEquals(0, server.calls("BLL.ModifyUserCar") + server.calls("BLL.ModifyUserInfo"));
	}
}
