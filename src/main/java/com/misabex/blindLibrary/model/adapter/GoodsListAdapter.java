/*
 * Binds each goods item of the exchange list: its name, an icon loaded by Glide, the total
 * quantity and the points required. Each value is formatted into a fixed label.
 */
package com.misabex.blindLibrary.model.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.GoodsListItemBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoodsListAdapter extends BaseQuickAdapter<GoodsListItemBean, BaseViewHolder> {

    public GoodsListAdapter(List<GoodsListItemBean> goodsListItemBeans){
        super(R.layout.item_goods_list, goodsListItemBeans);
    }

    @Override
    protected void convert(final BaseViewHolder helper, GoodsListItemBean item) {
        AppCompatTextView goods_name = (AppCompatTextView) helper.getView(R.id.goods_item_name);   //商品名称
        AppCompatTextView goods_total = (AppCompatTextView) helper.getView(R.id.goods_item_total);    //商品总量
        AppCompatImageView goods_cover = (AppCompatImageView) helper.getView(R.id.goods_item_cover);    //商品图片
        AppCompatTextView credits = (AppCompatTextView) helper.getView(R.id.goods_item_credits);  //商品所需积分

        goods_name.setText(item.getGoodsName());
        // Glide.with(view) ties the request to that view's lifecycle, and into() replaces any
        // pending load on a recycled row.
        Glide.with(goods_cover).load(item.getGoodsIcon()).into(goods_cover);
        // %s passes the value through String.valueOf, so a null count prints as "null".
        goods_total.setText(String.format("商品总量:%s",item.getGoodsTotalCount()));
        credits.setText(String.format("所需积分:%s",item.getGoodsCredits()));
    }
}
