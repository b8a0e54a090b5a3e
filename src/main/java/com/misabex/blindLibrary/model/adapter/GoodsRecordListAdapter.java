/*
 * Shows one exchange record per row: the goods name and icon, plus the user's phone number,
 * delivery state, shipping address, exchanged quantity and points spent. Each of these is set into
 * a labeled format string.
 */
package com.misabex.blindLibrary.model.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.GoodsRecordListItemBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoodsRecordListAdapter extends BaseQuickAdapter<GoodsRecordListItemBean, BaseViewHolder> {
    public GoodsRecordListAdapter(List<GoodsRecordListItemBean> data) {
        super(R.layout.item_goods_record_list,data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, GoodsRecordListItemBean item) {
        AppCompatTextView user_tel = (AppCompatTextView) helper.getView(R.id.goods_record_tel);//用户手机号
        AppCompatTextView goods_name = (AppCompatTextView) helper.getView(R.id.goods_record_name);//商品名称
        AppCompatTextView exchange_count = (AppCompatTextView) helper.getView(R.id.goods_record_count);//商品兑换数量
        AppCompatTextView exchange_state = (AppCompatTextView) helper.getView(R.id.goods_record_state);//商品兑换状态
        AppCompatImageView goods_cover = (AppCompatImageView) helper.getView(R.id.goods_record_cover);//商品图片
        AppCompatTextView credits = (AppCompatTextView) helper.getView(R.id.goods_record_credits);//消耗积分
        AppCompatTextView address = (AppCompatTextView) helper.getView(R.id.goods_record_address);//收货地址

        goods_name.setText(item.getGoodsName());
        // Glide binds the load to the view, so a reused row gets a new image request for the
        // current record.
        Glide.with(goods_cover).load(item.getGoodsIcon()).into(goods_cover);
        user_tel.setText(String.format("联系方式：%s",item.getUserTel()));
        // The state is shown exactly as getExchangeState returns it, with no mapping to other
        // text.
        exchange_state.setText(String.format("发货状态：%s",item.getExchangeState()));
        address.setText(String.format("收货地址：%s",item.getUserAddress()));
        // A unit is appended after the number, so a count of 3 prints as "兑换数量：3个".
        exchange_count.setText(String.format("兑换数量：%s个",item.getExchangeCount()));
        // Points spent come from the record's stored total, not from a per-item value multiplied
        // by the count.
        credits.setText(String.format("使用积分：%s",item.getExchangeTotalCredits()));
    }
}
