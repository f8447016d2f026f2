/*
 * Sets up a share service and a login service in the constructor, then shows a bottom popup of
 * share targets whose row clicks come back through ShareClickListener to one method per platform.
 * show stores the title, text, link and image that those methods read, so it must run before any
 * share method; the popup is inflated on the first show and reused after that. Most platform
 * methods fill a content object from the stored fields and hand it, with a platform constant and
 * the shared ShareResultListener, to shareService, and that listener closes the popup once a
 * result arrives. SMS and email close the popup straight away instead.
 */
package com.fenvatro.toyota.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.fenvatro.toyota.R;
import com.umeng.socialize.bean.p;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.TencentWbShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class ShareManager {

	/**
	 * Package-visible so the listener classes in this package can show toasts on it.
	 */
	Activity activity;
	
	/**
	 * Both come from the same factory call under different descriptor strings; every share method
	 * uses the first, and only authorize uses the second.
	 */
	private UMSocialService shareService;
	private UMSocialService loginService;
	
	/**
	 * Set by show; after it runs none of them is null, because show swaps nulls for empty strings
	 * or the launcher icon.
	 */
	private UMImage shareImage;
	private String shareTitle;
	private String shareContent;
	private String shareUrl;
	
	public ShareManager(Activity activity){
		this.activity = activity;
		
		shareService = com.umeng.socialize.controller.d.a("com.umeng.share");
		loginService = com.umeng.socialize.controller.d.a("com.umeng.login");

		shareService.c().a(new com.umeng.socialize.sso.o());
		shareService.c().a(new com.umeng.socialize.sso.t());
		shareService.c().a(true);
		shareService.c().b(true);

		shareService.c().p();
		new com.umeng.socialize.sso.q().d();
		new com.umeng.socialize.sso.c().d();    
		
		initWeiboSso();
		initWeixinShare();
	}
	
	private void initWeiboSso() {
		String appID = "YOUR_QQ_APP_ID";
		String appSecret = "YOUR_QQ_APP_KEY";
		new com.umeng.socialize.sso.v(activity, appID, appSecret).d();
		new com.umeng.socialize.sso.f(activity, appID, appSecret).d();
	}
	
	private void initWeixinShare() {
		String appID = "YOUR_WEIXIN_APP_ID";
		String appSecret = "YOUR_WEIXIN_APP_SECRET";
		com.umeng.socialize.weixin.a.a_2 a2 = new com.umeng.socialize.weixin.a.a_2(activity, appID, appSecret);
		a2.d();
		com.umeng.socialize.weixin.a.a_2 ca2 = new com.umeng.socialize.weixin.a.a_2(activity, appID, appSecret);
		ca2.d(true);
		ca2.d();
	}
	
    /**
     * 创建PopupWindow
     */
    protected void initPopuWindow() {
        // The layout is inflated with a null parent, so the rows are reached only through popView;
        // it must contain all nine ids looked up below, or findViewById returns null and
        // setOnClickListener throws.
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_window_share_umeng, null);
        Button bt_close = (Button) popView
                .findViewById(R.id.btn_cancel);
        View weixin_share = popView.findViewById(R.id.rl_weixin);
        View weixin_circle = popView.findViewById(R.id.rl_weixin_circle);
        View sina_share = popView.findViewById(R.id.rl_sina_weibo);
        View qq_share = popView.findViewById(R.id.rl_QQ);
        View tencent_share = popView.findViewById(R.id.rl_tencent_weibo);
        View sms_share = popView.findViewById(R.id.rl_sms);
        View email_share = popView.findViewById(R.id.rl_email);
        View qzone_share = popView.findViewById(R.id.ll_QZone);
        //创建 PopupWindow
        popupWindow = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // PopupWindow dismisses on outside touches only when it has a background, which is why an
        // empty BitmapDrawable is set.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);// 点击外部dismiss
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popwindow_anim_style);// 设置动画
        // 设置按钮监听
        bt_close.setOnClickListener(clickListener);
        // clickListener is a field initializer, so it is already set by the time the constructor
        // body runs and can never be null here.
        weixin_share.setOnClickListener(clickListener);
        weixin_circle.setOnClickListener(clickListener);
        sina_share.setOnClickListener(clickListener);
        qq_share.setOnClickListener(clickListener);
        tencent_share.setOnClickListener(clickListener);
        sms_share.setOnClickListener(clickListener);
        email_share.setOnClickListener(clickListener);
        qzone_share.setOnClickListener(clickListener);
    }
    
    /**
     * share popup window
     */
	PopupWindow popupWindow;
    /**
     * Example: show(null, "hi", null, null) stores "", "hi", "" and the launcher icon, so the
     * share methods never concatenate "null" into the text.
     */
    public void show(String title,
    		String tContent,
    		String tUrl,
    		UMImage tImage){
    	if(title == null) title = "";
    	if(tUrl == null) tUrl = "";
    	if(tContent == null) tContent = "";
    	shareTitle = title;
    	shareUrl = tUrl;
    	shareContent = tContent;
    	if(tImage == null)
    		shareImage = new UMImage(activity, R.drawable.ic_launcher);
    	else
    		shareImage = tImage;
    
    	// The first call creates the popup; later calls only replace the stored fields and show
    	// the same window again.
    	if(popupWindow == null){
    		initPopuWindow();
    	}
		// Anchored to the decor view at the bottom with no offset, and spanning the full width set
		// in initPopuWindow.
		popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
    
    /**
     * share click listener
     */
    View.OnClickListener clickListener = new ShareClickListener(this);
    
    /**
     * The popup stays open after this call and is closed by shareListener when the share result
     * arrives.
     */
    void shareWeixin(){
    	WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.e(shareContent);
		weixinContent.b(shareTitle);
		weixinContent.c(shareContent);
		weixinContent.a(shareImage);
		shareService.a(weixinContent);
		
    	shareService.a(activity, p.WEIXIN, shareListener);
    }
    void shareWeixinCircle(){
    	CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.e(shareContent);
		circleMedia.b(shareTitle);
		circleMedia.c(shareContent);
		circleMedia.a(shareImage);
		shareService.a(circleMedia);
		
    	shareService.a(activity, p.WEIXIN_CIRCLE, shareListener);
    }
    void shareSina(){
    	SinaShareContent sinaContent = new SinaShareContent();
    	// Sina and Tencent Weibo join title and text with no separator, so "Car" and "New model"
    	// become "CarNew model".
    	sinaContent.e(shareTitle + shareContent);
    	sinaContent.b(shareTitle);
    	sinaContent.c(shareContent);
    	sinaContent.a(shareImage);
    	shareService.a(sinaContent);
    	
    	shareService.a(activity, p.SINA, shareListener);
    }
    void shareQq(){
    	QQShareContent qqContent = new QQShareContent();
		qqContent.e(shareContent);
		qqContent.b(shareTitle);
		qqContent.a(shareImage);
		qqContent.c(shareContent);
		shareService.a(qqContent);
		
    	shareService.a(activity, p.QQ, shareListener);
    }
    void shareQZone(){
    	QZoneShareContent qzoneContent = new QZoneShareContent();
    	qzoneContent.e(shareContent);
    	qzoneContent.b(shareTitle);
    	qzoneContent.c(shareContent);
    	qzoneContent.a(shareImage);
    	shareService.a(qzoneContent);
    	
    	shareService.a(activity, p.QZONE, shareListener);
    }
    void shareTencentWeibo(){
    	TencentWbShareContent sinaMedia = new TencentWbShareContent();
		sinaMedia.b(shareTitle);
		sinaMedia.e(shareTitle + shareContent);
		sinaMedia.c(shareContent);
		sinaMedia.a(shareImage);
		shareService.a(sinaMedia);
		
    	shareService.a(activity, p.TENCENT, shareListener);
    }
    void shareSms(){
    	SmsShareContent smsContent = new SmsShareContent();
		smsContent.e(shareTitle + shareContent);
		shareService.a(smsContent);
		
    	// No listener is passed, so no result toast appears and the popup has to be closed
    	// directly below.
    	shareService.a((Context) activity, p.SMS, (SocializeListeners.SnsPostListener) null);
    	
    	dismissPopup();
    }
    void shareEmail(){
    	// Email builds no content object: the image and the joined title and text go to
    	// shareService directly, and postShare uses a new ShareFallbackListener instead of
    	// shareListener.
    	shareService.c().a();
    	
    	shareService.a(shareImage);
    	shareService.a(shareTitle + shareContent);
    	
    	postShare(p.EMAIL);
    	// Closed right after the call rather than waiting for a result; the fallback listener
    	// calls dismissPopup again later.
    	dismissPopup();
    	
    }
    
    /**
     * share result listener
     */
    SocializeListeners.SnsPostListener shareListener = new ShareResultListener(this);
    
    /**
     * Returns the same instance that every share method in this class uses.
     */
    public UMSocialService getShareService() {
		return shareService;
	}
    
    /**
     * sendShare
     * @param platform
     */
	private void postShare(p platform) {
		shareService.a(activity, platform, new ShareFallbackListener(this));
	}
	
	/**
     * dismissPopup
     */
	void dismissPopup(){
        // popupWindow stays null until the first show, so a dismiss request before then does
        // nothing.
        if (null != popupWindow) {
        	popupWindow.dismiss();
        } 
    }
	
	/**
	 * Sina Weibo authorization through the login service
	 */
	private void authorize(p platform) {
		// Runs on loginService rather than shareService, and the result only produces a toast
		// through AuthResultListener.
		loginService.a(activity, p.SINA, new AuthResultListener(this));
	}
}
