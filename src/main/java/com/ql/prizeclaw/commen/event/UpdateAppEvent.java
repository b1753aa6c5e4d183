package com.ql.prizeclaw.commen.event;

/**
 *<pre>
 *    desc   : 版本更新通知
 *</pre>
 * Sent to the update service: "update_service_install_apk" opens the installer for the downloaded
 * package again, "update_service_reload_apk" asks for it to be downloaded again.
 */
public class UpdateAppEvent extends BaseEvent {

    public UpdateAppEvent() {
    }

    public UpdateAppEvent(String code) {
        super(code);
    }
}
