/*
 * Turns a remote PDF into text in three steps. downloadFile checks the URL and fetches the
 * document into a local file, uploadFile posts that file to a conversion service, and the upload
 * callback parses the JSON reply and passes the text to the view. The view is set in the
 * constructor, is the only shared state, and gets each outcome through its success or error
 * method.
 */
package com.misabex.blindLibrary.NewFunction.httpApi;

import android.util.Log;

import com.allen.library.RxHttpUtils;
import com.allen.library.download.DownloadObserver;
import com.misabex.blindLibrary.model.event.PdfChangeBean;
import com.misabex.blindLibrary.utils.GsonUtils;
import com.misabex.blindLibrary.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

/**
 * @Package com.misabex.blindLibrary.NewFunction.httpApi
 * @Desc Pdf文档转换文本Api
 */
public class AcademicThesisPdfChangeTxtApi {

    private AcademicThesisPdfChangeTxtView academicThesisPdfChangeTxtView;

    public AcademicThesisPdfChangeTxtApi(AcademicThesisPdfChangeTxtView academicThesisPdfChangeTxtView) {
        this.academicThesisPdfChangeTxtView = academicThesisPdfChangeTxtView;
    }

    /**
     * The error callback carries no reason, so every failure along the chain looks the same to the
     * caller.
     */
    public interface AcademicThesisPdfChangeTxtView {
        void onAcademicThesisPdfChangeTxtSuccess(String txtContent);

        void onAcademicThesisPdfChangeTxtError();
    }

    /**
     * @param filePath pdf文档路径
     */
    public void academicThesisPdfChangeTxt(String filePath) {
        downloadFile(filePath);
    }

    private void downloadFile(String fileUrlPath) {
        // Null or empty input is rejected before any substring work.
        if (fileUrlPath == null || "".equals(fileUrlPath)) {
            academicThesisPdfChangeTxtView.onAcademicThesisPdfChangeTxtError();
            return;
        }
        // The suffix runs from the last dot to the end, dot included: a path ending in paper.pdf
        // yields .pdf.
        String fileSuffix = fileUrlPath.substring(fileUrlPath.lastIndexOf("."), fileUrlPath.length());
        // Only the exact spellings .pdf and .PDF pass; a mixed-case suffix such as .Pdf is
        // rejected.
        if (!".pdf".equals(fileSuffix) && !".PDF".equals(fileSuffix)) {
            academicThesisPdfChangeTxtView.onAcademicThesisPdfChangeTxtError();
            return;
        }
        // The local name is the current time in milliseconds plus the suffix; for example, 123456
        // and .pdf give 123456.pdf.
        String tmpFileName = String.valueOf(System.currentTimeMillis()) + fileSuffix;
        RxHttpUtils
                .downloadFile(fileUrlPath)
                .subscribe(new DownloadObserver(tmpFileName) {
                    @Override
                    protected void onError(String errorMsg) {
                        academicThesisPdfChangeTxtView.onAcademicThesisPdfChangeTxtError();
                        Log.d("downloadFile", "文件下载失败。文件名=" + tmpFileName);
                    }

                    @Override
                    protected void onSuccess(long bytesRead, long contentLength, float progress, boolean done, String filePath) {
                        Log.d("allen", "下载中：" + progress + "%");
                        // onSuccess reports progress repeatedly; the upload starts only on the
                        // call marked done, using the path the library saved the file to.
                        if (done) {
                            Log.d("downloadFile", "文件下载成功。文件名=" + tmpFileName + ";文件地址=" + filePath);
                            uploadFile(filePath, tmpFileName);
                        }
                    }
                });
    }

    /**
     * Posts the file as multipart field file under the temporary name, with connect, read and
     * write timeouts of 30000 ms, that is, 30 seconds each.
     */
    private void uploadFile(final String filePath, String fileName) {
        File file = new File(filePath);
        OkHttpUtils.post()
                .url("http://203.0.113.10:8500/app/pdf/change/toChange")
                .addFile("file", fileName, file)
                .build()
                .connTimeOut(30000L)
                .readTimeOut(30000L)
                .writeTimeOut(30000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("downloadFile", "上传失败: " + e.getMessage());
                        // A failed upload still removes the downloaded copy before the view hears
                        // of the failure.
                        deleteFile(filePath);
                        academicThesisPdfChangeTxtView.onAcademicThesisPdfChangeTxtError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("downloadFile", "上传完毕: " + response);
                        // The local copy is deleted once any response arrives, before the response
                        // is checked. When the upload fails, the file is deleted in onError.
                        deleteFile(filePath);
                        if (response == null || "".equals(response)) {
                            academicThesisPdfChangeTxtView.onAcademicThesisPdfChangeTxtError();
                            return;
                        }
                        try {
                            PdfChangeBean pdfChangeBean = GsonUtils.parseJsonToBean(response, PdfChangeBean.class);
                            // A reply counts as success only when parsing yields an object whose
                            // status is exactly success and whose change info is non-null.
                            if (pdfChangeBean == null || !"success".equals(pdfChangeBean.getStatus())
                                    || pdfChangeBean.getChangeInfo() == null) {
                                academicThesisPdfChangeTxtView.onAcademicThesisPdfChangeTxtError();
                                return;
                            }
                            academicThesisPdfChangeTxtView.onAcademicThesisPdfChangeTxtSuccess(
                                    StringUtils.convertNullObjectToString(pdfChangeBean.getChangeInfo().getTxtContent()));
                        } catch (Exception e) {
                            // Parse errors land here. So does any exception thrown by the view's
                            // success callback, in which case the view then gets the error call as
                            // well.
                            academicThesisPdfChangeTxtView.onAcademicThesisPdfChangeTxtError();
                        }
                    }
                });
    }

    private static final String TAG = "AcademicThesisPdfChangeTxtApi";

    /**
     * Deletes only when the file exists and logs whether deletion worked. Exceptions are caught
     * and logged, so cleanup cannot break the callback that called it.
     */
    private void deleteFile(String filePath) {
        try {
            File file = new File(filePath);
            if (file.exists()) {
                boolean deleteFlag = file.delete();
                Log.d(TAG, "delete file is " + deleteFlag);
            }
        } catch (Exception e) {
            Log.e(TAG, "deleteFile is error." + "Exception message is " + e.getMessage());
        }
    }

}
