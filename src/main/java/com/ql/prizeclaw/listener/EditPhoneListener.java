package com.ql.prizeclaw.listener;

import com.ql.prizeclaw.mvp.model.entiy.UserPhoneInfo;

/**
 * Told by the bind-phone dialog about the phone info the user entered and saved.
 */
public interface EditPhoneListener {
    void onPhoneInfoEdited(UserPhoneInfo phoneInfo);
}
