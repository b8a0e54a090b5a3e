/* Stand-in for the RxHttpUtils library (not served by any registry): only the members this app calls,
   on retrofit/okhttp/rxjava2. */
package com.allen.library.download;

import com.allen.library.RxHttpUtils;
import com.allen.library.utils.ErrorUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

/**
 * 把下载的响应体写到 getExternalFilesDir("")/fileName（在请求所在的 io 线程写），
 * 在主线程回调：onSuccess 随进度（百分比）多次调用，最后一次 done 为 true 并带文件路径；失败回调 onError。
 */
public abstract class DownloadObserver implements Observer<ResponseBody> {
    private final String fileName;

    public DownloadObserver(String fileName) {
        this.fileName = fileName;
    }

    protected abstract void onError(String errorMsg);

    protected abstract void onSuccess(long bytesRead, long contentLength, float progress, boolean done, String filePath);

    /** 请求标记 */
    protected String setTag() {
        return null;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseBody body) {
        File file = new File(RxHttpUtils.getContext().getExternalFilesDir(""), fileName);
        long total = body.contentLength();
        long read = 0;
        int lastPercent = -1;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                read += n;
                int percent = total > 0 ? (int) (read * 100 / total) : -1;
                if (percent > lastPercent && percent < 100) {
                    lastPercent = percent;
                    postProgress(read, total, read * 100f / total, false, file.getPath());
                }
            }
        } catch (IOException e) {
            file.delete();
            onError(e);
            return;
        }
        postProgress(read, total, 100f, true, file.getPath());
    }

    private void postProgress(long read, long total, float progress, boolean done, String path) {
        AndroidSchedulers.mainThread().scheduleDirect(() -> onSuccess(read, total, progress, done, path));
    }

    @Override
    public void onError(Throwable e) {
        String errorMsg = ErrorUtils.message(e);
        AndroidSchedulers.mainThread().scheduleDirect(() -> onError(errorMsg));
    }

    @Override
    public void onComplete() {
    }
}
