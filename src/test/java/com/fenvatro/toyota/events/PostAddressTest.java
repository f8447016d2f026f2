/*
 * Walks the postal address list through add, edit and delete. The add and edit screens are built
 * from the intents the list starts, and each change is checked both in the list and in the
 * server's record for the seeded user. Reads of that record are made while holding server.lock().
 */
package com.fenvatro.toyota.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.ServerTestBase;
import com.fenvatro.toyota.activity.PostAddressActivity;
import com.fenvatro.toyota.activity.PostAddressAddEditActivity;
import com.fenvatro.toyota.refresh.widgets.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.User;

public class PostAddressTest extends ServerTestBase {

	@Test
	public void listAddEditAndDeleteAddresses() {
		User user = server.user(loginSeedUser().getId());
		Intent start = new Intent(app(), PostAddressActivity.class).putExtra("startFrom", "personalActivity");
		ActivityController<PostAddressActivity> c = Robolectric.buildActivity(PostAddressActivity.class, start).setup();
		PostAddressActivity a = c.get();
		ListView list = ((PullToRefreshListView) a.findViewById(R.id.address_list_view)).getRefreshableView();
		// The seeded user starts with one address.
		waitFor(() -> list.getAdapter().getCount() == 1);

		// 添加：每项必填，电话须有效
		a.findViewById(R.id.main_actionbar_text_right).performClick();
		PostAddressAddEditActivity add = Robolectric.buildActivity(PostAddressAddEditActivity.class,
				shadowOf(a).getNextStartedActivity()).setup().get();
		// Validation runs before any request: first an empty name and then a five-digit phone each
		// give their own toast, and the server records no AddUserAddress call.
		save(add, "", "13912345678", "上海市浦东新区世纪大道1号");
		assertEquals(add.getString(R.string.name_not_null), ShadowToast.getTextOfLatestToast());
		save(add, "王芳", "12345", "上海市浦东新区世纪大道1号");
		assertEquals(add.getString(R.string.input_correct_telnumber), ShadowToast.getTextOfLatestToast());
		assertEquals(0, server.calls("BLL.AddUserAddress"));
		save(add, "王芳", "13912345678", "上海市浦东新区世纪大道1号");
		waitFor(add::isFinishing);
		// Cycling the list screen through pause and resume, as returning from the add screen
		// would, is the step this test relies on to get the new address into the list.
		c.pause().resume();
		waitFor(() -> list.getAdapter().getCount() == 2);

		// 编辑
		list.performItemClick(null, 1, 1);
		PostAddressAddEditActivity edit = Robolectric.buildActivity(PostAddressAddEditActivity.class,
				shadowOf(a).getNextStartedActivity()).setup().get();
		assertEquals("王芳", ((EditText) edit.findViewById(R.id.post_name_et)).getText().toString());
		// A landline number with an area code and a dash is accepted as a phone number and is
		// saved as typed.
		save(edit, "王芳", "021-55556666", "上海市黄浦区南京东路2号");
		waitFor(edit::isFinishing);
		// The server's user object is also used by its request thread, which is why these reads
		// hold the lock.
		synchronized (server.lock()) {
			assertEquals("上海市黄浦区南京东路2号", user.addresses.get(1).get("ADDRESS").getAsString());
			assertEquals("021-55556666", user.addresses.get(1).get("TEL").getAsString());
		}

		// 长按删除
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> list.getAdapter().getCount() == 1);
		synchronized (server.lock()) {
			assertEquals(1, user.addresses.size());
			// The address that remains is the seeded one, which is not in Shanghai, so the deleted
			// row was the one added here.
			assertFalse(user.addresses.get(0).get("ADDRESS").getAsString().contains("上海"));
		}
	}

	/**
	 * Fills in the name, phone and address and then presses save; both the add screen and the edit
	 * screen use it.
	 */
	private static void save(PostAddressAddEditActivity a, String name, String tel, String address) {
		((EditText) a.findViewById(R.id.post_name_et)).setText(name);
		((EditText) a.findViewById(R.id.post_tel_et)).setText(tel);
		((EditText) a.findViewById(R.id.address_detial_et)).setText(address);
		a.findViewById(R.id.btn_save).performClick();
	}
}
