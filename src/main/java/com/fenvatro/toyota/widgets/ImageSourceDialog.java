/*
 * Dialog offering album, camera and cancel buttons; each press is reported to the ClickListener
 * given at construction, and then the dialog closes. onCreate inflates the layout, looks up the
 * three buttons and registers the dialog itself as their click handler, so the buttons respond
 * only once the dialog has been created.
 */
package com.fenvatro.toyota.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.listener.ClickListener;

public class ImageSourceDialog extends Dialog implements View.OnClickListener {

    private Button albumButton;
    private Button cameraButton;
    private Button cancelButton;
    private ClickListener listener;

    public ImageSourceDialog(Context context, ClickListener listener) {
        super(context);
        this.listener = listener;
    }

    public ImageSourceDialog(Context context, int theme, ClickListener listener) {
        super(context, theme);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_menu_layout);
        // findViews has to run before bindClicks, because bindClicks dereferences the button
        // fields that findViews fills.
        findViews();
        bindClicks();

    }

    private void bindClicks() {
        albumButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void findViews() {
        albumButton = (Button) findViewById(R.id.btn_album);
        cameraButton = (Button) findViewById(R.id.btn_camera);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
    }

    @Override
    public void onClick(View v) {
        // Album maps to item 0 and camera to item 1 through onClickItem, while cancel goes to
        // onClick; an unknown id reports nothing, but the dialog is dismissed in every case.
        switch (v.getId()) {
            case R.id.btn_album:
                listener.onClickItem(0);
                break;
            case R.id.btn_camera:
                listener.onClickItem(1);
                break;
            case R.id.btn_cancel:
                listener.onClick();
                break;
            default:
                break;
        }
        this.dismiss();
    }
}
