/*
 * Shows one currently loaned book, passed in the "bookBean" intent extra, and offers renewal when
 * the loan allows it. initData fills the title, author, publisher and barcode views, hiding any
 * whose value is null or empty. It then uses isRenewBook to decide whether to show the bottom bar.
 * Tapping the bar's confirm icon sends the barcode to RenewBooksApi, which reports back through
 * the RenewBooksView callbacks as a failure or success dialog.
 */
package com.misabex.blindLibrary.view.activity.BookCollectionActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misabex.blindLibrary.BookCollection.httpApi.RenewBooksApi;
import com.misabex.blindLibrary.BookCollection.request.CurrentLoanBookBean;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.utils.BarrierfreeUtils;
import com.misabex.blindLibrary.utils.MD5Utils;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class BookCollectingDetailActivity extends BaseActivity implements RenewBooksApi.RenewBooksView {


    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.tv_bookname)
    TextView tvBookname;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_book_publish)
    TextView tvBookPublish;

    @BindView(R.id.tv_book_no)
    TextView tvBookNo;

    @BindView(R.id.qmuiRl_bottom)
    QMUIRelativeLayout qmuiRlBottom;
    @BindView(R.id.iv_sure)
    ImageView ivSure;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_collecting_detail);
        ButterKnife.bind(this);

        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "");

        BarrierfreeUtils.setAccessibilityFocusable(tvTitleCommon,false);

        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        setIsPlaying(ivCommonRight);
    }

    private void initData() {

        // If the extra is missing, nothing is bound, the title stays empty, and the renew bar
        // keeps the visibility the layout gives it.
        CurrentLoanBookBean bean = (CurrentLoanBookBean) getIntent().getSerializableExtra("bookBean");
        if (bean != null) {

            // onCreate set an empty title; it is replaced here with the book title once the bean
            // is known.
            setCommonBackToolBar(toolbarCommon, tvTitleCommon,bean.getTitle());

            tvBookname.setText(bean.getTitle());
            String author = bean.getAuthor();
            if (author==null||"".equals(author))
                tvAuthor.setVisibility(View.GONE);
            else
                tvAuthor.setText(author);

            String publish = bean.getPublisher();
            if (publish==null||"".equals(publish))
                tvBookPublish.setVisibility(View.GONE);
            else
                tvBookPublish.setText(publish);



            String tmpBarcode = bean.getBarcode();
            if (tmpBarcode==null|| "".equals(tmpBarcode))
                tvBookNo.setVisibility(View.GONE);
            else
                tvBookNo.setText("条码号："+tmpBarcode);

            /**判断图书是否可以续借**/
            if (isRenewBook(bean.getLoanCount(),bean.getStatus())){
                qmuiRlBottom.setVisibility(View.VISIBLE);
                ivSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        renewBook(tmpBarcode);
                    }
                });
            }else {
                qmuiRlBottom.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 判断图书是否可以续借
     */
    private boolean isRenewBook(int renewCount, int status) {

        //次数<=0或状态为2时不可续借
        if (renewCount<=0)
            return false;
        if (status==2)
            return false;

        return true;
    }

    /**
     * 图书续借
     */
    private void renewBook(String barcode) {
        RenewBooksApi api = new RenewBooksApi(this);

        // The API takes a list of barcodes; this screen always sends a one-element list for its
        // single book.
        List<String> barcodeArr = new ArrayList<>();
        barcodeArr.add(barcode);

        // Sends the reader id and the password as UserLocalManager returns them.
        api.renewBooks(UserLocalManager.getReadId(this), UserLocalManager.getPassword(this),barcodeArr);
    }

    @Override
    public void onRenewBooksError(String errorMsg) {
        // Both outcomes only show a dialog. The activity stays open, so the renew bar remains and
        // can be tapped again.
        showFallDialog(errorMsg);
    }

    @Override
    public void onRenewBooksSuccess() {
        showSuccessDialog("续借成功");
    }
}
