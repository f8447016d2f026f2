/*
 * Dialog that inflates the dialog_shake_loading layout and, while it is being created, starts the
 * shake_loading_dialog animation on its loading image. A linear interpolator makes the animation
 * run at a constant speed.
 */
package com.fenvatro.toyota.refresh.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.fenvatro.toyota.R;

public class ShakeLoadingDialog extends Dialog {
	
	/**
	 * Set by both constructors, because onCreate needs a Context to load the animation resource.
	 */
	private Context context = null;
	
	public ShakeLoadingDialog(Context context) {
		super(context);
		this.context = context;
	}

	public ShakeLoadingDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.dialog_shake_loading);
        ImageView spaceshipImage = (ImageView) findViewById(R.id.loading_img);
        
        // Get the animation
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                context, R.anim.shake_loading_dialog);
        hyperspaceJumpAnimation.setInterpolator(new LinearInterpolator());
        
        // Start the animation
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
	}

}
