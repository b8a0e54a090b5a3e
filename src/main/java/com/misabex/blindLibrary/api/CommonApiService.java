package com.misabex.blindLibrary.api;

import com.misabex.blindLibrary.model.GetBannerBean;
import com.misabex.blindLibrary.model.GetNewDataListBean;
import com.misabex.blindLibrary.model.GetPersonalListBean;
import com.misabex.blindLibrary.model.GetSearchWords;
import com.misabex.blindLibrary.model.GetSplashBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/*公共接口的网络请求*/
public interface CommonApiService {

    /**
     * 获取搜索栏推荐的关键词
     */
    @FormUrlEncoded
    @POST("InformationInterface.ashx")
    Observable<GetSearchWords> GetSearchWords(@Field("requestType") String requestType);


    /**
     * 获取个人化推荐的数据列表
     */
    @FormUrlEncoded
    @POST("RecommendInterface.ashx")
    Observable<GetPersonalListBean> GetPersonalList(@Field("requestType") String requestType, @Field("UserName") String UserName);


    /*获取视频推荐资源*/
    @FormUrlEncoded
    @POST("RecommendInterface.ashx")
    Observable<GetPersonalListBean> GetVideoRecommend(@Field("requestType") String requestType);


    /**
     * 获取有声书推荐的数据列表
     */
    @FormUrlEncoded
    @POST("RecommendInterface.ashx")
    Observable<GetPersonalListBean> GetAudioRecommend(@Field("requestType") String requestType);


    /**
     * 获取精品推荐的数据列表
     */
    @FormUrlEncoded
    @POST("RecommendInterface.ashx")
    Observable<GetPersonalListBean> GetBoutiqueData(@Field("requestType") String requestType);


    /*分享成功之后向服务器提交的接口*/
    @FormUrlEncoded
    @POST("CreditsInterface.ashx")
    Observable<String> shareSucceed(@Field("requestType") String requestType, @Field("jsonObj") String jsonObj);


    /**
     * 获取最新资源的数据列表
     */
    @FormUrlEncoded
    @POST("ResourceHandler.ashx")
    Observable<GetNewDataListBean> GetNewResource(@Field("requestType") String requestType);

    /**
     * 获取广告列表
     *
     * @return 广告列表
     */
    @GET("http://203.0.113.10:8500/app/banner/list/searchList")
    Observable<GetBannerBean> GetBanner();

    /**
     * 获取开屏页数据
     */
    @GET("http://203.0.113.10:8500/app/splash/list/searchList")
    Observable<GetSplashBean> GetSplash();

}
