/*
 * Shows the read-aloud settings screen. Two lists pick a voice tone and a speech speed in place. A
 * third list sums up the engine, tone, intonation and speed values and opens a detail screen for
 * the tapped row. Every choice is read from and written to the ReadSettingManager singleton as the
 * label text itself, so the stored setting holds a display string rather than an index. The
 * summary rows depend on ttsMode. onCreate takes it from the intent, and onResume replaces it with
 * the stored engine and rebuilds the rows, so changes made on the detail screen show when the user
 * comes back.
 */
package com.misabex.blindLibrary.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.BookReadSetingBean;
import com.misabex.blindLibrary.model.TimingClosureBean;
import com.misabex.blindLibrary.model.adapter.BookReadSetingAdapter;
import com.misabex.blindLibrary.model.adapter.ReadSetingAdapter;
import com.misabex.blindLibrary.utils.ReadSettingManager;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class BookReadSettingActivity extends BaseActivity {
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.rv_tone)
    RecyclerView rvTone;
    @BindView(R.id.rv_speed)
    RecyclerView rvSpeed;
    private ReadSettingManager readSettingManager;
    /**
     * Labels for the tone list; the chosen label string is what gets stored as the tone setting
     * and what is matched on the next visit.
     */
    private String[] arrayTone = {"女声", "男声", "老人"};
    /**
     * Labels for the speed list, stored and matched the same way as the tone labels.
     */
    private String[] arraySpeed = {"正常", "1.5倍速率", "2.0倍速率"};
    private ReadSetingAdapter adapter;
    private ReadSetingAdapter adapter1;
    private TextView tvType1;
    private BookReadSetingAdapter adapterBookReadSeting;
    private TextView tvType;
    private View hearView1;
    @BindView(R.id.rv_read_setting)
    RecyclerView rvReadSetting;
    /**
     * Engine name that decides which rows getSettingData builds and which mode a tapped row maps
     * to; it must be non-null once initView runs, since it is compared with equals.
     */
    private String ttsMode;
    /**
     * Static, so one value is shared by every instance; the row click handler sets it right before
     * putting it into the intent.
     */
    private static int mode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_read_setting);
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "朗读设置");
        // Initial engine name from the caller; initView builds the first summary rows from it
        // before onResume replaces it.
        ttsMode = getIntent().getStringExtra("TTSMode");
        // Must be assigned before initView, because the tone and speed lists read their current
        // values from it while being built.
        readSettingManager = ReadSettingManager.getInstance();
        initView();
    }

    private View hearView;
    private List<TimingClosureBean> toneList = new ArrayList<>();
    private List<TimingClosureBean> speedList = new ArrayList<>();
    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to this screen, so the summary shows an engine
        // chosen on the detail screen.
        ttsMode = readSettingManager.getSharedReadEngine();
        adapterBookReadSeting.setNewData(getSettingData());
    }

    private void initView() {
        // The same header layout is inflated twice because a View can sit in only one parent, and
        // each RecyclerView needs its own header.
        hearView = LayoutInflater.from(this).inflate(R.layout.layout_book_setting_headview, null);
        hearView1 = LayoutInflater.from(this).inflate(R.layout.layout_book_setting_headview, null);
        tvType = hearView.findViewById(R.id.tv_type);
        tvType1 = hearView1.findViewById(R.id.tv_type);
        //设置RecyclerView的布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTone.setLayoutManager(manager);
        adapter = new ReadSetingAdapter(null);
        tvType.setText("音色设置");
        adapter.setHeaderView(hearView);
        //设置适配器
        rvTone.setAdapter(adapter);
        for (int i = 0; i < arrayTone.length; i++) {
            TimingClosureBean timingClosureBean = new TimingClosureBean();
            timingClosureBean.setTime(arrayTone[i]);
            toneList.add(timingClosureBean);
        }
        // Marks only the entry whose label equals the stored tone; if no label matches, no entry
        // is selected.
        for (int i = 0; i < toneList.size(); i++) {
            TimingClosureBean timingClosureBean = toneList.get(i);
            if (timingClosureBean.getTime().equals(readSettingManager.getSharedReadTone())) {
                timingClosureBean.setSelect(true);
            } else {
                timingClosureBean.setSelect(false);
            }
            adapter.notifyDataSetChanged();
        }
        adapter.setNewData(toneList);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Single choice: the tapped index becomes the only selected entry, and its label
                // is saved and announced at once, with no confirm step.
                for (int j = 0; j < toneList.size(); j++) {
                    TimingClosureBean timingClosureBean = toneList.get(j);
                    if (j == i) {
                        timingClosureBean.setSelect(true);

                        readSettingManager.setSharedReadTone(timingClosureBean.getTime());
                        ToastUtilsShow.show("音色设置为" + timingClosureBean.getTime());
                    } else {
                        timingClosureBean.setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        //设置RecyclerView的布局管理器
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSpeed.setLayoutManager(manager1);
        adapter1 = new ReadSetingAdapter(null);
        tvType1.setText("语速设置");
        adapter1.setHeaderView(hearView1);
        //设置适配器
        rvSpeed.setAdapter(adapter1);
        for (int i = 0; i < arraySpeed.length; i++) {
            TimingClosureBean timingClosureBean = new TimingClosureBean();
            timingClosureBean.setTime(arraySpeed[i]);
            speedList.add(timingClosureBean);
        }
        // Same matching as the tone list, against the stored speed label.
        for (int i = 0; i < speedList.size(); i++) {
            TimingClosureBean timingClosureBean = speedList.get(i);
            if (timingClosureBean.getTime().equals(readSettingManager.getSharedReadSpeed())) {
                timingClosureBean.setSelect(true);
            } else {
                timingClosureBean.setSelect(false);
            }
            adapter1.notifyDataSetChanged();
        }
        adapter1.setNewData(speedList);
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                for (int j = 0; j < speedList.size(); j++) {
                    TimingClosureBean timingClosureBean = speedList.get(j);
                    if (j == i) {
                        timingClosureBean.setSelect(true);
                        readSettingManager.setSharedReadSpeed(timingClosureBean.getTime());
                        ToastUtilsShow.show("语速设置为" + timingClosureBean.getTime());
                    } else {
                        timingClosureBean.setSelect(false);
                    }
                }
                adapter1.notifyDataSetChanged();
            }
        });

        //设置RecyclerView的布局管理器
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvReadSetting.setLayoutManager(manager2);
        adapterBookReadSeting = new BookReadSetingAdapter(null);
        // Built here from the intent's engine value; onResume rebuilds it right after from the
        // stored engine.
        adapterBookReadSeting.setNewData(getSettingData());
        rvReadSetting.setAdapter(adapterBookReadSeting);
        adapterBookReadSeting.setOnItemClickListener((adapter, view, position) -> {

            Intent intent = new Intent();
            // Positions follow the row order from getSettingData, which changes with the engine.
            // Mode 1 is the engine row. Under the first engine name, row 1 is tone (mode 3), row 2
            // is intonation (mode 2) and row 3 is speed (mode 4); under the system engine, row 1 is
            // intonation and row 2 is speed.
            switch (position){
                case 0:
                    // Row 0 is the engine row for every engine.
                    mode = 1;
                    break;
                case 1:
                    // If ttsMode matches neither engine name, row 1 is speed.
                    if (ttsMode.equals("科大讯飞")) {
                        mode = 3;
                    } else if (ttsMode.equals("系统提供(TTS)")) {
                        mode = 2;
                    } else {
                        mode = 4;
                    }
                    break;
                case 2:
                    mode = ttsMode.equals("系统提供(TTS)") ? 4 : 2;
                    break;
                case 3:
                    // Only the first engine's list is long enough to have this fourth row.
                    mode = 4;
                    break;
            }

            intent.setClass(BookReadSettingActivity.this, BookReadSetingDetailActivity.class);
            // The detail screen gets the mode plus sysId and isZimu copied from this screen's own
            // intent; isZimu defaults to false when it is missing.
            intent.putExtra("mode",mode);
            intent.putExtra("sysId", getIntent().getStringExtra("sysId"));
            intent.putExtra("isZimu",getIntent().getBooleanExtra("isZimu",false));
            startActivity(intent);
        });
    }

    /**
     * 获取阅读设置数据
     */
    private List<BookReadSetingBean> getSettingData() {
        // Row order is fixed: engine first, speed last, with the engine-specific rows between
        // them. Example: under the system engine the list is engine, intonation, speed (3 rows);
        // under an unrecognised name it is engine, speed (2 rows). The click handler's switch
        // depends on this order, so changing the order here means updating the mode mapping as
        // well.
        List<BookReadSetingBean> list = new ArrayList<>();
        //引擎、语速
        BookReadSetingBean bean = new BookReadSetingBean();
        bean.setType("语音引擎");
        bean.setValue(ttsMode);
        BookReadSetingBean bean2 = new BookReadSetingBean();
        bean2.setType("语速设置");
        // bean2 is filled now but appended last, after any engine-specific rows.
        bean2.setValue(readSettingManager.getSharedReadSpeed());

        list.add(bean);
        if (ttsMode.equals("科大讯飞")) {
            //假如讯飞引擎
            //音色、语调
            BookReadSetingBean bean3 = new BookReadSetingBean();
            bean3.setType("音色设置");
            bean3.setValue(readSettingManager.getSharedReadTone());
            BookReadSetingBean bean4 = new BookReadSetingBean();
            bean4.setType("语调设置");
            bean4.setValue(readSettingManager.getSharedReadInionation());
            list.add(bean3);
            list.add(bean4);
        } else if (ttsMode.equals("系统提供(TTS)")) {
            //假如系统引擎
            //语调
            BookReadSetingBean bean3 = new BookReadSetingBean();
            bean3.setType("语调设置");
            bean3.setValue(readSettingManager.getSharedReadInionation());
            list.add(bean3);
        }
        list.add(bean2);

        return list;
    }

}
