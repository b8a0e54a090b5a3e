/*
 * Lets the user build a library catalogue query and then opens BookCollectionListActivity with
 * three values: the search text, one search field code and one match mode code. The text can be
 * typed or dictated by holding the microphone button. Two tag rows are filled from the constant
 * arrays when the screen is created, and their click listeners store the chosen codes in
 * hotSearchWords and searchTypeWords for search to read. Dictation checks the recording permission
 * and starts the recognizer. Its partial results are merged into the text box, volume callbacks
 * drive the animation through a Handler, and the last result calls search.
 */
package com.misabex.blindLibrary.view.activity.BookCollectionActivity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.misabex.blindLibrary.view.widget.FlowClickTag.Evaluate;
import com.misabex.blindLibrary.view.widget.FlowClickTag.EvaluateAdapter;
import com.misabex.blindLibrary.view.widget.FlowClickTag.FlowTagView;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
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

/**
 * 图书馆查询条件页面
 */
public class BookCollectionSearchActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private static final String TAG = BookCollectionSearchActivity.class.getSimpleName();

    // 检索字段：{显示名称, 检索代码}
    private static final String[][] HOT_SEARCH_WORDS_ARRAY = new String[][] {
            {"任意词","",},{"题名","title",},{"正题名","title200a",},{"ISBN/ISSN","isbn",},
            {"著者","author",},{"主题词","subject",},{"分类号","class",},{"控制号","ctrlno",},
            {"订购号","orderno",},{"出版社","publisher",},{"索书号","callno",},
    };

    // 检索方式：{显示名称, 检索代码}
    private static final String[][] SEARCH_TYPE_WORDS_ARRAY = new String[][] {
            {"模糊检索","dim",},{"精确检索","full",},{"前方一致","prefixMatch",},
    };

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
    @BindView(R.id.container_type)
    FlowTagView mContainerType;

    /**
     * Backs the search-field tag row; its Evaluate items carry the codes from
     * HOT_SEARCH_WORDS_ARRAY.
     */
    private EvaluateAdapter adapter;
    /**
     * Backs the match-mode tag row built from SEARCH_TYPE_WORDS_ARRAY, where exactly one item is
     * kept selected.
     */
    private EvaluateAdapter adapterType;

    /**
     * Stays null if createRecognizer fails; initSpeech, startSpeech, onDestroy and the touch
     * listener all check for null before using it.
     */
    private SpeechRecognizer mIat;

    /**
     * Maps each result's sn value to its text; the linked map keeps insertion order, so the
     * segments are joined in the order they arrived.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    /**
     * Field code sent as "SearchWap". The empty string is used both when no field tag is selected
     * and for the first tag, whose code is also empty.
     */
    private String hotSearchWords = "";
    /**
     * Starts as "dim" to match the first match-mode tag, which getSearchHotWords builds already
     * selected.
     */
    private String searchTypeWords = "dim";//检索方式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_book_collection_search);
        // Must run before initView, which uses the bound views right away.
        ButterKnife.bind(this);

        // initView creates the adapters before initData hands them items; reversing these two
        // calls would hit null adapters.
        initView();
        initData();
        initSpeech();
    }

    /**
     * Configures the recognizer for cloud dictation that returns JSON results without punctuation,
     * which printResult then parses.
     */
    private void initSpeech(){
        mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
        if (null == mIat) {
            return;
        }
        // Clears any parameters set earlier so that only the values set below apply.
        mIat.setParameter(SpeechConstant.PARAMS, null);

        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");

        // 设置语言
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");

        // 设置前端点静音超时
        mIat.setParameter(SpeechConstant.VAD_BOS, "4000");
        // 设置后端点静音超时
        mIat.setParameter(SpeechConstant.VAD_EOS, "1000");
        // 设置标点符号，设置为0返回结果无标点,设置为1返回结果带标点
        mIat.setParameter(SpeechConstant.ASR_PTT, "0");

    }

    @Override
    protected void onDestroy() {
        // Cancels any session that is still listening and releases the recognizer before the
        // activity goes away.
        if (null != mIat) {
            mIat.cancel();
            mIat.destroy();
        }
        super.onDestroy();
    }

    private void initData() {
        getSearchHotWords();//获取热搜词
    }

    private void initView() {
        // 圆角边框
        int radius = QMUIDisplayHelper.dp2px(mContext, 15);
        qmuiRl.setRadius(radius);
        qmuiRl.setBorderColor(App.getAppResources().getColor(R.color.colorText_gray));
        int borderWidth = QMUIDisplayHelper.dp2px(mContext, 1);
        // Halves the one-dp width using integer division; if 1dp converts to 3px, the border is
        // 1px.
        qmuiRl.setBorderWidth(borderWidth / 2);
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions are ignored. Returning false lets the framework still run
                // its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //按下搜索
                    search(etSearchContent.getText().toString().trim());
                }
                return false;
            }
        });
        ivSpeech.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // Press starts dictation, and release or cancel stops it. The button's text and
                // content description change together, so screen readers announce the current
                // state.
                if(action == MotionEvent.ACTION_DOWN){
                    requestAudio();
                    tvSpeech.setText("松开结束");
                    ivSpeech.setContentDescription("松开结束");
                    ivVoice.setVisibility(View.VISIBLE);
                }else if(action==MotionEvent.ACTION_UP || action==MotionEvent.ACTION_CANCEL){
                    if (null != mIat) {
                        // stopListening ends audio capture; the last result still arrives later
                        // through onResult with isLast set.
                        mIat.stopListening();
                    }
                    tvSpeech.setText("按住说话");
                    ivSpeech.setContentDescription("按住说话");
                    ivVoice.setVisibility(View.GONE);
                }

                // Returning false leaves the event unconsumed, so the button keeps its normal
                // touch handling.
                return false;
            }
        });
        adapter = new EvaluateAdapter(this);
        mContainer.setAdapter(adapter);
        mContainer.setItemClickListener(new FlowTagView.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                // Single selection that can be turned off: clicking the selected tag clears it and
                // resets the field code to empty, while clicking another tag moves the selection
                // there.
                List<Evaluate> list = adapter.getList();
                for (int i = 0; i < list.size(); i++) {
                    Evaluate evaluate = list.get(i);
                    if (i == position) {
                        // 点击的条目切换选中状态，其余条目取消选中
                        evaluate.setClicked(!evaluate.isClicked());
                        hotSearchWords = evaluate.isClicked()?evaluate.getSearchCode():"";
                    } else {
                        evaluate.setClicked(false);
                    }

                }
                adapter.notifyDataSetChanged();
            }
        });
        adapterType = new EvaluateAdapter(this);
        mContainerType.setAdapter(adapterType);
        mContainerType.setItemClickListener(new FlowTagView.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                // Unlike the field row, this row cannot be emptied. Clicking a tag always selects
                // it, so searchTypeWords always holds one of the three mode codes.
                List<Evaluate> list = adapterType.getList();
                for (int i = 0; i < list.size(); i++) {
                    Evaluate evaluate = list.get(i);
                    if (i == position) {
                        // 单选：仅点击的条目被选中
                        evaluate.setClicked(true);
                        searchTypeWords = evaluate.getSearchCode();
                    } else {
                        evaluate.setClicked(false);
                    }

                }
                adapterType.notifyDataSetChanged();
            }
        });
    }

    /**
     * 请求录音权限
     */
    private void requestAudio(){
        // Only starts dictation when permission is already held; otherwise it asks for it, and the
        // user presses again once it is granted.
        if(EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO)){
            startSpeech();
        }else {
            // EasyPermissions reports the result through the callbacks below, using this request
            // code.
            EasyPermissions.requestPermissions(this,"开启录音权限", 10086, Manifest.permission.RECORD_AUDIO);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.d("onRequestPermissionsResult:" + requestCode);
        // Passes the system result to EasyPermissions, which calls onPermissionsGranted or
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
        // Once the permission is permanently denied the system prompt no longer appears, so the
        // user is sent to the app settings screen instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("请开启录音权限")
                    .setRationale("不开启录音权限会导致按住说话功能无法使用")
                    .build()
                    .show();
        }
    }

    private void startSpeech() {
        if( null == mIat ){
            // 创建识别对象失败
            ToastUtilsShow.show( "创建对象失败，请确认 libmsc.so 放置正确，且有调用 createUtility 进行初始化" );
            return;
        }

        // 移动数据分析，收集开始听写事件
        FlowerCollector.onEvent(this, "iat_recognize");

        // Clears the text box and the merged segments so that a new dictation does not add to the
        // previous one.
        etSearchContent.setText(null);// 清空显示内容
        mIatResults.clear();
        // The return code is kept in the field ret; any value other than SUCCESS means listening
        // did not start.
        ret = mIat.startListening(mRecognizerListener);
        if (ret != ErrorCode.SUCCESS) {
            ToastUtilsShow.show("听写失败,错误码：" + ret);
        }
    }

    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            // Sorts the volume into five bands with message codes 17 to 21, one for each animation
            // frame. A volume of 0 or above 30 leaves what at 0, which the handler ignores, so the
            // current frame stays.
            Message message = new Message();
            if (volume > 0 && volume <= 5) {
                message.what = 17;
            } else if (volume > 5 && volume <= 10) {
                message.what = 18;
            } else if (volume > 10 && volume <= 15) {
                message.what = 19;
            } else if (volume > 15 && volume <= 20) {
                message.what = 20;
            } else if (volume > 20 && volume <= 30) {
                message.what = 21;
            }
            handler.sendMessage(message);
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
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            // Each partial result is merged into the text box first, so search reads the complete
            // text when the last one arrives.
            printResult(recognizerResult);
            if (isLast) {
                search(etSearchContent.getText().toString().trim());
            }
        }

        @Override
        public void onError(SpeechError speechError) {
			LogUtils.d("onError");
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {

        }
    };

    // 根据音量切换录音动画图片
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The Handler is created while the activity is constructed, so it runs on the main
            // thread and may change ivVoice.
            switch (msg.what){
                case 17:
                    ivVoice.setImageResource(R.mipmap.voice01);
                    break;
                case 18:
                    ivVoice.setImageResource(R.mipmap.voice02);
                    break;
                case 19:
                    ivVoice.setImageResource(R.mipmap.voice03);
                    break;
                case 20:
                    ivVoice.setImageResource(R.mipmap.voice04);
                    break;
                case 21:
                    ivVoice.setImageResource(R.mipmap.voice05);
                    break;
            }
        }
    };

    /**
     * Gets the text from the result JSON and reads its sn. It stores the text under that sn, which
     * replaces an earlier segment with the same sn in its original place, then rebuilds the whole
     * box from every stored segment.
     */
    private void printResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // If the JSON cannot be parsed, sn stays null and the text is stored under a null key,
            // which the linked map accepts.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);
        StringBuilder resultBuffer = new StringBuilder();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        etSearchContent.setText(resultBuffer.toString());
        // Moves the cursor to the end of the rebuilt text.
        etSearchContent.setSelection(etSearchContent.length());
    }

    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            LogUtils.d("SpeechRecognizer init() code = " + code);
            // Only failures are shown to the user; a successful start is only logged.
            if (code != ErrorCode.SUCCESS) {
                ToastUtilsShow.show("初始化失败，错误码：" + code);
            }
        }
    };

    /**
     * Holds the result of the last startListening call; it is only read in startSpeech.
     */
    int ret = 0; // 函数调用返回值

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                search(etSearchContent.getText().toString().trim());
        }
    }

    /**
     * 图书馆搜索
     * @param content 搜索内容
     */
    private void search(String content) {
        Log.d(TAG,"hotSearchWords ="+hotSearchWords + "; searchTypeWords ="+searchTypeWords);
        BaseUtils.hideInput(etSearchContent);//搜索时收起软键盘
        // Sends the list screen three extras: SearchWords for the text, SearchWap for the field
        // code and RetrievalMode for the match mode. The text may be empty.
        Intent intent = new Intent(this, BookCollectionListActivity.class);
        intent.putExtra("SearchWords",content);
        intent.putExtra("SearchWap",hotSearchWords);
        intent.putExtra("RetrievalMode",searchTypeWords);
        startActivity(intent);
    }

    //获取热搜词
    private void getSearchHotWords() {
        List<AcademicThesisHotSearchWordBean> hotSearchWordList = changeNetwordDataToViewBean();
        // The field tags and their header are shown only when the list has items; the match-mode
        // row is filled only in this branch.
        if (hotSearchWordList != null && hotSearchWordList.size() > 0) {
            mContainer.setVisibility(View.VISIBLE);
            llHotKeywords.setVisibility(View.VISIBLE);
            List<Evaluate> evaluate = new ArrayList<>();
            for (AcademicThesisHotSearchWordBean bean : hotSearchWordList) {
                // Each Evaluate starts unselected, with the display name as its label and the
                // field code attached for the click listener.
                Evaluate _evaluate = new Evaluate(StringUtils.convertNullObjectToString(bean.getKeywords()),false);
                _evaluate.setSearchCode(bean.getSearchCode());
                evaluate.add(_evaluate);
            }
            adapter.setItems(evaluate);
            //查询方式
            List<Evaluate> evaluateType = new ArrayList<>();
            for (int i = 0; i < SEARCH_TYPE_WORDS_ARRAY.length; i++) {
                // Only index 0, the "dim" mode, starts selected, which matches the initial value
                // of searchTypeWords.
                Evaluate _evaluate = new Evaluate(SEARCH_TYPE_WORDS_ARRAY[i][0],i==0);
                _evaluate.setSearchCode(SEARCH_TYPE_WORDS_ARRAY[i][1]);
                evaluateType.add(_evaluate);
            }
            adapterType.setItems(evaluateType);
        } else {
            mContainer.setVisibility(View.GONE);
            llHotKeywords.setVisibility(View.GONE);
        }
    }
    //把热搜词数组转换为视图数据
    private List<AcademicThesisHotSearchWordBean> changeNetwordDataToViewBean() {
        // Builds one bean per row of HOT_SEARCH_WORDS_ARRAY, so the result always has eleven
        // entries in the array's order.
        List<AcademicThesisHotSearchWordBean> hotSearchWordList = new ArrayList<>();
        for (int i = 0; i < HOT_SEARCH_WORDS_ARRAY.length; i++) {
            AcademicThesisHotSearchWordBean academicThesisHotSearchWordBean = new AcademicThesisHotSearchWordBean();
            academicThesisHotSearchWordBean.setKeywords(HOT_SEARCH_WORDS_ARRAY[i][0]);
            academicThesisHotSearchWordBean.setSearchCode(HOT_SEARCH_WORDS_ARRAY[i][1]);
            hotSearchWordList.add(academicThesisHotSearchWordBean);
        }
        return hotSearchWordList;
    }
}
