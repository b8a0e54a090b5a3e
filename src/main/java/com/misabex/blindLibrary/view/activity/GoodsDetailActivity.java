/*
 * Shows one goods item passed in through the intent and lets the user redeem it with points.
 * onCreate binds the views, reads the item from the "DATA" extra and fills in the name,
 * description, cover image and counts. The confirm tap asks the server for the user's redeemable
 * points, compares them with the item's price, and opens the address input dialog for the item
 * when the points are enough. The record tap opens GoodsRecordActivity. mData is read once in
 * prepData and used by each later step.
 */
package com.misabex.blindLibrary.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.api.GoodsApiService;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.ExchangeCreditsBean;
import com.misabex.blindLibrary.model.ExchangeCreditsItemBean;
import com.misabex.blindLibrary.model.GoodsListItemBean;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.misabex.blindLibrary.view.widget.dialog.InputAddressInfoDialog;
import com.bumptech.glide.Glide;

public class GoodsDetailActivity extends BaseActivity {

    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.goods_detail_cover)
    AppCompatImageView cover;
    @BindView(R.id.goods_detail_name)
    AppCompatTextView name;
    @BindView(R.id.goods_detail_desc)
    AppCompatTextView desc;
    @BindView(R.id.goods_detail_total)
    AppCompatTextView total;
    @BindView(R.id.goods_detail_surplus)
    AppCompatTextView surplus;
    @BindView(R.id.goods_detail_credits)
    AppCompatTextView credits;

    /**
     * Set once from the intent in prepData, and checked for null before a redeem request.
     */
    private GoodsListItemBean mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);

        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "商品详情");

        init();
    }

    private void init(){
        prepData();
        bindView();
    }

    private void prepData(){
        // The caller must put a Parcelable GoodsListItemBean under the key "DATA"; bindView reads
        // it straight after.
        mData = getIntent().getParcelableExtra("DATA");
    }

    private void bindView(){
        name.setText(mData.getGoodsName());
        desc.setText(mData.getGoodsDescribe());
        Glide.with(cover).load(mData.getGoodsIcon()).into(cover);
        // Each value is formatted with %s, so the bean's value appears as it is; a price of 200
        // shows as 所需积分:200.
        credits.setText(String.format("所需积分:%s",mData.getGoodsCredits()));
        total.setText(String.format("商品总量:%s",mData.getGoodsTotalCount()));
        surplus.setText(String.format("剩余可兑换数量:%s",mData.getGoodsSurplus()));
    }

    @OnClick({R.id.goods_detail_record, R.id.goods_detail_confirm})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.goods_detail_record:
                startActivity(new Intent(view.getContext(),GoodsRecordActivity.class));
                break;
            case R.id.goods_detail_confirm:
                // Only the confirm tap needs the item; without it a toast is shown and no request
                // is sent.
                if (null != mData) {
                    checkCredits();
                }
                else {
                    ToastUtilsShow.show("未获取到商品信息");
                }
                break;
            default:
                break;
        }
    }

    private void checkCredits(){
        // Queries the points under the action name "GetUserExchangeCredits", using the locally
        // stored user name as the key.
        RxHttpUtils.createApi(GoodsApiService.class)
                .getUserExchangeCredits("GetUserExchangeCredits", UserLocalManager.getUserName(this))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<ExchangeCreditsBean>() {
                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtilsShow.show(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ExchangeCreditsBean exchangeCreditsBean) {
                        // Only the first item of the reply is read; a null or empty list is
                        // reported as redeeming not supported.
                        if (null != exchangeCreditsBean.getItems() && exchangeCreditsBean.getItems().size() > 0) {
                            ExchangeCreditsItemBean itemBean = exchangeCreditsBean.getItems().get(0);
                            if (TextUtils.isEmpty(itemBean.getEXCredits())) {
                                ToastUtilsShow.show("暂无可兑换积分");
                            }
                            else {
                                try {
                                    // The user's points and the item price both arrive as strings;
                                    // a non-numeric value in either throws, and the catch below
                                    // shows it as no redeemable points.
                                    int credits = Integer.parseInt(itemBean.getEXCredits());
                                    // Example: a price of 100 with 150 points opens the dialog,
                                    // while a price of 150 with 150 points does not, because the
                                    // test is strictly less than.
                                    if(Integer.parseInt(mData.getGoodsCredits()) < credits){
                                        executeAction();
                                    }
                                    else {
                                        ToastUtilsShow.show("您的积分暂不支持兑换该商品");
                                    }
                                }
                                catch (Exception e){
                                    ToastUtilsShow.show("暂无可兑换积分");
                                }
                            }
                        }
                        else {
                            ToastUtilsShow.show("暂不支持兑换");
                        }
                    }
                });
    }

    private void executeAction(){
        // Reached only after the points check passes; the dialog is given this activity and the
        // item.
        new InputAddressInfoDialog(this,mData).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 设置朗读
        setIsPlaying(ivCommonRight);
    }
}
