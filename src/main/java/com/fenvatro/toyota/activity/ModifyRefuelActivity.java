/*
 * Edits or deletes one refuel record passed as JSON in the launching intent. onCreate first parses
 * the record in initActionBar, then looks up the views, attaches listeners, and finally fills the
 * form from the record. Saving checks the four inputs, copies the record, overwrites price, date,
 * money and distance, and sends it through ToyotaService with ModifyRefuelCallback; deleting asks
 * for confirmation first. The drop and back buttons both finish with RESULT_CANCELED.
 */
package com.fenvatro.toyota.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.entity.RefuelInfo;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.net.ToyotaService;
import com.fenvatro.toyota.utils.JsonUtil;
import com.fenvatro.toyota.utils.ToastCompat;

import java.util.Calendar;

public class ModifyRefuelActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Parsed once from the intent and not changed here; edits are applied to a copy.
     */
    RefuelInfo refuelInfo;
    String oilPrice;//单价
    String refuelDateTime;//日期
    String refuelMoney;//费用
    String refuelKm;//KM

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifyrefuel);
        // getIntent
        initActionBar();
        initViews();
        initListeners();
        // Must run last: it reads refuelInfo from initActionBar and writes into the views from
        // initViews.
        initActionBarViews();
    }

    private void initActionBarViews() {
        // 设置当前时间
        Calendar c = Calendar.getInstance();
        // Today's date, not the record's, seeds the date picker; Calendar.MONTH is zero-based,
        // which is what DatePickerDialog expects.
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        oilPriceEdit.setText(refuelInfo.getOilPrice());
        // Keeps the text before the first space, so a stored value holding a date and a time
        // separated by a space shows only the date; a value with no space is shown whole.
        dateText.setText(refuelInfo.getRefuelDateTime().split(" ")[0]);
        distanceEdit.setText(refuelInfo.getKM());
        moneyEdit.setText(refuelInfo.getRefuelMoney());
    }

    private int titleRes;
    private String currentValue;

    protected void initActionBar() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // The extras bundle is assumed present whenever an intent exists; "title" is the
            // string resource that initTitle shows.
            titleRes = bundle.getInt("title");
            currentValue = bundle.getString(contentKey);
            refuelInfo = JsonUtil.fromJson(RefuelInfo.class, currentValue);
        }
    }

    @Override
    protected void initViews() {
        oilPriceEdit = (EditText) findViewById(R.id.refuleOilPriceEdt);
        dateText = (TextView) findViewById(R.id.refuleDateEdt);
        distanceEdit = (EditText) findViewById(R.id.refuleDistanceEdt);
        moneyEdit = (EditText) findViewById(R.id.refuleMoneyEdt);
        dropButton = (LinearLayout) findViewById(R.id.diary_operation_drop);
        deleteButton = (LinearLayout) findViewById(R.id.diary_operation_delete);
        saveButton = (LinearLayout) findViewById(R.id.diary_operation_save);
        operationLayout = (RelativeLayout) findViewById(R.id.operation_layout);
        refreshCallback = new DeleteRefuelCallback(this);
        saveCallback = new ModifyRefuelCallback(this);
    }

    private int year, month, day; // retrieve current date

    LinearLayout dropButton;
    LinearLayout deleteButton;
    LinearLayout saveButton;
    RelativeLayout operationLayout;
    TextView dateText;

    EditText moneyEdit;
    EditText distanceEdit;
    EditText oilPriceEdit;

    @Override
    protected void initListeners() {
        homeButton.setOnClickListener(this);
        dropButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        // operationLayout gets this listener, but its id falls to the default case, so its clicks
        // are taken and ignored.
        operationLayout.setOnClickListener(this);
        dateText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.diary_operation_drop:
            hideKeyboard();
            setResult(RESULT_CANCELED, getIntent());
            finish();
            break;
        case R.id.diary_operation_save:
            oilPrice = oilPriceEdit.getText().toString();
            refuelDateTime = dateText.getText().toString();
            refuelMoney = moneyEdit.getText().toString();
            refuelKm = distanceEdit.getText().toString();
            // Fields are checked in the order money, date, price, distance, and only the first
            // empty one is reported; for example, empty money and price shows just the cost
            // message.
            if (refuelMoney == null || refuelMoney.equals("")) {
                ToastCompat.makeToastWithResId(this, R.string.input_refuel_cost,
                        ToastCompat.SHORT_DURATION).show();
            } else if (refuelDateTime == null || refuelDateTime.equals("")) {
                ToastCompat.makeToastWithResId(this, R.string.input_refuel_time,
                        ToastCompat.SHORT_DURATION).show();
            } else if (oilPrice == null || oilPrice.equals("")) {
                ToastCompat.makeToastWithResId(this, R.string.input_refuel_price,
                        ToastCompat.SHORT_DURATION).show();
            } else if (refuelKm == null || refuelKm.equals("")) {
                ToastCompat.makeToastWithResId(this, R.string.input_total_distance,
                        ToastCompat.SHORT_DURATION).show();
            } else {
                hideKeyboard();
                showProgress(R.string.progress_in_modifyCarRefuelRecord);
                // The record read from the intent stays as it was; only the copy carries the
                // edited values to the server.
                RefuelInfo info = copyRefuelInfo(refuelInfo);
                info.setOilPrice(oilPrice);
                // The date text shown in dateText replaces the whole stored value, which may have
                // held a time after the date.
                info.setRefuelDateTime(refuelDateTime);
                info.setRefuelMoney(refuelMoney);
                info.setKM(refuelKm);
                ToyotaService.create(this).modifyRefuelRecord(info, saveCallback);
            }
            break;
        case R.id.refuleDateEdt:
            showDatePicker();
            break;
        case R.id.diary_operation_delete:
            hideKeyboard();
            // Nothing is deleted here; deletion is left to DeleteRefuelClickListener, run from the
            // confirm dialog.
            showConfirmDialog(R.string.confirm_to_delete, new DeleteRefuelClickListener(this));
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

    private void showDatePicker() {
        // Opens on the year, month and day fields, which hold today's date from
        // initActionBarViews; the chosen date goes to RefuelDateListener.
        new DatePickerDialog(this, new RefuelDateListener(this), year, month, day).show();
    }

    /**
     * refreshCallback holds a DeleteRefuelCallback and saveCallback holds a ModifyRefuelCallback,
     * both created in initViews.
     */
    ResultCallback.BaseCallback<String> refreshCallback;
    ResultCallback.BaseCallback<String> saveCallback;

    @Override
    protected void initTitle() {
        setTitle(titleRes);
        setHomeIcon(R.drawable.btn_left_bg);
    }

    /**
     * Copies the ids, system time and the four editable values into a new RefuelInfo; null input
     * gives null.
     */
    private RefuelInfo copyRefuelInfo(RefuelInfo refuelInfo) {
        RefuelInfo info = null;
        if (refuelInfo == null) {
            info = null;
        } else {
            info = new RefuelInfo();
            info.setUserID(refuelInfo.getUserID());
            info.setSystemTime(refuelInfo.getSystemTime());
            info.setRefuelRecordID(refuelInfo.getRefuelRecordID());
            info.setRefuelMoney(refuelInfo.getRefuelMoney());
            info.setRefuelDateTime(refuelInfo.getRefuelDateTime());
            info.setOilPrice(refuelInfo.getOilPrice());
            info.setKM(refuelInfo.getKM());
        }
        return info;
    }

}
