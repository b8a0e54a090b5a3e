/*
 * Shows one list of reading options picked by the "mode" extra (engine, intonation, tone or speed)
 * and marks the option equal to the value saved in ReadSettingManager. A tap stores the new
 * choice. Engine and tone are always saved locally. Intonation and speed are saved locally only
 * when isZimu is true; otherwise they are first sent to the server through UpdateBookSpeakApi. The
 * activity is that API's view: on success it saves the value locally, and on error it rebuilds the
 * list from the saved settings. The listData field is shared by the list builder, the click
 * handler and the adapter.
 */
package com.misabex.blindLibrary.view.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misabex.blindLibrary.BookSpeak.httpApi.UpdateBookSpeakApi;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.BookReadSetingDetailBean;
import com.misabex.blindLibrary.model.adapter.BookReadSetingDetailAdapter;
import com.misabex.blindLibrary.utils.LogUtils;
import com.misabex.blindLibrary.utils.ReadSettingManager;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the callbacks of UpdateBookSpeakApi, which report whether a server update of
 * intonation or speed worked.
 */
public class BookReadSetingDetailActivity extends BaseActivity implements UpdateBookSpeakApi.UpdateBookSpeakView {
    //标题栏
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    //标题栏
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.rv_read_setting_detail)
    RecyclerView rvReadSettingDSetail;
    //设置类型：1 引擎，2 语调，3 音色，4 语速
    private int mode = 0;
    private BookReadSetingDetailAdapter mBookReadSetingDetailAdapter;
    //引擎列表
    private String[] arrayEngine = {"系统提供(TTS)", "科大讯飞"};
    //语调列表
    private String[] arrayIntonation = {"正常", "高音", "低音"};
    //音色
    private String[] arrayTone = {"女声", "男声", "老人", "女童声", "卡通声音", "男声-河南话", "男声-湖南话", "女声-台普",
            "女声-广东话", "女声-东北话", "女声-四川话"};

    //语速
    private String[] arraySpeed = {"0.5倍速率", "正常", "1.5倍速率", "2.0倍速率",
            "2.5倍速率", "3.0倍速率", "3.5倍速率", "4.0倍速率"};
    //数据源
    private List<BookReadSetingDetailBean> listData;
    /**
     * Sent with every server update of intonation or speed.
     */
    private String sysId;
    /**
     * When true, intonation and speed are only saved locally; when false, they go to the server
     * first.
     */
    private boolean isZimu;
    /**
     * Built with this activity as its view, so results come back through the two callbacks below.
     */
    private UpdateBookSpeakApi updateBookSpeakApi;
    //选择的项值
    private String setingValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_read_seting_detail);
        ButterKnife.bind(this);
        // Falls back to mode 1 (engine) when the extra is missing, replacing the field's initial
        // 0.
        mode = getIntent().getIntExtra("mode", 1);
        sysId = getIntent().getStringExtra("sysId");
        isZimu = getIntent().getBooleanExtra("isZimu", false);
        LogUtils.d("sysId" + sysId + "isZimu=" + isZimu);
        switch (mode) {
            case 1:
                setCommonBackToolBar(toolbarCommon, tvTitleCommon, "引擎设置");
                break;
            case 2:
                setCommonBackToolBar(toolbarCommon, tvTitleCommon, "语调设置");
                break;
            case 3:
                setCommonBackToolBar(toolbarCommon, tvTitleCommon, "音色设置");
                break;
            case 4:
                setCommonBackToolBar(toolbarCommon, tvTitleCommon, "语速设置");
                break;
            default:
                setCommonBackToolBar(toolbarCommon, tvTitleCommon, "设置异常");
                break;
        }
        // Fills listData before init, so the adapter is built with the current options already
        // marked.
        getSetingData();
        init();
        updateBookSpeakApi = new UpdateBookSpeakApi(this);

    }

    private void init() {
        mBookReadSetingDetailAdapter = new BookReadSetingDetailAdapter(listData);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvReadSettingDSetail.setLayoutManager(mLinearLayoutManager);
        rvReadSettingDSetail.setAdapter(mBookReadSetingDetailAdapter);
        mBookReadSetingDetailAdapter.setOnItemClickListener((adapter, view, i) -> {
            // getSetingData assigns a new list to listData and returns it, so newData and listData
            // are the same list. The tapped index therefore points at a fresh copy that still
            // shows the saved selection.
            List<BookReadSetingDetailBean> newData = getSetingData();
            for (BookReadSetingDetailBean bean : newData) {
                if (listData.get(i).getValue().equals(bean.getValue())) {
                    // A tap on the option that is already selected stores nothing. Example: with
                    // index 1 saved, tapping index 2 selects index 2, clears index 1, and stores
                    // the new value.
                    if (!bean.isSelect()) {
                        setingValue = bean.getValue();
                        bean.setSelect(true);
                        setReadValue(mode, isZimu, setingValue);
                    }
                } else {
                    bean.setSelect(false);
                }
            }
            // Hands the adapter the rebuilt list with the new selection. If the value goes to the
            // server, the screen shows it before the server answers.
            mBookReadSetingDetailAdapter.setNewData(listData);
        });

    }

    /**
     * Builds one bean per array entry in array order, so list positions match array indexes.
     * Exactly one entry is selected when the saved value equals one of them, and none when it
     * matches nothing. Each call replaces listData. An unknown mode gives an empty list.
     */
    private List<BookReadSetingDetailBean> getSetingData() {
        listData = new ArrayList<>();
        switch (mode) {
            case 1:
                for (int i = 0; i < arrayEngine.length; i++) {
                    BookReadSetingDetailBean bookReadSetingDetailBean = new BookReadSetingDetailBean();
                    bookReadSetingDetailBean.setValue(arrayEngine[i]);
                    listData.add(bookReadSetingDetailBean);
                }
                for (BookReadSetingDetailBean engine : listData) {
                    if (engine.getValue().equals(ReadSettingManager.getInstance().getSharedReadEngine())) {
                        engine.setSelect(true);
                    } else {
                        engine.setSelect(false);
                    }
                }
                break;

            case 2:
                for (int i = 0; i < arrayIntonation.length; i++) {
                    BookReadSetingDetailBean bookReadSetingDetailBean = new BookReadSetingDetailBean();
                    bookReadSetingDetailBean.setValue(arrayIntonation[i]);
                    listData.add(bookReadSetingDetailBean);
                }
                for (BookReadSetingDetailBean inion : listData) {
                    if (inion.getValue().equals(ReadSettingManager.getInstance().getSharedReadInionation())) {
                        inion.setSelect(true);
                    } else {
                        inion.setSelect(false);
                    }
                }
                break;
            case 3:
                for (int i = 0; i < arrayTone.length; i++) {
                    BookReadSetingDetailBean bookReadSetingDetailBean = new BookReadSetingDetailBean();
                    bookReadSetingDetailBean.setValue(arrayTone[i]);
                    listData.add(bookReadSetingDetailBean);
                }
                for (BookReadSetingDetailBean tone : listData) {
                    if (tone.getValue().equals(ReadSettingManager.getInstance().getSharedReadTone())) {
                        tone.setSelect(true);
                    } else {
                        tone.setSelect(false);
                    }
                }
                break;
            case 4:
                for (int i = 0; i < arraySpeed.length; i++) {
                    BookReadSetingDetailBean bookReadSetingDetailBean = new BookReadSetingDetailBean();
                    bookReadSetingDetailBean.setValue(arraySpeed[i]);
                    listData.add(bookReadSetingDetailBean);
                }
                for (BookReadSetingDetailBean speed : listData) {
                    if (speed.getValue().equals(ReadSettingManager.getInstance().getSharedReadSpeed())) {
                        speed.setSelect(true);
                    } else {
                        speed.setSelect(false);
                    }
                }
                break;
            default:

                listData = new ArrayList<>();
                break;
        }
        return listData;
    }

    @Override
    public void onUpdateBookSpeakViewError(String error) {
        dimissDialog();
        mBookReadSetingDetailAdapter.setNewData(getSetingData());
        switch (mode) {
            case 1:
                break;

            case 2:
                ToastUtilsShow.show("语调设置失败，请重新尝试");
                break;
            case 3:
                break;
            case 4:
                ToastUtilsShow.show("语速设置失败，请重新尝试");
                break;
            default:
                break;
        }

    }

    @Override
    public void onUpdateBookSpeakViewSuccess() {
        dimissDialog();
        switch (mode) {
            case 1:
                break;

            case 2:
                setReadValue(mode, true, setingValue);
                break;
            case 3:
                break;
            case 4:
                setReadValue(mode, true, setingValue);
                break;
            default:
                break;
        }
    }

    /**
     * Modes 1 and 3 always save locally and show a confirmation. Modes 2 and 4 save locally when
     * isZimu is true; otherwise they send the update. The argument order is user, sysId, speed,
     * intonation, so each update pairs the new value with the other setting's saved value.
     */
    private void setReadValue(int whichSeting, boolean isZimu, String value) {
        switch (whichSeting) {
            case 1:
                ReadSettingManager.getInstance().setSharedReadEngine(value);
                ToastUtilsShow.show("引擎设置为" + value);
                break;

            case 2:
                if (isZimu) {
                    ReadSettingManager.getInstance().setSharedReadInionation(value);
                    ToastUtilsShow.show("语调设置为" + value);
                } else {
                    // The loading dialog is dismissed by whichever callback the update reaches.
                    showLoadingDialog();
                    updateBookSpeakApi.updateBookSpeak(
                            UserLocalManager.getUserName(this),
                            sysId,
                            ReadSettingManager.getInstance().getSharedReadSpeed(),
                            value);
                }
                break;
            case 3:
                ReadSettingManager.getInstance().setSharedReadTone(value);
                ToastUtilsShow.show("音色设置为" + value);
                break;
            case 4:
                if (isZimu) {
                    ReadSettingManager.getInstance().setSharedReadSpeed(value);
                    ToastUtilsShow.show("语速设置为" + value);
                } else {
                    showLoadingDialog();
                    updateBookSpeakApi.updateBookSpeak(
                            UserLocalManager.getUserName(this),
                            sysId,
                            value,
                            ReadSettingManager.getInstance().getSharedReadInionation());
                }
                break;
            default:
                break;
        }
    }
}
