/*
 * Runs the app's main screen: a list of prize machines, a rotating winner notice, navigation
 * buttons and startup permission requests. initView does the setup: it starts the IM connection,
 * sends a user with no login info to the login screen, wires the clicks, fills the machine list
 * and starts the notice loop. The notice loop shares notificationList and notificationIndex with
 * showNotification, and an RxJava interval drives it until onDestroy disposes it. EventBus
 * registration in onCreate and unregistration in onDestroy bracket the forced-logout handler.
 * Navigation clicks and machine picks first check for a session SSID and send users without one to
 * login.
 */
package com.ql.prizeclaw.catchmodule.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.catchmodule.R;
import com.ql.prizeclaw.catchmodule.adapter.DollMachinesGroupAdapter;
import com.ql.prizeclaw.catchmodule.commom.utils.IntentUtil;
import com.ql.prizeclaw.catchmodule.commom.widget.UpMarqueeTextView;
import com.ql.prizeclaw.catchmodule.dialog.PermissionDialog;
import com.ql.prizeclaw.catchmodule.dialog.RechargeDialog;
import com.ql.prizeclaw.catchmodule.dialog.RemindDialog;
import com.ql.prizeclaw.catchmodule.engine.glide.ImageUtil;
import com.ql.prizeclaw.catchmodule.model.UserModelImpl;
import com.ql.prizeclaw.catchmodule.model.bean.NotificationInfoBean;
import com.ql.prizeclaw.catchmodule.model.bean.WaWaBean;
import com.ql.prizeclaw.commen.base.BaseActivity;
import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.MainMessageEvent;
import com.ql.prizeclaw.commen.manager.AcountManager;
import com.ql.prizeclaw.commen.manager.ActivityManagerUtils;
import com.ql.prizeclaw.commen.utils.ChannelUtil;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.StatusBarUtils;
import com.ql.prizeclaw.commen.utils.ToastUtils;
import com.ql.prizeclaw.engine.im.ImManager;
import com.ql.prizeclaw.model.entiy.LoginUserInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Model3MainActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener {


    private UpMarqueeTextView marqueeTextView;

    private SmartRefreshLayout refreshLayout;

    private DollMachinesGroupAdapter machineAdapter;

    private ImageView rollBannerView;

    private String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    };

    private List<WaWaBean> wawaList;

    private boolean firstFocus = true;

    private volatile boolean exitPending = false;

    private Disposable tickerDisposable;

    private List<NotificationInfoBean> notificationList = new ArrayList<>();
    private int notificationIndex = 0;

    @Override
    public IBasePresenter getPresenter() {
        // Hands the base class whatever createPresenter builds, which on this screen is null.
        return createPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.catch_activity_main3;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setImmersive(true);
        super.initView(savedInstanceState);
        StatusBarUtils.setStatusBarStyle(getWindow(), getActivity());
        // The IM connection starts before the login check, so it is opened even when the user is
        // about to be sent to login.
        ImManager.getInstance().connect();
        LoginUserInfo loginUser = new UserModelImpl().getLoginUser();
        // A missing user or missing user_info both count as logged out. The rest of initView still
        // runs, so this screen is fully built behind the login screen.
        if(loginUser == null || loginUser.getUser_info() == null){
            IntentUtil.startLoginActivity(getActivity(), 2);
        }
        refreshLayout = findViewById(R.id.main_refresh_layout);
        rollBannerView = findViewById(R.id.main_roll_view);
        marqueeTextView = findViewById(R.id.main_marquee);
        TextView appName = findViewById(R.id.tv_mian_app_name);
        View iView = findViewById(R.id.rl_enter_push);        // 拦截渠道进入push
        findViewById(R.id.civ_my_center).setOnClickListener(this); // 个人中心
        findViewById(R.id.main_store_layout).setOnClickListener(this);
        findViewById(R.id.main_recharge_layout).setOnClickListener(this);
        findViewById(R.id.main_speediness_layout).setOnClickListener(this);
        findViewById(R.id.rl_enter_push).setOnClickListener(this); // 推送
        marqueeTextView.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(this);

        // Whitelisted channels hide the push entry and show one app name. Every other channel
        // shows the push entry and the other name.
        if (ChannelUtil.isWhitelistedChannel(ChannelUtil.getChannel(getActivity()))) {
            iView.setVisibility(View.GONE);
            appName.setText(getString(R.string.catch_app_name_catch));
        } else {
            iView.setVisibility(View.VISIBLE);
            appName.setText(getString(R.string.catch_app_name_push));
        }

        initContent();

        loadNotifications();
    }


    /**
     * 中奖中
     */
    private void loadNotifications() {
        ArrayList<NotificationInfoBean> array = new ArrayList<>();
        array.add(new NotificationInfoBean("大惊小怪", "imageurl", "粉红小猪猪"));
        array.add(new NotificationInfoBean("大城小事", "imageurl", "随机大礼包"));
        array.add(new NotificationInfoBean("我是高手", "imageurl", "粉红豹"));
        array.add(new NotificationInfoBean("谢霆feng~", "imageurl", "小飞象"));
        array.add(new NotificationInfoBean("陈思思", "imageurl", "粉红小猪猪"));
        startNotificationLoop(array);
    }

    private void initContent() {

        RecyclerView recyclerView = findViewById(R.id.rv_catch_list);
        recyclerView.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        // The adapter starts with no data. setNewData fills it once the fixed machine list is
        // built below.
        machineAdapter = new DollMachinesGroupAdapter(Model3MainActivity.this, R.layout.catch_item_doll_machines, null);
        // The clicked item's own status goes to onWawaSelected, which decides between the
        // maintenance toast and starting the game.
        machineAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            onWawaSelected(machineAdapter.getItem(position), machineAdapter.getItem(position).getStatus());
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(machineAdapter);

        wawaList = new ArrayList<>();
        wawaList.add(new WaWaBean(R.drawable.catch_wawa1, 1, 1, 69,"超级可爱的粉红小猪猪"));
        wawaList.add(new WaWaBean(R.drawable.catch_wawa2, 2, 1, 99, "超级可爱的小蓝象"));
        wawaList.add(new WaWaBean(R.drawable.catch_wawa3, 3, 2, 159, "随机幸运来抓娃"));
        wawaList.add(new WaWaBean(R.drawable.catch_wawa4, 4, 2, 199, "超级大娃娃"));


        machineAdapter.setNewData(wawaList);

        ImageUtil.loadRoundedResId(getActivity(), R.drawable.catch_main_banner, rollBannerView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MainMessageEvent event) {
        // Only code "-1" is acted on. Every other activity is closed and login is opened on top of
        // this one, so this screen stays as the root.
        if ("-1".equals(event.getCode())) {
            ActivityManagerUtils.getInstance().finishOthersExcept(Model3MainActivity.class);
            IntentUtil.startLoginActivity(getActivity(), 2);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh reloads nothing. It only closes the refresh indicator after 1000 ms.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
            }
        }, 1000);
    }

    /**
     * The login test is only whether the stored SSID is non-empty. Status 2 blocks play with a
     * maintenance toast, and any other status starts CatchGameActivity with the chosen machine.
     */
    private void onWawaSelected(WaWaBean wawaBean, int status) {
        if (!TextUtils.isEmpty(AcountManager.getUserSsid())) {
            if (status == 2) {
                ToastUtils.showLongToast(getActivity(), "机器维护中");
            } else {
                CatchGameActivity.start(getActivity(), wawaBean);
            }
        } else {
            IntentUtil.startLoginActivity(getActivity(), 2);
        }
    }


    /**
     * 设置中奖滚动
     */
    public void startNotificationLoop(List<NotificationInfoBean> list) {
        // The passed list replaces the current one. The first entry is shown at once, so the
        // marquee is not empty during the first 5 seconds. Example with 5 entries: index 0 shows
        // now, ticks at 5, 10, 15 and 20 s show entries 1 to 4, and the tick at 25 s wraps back to
        // entry 0.
        this.notificationList = list;
        // showNotification ignores its argument and shows the entry at notificationIndex, from 0.
        showNotification(notificationList.get(notificationIndex));
        // The interval ticks on a background scheduler but is observed on the main thread, so
        // showNotification can touch views. The Disposable is kept so onDestroy can stop the
        // ticks. Errors and completion are ignored.
        Observable.interval(5, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                tickerDisposable = d;
            }

            @Override
            public void onNext(Object o) {
                onTick((Long)o);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            public void onTick(Long aLong) {
                showNotification((NotificationInfoBean) null);
            }
        });
    }

    private void showNotification(NotificationInfoBean bean) {
        // Any exception while building or showing a notice is printed and swallowed, so a bad
        // entry cannot stop the loop or crash the screen.
        try {
            NotificationInfoBean infoBean;
            // Wraps to 0 past the last entry, so every entry shows in turn.
            if (notificationIndex >= notificationList.size()) {
                notificationIndex = 0;
            }
            infoBean = notificationList.get(notificationIndex);

            // The index only moves forward after an entry is actually shown. Once the activity is
            // finishing, ticks leave both the marquee and the index untouched.
            if (infoBean != null && !isFinishing()) {
                String allText = getString(R.string.catch_main_notification_looper, infoBean.getNickname(), infoBean.getName());
                SpannableString string = new SpannableString(allText);

                // Only the first occurrence of the nickname, and then of the prize name, is
                // coloured. If a name is not found, indexOf gives -1, setSpan throws, and the
                // catch block leaves the index unchanged.
                int start = allText.indexOf(infoBean.getNickname());
                string.setSpan(new ForegroundColorSpan(0xffffb03c), start, start + infoBean.getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                start = allText.indexOf(infoBean.getName());
                string.setSpan(new ForegroundColorSpan(0xffffb03c), start, start + infoBean.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The marquee receives the bean together with the styled text for the same entry.
                marqueeTextView.setNotification(infoBean);
                marqueeTextView.setText(string);

                notificationIndex++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * No presenter is created for this screen, so getPresenter hands the base class null.
     */
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Every click, including the personal centre and push entry, first needs a non-empty SSID.
        // Without one, the user goes to login instead.
        if (TextUtils.isEmpty(AcountManager.getUserSsid())) {
            IntentUtil.startLoginActivity(getActivity(), 2);
        } else {
            if (v.getId() == R.id.civ_my_center) {
                // 个人中心
                UserCenterActivity.start(getActivity());
            } else if (v.getId() == R.id.main_store_layout) {
                // 商城
                StoreActivity.start(getActivity());
            } else if (v.getId() == R.id.main_recharge_layout) {
                // 我要充值
                RechargeDialog.newInstance().showDialog(getSupportFragmentManager());
            } else if (v.getId() == R.id.main_speediness_layout) {
                // 速战速决
                if (!ListUtils.isEmpty(wawaList)) {
                    // Gives 0 to size-1: every machine can be drawn.
                    int randomIndex = (int) (Math.random() * wawaList.size());
                    // The drawn machine's own status goes to the maintenance check.
                    onWawaSelected(wawaList.get(randomIndex), wawaList.get(randomIndex).getStatus());
                }
            } else if (v.getId() == R.id.rl_enter_push || v.getId() == R.id.rl_enter_push2) {
                // 进入push
                PushListActivity.start(getActivity());
            }
        }
    }


    @Override
    public void onBackPressed() {
        // The first back press only arms exit for 2000 ms, with a toast. A second press inside
        // that window kills the process with System.exit(0). The flag is volatile because the
        // Timer thread resets it.
        if (!exitPending) {
            exitPending = true;
            Toast.makeText(this, R.string.catch_application_exit, Toast.LENGTH_SHORT).show();

            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        } else {
            System.exit(0);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // firstFocus makes the permission check run only on the first focus gain of this activity
        // instance, not on every return to the screen.
        if (firstFocus) {
            requestPermissions();
            firstFocus = false;
        }
    }

    private void requestPermissions() {
        // As soon as one permission is missing, all three are requested together under code 101.
        // The break prevents a separate request for each missing permission.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), permissions, 101);
                break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first denied permission is handled. If the system says a rationale should be
        // shown, a reminder dialog re-requests when dismissed. Otherwise PermissionDialog is
        // shown, since the system prompt will not reappear.
        if (requestCode == 101) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // 提示用户
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])) {
                        RemindDialog mdialog = RemindDialog.newInstance(getString(R.string.catch_permission_remind_text), getString(R.string.catch_dialog_got_it));
                        mdialog.setOnCancelListener(new RemindDialog.onCancelListener() {
                            @Override
                            public void onCancel(View view) {
                                requestPermissions();
                            }
                        });
                        mdialog.show(getSupportFragmentManager());
                    } else {
                        // 这里要引导用户到设置页面去打开权限
                        PermissionDialog.newInstance().show(getSupportFragmentManager());
                    }
                    break;
                }
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here pairs with unregistering in onDestroy, so onEventMessage only gets
        // events while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (tickerDisposable != null) {
            tickerDisposable.dispose();
        }
    }

    /**
     * Plain launcher with no extras. The caller's context starts the activity as-is.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, Model3MainActivity.class);
        context.startActivity(intent);
    }
}
