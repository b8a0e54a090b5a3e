/*
 * Shows one magazine issue. It fetches the issue record from the server, reuses a local EPUB or
 * downloads it, parses it into chapter objects whose text is cached, and lists those chapters next
 * to a grid of past years. onCreate reads the issue identity from the intent and starts three
 * separate flows: the bookshelf and history lookups in initView, the chain initData → downFile →
 * openBookFile → setSpineReferenceTitle/initBook, and the years query. Parsing sets
 * isConnectDetail and builds mCollBookBean, which the bottom-bar buttons need first. Picking a
 * past issue comes back through onActivityResult, which resets the per-issue state and reruns all
 * three flows.
 */
package com.misabex.blindLibrary.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.RxHttpUtils;
import com.allen.library.download.DownloadObserver;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.api.CollectApiService;
import com.misabex.blindLibrary.api.MagazineApiService;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.db.entity.BookChapterBean;
import com.misabex.blindLibrary.db.entity.CollBookBean;
import com.misabex.blindLibrary.db.helper.CollBookHelper;
import com.misabex.blindLibrary.model.CollectDataListBean;
import com.misabex.blindLibrary.model.GetMagazineDetailBean;
import com.misabex.blindLibrary.model.GetMagazineYearsBean;
import com.misabex.blindLibrary.model.ReadHistoryBean;
import com.misabex.blindLibrary.model.ReadingHistoryDataListBean;
import com.misabex.blindLibrary.model.SendAddReadLogBean;
import com.misabex.blindLibrary.model.SendCollectionBean;
import com.misabex.blindLibrary.model.SendReadHistoryBean;
import com.misabex.blindLibrary.model.SubmitReturnBean;
import com.misabex.blindLibrary.model.adapter.MagazineChapterAdapter;
import com.misabex.blindLibrary.model.adapter.MagazineYearsAdapter;
import com.misabex.blindLibrary.utils.BarrierfreeUtils;
import com.misabex.blindLibrary.utils.BookManager;
import com.misabex.blindLibrary.utils.BookSaveUtils;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.misabex.blindLibrary.utils.GlideBookImageLoader;
import com.misabex.blindLibrary.utils.GsonUtils;
import com.misabex.blindLibrary.utils.HtmlUtils;
import com.misabex.blindLibrary.utils.LogUtils;
import com.misabex.blindLibrary.utils.SignUtils;
import com.misabex.blindLibrary.utils.TimeUtils;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.misabex.blindLibrary.view.impl.CommonCollect;
import com.misabex.blindLibrary.view.impl.CommonHistory;
import com.misabex.blindLibrary.view.impl.CommonIntegral;
import com.misabex.blindLibrary.view.impl.ICollect;
import com.misabex.blindLibrary.view.impl.IReadHistory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.siegmann.epublib.domain.Book;
import nl.siegmann.epublib.domain.Resource;
import nl.siegmann.epublib.domain.SpineReference;
import nl.siegmann.epublib.domain.TOCReference;
import nl.siegmann.epublib.epub.EpubReader;

/**
 * 杂志详情
 */
