/*
 * Account profile screen that shows the user's portrait and nickname, with rows for changing the
 * portrait, the nickname and the password. Tapping the portrait row opens a bottom popup with
 * album, camera and cancel buttons, which onClick handles. Album and camera are started for a
 * result under request codes 1 and 0. onActivityResult then shows progress and passes the picked
 * URI, or the camera shot saved at photoPath, to a background runnable that prepares the upload.
 * The nickname row opens ModifyActivity for a result and writes the returned text into its
 * subtitle. Helper methods read streams, decode bytes, crop round bitmaps and save bytes to a
 * file.
 */
package com.fenvatro.toyota.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ResultCallback.BaseCallback;
import com.fenvatro.toyota.widgets.MyCustomIconLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 帐号资料
 *
 */
public class UserCountActivity extends BaseActivity implements View.OnClickListener, MyCustomIconLayout.IconLayoutListener {
    // 第二个图标布局(用户头像)
    MyCustomIconLayout userIconLayout;

    // 昵称
    private MyCustomIconLayout nicknameLayout;

    // 修改密码
    private MyCustomIconLayout passwordLayout;

    /**
     * Request code 100 for the nickname editor. It must differ from 0 and 1, which
     * onActivityResult uses for the camera and the album.
     */
    private int nicknameRequestCode = 100;

    /**
     * The camera file is named by timeStamp. photoPath keeps its full path from the moment the
     * camera starts until the camera's result is handled.
     */
    private String timeStamp = "";
    /**
     * The popup is built on first use and reused on every later show.
     */
    private PopupWindow photoPopup;
    String photoPath;

