package com.fenvatro.toyota.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.PopupWindow;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.activity.UserCountActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import server.User;

/** Job 8: a new avatar picked from the album is uploaded. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarTest extends AccountTestBase {

	@Test
	public void albumPictureBecomesTheAvatar() throws Exception {
		User user = server.user(loginSeedUser().getId());
		File picture = new File(app().getCacheDir(), "picked.png");
		Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(picture)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		UserCountActivity activity = Robolectric.buildActivity(UserCountActivity.class).setup().get();
		click(activity, R.id.icon_custom_userIcon);
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.btn_album).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		waitFor(() -> "头像上传成功".equals(toast()));

		assertTrue(user.faceImgAddr.startsWith("/files/face/"));
		assertEquals(server.baseUrl() + user.faceImgAddr, app().getUserInfo().getFaceImgAddr());
		assertEquals("png", user.faceImgAddr.substring(user.faceImgAddr.lastIndexOf('.') + 1));
	}
}
