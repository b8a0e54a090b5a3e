/*
 * Lays out a book's chapters into screen pages using the current text size, line gap and letter
 * spacing, and draws the page the reader is on. openBook builds the chapter list from an imported
 * text file or from the stored chapter list. Once the view has a size, paginateAll runs
 * loadContent and splitPages on every chapter. openChapter, next, prev and the skip methods then
 * choose a page through showPage, which sets the static mCurPage and notifies the listener. The
 * chapter list, position and total page count are static, so each openBook replaces them for every
 * reader of those fields.
 */
package com.misabex.blindLibrary.view.widget.page;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.db.entity.BookChapterBean;
import com.misabex.blindLibrary.db.entity.CollBookBean;
import com.misabex.blindLibrary.utils.BookManager;
import com.misabex.blindLibrary.utils.LoadingHelper;
import com.misabex.blindLibrary.utils.LogUtils;
import com.misabex.blindLibrary.utils.ReadSettingManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nl.siegmann.epublib.domain.Book;
import nl.siegmann.epublib.domain.TOCReference;

/**
 * 阅读器的排版与翻页。
 * <p>
 * 打开书籍（openBook）时建立章节列表并回调 onCategoryFinish；PageView 有了尺寸后按字号、行距、字间距把
 * 所有章节排成页（allPageNum 为全书页数），回调 onLoadChapter，此时状态为 STATUS_LOADING；阅读页随后调用
 * openChapter 显示当前章节，状态变为 STATUS_FINISH。每次显示新的一页都会回调 onPageChange、
 * refreshReadPercentage 和 drawCompleted（换章时先回调 onChapterChange）。
 * <p>
 * 章节正文来自章节缓存（BookManager，目录为书名），本地导入的书籍来自 txt 文件本身（按“第…章”等标题分章）。
 * 阅读页朗读时把 getmCurPageString() 按 "\n" 分成段，drawHightLight 高亮正在读的段。
 */
public class PageLoader {

    public static final int STATUS_LOADING = 1;
    public static final int STATUS_FINISH = 2;

    /** 当前书籍的章节（搜索页、历史记录直接读取） */
    public static List<TxtChapter> mChapterList = new ArrayList<>();
    /**
     * Index into mChapterList; openBook clamps it and skipToChapter rejects out-of-range values,
     * so it stays valid.
     */
    public static int mCurChapterPos;
    /**
     * One of the current chapter's pageList entries; it is null after openBook until the first
     * showPage.
     */
    public static TxtPage mCurPage;
    /** 全书页数 */
    public static int allPageNum;

    /**
     * Preference file holding one chapter entry and one page entry per book, keyed by the book id
     * plus "_chapter" or "_page".
     */
    private static final String RECORD_PREF = "book_record";
    /**
     * Paginated in place of content that could not be loaded, so such a chapter still gets a page
     * and keeps its missing flag.
     */
    private static final String MISSING_TEXT = "本章内容尚未下载，请稍后再试";
    private static final Pattern CHAPTER_TITLE = Pattern.compile(
            "^[ \\t\\u3000]*(第[0-9０-９零〇一二两三四五六七八九十百千万]+[章节回卷集部篇][^\\n]{0,30})$", Pattern.MULTILINE);

    private final PageView mPageView;
    private String mBookId;
    private CollBookBean mCollBook;
    private Book mEpub;
    /**
     * The whole decoded file of an imported book; its chapters are start/end offsets into this
     * string.
     */
    private String mLocalText;
    private OnPageChangeListener mListener;

    private int mStatus = STATUS_LOADING;
    /**
     * True from openBook until closeBook. prepareDisplay and reflow paginate only while it is set,
     * and draw shows the loading tip only while it is set.
     */
    private boolean mOpened;
    /** onLoadChapter 已为这次加载回调过 */
    private boolean mLoadNotified;
    /** 打开书后第一次 openChapter：按阅读记录或 percent 定位 */
    private boolean mFirstOpen;
    private boolean mContinue;
    /**
     * Page from the saved record, used only by the first openChapter and only when mContinue is
     * set.
     */
    private int mRecordPage;
    /**
     * Paragraph index on the current page, or -1 for none; showPage resets it so a new page starts
     * unhighlighted.
     */
    private int mHighlight = -1;
    private int mBattery = 100;
    private String mTime;

