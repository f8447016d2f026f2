/*
 * Runs Facebook login, profile lookup and sharing on top of af. A share enters through the
 * protected a(config, entity, listener), which copies the entity into E and F, checks that one of
 * them is set and calls c(). c() starts a ShareTask, which has prepareShareContent build
 * shareContent and then opens shareDialog; ShareCallback reports the dialog's outcome. Login goes
 * through a(Activity, UMAuthListener), which registers a LoginCallback on callbackManager.
 * callbackManager is created only in d(), so d() must run before login, sharing or a(int, int,
 * Intent) use it.
 */
package com.umeng.socialize.facebook.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.Profile;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.u;
import com.facebook.x;
import com.umeng.socialize.bean.as;
import com.umeng.socialize.bean.ax;
import com.umeng.socialize.bean.ay;
import com.umeng.socialize.bean.p;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.facebook.media.FaceBookShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMusic;
import com.umeng.socialize.sso.af;
import com.umeng.socialize.utils.j;
import com.umeng.socialize.utils.n;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FacebookShareHandler extends af {

	/**
	 * Holds the last entity given to the share entry point; ShareTask and ShareCallback report it
	 * back with each outcome.
	 */
	ay shareEntity;

	/**
	 * Held weakly, so get() may return null once the activity is gone.
	 */
	WeakReference<Activity> activityRef = null;

	ax controller = ax.b();

	private CallbackManager callbackManager;

	private LoginManager loginManager;

	/**
	 * Set only by the Fragment constructor; when non-null, login and the share dialog use the
	 * fragment instead of the activity.
	 */
	WeakReference<Fragment> fragmentRef;

	/**
	 * Reassigned by every login call, so LoginCallback always reports to the listener of the most
	 * recent login.
	 */
	SocializeListeners.UMAuthListener authListener = null;

	SocializeListeners.SnsPostListener postListener = null;

	/**
	 * Written only by buildPhotoContent and buildLinkContent; ShareTask treats null as content it
	 * cannot share.
	 */
	ShareContent<?, ?> shareContent;

	private DefaultAudience defaultAudience = DefaultAudience.FRIENDS;

	private LoginBehavior loginBehavior = LoginBehavior.SSO_WITH_FALLBACK;

	/**
	 * Passed to every login call; nothing in this class changes it from the empty list.
	 */
	private List<String> permissions = Collections.emptyList();

	u shareDialog = null;


	public FacebookShareHandler(Activity activity) {
		super(activity);
		activityRef = new WeakReference<Activity>(activity);
	}

	public FacebookShareHandler(Fragment fragment) {
		super(fragment.getActivity());
		activityRef = new WeakReference<Activity>(fragment.getActivity());
		fragmentRef = new WeakReference<Fragment>(fragment);
	}


    /**
     * Looks up two named drawables from D. One goes into G through the constructor and the other
     * into G.d, and G.k gets an object built around this handler.
     */
    @Override
    public com.umeng.socialize.bean.b_2 a() {
        int idIcon = com.umeng.socialize.common.b_2.a(D, com.umeng.socialize.common.b_2.a_2.DRAWABLE,
                "umeng_socialize_facebook");
        G = new com.umeng.socialize.bean.b_2("facebook", idIcon);
        G.d = com.umeng.socialize.common.b_2.a(D, com.umeng.socialize.common.b_2.a_2.DRAWABLE,
                "umeng_socialize_facebook_off");
        G.k = new com.umeng.socialize.facebook.a.b_2(this);

        return G;
	}

	/**
	 * Registers k() and this handler with controller, calls x.a(D) and creates the callbackManager
	 * that both login and sharing register on.
	 */
	@Override
    public void d() {

        controller.a(k());
		controller.a(this);

		x.a(D);
		callbackManager = CallbackManager.Factory.create();

	}

	@Override
	public void a(String targetUrl) {
		v = targetUrl;
	}


    /**
     * If the entity's j() is as.SHAKE, E and F come from its p() result rather than from d() and
     * a(). The entity is then reset to as.NORMAL. A null entity leaves E and F with their earlier
     * values.
     */
    @Override
    protected void a(final com.umeng.socialize.bean.b_2 config, final ay entity,
            final SocializeListeners.SnsPostListener listener) {

        I = true;

		ax.e(p.FACEBOOK);

        if (entity != null) {
            shareEntity = entity;

            if (shareEntity.j() == as.SHAKE) {
                E = shareEntity.p().a;
                F = shareEntity.p().a();
            } else {
                E = shareEntity.d();
                F = shareEntity.a();
            }

            shareEntity.a(as.NORMAL);
        }

        postListener = listener;
        // A null listener is replaced with utils.e.a() before any callback is made.
        if (postListener == null) {
			postListener = com.umeng.socialize.utils.e.a();
		}

		// With F null and E empty there is nothing to share. The method returns after the message,
		// so postListener.a() and c() are not called.
		if (F == null && TextUtils.isEmpty(E)) {
            com.umeng.socialize.facebook.a.a.a_2.a(D, "请设置Facebook的分享内容...");
			return;
		}

		postListener.a();
		controller.b(SocializeListeners.SnsPostListener.class);
		/**
		 * 真正分享的逻辑方法
		 */
		c();

	}

	@Override
	public boolean b() {

		return com.umeng.socialize.utils.c.a("com.facebook.katana", D);
	}


	@Override
	public void a(Activity activity, SocializeListeners.UMAuthListener oauthUiUpdateListener) {

		// A null listener is replaced with utils.e.a(), and its b() is called before login starts.
		authListener = oauthUiUpdateListener == null ? com.umeng.socialize.utils.e.b() : oauthUiUpdateListener;

		authListener.b(p.FACEBOOK);

		LoginManager loginManager = getLoginManager();

		loginManager.setDefaultAudience(defaultAudience);

		loginManager.setLoginBehavior(loginBehavior);

		// Audience, behavior and the LoginCallback are set before the login call, so the login
		// uses these settings and its result reaches this handler.
		loginManager.registerCallback(callbackManager, new LoginCallback(this));

		if (AccessToken.a() != null) {
			loginManager.d();
		}

		// The fragment, when one was given, is used instead of the activity as the login host.
		if (fragmentRef != null) {
			loginManager.a(fragmentRef.get(), permissions);
		} else {
			loginManager.a(activityRef.get(), permissions);
		}
	}


	/**
	 * Answers at once when Profile.a() is non-null. Otherwise it logs in first with an
	 * AuthCallback, which calls notifyProfile after success or reports -100.
	 */
	@Override
	public void a(SocializeListeners.UMDataListener listener) {
		Profile profile = Profile.a();
		if (profile != null) {
			notifyProfile(profile, listener);
		} else {

			AuthCallback authCallback = new AuthCallback(this, listener);
			a(activityRef.get(), authCallback);

		}
	}

	/**
	 * Copies seven profile fields into a map, including a 200 by 200 picture URI, and delivers it
	 * with code 200.
	 */
	void notifyProfile(Profile profile, SocializeListeners.UMDataListener listener) {

		final Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", profile.c());
		map.put("first_name", profile.d());
		map.put("last_name", profile.f());
		map.put("linkUri", profile.h());
		map.put("profilePictureUri", profile.getProfilePictureUri(200, 200));
		map.put("middle_name", profile.e());
		map.put("name", profile.g());

		listener.a(200, map);
	}


	/**
	 * applyCustomContent must rewrite E, F, v and w before checkShareContentType reads them. The
	 * boolean from shouldUseWebShare is not used here.
	 */
	final void prepareShareContent() {
		applyCustomContent();

		shouldUseWebShare();

		checkShareContentType();
	}

	/**
	 * Returns an empty bundle when the result holds no token. expires_in is token.d().getTime()
	 * minus the current time in ms, so a value 3,600,000 ms ahead gives "3600000"; a time already
	 * past gives a negative number.
	 */
	Bundle buildTokenBundle(LoginResult result) {

		Bundle bundle = new Bundle();

		AccessToken token = result.a();

		if (token != null) {
			bundle.putString("uid", token.j());
			bundle.putString("access_token", token.c());
			bundle.putString("expires_in", String.valueOf(token.d().getTime() - System.currentTimeMillis()));
		}

		return bundle;

	}

	/**
	 * Created on first use and reused by later logins.
	 */
	LoginManager getLoginManager() {
		if (loginManager == null) {
			loginManager = LoginManager.a();
		}

		return loginManager;
	}

	/**
	 * Login and share results arrive through callbackManager, where LoginCallback and
	 * ShareCallback are registered; without this forwarding neither callback runs.
	 */
	@Override
	public void a(int requestCode, int resultCode, Intent data) {
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Starts a new ShareTask on each call and always returns true, whatever the task's outcome.
	 */
	@Override
	public boolean c() {

		new ShareTask(this).c();

		return true;
	}

	void registerShareCallback(u shareDialog) {
		shareDialog.a(callbackManager, new ShareCallback(this));
	}


	private boolean shouldUseWebShare() {

		// Returns true only when b() is false and E is non-empty; if F is also set and F.i_() is
		// false, it logs a message first.
		if (!b() && !TextUtils.isEmpty(E)) {

			if (F != null) {
				if (!F.i_()) {
                    j.c("", "#####无FB客户端的情况下，FB仅仅支持纯文本、图文(url图片)分享");
				}
			}

			/**
			 *  有链接分享，有图有链接分享
			 */
			return true;
		}

		return false;

	}

	/**
	 * A photo is built when E is empty and F is a UMImage, and a link is built whenever E is
	 * non-empty. Music, video and anything else build nothing, which leaves shareContent
	 * unchanged.
	 */
	private void checkShareContentType() {


		if (TextUtils.isEmpty(E) && F != null && F instanceof UMImage) {

			buildPhotoContent();

		} else if (!TextUtils.isEmpty(E)) {

			buildLinkContent();

			if (F != null && !F.i_() && !b()) {
                j.b("", "在无客户端的情况下，FB不支持本地图片的图文分享");
			}

		} else if (F != null && F instanceof UMusic) {
            j.b("", "FB 目前不支持音乐分享");
		} else if (F != null && F instanceof UMVideo) {
            j.b("", "FB 目前不支持视频分享");
		} else {
            j.c("", "### FB 目前仅仅支持图片、文本、图文分享...");
		}

	}


	private void buildPhotoContent() {
		UMImage imageMedia = (UMImage) F;

		SharePhoto photo = null;
		// If i_() is false, the photo is read from the file at k(). Otherwise j_() goes to a_2.a
		// with half the screen size, e.g. 540 by 960 on a 1080 by 1920 screen, to get a bitmap.
		if (!imageMedia.i_()) {
			photo = new SharePhoto.Builder().setImageUrl(Uri.fromFile(new File(imageMedia.k()))).d();
		} else {

			Point point = getScreenCenter();

			Bitmap bitmap = com.umeng.socialize.utils.a_2.a(imageMedia.j_(), point.x, point.y);

			photo = new SharePhoto.Builder().setBitmap(bitmap).d();

		}

		shareContent = new SharePhotoContent.Builder().addPhoto(photo).b();

	}

	private void buildLinkContent() {

		com.facebook.share.model.ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
		builder.c(E);

		// w is added only when non-empty. v becomes the link URI only when non-empty; otherwise a
		// warning is logged.
		if (!TextUtils.isEmpty(w)) {
			builder.d(w);
		}

		if (!TextUtils.isEmpty(v)) {
			builder.a(Uri.parse(v));
		} else {
            j.e("", "###请设置targetUrl");
		}

		if (F instanceof UMImage) {
			UMImage imageMedia = (UMImage) F;
			// Same source rule as buildPhotoContent: i_() selects j_() parsed as a URI, otherwise
			// the file path k().
			builder.b(imageMedia.i_() ? Uri.parse(imageMedia.j_()) : Uri.fromFile(new File(imageMedia.k())));
		}

		shareContent = builder.b();

	}


	private Point getScreenCenter() {
		Point point = new Point();

		DisplayMetrics dm = D.getResources().getDisplayMetrics();

		// Integer division rounds down, so a 1081-pixel-wide screen gives x = 540.
		point.x = dm.widthPixels / 2;
		point.y = dm.heightPixels / 2;

		return point;
	}

	private void applyCustomContent() {

		// 支持自定义分享内容
		if (F instanceof FaceBookShareContent) {
			FaceBookShareContent customMedia = (FaceBookShareContent) F;

            // 重新设置分享的内容
            E = customMedia.k();
            F = customMedia.f();
            v = customMedia.b();
            w = customMedia.a();
        }
    }

	@Override
	protected void a(boolean hasImageShared) {
		// Needs shareEntity set by an earlier share call; n.a runs only when shareEntity.c is
		// non-null.
		if (shareEntity.c != null) {

			n.a(D, shareEntity.c, E, F, "facebook");
		}


	}

	@Override
	public int g() {
		return 64206;
	}
}
