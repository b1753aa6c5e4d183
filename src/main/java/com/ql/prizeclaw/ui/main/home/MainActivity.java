/*
 * Runs the home screen, which has a banner carousel, a paged list of doll groups with live
 * empty-room counts, a rolling winner notification line, coin and red-packet indicators, and
 * buttons that send signed-out users to the login screen. The HomePresenter is created in
 * createPresenter and answers through the View2 callbacks, such as showMainData, showNoData, the
 * doll-group paging methods and the notification roll methods. The loggedIn flag gates nearly
 * every navigation. notificationIndex is shared between the timed roller and the marquee click
 * handler. A notification target passed in the launch intent is held until the main data arrives,
 * or is used at once when it comes through onNewIntent.
 */
package com.ql.prizeclaw.ui.main.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.af;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.a.i;
import com.chad.library.a.a.c_2;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.adapter.DollGroupAdapter;
import com.ql.prizeclaw.adapter.RollViewPagerAdapter;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.base.BaseActivity;
import com.ql.prizeclaw.base.BaseApplication;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.ImageLoader;
import com.ql.prizeclaw.event.MainMessageEvent;
import com.ql.prizeclaw.model.bean.BannerInfoBean;
import com.ql.prizeclaw.model.bean.DollGroupBean;
import com.ql.prizeclaw.model.bean.DollGroupInfoBean;
import com.ql.prizeclaw.model.bean.MainBean;
import com.ql.prizeclaw.model.bean.NotificationInfoBean;
import com.ql.prizeclaw.model.bean.VersionInfoBean;
import com.ql.prizeclaw.model.tim.bean.TIMMessageBean;
import com.ql.prizeclaw.ui.main.machines.MachinesActivity;
import com.ql.prizeclaw.ui.player.PlayerActivity;
import com.ql.prizeclaw.ui.recharge.RechargeActivity;
import com.ql.prizeclaw.ui.redpacket.redpacketpage.RedPaketActivity;
import com.ql.prizeclaw.ui.store.home.StoreActivity;
import com.ql.prizeclaw.ui.user.login.LoginActivity;
import com.ql.prizeclaw.ui.user.mycenter.MyCenterActivity;
import com.ql.prizeclaw.ui.user.otherparcel.OtherParcelActivity;
import com.ql.prizeclaw.util.ActivityRegistry;
import com.ql.prizeclaw.util.AmountFormatter;
import com.ql.prizeclaw.util.ErrorHandler;
import com.ql.prizeclaw.util.PrefsUtil;
import com.ql.prizeclaw.util.StatusBarUtil;
import com.ql.prizeclaw.widget.CircleImageView;
import com.ql.prizeclaw.widget.UpMarqueeTextView;
import com.ql.prizeclaw.widget.dialog.MessageDialog;
import com.ql.prizeclaw.widget.dialog.NoticeDialog;
import com.ql.prizeclaw.widget.dialog.PermissionSettingDialog;
import com.ql.prizeclaw.widget.dialog.VersionDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.d.d;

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

import org.a.a.m;
import org.a.a.r;

import zhy.com.highlight.b.c;
import zhy.com.highlight.b.f;
import zhy.com.highlight.b.g;
import zhy.com.highlight.b_2;

