/*
 * Runs the search entry screen. onCreate creates a history database helper when a user name is
 * stored, and initView wires the input and both lists. loadHistory then fills the history list,
 * and getSearchHotWords fetches hot words over the network. Typing a word, tapping a history entry
 * or tapping a hot word all go through search, which checks the text, saves it to history and
 * opens the result screen. Each history write is followed by a full reload from the table, so the
 * list always shows what the database holds.
 */
package com.misabex.blindLibrary.view.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.api.CommonApiService;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.db.entity.SearchBean;
import com.misabex.blindLibrary.db.localdb.DBConstant;
import com.misabex.blindLibrary.db.localdb.DBToolsHelper;
import com.misabex.blindLibrary.model.GetSearchWords;
import com.misabex.blindLibrary.model.adapter.SearchHistoryAdapter;
import com.misabex.blindLibrary.model.adapter.SearchHotAdapter;
import com.misabex.blindLibrary.utils.BaseUtils;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局搜索：输入框、搜索历史（本用户数据库的 TB_SEARCHHISTORY，最近的在前）和热搜词。
 * 搜索词以 "searchContent" 交给 SearchResultActivity。没有登录时没有用户数据库，不记历史。
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.et_search_content)
    EditText etSearchContent;
    @BindView(R.id.ll_search_history)
    LinearLayout llSearchHistory;
    @BindView(R.id.rv_search_history)
    RecyclerView rvSearchHistory;
    @BindView(R.id.ll_search_hot)
    LinearLayout llSearchHot;
    @BindView(R.id.rv_search_hot)
    RecyclerView rvSearchHot;

    private SearchHistoryAdapter historyAdapter;
    private SearchHotAdapter hotAdapter;
    /**
     * 本用户的数据库（库名即用户名，和 DBManager 打开的是同一个文件）；未登录时为 null
     */
    private DBToolsHelper historyDbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // With no stored user name, historyDbHelper stays null. loadHistory and saveHistory then
        // skip the database, so the history stays empty and hidden.
        String userName = UserLocalManager.getUserName(mContext);
        if (!TextUtils.isEmpty(userName)) {
            historyDbHelper = new DBToolsHelper(mContext, userName, null, 1);
        }
        // initView must run before loadHistory, because loadHistory hands its list to
        // historyAdapter, which initView creates.
        initView();
        loadHistory();
        getSearchHotWords();
    }

    private void initView() {
        // Only the keyboard's search action is handled. Returning false for other actions leaves
        // them to the default handling.
        etSearchContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(etSearchContent.getText().toString().trim());
                return true;
            }
            return false;
        });

        rvSearchHistory.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created with no data; loadHistory supplies the list.
        historyAdapter = new SearchHistoryAdapter(null);
        rvSearchHistory.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchBean item = (SearchBean) adapter.getItem(position);
            // The word is written into the box first so the input stays in step with the search
            // that follows.
            etSearchContent.setText(item.getName());
            search(item.getName());
        });
        // 行内的删除图标删掉这一条
        historyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SearchBean item = (SearchBean) adapter.getItem(position);
            deleteHistory(item.getName());
        });

        rvSearchHot.setLayoutManager(new LinearLayoutManager(this));
        hotAdapter = new SearchHotAdapter(null);
        rvSearchHot.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener((adapter, view, position) -> {
            GetSearchWords.ItemBean item = (GetSearchWords.ItemBean) adapter.getItem(position);
            etSearchContent.setText(item.getWord());
            search(item.getWord());
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_search, R.id.tv_clear_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                search(etSearchContent.getText().toString().trim());
                break;
            case R.id.tv_clear_history:
                clearHistory();
                break;
        }
    }

    private void search(String content) {
        // An empty word shows a prompt and returns before anything is saved or opened. The typed
        // text is trimmed by its callers, so spaces alone count as empty.
        if (TextUtils.isEmpty(content)) {
            showFallDialog("请输入搜索内容");
            return;
        }
        BaseUtils.hideInput(etSearchContent);
        // History is written before the result screen starts, so the reloaded list already
        // contains the word when the user comes back.
        saveHistory(content);
        Intent intent = new Intent(mContext, SearchResultActivity.class);
        intent.putExtra("searchContent", content);
        startActivity(intent);
    }

    /**
     * 获取热搜词
     */
    private void getSearchHotWords() {
        // A failed request and an answer with no items both hide the hot word section, so it shows
        // only when there is at least one word.
        RxHttpUtils.createApi(CommonApiService.class)
                .GetSearchWords("GetSearchWords")
                .compose(Transformer.<GetSearchWords>switchSchedulers())
                .subscribe(new CommonObserver<GetSearchWords>() {
                    @Override
                    protected void onError(String errorMsg) {
                        llSearchHot.setVisibility(View.GONE);
                    }

                    @Override
                    protected void onSuccess(GetSearchWords bean) {
                        // A null response, a null item list and an empty list are all treated
                        // alike.
                        if (bean != null && bean.getItems() != null && !bean.getItems().isEmpty()) {
                            llSearchHot.setVisibility(View.VISIBLE);
                            hotAdapter.setNewData(bean.getItems());
                        } else {
                            llSearchHot.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    private void loadHistory() {
        // A fresh list is built on each call, so rows deleted from the table also disappear from
        // the adapter.
        List<SearchBean> list = new ArrayList<>();
        if (historyDbHelper != null) {
            Cursor c = historyDbHelper.getReadableDatabase().rawQuery(DBConstant.SELECT_TB_SEARCHHISTORY, null);
            while (c.moveToNext()) {
                SearchBean bean = new SearchBean();
                bean.setName(c.getString(c.getColumnIndex(DBConstant.SEARCHE_WORD)));
                bean.setUpdateTiem(c.getLong(c.getColumnIndex(DBConstant.UPDATE_TIME)));
                list.add(bean);
            }
            c.close();
        }
        historyAdapter.setNewData(list);
        // An empty result, including the case with no logged-in user, hides the whole history
        // section.
        llSearchHistory.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * 同一个词再搜只更新时间，排到最前
     */
    private void saveHistory(String word) {
        if (historyDbHelper == null) {
            return;
        }
        // The word and time are passed as bound arguments, so quotes in the word cannot break the
        // statement.
        historyDbHelper.getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO TB_SEARCHHISTORY (SEARCHE_WORD,UPDATE_TIME) VALUES (?,?)",
                new Object[]{word, System.currentTimeMillis()});
        loadHistory();
    }

    // 删除和清空只在有历史（也就有数据库）时可点
    private void deleteHistory(String word) {
        historyDbHelper.getWritableDatabase().execSQL(
                "DELETE FROM TB_SEARCHHISTORY WHERE SEARCHE_WORD=?", new Object[]{word});
        loadHistory();
    }

    private void clearHistory() {
        historyDbHelper.getWritableDatabase().execSQL(DBConstant.DELETE_TB_SEARCHHISTORY_ALL);
        loadHistory();
    }

    @Override
    protected void onDestroy() {
        // The helper is closed only if it was created in onCreate; nothing uses it after this
        // point.
        if (historyDbHelper != null) {
            historyDbHelper.close();
        }
        super.onDestroy();
    }
}
