/*
 * Shows the coin recharge screen: a grid of recharge amounts, a grid of gift packages, a month
 * card, a week card, a banner and the current coin count. Each is filled through RechargeView
 * callbacks after initModules asks the presenter for it. Tapping a recharge amount opens
 * PayActivity with only a price. Buying a package or card first asks the presenter for an order
 * and opens PayActivity with its price and goid once onPayBeanLoaded fires. Claimable cards run a
 * countdown on their button, and the shared expired flags decide between the countdown and the
 * click_already text. A 600030 pay event reloads the coin count.
 */
package com.ql.prizeclaw.ui.recharge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.adapter.PackageActivityAdapter;
import com.ql.prizeclaw.adapter.RechargeActivityAdapter;
import com.ql.prizeclaw.base.BaseActivity;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.base.ImageLoader;
import com.ql.prizeclaw.event.PayMessageEvent;
import com.ql.prizeclaw.model.bean.BannerInfoBean;
import com.ql.prizeclaw.model.bean.GiftPackageInfoBean;
import com.ql.prizeclaw.model.bean.PayBean;
import com.ql.prizeclaw.model.bean.PaySettingInfoBean;
import com.ql.prizeclaw.other.RoundedCornersTransformation;
import com.ql.prizeclaw.ui.pay.PayActivity;
import com.ql.prizeclaw.ui.recharge.contract.RechargePresenter;
import com.ql.prizeclaw.ui.recharge.contract.RechargeView;
import com.ql.prizeclaw.ui.user.coinrecord.CoinRecordActivity;
import com.ql.prizeclaw.util.DateUtils;
import com.ql.prizeclaw.util.ErrorHandler;
import com.ql.prizeclaw.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends BaseActivity implements
        View.OnClickListener,
        RechargeView {

    /**
     * Once true, the next showMonthPackage with status 0 shows the click_already text instead of
     * starting a countdown. It is set by setMonthExpired or by any ButtonCountDownTimer finishing.
     */
    private boolean monthExpired = false;
    /**
     * Plays the same role as monthExpired for the week card.
     */
    private boolean weekExpired = false;

    /**
     * Held so a repeated show call can cancel the running countdown before starting another, and
     * so onStop and onDestroy can stop it.
     */
    private RechargeActivity.ButtonCountDownTimer monthTimer;
    private RechargeActivity.ButtonCountDownTimer weekTimer;

    private RecyclerView rechargeRecycler; // 充值面值
    private RecyclerView packageRecycler; // 礼包
    private TextView coinText; // 金币数量
    private ImageView bannerImage; // banner图片
    private TextView monthText; // 购买月卡获得的金币
    private TextView monthRemind; // 月卡实际获得的金币
    private TextView monthButton; // 充值现金按钮
    private TextView monthDiscount; // 充值折扣提示
    private TextView monthRemindText; // 领取月卡的每天获得的金币
    private RelativeLayout monthDiscountLayout; // 月卡折扣布局
    private TextView monthLoseDay; // 月卡到期天数
    private TextView weekText;
    private TextView weekRemind;
    private TextView weekButton; // 充值现金按钮
    private TextView weekDiscount; // 充值折扣提示
    private TextView weekRemindText;
    private RelativeLayout weekDiscountLayout; // 周卡折扣布局
    private TextView weekLoseDay;

    /**
     * Handed to the adapters below; the click handlers index these lists by adapter position.
     */
    private List<PaySettingInfoBean> rechargeList = new ArrayList<>();
    private List<GiftPackageInfoBean> packageList = new ArrayList<>();

    /**
     * Icon drawables passed to the adapters in the order they are added.
     */
    private List<Drawable> rechargeIcons = new ArrayList<>();
    private List<Drawable> packageIcons = new ArrayList<>();

    /**
     * Created in initPackageList and initRechargeList; the presenter callbacks below write rows
     * through them.
     */
    private RechargeActivityAdapter rechargeAdapter;
    private PackageActivityAdapter packageAdapter;

    private RechargePresenter presenter;

    /**
     * Column count for both grids.
     */
    private int spanCount = 2;

    /**
     * Stored by showMonthPackage and showWeekPackage; onClick reads their status and got_award.
     */
    private GiftPackageInfoBean monthPackage;
    private GiftPackageInfoBean weekPackage;

    /**
     * Assigned whenever a package or card order is requested.
     */
    private GiftPackageInfoBean selectedPackage;


    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new RechargePresenterImpl(this);
        return presenter;
    }

    @Override
    public void initModules() {
        super.initModules();
        StatusBarUtil.initWindowStatusBar(getWindow(), getActivity());

        findViewById(R.id.toolbar_back).setOnClickListener(this);
        findViewById(R.id.view_all_container).setOnClickListener(this);
        findViewById(R.id.month_layout).setOnClickListener(this);
        findViewById(R.id.week_layout).setOnClickListener(this);

        rechargeRecycler = (RecyclerView) findViewById(R.id.recharge_recycler);
        packageRecycler = (RecyclerView) findViewById(R.id.package_recycler);
        coinText = (TextView) findViewById(R.id.recharge_now_coin);
        bannerImage = (ImageView) findViewById(R.id.recharge_top_img);
        monthText = (TextView) findViewById(R.id.month_text);
        monthRemind = (TextView) findViewById(R.id.month_remind);
        monthButton = (TextView) findViewById(R.id.month_btn);
        monthDiscount = (TextView) findViewById(R.id.month_discount);
        monthRemindText = (TextView) findViewById(R.id.month_remind_text);
        monthDiscountLayout = (RelativeLayout) findViewById(R.id.month_discount_layout);
        monthLoseDay = (TextView) findViewById(R.id.month_lose_day);
        weekText = (TextView) findViewById(R.id.week_text);
        weekRemind = (TextView) findViewById(R.id.week_remind);
        weekButton = (TextView) findViewById(R.id.week_btn);
        weekDiscount = (TextView) findViewById(R.id.week_discount);
        weekRemindText = (TextView) findViewById(R.id.week_remind_text);
        weekDiscountLayout = (RelativeLayout) findViewById(R.id.week_discount_layout);
        weekLoseDay = (TextView) findViewById(R.id.week_lose_day);

        // The adapters are set up before the three requests, so the callbacks that fill them find
        // adapters in place.
        initPackageList();
        initRechargeList();
        presenter.getRechargeList();
        presenter.getBanner();
        presenter.getPackageList();
    }

    private void initPackageList() {
        packageIcons.add(ContextCompat.getDrawable(getActivity(), R.drawable.ic_package_one));
        packageIcons.add(ContextCompat.getDrawable(getActivity(), R.drawable.ic_package_two));
        packageIcons.add(ContextCompat.getDrawable(getActivity(), R.drawable.ic_package_five));
        packageIcons.add(ContextCompat.getDrawable(getActivity(), R.drawable.ic_package_four));
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), spanCount);
        packageAdapter = new PackageActivityAdapter(R.layout.item_activity_package,
                packageList, packageIcons);
        packageRecycler.setLayoutManager(linearLayoutManager);
        packageRecycler.setAdapter(packageAdapter);
        packageRecycler.setNestedScrollingEnabled(false);
        // Only packages with status 1 start an order; the request uses price and good_name, and
        // the reply comes back through onPayBeanLoaded.
        packageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GiftPackageInfoBean packageInfoBean = packageList.get(position);
                if (packageInfoBean.getStatus() == 1) {
                    selectedPackage = packageInfoBean;
                    presenter.getPayOrder(packageInfoBean.getPrice(), packageInfoBean.getGood_name());
                } else {
                    Toast.makeText(getActivity(), getString(R.string.buy_package_remind_text),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initRechargeList() {
        rechargeIcons.add(ContextCompat.getDrawable(getActivity(), R.drawable.ic_recharge_coin_base));
        rechargeIcons.add(ContextCompat.getDrawable(getActivity(), R.drawable.ic_recharge_coin_one));
        rechargeIcons.add(ContextCompat.getDrawable(getActivity(), R.drawable.ic_recharge_coin_two));
        rechargeIcons.add(ContextCompat.getDrawable(getActivity(), R.drawable.ic_recharge_coin_three));
        rechargeIcons.add(ContextCompat.getDrawable(getActivity(), R.drawable.ic_recharge_coin_four));
        rechargeIcons.add(ContextCompat.getDrawable(getActivity(), R.drawable.ic_recharge_coin_five));
        rechargeIcons.add(ContextCompat.getDrawable(getActivity(), R.drawable.ic_recharge_coin_six));
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), spanCount);
        rechargeAdapter = new RechargeActivityAdapter(R.layout.item_activity_recharge,
                rechargeList, rechargeIcons);
        rechargeRecycler.setLayoutManager(linearLayoutManager);
        rechargeRecycler.setAdapter(rechargeAdapter);
        rechargeRecycler.setNestedScrollingEnabled(false);
        // Recharge amounts skip the order request and go straight to PayActivity with just the
        // price.
        rechargeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PaySettingInfoBean paySettingInfoBean = rechargeList.get(position);
                startPay(paySettingInfoBean.getPrice());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(PayMessageEvent event) {
        switch (event.getCode()) {
            // PayActivity posts this code when a payment result has status 2.
            case 600030: // 充值成功
                presenter.getCoin(); // 获取金币数量
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // All clicks registered in initModules land here and are told apart by view id.
        switch (v.getId()) {
            case R.id.month_layout: // 领取或购买月卡
                // Nothing happens until showMonthPackage has stored a card. Status 0 claims it and
                // status 1 orders it, each only while got_award is 0; otherwise a toast is shown.
                // Other statuses do nothing.
                if (monthPackage != null) {
                    switch (monthPackage.getStatus()) {
                        case 0: // 领取
                            if (monthPackage.getGot_award() == 0) {
                                presenter.receivePackage(monthPackage.getGood_name());
                            } else {
                                Toast.makeText(getActivity(), getString(R.string.get_card_remind_text),
                                        Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 1: // 充值
                            if (monthPackage.getGot_award() == 0) {
                                selectedPackage = monthPackage;
                                presenter.getPayOrder(monthPackage.getPrice(), monthPackage.getGood_name());
                            } else {
                                Toast.makeText(getActivity(), getString(R.string.get_card_remind_text),
                                        Toast.LENGTH_SHORT).show();
                            }
                            break;
                    }
                }
                break;
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.view_all_container:
                CoinRecordActivity.start(getActivity());
                break;
            case R.id.week_layout: // 领取或购买周卡
                // Works like the month card, except that a got_award other than 0 is ignored
                // without a toast.
                if (weekPackage != null) {
                    switch (weekPackage.getStatus()) {
                        case 0: // 领取
                            if (weekPackage.getGot_award() == 0) {
                                presenter.receivePackage(weekPackage.getGood_name());
                            }
                            break;
                        case 1: // 充值
                            if (weekPackage.getGot_award() == 0) {
                                selectedPackage = weekPackage;
                                presenter.getPayOrder(weekPackage.getPrice(), weekPackage.getGood_name());
                            }
                            break;
                    }
                }
                break;
        }
    }


    /**
     * No goid is passed, so PayActivity asks for an order with a null goid.
     */
    private void startPay(int price) {
        PayActivity.startWithPrice(getActivity(), price);
    }

    @Override
    public void onPayBeanLoaded(PayBean payBean) {
        // The order's price and goid are forwarded, and PayActivity then requests its own order
        // for them.
        PayActivity.startWithPriceAndGoid(getActivity(), payBean.getPrice(), payBean.getGoid());
    }

    @Override
    public void showError(BaseBean baseBean) {
        ErrorHandler.handleError(getActivity(), baseBean);
    }

    @Override
    public void showMonthPackage(GiftPackageInfoBean info) {
        monthPackage = info;
        // monthText shows the base gold, monthRemind shows the total gold with bold digits, and
        // monthRemindText shows the daily gold and the day count.
        monthText.setText(String.valueOf(info.getGold()));
        String goldString = String.valueOf(info.getTotal_gold());
        StyleSpan span = new StyleSpan(Typeface.BOLD);
        String remindString = getString(R.string.card_plus_gold_price, info.getTotal_gold());
        SpannableString spannableString = new SpannableString(remindString);
        // Bolds only the digits of the total gold inside the formatted text, at their first
        // occurrence. For example, a total gold of 300 gives a bold range three characters long
        // that starts where "300" first appears.
        int startIndex = remindString.indexOf(String.valueOf(info.getTotal_gold()));
        spannableString.setSpan(span, startIndex, startIndex + goldString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        monthRemind.setText(spannableString);
        monthRemindText.setText(getString(R.string.card_remind_text, info.getDaily_gold(), info.getDays()));
        // Status 0 is a claimable card: it shows the remaining days and either the click_already
        // text or a countdown, and it hides the discount layout. Any other status shows the price
        // on the button and the discount text instead.
        if (info.getStatus() == 0) {
            monthLoseDay.setText(getString(R.string.lose_number, DateUtils.getRemainingDays(info.getExpire())));
            // The size is in sp, the TextView default unit.
            monthLoseDay.setTextSize(10);
            if (monthExpired) {
                monthButton.setText(getString(R.string.click_already));
            } else {
                // Cancelling the previous timer first keeps two timers from writing to the same
                // button when the card is shown again.
                if (monthTimer != null) {
                    monthTimer.cancel();
                }
                // Ticks every 1000 ms, starting from the value of DateUtils.getCountdownMillis()
                // and counting down to zero.
                monthTimer = new RechargeActivity.ButtonCountDownTimer(monthButton, DateUtils.getCountdownMillis(), 1000);
                monthTimer.start();
            }
            monthDiscountLayout.setVisibility(View.GONE);
        } else {
            monthButton.setText(getString(R.string.recharge_btn, info.getPrice()));
            monthDiscount.setText(getString(R.string.coin_discount, info.getDiscount()));
        }
    }

    @Override
    public void showWeekPackage(GiftPackageInfoBean info) {
        // Mirrors showMonthPackage line for line, using the week views, weekExpired and weekTimer.
        weekPackage = info;
        weekText.setText(String.valueOf(info.getGold()));
        String goldString = String.valueOf(info.getTotal_gold());
        StyleSpan span = new StyleSpan(Typeface.BOLD);
        String remindString = getString(R.string.card_plus_gold_price, info.getTotal_gold());
        SpannableString spannableString = new SpannableString(remindString);
        int startIndex = remindString.indexOf(String.valueOf(info.getTotal_gold()));
        spannableString.setSpan(span, startIndex, startIndex + goldString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        weekRemind.setText(spannableString);
        weekRemindText.setText(getString(R.string.card_remind_text, info.getDaily_gold(), info.getDays()));
        if (info.getStatus() == 0) {
            weekLoseDay.setText(getString(R.string.lose_number, DateUtils.getRemainingDays(info.getExpire())));
            weekLoseDay.setTextSize(10);
            if (weekExpired) {
                weekButton.setText(getString(R.string.click_already));
            } else {
                if (weekTimer != null) {
                    weekTimer.cancel();
                }
                weekTimer = new RechargeActivity.ButtonCountDownTimer(weekButton, DateUtils.getCountdownMillis(), 1000);
                weekTimer.start();
            }
            weekDiscountLayout.setVisibility(View.GONE);
        } else {
            weekButton.setText(getString(R.string.recharge_btn, info.getPrice()));
            weekDiscount.setText(getString(R.string.coin_discount, info.getDiscount()));
        }
    }

    @Override
    public void appendRechargeList(List<PaySettingInfoBean> list) {
        // Only the incoming batch is sorted in place by ascending price before it is appended, so
        // the full list is ordered within each batch but not across batches. For example, a batch
        // of 30, 6, 12 is appended as 6, 12, 30.
        Collections.sort(list, new Comparator() {

            public int comparePrice(PaySettingInfoBean o1, PaySettingInfoBean o2) {
                int i1 = o1.getPrice();
                int i2 = o2.getPrice();
                return i1 - i2;
            }

            @Override
            public int compare(Object o1, Object o2) {
                return comparePrice((PaySettingInfoBean) o1, (PaySettingInfoBean) o2);
            }
        });
        rechargeAdapter.addData(list);
    }

    @Override
    public void replacePackageList(List<GiftPackageInfoBean> list) {
        packageAdapter.replaceData(list);
    }

    @Override
    public void replaceRechargeList(List<PaySettingInfoBean> list) {
        // Sorts the new list in place by ascending price, then replaces every row.
        Collections.sort(list, new Comparator() {

            public int comparePrice(PaySettingInfoBean o1, PaySettingInfoBean o2) {
                int i1 = o1.getPrice();
                int i2 = o2.getPrice();
                return i1 - i2;
            }

            @Override
            public int compare(Object o1, Object o2) {
                return comparePrice((PaySettingInfoBean) o1, (PaySettingInfoBean) o2);
            }
        });
        rechargeAdapter.replaceData(list);
    }

    @Override
    public void refreshPackageList(List<GiftPackageInfoBean> list) {
        // Does the same as replacePackageList.
        packageAdapter.replaceData(list);
    }

    @Override
    public void onActivateSuccess() {
        Toast.makeText(getActivity(), getString(R.string.get_activity_success), Toast.LENGTH_SHORT).show();
        // Reloads the coin count and the package list after the success toast.
        presenter.getCoin();
        presenter.getPackageList();
    }

    @Override
    public void setCoinText(String text) {
        coinText.setText(text);
    }

    @Override
    public void showBanner(List<BannerInfoBean> bannerInfoBeans) {
        // Only the first banner is used; a null or empty list leaves the image unchanged.
        if (bannerInfoBeans != null && bannerInfoBeans.size() > 0) {
            ImageLoader.with(getActivity())
                    .load(bannerInfoBeans.get(0).getImage_url())
                    .transform(new RoundedCornersTransformation(getActivity(), 8))
                    .into(bannerImage);
        }
    }

    @Override
    public void setMonthExpired(boolean b) {
        // Only the flag changes; the month button picks it up on the next showMonthPackage.
        monthExpired = b;
    }

    @Override
    public void setWeekExpired(boolean b) {
        // Only the flag changes, as with setMonthExpired.
        weekExpired = b;
    }

    /**
     * Inner, non-static class: it reads strings through the activity and writes the activity's
     * expired flags, so it holds a reference to the activity while it runs.
     */
    class ButtonCountDownTimer extends CountDownTimer {
        private TextView textView;

        public ButtonCountDownTimer(TextView textView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.textView = textView;
        }

        @Override
        public void onTick(long miles) {
            // Each tick shows the remaining time with the HH:mm:ss pattern.
            textView.setText(getString(R.string.get_residue_timer, DateUtils.formatTime(miles, "HH:mm:ss")));
        }

        @Override
        public void onFinish() {
            // Finishing either timer sets both flags. A later show call with status 0 for either
            // card then shows the click_already text instead of restarting a countdown.
            monthExpired = true;
            weekExpired = true;
            // Only this timer's own button changes now; the other card picks up its flag on its
            // next show call.
            textView.setText(getString(R.string.click_already));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Here, timers and the package adapter countdown are stopped only when the activity is
        // finishing; a stop without finishing keeps them ticking.
        if (isFinishing()) {
            if (monthTimer != null) {
                monthTimer.cancel();
                monthTimer = null;
            }
            if (weekTimer != null) {
                weekTimer.cancel();
                weekTimer = null;
            }
            // The package adapter's countdown is stopped only here, not in onDestroy.
            if (packageAdapter != null) {
                packageAdapter.cancelDownCount();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Timers are cancelled again here for destroys that no finishing stop came before. The
        // null checks make this a no-op when onStop has already cleared them.
        if (monthTimer != null) {
            monthTimer.cancel();
            monthTimer = null;
        }
        if (weekTimer != null) {
            weekTimer.cancel();
            weekTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Starts the screen with no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, RechargeActivity.class));
    }
}
