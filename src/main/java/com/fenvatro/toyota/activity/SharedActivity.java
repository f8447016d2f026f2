/*
 * Offers a share action through ShareManager and passes activity results back to the share
 * service. shared has the View-parameter shape used by layout click handlers and opens the share
 * panel with fixed text and an image built from an empty path. onActivityResult passes each result
 * to the object the share service returns for that request code, when it returns one.
 */
package com.fenvatro.toyota.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.utils.ShareManager;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.af;

public class SharedActivity extends Activity {
	
	private ShareManager shareHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shared);
		
		shareHelper = new ShareManager(this);
	}
	
	public void shared(View view){
		shareHelper.show("content","","", new UMImage(this, ""));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The lookup is keyed by requestCode, and a null result means no share handler claims this
		// result.
		af ssoHandler = shareHelper.getShareService().c().a(requestCode);
		if(ssoHandler != null){
			ssoHandler.a(requestCode, resultCode, data);
		}
	}
}
