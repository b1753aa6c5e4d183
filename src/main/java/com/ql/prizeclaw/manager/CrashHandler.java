/*
 * Installs itself as the process-wide uncaught-exception handler. On a crash it prints the stack
 * trace, shows a long toast from a helper thread and writes a crash file under the crash-log
 * directory. It then asks ActivityManagerUtils to exit the app, waits two seconds and kills the
 * process. init must run first: it is the only place that stores the context and the previous
 * default handler, and it does nothing unless AppControlManager reports the crash handler as
 * enabled. A relaunch through the start screen happens at most once per five minutes, tracked in
 * preferences.
 */
package com.ql.prizeclaw.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.util.Log;
import android.widget.Toast;

import com.ql.prizeclaw.app.AppContextIUtil;
import com.ql.prizeclaw.commen.R;
import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 捕获未处理异常信息并记录到文件日志
 */

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * 是否打印异常堆栈
     **/
    private static final boolean DEBUG = true;

    private static final String TAG = "CrashHandler";

    /**
     * 系统默认的 UncaughtException 处理类
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * 程序的 Context 对象
     */
    private Context context;

    /**
     * 单例模式
     */
    private static CrashHandler INSTANCE = new CrashHandler();

    /**
     * 保证只有一个 CrashHandler 实例
     */
    private CrashHandler() {
    }

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * 处理异常
     *
     * @return true:如果处理了该异常信息;否则返回 false.
     */
    private boolean handleException(Throwable ex) {
        // A null throwable is the only case reported as unhandled; every non-null one returns true
        // after the toast and log steps.
        if (ex == null) {
            return false;
        }
        // 使用 Toast 来提示用户程序出现异常,然后退出应用
        if (DEBUG) {
            ex.printStackTrace();
        }
        // A toast needs a thread with a Looper, and the thread that crashed may be the main one,
        // so a fresh thread prepares its own looper and loops so the toast can be displayed while
        // uncaughtException sleeps.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                Toast.makeText(AppContextIUtil.getAppContext(), AppContextIUtil.getAppContext().getString(R.string.app_exception_exit_tips), Toast.LENGTH_LONG).show();
                Looper.loop();
            }
        }.start();

        // 保存异常日志到文件
        try {
            // saveCrashLog catches its own failures after the storage check, so a failed write
            // does not stop the exit path.
            saveCrashLog(ex);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return true;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        // Only a null throwable with a saved default handler goes back to that handler; a null
        // throwable with no saved handler falls through to the exit path like a real crash.
        if (!handleException(ex) && defaultHandler != null) {
            // 交给系统默认的异常处理器来处理异常
            defaultHandler.uncaughtException(thread, ex);
            return;
        }
        ActivityManagerUtils.getInstance().exitApp();
        try {
            // The two-second pause gives the toast thread time to show its message before the
            // process is killed.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            Log.e(TAG, "error : ", e);
        }
        try {
            // exception_duration holds the time in milliseconds of the last crash that led to a
            // relaunch; it reads 0 when never set, so the first crash always qualifies.
            long lastTime = PreferencesUtils.getPreferences("other_info_file").getLong("exception_duration", 0);
            //距上次异常超过5分钟,才重新启动应用
            if (System.currentTimeMillis() - lastTime > 5 * 60 * 1000) {
                // The window is 5*60*1000 = 300000 ms. With the last relaunch at 1000000 ms, a
                // crash at 1200000 ms is inside the window and only kills the process, while one
                // at 1400000 ms records the new time and opens the start screen.
                SharedPreferences.Editor editor = PreferencesUtils.getPreferencesEditor("other_info_file");
                editor.putLong("exception_duration", System.currentTimeMillis());
                // commit writes synchronously, so the timestamp is stored before the process is
                // killed a few lines later.
                editor.commit();
                // Uses the application context stored by init.
                IntentUtil.startStartActivity(context, null);
            }
            int pid = Process.myPid();
            Process.killProcess(pid);
        } catch (Exception e1) {
            // Any failure reading preferences or starting the screen still ends the process.
            e1.printStackTrace();
            int pid = Process.myPid();
            Process.killProcess(pid);
        }
    }


    /**
     * 初始化,注册 Context 对象, 获取系统默认的 UncaughtException 处理器, 设置该 CrashHandler 为程序的默认处理器
     */
    public void init(Context ctx) {
        // When the crash handler is disabled, neither the handler nor the context is set, so the
        // system default handler stays in place.
        if (AppControlManager.isCrashHandlerEnabled()) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
            // The application context is kept rather than the caller's, so the singleton does not
            // hold on to an activity.
            this.context = ctx.getApplicationContext();
        }
    }


    /**
     * 保存错误信息到文件
     */
    private void saveCrashLog(Throwable ex) throws IOException {
        // The whole file write is skipped unless external storage is mounted.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Log.w(TAG, "sdcard unmounted,skip dump exception");
            return;
        }
        try {
            File dir = new File(FileManager.getCrashLogDir() + FileManager.SEPARATOR);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            long l = System.currentTimeMillis();
            // The timestamp has second resolution, giving names of the form
            // crash_yyyyMMdd_HHmmss.log; two crashes in the same second map to one file, and
            // FileWriter truncates it.
            String sf = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date(l));
            File file = new File(FileManager.getCrashLogDir() + FileManager.SEPARATOR + "crash_" + sf + ".log");
            if (!file.exists()) {
                file.createNewFile();
            }
            PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(file)));
            // File layout: timestamp line, device block, blank line, then the stack trace.
            pw.println(sf);
            writeDeviceInfo(pw);
            pw.println();
            ex.printStackTrace(pw);
            pw.close();
        } catch (Exception e) {
            Log.e(TAG, "dump crash info failed");
        }

    }

    /**
     * Writes App Version with name and code, OS release with SDK level, manufacturer, model and
     * primary CPU ABI, one line each; a NameNotFoundException is caught by the general catch in
     * saveCrashLog.
     */
    private void writeDeviceInfo(PrintWriter pw) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        pw.print("App Version: ");
        pw.print(pi.versionName + " / ");
        pw.print('_');
        pw.println(pi.versionCode);
        pw.print("OS Version: ");
        pw.print(Build.VERSION.RELEASE);
        pw.print("_");
        pw.println(Build.VERSION.SDK_INT);
        pw.print("Vendor: ");
        pw.println(Build.MANUFACTURER);
        pw.print("Model: ");
        pw.println(Build.MODEL);
        pw.print("CPU ABI: ");
    pw.println(Build.CPU_ABI);
    }


}
