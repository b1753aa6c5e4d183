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
