/*
 * Lets the user ask to withdraw part of a balance passed in through start. The typed amount is
 * limited by DecimalInputFilter, run through AmountFormatter and handed to WithDrawPresenter. On
 * success onWithdrawSuccess lowers the shown balance, posts an account change event and opens
 * ApplyWithDrawSucceessActivity for a result. A global layout listener on the decor view infers
 * the soft keyboard's state and drives scrolling and reformatting of the input. The description
 * below is filled from the presenter's activity config arrays, and its third value changes once
 * has_drawout is 1.
 */
package com.ql.prizeclaw.ui.redpacket.withdraw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.BaseActivity;
import com.ql.prizeclaw.base.BaseApplication;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.event.AcountInfoChangeEvent;
import com.ql.prizeclaw.model.bean.ActivityConfigBean;
import com.ql.prizeclaw.ui.web.WebActivity;
import com.ql.prizeclaw.util.AmountFormatter;
import com.ql.prizeclaw.util.ErrorHandler;
import com.ql.prizeclaw.util.KeyboardUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class WithDrawActivity extends BaseActivity implements View.OnClickListener,
        WithDrawContract.WithDrawView {

    private static final String EXTRA_BALLANCE = "ballence";
    private TextView sumView;
    private EditText amountInput;
    private TextView descView;
    private ScrollView scrollView;

    private double balance;

    private WithDrawPresenter presenter;
    /**
     * Amount of the request in flight, kept so onWithdrawSuccess subtracts exactly the value that
     * was sent to the presenter.
     */
    private double withdrawAmount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public BasePresenter createPresenter() {
        // Kept as a typed field because initModules, onClick and onWithdrawSuccess call
        // WithDrawPresenter methods directly.
        presenter = new WithDrawPresenter(this);
        return presenter;
    }

    @Override
    public void initModules() {
        super.initModules();
        balance = getIntent().getDoubleExtra(EXTRA_BALLANCE, 0);

        findViewById(R.id.toolbar_back).setOnClickListener(this);
        findViewById(R.id.btn_withdraw).setOnClickListener(this);
        findViewById(R.id.withdraw_root_view).setOnClickListener(this);
        findViewById(R.id.toolbar_message_container).setOnClickListener(this);

        findViewById(R.id.toolbar_message_container).setVisibility(View.VISIBLE);
        scrollView = findViewById(R.id.scrollview);
        sumView = findViewById(R.id.withdraw_sum);
        amountInput = findViewById(R.id.et_input);
        descView = findViewById(R.id.withdraw_des);
        // Built with 5 and 2; DecimalInputFilter shows which existing text may still grow.
        amountInput.setFilters(new InputFilter[]{new DecimalInputFilter(5, 2)});
        sumView.setText(AmountFormatter.format(balance));

        ActivityConfigBean activityConfigBean = presenter.getActivityConfig();
        int[] normalSum = activityConfigBean != null ? activityConfigBean.getNormal_drawout_limit() : null;
        int[] firstSum = activityConfigBean != null ? activityConfigBean.getFirst_drawout_limit() : null;
        // Indexes 0 and 1 of both arrays are read, so each needs at least two entries; otherwise
        // the description keeps its layout text.
        if (activityConfigBean != null && firstSum != null && normalSum != null && firstSum.length > 1 && normalSum.length > 1) {
            // Only the third format argument differs: normalSum[1] after a first withdrawal,
            // firstSum[1] before it.
            if (activityConfigBean.getHas_drawout() == 1) {//完成过首次提现
                String string = getResources().getString(R.string.withdraw_page_cat_des, firstSum[0], normalSum[0], normalSum[1]);
                descView.setText(Html.fromHtml(string));
            } else {
                String string = getResources().getString(R.string.withdraw_page_cat_des, firstSum[0], normalSum[0], firstSum[1]);
                descView.setText(Html.fromHtml(string));
            }
        }
        // When shown, the form scrolls down by 100 pixels. When hidden, the input is refocused,
        // the form scrolls back to the top and the typed amount is rewritten in formatted form.
        setKeyboardListener(this, new KeyboardListener() {
            @Override
            public void onKeyboardChanged(boolean keyboardShown, int keyboardHeight, int rootViewHeight) {
                if (keyboardShown) {
                    scrollView.scrollTo(0, 100);
                } else {
                    amountInput.setFocusable(true);
                    amountInput.setFocusableInTouchMode(true);
                    amountInput.requestFocus();
                    scrollView.scrollTo(0, 0);
                    // reformat the typed amount once the keyboard is hidden
                    if (amountInput.getText() != null && !TextUtils.isEmpty(amountInput.getText().toString())) {
                        try {
                            String amount = amountInput.getText().toString();
                            // Text that Double.parseDouble rejects, such as a lone dot, lands in
                            // the catch, and the field is cleared.
                            amountInput.setText(AmountFormatter.format(Double.parseDouble(amount)));
                            amountInput.setSelection(AmountFormatter.format(Double.parseDouble(amount)).length());
                        } catch (Exception e) {
                            e.printStackTrace();
                            amountInput.setText(null);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void showError(BaseBean base) {
        ErrorHandler.handle(getActivity(), base);
    }

    @Override
    public void onWithdrawSuccess() {
        amountInput.setText(null);
        // The shown balance is reduced locally by the amount last sent; nothing here reloads it.
        balance -= withdrawAmount;
        sumView.setText(AmountFormatter.format(balance));
        // Posted on the default EventBus with code 7021 and the withdrawn amount for any
        // subscribers.
        EventBus.getDefault().post(new AcountInfoChangeEvent(7021, withdrawAmount));
        ApplyWithDrawSucceessActivity.start(getActivity(), withdrawAmount);
        // Setting has_drawout to 1 and storing the config back means later reads of
        // presenter.getActivityConfig see a completed first withdrawal, and the description is
        // rebuilt with normalSum[1].
        ActivityConfigBean activityConfigBean = presenter.getActivityConfig();
        if (presenter.getActivityConfig() != null) {
            activityConfigBean.setHas_drawout(1);
            presenter.setActivityConfig(activityConfigBean);
            int[] normalSum = activityConfigBean.getNormal_drawout_limit();
            int[] firstSum = activityConfigBean.getFirst_drawout_limit();
            if (activityConfigBean != null && firstSum != null && normalSum != null && firstSum.length > 1 && normalSum.length > 1) {
                String string = getResources().getString(R.string.withdraw_page_cat_des, firstSum[0], normalSum[0], normalSum[1]);
                descView.setText(Html.fromHtml(string));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 comes from ApplyWithDrawSucceessActivity.start and result 1 from its
        // acknowledge button; any other result leaves this form open.
        if (requestCode == 101 && resultCode == 1) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.withdraw_root_view:
                // Tapping outside the input hides the keyboard, which in turn makes the keyboard
                // listener reformat the amount.
                if (KeyboardUtil.isKeyboardActive(BaseApplication.getInstance())) {
                    KeyboardUtil.hideKeyboard(BaseApplication.getInstance(), amountInput);
                }
                break;
            case R.id.btn_withdraw:
                if(!TextUtils.isEmpty(amountInput.getText())){
                    try {
                        // The text is parsed, formatted and parsed again, so the amount sent is
                        // the formatted value rather than the raw text. Empty input sends nothing,
                        // and an unparseable value is only logged.
                        withdrawAmount = Double.parseDouble(AmountFormatter.format(Double.parseDouble(
                                amountInput.getText().toString().trim())));
                        presenter.withdraw(withdrawAmount);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.toolbar_message_container:
                WebActivity.start(getActivity(), "http://www.app-site.example/page/withdraw_questions", true);
                break;
            default:
                break;
        }
    }


    /**
     * Last keyboard state seen by the layout listener. It starts false, so a first layout with the
     * keyboard hidden fires no callback.
     */
    boolean keyboardShown = false;
    public void setKeyboardListener(Activity activity, final WithDrawActivity.KeyboardListener listener) {
        final View rootView = activity.getWindow().getDecorView();

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect bounds = new Rect();
                rootView.getWindowVisibleDisplayFrame(bounds);
                // Example: with a 2000 pixel decor view and a 1200 pixel visible frame,
                // keyboardHeight is 800 and percent is 0.6, which counts as shown.
                int height = bounds.bottom - bounds.top;

                int rootHeight = rootView.getHeight();
                int keyboardHeight = rootHeight - height;
                // the keyboard counts as shown when less than 80% of the window is visible
                double percent = (double) height / rootHeight;
                boolean firstShow = percent < 0.8;
                // Global layout fires on every layout pass, so only changes of state reach the
                // listener.
                if (firstShow != keyboardShown) {
                    listener.onKeyboardChanged(firstShow, keyboardHeight, rootHeight);
                }
                keyboardShown = firstShow;
            }
        });
    }

    interface KeyboardListener {
        void onKeyboardChanged(boolean showing, int keyboardHeight, int rootViewHeight);
    }

    /**
     * Limits input to a number of integer digits and decimal places.
     */
    public class DecimalInputFilter implements InputFilter {

        Pattern pattern;

        public DecimalInputFilter(int digit, int prec) {
            // With digit 5 and prec 2, the pattern accepts up to four digits optionally followed
            // by a dot and at most one digit, or an empty string, or a lone dot.
            pattern = Pattern.compile("[0-9]{0," + (digit - 1) + "}+((\\.[0-9]{0," + (prec - 1) + "})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The text already in the field is matched, not the result of the edit. With dest
            // "12.3" the next keystroke is accepted, while with dest "12.34" every insertion is
            // dropped by returning an empty string. Returning null keeps the edit unchanged.
            Matcher matcher = pattern.matcher(dest);
            if (!matcher.matches()) {
                return "";
            } else {
                return null;
            }
        }
    }

    /**
     * Started without a result; the balance extra is read once, in initModules.
     */
    public static void start(Context context, double ballence) {
        Intent intent = new Intent(context, WithDrawActivity.class);
        intent.putExtra(EXTRA_BALLANCE, ballence);
        context.startActivity(intent);
    }
}
