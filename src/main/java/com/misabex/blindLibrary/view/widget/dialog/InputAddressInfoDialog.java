/*
 * Collects a recipient name, phone number and address, then submits an exchange request for the
 * given goods under the locally stored user name. The goods name is the dialog's content text.
 * Inputs are trimmed and checked in order, and the first empty one stops submission with a toast.
 * The request goes through RxHttpUtils with scheduler switching. A successful reply closes the
 * dialog, while errors and refusals show a toast and leave it open so the user can try again.
 * Cancel simply dismisses.
 */
package com.misabex.blindLibrary.view.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.api.GoodsApiService;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.constant.Constant;
import com.misabex.blindLibrary.model.GoodsExchangeBean;
import com.misabex.blindLibrary.model.GoodsListItemBean;
import com.misabex.blindLibrary.utils.ToastUtilsShow;

/**
 * 兑换商品时填写收货人、电话和地址，确定后提交一件商品的兑换；提交成功才关闭弹框。
 */
public class InputAddressInfoDialog extends TwoButtonDialog {
    private final Context context;
    private final GoodsListItemBean goods;
    private EditText etName;
    private EditText etTel;
    private EditText etAddress;

    public InputAddressInfoDialog(Context context, GoodsListItemBean goods) {
        super(context, R.layout.dialog_input_address_info_layout, goods.getGoodsName());
        this.context = context;
        this.goods = goods;
    }

    @Override
    public void init() {
        // super.init comes first so the inflated layout exists before these lookups.
        super.init();
        etName = findViewById(R.id.et_user_real_name);
        etTel = findViewById(R.id.et_user_tel);
        etAddress = findViewById(R.id.et_user_address);
        // Touching outside cannot close the dialog and lose the typed address.
        setCanceledOnTouchOutside(false);
    }

    @Override
    void onConfirm() {
        submit();
    }

    @Override
    void onCancel() {
        dismiss();
    }

    private void submit() {
        // Trimming makes whitespace-only input count as empty.
        String name = etName.getText().toString().trim();
        String tel = etTel.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        // Checks run name, then phone, then address, and only the first missing field is reported.
        if (TextUtils.isEmpty(name)) {
            ToastUtilsShow.show("请输入收货人姓名");
            return;
        }
        if (TextUtils.isEmpty(tel)) {
            ToastUtilsShow.show("请输入联系电话");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtilsShow.show("请输入收货地址");
            return;
        }
        // The user name, goods id, quantity, contact fields and source type are all sent as
        // strings.
        RxHttpUtils.createApi(GoodsApiService.class)
                .submitGoodsExchange("SubmitGoodsExchange", UserLocalManager.getUserName(context), goods.getSysID(), "1",
                        name, tel, address, String.valueOf(Constant.SOURCE_TYPE_OF_APP_VALUE))
                .compose(Transformer.<GoodsExchangeBean>switchSchedulers())
                .subscribe(new CommonObserver<GoodsExchangeBean>() {
                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtilsShow.show("兑换失败，请稍后重试");
                    }

                    @Override
                    protected void onSuccess(GoodsExchangeBean bean) {
                        // A null reply or a false isSuccess leaves the dialog open. The server's
                        // message is shown when it is non-empty, otherwise a generic failure text.
                        if (bean != null && bean.isSuccess()) {
                            ToastUtilsShow.show("兑换成功");
                            dismiss();
                        } else {
                            ToastUtilsShow.show(bean != null && !TextUtils.isEmpty(bean.getMessage()) ? bean.getMessage() : "兑换失败");
                        }
                    }
                });
    }
}
