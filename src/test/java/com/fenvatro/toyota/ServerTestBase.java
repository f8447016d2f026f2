package com.fenvatro.toyota;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;


import com.fenvatro.toyota.application.MyApplication;
import com.fenvatro.toyota.entity.UserInfo;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.JsonUtil;
import com.fenvatro.toyota.utils.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.function.BooleanSupplier;

import server.ApiServer;

/**
 * Starts a fresh replacement server for each test and points the app at it (api.url, read when the
 * application is created, so the application loads lazily); helpers to
 * wait for background work and to log a user in as the login screen does.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public abstract class ServerTestBase {
	protected ApiServer server;

	@Before
	public void startServer() throws Exception {
		server = ApiServer.start(0);
		System.setProperty("api.url", server.url());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected MyApplication app() {
		return (MyApplication) RuntimeEnvironment.getApplication();
	}

	/** Idles the main looper until the condition holds (at most 10 s). */
	protected void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("condition not reached in time", condition.getAsBoolean());
	}

	/** Logs in through SYS.KeepAlive and keeps the session as a real user, as the login screen does. */
	protected UserInfo login(String phone, String pwd) {
		final UserInfo[] user = new UserInfo[1];
		app().getDataManager().keepAlive(phone, pwd, new ResultCallback.BaseCallback<UserInfo>() {
			@Override
			public UserInfo convert(String response) {
				return JsonUtil.fromJson(UserInfo.class, response);
			}

			@Override
			public void onResult(UserInfo result) {
				user[0] = result;
			}

			@Override
			public void onError(String code, String message) {
				throw new AssertionError(code + " " + message);
			}
		});
		waitFor(() -> user[0] != null);
		user[0].setPwd(pwd);
		app().saveLogin(true, user[0]);
		PrefsUtils.putBoolean("KEY_ISREAL", true, app());
		return user[0];
	}

	/** The seeded real user. */
	protected UserInfo loginSeedUser() {
		return login("13800000001", "12345678");
	}

	/** Gives the host a GPS fix. */
	protected void setLocation(double latitude, double longitude) {
		LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(lm).simulateLocation(location);
	}
}
