/*
 * Runs the first-time guide. Once the layout has been measured, three HighLight overlays are
 * placed over views of this screen. Tapping the image inside the overlay removes it, sets
 * RESULT_OK and finishes. Back presses are swallowed, so that tap is the only way out.
 */
package com.ql.prizeclaw.ui.other;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.BaseActivity;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.util.StatusBarUtil;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.position.OnTopPosCallback;

public class NoviceGuideActivity extends BaseActivity {

    /**
     * Built in initModules and used again inside its own layout callback, which runs later, once
     * the field is already set.
     */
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
                .autoRemove(false)
                .intercept(false)
                .setOnLayoutCallback(new zhy.com.highlight.interfaces.HighLightInterface.OnLayoutCallback() {
                    @Override
                    public void onLayouted() {
                        // Highlights are added in the layout callback because their anchor views
                        // need measured positions. Each one pairs an anchor id with a tip layout,
                        // a placement (below, below with offset 10, above) and a rectangular
                        // shape.
                        guideHelper.addHighLight(R.id.player_guide_layout, R.layout.layout_novice_one, new zhy.com.highlight.position.OnBottomPosCallback(), new zhy.com.highlight.shape.RectLightShape())
                                .addHighLight(R.id.player_guide_layout_two,R.layout.layout_novice_two,new zhy.com.highlight.position.OnBottomPosCallback(10.0F),new zhy.com.highlight.shape.RectLightShape())
                                .addHighLight(R.id.novice_know,R.layout.layout_novice_three,new OnTopPosCallback(),new zhy.com.highlight.shape.RectLightShape());
                        guideHelper.show();
                        // Looked up only after show(), on the view getHightLightView() returns. It is used without a
                        // null check, so R.id.imageView9 must be present there.
                        View childView=guideHelper.getHightLightView().findViewById(R.id.imageView9);
                        childView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                guideHelper.remove();
                                setResult(RESULT_OK);
                                finish();
                            }
                        });

                    }
                });
    }

    /**
     * Empty, so Back does nothing and the guide can be left only through the overlay tap.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Starts the screen without asking for a result, so the RESULT_OK set on exit reaches no
     * caller through this path.
     */
    public static void start(Context context) {
        Intent intent=new Intent(context,NoviceGuideActivity.class);
        context.startActivity(intent);
    }
}
