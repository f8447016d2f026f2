/*
 * Records refuelling entries for the signed-in user, lists them from a paged server query, and
 * shows money and consumption totals. At start the list is filled from the local RefuelDao cache,
 * and a pull refresh runs at once to fetch from the server. parseRefuelList replaces or extends
 * the shared refuelRecords list depending on pageIndex. A form at the top validates and submits
 * new entries. A long press switches to an edit mode in which rows carry delete flags, the right
 * action-bar button toggles select-all, and deleteSelected sends the flagged ids to the server.
 * Leaving the screen writes up to twenty records back to the cache.
 */
package com.fenvatro.toyota.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.adapter.RefuelAdapter;
import com.fenvatro.toyota.dao.impl.RefuelDao;
import com.fenvatro.toyota.entity.RefuelInfo;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.net.ToyotaService;
import com.fenvatro.toyota.refresh.widgets.PullToRefreshListView;
import com.fenvatro.toyota.utils.DateUtils2;
import com.fenvatro.toyota.utils.JsonUtil;
import com.fenvatro.toyota.utils.PrefsUtils;
import com.fenvatro.toyota.utils.ToastCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * @Description 车辆加油
 */
public class CarRefuelActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout refuelEditLayout;
    EditText oilPriceEdit;
    TextView dateEdit;
    EditText distanceEdit;
    EditText moneyEdit;
    RefuelAdapter adapter;
    /**
     * Single list shared with the adapter and filled in place, so the adapter sees every change
     * made here after notifyDataSetChanged.
     */
    List<RefuelInfo> refuelRecords;
    LinearLayout dropButtonLayout;
    LinearLayout saveLayout;
    RelativeLayout operationLayout;
    LinearLayout infoLayout;
    TextView totalPriceText;
    TextView averagePriceText;
    PullToRefreshListView listView;
    RelativeLayout deleteLayout;
    ImageView deleteImg;
    ResultCallback.BaseCallback<List<RefuelInfo>> listCallback;
    ResultCallback.BaseCallback<String> saveCallback;
    ResultCallback.BaseCallback<String> deleteCallback;
    RefuelDao refuelDao;
    /**
     * True between enterEditMode and exitEditMode; while true, the back key leaves edit mode
     * instead of the screen.
     */
    boolean editMode = false;
    boolean firstLoad = true;
    RefuelInfo refuelInfo;

    /**
     * Records kept by the last deleteSelected call, collected before the server answers.
     */
    List<RefuelInfo> remainingRecords;

    /**
     * Row position an edit screen was opened for; onActivityResult removes or replaces that row
     * and resets the value to -1.
     */
    int editingIndex = -1;
    int modifyRequestCode = 100;
    ResultCallback.BaseCallback<String> summaryCallback;

    /**
     * pageIndex 1 makes parseRefuelList clear the list before adding rows; totalPages holds the
     * server's page count from the latest response.
     */
    int pageIndex = 1;
    int pageSize = 20;
    int totalPages;
    float totalMoney = 0f;
    float totalDistance = 0f;
    float totalFuel = 0f;
    double averageConsume = 0d;

    // 全选和全部不选的按钮变量，初始时为全选，
    private boolean allSelected = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_refuel);
        initViews();
        initListeners();
        initActionBarViews();
        app.countModelApp("JYJL");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // At most the first twenty records are cached. For example, with 35 loaded only positions
        // 0 to 19 are saved, and with 7 all seven are saved.
        if (refuelRecords.size() >= 20) {
            List<RefuelInfo> tempList = refuelRecords.subList(0, 20);

            refuelDao.saveAll(tempList);
        } else {
            refuelDao.saveAll(refuelRecords);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // refreshKey and helper are inherited; the label shows how long ago the list was last
        // refreshed.
        listView.setLastUpdatedLabel(helper.getRelativeTime(refreshKey));
    }

    @Override
    protected void initViews() {
        refuelEditLayout = (LinearLayout) findViewById(R.id.refule_edit_layout);
        oilPriceEdit = (EditText) findViewById(R.id.refuleOilPriceEdt);
        dateEdit = ((TextView) findViewById(R.id.refuleDateEdt));
        distanceEdit = ((EditText) findViewById(R.id.refuleDistanceEdt));
        moneyEdit = ((EditText) findViewById(R.id.refuleMoneyEdt));
        operationLayout = ((RelativeLayout) findViewById(R.id.refuel_operation_layout));
        dropButtonLayout = ((LinearLayout) findViewById(R.id.refule_operation_drop));
        saveLayout = ((LinearLayout) findViewById(R.id.refuel_operation_save));
        infoLayout = ((LinearLayout) findViewById(R.id.refuel_info_layout));
        totalPriceText = ((TextView) findViewById(R.id.refuelTotalPrice));
        averagePriceText = ((TextView) findViewById(R.id.refuelAveragePrice));
        listView = ((PullToRefreshListView) findViewById(R.id.refuellistview));
        deleteLayout = ((RelativeLayout) findViewById(R.id.delete_operation_layout));
        deleteImg = ((ImageView) findViewById(R.id.delete_operation_img));

        // The date field starts at today's date, formatted yyyy-MM-dd.
        String defaultDate = DateUtils2.formatDate(new Date(),
                "yyyy-MM-dd");

        dateEdit.setText(defaultDate);

        String tempStr = getString(R.string.default_totalprice);
        SpannableStringBuilder style = new SpannableStringBuilder(tempStr);
        // Colours the default total text from the fourth character up to, but not including, the
        // last one.
        style.setSpan(
                new ForegroundColorSpan(0xFFEA452F),
                3, tempStr.length() - 1,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        totalPriceText.setText(style);

        String tempStr2 = getString(R.string.default_avgConsume);
        SpannableStringBuilder style2 = new SpannableStringBuilder(tempStr2);
        // Colours the default consumption text from the sixth character to its end; initActionBar
        // rebuilds both texts the same way when the list is empty.
        style2.setSpan(
                new ForegroundColorSpan(0xFF66BBE2),
                5, tempStr2.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        averagePriceText.setText(style2);

        refuelDao = new RefuelDao(this);
        refuelRecords = new ArrayList<RefuelInfo>();
        adapter = new RefuelAdapter(this, refuelRecords);
        listView.getRefreshableView().setAdapter(adapter);

        listView.setPullLoadEnabled(true);
        listView.setPullRefreshEnabled(true);

        listView.setOnRefreshListener(new RefuelRefreshListener(this));

        // Seeds the date picker with today; these values are only read in showDatePicker.
        Calendar c = Calendar.getInstance();
        dateYear = c.get(Calendar.YEAR);
        dateMonth = c.get(Calendar.MONTH);
        dateDay = c.get(Calendar.DAY_OF_MONTH);

        listCallback = new RefuelListCallback(this);

        saveCallback = new RefuelAddCallback(this);

        deleteCallback = new RefuelDeleteCallback(this);

        summaryCallback = new RefuelSummaryCallback(this);
    }

    @Override
    protected void initListeners() {
        homeButton.setOnClickListener(this);
        refuelEditLayout.setOnClickListener(this);
        oilPriceEdit.setOnClickListener(this);
        dateEdit.setOnClickListener(this);
        distanceEdit.setOnClickListener(this);
        moneyEdit.setOnClickListener(this);
        dropButtonLayout.setOnClickListener(this);
        saveLayout.setOnClickListener(this);
        deleteImg.setOnClickListener(this);

        rightButton1.setOnClickListener(this);
        listView.getRefreshableView()
                .setOnItemLongClickListener(new RefuelItemLongClickListener(this));

        listView.getRefreshableView().setOnItemClickListener(new CarRefuelItemClickListener(this));

    }

    /**
     * Hides the form, operation bar and totals, and disables pulling so the list cannot reload
     * while rows are being selected. Every record is put in edit mode, and only the long-pressed
     * position is flagged for deletion and counted. If that makes every row selected, for example
     * when the list holds a single record, the right button switches to "select nothing".
     */
    void enterEditMode(int position) {
        refuelEditLayout.setVisibility(View.GONE);
        rightButton1.setVisibility(View.VISIBLE);
        operationLayout.setVisibility(View.GONE);
        infoLayout.setVisibility(View.GONE);
        editMode = true;
        listView.setPullLoadEnabled(false);
        listView.setPullRefreshEnabled(false);
        // The selection count restarts at zero so it matches the single row flagged in the loop
        // below.
        adapter.resetSelectedCount();
        for (int i = 0; i < refuelRecords.size(); i++) {
            refuelRecords.get(i).setEditMode(true);
            if (position == i) {
                refuelRecords.get(i).setDelete(true);
                // 长按后若已全选，则按钮切换为全部不选状态
                if (adapter.incrementSelectedAndCheckAll()) {
                    allSelected = false;
                    rightButton1.setBackgroundResource(R.drawable.btn_select_nothing_bg);
                } else {
                    // 未全选，则按钮为全选状态
                    allSelected = true;
                    rightButton1
                            .setBackgroundResource(R.drawable.btn_select_all_bg);

                }
            }
        }
        adapter.notifyDataSetChanged();
        deleteLayout.setVisibility(View.VISIBLE);
    }

    private void initActionBarViews() {
        // Loads the cached records for the current user only, then always starts a pull refresh
        // with no delay so server data follows the cached rows.
        List<RefuelInfo> list = refuelDao.query(null, "userID=?",
                new String[]{app.getUserInfo().getId()}, null, null, null, null);

        if (list != null && list.size() > 0) {
            refuelRecords.addAll(list);
            adapter.notifyDataSetChanged();
        }
        listView.doPullRefreshing(true, 0L);
    }

    private int dateYear, dateMonth, dateDay;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_operation_img:
                showConfirmDialog(R.string.confirm_to_delete,
                        new CarRefuelClickListener(this));

                break;
            case R.id.refule_edit_layout:
                hideKeyboard();
                break;
            case R.id.refuleMoneyEdt:

                showOperationBar();
                break;
            case R.id.refuleDateEdt:

                showOperationBar();
                showDatePicker();
                break;
            case R.id.refuleOilPriceEdt:

                showOperationBar();
                break;
            case R.id.refuleDistanceEdt:

                showOperationBar();
                break;
            case R.id.refule_operation_drop:

                resetForm();
                break;
            case R.id.refuel_operation_save:
                saveRecord();
                break;
            case R.id.main_actionbar_homeButton:
                hideKeyboard();
                finish();
                break;
            case R.id.main_actionbar_btn_right1:
                toggleSelectAll();
                break;
        }

    }

    /**
     * Walks the whole list once, prefixing each flagged id with a bar and collecting unflagged
     * rows into remainingRecords. For example, ids 7 and 9 give "|7|9", and substring(1) turns
     * that into "7|9". An empty string means nothing was flagged, so only the toast is shown and
     * no request is sent.
     */
    final void deleteSelected() {
        String IDs = "";
        remainingRecords = new ArrayList<RefuelInfo>();
        for (int i = 0; i < refuelRecords.size(); i++) {
            RefuelInfo info = refuelRecords.get(i);
            if (info.isDelete()) {

                IDs += "|" + info.getRefuelRecordID();
            } else {
                remainingRecords.add(refuelRecords.get(i));
            }

        }

        if (IDs.length() > 1) {
            showProgress(R.string.progress_in_delCarRefuelRecord);
            IDs = IDs.substring(1);
            ToyotaService.create(this).delRefuelRecordList(IDs,
                    app.getUserInfo().getId(), deleteCallback);
        } else {
            ToastCompat.makeToastWithResId(this, R.string.select_atleast_one,
                    ToastCompat.SHORT_DURATION).show();
        }

    }

    /**
     * Checks the fields in the order money, date, price, distance and shows a toast only for the
     * first empty one. The request is sent only when all four are non-empty; the values are passed
     * on as text without numeric checks.
     */
    private void saveRecord() {
        String oP = oilPriceEdit.getText().toString();
        String date = dateEdit.getText().toString();
        String money = moneyEdit.getText().toString();
        String distance = distanceEdit.getText().toString();
        if (money == null || money.equals("")) {
            ToastCompat.makeToastWithResId(this,
                    R.string.input_refuel_cost,
                    ToastCompat.SHORT_DURATION).show();

        } else if (date == null || date.equals("")) {
            ToastCompat.makeToastWithResId(this,
                    R.string.input_refuel_time,
                    ToastCompat.SHORT_DURATION).show();

        } else if (oP == null || oP.equals("")) {
            ToastCompat.makeToastWithResId(this,
                    R.string.input_refuel_price,
                    ToastCompat.SHORT_DURATION).show();

        } else if (distance == null || distance.equals("")) {
            ToastCompat.makeToastWithResId(this,
                    R.string.input_total_distance,
                    ToastCompat.SHORT_DURATION).show();

        } else {
            refuelInfo = new RefuelInfo();
            refuelInfo.setUserID(app.getUserInfo().getId());
            refuelInfo.setKM(distance);
            refuelInfo.setOilPrice(oP);
            refuelInfo.setRefuelDateTime(date);
            refuelInfo.setRefuelMoney(money);
            hideKeyboard();
            showProgress(R.string.progress_in_addCarRefuelRecord);
            ToyotaService.create(this).addRefuelRecord(refuelInfo,
                    saveCallback);

        }
    }

    /**
     * Clears the three inputs, resets the date to today and makes the form, bar, totals and list
     * visible again.
     */
    final void resetForm() {
        oilPriceEdit.setText("");
        distanceEdit.setText("");
        moneyEdit.setText("");
        String defaultDate = DateUtils2.formatDate(new Date(),
                "yyyy-MM-dd");
        dateEdit.setText(defaultDate);
        refuelEditLayout.setVisibility(View.VISIBLE);
        operationLayout.setVisibility(View.VISIBLE);
        infoLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);

    }

    /**
     * Flips one row's delete flag and keeps the adapter's selected count and the select-all button
     * in step. Selecting a row may complete the selection and switch the button to "select
     * nothing". Deselecting always makes the next button press select all again and decrements the
     * count.
     */
    void toggleDelete(int position) {
        RefuelInfo refuel = refuelRecords.get(position);
        refuel.setDelete(!refuel.isDelete());
        if (refuel.isDelete()) {
            // 若已全选，则按钮切换为全部不选状态
            if (adapter.incrementSelectedAndCheckAll()) {
                allSelected = false;
                rightButton1
                        .setBackgroundResource(R.drawable.btn_select_nothing_bg);
            }
        } else {
            // 取消选中后不再是全选，按钮恢复为全选状态
            allSelected = true;
            rightButton1
                    .setBackgroundResource(R.drawable.btn_select_all_bg);

            adapter.decrementSelectedCount();
        }
        adapter.notifyDataSetChanged();
    }

    // 全选和全部不选
    private void toggleSelectAll() {

        // Sets every row's flag to the same value and sets the adapter's count to match, then
        // flips the button to the opposite action.
        if (allSelected) {
            // 如果是未全选，则右边按钮状态为全部不选状态
            allSelected = false;
            for (int i = 0; i < refuelRecords.size(); i++) {
                refuelRecords.get(i).setDelete(true);
            }
            adapter.selectAllCount();
            rightButton1
                    .setBackgroundResource(R.drawable.btn_select_nothing_bg);

        } else {
            // 如果是全部不选，则右边按钮状态为全选状态
            allSelected = true;
            for (int i = 0; i < refuelRecords.size(); i++) {
                refuelRecords.get(i).setDelete(false);
            }
            adapter.resetSelectedCount();
            rightButton1
                    .setBackgroundResource(R.drawable.btn_select_all_bg);

        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The dialog opens on the seeded date values; its result is handled by
     * CarRefuelDateSetListener.
     */
    private void showDatePicker() {
        hideKeyboard();
        DatePickerDialog dialog = new DatePickerDialog(this,
                new CarRefuelDateSetListener(this),
                dateYear, dateMonth, dateDay);

        dialog.show();
    }

    private void showOperationBar() {
        operationLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Undoes enterEditMode: clears the edit and delete flags on every row, hides the delete bar
     * and select button, and re-enables pulling.
     */
    final void exitEditMode() {
        editMode = false;
        refuelEditLayout.setVisibility(View.VISIBLE);
        operationLayout.setVisibility(View.VISIBLE);
        rightButton1.setVisibility(View.GONE);
        deleteLayout.setVisibility(View.GONE);
        infoLayout.setVisibility(View.VISIBLE);
        listView.setPullLoadEnabled(true);
        listView.setPullRefreshEnabled(true);
        for (int i = 0; i < refuelRecords.size(); i++) {
            refuelRecords.get(i).setEditMode(false);
            refuelRecords.get(i).setDelete(false);
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The keyboard is hidden for every back press; the event is consumed only when edit mode
        // is being left.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideKeyboard();
            if (editMode) {
                exitEditMode();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful edit stores the current time under KEY_REFUEL_INFO. The edited row at
        // editingIndex is then either removed, when the result says it was deleted, or replaced by
        // a record parsed from the returned JSON. A pull refresh and a summary reload follow.
        if (resultCode == Activity.RESULT_OK) {

            PrefsUtils.putLong("KEY_REFUEL_INFO",
                    Long.valueOf(System.currentTimeMillis()), app);
            Bundle extra = data.getExtras();
            if (extra.getBoolean("isDeleted")) {
                refuelRecords.remove(editingIndex);
                editingIndex = -1;
            } else {
                RefuelInfo info = JsonUtil.fromJson(RefuelInfo.class,
                        extra.getString("json"));
                refuelRecords.set(editingIndex, info);
                editingIndex = -1;
            }
            adapter.notifyDataSetChanged();
            listView.doPullRefreshing(true, 0L);
            initActionBar();
        }
    }

    /**
     * Reads TotalPages and the Items array from a JSON object and builds one RefuelInfo per item
     * with edit and delete flags cleared. Page 1 replaces the list; later pages append to it. Any
     * parse failure stops silently and leaves the rows added so far. The returned value is the
     * shared refuelRecords list itself, or null for null input.
     */
    protected List<RefuelInfo> parseRefuelList(String rs) {

        if (rs == null) {
            return null;
        } else {
            try {
                Object json = new JSONTokener(rs).nextValue();
                JSONObject jsonObj = (JSONObject) json;
                totalPages = Integer.valueOf(jsonObj.getString("TotalPages"));
                JSONArray array = jsonObj.getJSONArray("Items");
                // 如果是第一页，需要清除缓存
                if (pageIndex == 1) {
                    refuelRecords.clear();
                }

                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = (JSONObject) array.get(i);

                    RefuelInfo refuel = new RefuelInfo();
                    refuel.setEditMode(false);
                    refuel.setDelete(false);

                    refuel.setKM(obj.getString("C_OLDKM"));
                    refuel.setOilPrice(obj.getString("C_OILPRICE"));
                    refuel.setRefuelDateTime(obj.getString("C_DATE"));
                    refuel.setRefuelMoney(obj.getString("C_COST"));
                    refuel.setRefuelRecordID(obj.getString("C_FUELFILLINGID"));
                    refuel.setUserID(obj.getString("C_USERID"));
                    refuelRecords.add(refuel);

                }
            } catch (Exception e) {
            }
            return refuelRecords;
        }

    }

    protected void initActionBar() {

        // The totals are zeroed before every summary request or default display.
        totalMoney = 0f;
        totalDistance = 0f;
        totalFuel = 0f;

        if (null != refuelRecords && refuelRecords.size() > 0) {
            // Asks for the user's sum and average only when rows exist, passing empty strings for
            // the two remaining arguments; summaryCallback handles the answer.
            app.getDataManager().getSumAvgRefuel(app.getUserInfo().getId(),
                    "", "", summaryCallback);
        } else {
            // Without rows, the same coloured default texts as in initViews are shown.
            String tempStr = getString(R.string.default_totalprice);
            SpannableStringBuilder style = new SpannableStringBuilder(tempStr);
            style.setSpan(
                    new ForegroundColorSpan(0xFFEA452F),
                    3, tempStr.length() - 1,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            totalPriceText.setText(style);

            String tempStr2 = getString(R.string.default_avgConsume);
            SpannableStringBuilder style2 = new SpannableStringBuilder(tempStr2);
            style2.setSpan(
                    new ForegroundColorSpan(0xFF66BBE2),
                    5, tempStr2.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            averagePriceText.setText(style2);
        }

    }

    /**
     * The right button starts as "select all", matching allSelected's initial true; it stays
     * hidden until edit mode.
     */
    @Override
    protected void initTitle() {
        setTitle(R.string.carcenter_oil);
        setHomeIcon(R.drawable.btn_left_bg);
        rightButton1.setBackgroundResource(R.drawable.btn_select_all_bg);
    }

}
