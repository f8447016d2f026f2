/*
 * Tests the in-app camera screen under Robolectric, with a shadow camera whose shutter delivers a
 * generated JPEG. One test goes from the accident form through the photo popup into the camera
 * screen, shoots, accepts the picture and feeds the result back to the form. It then checks the
 * single upload call and that the picture file is gone. The other checks that the screen closes
 * with a toast when the device reports no camera.
 */
package com.fenvatro.toyota.accident;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.View;
import android.widget.ImageView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.ServerTestBase;
import com.fenvatro.toyota.activity.AccidentTakePictureActivity;
import com.fenvatro.toyota.activity.CarAccidentActivity;
import com.fenvatro.toyota.widgets.camera.CameraManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;

/** The in-app camera screen, on the host's camera. */
@Config(shadows = AccidentCameraTest.HostCamera.class)
public class AccidentCameraTest extends ServerTestBase {

	/** The host's camera: its shutter hands over a real JPEG frame (a 64x48 grey picture). */
	@Implements(Camera.class)
	public static class HostCamera extends ShadowCamera {
		@RealObject
		Camera real;

		/**
		 * Replaces the capture: a 64x48 grey bitmap compressed at JPEG quality 90 goes to the jpeg
		 * callback together with the real Camera; the shutter and raw callbacks are not called.
		 */
		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
				Camera.PictureCallback jpeg) {
			Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
			frame.eraseColor(Color.GRAY);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
			if (jpeg != null)
				jpeg.onPictureTaken(out.toByteArray(), real);
		}
	}

	@Test
	public void takesPictureAndHandsItBackToTheForm() {
		loginSeedUser();
		// Reporting the camera feature lets the camera screen open instead of closing as in the
		// second test.
		shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		CarAccidentActivity form = Robolectric.buildActivity(CarAccidentActivity.class).setup().get();
		form.findViewById(R.id.accident_photo_first).performClick();
		shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_camera).performClick();
		ShadowActivity.IntentForResult open = shadowOf(form).getNextStartedActivityForResult();
		// The form tells the camera screen where to write the picture through the imageid extra;
		// after the shot that file must be non-empty, and the same path must come back as
		// photoFilePath.
		String path = open.intent.getStringExtra("imageid");

		AccidentTakePictureActivity camera = Robolectric
				.buildActivity(AccidentTakePictureActivity.class, open.intent).setup().get();
		// Parameters are non-null only while CameraManager holds an open camera, so this waits for
		// the screen to open it.
		waitFor(() -> CameraManager.getInstance().getParameters() != null);
		camera.findViewById(R.id.accidentTakePhoto).performClick();
		assertEquals(View.VISIBLE, camera.findViewById(R.id.use_layout).getVisibility());
		assertTrue(new File(path).length() > 0);
		camera.findViewById(R.id.accidentUsePhoto).performClick();
		assertTrue(camera.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
		Intent result = shadowOf(camera).getResultIntent();
		assertEquals(path, result.getStringExtra("photoFilePath"));

		// Hands the result to the form as the system would; the upload then follows, and
		// afterwards the file at path must no longer exist.
		shadowOf(form).receiveResult(open.intent, Activity.RESULT_OK, result);
		waitFor(() -> "事故照片上传成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, server.calls("BLL.UpdateAccidentImg"));
		assertTrue(AccidentTest.showsPhoto(form, R.id.accident_photo_first));
		assertFalse(new File(path).exists());
	}

	@Test
	public void withoutCameraTheScreenCloses() {
		shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
		AccidentTakePictureActivity camera = Robolectric.buildActivity(AccidentTakePictureActivity.class,
				new Intent().putExtra("imageid", "/sdcard/x.jpg")).setup().get();
		assertTrue(camera.isFinishing());
		assertEquals("相机不可用", ShadowToast.getTextOfLatestToast());
	}
}
