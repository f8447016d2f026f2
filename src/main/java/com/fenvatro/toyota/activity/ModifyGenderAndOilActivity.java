/*
 * Lets the user pick one value from a short list and save it, in one of two modes chosen by the
 * title resource id in the launching intent: gender, with two fixed options, or oil type, with
 * options fetched from the server. initActionBar reads the extras and fills options, then
 * initViews binds options to the list through ChoiceAdapter and creates the save callbacks. The
 * save button runs initActionBarViews, which takes the option at selectedIndex, applies it to the
 * first locally stored user or car record and sends it through dataManager. selectedIndex is
 * shared by the adapter and the save path and stays -1 while nothing is chosen.
 */
package com.fenvatro.toyota.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.dao.impl.CarDetailDao;
import com.fenvatro.toyota.dao.impl.UserInfoDao;
import com.fenvatro.toyota.entity.CarDetailInfo;
import com.fenvatro.toyota.entity.UserInfo;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.AppLogger;
import com.fenvatro.toyota.utils.ToastCompat;

import java.util.ArrayList;
import java.util.List;

public class ModifyGenderAndOilActivity extends BaseActivity implements View.OnClickListener {

    public static final String EXTRA_KEY = "extra";

    ChoiceAdapter adapter;
    /**
     * Set from the first stored UserInfo on each gender save; if the store is empty it keeps
     * whatever it held before, which starts as null.
     */
    UserInfo userInfo = null;
    CarDetailInfo carDetailInfo = null;
    List<String> options = new ArrayList<String>();
    /**
     * String resource id from the intent extra "title"; it is both the screen title and the switch
     * key that picks gender or oil-type mode.
     */
    int title;
    String currentValue;
    /**
     * Index into options of the chosen value, or -1 when nothing is chosen, for example when the
     * current value from the intent is not one of the options.
     */
    int selectedIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifygender_oil);
        initActionBar();
        // title is only filled in by initActionBar, so that call must come first.
        setTitle(title);
        initViews();
        initListeners();
    }

    private void loadOilTypes() {
        AppLogger.logInfo(pageName, "get oil data from web");
        // This runs from initActionBar, before initViews, so the adapter does not exist yet when
        // the request is issued.
        showProgress(R.string.loading_oil_type);
        // 获取油的级别数据
        dataManager.getOilList(new OilQualityCallback(this));
    }

    void initActionBar() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // bundle is assumed non-null whenever an intent exists; a missing "title" extra gives
            // 0, which matches neither case, so options stays empty.
            title = bundle.getInt("title");
            currentValue = bundle.getString(contentKey);
        }
        switch (title) {
        case R.string.gender:
            options.add(getString(R.string.male));
            options.add(getString(R.string.female));
            // indexOf compares with equals, so with options [male, female] a current value equal
            // to the female string gives 1 and any other value gives -1.
            selectedIndex = options.indexOf(currentValue);
            break;
        case R.string.caroiltype:
            loadOilTypes();
            break;
        }
    }

    @Override
    protected void initViews() {
        ListView listview = (ListView) findViewById(R.id.listView);
        adapter = new ChoiceAdapter();
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new OilQualityItemClickListener(this));

        firstOptionLayout = (RelativeLayout) findViewById(R.id.layout_first_option);//选项1的范围
        firstOptionImage = (ImageView) findViewById(R.id.img_first_option);//选项1的选中对号
        firstOptionText = (TextView) findViewById(R.id.tv_first_option);//选项1的文字

        secondOptionLayout = (RelativeLayout) findViewById(R.id.layout_second_option);
        secondOptionImage = (ImageView) findViewById(R.id.img_second_option);
        secondOptionText = (TextView) findViewById(R.id.tv_second_option);

        updateCallback = new GenderSaveCallback(this);
        oilTypeCallback = new OilTypeSaveCallback(this);
    }

    @Override
    protected void initListeners() {
        homeButton.setOnClickListener(this);
        rightButton1.setOnClickListener(this);

        firstOptionLayout.setOnClickListener(this);
        secondOptionLayout.setOnClickListener(this);

    }
    ResultCallback.ObjectCallback updateCallback;
    ResultCallback.ObjectCallback oilTypeCallback;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.main_actionbar_btn_right1:
            initActionBarViews();
            break;
        case R.id.layout_first_option:
            // These two layouts only swap which tick image is visible; they do not change
            // selectedIndex, which is what the save reads.
            firstOptionImage.setVisibility(View.VISIBLE);
            secondOptionImage.setVisibility(View.GONE);
            break;

        case R.id.layout_second_option:
            secondOptionImage.setVisibility(View.VISIBLE);
            firstOptionImage.setVisibility(View.GONE);
            break;

        case R.id.main_actionbar_homeButton:
            hideKeyboard();
            setResult(RESULT_CANCELED, getIntent());
            finish();
            break;
        default:
            break;
        }
    }

    public void initActionBarViews() {
        switch (title) {
        case R.string.gender:
            List<UserInfo> userInfos = new UserInfoDao(this).findAll();
            if (userInfos != null && userInfos.size() > 0) {
                userInfo = userInfos.get(0);
            }
            // 复制到另一个对象来发送,不能直接修改数据库缓存数据
            UserInfo info = copyUserInfo(userInfo);
            // info is null only if no user was found now or on an earlier save, and then the save
            // does nothing and shows nothing.
            if (info != null) {
                // 未选择任何选项时不能取值
                if (selectedIndex == -1) {
                    ToastCompat.makeToastWithResId(this,
                            R.string.input_the_right_information, ToastCompat.SHORT_DURATION)
                            .show();
                    return;
                }
                info.setSex(options.get(selectedIndex));// 性别的取值获取，比如是男/女
                dataManager.modifyUserInfo(info, updateCallback);
                showProgress(R.string.modify_ing);
            }
            break;

        case R.string.caroiltype:
            // Oil mode checks the selection before reading the car table, while gender mode loads
            // the user first.
            if (selectedIndex == -1) {
                ToastCompat.makeToastWithResId(this,
                        R.string.input_the_right_information, ToastCompat.SHORT_DURATION)
                        .show();
                return;
            }

            List<CarDetailInfo> carDetails = new CarDetailDao(this).findAll();
            if (carDetails != null && carDetails.size() > 0) {
                carDetailInfo = carDetails.get(0);
            }
            if (carDetailInfo != null) {
                String oilValue = options.get(selectedIndex);
                // Only the C_OILTYPE column of the first stored car is changed, keyed by the app's
                // current user id and that car's id; with no stored car nothing is sent.
                dataManager.modifyUserCar(app.getUserInfo().getId(),carDetailInfo.getId(),
                        "C_OILTYPE", oilValue, oilTypeCallback);
                showProgress(R.string.modify_ing);
            }
        }
    }

    /**
     * Copies eight profile fields into a new UserInfo so the change can be sent without touching
     * the object the DAO returned; any other fields stay at their defaults, and null input gives
     * null.
     */
    private UserInfo copyUserInfo(UserInfo userInfo) {
        UserInfo info = null;
        if (userInfo != null) {
            info = new UserInfo();
            info.setId(userInfo.getId());
            info.setNickName(userInfo.getNickName());
            info.setRealName(userInfo.getRealName());
            info.setSex(userInfo.getSex());
            info.setProvince(userInfo.getProvince());
            info.setCity(userInfo.getCity());
            info.setEmail(userInfo.getEmail());
            info.setTelPhone(userInfo.getTelPhone());
        }
        return info;
    }

    @Override
    protected void initTitle() {
        setHomeIcon(R.drawable.btn_left_bg);
        rightButton1.setBackgroundResource(R.drawable.btn_save_bg);
        rightButton1.setVisibility(View.VISIBLE);
    }

    /**
     * Shows options as a single-choice list in which the row at selectedIndex is checked; after
     * selectedIndex changes, the ticks only update once notifyDataSetChanged or a rebind redraws
     * the rows.
     */
    class ChoiceAdapter extends BaseAdapter {

        @Override
        public Object getItem(int pos) {
            return getOption(pos);
        }

        @Override
        public int getCount() {
            return options.size();
        }

        public String getOption(int pos) {
            return options.get(pos);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (null == convertView) {
                // Rows are inflated once and reused through convertView; only the text and the
                // check state are reset for each position.
                convertView = LayoutInflater.from(app).inflate(R.layout.adapter_chocie,
                        null);
            }
            CheckedTextView checkBox = (CheckedTextView) convertView
                    .findViewById(R.id.checkbox);
            TextView textView = (TextView) convertView.findViewById(R.id.txtView);
            textView.setText(options.get(position));
            checkBox.setChecked(position == selectedIndex);
            return convertView;
        }
    };
//性别男女点击时，显示的层
    RelativeLayout firstOptionLayout;
    ImageView firstOptionImage;
    TextView firstOptionText;

    RelativeLayout secondOptionLayout;
    ImageView secondOptionImage;
    TextView secondOptionText;
}
