/*
 * Shows the current page of a lazily created page loader and turns its pages on horizontal swipes.
 * The loader is sized from the view whenever the size is known, both on creation and on every size
 * change. A press records where it began, and movement past the touch slop makes it a swipe. On
 * release, a tap reports the centre and performs a click, and a mostly horizontal swipe asks the
 * listener and then the loader to turn the page. A refused or impossible turn reports cancel.
 */
package com.misabex.blindLibrary.view.widget.page;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 阅读页面：显示 PageLoader 的当前页。左右滑动翻页（向左下一页，向右上一页），轻点触发点击监听，
 * 轻点中间区域时先回调 TouchListener.center()。
 */
public class PageView extends View {

    /**
     * Stays null until getPageLoader is first called, so drawing and swipes do nothing before
     * then.
     */
    private PageLoader mPageLoader;
    private TouchListener mTouchListener;
    /**
     * Only stored and read back here; setting it redraws the view.
     */
    private boolean mIsRead;

    /**
     * The slop is in pixels, scaled to the screen density. Movement beyond it on either axis turns
     * a tap into a swipe.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mMoved;
    /**
     * Set on press when the listener's onTouch returns false. The release of that gesture then
     * does nothing, though movement is still tracked.
     */
    private boolean mIgnoreTouch;

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public interface TouchListener {
        /** 按下时调用，返回 false 则忽略这次触摸 */
        boolean onTouch();

        void center();

        /** 返回 false 则不翻到上一页 */
        boolean prePage();

        /** 返回 false 则不翻到下一页 */
        boolean nextPage();

        /** 触摸被取消或没有可翻的页 */
        void cancel();
    }

    public void setTouchListener(TouchListener touchListener) {
        mTouchListener = touchListener;
    }

    /**
     * @param bookId 保存阅读记录所用的书籍 id
     */
    public PageLoader getPageLoader(String bookId) {
        // Only the first call creates the loader. Later calls return it unchanged and ignore their
        // bookId.
        if (mPageLoader == null) {
            mPageLoader = new PageLoader(this, bookId);
            // Before layout the width is 0, so sizing is left to onSizeChanged.
            if (getWidth() > 0) {
                mPageLoader.prepareDisplay(getWidth(), getHeight());
            }
        }
        return mPageLoader;
    }

    /**
     * 阅读记录按 openBook 时书籍的 id 保存
     */
    public PageLoader getPageLoader() {
        return getPageLoader(null);
    }

    /**
     * 朗读模式：显示正在朗读的段的高亮
     */
    public void setIsRead(boolean isRead) {
        mIsRead = isRead;
        invalidate();
    }

    public boolean isRead() {
        return mIsRead;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mPageLoader != null) {
            mPageLoader.prepareDisplay(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPageLoader != null) {
            mPageLoader.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mMoved = false;
                // With no listener a touch is never ignored.
                mIgnoreTouch = mTouchListener != null && !mTouchListener.onTouch();
                break;
            case MotionEvent.ACTION_MOVE:
                // Each axis is checked separately, e.g. with a slop of 16, a move of 10 across and
                // 20 down still counts as moved.
                if (Math.abs(event.getX() - mDownX) > mTouchSlop || Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mMoved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mIgnoreTouch) {
                    break;
                }
                float dx = event.getX() - mDownX;
                if (!mMoved) {
                    // The middle third of the width: for a 900 px view, a press between 300 and
                    // 600 reports centre. A click is performed on every tap, centre or not.
                    if (mTouchListener != null && mDownX > getWidth() / 3f && mDownX < getWidth() * 2 / 3f) {
                        mTouchListener.center();
                    }
                    performClick();
                } else if (Math.abs(dx) > Math.abs(event.getY() - mDownY) && mPageLoader != null) {
                    boolean turned;
                    if (dx < 0) {
                        // The && stops at the listener's veto, so the loader is not asked to move.
                        // A false from either side leads to cancel below.
                        turned = (mTouchListener == null || mTouchListener.nextPage()) && mPageLoader.next();
                    } else {
                        turned = (mTouchListener == null || mTouchListener.prePage()) && mPageLoader.prev();
                    }
                    if (!turned && mTouchListener != null) {
                        mTouchListener.cancel();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mTouchListener != null) {
                    mTouchListener.cancel();
                }
                break;
            default:
                break;
        }
        // Always consuming the event keeps the move and up events of the gesture coming to this
        // view.
        return true;
    }
}
