/*
 * Builds each row of the prize record list from a list of Award objects, choosing texts, images
 * and click handlers by the award's type code. Each row gets its own expand listener, which
 * toggles a detail panel and may scroll the list. Rows of type 0 and 3 also get a listener that
 * opens another screen. The listeners read the adapter's activity, awards and list view fields
 * directly, so the constructor must set all of them before any row is tapped.
 */
package com.fenvatro.toyota.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.activity.BaseActivity;
import com.fenvatro.toyota.entity.Award;
import com.fenvatro.toyota.refresh.widgets.PullToRefreshListView;

import java.util.List;

public class AwardAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Shared by reference with ExpandClickListener, which compares a row's tagged position with
     * this list's size.
     */
    List<Award> awards;
    BaseActivity activity;
    /**
     * Pull-to-refresh wrapper whose inner list view ExpandClickListener scrolls when the last row
     * is opened.
     */
    PullToRefreshListView listView;
    public AwardAdapter(BaseActivity activity, List<Award> awards, PullToRefreshListView listView) {
        this.inflater = LayoutInflater.from(activity);
        this.awards = awards;
        this.activity = activity;
        this.listView = listView;

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return (this.awards == null) ? 0 : awards.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, and getItemId returns 0; rows and listeners read awards
        // by index instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call and never uses convertView. No visibility, listener or
        // expanded state carries over from an older row, so each branch below can hide views
        // without resetting them.
        View view =  (View) this.inflater.inflate(R.layout.item_prize_record,null);

        TextView titleWithTimeText = (TextView) view.findViewById(R.id.title_hittime_tv);
        TextView titleText = (TextView) view.findViewById(R.id.title_tv);
        TextView postText = (TextView) view.findViewById(R.id.text_view_3);
        TextView fristText = (TextView) view.findViewById(R.id.text_view_1);
        TextView secondText = (TextView) view.findViewById(R.id.text_view_2);
        ImageView expandImage = (ImageView) view.findViewById(R.id.expand_img);
        ImageView sayImage =(ImageView) view.findViewById(R.id.use_img);
        LinearLayout detailLyaout = (LinearLayout)view.findViewById(R.id.detail_layout);
        TextView useDetailText = (TextView)view.findViewById(R.id.use_detail_tv);

        // The position must lie within the awards list; getCount bounds the positions the list
        // view asks for.
        Award award = awards.get(position);
        int awardType =award.getAwardType();


        titleWithTimeText.setText( award.getHitTime() + "\t"  + "恭喜您在"
                + award.getcTitle() + "中获得");
        titleText.setText(award.getTitle());

        // The position tag lets ExpandClickListener tell whether this row is the last one.
        expandImage.setTag(position);

        expandImage.setOnClickListener(new ExpandClickListener(this,detailLyaout, expandImage));

        // With type 0 the row shows a mailing address, with 1 a code with a status image, with 2 a
        // card password, and with 3 a link to points records. Any other value changes only the two
        // titles set above.
        switch (awardType) {
            case 0:
            	titleText.setBackgroundResource(R.drawable.prize_record_sw);
            	postText.setText( "使用我的邮寄地址");
                useDetailText.setText("为保证礼品准确寄送,请如实填写相关联系方式(地址尤为重要)," +
                        "礼品将于中奖后十天左右寄出,地址填写不完整视为放弃领取");
                fristText.setVisibility(View.GONE);
                secondText.setVisibility(View.GONE);
                sayImage.setVisibility(View.GONE);
                // The address may arrive as the literal text null. Only a non-null value that is
                // not null after trimming, in any letter case, replaces the default prompt.
                if (award.getAddress() != null && !award.getAddress().trim().equalsIgnoreCase("null")) {
                    postText.setText(award.getAddress());
                }
                // Tapping the address text opens the address screen for this award's id.
                postText.setOnClickListener(new PostAddressClickListener(this,award));
                break;
            case 1:
                titleText.setBackgroundResource(R.drawable.prize_record_yhj);
                postText.setVisibility(View.GONE);
                fristText.setText("验证码: " + award.getCardCode().trim());
                secondText.setText("有效期至: " + award.getExpireDate());
                useDetailText.setText("凭验证码有效期内在任意示例汽车门店到店消费（仅限与车辆相关的消费），需持行驶证提供车牌号、车架号到店核销，优惠券的使用期限：15年9月20日（含）之前");
                String iscon = award.getIsConsumed();
                // A consumed flag whose trimmed text is null in any case is read as 0, so " NULL "
                // gives 0 and the expiry check decides the image.
                iscon=iscon.trim().equalsIgnoreCase("null")?"0":iscon;
                // Consumed wins over expired: 1 shows the used image even when isExpired is true.
                // Otherwise isExpired equal to true in any case shows the expired image, and
                // anything else shows the unused one.
                if (Integer.parseInt(iscon) == 1) {
                    sayImage.setImageResource(R.drawable.prize_used);
                } else if (award.getIsExpired().equalsIgnoreCase("true")) {
                    sayImage.setImageResource(R.drawable.prize_exceed);
                }else{
                 sayImage.setImageResource(R.drawable.prize_unuse);
                }
                break;
            case 2:
                titleText.setBackgroundResource(R.drawable.prize_record_czk);
                postText.setVisibility(View.GONE);

                sayImage.setVisibility(View.GONE);

                String awardType0="请使用需要充值的手机号码，将兑换码发送至106900000000。充值短信发送后，24小时内完成充值，48小时内可收到充值成功的短信。该充值卡当月充值，当月有效，充值疑问可致电10086查询。";
                useDetailText.setText(awardType0);
                fristText.setText( "充值卡密码: " + award.getCardCode().trim());
                secondText.setText("有效期至: " + award.getExpireDate());
                break;
            case 3:
                titleText.setBackgroundResource(R.drawable.prize_record_jf);
                postText.setText("点击查看所有积分中奖记录");
                String awardType3="积分可以参与积分抽奖活动, 示例汽车还会在年末推出积分兑换活动, 敬请期待!";
                useDetailText.setText(awardType3);
                secondText.setVisibility(View.GONE);
                fristText.setVisibility(View.GONE);
                sayImage.setVisibility(View.GONE);
                // Tapping this text opens the points history screen.
                postText.setOnClickListener(new ScoreInfoClickListener(this));
                break;
            default:
                break;
        }

        return view;
    }
}