    private int mViewWidth;
    private int mViewHeight;
    /**
     * Text area: the view minus a side margin on each side and a header strip and a footer strip
     * of mTipHeight each.
     */
    private int mVisibleWidth;
    private int mVisibleHeight;
    private final int mMarginWidth;
    private final int mTipHeight;

    private int mTextSize;
    private int mLineSize;
    private float mLetterSpacing;
    private int mBgColor;
    private int mTextColor;
    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTipPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHighlightPaint = new Paint();

    public PageLoader(PageView pageView, String bookId) {
        mPageView = pageView;
        mBookId = bookId;
        Context context = pageView.getContext();
        mMarginWidth = dp(context, 16);
        mTipHeight = dp(context, 28);
        mTipPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics()));
        mTitlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        // Translucent fill drawn under the highlighted lines, before their text.
        mHighlightPaint.setColor(Color.argb(0x55, 0x15, 0x65, 0xC0));
        ReadSettingManager settings = ReadSettingManager.getInstance();
        mTextSize = settings.getTextSize();
        mLineSize = settings.getTextLineSize();
        mLetterSpacing = settings.getTextLetterSpacing();
        applyTextPaint();
        applyColors();
        // Fills mTime so the footer shows a clock before the first outside call to updateTime.
        updateTime();
    }

    public interface OnPageChangeListener {
        void onChapterChange(int pos);

        /** 章节已排好页，等待 openChapter */
        void onLoadChapter(List<TxtChapter> chapters, int pos);

        void onCategoryFinish(List<TxtChapter> chapters);

        void onPageCountChange(int count);

        /** pos：页在章节中的序号 */
        void onPageChange(int pos);

        /** 新的一页已显示 */
        void drawCompleted();

        void refreshReadPercentage();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mListener = listener;
    }

    /**
     * 杂志的 epub：章节缓存缺失时从中取同名目录项的正文
     */
    public void setBook(Book book) {
        mEpub = book;
    }

    /**
     * @param isContinue  接着上次的阅读记录（章节和页）读
     * @param skipChapter 不接着读时打开的章节
     */
    public void openBook(CollBookBean collBook, boolean isContinue, int skipChapter) {
        mCollBook = collBook;
        // A book id given to the constructor wins; the collected book's id is used only when that
        // id was null. The id keys the saved record.
        if (mBookId == null) {
            mBookId = collBook.get_id();
        }
        // loadChapters always returns at least one chapter, so the clamp below cannot produce -1.
        mChapterList = loadChapters(collBook);
        mContinue = isContinue;
        mFirstOpen = true;
        SharedPreferences record = mPageView.getContext().getSharedPreferences(RECORD_PREF, Context.MODE_PRIVATE);
        int chapter = skipChapter;
        if (isContinue) {
            chapter = record.getInt(mBookId + "_chapter", 0);
            mRecordPage = record.getInt(mBookId + "_page", 0);
        }
        // E.g. a saved chapter 12 in a five-chapter book opens chapter 4, and a negative
        // skipChapter opens chapter 0.
        mCurChapterPos = Math.max(0, Math.min(chapter, mChapterList.size() - 1));
        // Clearing the page makes draw show the loading tip and makes the getters return defaults
        // until openChapter.
        mCurPage = null;
        markSelect();
        mStatus = STATUS_LOADING;
        // Lets this load fire onLoadChapter once, whether pagination happens here or later in
        // prepareDisplay.
        mLoadNotified = false;
        mOpened = true;
        if (mListener != null) {
            mListener.onCategoryFinish(mChapterList);
        }
        // Without a size yet, pagination and onLoadChapter wait for prepareDisplay.
        if (mViewWidth > 0) {
            paginateAll();
            notifyLoadChapter();
        }
    }

    /**
     * 显示当前章节。打开书后的第一次按阅读记录（接着读时）或 percent（如 "42.5%"，章节内的阅读比例）定位，
     * 之后从章节第一页开始。
     */
    public void openChapter(String percent) {
        // When a chapter is already showing, the call is ignored until skipToChapter sets
        // STATUS_LOADING again. The loading indicator is hidden on every path.
        if (mStatus == STATUS_FINISH || mChapterList.isEmpty() || mViewWidth == 0) {
            LoadingHelper.getInstance().hideLoading();
            return;
        }
        TxtChapter chapter = mChapterList.get(mCurChapterPos);
        // Content that was unavailable during pagination is read and laid out again now.
        reloadIfMissing(chapter);
        int page = 0;
        if (mFirstOpen) {
            mFirstOpen = false;
            if (mContinue) {
                page = mRecordPage;
            } else if (!TextUtils.isEmpty(percent)) {
                try {
                    // E.g. "42.5%" in a 20-page chapter gives round(8.5) = page 9, and "100%"
                    // gives 20, which showPage clamps to 19. A value that cannot be parsed falls
                    // back to page 0.
                    page = Math.round(Float.parseFloat(percent.replace("%", "").trim()) / 100f * chapter.getPage());
                } catch (NumberFormatException e) {
                    LogUtils.e("PageLoader", "percent " + percent);
                }
            }
        }
        mStatus = STATUS_FINISH;
        LoadingHelper.getInstance().hideLoading();
        // Passing true makes the listener also get onChapterChange and the new page count.
        showPage(page, true);
    }

    /**
     * 换到第 pos 章：状态回到 STATUS_LOADING 并回调 onLoadChapter，由阅读页再 openChapter
     */
    public void skipToChapter(int pos) {
        // Out-of-range positions change nothing.
        if (pos < 0 || pos >= mChapterList.size()) {
            return;
        }
        mCurChapterPos = pos;
        markSelect();
        reloadIfMissing(mChapterList.get(pos));
        // Until openChapter runs, draw shows the loading tip and next and prev return false.
        mStatus = STATUS_LOADING;
        mLoadNotified = false;
        mPageView.invalidate();
        if (mViewWidth > 0) {
            notifyLoadChapter();
        }
    }

    /**
     * 跳到当前章节的第 pos 页（超出时为最后一页）
     */
    public void skipToPage(int pos) {
        // Ignored while loading; showPage clamps pos to the chapter's pages.
        if (mStatus == STATUS_FINISH) {
            showPage(pos, false);
        }
    }

    /**
     * 翻到下一页，章末翻到下一章第一页；已是全书最后一页时返回 false
     */
    public boolean autoNextPage() {
        return next();
    }

    boolean next() {
        if (mStatus != STATUS_FINISH) {
            return false;
        }
        // Positions are zero-based: in a 10-page chapter, position 8 moves to 9, and from position
        // 9 the next chapter opens at its first page.
        if (mCurPage.position + 1 < mChapterList.get(mCurChapterPos).getPage()) {
            showPage(mCurPage.position + 1, false);
        } else if (mCurChapterPos + 1 < mChapterList.size()) {
            changeChapter(mCurChapterPos + 1);
            showPage(0, true);
        } else {
            return false;
        }
        return true;
    }

    boolean prev() {
        if (mStatus != STATUS_FINISH) {
            return false;
        }
        if (mCurPage.position > 0) {
            showPage(mCurPage.position - 1, false);
        } else if (mCurChapterPos > 0) {
            changeChapter(mCurChapterPos - 1);
            // Going back across a chapter lands on the previous chapter's last page.
            showPage(mChapterList.get(mCurChapterPos).getPage() - 1, true);
        } else {
            return false;
        }
        return true;
    }

    /**
     * 保存阅读记录（章节和页），下次接着读（openBook 的 isContinue）时使用；各类书籍记录方式相同
     */
    public void saveRecord(int detailType) {
        // Nothing is written before a page has been shown; apply writes the preference in the
        // background.
        if (mBookId == null || mCurPage == null) {
            return;
        }
        mPageView.getContext().getSharedPreferences(RECORD_PREF, Context.MODE_PRIVATE).edit()
                .putInt(mBookId + "_chapter", mCurChapterPos)
                .putInt(mBookId + "_page", mCurPage.position)
                .apply();
    }

    public void closeBook() {
        // Stops later size changes from paginating and removes the listener, so no further
        // callbacks follow.
        mOpened = false;
        mListener = null;
        mCollBook = null;
        mEpub = null;
        mLocalText = null;
    }

    public void updateBattery(int level) {
        mBattery = level;
        mPageView.invalidate();
    }

    public void updateTime() {
        mTime = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
        mPageView.invalidate();
    }

    /**
     * 高亮当前页的第 index 段（朗读模式下显示）
     */
    public void drawHightLight(int index) {
        // index counts paragraph ends on the page, the same split as getmCurPageString on "\n".
        // draw shows it only while the PageView is in read mode.
        mHighlight = index;
        mPageView.invalidate();
    }

    public int getPageStatus() {
        return mStatus;
    }

    public int getChapterPos() {
        return mCurChapterPos;
    }

    public List<TxtChapter> getmChapterList() {
        return mChapterList;
    }

    /**
     * 当前页在章节中的序号
     */
    public int getPagePosition() {
        return mCurPage == null ? 0 : mCurPage.position;
    }

    /**
     * 当前章节之前各章的页数之和
     */
    public int getCurrPage() {
        int count = 0;
        // E.g. chapters of 12, 8 and 10 pages with the third one current give 20.
        for (int i = 0; i < mCurChapterPos && i < mChapterList.size(); i++) {
            count += mChapterList.get(i).getPage();
        }
        return count;
    }

    /**
     * 全书阅读进度，0 到 100
     */
    public int getPercent() {
        // E.g. 30 pages before this chapter, page position 4 and 100 pages in all give
        // (30+4+1)*100/100 = 35; the last page gives 100.
        return allPageNum == 0 ? 0 : (getCurrPage() + getPagePosition() + 1) * 100 / allPageNum;
    }

    public String getPageFirstLine() {
        if (mCurPage == null || mCurPage.lines.isEmpty()) {
            return "";
        }
        // trimText drops the paragraph indent and the trailing "\n".
        return trimText(mCurPage.lines.get(0));
    }

    /**
     * 当前页的文字，段与段之间为 "\n"
     */
    public String getmCurPageString() {
        // Lines that end a paragraph carry "\n", so the title and each paragraph form one segment.
        // A page that starts or ends in the middle of a paragraph has a partial first or last
        // segment.
        return mCurPage == null ? "" : TextUtils.join("", mCurPage.lines);
    }

    /**
     * 当前章节中的下一页，没有时为 null
     */
    public TxtPage getNextPage() {
        if (mCurPage == null) {
            return null;
        }
        List<TxtPage> pages = mChapterList.get(mCurChapterPos).pageList;
        // Does not cross into the next chapter.
        return mCurPage.position + 1 < pages.size() ? pages.get(mCurPage.position + 1) : null;
    }

    /**
     * 当前章节第 pageIndex 页开头的一段（到第一个段尾为止）：朗读到本页最后一段时接上它，
     * 翻页后阅读页从该页第二段读起
     */
    public String getPageStringByPageIndex(int pageIndex) {
        List<TxtPage> pages = mChapterList.get(mCurChapterPos).pageList;
        if (pageIndex < 0 || pageIndex >= pages.size()) {
            return "";
        }
        String text = TextUtils.join("", pages.get(pageIndex).lines);
        // Text before the first "\n"; on a page that starts in the middle of a paragraph, this is
        // just that paragraph's tail.
        int end = text.indexOf('\n');
        return end < 0 ? text : text.substring(0, end);
    }

    /**
     * 字号（px），保存后重新排版
     */
    public void setTextSize(int textSize) {
        // Stored in the reading settings, while line gap and letter spacing below are kept only in
        // this object.
        ReadSettingManager.getInstance().setTextSize(textSize);
        mTextSize = textSize;
        // The body and title paints use the same size, so reflow measures titles at the body size.
        applyTextPaint();
        reflow();
    }

    public void setTextLineSize(int lineSize) {
        // Only lineGap reads this value, so no paint needs updating.
        mLineSize = lineSize;
        reflow();
    }

    public void setTextLetterSpacing(float letterSpacing) {
        mLetterSpacing = letterSpacing;
        applyTextPaint();
        reflow();
    }

    /**
     * 夜间模式或日间模式（两者都退出自定义配色）
     */
    public void setNightMode(boolean nightMode) {
        ReadSettingManager.getInstance().setNightMode(nightMode);
        ReadSettingManager.getInstance().setCustomMode(false);
        applyColors();
        mPageView.invalidate();
    }

    /**
     * 自定义配色：使用保存的背景色和文字色
     */
    public void setCustomMode() {
        ReadSettingManager.getInstance().setNightMode(false);
        ReadSettingManager.getInstance().setCustomMode(true);
        applyColors();
        mPageView.invalidate();
    }

    public void setBgAndTextColor(int bgColor, int textColor) {
        // Used directly and not stored; a later applyColors from a mode change replaces these
        // colors.
        mBgColor = bgColor;
        mTextColor = textColor;
        applyPaintColors();
        mPageView.invalidate();
    }

    /**
     * PageView 尺寸确定或改变：重新排版
     */
    void prepareDisplay(int width, int height) {
        mViewWidth = width;
        mViewHeight = height;
        // E.g. 1080×1920 px at density 3: margins of 48 and strips of 84 leave a 984×1752 text
        // area.
        mVisibleWidth = width - 2 * mMarginWidth;
        mVisibleHeight = height - 2 * mTipHeight;
        // Before openBook, only the sizes are kept.
        if (!mOpened) {
            return;
        }
        // A book that is already showing keeps its reading position through reflow; a loading book
        // gets its first pagination and the onLoadChapter callback.
        if (mStatus == STATUS_FINISH) {
            reflow();
        } else {
            paginateAll();
            notifyLoadChapter();
        }
    }

    void draw(Canvas canvas) {
        canvas.drawColor(mBgColor);
        // Only the background while not opened; a loading tip while loading or before the first
        // page.
        if (mStatus != STATUS_FINISH || mCurPage == null) {
            if (mOpened) {
                mTipPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText("正在加载", mViewWidth / 2f, mViewHeight / 2f, mTipPaint);
                mTipPaint.setTextAlign(Paint.Align.LEFT);
            }
            return;
        }
        TxtChapter chapter = mChapterList.get(mCurChapterPos);
        Paint.FontMetrics tipMetrics = mTipPaint.getFontMetrics();
        // Half of ascent plus descent centres the tip text vertically on its y coordinate.
        float tipOffset = -(tipMetrics.ascent + tipMetrics.descent) / 2;
        String title = TextUtils.ellipsize(String.valueOf(chapter.title), mTipPaint, mVisibleWidth, TextUtils.TruncateAt.END).toString();
        canvas.drawText(title, mMarginWidth, mTipHeight / 2f + tipOffset, mTipPaint);

        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        // Centres the glyphs in a slot of height mTextSize starting at y; e.g. size 40, ascent -37
        // and descent 10 give (40+27)/2 = 33.5 below y.
        float baselineOffset = (mTextSize - (metrics.ascent + metrics.descent)) / 2;
        float lineGap = lineGap();
        boolean highlight = mPageView.isRead() && mHighlight >= 0;
        float y = mTipHeight;
        int segment = 0;
        for (int i = 0; i < mCurPage.lines.size(); i++) {
            String line = mCurPage.lines.get(i);
            boolean paragraphEnd = line.endsWith("\n");
            if (highlight && segment == mHighlight) {
                // The highlight covers each line of the paragraph plus half the gap below it.
                canvas.drawRect(mMarginWidth / 2f, y, mViewWidth - mMarginWidth / 2f, y + mTextSize + lineGap / 2, mHighlightPaint);
            }
            TextPaint paint = i < mCurPage.titleLines ? mTitlePaint : mTextPaint;
            // The "\n" marker is stripped before drawing.
            canvas.drawText(paragraphEnd ? line.substring(0, line.length() - 1) : line, mMarginWidth, y + baselineOffset, paint);
            // The same advance that splitPages reserves: one line plus a gap, and one more gap
            // after each paragraph, so drawn pages match the layout.
            y += mTextSize + lineGap;
            if (paragraphEnd) {
                y += lineGap;
                segment++;
            }
        }

        // Footer: page number within the chapter on the left, time and battery aligned to the
        // right.
        float footY = mViewHeight - mTipHeight / 2f + tipOffset;
        canvas.drawText((mCurPage.position + 1) + "/" + chapter.getPage(), mMarginWidth, footY, mTipPaint);
        String status = mTime + "  电量" + mBattery + "%";
        canvas.drawText(status, mViewWidth - mMarginWidth - mTipPaint.measureText(status), footY, mTipPaint);
    }

    private void showPage(int page, boolean chapterChanged) {
        TxtChapter chapter = mChapterList.get(mCurChapterPos);
        // Clamped to the chapter's pages, so callers can pass a stale or overshooting index.
        int pos = Math.max(0, Math.min(page, chapter.getPage() - 1));
        mCurPage = chapter.pageList.get(pos);
        mHighlight = -1;
        mPageView.invalidate();
        if (mListener == null) {
            return;
        }
        // Callback order: chapter change and page count first, then the page, the progress and
        // drawCompleted.
        if (chapterChanged) {
            mListener.onChapterChange(mCurChapterPos);
            mListener.onPageCountChange(chapter.getPage());
        }
        mListener.onPageChange(pos);
        mListener.refreshReadPercentage();
        mListener.drawCompleted();
    }

    private void changeChapter(int pos) {
        mCurChapterPos = pos;
        markSelect();
        reloadIfMissing(mChapterList.get(pos));
    }

    private void markSelect() {
        for (int i = 0; i < mChapterList.size(); i++) {
            // Exactly the current chapter ends up marked as selected.
            mChapterList.get(i).select = i == mCurChapterPos;
        }
    }

    private void notifyLoadChapter() {
        // The flag keeps repeated prepareDisplay calls during one load from firing onLoadChapter
        // twice.
        if (!mLoadNotified && mListener != null) {
            mLoadNotified = true;
            mListener.onLoadChapter(mChapterList, mCurChapterPos);
        }
    }

    /**
     * 排版参数变化后重新排版，停在原章节中相同比例的位置
     */
    private void reflow() {
        if (mOpened && mViewWidth > 0) {
            TxtChapter chapter = mChapterList.get(mCurChapterPos);
            int oldCount = chapter.getPage();
            int oldPos = getPagePosition();
            paginateAll();
            if (mStatus == STATUS_FINISH) {
                if (mListener != null) {
                    mListener.onPageCountChange(chapter.getPage());
                }
                // Keeps the same share of the chapter: position 10 of 40 pages becomes 10*20/40 =
                // 5 when the chapter shrinks to 20 pages.
                showPage(oldPos * chapter.getPage() / oldCount, false);
            }
        }
        // Runs also when nothing was paginated, so the loading indicator is hidden either way.
        LoadingHelper.getInstance().hideLoading();
    }

    /**
     * 本章正文在排版时还没有缓存的，重新读取并排版
     */
    private void reloadIfMissing(TxtChapter chapter) {
        if (chapter.missing && mViewWidth > 0) {
            // Subtracting the old page count and adding the new one updates the book total without
            // repaginating every chapter.
            allPageNum -= chapter.getPage();
            paginate(chapter);
            allPageNum += chapter.getPage();
        }
    }

    private void paginateAll() {
        int count = 0;
        for (TxtChapter chapter : mChapterList) {
            paginate(chapter);
            count += chapter.getPage();
        }
        allPageNum = count;
    }

    private void paginate(TxtChapter chapter) {
        String content = loadContent(chapter);
        // A chapter without content gets one page with MISSING_TEXT, and reloadIfMissing retries
        // it when the chapter is entered.
        chapter.missing = content == null;
        chapter.pageList = splitPages(chapter.title, content == null ? MISSING_TEXT : content);
    }

    /**
     * 标题和各段依次排入页面；每段以全角空格缩进，段尾行以 "\n" 结尾
     */
    private List<TxtPage> splitPages(String title, String content) {
        List<String> paragraphs = new ArrayList<>();
        // The title becomes a paragraph without an indent; blank content lines are dropped.
        String titleText = trimText(String.valueOf(title));
        boolean hasTitle = !titleText.isEmpty();
        if (hasTitle) {
            paragraphs.add(titleText);
        }
        for (String paragraph : content.split("\n")) {
            paragraph = trimText(paragraph);
            if (!paragraph.isEmpty()) {
                // Two full-width spaces indent each paragraph; trimText has already removed any
                // indent in the source, so the indent is not doubled.
                paragraphs.add("\u3000\u3000" + paragraph);
            }
        }

        List<TxtPage> pages = new ArrayList<>();
        List<String> lines = new ArrayList<>();
        int titleLines = 0;
        float lineGap = lineGap();
        float rest = mVisibleHeight;
        for (int i = 0; i < paragraphs.size(); i++) {
            boolean isTitle = hasTitle && i == 0;
            TextPaint paint = isTitle ? mTitlePaint : mTextPaint;
            String paragraph = paragraphs.get(i);
            int start = 0;
            while (start < paragraph.length()) {
                if (rest < mTextSize && !lines.isEmpty()) {
                    pages.add(newPage(pages.size(), titleLines, lines));
                    lines = new ArrayList<>();
                    titleLines = 0;
                    rest = mVisibleHeight;
                }
                // Fits as many characters as the measured width allows, with letter spacing
                // included in the measurement.
                int count = paint.breakText(paragraph, start, paragraph.length(), true, mVisibleWidth, null);
                // At least one character per line, so a glyph wider than the text area cannot
                // stall the loop.
                int end = start + Math.max(count, 1);
                String line = paragraph.substring(start, end);
                // The paragraph's last line carries "\n", the marker that draw and the getters use
                // for paragraph ends.
                lines.add(end == paragraph.length() ? line + "\n" : line);
                if (isTitle) {
                    // Counts the title lines on the page being filled; draw paints the first
                    // titleLines lines in bold.
                    titleLines++;
                }
                rest -= mTextSize + lineGap;
                start = end;
            }
            // Extra gap after each paragraph; rest may go negative, which closes the page at the
            // next line.
            rest -= lineGap;
        }
        // Content with no lines still yields one empty page, so every chapter has at least one
        // page.
        if (!lines.isEmpty() || pages.isEmpty()) {
            pages.add(newPage(pages.size(), titleLines, lines));
        }
        return pages;
    }

    private static TxtPage newPage(int position, int titleLines, List<String> lines) {
        TxtPage page = new TxtPage();
        page.position = position;
        page.titleLines = titleLines;
        page.lines = lines;
        return page;
    }

    private List<TxtChapter> loadChapters(CollBookBean collBook) {
        List<TxtChapter> chapters = new ArrayList<>();
        if (collBook.isLocal()) {
            try {
                // For an imported book, the id is the file path.
                mLocalText = readText(new File(collBook.get_id()));
            } catch (IOException e) {
                LogUtils.e("PageLoader", "read failed: " + collBook.get_id());
                mLocalText = null;
            }
            String text = mLocalText == null ? "" : mLocalText;
            Matcher matcher = CHAPTER_TITLE.matcher(text);
            int start = 0;
            String title = collBook.getTitle();
            while (matcher.find()) {
                // Text before the first heading becomes a chapter named after the book, but only
                // if that text is not blank.
                if (!chapters.isEmpty() || !text.substring(start, matcher.start()).trim().isEmpty()) {
                    chapters.add(localChapter(collBook, title, start, matcher.start()));
                }
                title = matcher.group(1).trim();
                // The next chapter's body starts right after its heading line, so the heading is
                // not repeated in the text.
                start = matcher.end();
            }
            // The last heading's chapter runs to the end of the text; a file without headings
            // becomes one chapter.
            chapters.add(localChapter(collBook, title, start, text.length()));
        } else if (collBook.getBookChapters() != null) {
            for (BookChapterBean bean : collBook.getBookChapters()) {
                TxtChapter chapter = new TxtChapter();
                chapter.bookId = bean.getBookId();
                chapter.link = bean.getLink();
                chapter.title = bean.getTitle();
                chapters.add(chapter);
            }
        }
        // An empty chapter list, or none at all, still yields one chapter titled after the book.
        if (chapters.isEmpty()) {
            TxtChapter chapter = new TxtChapter();
            chapter.bookId = collBook.get_id();
            chapter.title = collBook.getTitle();
            chapters.add(chapter);
        }
        return chapters;
    }

    private static TxtChapter localChapter(CollBookBean collBook, String title, int start, int end) {
        TxtChapter chapter = new TxtChapter();
        chapter.bookId = collBook.get_id();
        chapter.title = title;
        chapter.start = start;
        chapter.end = end;
        return chapter;
    }

    /**
     * 章节正文，没有时为 null
     */
    private String loadContent(TxtChapter chapter) {
        if (mCollBook.isLocal()) {
            // Imported books slice the decoded file; the result is null only when the file could
            // not be read.
            return mLocalText == null ? null : mLocalText.substring(chapter.start, chapter.end);
        }
        // Cached chapter file, located by book title and chapter title.
        File file = BookManager.getChapterFile(mCollBook.getTitle(), chapter.title);
        if (file.exists()) {
            try {
                return readText(file);
            } catch (IOException e) {
                LogUtils.e("PageLoader", "read failed: " + file.getPath());
            }
        }
        if (mEpub != null) {
            for (TOCReference reference : mEpub.getTableOfContents().getTocReferences()) {
                // Matched by exact title; the HTML body is reduced to plain text.
                if (reference.getResource() != null && TextUtils.equals(reference.getTitle(), chapter.title)) {
                    try {
                        return Html.fromHtml(new String(reference.getResource().getData(), StandardCharsets.UTF_8)).toString();
                    } catch (IOException e) {
                        LogUtils.e("PageLoader", "epub read failed: " + chapter.title);
                    }
                }
            }
        }
        // A null result makes paginate show MISSING_TEXT and flag the chapter.
        return null;
    }

    /**
     * 文本文件：UTF-8，不是合法 UTF-8 时按 GBK
     */
    private static String readText(File file) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        byte[] bytes = out.toByteArray();
        String text;
        try {
            // A fresh decoder reports malformed input instead of replacing it, so a file that is
            // not UTF-8 throws and falls back to GBK.
            text = StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString();
        } catch (CharacterCodingException e) {
            text = new String(bytes, Charset.forName("GBK"));
        }
        // Dropping the byte-order mark and carriage returns lets CRLF text split cleanly on "\n".
        return text.replace("\uFEFF", "").replace("\r", "");
    }

    private static String trimText(String text) {
        // Unlike String.trim, this also strips the full-width space U+3000.
        return text.replaceAll("^[\\s\\u3000]+|[\\s\\u3000]+$", "");
    }

    private float lineGap() {
        // mLineSize is in tenths of the text size: size 48 with a value of 5 gives a 24 px gap.
        return mTextSize * mLineSize / 10f;
    }

    private void applyTextPaint() {
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setLetterSpacing(mLetterSpacing);
        mTitlePaint.setTextSize(mTextSize);
        mTitlePaint.setLetterSpacing(mLetterSpacing);
    }

    private void applyColors() {
        ReadSettingManager settings = ReadSettingManager.getInstance();
        if (settings.isNightMode()) {
            mBgColor = ContextCompat.getColor(mPageView.getContext(), R.color.color_night_mode_pagebg);
            mTextColor = Color.rgb(0xB0, 0xB0, 0xB0);
        } else if (settings.isCustomMode()) {
            mBgColor = settings.getCustomBgColor();
            mTextColor = settings.getCustomTextColor();
        } else {
            mBgColor = Color.rgb(0xF5, 0xF1, 0xE8);
            mTextColor = Color.rgb(0x21, 0x21, 0x21);
        }
        applyPaintColors();
    }

    private void applyPaintColors() {
        mTextPaint.setColor(mTextColor);
        mTitlePaint.setColor(mTextColor);
        mTipPaint.setColor(mTextColor);
        // Comes after setColor, which also sets alpha; 0xAA dims the header and footer against the
        // body text.
        mTipPaint.setAlpha(0xAA);
    }

    private static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
