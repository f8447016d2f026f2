package com.fenvatro.toyota.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.PopupWindow;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.activity.UserCountActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import server.User;

/** A new avatar picked from the album or shot with the camera is uploaded. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarTest extends AccountTestBase {

	@Test
	public void albumPictureBecomesTheAvatar() throws Exception {
		// The assertions below read this record after the upload, so it must reflect the changes
		// the server made.
		User user = server.user(loginSeedUser().getId());
		File picture = new File(app().getCacheDir(), "picked.png");
		// An 80x60 solid red bitmap written as lossless PNG gives the app a real, decodable
		// picture; the extension check below expects the stored name to end in png.
		Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(picture)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		UserCountActivity activity = Robolectric.buildActivity(UserCountActivity.class).setup().get();
		click(activity, R.id.icon_custom_userIcon);
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.btn_album).performClick();
		// The shadow stores the request code with the intent, and receiveResult uses it to route
		// the answer back to the activity's onActivityResult.
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		// Answers the way a gallery app would, with the picked file's address as the result data.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		waitFor(() -> "头像上传成功".equals(toast()));

		assertTrue(user.faceImgAddr.startsWith("/files/face/"));
		assertEquals(server.baseUrl() + user.faceImgAddr, app().getUserInfo().getFaceImgAddr());
		// Takes the text after the last dot: for /files/face/a.png this gives png.
		assertEquals("png", user.faceImgAddr.substring(user.faceImgAddr.lastIndexOf('.') + 1));
	}

	@Test
	public void cameraShotBecomesTheAvatar() throws Exception {
		// the app runs with its manifest's target, for which a file:// address may leave the app
		assertEquals(22, app().getApplicationInfo().targetSdkVersion);
		User user = server.user(loginSeedUser().getId());
		// External storage is marked as mounted, and MediaScanner is registered under MediaStore's
		// authority, so media-provider calls made during this test reach it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MediaScanner scanner = Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);

		UserCountActivity activity = Robolectric.buildActivity(UserCountActivity.class).setup().get();
		// a cancelled camera uploads nothing
		click(activity, R.id.icon_custom_userIcon);
		shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_camera).performClick();
		// The camera is answered with RESULT_CANCELED and no data; the assertion below checks that
		// no dialog was shown in response.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
				Activity.RESULT_CANCELED, null);
		assertNull(ShadowDialog.getLatestDialog());

		// A fresh tap is needed because the cancelled request was already taken from the shadow's
		// queue.
		click(activity, R.id.icon_custom_userIcon);
		shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_camera).performClick();
		Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// the camera app writes its shot where it was asked to and answers without data
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Bitmap shot = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
		shot.eraseColor(Color.BLUE);
		try (OutputStream out = app().getContentResolver().openOutputStream(output)) {
			shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// Null data matches a camera that only writes to EXTRA_OUTPUT, so the app has to read the
		// shot from that address.
		shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
		waitFor(() -> "头像上传成功".equals(toast()));

		assertTrue(user.faceImgAddr.startsWith("/files/face/"));
		assertEquals(server.baseUrl() + user.faceImgAddr, app().getUserInfo().getFaceImgAddr());
		// The file behind the content address is gone after the upload, which shows that the app
		// deleted its temporary shot.
		assertFalse(scanner.files.get(output).exists());
	}

	/**
	 * The platform's media scanner, which it asks to index a file:// address that an app below
	 * target 30 hands to another app: the file gets a content address that opens it.
	 */
	public static class MediaScanner extends ContentProvider {
		/**
		 * Maps each content address handed out to the file path it was created for; the camera
		 * test reads this map to find the shot's file.
		 */
		final Map<Uri, File> files = new HashMap<Uri, File>();

		@Override
		public Bundle call(String method, String path, Bundle extras) {
			// Numbers the addresses by count, so the first call yields media/1 and the second
			// media/2. Entries are never removed, so each number stays unique.
			Uri uri = Uri.parse("content://media/external/images/media/" + (files.size() + 1));
			files.put(uri, new File(path));
			Bundle out = new Bundle();
			// The new address is returned in the bundle under EXTRA_STREAM.
			out.putParcelable(Intent.EXTRA_STREAM, uri);
			return out;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			// Opens the mapped file in the requested mode, for example w for writing; an address
			// that was never handed out maps to null.
			return ParcelFileDescriptor.open(files.get(uri), ParcelFileDescriptor.parseMode(mode));
		}

		@Override
		public boolean onCreate() {
			// Returning true reports a successful start; the remaining overrides answer with null
			// or 0.
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
