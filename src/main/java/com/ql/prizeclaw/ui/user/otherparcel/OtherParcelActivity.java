/*
 * Shows another user's profile header and three pages of that user's parcel lists, keyed by a user
 * id passed in the launching intent. initModules binds the views, reads the id, builds the tabs
 * and pages, then asks the presenter to load the user. The presenter answers through showUserInfo,
 * showCapture or showBaseBean. The TabLayout and ViewPager are kept on the same index by a
 * listener on each side.
 */
package com.ql.prizeclaw.ui.user.otherparcel;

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

public class OtherParcelActivity extends BaseActivity implements View.OnClickListener, OtherParcelContract.OtherParcelView {

    private static final String UID_EXTRA = "uid";

    private OtherParcelPresenter presenter;
    private ImageView avatarView;
    private TextView nickNameView;
    private TextView scodeView;
    private TextView captureView;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Read from the "uid" extra. It is -1 when the intent carries none, and that value is passed
     * on unchanged to the presenter and to every page fragment.
     */
    private int userId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_other_parcel;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new OtherParcelPresenter(this);
        return presenter;
    }

    @Override
    public void initModules() {
        super.initModules();
        StatusBarUtil.applyWithToolbar(getWindow(), getActivity());
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        // Must be read before initTabs, since the fragments are created there with this id.
        userId = getIntent().getIntExtra(UID_EXTRA, -1);
        nickNameView = findViewById(R.id.other_center_nick_name);
        scodeView = findViewById(R.id.other_center_avatar_scode);
        captureView = findViewById(R.id.other_center_capture);
        avatarView = findViewById(R.id.other_center_avatar);

        tabLayout = findViewById(R.id.parcel_tablayout);
        viewPager = findViewById(R.id.parcel_viewpager);

        initTabs();
        // Runs last, so every view the callbacks write to is already bound.
        presenter.loadUserInfo(userId);
    }

    private void initTabs() {
        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.item_layout_two).setText(R.string.capture_text));
        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.item_layout_three).setText(R.string.shop_name));
        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.item_layout_two).setText(R.string.activity));
        // The first added tab is already selected here, but the selection listener is not attached
        // yet, so its selected style is applied by hand.
        updateTabStyle(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()), true, R.color.dominantFontColor);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab index equals page index, because tabs and fragments are added in the same
                // order.
                viewPager.setCurrentItem(tabLayout.getSelectedTabPosition());
                updateTabStyle(tab, true, R.color.dominantFontColor);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Only the tab losing selection is restyled here; the newly selected one is
                // handled in onTabSelected.
                updateTabStyle(tab, false, R.color.secondaryFontColor09);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                updateTabStyle(tab, true, R.color.dominantFontColor);
            }
        });

        List<BaseFragment> fragments = new ArrayList<>();
        // Page types 1, 2 and 3 follow the tab order above, so tab 0 shows type 1, tab 1 type 2,
        // and so on.
        fragments.add(ParcelFragmentFactory.newInstance(userId, 1));
        fragments.add(ParcelFragmentFactory.newInstance(userId, 2));
        fragments.add(ParcelFragmentFactory.newInstance(userId, 3));
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping to page 2 selects tab 2, whose listener calls setCurrentItem(2). The
                // pager is already on that page, so no second onPageSelected fires and the round
                // trip ends.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Both tab layouts used in initTabs must contain item_layout_background and
     * android.R.id.text1, or these lookups fail. Unselected tabs set the background to GONE, so it
     * takes no space. color is a resource id, resolved to a real color before use.
     */
    private void updateTabStyle(TabLayout.Tab tab, boolean show, @ColorRes int color) {
        if (show) {

            tab.getCustomView().findViewById(R.id.item_layout_background).setVisibility(View.VISIBLE);
        } else {
            tab.getCustomView().findViewById(R.id.item_layout_background).setVisibility(View.GONE);
        }
        ((TextView) (tab.getCustomView().findViewById(android.R.id.text1))).setTextColor(ContextCompat.getColor(getActivity(), color));
    }

    @Override
    public void showBaseBean(BaseBean bean) {
        ErrorHandler.handleError(getActivity(), bean);
    }

    @Override
    public void showUserInfo(UserInfoBean bean) {
        nickNameView.setText(bean.getNickname());
        scodeView.setText(getString(R.string.my_scode, bean.getScode()));
        ImageLoader.with(getActivity())
                .load(bean.getAvatar())
                .placeholder(R.drawable.ic_default_avatar)
                .circleCrop()
                .into(avatarView);
    }

    @Override
    public void showCapture(String address) {
        captureView.setText(address);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    /**
     * Stores the id under the same "uid" key that initModules reads back.
     */
    public static void start(Context context, int uid) {
        Intent intent = new Intent(context, OtherParcelActivity.class);
        intent.putExtra(UID_EXTRA, uid);
        context.startActivity(intent);
    }
}
