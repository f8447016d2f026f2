/*
 * Collects free-text feedback and submits it through ToyotaService.addAdviseInfo with the user's
 * id. The right button runs a blank-input check, and then sendFeedback hides the keyboard, shows
 * progress and sends the request. The result goes to FeedbackCallback, which is built in initViews
 * so it exists before any submit.
 */
package com.fenvatro.toyota.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.net.ToyotaService;
import com.fenvatro.toyota.utils.ToastCompat;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
	EditText feedbackEdit;
	ResultCallback.BaseCallback<String> feedbackCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initViews();
		initListeners();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_actionbar_homeButton:
			finish();
			break;
		case R.id.main_actionbar_btn_right1:
			initActionBar();
			break;
		}
	}

	private void initActionBar() {
		String feedback = feedbackEdit.getText().toString();
		// Input made only of spaces and newlines, such as " \n ", counts as empty and shows a
		// toast. Tabs and other whitespace pass. The text is then sent unstripped.
		if (feedback == null || feedback.equals("")
				|| feedback.replace("\n", "").replace(" ", "").equals("")) {
			ToastCompat.makeToastWithResId(this, R.string.input_feedback,
					ToastCompat.SHORT_DURATION).show();
		} else {
			sendFeedback(feedback);
		}
	}

	private void sendFeedback(String feedback) {
		hideKeyboard();
		showProgress(R.string.progress_in_feedback);
		ToyotaService.create(this).addAdviseInfo(app.getUserInfo().getId(),
				feedback, feedbackCallback);
	}

	@Override
	protected void initViews() {
		feedbackEdit = (EditText) findViewById(R.id.edt_feedback);
		feedbackCallback = new FeedbackCallback(this);
	}

	@Override
	protected void initListeners() {
		super.homeButton.setOnClickListener(this);
		super.rightButton1.setOnClickListener(this);
	}

	@Override
	protected void initTitle() {
		setTitle(R.string.feedback);
		setHomeIcon(R.drawable.btn_left_bg);
		super.rightButton1.setBackgroundResource(R.drawable.submit_icon_bg);
		super.rightButton1.setVisibility(View.VISIBLE);
	}

}
