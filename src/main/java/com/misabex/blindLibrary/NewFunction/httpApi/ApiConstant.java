/*
 * Collects the string constants sent to the server: request type names that select an operation,
 * and the search field names and connector used by the keyword searches.
 */
package com.misabex.blindLibrary.NewFunction.httpApi;

public class ApiConstant {

    //获取特展列表
    public static final String REQUEST_TYPE_SPECIAL_TOPIC_ACTIVITY_LIST = "GetZhuanTiHuoDong_First_List";
    //获取特展菜单
    public static final String REQUEST_TYPE_SPECIAL_TOPIC_ACTIVITY_MENU_INFO_FROM_SYSID = "GetHuoDongMenu";
    //获取特展详细内容
    public static final String REQUEST_TYPE_SPECIAL_TOPIC_ACTIVITY_CONTENT_FROM_SYSID = "GetHuoDongContent";

    //下载中心内容
    public static final String REQUEST_TYPE_DOWNLOAD_CENTER = "DownloadCenter";

    //获取学术论文类别信息
    public static final String REQUEST_TYPE_ACADEMIC_THESIS_TYPE_INFO = "GetPapersTypeCountList";
    //获取专题资源列表
    public static final String REQUEST_TYPE_SPECIAL_TOPIC_RESOURCE = "GetThematicResourcesList";

    /**
     * Request type for the paged paper list filtered by type.
     */
    public static final String REQUEST_TYPE_ACADEMIC_THESIS_LIST_FROM_TYPE = "GetPapersList";

    public static final String REQUEST_TYPE_SPECIAL_TOPIC_RESOURCE_DETAIL = "GetThematicResourceDetailsList";


    /**
     * Paired in order with the repeated search keyword by the paper searches.
     */
    public static final String SEARCH_FIELD_FOR_TITLE = "Title";
    public static final String SEARCH_FIELD_FOR_AUTHOR = "Author";
    public static final String SEARCH_FIELD_FOR_KEYWORDS = "KeyWords";
    /**
     * Sent twice to join the three field conditions.
     */
    public static final String SEARCH_FIELD_GX_FOR_OR = "or";

}
