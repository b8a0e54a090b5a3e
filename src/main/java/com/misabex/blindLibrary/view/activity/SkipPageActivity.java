/*
 * Lets the user pick a page to jump to, from 1 up to the total page count passed in by the caller.
 * A text watcher clamps the typed number as it changes. The minus and plus controls step through
 * pages and wrap around at both ends. Submit returns the chosen page to the caller with result
 * code 10003 under the "skipPage" extra.
 */
package com.misabex.blindLibrary.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;

public class SkipPageActivity extends BaseActivity {


    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.et_page)
    EditText etPage;
    @BindView(R.id.tv_pagesize)
    TextView tvPagesize;
    @BindView(R.id.ib_updatesubmit)
    ImageButton ibUpdatesubmit;
    /**
     * Total page count from the "pageSize" extra, defaulting to 0; it is the upper bound for both
     * clamping and wrap-around.
     */
    private int pageSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skip_page);
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "跳页");

      intiView();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    private void intiView() {
        pageSize = getIntent().getIntExtra("pageSize", 0);
        tvPagesize.setText("|" + pageSize + "页");
        int pageNumber = getIntent().getIntExtra("pageNumber", 0);

        // The watcher is attached before the starting page is written, so the initial value is
        // clamped too. For example, page number 0 with 30 pages starts the field at 1.
        etPage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each correction calls setText, which runs this method again on the new text.
                // When there is at least one page, that text already lies within 1..pageSize, so
                // the second pass changes nothing.
                String AfterText = editable.toString();
                // An empty field is left alone so the user can clear it before typing. For
                // example, with 120 pages, typing 150 turns the field into 120.
                if (AfterText != null && !"".equals(AfterText)) {
                    if (Integer.parseInt(AfterText) > pageSize) {
                        //当用户输入的数字大于总页数时，自动变为最大值
                        etPage.setText("" + pageSize);
                    } else if (Integer.parseInt(AfterText) <= 0){
                        //当用户输入的数字小于等于0时，自动变为1
                        etPage.setText("1");
                    }
                    //一直让光标保持在最后的位置
                    etPage.setSelection(etPage.length());
                }

            }
        });
        etPage.setText(String.valueOf(pageNumber));
        etPage.setSelection(etPage.length());
    }

    @OnClick({R.id.ib_updatesubmit,R.id.ll_subtract_page,R.id.ll_add_page})
    public void onViewClicked(View v) {

        // An empty field counts as page 0 for the stepping controls.
        String pageStrTmp = etPage.getText().toString();
        int pageInt = 0;
        if ("".equals(pageStrTmp)) {
            pageInt = 0;
        } else {
            pageInt = Integer.parseInt(pageStrTmp);
        }

        switch (v.getId()) {
            case R.id.ib_updatesubmit:
                String trim = etPage.getText().toString().trim();
                //如果输入的字符为空直接return不处理
                if(TextUtils.isEmpty(trim)){
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("skipPage", Integer.parseInt(trim));
                setResult(10003, intent);
                finish();
                break;
            case R.id.ll_add_page:
                // Stepping wraps: with 50 pages, plus on 50 gives 1 and minus on 1 gives 50. From
                // an empty field, plus gives 1, and minus writes -1, which the watcher turns into
                // 1.
                if (pageInt == pageSize) {
                    etPage.setText(String.valueOf(1));
                } else {
                    etPage.setText(String.valueOf(pageInt + 1));
                }
                etPage.setSelection(etPage.length());
                break;
            case R.id.ll_subtract_page:
                if (pageInt == 1) {
                    etPage.setText(String.valueOf(pageSize));
                } else {
                    etPage.setText(String.valueOf(pageInt - 1));
                }
                etPage.setSelection(etPage.length());
                break;
        }
    }
}