public class MagazineDetailActivity extends BaseActivity implements View.OnClickListener,IReadHistory,ICollect {

    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.rv_year)
    RecyclerView rvYear;
    @BindView(R.id.rv_magazinedetails)
    RecyclerView rvMagazinedetails;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;

    /**
     * These views are looked up with findViewById in initView instead of through ButterKnife
     * bindings.
     */
    ImageView ivBookdetails;
    TextView tvBookname, tvAuthor, tvChapterSize, tvIntro;
    private CommonCollect commonCollect;
    CommonIntegral commonIntegral;
    private CommonHistory commonHistory;

    /**
     * Database code sent with the history, bookshelf, comment and delete requests made from this
     * screen.
     */
    public static final String MAGAZINE_DBCODE = "magazine";
    ReadingHistoryDataListBean historyBean;
    /**
     * Reading order of the EPUB. openBookFile sets it, and setSpineReferenceTitle copies TOC
     * titles onto its resources.
     */
    private List<SpineReference> mSpineReferences;
    /**
     * Table-of-contents entries of the parsed EPUB; each entry with a resource becomes one
     * BookChapterBean.
     */
    private ArrayList<TOCReference> mTocReferences;
    public Book mBook;
    private MagazineYearsAdapter magazineYearsAdapter;
    private MagazineChapterAdapter magazineChapterAdapter;
    /**
     * Whole years response, kept so a grid click can hand every year to MagazineBeforeActivity and
     * not just the tapped one.
     */
    GetMagazineYearsBean beanList;
    private TextView tvBookrack;

    /**
     * epubFileName is resourceId and issueId joined with no separator, for example "12" + "3"
     * gives "123", and it names the local EPUB file.
     */
    private String resourceId,issueId,epubFileName,epubPath,bookName,imgUrl,intro,issueName;
    /**
     * Last-read chapter taken from the history lookup. It is 0 by default and after a reload, and
     * ll_read sends it to the reader.
     */
    private int chapterIndex;
    /**
     * Because it is static, every instance of this screen shares one value, and onCreate or a
     * reload overwrites it.
     */
    public static String sysId;   // 由资源Id与期刊Id组合而成
    /**
     * Set by the isCollect callback and flipped only after an add or delete request succeeds;
     * displayCollection draws it.
     */
    private boolean isCollection;

    private LinearLayout llRead, llCollection, llComment, llShare;
    /**
     * Stays null until getCollectChapters receives at least one item; it is passed to the reader
     * as is.
     */
    private ArrayList<String> chapterCollect;
    private View footView;
    ImageView ivFoot;
    TextView tvFoot;
    /**
     * True means the chapter list shows only its first three entries and the footer offers to
     * expand.
     */
    private boolean isPackup = true;
    /**
     * onClick refuses every bottom-bar button with a "no resource" dialog until this is true. It
     * is set at the end of setSpineReferenceTitle.
     */
    private boolean isConnectDetail;    // epub解析完成
    /**
     * Looked up from the local database by sysId in downFile and again after parsing. It is passed
     * to the reader as "extra_coll_book".
     */
    CollBookBean mCollBookBean; // 解析完成后，即时生成一个收藏对象
    /**
     * Filled in table-of-contents order. A reload gives it a fresh list so the new issue's
     * chapters are not appended to the old ones.
     */
    List<BookChapterBean> bookChapterList = new ArrayList<>();  // 章节对象
    /**
     * Reading progress string from the history lookup, forwarded to the reader as "Percent".
     */
    private String percent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // sysId and epubFileName must be set before initView and initData, because the lookups and
        // the download path both read them. With resourceId "R1" and issueId "9", sysId becomes
        // "R1&9" and the file name "R19".
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magazime_detail);
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon,tvTitleCommon,"");
        BarrierfreeUtils.setAccessibilityFocusable(tvTitleCommon, false);

        resourceId=getIntent().getStringExtra("resourceId");
        issueId=getIntent().getStringExtra("issueId");
        imgUrl=getIntent().getStringExtra("imgUrl");
        bookName=getIntent().getStringExtra("bookName");
        issueName=getIntent().getStringExtra("issueName");
        intro=getIntent().getStringExtra("intro");
        epubFileName=resourceId+issueId;
        sysId=resourceId+"&"+issueId; // 资源Id(sysId)

        initView();
        initData();
        getMagazineAllyears();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hands the right toolbar icon to the base-class helper on every return to the foreground,
        // not only on creation.
        setIsPlaying(ivCommonRight);
    }

    /**
     * Also rerun on every reload, so it makes fresh collect, integral and history helpers and
     * fresh adapters for the current sysId.
     */
    private void initView() {

        // 根据sysId查询是否收藏
        commonCollect = new CommonCollect(mContext, this);
        commonIntegral=new CommonIntegral(mContext);
        // The JSON uses single quotes and is built by string concatenation, so the user name and
        // sysId go in unescaped.
        String jsonObj="{'UserName':'"+ UserLocalManager.getUserName(mContext)+"','SysId':'"+sysId+"'}";
        // The answer comes back through isCollect and getCollectChapters on this activity.
        commonCollect.selectCollectForResource(jsonObj);

        commonHistory = new CommonHistory(mContext, this);
        // The answer comes back through hasSubItem, which either records the progress or creates a
        // new history entry.
        commonHistory.selectHistory(sysId);

        // Inflated with no parent. It is attached as the adapter footer only when there are more
        // than three chapters.
        footView = LayoutInflater.from(mContext).inflate(R.layout.layout_footview_personlist, null);
        tvFoot=footView.findViewById(R.id.tv_foot);
        ivFoot=footView.findViewById(R.id.iv_foot);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isPackup){ // 收起
                    // subList(0, 3) cannot go out of range here, because the footer, and with it
                    // this click, exists only when the list holds more than three chapters.
                    magazineChapterAdapter.setNewData(bookChapterList.subList(0, 3));
                    isPackup=true;
                    tvFoot.setText("查看更多章节");
                    ivFoot.setImageResource(R.mipmap.icon_xia);

                }else{ // 展开
                    magazineChapterAdapter.setNewData(bookChapterList);
                    isPackup=false;
                    tvFoot.setText("收起更多");
                    ivFoot.setImageResource(R.mipmap.icon_shang);
                }
            }
        });

        tvAuthor=findViewById(R.id.tv_issuename);
        tvIntro=findViewById(R.id.tv_intro);
        llRead=findViewById(R.id.ll_read);
        llCollection=findViewById(R.id.ll_collection);
        tvBookrack=findViewById(R.id.tv_bookrack);
        llComment=findViewById(R.id.ll_comment);
        llShare=findViewById(R.id.ll_share);
        llRead.setOnClickListener(this);
        llCollection.setOnClickListener(this);
        llComment.setOnClickListener(this);
        llShare.setOnClickListener(this);

        ivBookdetails=findViewById(R.id.iv_bookdetails);
        tvBookname=findViewById(R.id.tv_bookname);
        tvChapterSize=findViewById(R.id.tv_chapter_size);

        // 章节列表
        final LinearLayoutManager layoutManager=new LinearLayoutManager(MagazineDetailActivity.this);
        // 设置方向，这里是垂直排列
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMagazinedetails.setLayoutManager(layoutManager);
        // Starts with no data; setSpineReferenceTitle fills it once the EPUB has been parsed.
        magazineChapterAdapter =new MagazineChapterAdapter(null);
        rvMagazinedetails.setAdapter(magazineChapterAdapter);
        magazineChapterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("extra_coll_book", mCollBookBean);
                bundle.putString("entranceType","entranceTypeChapter");
                bundle.putInt("detailType",2);
                bundle.putString("dbCode",getIntent().getStringExtra("dbCode"));
                bundle.putString("sysId",sysId);
                bundle.putString("CategoryFullName",getIntent().getStringExtra("CategoryFullName"));
                bundle.putStringArrayList("chapterCollect",chapterCollect); // 用于判断是否为收藏章节
                bundle.putInt("chapterIndex",position);
                startIntnetActivity(ReadActivity.class, bundle);

                // 章节阅读的话，即时添加积分
                SendAddReadLogBean sendAddReadLogBean = new SendAddReadLogBean();
                sendAddReadLogBean.setUserName(UserLocalManager.getUserName(mContext));
                // Unlike the ll_read path, there is no sysId check here. Every chapter tap sends a
                // read log with credits "2", platform "2", resType "4" and the tapped position.
                sendAddReadLogBean.setCredits("2");
                sendAddReadLogBean.setPlatform("2");
                sendAddReadLogBean.setDbCode(getIntent().getStringExtra("dbCode"));
                sendAddReadLogBean.setSysId(sysId);
                sendAddReadLogBean.setResType("4");
                sendAddReadLogBean.setChapterIndex(position+"");
                String integralJson = new Gson().toJson(sendAddReadLogBean);
                commonIntegral.addReadIntegral(integralJson);
            }
        });

        // 往期列表
        GridLayoutManager layoutManager1=new GridLayoutManager(MagazineDetailActivity.this,3);
        rvYear.setLayoutManager(layoutManager1);
        magazineYearsAdapter =new MagazineYearsAdapter(null);
        rvYear.setAdapter(magazineYearsAdapter);
        magazineYearsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GetMagazineYearsBean.DataBean dataBean=(GetMagazineYearsBean.DataBean)adapter.getItem(position);
                Intent intent=new Intent(MagazineDetailActivity.this,MagazineBeforeActivity.class);
                intent.putExtra("GetMagazineYearsBean",beanList);
                intent.putExtra("yearPosition",position);
                intent.putExtra("resourceId",resourceId);
                // Request code 20005. onActivityResult reloads when the returned result code
                // equals the same value.
                startActivityForResult(intent,20005);
            }
        });
    }

    // 获取本期详情与epub文件
    private void initData() {

        // Request parameters for the issue detail. op, instanceId, resourceType, start and end are
        // sent as fixed values.
        Map<String, Object> map = new HashMap<>();
        map.put("op", 40002);
        map.put("time", TimeUtils.getCurrTimestamp());
        map.put("instanceId", 13728);
        map.put("resourceType", 1);
        map.put("resourceId", resourceId);
        map.put("issueId", issueId);
        map.put("start", 2);
        map.put("end", 2);

        // The signature covers every parameter put so far and is then added itself. Any parameter
        // put after this line would not be signed.
        String sign = SignUtils.getSignStr(map);
        map.put("sign", sign);

        RxHttpUtils.createApi(MagazineApiService.class).getPeriodicCategory(map).compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<String>() {
            @Override
            protected void onError(String errorMsg) {
                // Failure is only logged. No loading dialog is open yet at this point, so there is
                // none to dismiss.
                LogUtils.d(errorMsg);
            }

            @Override
            protected void onSuccess(String json) {
                LogUtils.d(json);
                GetMagazineDetailBean bean=new Gson().fromJson(json,GetMagazineDetailBean.class);
                // Handing the parsed response to downFile continues the chain to the download or
                // the local file.
                downFile(bean);
            }

            @Override
            protected boolean isHideToast() {
                return true;
            }
        });
    }

    // 获取书本
    private void downFile(GetMagazineDetailBean bean){
        // The dialog opened here is closed on every exit: an empty EPUB URL, a download error, an
        // IOException in openBookFile, or the end of setSpineReferenceTitle.
        showLoadingDialog();
        // With no EPUB URL nothing is parsed, so isConnectDetail stays false and the bottom-bar
        // buttons keep showing "no resource".
        if(TextUtils.isEmpty(bean.getData().getEpubFile())) {
            dimissDialog();
            return;
        }
        // The local copy sits in the app's external files directory under epubFileName, for
        // example ".../R19".
        File file=new File(App.getAppContext().getExternalFilesDir("").getAbsolutePath()+"/"+epubFileName);
        LogUtils.d("下载地址1",file.getPath());
        // 如果已经下载则直接使用本地文件
        mCollBookBean= CollBookHelper.getsInstance().findBookById(sysId);
        // Both checks must pass. A file with no saved book record is downloaded again, and so is a
        // record whose file is missing.
        if(file.exists()&&mCollBookBean!=null){
            openBookFile(file.getPath());
            epubPath=file.getPath();
            return;
        }
        String url=bean.getData().getEpubFile();
        LogUtils.d(url);
        // The observer is called repeatedly while bytes arrive. Only the call with done set opens
        // the file and records epubPath.
        RxHttpUtils.downloadFile(url).subscribe(new DownloadObserver(epubFileName) {
            @Override
            protected void onError(String errorMsg) {
                dimissDialog();
                LogUtils.d(errorMsg);
            }

            @Override
            protected void onSuccess(long bytesRead, long contentLength, float progress, boolean done, String filePath) {
                if (done) {
                    openBookFile(filePath);
                    epubPath=filePath;
                    LogUtils.d("下载地址2", filePath);
                }
            }

            @Override
            protected String setTag() {
                return "download";
            }
        });
    }

    // 获取全部年份
    public void getMagazineAllyears(){
        Map<String, Object> map = new HashMap<>();
        map.put("op", 20004);
        map.put("time", TimeUtils.getCurrTimestamp());
        map.put("instanceId", 13728);
        map.put("resourceType", 1);
        map.put("resourceId", resourceId);

        String sign = SignUtils.getSignStr(map);
        map.put("sign", sign);

        RxHttpUtils.createApi(MagazineApiService.class).getPeriodicCategory(map).compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<String>() {
            @Override
            protected void onError(String errorMsg) {
                // Closes the shared loading dialog if this request fails, even though the dialog
                // belongs to the detail and download chain.
                dimissDialog();
            }

            @Override
            protected void onSuccess(String json) {
                LogUtils.d("往期刊次"+json);
                GetMagazineYearsBean bean=new Gson().fromJson(json,GetMagazineYearsBean.class);
                magazineYearsAdapter.setNewData(bean.getData());
                beanList=bean;
            }

            @Override
            protected boolean isHideToast() {
                return true;
            }
        });
    }

    // 解析Epub
    private void openBookFile(String filePath) {
        try (FileInputStream in = new FileInputStream(filePath)) {
            mBook = new EpubReader().readEpub(in);
            mTocReferences = (ArrayList<TOCReference>) mBook.getTableOfContents().getTocReferences();
            mSpineReferences = mBook.getSpine().getSpineReferences();
            setSpineReferenceTitle();
            initBook();
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the dialog is closed and isConnectDetail stays false, so later button
            // taps also show "no resource".
            dimissDialog();
            showFallDialog("暂无资源");
        }
    }

    // 数据初始化
    private void initBook() {
        // The toolbar title comes from the EPUB's own metadata, while name, issue and intro come
        // from the intent or reload extras.
        setCommonBackToolBar(toolbarCommon,tvTitleCommon,mBook.getTitle());
        tvAuthor.setText(issueName);
        tvBookname.setText(bookName);
        tvIntro.setText(intro);
        // Tablets get text two points larger, for example 16 instead of 14 for the name.
        tvBookname.setTextSize(DeviceUtil.isTabletDevice(tvBookname.getContext())? 16:14);
        tvAuthor.setTextSize(DeviceUtil.isTabletDevice(tvAuthor.getContext())? 12:10);
        tvIntro.setTextSize(DeviceUtil.isTabletDevice(tvIntro.getContext())? 14:12);
        GlideBookImageLoader.loadBookImage(mContext, imgUrl, ivBookdetails);
    }

    // 保存章节并加载章节数据
    private void setSpineReferenceTitle() {
        // For each spine item the inner loop scans the TOC for the same href, ignoring case. Each
        // miss sets the title to "" and a hit sets the TOC title and stops. With spine "ch2.html"
        // and TOC [ch1, ch2], j=0 writes "" and j=1 writes ch2's title. A spine item with no match
        // ends up titled "".
        int spineSize = mSpineReferences.size();
        int spineTOCSize = mTocReferences.size();
        for (int i = 0; i < spineSize; i++) {
            String spineReferenceHref = mSpineReferences.get(i).getResource().getHref();
            for (int j = 0; j < spineTOCSize; j++) {
                if (mTocReferences.get(j).getResource().getHref().equalsIgnoreCase(spineReferenceHref)) {
                    mSpineReferences.get(i).getResource().setTitle(mTocReferences.get(j).getTitle());
                    break;
                } else {
                    mSpineReferences.get(i).getResource().setTitle("");
                }
            }
        }

        // Each TOC entry with a resource becomes one chapter, so the chapter count follows the
        // table of contents and not the spine.
        for (int i = 0; i < spineTOCSize; i++) {

            Resource resource = mTocReferences.get(i).getResource();
            if (resource != null) {
                BookChapterBean bean = new BookChapterBean();
                try {
                    // Holds the chapter's decoded text, which saveChapter later filters as HTML. A
                    // resource with no data gives null.
                    bean.setLink(bytes2Hex(resource.getData()));
                    bean.setBookId(sysId);
                    // Chapter titles are cache keys, so every "空栏目" placeholder gets its TOC index
                    // appended, for example "空栏目4", to keep those chapters apart.
                    if (resource.getTitle().equals("空栏目")) {
                        bean.setTitle(resource.getTitle() + i);
                    } else {
                        bean.setTitle(resource.getTitle()); // 章节标签
                    }

                    // Chapters already cached under sysId and title skip saving. As a result they
                    // carry no image list.
                    if (!BookManager.isChapterCached(sysId, bean.getTitle())) { // 章节没有缓存
                        List<String> imgs = saveChapter(bean);
                        if (imgs != null) {
                            bean.setImgs(imgs);
                        }
                    }
                    // Cached or not, the chapter is added. An IOException while reading one
                    // resource skips only that chapter, so the count can be lower than the TOC
                    // size.
                    bookChapterList.add(bean);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Starts collapsed. At three or more chapters only the first three are shown; below that
        // all of them are.
        if(bookChapterList.size()>=3)
            magazineChapterAdapter.setNewData(bookChapterList.subList(0, 3));
        else
            magazineChapterAdapter.setNewData(bookChapterList);

        isConnectDetail=true;
        // A book record is created and saved asynchronously only when none exists for sysId, so an
        // existing record keeps its stored chapters.
        mCollBookBean= CollBookHelper.getsInstance().findBookById(sysId);
        if(mCollBookBean==null){
            CollBookBean collBookBean=new CollBookBean();
            collBookBean.set_id(sysId);
            collBookBean.setTitle(mBook.getTitle());
            collBookBean.setAuthor(issueName);
            collBookBean.setShortIntro(intro);
            collBookBean.setCover(imgUrl);
            collBookBean.setBookChapters(bookChapterList);
            mCollBookBean=collBookBean;
            CollBookHelper.getsInstance().saveBookWithAsync(mCollBookBean);
        }

        tvChapterSize.setText("共" + bookChapterList.size() + "章");
        // The footer appears only above three chapters. With exactly three, all are shown and
        // there is nothing to toggle.
        if(bookChapterList.size()>3)
            magazineChapterAdapter.setFooterView(footView);
        dimissDialog();
    }

    // 存储章节内容
    private List<String> saveChapter(BookChapterBean bookChapterBean) {

        // The empty list is replaced by HtmlUtils.imgSrcList, which is read right after
        // stringFilter. That order must be kept so the list read goes with this chapter's text.
        List<String> imgs = new ArrayList<>();

        String html = HtmlUtils.stringFilter(bookChapterBean.getLink());
        imgs = HtmlUtils.imgSrcList;

        // Filtered HTML is stored under the EPUB title and chapter title, the same title that
        // BookManager.isChapterCached checks.
        BookSaveUtils.getInstance().saveChapterInfo(mBook.getTitle(), bookChapterBean.getTitle(), html);
        return imgs;
    }

    /**
     * 按默认字符集将byte[]解码为字符串
     *
     * @param bytes byte[]
     * @return 解码后的字符串，bytes为空时返回null
     */
    public String bytes2Hex(byte[] bytes) {
        // Decoding uses the platform's default charset. The result is stored as each chapter's
        // link text.
        String content = null;
        if (bytes != null && bytes.length > 0) {
            content = Charset.defaultCharset().decode(ByteBuffer.wrap(bytes)).toString();
        }
        return content;
    }

    /**
     * Resource type "4" goes into the history, bookshelf, read-log and comment requests from this
     * screen.
     */
    private final static String RESTYPE = "4";

    private void addHistory() {
        // Creates a new server history entry for this issue, starting at chapter 0 with "0%"
        // progress.
        ReadHistoryBean readHistoryBean = new ReadHistoryBean();
        readHistoryBean.setUserName(UserLocalManager.getUserName(mContext));
        readHistoryBean.setTitle(bookName);
        readHistoryBean.setDbCode(MAGAZINE_DBCODE);

        readHistoryBean.setSysId(sysId);
        readHistoryBean.setResType(RESTYPE);
        readHistoryBean.setCategoryCode(getIntent().getStringExtra("CategoryCode"));
        readHistoryBean.setLastChapterIndex(0);
        readHistoryBean.setPercent("0%");
        readHistoryBean.setBookTitle(bookName);
        readHistoryBean.setCoverUrl(imgUrl);
        readHistoryBean.setCategoryFullName(getIntent().getStringExtra("CategoryFullName"));

        CommonHistory.addHistory(GsonUtils.toJson(readHistoryBean));
    }

    @Override
    public void hasSubItem(boolean b, ReadingHistoryDataListBean readingHistoryDataListBean) {
        if (b) {
            chapterIndex=readingHistoryDataListBean.getItems().get(0).getLastChapterIndex();
            percent = readingHistoryDataListBean.getItems().get(0).getPercent();
        } else {
            addHistory();
        }

    }

    @Override
    public void onClick(View view) {
        // Every handled button is blocked until the EPUB has been parsed and mCollBookBean exists.
        if(!isConnectDetail){
            showFallDialog("暂无资源");
            return;
        }
        switch (view.getId()) {
            case R.id.ll_read:
                Bundle bundle = new Bundle();
                // Opens the reader at the remembered chapter and percent, and passes epubPath so
                // the reader can use the local EPUB.
                bundle.putSerializable("extra_coll_book", mCollBookBean);
                bundle.putString("entranceType","entranceTypeReader");
                bundle.putInt("detailType",2);
                bundle.putString("dbCode",getIntent().getStringExtra("dbCode"));
                bundle.putString("sysId",sysId);
                bundle.putString("CategoryFullName",getIntent().getStringExtra("CategoryFullName"));
                bundle.putStringArrayList("chapterCollect",chapterCollect); // 用于判断是否为收藏章节
                bundle.putInt("chapterIndex",chapterIndex);
                bundle.putString("Percent",percent);
                bundle.putString("epubPath",epubPath);
                startIntnetActivity(ReadActivity.class, bundle);

                // 与应用当前记录的sysId不同时才添加积分
                if(!sysId.equals(App.getInstance().getSysId())){
                    SendAddReadLogBean sendAddReadLogBean = new SendAddReadLogBean();
                    sendAddReadLogBean.setUserName(UserLocalManager.getUserName(mContext));
                    sendAddReadLogBean.setCredits("2");
                    sendAddReadLogBean.setPlatform("2");
                    sendAddReadLogBean.setDbCode(getIntent().getStringExtra("dbCode"));
                    sendAddReadLogBean.setSysId(sysId);
                    sendAddReadLogBean.setResType(RESTYPE);
                    sendAddReadLogBean.setChapterIndex(chapterIndex+"");
                    String json = new Gson().toJson(sendAddReadLogBean);
                    commonIntegral.addReadIntegral(json);
                }

                break;
            case R.id.ll_collection:
                // Toggles: not on the bookshelf → add request, on it → delete request. The state
                // changes only in their success callbacks.
                if (isCollection == false) {
                    addCollection();
                } else {
                    delCollection();
                }
                break;
            case R.id.ll_comment:
                // Comments are opened for the whole issue, sending chapterIndex as the string "0".
                Intent intent=new Intent(MagazineDetailActivity.this, CommentActivity.class);
                intent.putExtra("dbCode",MAGAZINE_DBCODE);
                intent.putExtra("sysId",sysId);
                intent.putExtra("chapterIndex","0");
                intent.putExtra("resType",RESTYPE);
                startActivity(intent);
                break;
        }
    }

    // 跳转阅读页
    private void goBookReader() {
        // Opens the reader with the stored book and the magazine db code, with no entrance type,
        // chapter index or progress.
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_coll_book", mCollBookBean);
        bundle.putInt("detailType",2);
        bundle.putString("dbCode",MAGAZINE_DBCODE);
        bundle.putString("sysId",sysId);

        startIntnetActivity(ReadActivity.class, bundle);
    }

    // 显示收藏信息
    private void displayCollection() {
        // The content description is set as well, so screen readers announce the same add or
        // remove action the label shows.
        if (isCollection == true) {
            ivCollection.setImageResource(R.mipmap.icon_collection_check);
            llCollection.setContentDescription("移除书架");
            tvBookrack.setText("移除书架");
        } else {
            ivCollection.setImageResource(R.mipmap.icon_collection);
            llCollection.setContentDescription("加入书架");
            tvBookrack.setText("加入书架");
        }
    }

    /**
     * Sends an AddCollect request with the serialized bookshelf entry; the loading dialog is
     * closed on both outcomes.
     */
    private void addCollection() {
        showLoadingDialog();
        String title=bookName;
        String dbCode=MAGAZINE_DBCODE;

        SendCollectionBean sendCollectionBean = new SendCollectionBean();
        sendCollectionBean.setResType(RESTYPE);
        sendCollectionBean.setUserName(UserLocalManager.getUserName(mContext));
        sendCollectionBean.setTitle(title);
        sendCollectionBean.setDbCode(dbCode);
        sendCollectionBean.setSysId(sysId);
        sendCollectionBean.setCategoryFullName(getIntent().getStringExtra("CategoryFullName"));
        sendCollectionBean.setCoverUrl(imgUrl);

        String jsonObj = GsonUtils.toJson(sendCollectionBean);

        Map<String, Object> map = new HashMap<>();
        map.put("requestType", "AddCollect");
        map.put("jsonObj", jsonObj);
        RxHttpUtils.createApi(CollectApiService.class).collect(map).compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<String>() {
            @Override
            protected void onError(String errorMsg) {
                dimissDialog();
                ToastUtilsShow.show(errorMsg);
            }

            @Override
            protected void onSuccess(String json) {
                dimissDialog();
                SubmitReturnBean submitReturnBean = GsonUtils.parseJsonToBean(json, SubmitReturnBean.class);
                // A success flag marks the issue as shelved; a failed reply shows its message, and
                // a null reply only closes the dialog.
                if (submitReturnBean != null && submitReturnBean.isSuccess()) {
                    showSuccessDialog("成功加入书架");
                    isCollection = true;
                    displayCollection();
                } else if (submitReturnBean != null) {
                    ToastUtilsShow.show(submitReturnBean.getMessage());
                }
            }

            @Override
            protected boolean isHideToast() {
                return true;
            }
        });
    }

    /**
     * SendReadHistoryBean is used only to carry user name, db code and sysId for the DeleteCollect
     * request.
     */
    private void delCollection() {
        showLoadingDialog();
        String userName =UserLocalManager.getUserName(mContext);

        SendReadHistoryBean sendReadHistoryBean = new SendReadHistoryBean();
        sendReadHistoryBean.setUserName(userName);
        sendReadHistoryBean.setDbCode(MAGAZINE_DBCODE);
        sendReadHistoryBean.setSysId(sysId);

        String jsonObj = GsonUtils.toJson(sendReadHistoryBean);
        RxHttpUtils.createApi(CollectApiService.class).DeleteCollect("DeleteCollect", jsonObj).compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<SubmitReturnBean>() {
            @Override
            protected void onError(String errorMsg) {
                dimissDialog();

                ToastUtilsShow.show(errorMsg);
            }

            @Override
            protected void onSuccess(SubmitReturnBean submitReturnBean) {
                dimissDialog();
                if (submitReturnBean != null && submitReturnBean.isSuccess()) {
                    showSuccessDialog("成功移除书架");
                    isCollection = false;
                    displayCollection();
                } else if (submitReturnBean != null) {

                    ToastUtilsShow.show(submitReturnBean.getMessage());
                }
            }
        });
    }

    @Override
    public void isCollect(boolean b) {
        // Callback from selectCollectForResource. It sets the state from the lookup and redraws
        // the button.
        if (b==true) {
            isCollection = true;
        } else {
            isCollection = false;
        }
        displayCollection();
    }

    @Override
    public void isAddCollect(boolean b) {
    }

    @Override
    public void getCollectChapters(List<CollectDataListBean.ItemsBean> itemsBeans) {
        // Collects each collected item's chapter value for the reader. An empty or null result
        // leaves chapterCollect as it was.
        if (itemsBeans != null && itemsBeans.size() > 0) {
            chapterCollect = new ArrayList<>();
            for (int i = 0; i < itemsBeans.size(); i++) {
                chapterCollect.add(itemsBeans.get(i).getChapter());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only when the past-issue screen returns result code 20005 with extras for the new
        // issue. Identity fields are replaced, per-issue state is cleared, and the load flows
        // rerun for the new sysId.
        if(resultCode==20005){ // 重新加载
            resourceId=data.getStringExtra("resourceId");
            issueId=data.getStringExtra("issueId");
            imgUrl=data.getStringExtra("imgUrl");
            bookName=data.getStringExtra("bookName");
            intro=data.getStringExtra("intro");
            issueName=data.getStringExtra("issueName");
            epubFileName=resourceId+issueId;
            sysId=resourceId+"&"+issueId; // 资源Id(sysId)
            // A new list, so the rerun does not append the new issue's chapters to the previous
            // issue's list.
            bookChapterList=null;
            bookChapterList=new ArrayList<>(); // 章节对象

            historyBean=null;
            isPackup=true;
            chapterIndex=0;
            percent=null;

            initView(); // 每次回调以后，要重新刷新界面
            initData();
            getMagazineAllyears();
        }
    }

}
