/*
 * Shows a catalogue book, passed in the "bookBean" intent extra, and lets the reader pre-borrow
 * it. initData fills the detail views and hides empty ones. It then asks HoldingFromBookrecnoApi
 * for the copies held under the book's record number, and that callback decides what the bottom
 * bar does. After a successful answer, a tap sends the first holding's barcode to
 * DoPrelendBookApi. A successful pre-borrow shows a dialog and closes the screen.
 */
package com.misabex.blindLibrary.view.activity.BookCollectionActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misabex.blindLibrary.BookCollection.httpApi.DoPrelendBookApi;
import com.misabex.blindLibrary.BookCollection.httpApi.HoldingFromBookrecnoApi;
import com.misabex.blindLibrary.BookCollection.request.BookListBean;
import com.misabex.blindLibrary.BookCollection.request.HoldingListBean;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.utils.BarrierfreeUtils;
import com.misabex.blindLibrary.utils.MD5Utils;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

public class BookCollectionBookDetailActivity extends BaseActivity implements HoldingFromBookrecnoApi.HoldingFromBookrecnoView, DoPrelendBookApi.DoPrelendBookView {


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
    @BindView(R.id.tv_book_money)
    TextView tvBookMoney;
    @BindView(R.id.tv_book_no)
    TextView tvBookNo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_collection_book_detail);
        ButterKnife.bind(this);

        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "");

        BarrierfreeUtils.setAccessibilityFocusable(tvTitleCommon,false);

        initView();

        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        setIsPlaying(ivCommonRight);
    }

    private void initView() {
    }

    private void initData() {

        // If the extra is missing, no holdings request is made and the bottom bar gets no click
        // handler.
        BookListBean.BookBean bean = (BookListBean.BookBean) getIntent().getSerializableExtra("bookBean");
        if (bean != null) {

            setCommonBackToolBar(toolbarCommon, tvTitleCommon, bean.getTitle());

            tvBookname.setText(bean.getTitle());
            String author = bean.getAuthor();
            if (author==null || "".equals(author))
                tvAuthor.setVisibility(View.GONE);
            else
                tvAuthor.setText(author);

            String publish = bean.getPublisher();
            if (publish==null||"".equals(publish))
                tvBookPublish.setVisibility(View.GONE);
            else
                tvBookPublish.setText(publish);

            String price = bean.getPrice();
            if (price==null || "".equals(price))
                tvBookMoney.setVisibility(View.GONE);
            else
                tvBookMoney.setText(price);

            // The view named for the book number is filled from the ISBN here.
            String noloan = bean.getIsbn();
            if (noloan==null || "".equals(noloan))
                tvBookNo.setVisibility(View.GONE);
            else
                tvBookNo.setText(noloan);

            // The bottom bar has no click handler until this request answers, so taps before then
            // do nothing.
            new HoldingFromBookrecnoApi(this).holdingFromBookrecno(bean.getBookrecno());

        }
    }

    @Override
    public void onHoldingFromBookrecnoViewError() {

        // On failure the bar still responds, but only with a dialog saying the book cannot be
        // borrowed.
        QMUIRelativeLayout qmuiRelativeLayout = findViewById(R.id.qmuiRl_bottom);
        qmuiRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showFallDialog("当前书籍不支持借阅");
            }
        });

    }

    @Override
    public void onHoldingFromBookrecnoViewSuccess(HoldingListBean bean) {
        // The bar is found by id here rather than bound as a field. Each callback replaces any
        // earlier listener, so the latest answer decides what a tap does.
        QMUIRelativeLayout qmuiRelativeLayout = findViewById(R.id.qmuiRl_bottom);
        qmuiRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first entry of the holding list is used; its barcode is read at tap
                // time from the bean captured by this listener.
                doPrelend(bean.getHoldingList().get(0).getBarcode());

            }
        });
    }

    /**
     * 预借接口
     */
    private void doPrelend(String barcode) {

        DoPrelendBookApi api = new DoPrelendBookApi(this);
        // The stored password is passed through MD5Utils.encrypt, then sent with the reader id and
        // barcode.
        api.doPrelendBook(UserLocalManager.getReadId(this), MD5Utils.encrypt(UserLocalManager.getPassword(this)), barcode);
    }

    @Override
    public void onDoPrelendBookError(String errorMessage) {
        showFallDialog(errorMessage);
    }

    @Override
    public void onDoPrelendBookSuccess(BookListBean dataBean) {
        showSuccessDialog("预借成功");

        // The screen closes right after the success dialog is requested.
        finish();
    }
}
