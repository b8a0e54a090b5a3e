/*
 * Holds the request-type names sent with each read-aloud settings call and the two fixed error
 * texts the Api classes pass to their views.
 */
package com.misabex.blindLibrary.BookSpeak.httpApi;

public class ApiConstant {

    /**
     * 查询朗读设置
     */
    public static final String SEARCH_BOOK_SPEAK_REQUEST_TYPE = "SearchSpeak";

    /**
     * 添加朗读设置
     */
    public static final String ADD_BOOK_SPEAK_REQUEST_TYPE = "AddSpeak";

    /**
     * 修改朗读设置
     */
    public static final String UPDATE_BOOK_SPEAK_REQUEST_TYPE = "UpdateSpeak";

    /**
     * 获取信息失败
     */
    public static final String GET_DATE_IS_ERROR = "获取信息失败";

    /**
     * 无数据
     */
    public static final String NO_DATA = "无数据";

}
