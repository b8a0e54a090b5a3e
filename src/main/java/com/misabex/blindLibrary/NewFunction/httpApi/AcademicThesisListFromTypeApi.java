/*
 * Runs a paged search for academic papers of one type and reports the outcome to a view the caller
 * supplies. The constructor stores the view, getAcademicThesisListFromType builds and subscribes
 * the request, and the observer's callbacks choose between the view's success and error methods.
 * Each of the observer's two paths calls exactly one view method, so a caller can treat the
 * request as ended once either arrives.
 */
package com.misabex.blindLibrary.NewFunction.httpApi;

import android.util.Log;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.NewFunction.request.AcademicThesisInfoFromTypeIdList;
import com.misabex.blindLibrary.api.AcademicThesisApiService;
import com.misabex.blindLibrary.utils.GsonUtils;

/**
 * @Package com.misabex.blindLibrary.NewFunction.httpApi
 * @Desc 获取学术论文列表信息API
 */
public class AcademicThesisListFromTypeApi {


    private static final String TAG = "AcademicThesisListFromTypeApi";


    /**
     * Set once in the constructor and used by every callback without a null check, so it must be
     * non-null before a request is made.
     */
    private AcademicThesisListFromTypeView academicThesisListFromTypeView;

    public AcademicThesisListFromTypeApi(AcademicThesisListFromTypeView academicThesisListFromTypeView) {
        this.academicThesisListFromTypeView = academicThesisListFromTypeView;
    }


    public interface AcademicThesisListFromTypeView {

        void onAcademicThesisListFromTypeSuccess(AcademicThesisInfoFromTypeIdList bean);

        void onAcademicThesisListFromTypeError(String errorMsg);
    }

    /**
     * 获取学术论文列表信息API
     *
     * @param typeName 论文类型
     * @param searchKeyWords 查询关键字
     */
    public void getAcademicThesisListFromType(String searchKeyWords,
                                              String typeName,
                                              int pageIndex,
                                              int pageSize) {
        // The same keyword is sent three times, paired with the Title, Author and KeyWords field
        // names and joined by two or connectors. For keyword x that gives three conditions on x,
        // followed by the page index, page size and type name, all unchanged.
        RxHttpUtils.createApi(AcademicThesisApiService.class).getAcademicThesisListFromType(
                ApiConstant.REQUEST_TYPE_ACADEMIC_THESIS_LIST_FROM_TYPE,
                searchKeyWords,
                searchKeyWords,
                searchKeyWords,
                ApiConstant.SEARCH_FIELD_FOR_TITLE,
                ApiConstant.SEARCH_FIELD_FOR_AUTHOR,
                ApiConstant.SEARCH_FIELD_FOR_KEYWORDS,
                ApiConstant.SEARCH_FIELD_GX_FOR_OR,
                ApiConstant.SEARCH_FIELD_GX_FOR_OR,
                pageIndex,
                pageSize,
                typeName
        ).compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<AcademicThesisInfoFromTypeIdList>() {
                    @Override
                    protected void onError(String errorMsg) {
                        Log.e(TAG, "onError");
                        academicThesisListFromTypeView.onAcademicThesisListFromTypeError(errorMsg);
                    }

                    @Override
                    protected void onSuccess(AcademicThesisInfoFromTypeIdList bean) {
                        Log.i(TAG, "onSuccess json=" + GsonUtils.toJson(bean));
                        if (bean == null) {
                            academicThesisListFromTypeView.onAcademicThesisListFromTypeError("获取信息失败");

                        } else if (bean.isHasSubItem()) {
                            // Success requires HasSubItem to be true; a non-null response without
                            // sub-items goes to the error path.
                            academicThesisListFromTypeView.onAcademicThesisListFromTypeSuccess(bean);

                        } else {
                            // String.valueOf turns a null ErrorMessage into the text null, so the
                            // view never receives a null message from this branch.
                            academicThesisListFromTypeView.onAcademicThesisListFromTypeError(String.valueOf(bean.getErrorMessage()));

                        }
                    }
                });
    }
}
