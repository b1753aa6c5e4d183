/*
 * Shows the user's prizes screen. A header holds the nickname, scode, avatar and a capture-count
 * line, above three tabs whose pages are fragments made by TabFragmentFactory. initModules caches
 * the header views, builds the tabs and pager, then asks the presenter to load data, which returns
 * through showUserInfo and showCaptureCount. Listeners on both the tab layout and the pager keep
 * the selected tab and the visible page in step. updateTabStyle draws whichever tab is active.
 */
package com.ql.prizeclaw.ui.user.myparcel;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.ColorRes;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.adapter.TabPagerAdapter;
import com.ql.prizeclaw.base.BaseActivity;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BaseFragment;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.base.ImageLoader;
import com.ql.prizeclaw.model.bean.UserInfoBean;
import com.ql.prizeclaw.util.ErrorHandler;
import com.ql.prizeclaw.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 我的奖品
 */

public class MyParcelActivity extends BaseActivity implements View.OnClickListener, MyParcelContract.MyParcelView {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Assigned in createPresenter. initModules calls loadData on it, so createPresenter must run
     * first.
     */
    private MyParcelContract.MyParcelPresenter presenter;

    private TextView nickNameText;
    private TextView captureCountText;
    private TextView scodeText;
    private ImageView avatarImage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_parcel;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new MyParcelPresenterImpl(this);
        return presenter;
    }

    @Override
    public void initModules() {
        super.initModules();
        StatusBarUtil.setTranslucent(getWindow(), getActivity());
        findViewById(R.id.toolbar_back).setOnClickListener(this);

        nickNameText = findViewById(R.id.other_center_nick_name);
        scodeText = findViewById(R.id.other_center_avatar_scode);
        captureCountText = findViewById(R.id.other_center_capture);
        avatarImage = findViewById(R.id.other_center_avatar);

        tabLayout = findViewById(R.id.parcel_tablayout);
        viewPager = findViewById(R.id.parcel_viewpager);
        initTabs();
        // Loading starts only after the tabs and pager exist, so results can arrive in any order
        // relative to fragment creation.
        presenter.loadData();
    }

    private void initTabs() {
        // Each tab uses a custom layout. updateTabStyle expects that layout to hold an
        // item_layout_background view and a TextView with android.R.id.text1, which is where
        // setText puts the label.
        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.item_layout_two).setText(R.string.capture_text));
        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.item_layout_three).setText(R.string.shop_name));

        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.item_layout_two).setText(R.string.activity));

        // TabLayout selects the first added tab before the listener below exists. Its active style
        // is therefore applied here by hand.
        updateTabStyle(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()), true, R.color.dominantFontColor);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the chosen tab. When a swipe triggers this through
                // onPageSelected, the target is the page already shown.
                viewPager.setCurrentItem(tabLayout.getSelectedTabPosition());
                updateTabStyle(tab, true, R.color.dominantFontColor);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Unselected tabs lose the background and take the secondary font color.
                updateTabStyle(tab, false, R.color.secondaryFontColor09);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselection only restyles the tab and leaves the pager where it is.
                updateTabStyle(tab, true, R.color.dominantFontColor);
            }
        });

        List<BaseFragment> fragments = new ArrayList<BaseFragment>();
        // Fragment order must match tab order. Tab 0 gets create(1), tab 1 gets create(2) and tab
        // 2 gets create(3).
        fragments.add(TabFragmentFactory.create(1));
        fragments.add(TabFragmentFactory.create(2));
        fragments.add(TabFragmentFactory.create(3));

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab for a swiped-to page fires onTabSelected and onTabUnselected,
                // which restyle both tabs.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * An active tab shows its background view and an inactive one hides it with GONE. Either way
     * the label color is resolved from fontColorResId.
     */
    private void updateTabStyle(TabLayout.Tab tab, boolean active, @ColorRes int fontColorResId) {
        if (active) {
            tab.getCustomView().findViewById(R.id.item_layout_background).setVisibility(View.VISIBLE);
        } else {
            tab.getCustomView().findViewById(R.id.item_layout_background).setVisibility(View.GONE);
        }

        ((TextView) tab.getCustomView().findViewById(android.R.id.text1)).setTextColor(ContextCompat.getColor(getActivity(), fontColorResId));
    }

    @Override
    public void showError(BaseBean res) {
        ErrorHandler.handle(getActivity(), res);
    }

    @Override
    public void showUserInfo(UserInfoBean bean) {

        nickNameText.setText(bean.getNickname());

        // The scode is placed into the my_scode format string with no emptiness check.
        scodeText.setText(getString(R.string.my_scode, bean.getScode()));

        ImageLoader
                .with(getActivity())
                .load(bean.getAvatar())
                .placeholder(R.drawable.ic_default_avatar)
                .circleCrop()
                .into(avatarImage);
    }

    @Override
    public void showCaptureCount(String text) {
        // The text arrives already formatted from the presenter and is shown as given.
        captureCountText.setText(text);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so every other id falls to
        // default.
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            default:
                break;
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MyParcelActivity.class);
        context.startActivity(intent);
    }
}
