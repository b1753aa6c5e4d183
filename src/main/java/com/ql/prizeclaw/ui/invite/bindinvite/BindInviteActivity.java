/*
 * Lets the user enter and bind an invite code. initModules asks the presenter for the current
 * invite info and the activity config. If a code is already bound, showInvite fills the field,
 * locks it and sets bound, so the submit button is then ignored. A global-layout listener on the
 * decor view infers keyboard visibility from how much of the window stays visible and scrolls the
 * form, and a tap on the root view hides the keyboard.
 */
package com.ql.prizeclaw.ui.invite.bindinvite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.util.ErrorHandler;
import com.ql.prizeclaw.util.KeyboardUtil;
import com.ql.prizeclaw.base.BaseActivity;
import com.ql.prizeclaw.base.BaseApplication;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.model.bean.ActivityConfigBean;
import com.ql.prizeclaw.mvp.model.entiy.InviteBean;

public class BindInviteActivity extends BaseActivity implements View.OnClickListener, BindInviteContract.IView {

    private BindInvitePresenter presenter;

    private TextView submitButton;
    private EditText inviteEdit;
    private ScrollView scrollView;

    /**
     * Gates submit in onClick; showInvite and onBindSuccess set it, and nothing resets it.
     */
    private boolean bound = false;

    /**
     * Only shown is used by the listener registered in initModules; the two heights are passed
     * along but ignored there.
     */
    interface KeyboardListener {
        void onKeyboardVisibilityChanged(boolean shown, int heightDelta, int mainContentHeight);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_invite;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new BindInvitePresenter(this);
        return presenter;
    }

    @Override
    public void initModules() {
        super.initModules();
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        findViewById(R.id.withdraw_root_view).setOnClickListener(this);
        scrollView = findViewById(R.id.scrollview);
        submitButton = findViewById(R.id.bind_invite_submit);
        submitButton.setOnClickListener(this);
        inviteEdit = findViewById(R.id.bind_invite_text);
        // Results return through showInvite, onConfigLoaded or showError.
        presenter.loadInviteInfo();
        presenter.loadActivityConfig();
        addKeyboardListener(this, new KeyboardListener() {

            @Override
            public void onKeyboardVisibilityChanged(boolean shown, int heightDelta, int mainContentHeight) {

                if (shown) {
                    // Hidden keyboard resets the scroll to the top, shown keyboard scrolls to a
                    // fixed y of 100 px.
                    scrollView.scrollTo(0, 100);
                } else {
                    // On hide, the field is made focusable again and refocused before the scroll
                    // returns to the top.
                    inviteEdit.setFocusable(true);
                    inviteEdit.setFocusableInTouchMode(true);
                    inviteEdit.requestFocus();
                    scrollView.scrollTo(0, 0);
                }

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.withdraw_root_view:
                // Hides only when the soft input is reported active, so taps on empty space with
                // no keyboard open do nothing.
                if (KeyboardUtil.isSoftInputActive(BaseApplication.getInstance()))
                    KeyboardUtil.hideKeyboard(BaseApplication.getInstance(), inviteEdit);
                break;
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.bind_invite_submit:
                if (!bound) {
                    // The raw text goes to the presenter with no trimming or empty check here.
                    String invite = (inviteEdit.getText().toString());
                    presenter.bindInvite(invite);
                }
                break;
        }
    }

    @Override
    public void onConfigLoaded(ActivityConfigBean activityConfigBean) {

    }

    @Override
    public void showInvite(InviteBean baseBean) {
        // Shows the already-bound code read-only and puts the button in its disabled look.
        inviteEdit.setText(baseBean.getScode());
        inviteEdit.setEnabled(false);
        submitButton.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.ic_invite_submited));
        submitButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.secondaryFontColorC));
        submitButton.setText(R.string.invite_disable);
        bound = true;
    }

    @Override
    public void showError(BaseBean baseBean) {
        ErrorHandler.handleError(getActivity(), baseBean);
    }

    /**
     * Last observed state, shared with the layout listener so the callback fires only when
     * visibility flips, not on every layout pass.
     */
    boolean keyboardShown = false;

    public void addKeyboardListener(final Activity activity, final KeyboardListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new

                                                                          ViewTreeObserver.OnGlobalLayoutListener() {
                                                                              @Override
                                                                              public void onGlobalLayout() {
                                                                                  Rect rect = new Rect();
                                                                                  decorView.getWindowVisibleDisplayFrame(rect);

                                                                                  // Example: window height 1920 and visible height
                                                                                  // 1100 give a ratio of about 0.57, so the keyboard
                                                                                  // counts as shown, with heightDelta 820; a visible
                                                                                  // height of 1860 gives about 0.97, so it counts as
                                                                                  // hidden.
                                                                                  int displayHeight = rect.bottom - rect.top;
                                                                                  int height = decorView.getHeight();
                                                                                  int heightDelta = height - displayHeight;

                                                                                  double outRect = (double) displayHeight / height;

                                                                                  // keyboard counts as shown when less than 80% of the window stays visible
                                                                                  boolean keyboardShowing = outRect < 0.8;

                                                                                  if (keyboardShowing != keyboardShown) {

                                                                                      listener.onKeyboardVisibilityChanged(keyboardShowing, heightDelta, height);

                                                                                  }
                                                                                  // Updated on every pass, including when nothing
                                                                                  // changed, so the next comparison uses the current
                                                                                  // state.
                                                                                  keyboardShown = keyboardShowing;
                                                                              }
                                                                          }

        );

    }

    @Override
    public void onBindSuccess() {
        Toast.makeText(getActivity(), getString(R.string.bind_invite_success), Toast.LENGTH_SHORT).show();
        // Applies the same locked look as showInvite, then closes the screen.
        inviteEdit.setEnabled(false);
        submitButton.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.ic_invite_submited));
        submitButton.setText(R.string.invite_disable);
        bound = true;
        finish();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, BindInviteActivity.class);
        context.startActivity(starter);
    }
}
