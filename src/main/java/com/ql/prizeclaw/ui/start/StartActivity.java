/*
 * Runs a splash screen. The presenter's loadData fills the image through showAd or showDefaultAd.
 * Meanwhile a countdown started in onResume shows the seconds left, and when it ends it opens the
 * main screen and closes this one. A skip tap, or a tap on an ad that has a link, cancels and
 * clears the timer first, so the main screen is launched only once.
 */
package com.ql.prizeclaw.ui.start;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.d.b.i;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.BaseActivity;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.base.ImageLoader;
import com.ql.prizeclaw.ui.main.home.MainActivity;
import com.ql.prizeclaw.util.StatusBarUtil;

import java.io.File;

public class StartActivity extends BaseActivity implements View.OnClickListener,StartContract.View2{

    private CountDownTimer countDownTimer;
    /**
     * The extra 100 ms keeps the first shown value at 3 even if a few milliseconds pass before the
     * first tick: 3099/1000 is 3, whereas with 3000 a value of 2999 would show 2.
     */
    private static final int SPLASH_DURATION = 3100;
    private static final int COUNTDOWN_INTERVAL = 1000;
    private ImageView adImage;
    private TextView countDownText;
    private String adUrl;
    private StartPresenter presenter;

    public StartActivity(){
        countDownTimer = new CountDownTimer(SPLASH_DURATION, COUNTDOWN_INTERVAL) {
            @Override
            public void onTick(long l) {
                // Integer division floors the milliseconds left, so 2099 shows 2; countDownText
                // must already be assigned by initModules when the timer runs.
                countDownText.setText(String.valueOf(l/COUNTDOWN_INTERVAL));
            }
            @Override
            public void onFinish() {
                MainActivity.start(getActivity());
                finish();
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter=new StartPresenter(this);
        return presenter;
    }

    @Override
    public void initModules() {
        super.initModules();
        StatusBarUtil.setStatusBar(getActivity());
        findViewById(R.id.start_skip_layout).setOnClickListener(this);
        countDownText=findViewById(R.id.start_down_count);
        adImage=findViewById(R.id.start_img);
        adImage.setOnClickListener(this);
        presenter.loadData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check is needed because either click path may already have cancelled and
        // cleared the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.start_img://广告页
                // Taps on the image do nothing until showAd has supplied a non-empty link, so the
                // default image is not clickable.
                if (!TextUtils.isEmpty(adUrl)){
                    if (countDownTimer!=null){
                        countDownTimer.cancel();
                        countDownTimer=null;
                    }
                    MainActivity.startWithAd(getActivity(), adUrl);
                    finish();
                }
                break;
            case R.id.start_skip_layout:
                if (countDownTimer!=null){
                    countDownTimer.cancel();
                    countDownTimer=null;
                }
                MainActivity.start(getActivity());
                finish();
                break;
        }
    }

    @Override
    public void onFailure(BaseBean baseBean) {

    }

    @Override
    public void showAd(File file, String adUrl) {
        // Kept for onClick, which passes it to the main screen on an ad tap.
        this.adUrl=adUrl;
        ImageLoader.with(getActivity()).load(file).a(i.b).into(adImage);
    }

    @Override
    public void showDefaultAd() {
        adImage.setImageResource(R.drawable.start);
    }
}
