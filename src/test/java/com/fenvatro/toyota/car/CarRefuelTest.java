/*
 * Checks the refuel screen against the seed user's refuel list on the test server, whose two
 * records total 580.00 yuan. open() logs in, keeps the server's live list in onServer and binds
 * the screen and inner list, so it must run before the helpers. Tests cover the total and average
 * labels, paging, adding with the date picker, editing and deleting one through the edit screen,
 * and deleting both in selection mode.
 */
package com.fenvatro.toyota.car;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.activity.CarRefuelActivity;
import com.fenvatro.toyota.activity.ModifyRefuelActivity;
import com.fenvatro.toyota.entity.RefuelInfo;
import com.fenvatro.toyota.refresh.widgets.PullToRefreshListView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Refuel records with their total and average, add, edit, delete one and several. */
public class CarRefuelTest extends CarTestBase {

	private CarRefuelActivity screen;
	private ListView list;
	private List<JsonObject> onServer;

	private void open() {
		loginSeedUser();
		onServer = server.user("1001").refuels;
		screen = launch(CarRefuelActivity.class, null);
		list = ((PullToRefreshListView) screen.findViewById(R.id.refuellistview)).getRefreshableView();
	}

	private int count() {
		// Zero until the first load sets an adapter.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	private RefuelInfo row(int i) {
		return (RefuelInfo) list.getAdapter().getItem(i);
	}

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void listShowsTotalAndAverage() {
		open();
		waitFor(() -> count() == 2 && text(R.id.refuelTotalPrice).equals("总计：580.00元"));
		assertEquals("平均油耗：8.55", text(R.id.refuelAveragePrice));
		// Newest first: the record with the latest date is row 0.
		assertEquals("2015-05-25", row(0).getRefuelDateTime());
	}

	@Test
	public void loadsMoreAgainAfterPullDown() {
		loginSeedUser();
		onServer = server.user("1001").refuels;
		for (int i = 0; i < 21; i++) {
			// Copies of the second seed record with new IDs and an older date: 21 + 2 = 23
			// records, one full page of 20 and 3 more.
			JsonObject r = onServer.get(1).deepCopy();
			r.addProperty("C_FUELFILLINGID", "r" + i);
			r.addProperty("C_DATE", "2015-04-01");
			onServer.add(r);
		}
		screen = launch(CarRefuelActivity.class, null);
		PullToRefreshListView refresh = (PullToRefreshListView) screen.findViewById(R.id.refuellistview);
		list = refresh.getRefreshableView();
		waitFor(() -> count() == 20);
		// Two passes show that after a pull-down resets the list to its first 20 rows, loading
		// more still brings the remaining 3.
		for (int pass = 0; pass < 2; pass++) {
			list.setSelection(19);
			shadowOf(Looper.getMainLooper()).idle();
			drag(refresh, -600);
			waitFor(() -> count() == 23);
			list.setSelection(0);
			shadowOf(Looper.getMainLooper()).idle();
			drag(refresh, 600);
			waitFor(() -> count() == 20);
		}
	}

	@Test
	public void addWithDatePicker() {
		open();
		waitFor(() -> count() == 2);
		screen.findViewById(R.id.refuel_operation_save).performClick();
		// Saving with no cost is refused with a toast.
		assertEquals(screen.getString(R.string.input_refuel_cost), lastToast());

		screen.findViewById(R.id.refuleDateEdt).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Months are zero-based here, so 5 is the sixth month, shown as 06 in the field.
		picker.updateDate(2015, 5, 1);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2015-06-01", text(R.id.refuleDateEdt));
		((EditText) screen.findViewById(R.id.refuleMoneyEdt)).setText("320");
		((EditText) screen.findViewById(R.id.refuleOilPriceEdt)).setText("6.40");
		((EditText) screen.findViewById(R.id.refuleDistanceEdt)).setText("6000");
		screen.findViewById(R.id.refuel_operation_save).performClick();

		// 580 + 320 = 900, and the new record goes to the head of both the list and the server's
		// list, with its cost kept as typed.
		waitFor(() -> count() == 3 && text(R.id.refuelTotalPrice).equals("总计：900.00元"));
		assertEquals("2015-06-01", row(0).getRefuelDateTime());
		assertEquals("2015-06-01", onServer.get(0).get("C_DATE").getAsString());
		assertEquals("320", onServer.get(0).get("C_COST").getAsString());
	}

	@Test
	public void editThenDeleteOne() {
		open();
		waitFor(() -> count() == 2);

		list.performItemClick(null, 0, 0);
		ModifyRefuelActivity edit = follow(screen, ModifyRefuelActivity.class);
		((EditText) edit.findViewById(R.id.refuleMoneyEdt)).setText("290");
		edit.findViewById(R.id.diary_operation_save).performClick();
		waitFor(edit::isFinishing);
		returnResult(screen, edit);
		assertEquals("290", onServer.get(0).get("C_COST").getAsString());
		// Row 0 changed to 290 raises the total by 10, so it was 280 and the other record 300: 580
		// - 280 + 290 = 590.
		waitFor(() -> text(R.id.refuelTotalPrice).equals("总计：590.00元"));

		list.performItemClick(null, 1, 0);
		ModifyRefuelActivity del = follow(screen, ModifyRefuelActivity.class);
		del.findViewById(R.id.diary_operation_delete).performClick();
		confirm();
		waitFor(del::isFinishing);
		returnResult(screen, del);
		assertEquals(1, onServer.size());
		// Removing the 300 record leaves 290 and one row.
		waitFor(() -> count() == 1 && text(R.id.refuelTotalPrice).equals("总计：290.00元"));
	}

	@Test
	public void deleteSeveral() {
		open();
		waitFor(() -> count() == 2 && text(R.id.refuelTotalPrice).equals("总计：580.00元"));

		// The long click marks row 0 and the tap marks row 1, so both records go and the total
		// falls to 0.00.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		list.performItemClick(null, 1, 0);
		screen.findViewById(R.id.delete_operation_img).performClick();
		confirm();
		waitFor(() -> count() == 0);
		assertEquals(0, onServer.size());
		assertEquals("总计：0.00元", text(R.id.refuelTotalPrice));
	}
}
