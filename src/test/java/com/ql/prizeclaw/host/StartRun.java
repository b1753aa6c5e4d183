package com.ql.prizeclaw.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches LauncherActivity in its host (Robolectric), follows to the next screen and prints
 * it, then takes the steps given as -Dsteps="step;step;..." (see Screen.step) and prints the screen
 * after each. Run by the README's start command; surefire's default run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

    @Test
    public void run() {
        Screen screen = new Screen();
        // -Dchannel=N: the app's APK carries distribution channel N, as the build tool writes it
        ChannelPacker.pack(System.getProperty("channel"));
        // -Dapps=PACKAGE,...: apps installed on the device (e.g. com.tencent.mm for WeChat shares)
        for (String app : System.getProperty("apps", "").split(",")) {
            if (!app.trim().isEmpty()) {
                android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
                info.packageName = app.trim();
                org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
            }
        }
        screen.start("com.quatetia.LauncherActivity");
        System.out.println(screen.show());
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            if (!step.trim().isEmpty()) {
                System.out.println("> " + step.trim());
                screen.step(step.trim());
                System.out.println(screen.show());
            }
        }
    }
}
