/*
 * Dialog with a message line, optional custom content and two buttons, one button or none, all
 * configured through the nested Builder. Builder.create shows the dialog first, because the views
 * are looked up in onCreate, and only then fills in the content, message and buttons. Each button
 * is wrapped so that a press dismisses the dialog before the caller's listener is called, and that
 * listener may be null.
 */
package com.fenvatro.toyota.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fenvatro.toyota.R;

public class MessageDialog extends Dialog {
	private Button confirmButton, cancelButton, singleButton;
	private TextView messageView;
	private View bothButtonGroup, singleButtonGroup;
	private ViewGroup contentContainer;

	protected MessageDialog(Context context, int theme) {
		super(context, theme);
	}

	protected MessageDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is the layout-id overload, so it is not routed through the View overload below,
		// which only fills the inner content container.
		setContentView(R.layout.dialog_decor);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		singleButton = (Button) findViewById(R.id.btnSingle);
		messageView = (TextView) findViewById(R.id.txtViewMessage);

		bothButtonGroup = findViewById(R.id.viewGroupBothBtn);
		singleButtonGroup = findViewById(R.id.viewGroupSingleBtn);

		contentContainer = (ViewGroup) findViewById(R.id.viewGroupContent);

	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	@Override
	public void setContentView(View viewContent) {
		// This replaces only what is in the content container, not the whole dialog view;
		// contentContainer is assigned in onCreate, so the dialog must already have been created.
		contentContainer.removeAllViews();
		contentContainer.addView(viewContent);
	}

	public static class Builder {
		private Context context;
		/**
		 * Created lazily, once, by buildDialog; later calls to create reuse this same dialog
		 * instance.
		 */
		MessageDialog dialog = null;
		private String message;
		private View contentView;
		private View.OnClickListener positiveListener, negativeListener;
		/**
		 * A value of -1 marks a button label as unset; create chooses the button layout from which
		 * of the two labels are set.
		 */
		private int negativeText = -1;
		private int positiveText = -1;
		private int theme = 0;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setPositiveButton(int positiveText,
				View.OnClickListener onClickListener) {
			this.positiveListener = onClickListener;
			this.positiveText = positiveText;
			return this;
		}

		public Builder setNegativeButton(int negativeText,
				View.OnClickListener onClickListener) {
			this.negativeListener = onClickListener;
			this.negativeText = negativeText;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setTheme(int theme) {
			this.theme = theme;
			return this;
		}

		private MessageDialog buildDialog() {
			if (null == dialog) {
				dialog = new MessageDialog(context, theme);
			}
			return dialog;
		}

		public Builder setContentView(View view) {
			this.contentView = view;
			return this;
		}

		public MessageDialog create() {
			buildDialog();
			// show comes before the setters below because it triggers onCreate, which looks up the
			// views they use.
			dialog.show();
			if (null != contentView)
				dialog.setContentView(contentView);
			if (null != message) {
				dialog.setMessage(message);
			}
			// If both labels are set, the two-button group is shown; if neither is set, no buttons
			// appear and a plain message background is applied; if exactly one is set, the single
			// button is used, e.g. only setNegativeButton gives it the negative label and
			// listener.
			if (-1 != negativeText && -1 != positiveText) {
				dialog.bothButtonGroup.setVisibility(View.VISIBLE);
				dialog.confirmButton.setText(positiveText);
				dialog.confirmButton.setOnClickListener(new DismissClickListener(
						positiveListener));
				dialog.cancelButton.setText(negativeText);
				dialog.cancelButton.setOnClickListener(new DismissClickListener(
						negativeListener));
			} else if (-1 == negativeText && -1 == positiveText) {
				dialog.contentContainer.setBackgroundResource(R.drawable.simplemessage_bg);
			} else {
				dialog.singleButtonGroup.setVisibility(View.VISIBLE);
				if (-1 != positiveText) {
					dialog.singleButton.setText(positiveText);
					dialog.singleButton
							.setOnClickListener(new DismissClickListener(
									positiveListener));
				} else {
					dialog.singleButton.setText(negativeText);
					dialog.singleButton
							.setOnClickListener(new DismissClickListener(
									negativeListener));
				}
			}

			return dialog;
		}

		class DismissClickListener implements View.OnClickListener {
			private View.OnClickListener listener;

			DismissClickListener(View.OnClickListener listener) {
				this.listener = listener;
			}

			@Override
			public void onClick(View v) {
				// The dialog is dismissed first and the click is then forwarded; with a null
				// listener the press just closes the dialog.
				dialog.dismiss();
				if (null != listener)
					listener.onClick(v);
			}
		}
	}
}
