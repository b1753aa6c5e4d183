/*
 * Lets the user trade score for gold from a list of exchange tiers, each usable once per calendar
 * day. The tier list is kept as JSON in SharedPreferences and is seeded with five defaults when
 * nothing is stored or the stored list parses empty. Each tier carries the timestamp of its last
 * exchange. UserInfoPresenter supplies the current score and gold, and clicks do nothing until
 * that info arrives. When ScoreExchangeCoinPresenter reports back, the tier is stamped with the
 * current time, the stored JSON is rewritten, the balance is refreshed and the list is redrawn.
 */
package com.ql.prizeclaw.b.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.b.R;
import com.ql.prizeclaw.b.adapter.BPkgScoreExchengeAdapter;
import com.ql.prizeclaw.b.model.entity.ScoreExchangeBean;
import com.ql.prizeclaw.b.presenter.GainGoldPresenter;
import com.ql.prizeclaw.b.presenter.IGainGoldView;
import com.ql.prizeclaw.b.presenter.IScoreExchangeCoinGoldView;
import com.ql.prizeclaw.b.presenter.ScoreExchangeCoinPresenter;
import com.ql.prizeclaw.commen.base.BaseActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.UserBalanceChangeEvent;
import com.ql.prizeclaw.commen.utils.DateTimeUtils;
import com.ql.prizeclaw.commen.utils.GsonHelper;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.engine.http.RequestErrorTipsManager;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.UserInfo_;
import com.ql.prizeclaw.mvp.presenter.UserInfoPresenter;
import com.ql.prizeclaw.mvp.view.IUserInfoView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExchangeGoldActivity extends BaseActivity implements IUserInfoView, IGainGoldView,
        IScoreExchangeCoinGoldView,
        View.OnClickListener {

  private TextView scoreView;
  private TextView goldView;
  private RecyclerView recyclerView;
  private BaseQuickAdapter adapter;
  /**
   * Null until the first showUserInfo; exchangeItem does nothing while it is null.
   */
  private UserInfo_ userInfo;

  private GainGoldPresenter gainGoldPresenter;
  private ScoreExchangeCoinPresenter scoreExchangePresenter;
  private UserInfoPresenter userInfoPresenter;
  /**
   * Backing list given to the adapter and the list serialized to preferences; recordExchange
   * writes this whole list.
   */
  private List<ScoreExchangeBean> exchangeRecords;

  public static void start(Activity activity) {
    Intent intent = new Intent(activity,ExchangeGoldActivity.class);
    activity.startActivity(intent);
  }

  @Override
  public IBasePresenter createPresenter() {
    gainGoldPresenter = new GainGoldPresenter(this);
    userInfoPresenter = new UserInfoPresenter(this);
    scoreExchangePresenter = new ScoreExchangeCoinPresenter(this);
    // The three presenters are kept in fields, and null is returned so the base class gets no
    // presenter of its own.
    return null;
  }

  @Override
  public void initData() {
    super.initData();
    findViewById(R.id.toolbar_back).setOnClickListener(this);
    scoreView = findViewById(R.id.tv_score);
    goldView = findViewById(R.id.tv_gold);
    setupRecycler();

    // Requested after the label views are bound, because showUserInfo writes straight into
    // goldView and scoreView.
    userInfoPresenter.requestUserInfo();
  }

  private void setupRecycler() {
    exchangeRecords = new ArrayList<>();
    String recordString = PreferencesUtils.getPreferences("b_pakc_test_exchange_score_file").getString("b_score_exchange_record", "");
    // Defaults are used both when nothing is stored and when the stored JSON yields an empty list.
    // In both cases createDefaultExchangeList also writes them back.
    if (!TextUtils.isEmpty(recordString)) {
      exchangeRecords = GsonHelper.fromJsonList(recordString, ScoreExchangeBean.class);
      if (ListUtils.isEmpty(exchangeRecords)) {
        exchangeRecords = createDefaultExchangeList();
      }
    } else {
      exchangeRecords = createDefaultExchangeList();
    }
    recyclerView = findViewById(R.id.recycler_view2);
    recyclerView.setNestedScrollingEnabled(false);
    adapter = new BPkgScoreExchengeAdapter(R.layout.b_pkg_app_item_score_exchange, exchangeRecords);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    recyclerView.setLayoutManager(linearLayoutManager);
    recyclerView.setAdapter(adapter);
    adapter.removeAllFooterView();
    // Row clicks and child-view clicks both go through exchangeItem. Any exception, such as a
    // failed cast, is caught and only printed, so the screen stays as it was.
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        try {
          exchangeItem(view, i);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });

    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        try {
          exchangeItem(view, position);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  private List<ScoreExchangeBean> createDefaultExchangeList() {
    List<ScoreExchangeBean> exchanges = new ArrayList<>();
    exchanges.add(new ScoreExchangeBean(1000, 10, 1));
    exchanges.add(new ScoreExchangeBean(2000, 20, 2));
    exchanges.add(new ScoreExchangeBean(5000, 30, 3));
    exchanges.add(new ScoreExchangeBean(8000, 80, 4));
    exchanges.add(new ScoreExchangeBean(10000, 100, 5));
    String json = GsonHelper.toJson(exchanges);
    SharedPreferences.Editor editor = PreferencesUtils.getPreferencesEditor("b_pakc_test_exchange_score_file");
    editor.putString("b_score_exchange_record", json);
    // commit writes synchronously, so the seeded list is already stored when it is returned.
    editor.commit();
    return exchanges;
  }

  @Override
  public int getLayoutId() {
    return R.layout.b_pkg_activity_exhchange_gold_task;
  }

  @Override
  public void onClick(View v) {
    // Only the toolbar back button is given this listener, so every click it receives closes the
    // screen.
    finish();
  }

  @Override
  public void onGainGoldFailed(int action) {
    // Broadcasts a balance update and refetches user info, so the gold and score labels are
    // redrawn from fresh data.
    EventBus.getDefault().post(new UserBalanceChangeEvent("update_user_balance_data"));
    userInfoPresenter.requestUserInfo();
  }

  @Override
  public void showUserInfo(UserInfo_ userInfo) {
    this.userInfo = userInfo;
    goldView.setText(String.valueOf(userInfo.getNow_gold()));
    scoreView.setText(String.valueOf(userInfo.getNow_score()));
  }

  @Override
  public void showError(BaseBean baseBean) {
    RequestErrorTipsManager.showErrorTips(getActivity(), baseBean);
  }

  private List<ScoreExchangeBean> recordExchange(ScoreExchangeBean item) {
    // The timestamp is set on the passed item, but what is written to preferences is the whole
    // exchangeRecords list. commit makes that write synchronous.
    item.setTimestamp(System.currentTimeMillis());
    String json = GsonHelper.toJson(exchangeRecords);
    SharedPreferences.Editor editor = PreferencesUtils.getPreferencesEditor("b_pakc_test_exchange_score_file");
    editor.putString("b_score_exchange_record", json);
    editor.commit();
    return exchangeRecords;
  }

  private void exchangeItem(View view, int position) {
    ScoreExchangeBean item = (ScoreExchangeBean) adapter.getItem(position);
    if (userInfo != null) {
      // The score must be strictly greater than the tier's cost: with 1000 score a 1000 tier is
      // refused, while 1001 passes.
      if (item.getScore() < userInfo.getNow_score()) {
        // 根据记录计算当天是否兑换
        long timestamp = item.getTimestamp();
        long todayBegin = DateTimeUtils.getTodayStartMillis();
        long todayEnd = DateTimeUtils.getTodayEndMillis();
        boolean canExchange = true;
        // The same-day check uses the half-open range from the start of today up to the end of
        // today. A timestamp from yesterday or earlier falls outside it and allows the exchange,
        // so the limit resets at the start of each day.
        if (timestamp >= todayBegin && timestamp < todayEnd) {
          canExchange = false;
        }

        if (canExchange) {
          // The adapter position is passed along so the callback can find and stamp the same tier.
          scoreExchangePresenter.exchangeScoreForCoin(position, item.getScore());
        } else {
          ToastUtils.show(getActivity(), "今日已兑换");
        }

      } else {
        ToastUtils.show(getActivity(), "抱歉，未满足兑换资格");
      }
    }
  }

  @Override
  public void onScoreExchangeFailed(int position, int gold) {
    // This callback is treated as a finished exchange. It broadcasts the balance, shows a success
    // toast, refetches user info, stamps and saves the tier at position, and then
    // notifyDataSetChanged redraws the rows.
    EventBus.getDefault().post(new UserBalanceChangeEvent("update_user_balance_data"));
    ToastUtils.show(getActivity(), "兑换成功");
    userInfoPresenter.requestUserInfo();
    recordExchange((ScoreExchangeBean) adapter.getItem(position));
    adapter.notifyDataSetChanged();
  }
}
