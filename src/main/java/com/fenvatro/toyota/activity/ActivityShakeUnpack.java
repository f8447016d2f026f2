/*
 * Shows the prize just won. onCreate reads awardType, prize and activityId, which
 * ActivityShakeActivity puts into the Intent. initViews splits the prize name over two lines and
 * picks a usage note by award type. The buttons open the prize record list, close the screen or
 * share. An upward swipe opens the same kind of winners popup as the shake screen, loaded through
 * loadCallback.
 */
package com.fenvatro.toyota.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.adapter.PrizeNameAdapter;
import com.fenvatro.toyota.entity.PrizeName;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.refresh.widgets.PullToRefreshListView;
import com.fenvatro.toyota.utils.ScreenUtils;
import com.fenvatro.toyota.utils.ShareManager;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityShakeUnpack extends BaseActivity implements OnClickListener, OnTouchListener{
	private View slidingLayout; // 可滑动的layout
	PopupWindow prizePopup;
	PullToRefreshListView prizeListView;
	TextView prizeNullTv;
	ResultCallback<String> loadCallback;
	PrizeNameAdapter prizeAdapter;
	
	int pageIndex;

	int pageSize;

	private float moveY;// 移动时Y坐标
	private float downY;// 点击时Y坐标
	
	private int awardType;
	private String prize;
	String activityId;
	private TextView prizeTv;
	private TextView useRedPackageTv;
	private Button nowButton;
	private Button latterButton;
	private ShareManager shareHelper;
	List<PrizeName> prizeNames = new ArrayList<PrizeName>();
	private final int MAX_SHAKES = 30;

	private boolean isSliding = false;// 是否上滑动
	/**奖品类型0（礼品）说明文本**/
	private static final String AWARED_TYPE_ZERO_TEXT = "为保证礼品顺利寄出,请如实在我的中奖记录中点击“使用我的邮寄地址”补充相关信息,奖品将于中奖后十天左右寄出,地址填写不完整用户视为放弃领用奖品.";
	/**奖品类型1（优惠券）说明文本**/
	private static final String AWARED_TYPE_ONE_TEXT = "凭验证码有效期内在任意示例汽车门店到店消费（仅限与车辆相关的消费），需持行驶证提供车牌号、车架号到店核销，优惠券的使用期限：15年9月20日（含）之前";
	/**奖品类型2（话费充值卡）说明文本**/
	private static final String AWARED_TYPE_TWO_TEXT = "请使用需要充值的手机号码，将兑换码发送至106900000000。充值短信发送后，24小时内完成充值，48小时内可收到充值成功的短信。该充值卡当月充值，当月有效，充值疑问可致电10086查询。";
	/**
	 * Filled in initViews with keys 0, 1 and 2. Any other type, including the default -1, yields
	 * null, and the note then shows as empty text.
	 */
	private HashMap<Integer, String> awardTexts = new HashMap<Integer, String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shake_unpack);
		
		Intent intent =getIntent();
		// Defaults to -1 when the extra is missing, which matches no note.
		awardType=intent.getIntExtra("awardType", -1);
		// A missing extra leaves prize null, and initViews then throws when it calls contains on
		// it.
		prize=intent.getStringExtra("prize");
		activityId=intent.getStringExtra("activityId");
		
		// Must run after the extras are read, since initViews formats prize and looks up
		// awardType.
		initViews();
		initListeners();
		
		shareHelper = new ShareManager(this);
	}

	@Override
	protected void initViews() {
		awardTexts.put(0, AWARED_TYPE_ZERO_TEXT);
		awardTexts.put(1, AWARED_TYPE_ONE_TEXT);
		awardTexts.put(2, AWARED_TYPE_TWO_TEXT);
		prizeTv=(TextView) findViewById(R.id.prize_tv);
		useRedPackageTv=(TextView) findViewById(R.id.use_red_package_tv);
		nowButton=(Button) findViewById(R.id.btn_now);
		latterButton=(Button) findViewById(R.id.btn_latter);
		// Breaks the line before the first opening parenthesis; "Gift(Red)" becomes "Gift\n(Red)".
		// If both kinds are present, the ASCII one is used even when the full-width one comes
		// earlier.
		if(prize.contains("(")||prize.contains("（"))
		{
			int i;
			if(prize.contains("("))
			{
				i=prize.indexOf("(");
			}
			else
			{
				i=prize.indexOf("（");
			}
			String s1=prize.substring(0, i);
			String s2=prize.substring(i);
			prize=s1+"\n"+s2;
		}
		else if(prize.length()>10)
		{
			// Names longer than 10 characters without parentheses move their last three characters
			// to a second line; a 12-character name becomes 9 + newline + 3.
			String s1=prize.substring(0, prize.length()-3);
			String s2=prize.substring(prize.length()-3);
			prize=s1+"\n"+s2;
		}
		prizeTv.setText(prize);
		useRedPackageTv.setText(awardTexts.get(awardType));
		
		slidingLayout = findViewById(R.id.sliding_tx_layout);
		// Created once and reused for every winners-list request from the popup.
		loadCallback = new UnpackPrizeListCallback(this);
	}

	@Override
	protected void initListeners() {
		slidingLayout.setOnTouchListener(this);
		rightButton.setOnClickListener(this);
		nowButton.setOnClickListener(this);
		latterButton.setOnClickListener(this);
			
	}

	@Override
	protected void initTitle() {
		setTitle(R.string.shake_prize);
		setRightIcon(R.drawable.icon_fx);
	}

	/**
	 * 触屏事件监听
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		// 按下
		case MotionEvent.ACTION_DOWN:
			downY = event.getRawY();
			break;
		// 滑动使用ACTION_MOVE事件处理
		case MotionEvent.ACTION_MOVE:
			moveY = event.getRawY();
			int offset = (int) (moveY - downY);
			// Opens the popup on an upward drag of more than 50 px from the press point; isSliding
			// blocks a reopen until ACTION_UP.
			if (offset < -50 && !isSliding) {
				isSliding = true;
				if (null == prizePopup) {

					View view = LayoutInflater.from(this).inflate(
							R.layout.pop_prize_persons, null);
					ImageView downImageView = (ImageView) view
							.findViewById(R.id.sliding_down_iv_layout);
					downImageView.setOnTouchListener(new UnpackDismissTouchListener(this));

					prizeNullTv = (TextView) view
							.findViewById(R.id.prize_null_tv);
					prizeListView = (PullToRefreshListView) view
							.findViewById(R.id.prize_name_listview);
					prizeListView.setPullRefreshEnabled(true);

					// 动态计算窗口高度
					int heightWindows = ScreenUtils.getScreenSize(this).y;
					Rect convertRect = new Rect();
					getWindow().getDecorView()
							.getWindowVisibleDisplayFrame(convertRect);
					int statusBarHeight = convertRect.top;
					prizePopup = new PopupWindow(view, LayoutParams.MATCH_PARENT, 
							heightWindows - statusBarHeight - actionBarView.getHeight());
					prizePopup.setFocusable(true);
					prizePopup.setOutsideTouchable(true);
					prizePopup.setBackgroundDrawable(new BitmapDrawable());
					prizePopup
							.setAnimationStyle(R.style.popwindow_anim_style_prize_names);
					prizeListView
							.setOnRefreshListener(new UnpackRefreshListener(this));

				}
				prizePopup.showAtLocation(this.getWindow().getDecorView(),
						Gravity.BOTTOM, 0, 0);
				prizeListView.doPullRefreshing(true, 0);
				prizeListView
						.setLastUpdatedLabel(helper.getRelativeTime(refreshKey));
			}
			break;

		case MotionEvent.ACTION_UP:
			isSliding = false;
			break;
		default:
			break;
		}

		return true;
	}

	@Override
	public void onClick(View v) {
		// btn_now opens the prize records without finishing this screen, btn_latter closes it, and
		// the action-bar right button opens the share panel.
		switch(v.getId()){
		case R.id.btn_now:
			Intent intent1 = new Intent(this, PrizeRecordActivity.class);
			startActivity(intent1);
			break;
		case R.id.btn_latter:
			finish();
			break;
		case R.id.main_actionbar_btn_right:
			shareHelper.show(getString(R.string.shared_content), "http://service.example:8000/luckydraw1506/redbaoshare.html", "", new UMImage(this, R.drawable.icon_shared));
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		/** SSO授权回调 */
		com.umeng.socialize.sso.af ssoHandler = shareHelper.getShareService().c().a(requestCode);
		if (ssoHandler != null) {
			ssoHandler.a(requestCode, resultCode, data);
		}
	}
	
}
