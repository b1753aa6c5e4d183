package com.ql.prizeclaw.ui.other;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.BaseActivity;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.util.StatusBarUtil;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.b.i;

/**
 * Full-screen guide overlay. Back is disabled, so the only way out is tapping the guide's close
 * view, which reports RESULT_OK.
 */
public class NoviceGuideActivity extends BaseActivity {

    private HighLight guideHelper;
    @Override
    public int getLayoutId() {
        return R.layout.activity_novice_guide;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initModules() {
        super.initModules();
        StatusBarUtil.setStatusBar(getActivity());
        guideHelper = new HighLight(getActivity())
                .b(false)
                .a(false)
                .a(new zhy.com.highlight.a.a_2.b() {
                    @Override
                    public void a() {
                        guideHelper.a(R.id.player_guide_layout, R.layout.layout_novice_one, new zhy.com.highlight.b.b(), new zhy.com.highlight.c.d())
                                .a(R.id.player_guide_layout_two,R.layout.layout_novice_two,new zhy.com.highlight.b.b(10.0F),new zhy.com.highlight.c.d())
                                .a(R.id.novice_know,R.layout.layout_novice_three,new i(),new zhy.com.highlight.c.d());
                        guideHelper.h();
                        // Looked up only after h(), on the view d() returns. It is used without a
                        // null check, so R.id.imageView9 must be present there.
                        View childView=guideHelper.d().findViewById(R.id.imageView9);
                        childView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                guideHelper.i();
                                // setResult reaches a caller only when that caller launched this
                                // screen for a result. start() below does not.
                                setResult(RESULT_OK);
                                finish();
                            }
                        });

                    }
                });
    }

    /**
     * Left empty so the back key cannot close the guide.
     */
    @Override
    public void onBackPressed() {

    }

    public static void start(Context context) {
        Intent intent=new Intent(context,NoviceGuideActivity.class);
        context.startActivity(intent);
    }
}
