/*
 * Drives the diary list against the test server's per-user diary list: paging with pull-up and
 * pull-down, adding with an empty-text check, editing and deleting one entry through the edit
 * screen, and deleting several in selection mode. open() binds the screen, its pull-to-refresh
 * wrapper and the inner list into fields the helpers read, so it must run before count() or
 * content(). Each test checks both the list rows and the server's JsonObject list.
 */
package com.fenvatro.toyota.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.activity.CarDiaryActivity;
import com.fenvatro.toyota.activity.ModifyDiaryActivity;
import com.fenvatro.toyota.entity.CarDiaryInfo;
import com.fenvatro.toyota.refresh.widgets.PullToRefreshListView;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

import server.User;

/** The car diary list, add, edit, delete one and delete several. */
public class CarDiaryTest extends CarTestBase {

	private CarDiaryActivity screen;
	private PullToRefreshListView refresh;
	private ListView list;

	private CarDiaryActivity open() {
		screen = launch(CarDiaryActivity.class, null);
		refresh = (PullToRefreshListView) screen.findViewById(R.id.diartlistview);
		list = refresh.getRefreshableView();
		return screen;
	}

	private int count() {
		// Zero while the first load has not yet set an adapter, so waitFor can poll from launch.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	private String content(int row) {
		return ((CarDiaryInfo) list.getAdapter().getItem(row)).getDiaryContent();
	}

	/**
	 * Builds a diary in the server's JSON shape for user 1001.
	 */
	private static JsonObject diary(String id, String content) {
		JsonObject d = new JsonObject();
		d.addProperty("C_DIARYID", id);
		d.addProperty("C_USERID", "1001");
		d.addProperty("C_CONTENT", content);
		d.addProperty("C_DATETIME", "2015-06-01 08:00:00");
		return d;
	}

	@Test
	public void listPullsDownAndLoadsMore() {
		loginSeedUser();
		User u = server.user("1001");
		for (int i = 0; i < 22; i++)
			u.diaries.add(diary("d" + i, "日记" + i));
		open();
		// The seed's two diaries plus these 22 make 24, of which the first page shows 20.
		waitFor(() -> count() == 20);

		// Selecting the last row and idling puts the list at its bottom, so the upward drag loads
		// the next page: 20 + 4 = 24.
		list.setSelection(19);
		shadowOf(Looper.getMainLooper()).idle();
		drag(refresh, -600);
		waitFor(() -> count() == 24);

		u.diaries.add(0, diary("n1", "别处写的日记"));
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		drag(refresh, 600);
		// A pull-down reloads only the first page: 20 rows, with the diary inserted at the
		// server's head on top.
		waitFor(() -> count() == 20 && content(0).equals("别处写的日记"));

		// after the pull-down, the pages after the first load again
		list.setSelection(19);
		shadowOf(Looper.getMainLooper()).idle();
		drag(refresh, -600);
		// The server now holds 25, so the next page brings 5 more.
		waitFor(() -> count() == 25);
	}

	@Test
	public void addRefusesEmptyText() {
		loginSeedUser();
		open();
		waitFor(() -> count() == 2);
		EditText edit = (EditText) screen.findViewById(R.id.diary_edittext);

		screen.findViewById(R.id.diary_operation_save).performClick();
		assertEquals(screen.getString(R.string.nocardiarycontent), lastToast());
		// An empty text is refused before any request goes out.
		assertEquals(0, server.calls("BLL.AddDiary"));

		edit.setText("换了雨刮器");
		screen.findViewById(R.id.diary_operation_save).performClick();
		waitFor(() -> count() == 3 && content(0).equals("换了雨刮器"));
		assertEquals("换了雨刮器", server.user("1001").diaries.get(0).get("C_CONTENT").getAsString());
		// The new diary lands at the head of both lists and the input is cleared.
		assertEquals("", edit.getText().toString());
	}

	@Test
	public void editThenDeleteOne() {
		loginSeedUser();
		List<JsonObject> onServer = server.user("1001").diaries;
		open();
		waitFor(() -> count() == 2);

		list.performItemClick(null, 0, 0);
		ModifyDiaryActivity edit = follow(screen, ModifyDiaryActivity.class);
		((EditText) edit.findViewById(R.id.diary_content)).setText("首保做完了");
		edit.findViewById(R.id.diary_operation_save).performClick();
		waitFor(edit::isFinishing);
		// The edit screen has already saved to the server; handing its result back is what makes
		// the list show the change.
		returnResult(screen, edit);
		assertEquals("首保做完了", onServer.get(0).get("C_CONTENT").getAsString());
		waitFor(() -> content(0).equals("首保做完了"));

		list.performItemClick(null, 1, 0);
		ModifyDiaryActivity del = follow(screen, ModifyDiaryActivity.class);
		del.findViewById(R.id.diary_operation_delete).performClick();
		confirm();
		waitFor(del::isFinishing);
		returnResult(screen, del);
		assertEquals(1, onServer.size());
		waitFor(() -> count() == 1);
	}

	@Test
	public void deleteSeveral() {
		loginSeedUser();
		List<JsonObject> onServer = server.user("1001").diaries;
		onServer.add(diary("d9", "第三篇"));
		open();
		waitFor(() -> count() == 3);

		// The long click on row 0 starts selection with that row marked, and the tap marks row 2,
		// so two of the three diaries go.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		list.performItemClick(null, 2, 0);
		screen.findViewById(R.id.delete_operation_img).performClick();
		confirm();
		waitFor(() -> count() == 1);
		assertEquals(1, onServer.size());
		assertEquals(onServer.get(0).get("C_CONTENT").getAsString(), content(0));
		// Both IDs travel in one diaryIDList argument, checked here for its | separator.
		assertTrue(server.lastArguments("BLL.DelDiaryList").get("diaryIDList").getAsString().contains("|"));
	}
}
