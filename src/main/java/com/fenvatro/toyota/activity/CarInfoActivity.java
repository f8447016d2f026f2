/*
 * Shows the signed-in user's car details as a list of tappable rows and lets each field be edited
 * on a separate screen. onResume either fills the rows from car details already held by the app
 * object or, when none are held, shows a progress indicator and asks ToyotaService for the user's
 * car list through carInfoCallback. Tapping a row is refused with a toast until carInfo is set,
 * and otherwise opens an edit screen for that field with its own request code. onActivityResult
 * then uses that code to put the returned text into the matching row.
 */
package com.fenvatro.toyota.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.entity.CarDetailInfo;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.net.ToyotaService;
import com.fenvatro.toyota.utils.ToastCompat;
import com.fenvatro.toyota.widgets.MyCustomIconLayout;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description 车辆信息界面
 */
public class CarInfoActivity extends BaseActivity implements View.OnClickListener,
        MyCustomIconLayout.IconLayoutListener {

    /**
     * Row views bound in initViews; each shows one car field as its subtitle and reports taps to
     * OnLayoutClick.
     */
    MyCustomIconLayout carNumberLayout;
    MyCustomIconLayout vinLayout;
    MyCustomIconLayout engineLayout;
    MyCustomIconLayout carTypeLayout;
    MyCustomIconLayout oilTypeLayout;
    MyCustomIconLayout regNoLayout;
    private MyCustomIconLayout cityLayout;
    /**
     * Request codes are distinct so onModifyResult can tell which edit screen returned.
     */
    private final static int REQUEST_CARNUMBER = 100;
    private final static int REQUEST_CARVIN = 101;
    private final static int REQUEST_ENGINE = 102;
    private final static int REQUEST_CARTYPE = 103;
    private final static int REQUEST_OILTYPE = 104;
    private final static int REQUEST_REGNO = 105;

    /**
     * Unlike the other codes this one is an instance field, but its value 106 still differs from
     * all of them.
     */
    private int REQUEST_CITY = 106;

    /**
     * Car shown on screen; it stays null until onResume finds cached details, and while null every
     * row tap only shows a toast.
     */
    CarDetailInfo carInfo;

    /**
     * Built once when the activity is constructed and passed to every car-list request made in
     * onResume.
     */
    private ResultCallback.BaseCallback<List<CarDetailInfo>> carInfoCallback = new CarInfoLoadCallback(
            this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carinfo);
        initViews();
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the network request repeats each time the screen returns
        // while the app still holds no car details.
        if (app.getCarDetailInfo() == null) {
            showProgress(R.string.loading_carinfo);
            ToyotaService.create(this).getUserCarList(app.getUserInfo().getId(),
                    carInfoCallback);

        } else {
            // Cached branch: fills every row except the city row and makes the rows tappable by
            // setting carInfo.
            CarDetailInfo info = app.getCarDetailInfo();
            engineLayout.setSubtitle(info.getEngine_num());
            carNumberLayout.setSubtitle(info.getCarNumber());
            carTypeLayout.setSubtitle(info.getCarClass());
            vinLayout.setSubtitle(info.getFrame_num());
            oilTypeLayout.setSubtitle(info.getOilType());
            regNoLayout.setSubtitle(info.getRegister_no());
            carInfo = info;
        }
    }

    @Override
    protected void initViews() {
        // The city row is bound and filled first, then hidden, so it never appears even though
        // initListeners still registers it.
        cityLayout = ((MyCustomIconLayout) findViewById(R.id.icon_custom_carcity));

        // A null or empty city both end as an empty subtitle; with no app or user info the
        // subtitle is left untouched.
        if (app != null && app.getUserInfo() != null) {
            if (app.getUserInfo().getCity() == null || app.getUserInfo().getCity().equals("")) {
                cityLayout.setSubtitle("");
            } else {
                cityLayout.setSubtitle(app.getUserInfo().getCity());
            }
        }
        // 隐藏车辆区域
        cityLayout.setVisibility(View.GONE);

        carNumberLayout = ((MyCustomIconLayout) findViewById(R.id.icon_custom_carnumber));
        vinLayout = ((MyCustomIconLayout) findViewById(R.id.icon_custom_carvin));
        engineLayout = ((MyCustomIconLayout) findViewById(R.id.icon_custom_carengine));
        carTypeLayout = ((MyCustomIconLayout) findViewById(R.id.icon_custom_cartype));
        oilTypeLayout = ((MyCustomIconLayout) findViewById(R.id.icon_custom_oiltype));
        regNoLayout = ((MyCustomIconLayout) findViewById(R.id.icon_custom_car_reg_no));
    }

    @Override
    protected void initListeners() {
        cityLayout.setListener(this);
        homeButton.setOnClickListener(this);
        carNumberLayout.setListener(this);
        vinLayout.setListener(this);
        engineLayout.setListener(this);
        carTypeLayout.setListener(this);
        oilTypeLayout.setListener(this);
        regNoLayout.setListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled edits or results without an Intent leave the rows as they are.
        if (resultCode == Activity.RESULT_OK && data != null) {
            onModifyResult(requestCode, data);

        }
    }

    /**
     * The new value is read from the extras under the inherited contentKey and written only to the
     * row matching requestCode. For example, code 101 updates the VIN row. Unknown codes are
     * ignored, and neither carInfo nor the app's cached details are changed here.
     */
    private void onModifyResult(int requestCode, Intent data) {
        Bundle extra = data.getExtras();
        String newContent = extra.getString(contentKey);
        if (requestCode == REQUEST_CARNUMBER) {
            carNumberLayout.setSubtitle(newContent);
        } else if (requestCode == REQUEST_CITY) {
            cityLayout.setSubtitle(newContent);

        } else if (requestCode == REQUEST_CARVIN) {
            vinLayout.setSubtitle(newContent);
        } else if (requestCode == REQUEST_ENGINE) {
            engineLayout.setSubtitle(newContent);
        } else if (requestCode == REQUEST_CARTYPE) {
            carTypeLayout.setSubtitle(newContent);
        } else if (requestCode == REQUEST_OILTYPE) {
            oilTypeLayout.setSubtitle(newContent);
        } else if (requestCode == REQUEST_REGNO) {
            regNoLayout.setSubtitle(newContent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_actionbar_homeButton:
                finish();
                break;
        }
    }

    @Override
    public void OnLayoutClick(View v) {
        // carInfo doubles as a "details loaded" flag, because the generic edit screens below need
        // its id.
        if (carInfo == null) {
            ToastCompat.makeToastWithResId(this,
                    R.string.get_carinfo_failed_tips, ToastCompat.SHORT_DURATION)
                    .show();
        } else {
            switch (v.getId()) {
                case R.id.icon_custom_carnumber:

                    navigateForResultWithTitle(ModifyCarNumberActivity.class,
                            REQUEST_CARNUMBER, R.string.carnumber,
                            carNumberLayout.getSubtitle());

                    break;
                case R.id.icon_custom_carcity: {
                    // 跳转到区域列表页面
                    navigateForResultWithTitle(ModifyCityActivity.class,
                            REQUEST_CITY,
                            R.string.area,
                            cityLayout.getSubtitle());
                    break;
                }
                // VIN, engine number and registration number share the generic ModifyActivity.
                // Each gets a bundle holding the server column name, the current text, the car id
                // and a title resource, unlike the dedicated screens that take only a title and
                // text.
                case R.id.icon_custom_carvin: {
                    Bundle bundle = new Bundle();
                    bundle.putString("car_field_name", "C_FRAMENUMBER");
                    bundle.putString("content", vinLayout.getSubtitle());
                    bundle.putString("car_id", carInfo.getId());
                    bundle.putInt("title", R.string.carvinnumber);

                    navigateForResultWithBundle(ModifyActivity.class, REQUEST_CARVIN, bundle);
                }
                break;

                case R.id.icon_custom_carengine: {
                    Bundle bundle = new Bundle();
                    bundle.putString("car_field_name",
                            "C_ENGINENUMBER");
                    bundle.putString("content", engineLayout.getSubtitle());
                    bundle.putString("car_id", carInfo.getId());
                    bundle.putInt("title", R.string.carenginenumber);

                    navigateForResultWithBundle(ModifyActivity.class,
                            REQUEST_ENGINE, bundle);
                }
                break;
                case R.id.icon_custom_cartype:

                    navigateForResultWithTitle(ModifyCarType.class,
                            REQUEST_CARTYPE, R.string.cartype,
                            carTypeLayout.getSubtitle());

                    break;
                case R.id.icon_custom_oiltype:

                    navigateForResultWithTitle(
                            ModifyGenderAndOilActivity.class, REQUEST_OILTYPE,
                            R.string.caroiltype, oilTypeLayout.getSubtitle());

                    break;
                case R.id.icon_custom_car_reg_no: {
                    Bundle bundle = new Bundle();
                    bundle.putString("car_field_name",
                            "C_REGISTNO");
                    bundle.putString("content", regNoLayout.getSubtitle());
                    bundle.putString("car_id", carInfo.getId());
                    bundle.putInt("title", R.string.car_register_no);

                    navigateForResultWithBundle(ModifyActivity.class,
                            REQUEST_REGNO, bundle);
                }
                break;

            }
        }
    }

    @Override
    public void OnRightImgClick(View v) {

    }

    @Override
    public void OnLeftImgClick(View v) {

    }

    /**
     * Builds a CarDetailInfo from the first element of a JSON array; it is not called anywhere in
     * this class. All seven getString reads happen before any setter, so a single missing key, an
     * empty array or a non-array string throws into the silent catch. The result is then a blank
     * CarDetailInfo rather than null. Only a null input returns null.
     */
    protected CarDetailInfo parseCarInfo(String rs) {
        if (rs == null) {
            return null;
        } else {
            CarDetailInfo carInfo = new CarDetailInfo();
            try {
                JSONArray array = new JSONArray(rs);

                JSONObject obj = (JSONObject) array.get(0);
                String frame_num = obj.getString("C_FRAMENUMBER");
                String oiltype = obj.getString("C_OILTYPE");
                String carNumber = obj.getString("C_CARNUMBER");
                String color = obj.getString("C_COLOR");
                String engine_num = obj.getString("C_ENGINENUMBER");
                String carClass = obj.getString("C_CARCLASS");
                // 登记证编号
                String registerNo = obj.getString("C_REGISTNO");

                carInfo.setCarClass(carClass);
                carInfo.setCarNumber(carNumber);
                carInfo.setColor(color);
                carInfo.setEngine_num(engine_num);
                carInfo.setFrame_num(frame_num);
                carInfo.setOilType(oiltype);
                // 登记证编号
                carInfo.setRegister_no(registerNo);
                // The user id comes from the signed-in user, not from the JSON.
                carInfo.setUserid(app.getUserInfo().getId());

            } catch (Exception e) {
            }
            return carInfo;
        }

    }

    /**
     * Sets a back icon on the home button and the car-info title.
     */
    @Override
    protected void initTitle() {
        setHomeIcon(R.drawable.btn_left_bg);
        setTitle(R.string.carinfo);
    }
}