/**
 * Also serves as the refresh listener, through a_, for the SmartRefreshLayout it registers itself
 * on in initModules.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, MainContract.View2, d {
    protected RecyclerView recyclerView;
    /**
     * Intent extra key written by start(Context, String) and read in initModules and onNewIntent.
     */
    private final static String EXTRA_NOTIFICATION = "notification";
    /**
     * Backing lists. Banners and doll groups are cleared and refilled in place in showMainData, so
     * the adapters built over them keep the same list objects.
     */
    private List<BannerInfoBean> banners = new ArrayList<>();
    private List<DollGroupInfoBean> dollGroups = new ArrayList<>();
    private List<NotificationInfoBean> notifications = new ArrayList<>();
    private DollGroupAdapter dollGroupAdapter;
    private RollViewPagerAdapter bannerAdapter;
    private RollPagerView bannerPager;
    private HomePresenter presenter;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout notDataLayout;
    private NestedScrollView loadedDataLayout;
    private UpMarqueeTextView marqueeView;
    /**
     * After each successful display this points one past the notification on screen, so the
     * marquee click reads notificationIndex - 1.
     */
    private int notificationIndex = 0;
    /**
     * Handle to the running 5-second notification interval, set in onSubscribe. A non-null value
     * marks a roll in progress for restartNotificationRoll and onStop.
     */
    private Disposable notificationDisposable;
    private CircleImageView notificationImage;
    private ImageView redPacketPoint;
    private TextView redPacketText;
    private TextView coinText;
    /**
     * True for 2000 ms after a first back press. A second press inside that window leaves the app
     * instead of showing the toast again.
     */
    private boolean exitPending = false;
    /**
     * Notification target from the launching intent. It is kept until showMainData can act on it,
     * then set to null so later reloads don't act on it again.
     */
    private String pendingNotification;
    private CircleImageView myCenterAvatar;
    /**
     * Red-packet guide overlay. It stays null unless showGuide ran on a first launch.
     */
    private b_2 guideView;
    /**
     * Starts true, so the first window focus change triggers the permission request. It is then
     * set false, so the request runs once per activity instance.
     */
    private boolean permissionsChecked = true;
    private static final int REQUEST_CODE_LOGIN = 0;
    //标志位，判断当前是否已经登录
    private boolean loggedIn = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public BasePresenter createPresenter() {
        // The presenter is also kept as a typed HomePresenter so the rest of the class can call
        // its own methods. The returned value goes to the base class.
        presenter = new HomePresenter(this);
        return presenter;
    }

    @Override
    public void initModules() {
        // The views are looked up before initBanner and initDollGroupList, because both use
        // bannerPager and recyclerView. Both adapters exist before presenter.b() runs, so any
        // callback that follows can fill them.
        super.initModules();
        StatusBarUtil.a(getWindow(), getActivity());
        // Only records the target here. The jump is deferred to showMainData, after the home data
        // has loaded.
        pendingNotification = getIntent().getStringExtra(EXTRA_NOTIFICATION);
        recyclerView = findViewById(R.id.main_rv);
        bannerPager = findViewById(R.id.main_roll_view);
        loadedDataLayout = findViewById(R.id.main_loaded_data);
        notDataLayout = findViewById(R.id.main_not_data);
        refreshLayout = findViewById(R.id.main_refresh_layout);
        marqueeView = findViewById(R.id.main_marquee);
        marqueeView.setOnClickListener(this);
        notificationImage = findViewById(R.id.main_notification_img);
        redPacketPoint = findViewById(R.id.main_enter_redpacket_point);
        redPacketText = findViewById(R.id.main_enter_redpacket_text);
        coinText = findViewById(R.id.mian_my_coin);
        findViewById(R.id.main_request_data).setOnClickListener(this);
        myCenterAvatar = findViewById(R.id.toolbar_my_center);
        findViewById(R.id.toolbar_container_my_center).setOnClickListener(this);
        findViewById(R.id.main_invite_layout).setOnClickListener(this);
        findViewById(R.id.main_speediness_layout).setOnClickListener(this);
        findViewById(R.id.main_recharge_layout).setOnClickListener(this);
        findViewById(R.id.mian_enter_redpacket_layout).setOnClickListener(this);
        initBanner();
        initDollGroupList();
        presenter.b();
        refreshLayout.a(this);
        refreshLayout.a(false);
    }

    @Override
    public void showGuide() {
        // A stored value of 0, or a missing key, means the guide has not been shown. The method
        // writes 1 below, so every later call skips the block.
        SharedPreferences sharedPreferences = PrefsUtil.a("main_rp_guide");
        int isFirst = sharedPreferences.getInt("main_rp_guide", 0);
        if (isFirst == 0) {
            // Chains three highlight steps, each anchored on the same R.id.main_enter_redpacket
            // view but with its own layout and position rule.
            guideView = new b_2(this)
                    .b(false)
                    .a(R.id.main_enter_redpacket, R.layout.info_gravity_left_down, new f(), new zhy.com.highlight.c.b())
                    .a(R.id.main_enter_redpacket, R.layout.info_gravity_left_down2, new c(), new zhy.com.highlight.c.b())
                    .a(R.id.main_enter_redpacket, R.layout.info_gravity_left_down3, new g(1.0f), new zhy.com.highlight.c.b());
            // Showing is deferred until the next global layout pass, when the anchor view has been
            // measured. On API 16 and up the listener removes itself first, so guideView.h() is
            // called once.
            getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    if (guideView != null) {
                        guideView.h();
                    }
                }
            });
            SharedPreferences.Editor editor = PrefsUtil.b("main_rp_guide");
            editor.putInt("main_rp_guide", 1);
            // commit writes synchronously, so the flag is on disk before the guide is even
            // displayed. If the app is killed mid-guide, the guide is not shown again.
            editor.commit();
        }
    }

    @Override
    public void setCoinCount(int coin) {
        coinText.setText(getString(R.string.mian_coin_text, coin));
    }

    /**
     * Public handler that takes a View. It closes the guide through i() only when guideView.c()
     * reports true, then behaves like the red-packet entry in onClick. That means hiding the dot
     * and opening RedPaketActivity when logged in, or the login screen otherwise.
     */
    public void clickKnown(View view) {
        if (guideView != null) {
            if (guideView.c()) {
                guideView.i();
            }
        }
        if (loggedIn) {
            redPacketPoint.setVisibility(View.INVISIBLE);
            RedPaketActivity.a(getActivity());
        } else {
            LoginActivity.start(getActivity(), 2);
        }
    }

    private void initBanner() {
        // The adapter holds the banners list now, but it is only attached to the pager in
        // showMainData, after the list is filled.
        bannerAdapter = new RollViewPagerAdapter(bannerPager, getActivity(), banners);
        bannerPager.setHintView(new ColorPointHintView(this, 0xffffff00, 0xffffffff));
        bannerPager.setOnItemClickListener(new com.jude.rollviewpager.c() {
            @Override
            public void a(int position) {
                // The clicked position indexes the shared banners list, and the banner's URI goes
                // through jumpToNotification, so signed-out users land on login instead.
                BannerInfoBean bannerInfoBean = banners.get(position);
                jumpToNotification(bannerInfoBean.getUri());
            }
        });
    }

    private void initDollGroupList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        dollGroupAdapter = new DollGroupAdapter(R.layout.item_doll_group, dollGroups);
        // Item clicks read the group id and name from dollGroups at the clicked position. Without
        // login they open the login screen instead of MachinesActivity.
        dollGroupAdapter.setOnItemClickListener(new c_2.d() {
            @Override
            public void a(c_2 adapter, View view, int position) {
                if (loggedIn) {
                    MachinesActivity.start(getActivity(), dollGroups.get(position).getDgid(), dollGroups.get(position).getGroup_name());
                } else {
                    LoginActivity.start(getActivity(), 2);
                }

            }
        });
        // Paging: presenter.d() is asked for the next page. It answers through appendDollGroups,
        // which keeps paging on, through finishLoadMore, which marks the end, or through
        // showLoadMoreFailed.
        dollGroupAdapter.setOnLoadMoreListener(new c_2.f() {
            @Override
            public void a() {
                presenter.d();
            }
        }, recyclerView);

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @m(a = r.MAIN)
    public void onEventMessage(MainMessageEvent event) {
        // Codes that match none of the cases are ignored. 600018 and 600019 both carry a message
        // bean that updates the empty-room counts.
        switch (event.getCode()) {
            case 2:
                presenter.h();
                break;
            case 600018:
            case 600019:
                updateRoomEmptyCount(event.getMessageBean());
                break;
            case 4000016:
                NoticeDialog.
                        a().
                        a(i());
                break;
        }

    }

    private void updateRoomEmptyCount(TIMMessageBean messageBean) {
        // Every group whose dgid matches is updated, because the loop does not stop at the first
        // match. Status 1 adds one empty room and status 3 removes one. Any other status leaves
        // the count alone.
        for (int i = 0; i < dollGroups.size(); i++) {
            DollGroupInfoBean dollGroupInfoBean = dollGroups.get(i);
            if (dollGroupInfoBean.getDgid() == messageBean.getDgid()) {
                switch (messageBean.getStatus()) {
                    case 1:
                        // The count is capped at room_quantity. For example, with 5 rooms and 5
                        // empty, 5 + 1 = 6 is above 5, so the count stays at 5.
                        int size = dollGroupInfoBean.getEmpty_room_quantity() + 1;
                        if (size <= dollGroupInfoBean.getRoom_quantity()) {
                            dollGroupInfoBean.setEmpty_room_quantity(size);
                        }
                        break;
                    case 3:
                        // Floored at zero. For example, with 0 empty rooms, 0 - 1 = -1 is below 0,
                        // so the count stays at 0.
                        int size2 = dollGroupInfoBean.getEmpty_room_quantity() - 1;
                        if (size2 >= 0) {
                            dollGroupInfoBean.setEmpty_room_quantity(size2);
                        }
                        break;

                }
            }
        }
        // The whole list is redrawn after the loop, even if no group matched.
        dollGroupAdapter.notifyDataSetChanged();
    }


    @Override
    public void resetFirstStart() {
        super.resetFirstStart();
        BaseApplication.getInstance().getTimManager().a();
        presenter.a(i.a(getActivity()));
        presenter.e();
        loggedIn = true;
        presenter.j();
        presenter.i();
        presenter.k();

    }

    @Override
    public void showDefaultAvatar() {
        myCenterAvatar.setImageResource(R.drawable.ic_default_avatar);
    }

    @Override
    public void showNotLeisureToast() {
        Toast.makeText(getActivity(), getString(R.string.not_leisure_text), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAvatar(String avatar) {
        ImageLoader.a(getActivity())
                .c(avatar)
                .c(R.drawable.ic_default_avatar)
                .k()
                .a(myCenterAvatar);
    }

    @Override
    public void setLoggedIn(boolean loggedIn) {
        // Presenter-driven setter for the flag that gates navigation in onClick, clickKnown,
        // jumpToNotification and the doll-group item click.
        this.loggedIn = loggedIn;
    }

    @Override
    public void showVersionDialog(VersionInfoBean infoBean) {
        VersionDialog
                .a(infoBean)
                .a(i());

    }

    @Override
    public void showMainData(MainBean mainBean) {
        // Reverses showNoData: it enables pull-to-refresh, shows the content view and hides the
        // empty view.
        refreshLayout.setEnabled(true);
        loadedDataLayout.setVisibility(View.VISIBLE);
        notDataLayout.setVisibility(View.GONE);
        // The lists are cleared before addAll, so a reload replaces them. Each adapter is attached
        // only after its list is filled.
        banners.clear();
        banners.addAll(mainBean.getBanners());
        bannerPager.setAdapter(bannerAdapter);
        dollGroups.clear();
        dollGroups.addAll(mainBean.getDollGroupBeans());
        recyclerView.setAdapter(dollGroupAdapter);
        // Consumes a notification target from the launch intent once data is present, then clears
        // it so a later reload does not jump again.
        if (!TextUtils.isEmpty(pendingNotification)) {
            jumpToNotification(pendingNotification);
            pendingNotification = null;
        }
        // After the content is shown, this runs the same follow-up presenter calls as
        // resetFirstStart, plus presenter.f(). Then it offers the one-time red-packet guide.
        presenter.a(i.a(getActivity()));
        presenter.e();
        presenter.f();
        presenter.j();
        presenter.i();
        presenter.k();
        showGuide();
    }

    /**
     * Single gate for banner URIs and notification targets. When logged in, the URL is handed to
     * ErrorHandler.a; otherwise the login screen opens with argument 2.
     */
    private void jumpToNotification(String url) {
        if (loggedIn) {
            ErrorHandler.a(getActivity(), url);
        } else {
            LoginActivity.start(getActivity(), 2);
        }
    }


    @Override
    public void showNoData() {
        // Pull-to-refresh is turned off while the empty view shows, and showMainData turns it back
        // on.
        refreshLayout.setEnabled(false);
        loadedDataLayout.setVisibility(View.GONE);
        notDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void appendDollGroups(DollGroupBean dollGroupBean) {
        // Appends a page and keeps load-more enabled for the next one, while finishLoadMore below
        // appends the last page and stops paging.
        dollGroupAdapter.addData(dollGroupBean.getOlist());
        dollGroupAdapter.loadMoreComplete();
    }

    @Override
    public void finishLoadMore(DollGroupBean dollGroupBean) {
        dollGroupAdapter.addData(dollGroupBean.getOlist());
        dollGroupAdapter.loadMoreEnd();
    }

    @Override
    public void refreshDollGroups(DollGroupBean dollGroupBean) {
        // A pull-to-refresh result replaces the adapter's whole list with the fresh page and
        // resets the load-more state.
        refreshLayout.m();
        dollGroupAdapter.loadMoreComplete();
        if (dollGroupAdapter != null) {
            dollGroupAdapter.replaceData(dollGroupBean.getOlist());
        } else {
            dollGroupAdapter.addData(dollGroupBean.getOlist());
            recyclerView.setAdapter(dollGroupAdapter);
        }
    }

    @Override
    public void showLoadMoreFailed() {
        dollGroupAdapter.loadMoreFail();
    }

    @Override
    public void stopRefreshing() {
        refreshLayout.q(false);
    }

    @Override
    public void startNotificationRoll(List<NotificationInfoBean> infoBeans) {
        // Keeps a reference to the caller's list, not a copy. restartNotificationRoll later clears
        // and refills this same object.
        this.notifications = infoBeans;
        // The first call shows the item at notificationIndex. The list must hold at
        // least one item, or get throws.
        showNextNotification(notifications.get(notificationIndex));

        // The interval waits 5 seconds before its first tick. That is why the first item is shown
        // directly above. Ticks are delivered on the main thread, so showNextNotification can
        // touch the views. Errors and completion are ignored.
        Observable
                .interval(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        notificationDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        showNextNotification(null);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void restartNotificationRoll(List<NotificationInfoBean> infoBeans) {
        // Acts only when a roll is already running. Without a prior startNotificationRoll the new
        // list is dropped. notificationIndex is not reset, and the wrap in showNextNotification
        // handles a shorter list.
        if (notificationDisposable != null) {
            notificationDisposable.dispose();
            notificationDisposable = null;
            notifications.clear();
            notifications.addAll(infoBeans);
            // The new interval again waits 5 seconds, so the current text stays on screen until
            // the first tick.
            Observable
                    .interval(5, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            notificationDisposable = d;
                        }

                        @Override
                        public void onNext(Long value) {
                            showNextNotification(null);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * The argument is never read: it is overwritten below, and the item shown is always picked by
     * notificationIndex. When the index is at or past the end of the
     * list, it wraps to 0 before the lookup. After a successful display the index is advanced, so
     * it points one past the item now on screen.
     */
    private void showNextNotification(NotificationInfoBean notification) {
        int index;
        if (notificationIndex < notifications.size()) {
            if (notificationIndex >= notifications.size()) {
                notificationIndex = 0;
            }
            index = notificationIndex;
        } else {
            notificationIndex = 0;
            index = notificationIndex;

        }
        notification = notifications.get(index);
        // Skips all UI work once the activity is finishing. In that case the index is not advanced
        // either.
        if (notification != null && !isFinishing()) {
            String fullText = getString(R.string.main_notification_text_one, notification.getNickname(), notification.getName());
            SpannableString spannableString = new SpannableString(fullText);
            // indexOf finds the first occurrence of each name in the formatted string. Each span
            // then covers exactly that many characters, colored with R.color.notification.
            int nickNameFrom = fullText.indexOf(notification.getNickname());
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(android.support.v4.content.c.c(getActivity(), R.color.notification));
            spannableString.setSpan(colorSpan1, nickNameFrom, nickNameFrom + notification.getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int productNameFrom = fullText.indexOf(notification.getName());
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(android.support.v4.content.c.c(getActivity(), R.color.notification));
            spannableString.setSpan(colorSpan2, productNameFrom, productNameFrom + notification.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The marquee receives the bean as well as the styled text. The cover image is then
            // loaded into notificationImage.
            marqueeView.setNotification(notification);
            marqueeView.setText(spannableString);
            notificationIndex++;
            ImageLoader
                    .a(getActivity())
                    .c(notification.getCover())
                    .a(notificationImage);
        }

    }

    @Override
    public void openPlayer(int dollId) {
        PlayerActivity.a(getActivity(), dollId);
    }

    @Override
    public void setRedPacketPointVisible(boolean show) {
        redPacketPoint.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showRedPacketSum(double amount) {
        redPacketText.setVisibility(View.VISIBLE);
        // The amount passes through AmountFormatter.a and then String.valueOf before it fills the
        // R.string.rp_main_sum template. The label is made visible first.
        redPacketText.setText(getString(R.string.rp_main_sum, String.valueOf(AmountFormatter.a(amount))));
    }


    @Override
    public void handleBaseResult(BaseBean baseBean) {
        ErrorHandler.a(getActivity(), baseBean);
    }

    /**
     * These three permissions are requested together whenever any one of them is missing.
     */
    private String[] permissions = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest
            .permission.READ_PHONE_STATE};


    private void requestPermissions() {
        // Stops at the first permission that is not granted and requests the whole array in one
        // call with code 101. When all are granted, nothing is requested.
        for (String permission : permissions) {
            int checkState = android.support.v4.content.c.b(getActivity(), permission);
            if (checkState != PackageManager.PERMISSION_GRANTED) {
                android.support.v4.app.b.a(getActivity(), permissions, 101);
                break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @af String[] permissions, @af int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101:
                // Only the first denied permission is handled, because of the break. If b.a
                // returns true for it, a MessageDialog is shown whose button calls
                // requestPermissions again. Otherwise PermissionSettingDialog is shown.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        if (android.support.v4.app.b.a(getActivity(), permissions[i])) {
                            MessageDialog messageDialog = MessageDialog.a(getString(R.string.permission_remind_text), getString(R.string.dialog_got_it));
                            messageDialog.a(new MessageDialog.OnDialogClickListener() {
                                @Override
                                public void a(View view) {
                                    // requestPermissions reads the field array, not this
                                    // callback's permissions parameter.
                                    requestPermissions();
                                }
                            });
                            messageDialog.a(i());

                        } else {
                            PermissionSettingDialog.a().a(i());
                        }
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes happen after the window is on screen, and the flag makes this run on the
        // first one only.
        if (permissionsChecked) {
            requestPermissions();
            permissionsChecked = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 0 is handled. It repeats presenter.b(), and any other request code
            // does nothing here.
            case REQUEST_CODE_LOGIN:
                presenter.b();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses are needed to leave. For example, a press at t = 0 arms exitPending and a
        // Timer clears it at t = 2000 ms, so a second press at 1500 ms takes the else branch while
        // one at 2500 ms shows the toast again.
        if (!exitPending) {
            exitPending = true;
            Toast.makeText(this, R.string.application_exit, Toast.LENGTH_SHORT).show();
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        } else {
            // On the confirmed exit, this calls the TIM manager's e() and ActivityRegistry's d().
            // The activity does not call finish() itself.
            BaseApplication.getInstance().getTimManager().e();
            ActivityRegistry.a().d();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_marquee:
                // The marquee is inert until a notification list has arrived.
                if (notifications.isEmpty()) {
                    break;
                }
                int position;
                // Maps back to the item on screen. For example, after item 2 is displayed the
                // index is 3, so uid comes from item 2. An index of 0, reached before any display
                // or after a wrap reset, reads item 0.
                if (notificationIndex == 0){
                    position = 0;
                }else {
                    position = notificationIndex -1;
                }
                OtherParcelActivity.start(getActivity(),notifications.get(position).getUid());
                break;
            case R.id.main_invite_layout:
                if (loggedIn) {
                    StoreActivity.start(getActivity());
                } else {
                    LoginActivity.start(getActivity(), 2);
                }
                break;

            case R.id.main_speediness_layout:
                if (loggedIn) {
                    presenter.g();
                } else {
                    LoginActivity.start(getActivity(), 2);
                }
                break;
            case R.id.main_recharge_layout:
                if (loggedIn) {
                    RechargeActivity.start(getActivity());
                } else {
                    LoginActivity.start(getActivity(), 2);
                }
                break;
            case R.id.mian_enter_redpacket_layout:
                if (loggedIn) {
                    redPacketPoint.setVisibility(View.INVISIBLE);
                    RedPaketActivity.a(getActivity());
                } else {
                    LoginActivity.start(getActivity(), 2);
                }
                break;
            case R.id.main_request_data:
                // The retry button reloads without a login check, calling presenter.b() and then
                // presenter.a with i.a(getActivity()).
                presenter.b();
                presenter.a(i.a(getActivity()));
                break;
            case R.id.toolbar_container_my_center:
                if (loggedIn) {
                    MyCenterActivity.start(getActivity());
                } else {
                    LoginActivity.start(getActivity(), 2);
                }
                break;
        }
    }

    @Override
    public void a_(h refreshLayout) {
        presenter.c();
        refreshLayout.B();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Unlike the first launch, a target delivered to an existing instance is acted on at
            // once and cleared, without waiting for showMainData.
            pendingNotification = intent.getStringExtra(EXTRA_NOTIFICATION);
            if (!TextUtils.isEmpty(pendingNotification)) {
                jumpToNotification(pendingNotification);
                pendingNotification = null;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These three presenter calls run on every resume, so returning from another screen
        // repeats them.
        presenter.j();
        presenter.i();
        presenter.k();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The roll is disposed only when the activity is finishing. A stopped but retained
        // activity keeps ticking, and isFinishing in showNextNotification does not stop it.
        if (isFinishing() && notificationDisposable != null) {
            notificationDisposable.dispose();
            notificationDisposable = null;
        }
    }

    /**
     * Launches with a target under the EXTRA_NOTIFICATION key. initModules or onNewIntent then
     * reads it and passes it to jumpToNotification.
     */
    public static void start(Context context, String notification) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_NOTIFICATION, notification);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        // Launches without the extra, so pendingNotification stays null and no jump happens.
        context.startActivity(new Intent(context, MainActivity.class));
    }


}
