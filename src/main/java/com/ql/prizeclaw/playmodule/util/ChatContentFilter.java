/*
 * Keeps the chat filter word list in a shared static string and tests messages against it. The
 * list comes from the bundled assets, or from a downloaded file once the stored local version
 * equals the stored config version. updateDirtyWords checks the file on a background scheduler,
 * requests a download when the versions differ or the file is missing, and publishes the file text
 * on the main thread. showDownloadInfo receives the finished download, swaps in the new words and
 * records the version. containsDirtyWord rereads through loadDirtyWords on each call, so it sees
 * any of these changes.
 */
package com.ql.prizeclaw.playmodule.util;

import android.text.TextUtils;

import com.ql.prizeclaw.app.AppContextIUtil;
import com.ql.prizeclaw.commen.utils.TLog;
import com.ql.prizeclaw.commen.utils.file.AssetsHelper;
import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.manager.FileManager;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.bean.DownLoadFileInfo;
import com.ql.prizeclaw.mvp.presenter.DownLoadFilePresenter;
import com.ql.prizeclaw.mvp.view.IDownLoadNetWorkFileView;
import com.ql.prizeclaw.observer.MyObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

/**
 * 关键词过滤词库
 * <p>
 * 默认从 assets 读取，下载完成后从词库文件读取
 */

public class ChatContentFilter implements IDownLoadNetWorkFileView {
    private static ChatContentFilter instance;
    /**
     * This value is written by loadDirtyWords, by the updateDirtyWords observer and by
     * showDownloadInfo, and is read by containsDirtyWord.
     */
    private static String cachedWords;
    private DownLoadFilePresenter downLoadFilePresenter;

    private ChatContentFilter() {
        downLoadFilePresenter = new DownLoadFilePresenter(this);
    }

    private String loadDirtyWords() {
        int dvs = PreferencesUtils.getInt2("config_global_file", "config_dirty_words_version", 1);
        // The config version defaults to 1 and the local version defaults to 0, so with neither
        // stored the versions differ and the assets are reloaded on every call.
        if (getLocalDirtyWordsVersion() == dvs) {
            //词库无变化
            if (!TextUtils.isEmpty(cachedWords)) return cachedWords;
            cachedWords = loadDefaultWords();
        } else {
            // When the versions differ, the assets list replaces whatever is cached, including a
            // downloaded list, until showDownloadInfo stores the matching local version.
            cachedWords = loadDefaultWords();
        }
        return cachedWords;
    }

    private int getLocalDirtyWordsVersion() {
        return PreferencesUtils.getInt2("config_global_file",
                "local_dirty_words_version",
                0);
    }

    private String loadDefaultWords() {
        return AssetsHelper.readAsset(AppContextIUtil.getAppContext(), "daily_words.txt");
    }

    private int getConfigDirtyWordsVersion() {
        return PreferencesUtils.getInt2("config_global_file",
                "config_dirty_words_version",
                0);
    }

    /**
     * The word list holds one word per line. cs matches when it contains any whole word of it,
     * e.g. "你是骗子" on the word "骗子", while "孩子" does not. Null or empty input returns true.
     */
    public boolean containsDirtyWord(String cs) {
        if (TextUtils.isEmpty(cs))
            return true;
        int count = 0;
        // Blank lines give empty entries, and contains("") is true for any text, so the isEmpty
        // test stops them matching everything.
        for (String word : loadDirtyWords().split("\n")) {
            if (!word.isEmpty() && cs.contains(word)) {
                count++;
            }
        }
        return count < 1 ? false : true;
    }

    /**
     * This is a double-checked lock. The constructor gives the presenter this object as its view,
     * so download callbacks always reach the one shared instance.
     */
    public static ChatContentFilter getInstance() {
        if (instance == null) {
            synchronized (ChatContentFilter.class) {
                if (instance == null) {
                    instance = new ChatContentFilter();
                }
            }
        }
        return instance;
    }


    public void updateDirtyWords(){
        // The file checks and the read run on the single-thread scheduler, away from the main
        // thread. The result is delivered on the main thread, where cachedWords is set.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                File wordsFile = new File(FileManager.getDailyWordsFile());
                int dvs = getLocalDirtyWordsVersion();
                // This version defaults to 0, the same as the local version, so with nothing
                // stored only a missing file triggers a download.
                int svs = getConfigDirtyWordsVersion();
                if (dvs != svs || !wordsFile.exists()) {//词库版本改变或文件不存在 重新下载
                    if (null != downLoadFilePresenter) {
                        DownLoadFileInfo info = new DownLoadFileInfo();
                        info.setFolder_path(FileManager.getAppDir() + FileManager.SEPARATOR);
                        info.setUrl("http://static.example/dirty_words/filter.txt");
                        info.setFileName(FileManager.getDailyWordsDirName());
                        info.setFileType(".txt");
                        downLoadFilePresenter.downLoadFile(info);
                    }
                }
                // The file is read straight after the download request, so this value may be the
                // previous file, or "" when none exists yet. showDownloadInfo later replaces
                // cachedWords once the download succeeds.
                e.onNext(readFile(wordsFile));
                e.onComplete();
            }
        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        TLog.log("filterLibrary》 " + s);
                        if(!TextUtils.isEmpty(s)){
                            cachedWords = s;
                        }else{
                            // An empty or missing file falls back to the bundled assets list.
                            cachedWords = loadDefaultWords();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cachedWords = loadDefaultWords();
                    }
                });
    }

    /**
     * Each line is kept with its line break, so the words stay apart. On any read error, the text
     * read so far is returned, or "" if nothing was read.
     */
    private String readFile(File wordsFile) {
        String result = "";
        InputStreamReader isr = null;
        try {
            isr = new InputStreamReader(new FileInputStream(wordsFile), "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            String mimeTypeLine = null;
            while ((mimeTypeLine = br.readLine()) != null) {
                result = result + mimeTypeLine + "\n";
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (isr != null) {
                try {
                    isr.close();
                } catch (Exception ignored) {
                }
            }
        }
        return result;
    }

    @Override
    public void showDownloadInfo(DownLoadFileInfo downLoadFileInfo) {//获取新的词库文件并，更新版本号
        TLog.log("daily_words onLoadDownLoadFileSuccess >" + downLoadFileInfo.getFilePath());
        File wordsFile = new File(FileManager.getDailyWordsFile());
        if(wordsFile.exists()){
            String words = readFile(wordsFile);
            // The local version is updated only after a non-empty read. An empty download
            // therefore leaves the versions apart, and the next updateDirtyWords call requests it
            // again.
            if(!TextUtils.isEmpty(words)){
                cachedWords = words;
                PreferencesUtils.putInt("config_global_file",
                        "local_dirty_words_version",
                        PreferencesUtils.getInt2("config_global_file",
                                "config_dirty_words_version",
                                1));
            }

        }
    }

    @Override
    public void showError(BaseBean baseBean) {
        // Only a log entry is written here. The versions stay unequal, so a later updateDirtyWords
        // call retries the download.
        TLog.log("daily_words requestFail > ");
    }
}
