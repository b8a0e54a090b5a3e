/*
 * Fetches the academic paper categories that match a keyword and hands the category items to a
 * view the caller supplies. getAcademicThesisTypeInfo builds the request through the project's
 * service interface, switches threads with the library transformer and subscribes; the observer
 * then chooses the view's success or error method. Unlike the paged list request, it takes no page
 * or type argument.
 */
package com.misabex.blindLibrary.NewFunction.httpApi;

import android.util.Log;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.NewFunction.request.AcademicThesisTypeList;
import com.misabex.blindLibrary.api.AcademicThesisApiService;
import com.misabex.blindLibrary.utils.GsonUtils;

import java.util.List;

/**
 * @Package com.misabex.blindLibrary.NewFunction.httpApi
 * @Desc 获取学术信息类别API
 */
public class AcademicThesisTypeInfoApi {

    private static final String TAG = "AcademicThesisTypeInfoApi";

    private AcademicThesisTypeInfoView academicThesisTypeInfoView;

    public AcademicThesisTypeInfoApi(AcademicThesisTypeInfoView academicThesisTypeInfoView) {
        this.academicThesisTypeInfoView = academicThesisTypeInfoView;
    }

    public interface AcademicThesisTypeInfoView {
        void onAcademicThesisTypeInfoSuccess(List<AcademicThesisTypeList.ItemsBean> infoList);

        void onAcademicThesisTypeInfoError(String errorMsg);
    }

    /**
     * 获取学术论文类别API
     *
     * @param searchKeyWords 查询关键字
     */
    public void getAcademicThesisTypeInfo(String searchKeyWords) {
        // The keyword is repeated for the Title, Author and KeyWords fields with two or connectors
        // between them, the same pattern as the paper list search.
        RxHttpUtils.createApi(AcademicThesisApiService.class)
                .getAcademicThesisTypeInfo(ApiConstant.REQUEST_TYPE_ACADEMIC_THESIS_TYPE_INFO,
                searchKeyWords,
                searchKeyWords,
                searchKeyWords,
                ApiConstant.SEARCH_FIELD_FOR_TITLE,
                ApiConstant.SEARCH_FIELD_FOR_AUTHOR,
                ApiConstant.SEARCH_FIELD_FOR_KEYWORDS,
                ApiConstant.SEARCH_FIELD_GX_FOR_OR,
                ApiConstant.SEARCH_FIELD_GX_FOR_OR
        ).compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<AcademicThesisTypeList>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Library failures forward the library's message unchanged.
                        Log.e(TAG, "onError");
                        academicThesisTypeInfoView.onAcademicThesisTypeInfoError(errorMsg);
                    }

                    @Override
                    protected void onSuccess(AcademicThesisTypeList bean) {
                        Log.i(TAG, "onSuccess json=" + GsonUtils.toJson(bean));
                        if (bean == null) {
                            // A null response is reported with a fixed failure message.
                            academicThesisTypeInfoView.onAcademicThesisTypeInfoError("获取信息失败");

                        } else if (bean.isHasSubItem()) {
                            // Only the items list is handed on, not the whole response, and only
                            // when HasSubItem is true.
                            academicThesisTypeInfoView.onAcademicThesisTypeInfoSuccess(bean.getItems());

                        } else {
                            // A null ErrorMessage becomes the string null through String.valueOf.
                            academicThesisTypeInfoView.onAcademicThesisTypeInfoError(String.valueOf(bean.getErrorMessage()));

                        }
                    }
                });
    }
}
