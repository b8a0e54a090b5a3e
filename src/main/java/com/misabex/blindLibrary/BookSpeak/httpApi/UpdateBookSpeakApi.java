/*
 * Changes an existing read-aloud setting for a user. It works the same way as adding one: the four
 * arguments go into a SendBookSpeak, which is serialized to JSON. The JSON is posted with the
 * "UpdateSpeak" request type to the updateBookSpeak endpoint of BookSpeakMethodApiService. The
 * SubmitReturnBean reply is passed to the view given at construction. A null reply or a failed
 * success flag becomes an error callback, and only a successful reply triggers
 * onUpdateBookSpeakViewSuccess.
 */
package com.misabex.blindLibrary.BookSpeak.httpApi;

import android.util.Log;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.BookSpeak.send.SendBookSpeak;
import com.misabex.blindLibrary.api.BookSpeakMethodApiService;
import com.misabex.blindLibrary.model.SubmitReturnBean;
import com.misabex.blindLibrary.utils.GsonUtils;

/**
 * Desc：更新朗读设置
 */
public class UpdateBookSpeakApi {

    private static final String TAG = UpdateBookSpeakApi.class.getSimpleName();

    /**
     * The callbacks of every update made by this instance go to this view.
     */
    private UpdateBookSpeakView updateBookSpeakView;

    public UpdateBookSpeakApi(UpdateBookSpeakView updateBookSpeakView){
        this.updateBookSpeakView = updateBookSpeakView;
    }

    /**
     * 更新朗读设置的方法
     * @param username
     * @param sysId
     * @param yusu
     * @param yudiao
     */
    public void updateBookSpeak(String username,String sysId,String yusu,String yudiao){
        SendBookSpeak sendBookSpeak = new SendBookSpeak();
        sendBookSpeak.setUserName(username);
        sendBookSpeak.setSysId(sysId);
        sendBookSpeak.setYuSu(yusu);
        sendBookSpeak.setYuDiao(yudiao);
        // All four values travel inside this single JSON string; the request type alone selects
        // update rather than add.
        final String requestPostJson = GsonUtils.toJson(sendBookSpeak);
        RxHttpUtils.createApi(BookSpeakMethodApiService.class)
                .updateBookSpeak(ApiConstant.UPDATE_BOOK_SPEAK_REQUEST_TYPE,requestPostJson)
                .compose(Transformer.<SubmitReturnBean>switchSchedulers())
                .subscribe(new CommonObserver<SubmitReturnBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Transport or conversion failures forward the library's message
                        // unchanged.
                        Log.e(TAG, "onError");
                        updateBookSpeakView.onUpdateBookSpeakViewError(errorMsg);
                    }

                    @Override
                    protected void onSuccess(SubmitReturnBean submitReturnBean) {
                        // Logged before the null check, so an empty body appears in the log as the
                        // JSON text of null.
                        Log.i(TAG, "onSuccess json=" + GsonUtils.toJson(submitReturnBean));
                        if(submitReturnBean==null) {
                            // An empty reply is reported with the generic fetch-failure text.
                            updateBookSpeakView.onUpdateBookSpeakViewError(ApiConstant.GET_DATE_IS_ERROR);
                        } else {
                            if (submitReturnBean.isSuccess()) {
                                updateBookSpeakView.onUpdateBookSpeakViewSuccess();
                            } else {
                                // When the server reports failure, its own message is what the
                                // view shows.
                                updateBookSpeakView.onUpdateBookSpeakViewError(submitReturnBean.getMessage());
                            }
                        }
                    }
                });
    }

    public interface UpdateBookSpeakView{

        void onUpdateBookSpeakViewSuccess();

        void onUpdateBookSpeakViewError(String error);
    }
}
