/*
 * Adds a read-aloud setting for a user. addBookSpeak copies the four arguments into a
 * SendBookSpeak and serializes it to JSON. It posts that JSON with the "AddSpeak" request type
 * through the RxHttpUtils-created BookSpeakMethodApiService. The observer reports to the view
 * supplied at construction: onAddBookSpeakViewSuccess only when the reply exists and reports
 * success, otherwise onAddBookSpeakViewError with a message.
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
 * Desc：添加朗读设置api
 */
public class AddBookSpeakApi {

    private static final String TAG = AddBookSpeakApi.class.getSimpleName();

    /**
     * The callbacks of every request made by this instance go to this view.
     */
    private AddBookSpeakView addBookSpeakView;

    public AddBookSpeakApi(AddBookSpeakView addBookSpeakView){
        this.addBookSpeakView = addBookSpeakView;
    }

    /**
     * 添加朗读设置的接口方法
     * @param username
     * @param sysId
     * @param yusu
     * @param yudiao
     */
    public void addBookSpeak(String username,String sysId,String yusu,String yudiao){
        SendBookSpeak sendBookSpeak = new SendBookSpeak();
        sendBookSpeak.setUserName(username);
        sendBookSpeak.setSysId(sysId);
        sendBookSpeak.setYuSu(yusu);
        sendBookSpeak.setYuDiao(yudiao);
        // The whole request is sent as one JSON string alongside the request type, not as separate
        // fields.
        final String requestPostJson = GsonUtils.toJson(sendBookSpeak);
        RxHttpUtils.createApi(BookSpeakMethodApiService.class)
                .addBookSpeak(ApiConstant.ADD_BOOK_SPEAK_REQUEST_TYPE,requestPostJson)
                .compose(Transformer.<SubmitReturnBean>switchSchedulers())
                .subscribe(new CommonObserver<SubmitReturnBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Transport or conversion failures pass the library's error message
                        // straight to the view.
                        Log.e(TAG, "onError");
                        addBookSpeakView.onAddBookSpeakViewError(errorMsg);
                    }

                    @Override
                    protected void onSuccess(SubmitReturnBean submitReturnBean) {
                        // Logged before the null check, so a missing body is logged as the JSON
                        // text of null.
                        Log.i(TAG, "onSuccess json=" + GsonUtils.toJson(submitReturnBean));
                        if(submitReturnBean==null) {
                            // An empty reply is reported with the generic fetch-failure text.
                            addBookSpeakView.onAddBookSpeakViewError(ApiConstant.GET_DATE_IS_ERROR);
                        } else {
                            if (submitReturnBean.isSuccess()) {
                                addBookSpeakView.onAddBookSpeakViewSuccess();
                            } else {
                                // A reply that reports failure forwards the server's own message.
                                addBookSpeakView.onAddBookSpeakViewError(submitReturnBean.getMessage());
                            }
                        }
                    }
                });
    }

    public interface AddBookSpeakView{

        void onAddBookSpeakViewSuccess();

        void onAddBookSpeakViewError(String error);
    }
}
