/*
 * Lets the user type a gift code and submit it to the presenter, which reports back through
 * showInputGiftError, showRemind or showBaseBean. A global layout listener on the decor view works
 * out whether the soft keyboard is up. Only when that state changes does it scroll the form into
 * view or back to the top. Tapping the root view hides the keyboard when it is open.
 */
package com.ql.prizeclaw.ui.welfare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.BaseActivity;
import com.ql.prizeclaw.base.BaseApplication;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.mvp.model.entiy.RemindBean;
import com.ql.prizeclaw.util.ErrorHandler;
import com.ql.prizeclaw.util.KeyboardUtil;

public class WelfareActivity extends BaseActivity implements View.OnClickListener, WelfareContract.WelfareView {

    private ScrollView scrollView;
    private EditText inputView;
    private WelfareContract.WelfarePresenter presenter;
    /**
     * Last keyboard state seen by the layout listener. Starting at false means nothing fires until
     * the keyboard first appears.
     */
    boolean keyboardVisible = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_welfare;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new WelfarePresenterImpl(this);
        return presenter;
    }

    @Override
    public void initModules() {
        super.initModules();
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        findViewById(R.id.welfare_submit).setOnClickListener(this);
        findViewById(R.id.withdraw_root_view).setOnClickListener(this);
        inputView = findViewById(R.id.welfare_text);
        scrollView = findViewById(R.id.scrollview);
        SpannableString ss = new SpannableString(getString(R.string.click_input)); // 定义hint的值
        // Colors the whole hint text; the span sets the hint's color in place of the default hint
        // color.
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.text_bind)), 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        inputView.setHint(ss);

        addKeyboardListener(this, new KeyboardListener() {
            @Override
            public void onKeyboardChanged(boolean keyboardShown, int keyboardHeight, int windowHeight) {
                if (keyboardShown) {
                    // Shifts the content up by a fixed 100 pixels while the keyboard is up.
                    scrollView.scrollTo(0, 100);

                } else {
                    // When the keyboard hides, focus goes back to the input and the view returns
                    // to the top.
                    inputView.setFocusable(true);
                    inputView.setFocusableInTouchMode(true);
                    inputView.requestFocus();
                    scrollView.scrollTo(0, 0);

                }

            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, WelfareActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.welfare_submit:
                // The raw text is passed as typed, untrimmed; any checking happens after this
                // call.
                presenter.submitGiftCode(inputView.getText().toString());
                break;
            case R.id.withdraw_root_view:
                // Hides the keyboard only when it is open, so a tap on the background with no
                // keyboard does nothing.
                if (KeyboardUtil.isKeyboardOpen(BaseApplication.getInstance())) {
                    KeyboardUtil.hideKeyboard(BaseApplication.getInstance(), inputView);
                }
                break;
        }
    }

    @Override
    public void showInputGiftError() {
        Toast.makeText(getActivity(), getString(R.string.input_gift_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRemind(RemindBean bean) {
        Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showBaseBean(BaseBean bean) {
        ErrorHandler.handleError(getActivity(), bean);
    }

    interface KeyboardListener {
        void onKeyboardChanged(boolean keyboardShown, int keyboardHeight, int windowHeight);
    }

    /**
     * Fires on every layout pass of the window, which happens far more often than the keyboard
     * changes. The comparison with keyboardVisible reduces this to one call per change.
     */
    public void addKeyboardListener(Activity activity, final KeyboardListener listener) {

        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);

                // Example: a window height of 2000 and a visible frame of 1200 give a ratio of
                // 0.6, so the keyboard counts as shown with keyboardHeight 800. A frame of 1900
                // gives 0.95 and counts as hidden.
                int visibleHeight = r.bottom - r.top;
                int windowHeight = decorView.getHeight();
                int keyboardHeight = windowHeight - visibleHeight;
                // If windowHeight is 0, the double division yields Infinity or NaN, and both fail
                // the < 0.8 test, so the keyboard counts as hidden.
                double visibleRatio = (double) visibleHeight / windowHeight;

                // keyboard counts as shown when less than 80% of the window stays visible
                boolean isVisible = visibleRatio < 0.8 ? true : false;

                if (isVisible != keyboardVisible) {//Prevent multiple calls

                    listener.onKeyboardChanged(isVisible, keyboardHeight, windowHeight);
                }

                // Updated on every pass, so the next comparison uses the latest state.
                keyboardVisible = isVisible;
            }
        });

    }
}