    BaseCallback<String> loadCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usercount);
        // 加载视图
        initViews();
        // 加载监听器
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initListeners() {

        homeButton.setOnClickListener(this);
        userIconLayout.setListener(this);
        nicknameLayout.setListener(this);
        passwordLayout.setListener(this);
    }

    @Override
    protected void initViews() {
        nicknameLayout = (MyCustomIconLayout) findViewById(R.id.icon_custom_nickname);
        passwordLayout = (MyCustomIconLayout) findViewById(R.id.icon_custom_password);
        userIconLayout = (MyCustomIconLayout) findViewById(R.id.icon_custom_userIcon);

        // The default portrait is used as both the loading image and the failure image while
        // bitmapLoader fetches the user's face image address.
        Bitmap loadingDrawable = BitmapFactory.decodeResource(getResources(), R.drawable.default_usericon);
        bitmapLoader.display(userIconLayout.getSecondImage(), app.getUserInfo().getFaceImgAddr(), loadingDrawable,
                loadingDrawable);
        nicknameLayout.setSubtitle(app.getUserInfo().getNickName());

        loadCallback = new UserPortraitCallback(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.main_actionbar_homeButton:
                finish();
                break;
            case R.id.btn_cancel:
                if (photoPopup != null) {
                    photoPopup.dismiss();
                }
                break;
            case R.id.btn_album:
                if (photoPopup != null) {
                    photoPopup.dismiss();
                }
                // The gallery result comes back under request code 1. The pick intent carries
                // outputX and outputY extras of 150.
                Intent intent2 = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent2.putExtra("outputX", 150);
                intent2.putExtra("outputY", 150);
                startActivityForResult(intent2, 1);
                break;
            case R.id.btn_camera:
                if (photoPopup != null) {
                    photoPopup.dismiss();
                }
                Intent intent3 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The myImage directory is created before the camera is told to write into it.
                // Names use a yyyyMMddHHmmss stamp, so two shots taken in the same second share
                // one file name.
                new File(Environment.getExternalStorageDirectory().getPath() + "/myImage/").mkdirs();
                timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                photoPath = Environment.getExternalStorageDirectory().getPath() + "/myImage/" + timeStamp + ".jpg";
                Uri uri = Uri.fromFile(new File(photoPath));
                intent3.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent3, 0);
                break;
        }
    }

    private void initActionBar() {
        // 隐藏键盘
        this.hideKeyboard();
        // The layout is inflated and its buttons wired on every call, but the popup's settings and
        // content are applied only the first time.
        LinearLayout layout = LinearLayout.class.cast(LayoutInflater.from(this).inflate(R.layout.dialog_menu_layout, null));
        Display display = UserCountActivity.this.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        Button galleryBtn = (Button) layout.findViewById(R.id.btn_album);
        Button cameraBtn = (Button) layout.findViewById(R.id.btn_camera);
        Button cancelBtn = (Button) layout.findViewById(R.id.btn_cancel);

        galleryBtn.setOnClickListener(this);
        cameraBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        if (photoPopup == null) {
            photoPopup = new PopupWindow(this);
            // A background drawable together with setOutsideTouchable lets a tap outside the popup
            // dismiss it.
            photoPopup.setBackgroundDrawable(new BitmapDrawable());
            photoPopup.setFocusable(true);
            photoPopup.setTouchable(true);
            photoPopup.setOutsideTouchable(true);
            photoPopup.setContentView(layout);
            photoPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // The popup is one third of the screen height; for example, a 1920 px tall display
            // gives a 640 px popup.
            photoPopup.setHeight(metrics.heightPixels / 3);
            photoPopup.setAnimationStyle(R.style.alert_dialog_animation_style);
        }
        photoPopup.showAtLocation(nicknameLayout, Gravity.BOTTOM, 0, 0);
        photoPopup.update();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Album and nickname results arrive with an Intent. The camera case is handled in the else
        // branch.
        if (data != null) {
            if (requestCode == 1) {
                // The progress indicator is shown before the background work starts, so it stays
                // up while the URI is processed.
                Uri uri = data.getData();
                // 显示进度条
                showProgress(getString(R.string.portrait_upload_ing));
                // 为上传图片准备数据
                app.runInBackground(new PortraitProcessRunnable(this, uri));
            } else if (requestCode == nicknameRequestCode) {
                // contentKey is inherited. The returned nickname only updates the subtitle here.
                Bundle bundle = data.getExtras();
                String nickName = bundle.getString(contentKey);
                nicknameLayout.setSubtitle(nickName);
            }
        } else {
            // A null Intent with code 0 and RESULT_OK is taken as a finished shot. The upload runs
            // only while external storage is mounted.
            if (requestCode == 0 && resultCode == RESULT_OK) {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    showProgress(getString(R.string.portrait_upload_ing));
                    app.runInBackground(new PhotoProcessRunnable(this));
                }
            }
        }
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, then closes the input. The
     * buffer stream is returned still open, and callers get the bytes through toByteArray.
     */
    public ByteArrayOutputStream readStream(InputStream inputStream) throws IOException {
        byte[] buffer = new byte[1024];
        int len = -1;
        ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
        while ((len = inputStream.read(buffer)) != -1) {
            outSteam.write(buffer, 0, len);
        }
        inputStream.close();
        return outSteam;
    }

    /**
     * A null buffer gives null. Null options fall back to the decode overload that takes no
     * options.
     */
    public static Bitmap decodeBytes(byte[] buffer, BitmapFactory.Options opts) {
        return buffer != null ? (opts != null ? BitmapFactory.decodeByteArray(buffer, 0, buffer.length, opts) : BitmapFactory.decodeByteArray(buffer, 0,
                buffer.length)) : null;
    }

    /**
     * Works like readStream but returns a byte array directly, closing both the buffer stream and
     * the input.
     */
    public static byte[] readBytes(InputStream is) throws Exception {
        byte[] buffer = new byte[1024];
        int len = -1;
        ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
        while ((len = is.read(buffer)) != -1) {
            outSteam.write(buffer, 0, len);
        }
        byte[] data = outSteam.toByteArray();
        outSteam.close();
        is.close();
        return data;
    }

    /**
     * Crops a square from the bitmap and masks it to a circle. The square is first filled as a
     * rounded rectangle whose radius is half its side. SRC_IN then keeps the source pixels only
     * inside that filled shape. For example, a 200x100 image gives length 100 and src
     * (50,0,150,100), drawn into a 100x100 output.
     */
    public Bitmap toRoundBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float left = 0;
        float top = 0;
        float right = 0;
        float bottom = 0;
        float length = 0;
        // Square and portrait images use the top square; for example, a 100x300 image takes
        // (0,0,100,100).
        if (width <= height) {
            // 取顶部的正方形区域
            length = width;
            right = width;
            bottom = width;
        } else {
            // 取水平居中的正方形区域
            length = height;
            // This is integer division. A 201x100 image gives left 50 and right 151, so a 101-wide
            // source is scaled into 100 pixels.
            left = (width - height) / 2;
            top = 0;
            right = width - left;
            bottom = height;
        }
        Bitmap output = Bitmap.createBitmap((int) length, (int) length, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // 与原点位置处于同一水平行
        Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
        final Rect dst = new Rect((int) (0), (int) (0), (int) (length), (int) (length));
        final RectF rectF = new RectF(dst);
        final int color = 0xFF424242;
        final int radius = (int) length / 2;
        final Paint paint = new Paint();

        paint.setAntiAlias(true);
        // 填充固定颜色
        canvas.drawARGB(0, 0, 0, 0);
        // The fill color only acts as a mask. It is fully opaque, so SRC_IN keeps the source
        // pixels unchanged inside the circle, while the transparent clear leaves the corners
        // empty.
        paint.setColor(color);
        // 画一个圆
        canvas.drawRoundRect(rectF, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // 在画布上画一个图片
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }

    @Override
    public void OnLayoutClick(View view) {
        switch (view.getId()) {
            case R.id.icon_custom_userIcon:
                // Opens the album/camera popup.
                initActionBar();
                break;
            case R.id.icon_custom_nickname:
                // 修改昵称
                navigateForResultWithTitle(ModifyActivity.class, nicknameRequestCode, R.string.modifynickname, nicknameLayout.getSubtitle());
                break;
            case R.id.icon_custom_password:
                // 修改密码
                navigateTo(ModifyPasswordActivity.class, false);
                break;
        }
    }

    @Override
    public void OnLeftImgClick(View view) {

    }

    @Override
    public void OnRightImgClick(View view) {

    }

    /**
     * 保存转换好的数据到文件中
     */
    public void saveToFile(byte[] mBytes, String fileName) {
        // Writes the bytes to myImage/<fileName>.txt on external storage after creating the
        // directory. Errors are only printed. If the stream was opened, it is flushed and closed
        // in finally.
        new File(Environment.getExternalStorageDirectory().getPath() + "/myImage/").mkdirs();
        String photoPaths = Environment.getExternalStorageDirectory().getPath() + "/myImage/" + fileName + ".txt";
        FileOutputStream fo = null;
        try {
            fo = new FileOutputStream(photoPaths);
            fo.write(mBytes);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fo != null) {
                try {
                    fo.flush();
                    fo.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    protected void initTitle() {
        setTitle(R.string.mycount);
        setHomeIcon(R.drawable.btn_left_bg);
    }
}
