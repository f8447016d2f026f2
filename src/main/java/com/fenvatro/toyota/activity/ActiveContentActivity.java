/*
 * Shows an activity web page in the inherited web view and adds a share button. initData reads the
 * URL, title, status and id from the intent extras. initTitle shows the share icon only for the
 * lucky-draw page. initLogic loads the URL with the user id, a timestamp and an MD5 token appended
 * as query parameters, and onActivityResult hands results to the share SDK's SSO handler.
 */
package com.fenvatro.toyota.activity;

import android.content.Intent;
import android.os.Bundle;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.utils.Md5Utils;
import com.fenvatro.toyota.utils.PrefsUtils;
import com.fenvatro.toyota.utils.ShareManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 活动
 *
 */
public class ActiveContentActivity extends BaseWebViewActivity {

	private String activityId;
	String activityStatus;

	ShareManager shareHelper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created after super.onCreate; onActivityResult depends on it being set.
		shareHelper = new ShareManager(this);
	}
	@Override
	protected void initData() {
		Intent intent = getIntent();
		if(intent != null) {
			Bundle bundle = intent.getExtras();
			this.url = bundle.getString("activeURL");
			title = bundle.getString("activeTitle");
			activityStatus = bundle.getString("activeState");
			activityId = bundle.getString("activityId");
		}
	}
	@Override
	protected void initListeners() {
		rightButton.setOnClickListener(new ActiveShareClickListener(this));
	}

	/**
	 * 友盟SDK分享回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 处理SSO授权回调
		com.umeng.socialize.sso.af ssoHandler = shareHelper.getShareService().c().a(requestCode);
		// The lookup by requestCode yields null for results that do not belong to the share SDK,
		// and those are ignored.
		if(ssoHandler != null){
			ssoHandler.a(requestCode, resultCode, data);
		}
	}

	/**
	 * 分享
	 */
	@Override
	protected void initTitle() {
		super.initTitle();
		// A substring match, so the icon also appears for any URL that contains this path.
		if(url!=null&&url.contains("toyota/luckydraw1506/luckydraw.html")){
			setRightIcon(R.drawable.icon_fx);
		}
	}
	@Override
	protected void initLogic() {
		super.initLogic();
		
		if(PrefsUtils.getBoolean("KEY_ISREAL", ActiveContentActivity.this)){
			
		}
		
		//获取当前用户ID
		String useRid = app.getUserInfo().getId();//获取当前用户userId
		//获取当前时间
		String currentTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());//yyyymmddhh24mmss
		//获取token
	    String ticket=PrefsUtils.getStringWithDefault("TICKET", ActiveContentActivity.this, "YOUR_DEFAULT_TICKET");
		// The token is the MD5 of the stored ticket plus the 14-digit yyyyMMddHHmmss time, and the
		// same currentTime is sent next to it in the query.
		String token=Md5Utils.md5(ticket+currentTime);
	    //拼接URL
		webView.loadUrl(url+"?activityId="+activityId+"&userId="+useRid+"&token="+token+
				"&currentTime="+currentTime+"&activityStatus="+activityStatus);
		
	}
}
