/*
 * Lets the user pick a sleep timer that sends a broadcast to TimerReceiver after 10, 30, 40 or 90
 * minutes, or cancels that broadcast. initView builds one TimingClosureBean per option, highlights
 * the one equal to App.getInstance().getTimer(), and wires a click that moves the selection, calls
 * setTiming, shows a toast and closes the screen. setTiming sets or cancels an AlarmManager alarm
 * and writes the choice back to App, the state shared with the rest of the app. While the screen
 * exists, an EventBus handler for EventPlayerStop re-syncs the highlighted option with App.
 */
package com.misabex.blindLibrary.view.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.model.TimingClosureBean;
import com.misabex.blindLibrary.model.adapter.TimingClosureAdapter;
import com.misabex.blindLibrary.model.event.EventPlayerStop;
import com.misabex.blindLibrary.service.TimerReceiver;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 定时关闭
 */
public class TimingClosureActivity extends BaseActivity {

    /**
     * The labels double as stored timer values: the first is the off label, and the rest are
     * minute counts that setTiming parses with Integer.parseInt.
     */
    private String[] arrayTime = {"不开启", "10", "30", "40", "90"};


    /**
     * Backing list for the adapter; because the labels are distinct, at most one bean is marked
     * selected.
     */
    private List<TimingClosureBean> timeList = new ArrayList<>();
    private TimingClosureAdapter adapter;

    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.rv_timing_closure)
    RecyclerView rvTimingClosure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timing_closure);
        ButterKnife.bind(this);

        // Registration is paired with the unregister call in onDestroy, so EventPlayerStop reaches
        // this screen only while it exists.
        EventBus.getDefault().register(this);
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "定时关闭");
        tvTitleCommon.setContentDescription("定时关闭,标题");
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTimingClosure.setLayoutManager(linearLayoutManager);
        // The adapter starts with no data and receives timeList once the list is filled below.
        adapter = new TimingClosureAdapter(null);
        rvTimingClosure.setAdapter(adapter);
        for (int j = 0; j < arrayTime.length; j++) {
            TimingClosureBean timingClosureBean = new TimingClosureBean();
            timingClosureBean.setTime(arrayTime[j]);
            timeList.add(timingClosureBean);
        }
        adapter.setNewData(timeList);
        // The selection is restored from the value App holds; if that value matches no label, no
        // option is highlighted.
        for (int i = 0; i < timeList.size(); i++) {

            TimingClosureBean timingClosureBean = timeList.get(i);

            if (timingClosureBean.getTime().equals(App.getInstance().getTimer())) {
                timingClosureBean.setSelect(true);
            } else {
                timingClosureBean.setSelect(false);
            }
        }

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked bean is read first, and the loop then moves the single selected flag
                // to this position.
                TimingClosureBean timingClosureBean = (TimingClosureBean) adapter.getItem(position);
                for (int j = 0; j < timeList.size(); j++) {

                    TimingClosureBean t = timeList.get(j);

                    if (j == position) {
                        t.setSelect(true);
                    } else {
                        t.setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();

                // setTiming gets the clicked label. The toast shows the off label as it is, and a
                // minute count with a minutes suffix, so 30 gives a 30-minute message.
                setTiming(timingClosureBean.getTime());
                final String timeLongth = timingClosureBean.getTime();
                // The toast is posted from a new thread, and finish follows immediately without
                // waiting for it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        if (timeLongth.equals("不开启")) {
                            ToastUtilsShow.show("定时" + timingClosureBean.getTime());
                        } else {
                            ToastUtilsShow.show("定时" + timingClosureBean.getTime() + "分钟");
                        }
                    }
                }).start();


                finish();
            }
        });
    }

    /**
     * When playback stops elsewhere, the selection is recomputed from App's timer value, so the
     * list shows whatever that code stored there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventPlayerStop eventPlayerStop) {
        for (int i = 0; i < timeList.size(); i++) {

            TimingClosureBean timingClosureBean = timeList.get(i);

            if (timingClosureBean.getTime().equals(App.getInstance().getTimer())) {
                timingClosureBean.setSelect(true);
            } else {
                timingClosureBean.setSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void setTiming(String timerText) {
        // Turning the timer off cancels the pending broadcast. The cancel intent has the same
        // receiver, action and request code 0 as the one set below, which is what the
        // PendingIntent match uses; extras take no part in it.
        if (timerText.equals("不开启")) {
            AlarmManager am = (AlarmManager) mContext.getSystemService(mContext.ALARM_SERVICE);

            Intent intent = new Intent(mContext, TimerReceiver.class).setAction("intent_alarm_log");
            PendingIntent operation = PendingIntent.getBroadcast(mContext, 0, intent, 0);

            am.cancel(operation);
            App.getInstance().setTimer(timerText);
            return;
        }

        // 分钟转换为毫秒
        long timeInterval = Integer.parseInt(timerText) * 60 * 1000;

        // timeInterval above is computed in int before widening, so 90 becomes 90 * 60 * 1000 =
        // 5,400,000, well inside int range for these options.
        AlarmManager am = (AlarmManager) mContext.getSystemService(mContext.ALARM_SERVICE);

        Intent intent = new Intent(mContext, TimerReceiver.class).setAction("intent_alarm_log");
        // TimerType is copied from the intent that opened this screen, or 0 when absent, for
        // TimerReceiver to read.
        intent.putExtra("TimerType", getIntent().getIntExtra("TimerType", 0));
        // FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent that already exists,
        // so a new TimerType is kept when an earlier alarm is still pending.
        PendingIntent operation = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // RTC_WAKEUP fires at a wall-clock time and wakes the device. Setting an alarm with an
        // equal PendingIntent replaces the earlier one, so picking a new duration restarts the
        // timer instead of adding a second alarm.
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + timeInterval, operation);

        // App keeps the label that initView and the EventPlayerStop handler compare against when
        // highlighting an option.
        App.getInstance().setTimer(timerText);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
