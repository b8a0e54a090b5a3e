/*
 * Runs the academic thesis search entry screen: a text box, a fixed set of hot keyword tags, and a
 * hold-to-talk button that fills the box through cloud speech recognition. Each way of searching
 * ends in search: the keyboard search action, the search button, a tag tap and the last
 * recognition result. search checks the text and opens AcademicThesisSearchTypeActivity with it.
 * Pressing the speech button checks the microphone permission and starts listening, and releasing
 * it stops listening. Recognizer callbacks post volume levels to handler, which swaps the level
 * image, and they gather partial results in mIatResults keyed by sentence number.
 */
package com.misabex.blindLibrary.view.activity.NewFunction.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.utils.BaseUtils;
import com.misabex.blindLibrary.utils.JsonParser;
import com.misabex.blindLibrary.utils.LogUtils;
import com.misabex.blindLibrary.utils.StringUtils;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.NewFunction.ViewBean.AcademicThesisHotSearchWordBean;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.misabex.blindLibrary.view.widget.FlowTag.Evaluate;
import com.misabex.blindLibrary.view.widget.FlowTag.EvaluateAdapter;
import com.misabex.blindLibrary.view.widget.FlowTag.FlowTagView;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.sunflower.FlowerCollector;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class AcademicThesisSearchActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.et_search_content)
    EditText etSearchContent;
    @BindView(R.id.qmuiRl)
    QMUIRelativeLayout qmuiRl;
    @BindView(R.id.iv_speech)
    ImageButton ivSpeech;
    @BindView(R.id.tv_speech)
    TextView tvSpeech;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.ll_hotkeywords)
    LinearLayout llHotKeywords;
    @BindView(R.id.container)
    FlowTagView mContainer;


    /**
     * Created in initSpeech during onCreate and released in onDestroy; startSpeech checks it for
     * null before listening.
     */
    private SpeechRecognizer mIat;
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    private EvaluateAdapter adapter;

    /**
     * Source of the 18 hot keyword tags; this order is the order of the tags and of
     * tmpHotSearchWordList, which tag clicks rely on.
     */
    private static final String[] HOT_SEARCH_WORDS_ARRAY = {"盲人", "视力障碍", "低视力", "残疾人", "无障碍"
            , "按摩", "推拿", "针灸", "经络", "腧穴", "耳穴", "康复训练", "功能训练", "特殊教育", "全纳教育", "医教结合", "融合教育", "自闭症"};

    /**
     * Maps volume messages 17 to 21 onto five level images, one per volume band from
     * onVolumeChanged. Any other what value, such as 0, leaves the image as it was.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case (17):
                    ivVoice.setImageResource(R.mipmap.voice01);
                    break;
                case (18):
                    ivVoice.setImageResource(R.mipmap.voice02);
                    break;
                case (19):
                    ivVoice.setImageResource(R.mipmap.voice03);
                    break;
                case (20):
                    ivVoice.setImageResource(R.mipmap.voice04);
                    break;
                case (21):
                    ivVoice.setImageResource(R.mipmap.voice05);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_academic_thesis_search);
        ButterKnife.bind(this);
        // initView must run after bind because it configures the bound views, and initData then
        // fills the adapter that initView creates.
        initView();
        initData();
        initSpeech();
    }

    @Override
    protected void onDestroy() {
        // Stops any running session, then frees the recognizer; skipped when creation gave no
        // object.
        if (null != mIat) {
            mIat.cancel();
            mIat.destroy();
        }
        super.onDestroy();
    }

    /**
     * The outcome of creation arrives later in mInitListener, while the parameters below are set
     * right away on the returned object.
     */
    private void initSpeech() {
        // 使用SpeechRecognizer对象，可根据回调消息自定义界面；
        mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
        // 清空参数
        mIat.setParameter("params", null);
        // 设置听写引擎
        mIat.setParameter("engine_type", "cloud");
        // 设置返回结果格式
        mIat.setParameter("result_type", "json");
        // 设置语音输入语言，zh_cn为简体中文
        mIat.setParameter("language", "zh_cn");
        //设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", "4000");
        //设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter("vad_eos", "1000");
        //设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter("asr_ptt", "0");

    }

    private void initData() {
        getSearchHotWords();//获取搜索热词
    }

    /**
     * Filled by getSearchHotWords; tag click positions index into it, so it must stay in the same
     * order as the adapter items.
     */
    List<AcademicThesisHotSearchWordBean> tmpHotSearchWordList;

    private void initView() {

        //设置圆弧
        int mRadius = QMUIDisplayHelper.dp2px(mContext, 15);
        qmuiRl.setRadius(mRadius);

        //设置外边框
        qmuiRl.setBorderColor(App.getAppResources().getColor(R.color.colorText_gray));
        int borderWidth = QMUIDisplayHelper.dp2px(mContext, 1);
        // Half of one dp in pixels, using integer division: on a 3x screen 1dp is 3px and the
        // border is 1px, while on a 1x screen 1/2 gives 0.
        qmuiRl.setBorderWidth(borderWidth / 2);


        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search action starts a search; returning false lets the editor still
                // run its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(etSearchContent.getText().toString().trim());
                }
                return false;
            }
        });

        ivSpeech.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    // Pressing starts a session or asks for the permission, and shows the level
                    // image; label and content description change together so screen readers
                    // announce the same prompt.
                    case MotionEvent.ACTION_DOWN:
                        //请求录音权限
                        requestAudio();
                        tvSpeech.setText("松开结束");
                        ivSpeech.setContentDescription("松开结束");
                        ivVoice.setVisibility(View.VISIBLE);

                        break;
                    // Cancel is handled like release, so a gesture taken over by a parent still
                    // stops listening and resets the prompt.
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        mIat.stopListening();

                        tvSpeech.setText("按住说话");
                        ivSpeech.setContentDescription("按住说话");
                        ivVoice.setVisibility(View.GONE);

                        break;
                }
                // Not consuming the event leaves the button's own touch handling in place.
                return false;
            }
        });

        adapter = new EvaluateAdapter(this);
        mContainer.setAdapter(adapter);

        mContainer.setItemClickListener(new FlowTagView.TagItemClickListener() {
            @Override
            public void itemClick(int position) {

                //更换搜索内容为热门搜索关键字，并立即搜索
                if (tmpHotSearchWordList != null && tmpHotSearchWordList.size() > 0) {
                    etSearchContent.setText(tmpHotSearchWordList.get(position).getKeywords());
                    search(tmpHotSearchWordList.get(position).getKeywords());
                }

            }
        });

    }


    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                search(etSearchContent.getText().toString().trim());
                break;
        }
    }

    /**
     * 搜索逻辑进行校验，并跳转至分类界面
     */
    private void search(String content) {

        // Blank input after trimming shows a dialog and keeps the user on this screen.
        if (TextUtils.isEmpty(content)) {
            showFallDialog("请输入需要检索内容");
        } else {
            //隐藏软键盘
            BaseUtils.hideInput(etSearchContent);

            //传递搜索关键字到搜索分类界面
            Intent intent = new Intent(AcademicThesisSearchActivity.this, AcademicThesisSearchTypeActivity.class);
            // AcademicThesisSearchTypeActivity reads this same key to request its categories.
            intent.putExtra("searchKeywords", content);
            startActivity(intent);
        }
    }


    /**
     * 获取搜索热词信息
     */
    private void getSearchHotWords() {
        // The list is built locally from HOT_SEARCH_WORDS_ARRAY, so with its 18 entries the
        // visible branch is taken; the else branch hides the header and tags when the list is
        // empty.
        tmpHotSearchWordList = changeNetwordDataToViewBean();
        if (tmpHotSearchWordList != null && tmpHotSearchWordList.size() > 0) {
            mContainer.setVisibility(View.VISIBLE);
            llHotKeywords.setVisibility(View.VISIBLE);

            List<Evaluate> evaluateList = new ArrayList<>();

            for (AcademicThesisHotSearchWordBean hotSearchWordBean : tmpHotSearchWordList) {
                evaluateList.add(new Evaluate(StringUtils.convertNullObjectToString(hotSearchWordBean.getKeywords())));
            }
            adapter.setItems(evaluateList);

        } else {
            mContainer.setVisibility(View.GONE);
            llHotKeywords.setVisibility(View.GONE);
        }
    }

    /**
     * 转换热词数组至bean
     */
    private List<AcademicThesisHotSearchWordBean> changeNetwordDataToViewBean() {

        List<AcademicThesisHotSearchWordBean> tmpTopNewsList = new ArrayList<>();
        // One bean per array entry, in array order.
        for (int i = 0; i < HOT_SEARCH_WORDS_ARRAY.length; i++) {
            AcademicThesisHotSearchWordBean tmpBcc;
            tmpBcc = new AcademicThesisHotSearchWordBean();
            tmpBcc.setKeywords(HOT_SEARCH_WORDS_ARRAY[i]);
            tmpTopNewsList.add(tmpBcc);
        }
        return tmpTopNewsList;
    }

    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int volume, byte[] bytes) {

            Message msg = new Message();
            // Sorts the volume into five bands. For example, volume 12 falls in 11–15, becomes
            // message 19 and shows voice03. Volume 0 or above 30 leaves what at 0, which the
            // handler ignores.
            if (volume > 0 && volume <= 5) {
                msg.what = 17;
            } else if (volume > 5 && volume <= 10) {
                msg.what = 18;
            } else if (volume > 10 && volume <= 15) {
                msg.what = 19;
            } else if (volume > 15 && volume <= 20) {
                msg.what = 20;
            } else if (volume > 20 && volume <= 30) {
                msg.what = 21;
            }
            // Posted through the handler so the image is changed on the main thread, where the
            // activity created the handler.
            handler.sendMessage(msg);
        }

        @Override
        public void onBeginOfSpeech() {
            LogUtils.d("onBeginOfSpeech");
        }

        @Override
        public void onEndOfSpeech() {
            LogUtils.d("onEndOfSpeech");
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {

            // Each partial result updates the text box first, so on the last one the box already
            // holds the full transcript, which is then searched like a typed query.
            printResult(results);
            if (isLast) {
                AcademicThesisSearchActivity.this.search(etSearchContent.getText().toString().trim());
            }
        }

        @Override
        public void onError(SpeechError error) {
            LogUtils.d("onError");
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {

        }
    };

    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            LogUtils.d("SpeechRecognizer init() code = " + code);
            // Only a failure code is shown to the user; success is just logged.
            if (code != ErrorCode.SUCCESS) {
                ToastUtilsShow.show("初始化失败，错误码：" + code);
            }
        }
    };

    /**
     * Holds the return code of the last startListening call.
     */
    int ret = 0; // 函数调用返回值

    private void requestAudio() {
        String[] perms = {Manifest.permission.RECORD_AUDIO};
        // With the permission present, listening starts at once; otherwise only the request is
        // made. onPermissionsGranted just logs, so after granting, the user presses again to
        // speak.
        if (EasyPermissions.hasPermissions(this, perms)) {
            startSpeech();
        } else {
            EasyPermissions.requestPermissions(this, "开启录音权限", 10086, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.d("onRequestPermissionsResult:" + requestCode);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtils.d("onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtils.d("onPermissionsDenied:" + requestCode + ":" + perms.size());
        // A plain denial is only logged. When the denial is permanent the system no longer shows
        // the request, so this dialog sends the user to the app settings instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setTitle("请开启录音权限")
                    .setRationale("不开启录音权限会导致按住说话功能无法使用").build().show();
        }
    }

    private void startSpeech() {
        if (null == mIat) {
            ToastUtilsShow.show("创建对象失败，请确认 libmsc.so 放置正确，且有调用 createUtility 进行初始化");
            return;
        }
        // 移动数据分析，收集开始听写事件
        FlowerCollector.onEvent(AcademicThesisSearchActivity.this, "iat_recognize");
        // Clearing the field and the result map makes each session start from an empty transcript
        // rather than adding to the last one.
        etSearchContent.setText(null);// 清空显示内容
        mIatResults.clear();

        // 开始听写
        ret = mIat.startListening(mRecognizerListener);
        if (ret != ErrorCode.SUCCESS) {
            ToastUtilsShow.show("听写失败,错误码：" + ret);
        }
    }

    private void printResult(RecognizerResult results) {
        String result = JsonParser.parseIatResult(results.getResultString());

        // sn stays null if the JSON cannot be parsed; LinkedHashMap accepts a null key, so such a
        // result is still stored.
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A repeated sn replaces its earlier text but keeps its original position. For example,
        // results with sn 1 giving "A" and sn 2 giving "B" show "AB" in the box.
        mIatResults.put(sn, result);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        etSearchContent.setText(resultBuffer.toString());
        // Moves the cursor to the end of the new text.
        etSearchContent.setSelection(etSearchContent.length());
    }
}
