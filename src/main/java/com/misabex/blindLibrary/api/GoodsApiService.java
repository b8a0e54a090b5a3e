/*
 * Declares the points mall calls on one endpoint: the full, newest and most popular goods lists, a
 * user's exchange records, the user's exchangeable points, and submitting an exchange. requestType
 * selects the action; the three list calls share GoodsListBean, so their replies have one shape.
 */
package com.misabex.blindLibrary.api;

import com.misabex.blindLibrary.model.ExchangeCreditsBean;
import com.misabex.blindLibrary.model.GoodsExchangeBean;
import com.misabex.blindLibrary.model.GoodsListBean;
import com.misabex.blindLibrary.model.GoodsRecordListBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * @Interface GoodsApiService
 * @desc 积分商城 - 服务配置
 */
public interface GoodsApiService {
    @GET("GoodsInterface.ashx")
    Observable<GoodsListBean> getGoodsList(@Query("requestType") String RequestType);

    /**
     * TopNum is a primitive int, so unlike the String parameters it is always present in the
     * query.
     */
    @GET("GoodsInterface.ashx")
    Observable<GoodsListBean> getGoodsNewList(@Query("requestType") String requestType, @Query("TopNum") int TopNum);

    @GET("GoodsInterface.ashx")
    Observable<GoodsListBean> getGoodsHotList(@Query("requestType") String requestType, @Query("HotNum") int HotNum);

    @GET("GoodsInterface.ashx")
    Observable<GoodsRecordListBean> getGoodsRecordList(@Query("requestType") String requestType, @Query("username") String userName);

    @GET("GoodsInterface.ashx")
    Observable<ExchangeCreditsBean> getUserExchangeCredits(@Query("requestType") String requestType, @Query("username") String username);

    /**
     * Every exchange detail, including contact name, phone and address, goes in the query string;
     * any null argument is left out of the request.
     */
    @GET("GoodsInterface.ashx")
    Observable<GoodsExchangeBean> submitGoodsExchange(@Query("requestType") String requestType, @Query("username") String username,
                                                      @Query("goodsid") String goodsid, @Query("goodscount") String goodscount,
                                                      @Query("userrealname") String userrealname, @Query("usertel") String usertel,
                                                      @Query("useraddress") String useraddress, @Query("exchangesource") String exchangesource);
}
