/*
 * Tests the home and discover tabs, their "more" list screens and the resource-recommendation
 * screen against StubServer data. Each test taps visible text and checks the intent that is
 * started. The public static helpers tab, find, tap and listed search the view tree for exact
 * text, and tap climbs to the nearest parent with a click listener. started polls for the next
 * started intent. holds reads adapter data through each item's getTitle, so items whose rows are
 * not bound yet still count.
 */
package com.misabex.blindLibrary.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.ResourceRecommendList02Bean;
import com.misabex.blindLibrary.view.activity.AudioDetailActivity;
import com.misabex.blindLibrary.view.activity.AuthenActivity.LoginActivity;
import com.misabex.blindLibrary.view.activity.BookDetailActivity;
import com.misabex.blindLibrary.view.activity.MagazineCategoryFirstActivity;
import com.misabex.blindLibrary.view.activity.MainActivity;
import com.misabex.blindLibrary.view.activity.NewDataListActivity;
import com.misabex.blindLibrary.view.activity.RecommendListActivity;
import com.misabex.blindLibrary.view.activity.ResourceRecommendActivity;
import com.misabex.blindLibrary.view.activity.VideoDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Home feed and discover: the first two tabs, their "more" lists and the resource recommendations. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppHost.phone();
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void signIn() {
        UserLocalManager.putUser(app, "reader01", "secret1", "读者", "7", "R0001");
    }

    /**
     * Clicks the tab button and lets pending work run. It then returns the view of the first
     * attached fragment of the given type, and fails if there is none.
     */
    public static View tab(Activity main, int button, Class<? extends Fragment> type) {
        main.findViewById(button).performClick();
        AppHost.waitUntil(() -> true); // lets the tap's debounce end
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    public static TextView find(View v, String text) {
        // Compares the text's string form exactly and returns the first match found depth-first,
        // or null.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the text as a user does: the nearest view around it that reacts to a tap. */
    public static void tap(View root, String text) {
        // The text may appear only after a server reply, so the test waits for it before searching
        // again.
        AppHost.waitUntil(() -> find(root, text) != null);
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** Waits until a list on the screen holds an item with this title (lists longer than the screen bind only part). */
    public static void listed(View v, String title) {
        AppHost.waitUntil(() -> holds(v, title));
    }

    private static boolean holds(View v, String title) {
        // Only BaseQuickAdapter lists are read, through getData. An item class without a public
        // getTitle turns the reflection error into an AssertionError.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof BaseQuickAdapter) {
            for (Object item : ((BaseQuickAdapter<?, ?>) ((RecyclerView) v).getAdapter()).getData()) {
                try {
                    // title.equals is called on the expected value, so an item whose getTitle
                    // returns null is just a non-match.
                    if (title.equals(item.getClass().getMethod("getTitle").invoke(item))) return true;
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (holds(((ViewGroup) v).getChildAt(i), title)) return true;
            }
        }
        return false;
    }

    private Intent started() {
        // The one-element array lets the lambda store the intent it polled.
        Intent[] next = new Intent[1];
        AppHost.waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void homeShowsBannerIconsAndFeedsAndOpensThem() {
        signIn();
        View home = tab(AppHost.main(), R.id.rb_home, HomeFragment.class);
        AppHost.waitUntil(() -> find(home, "红楼梦（有声版）") != null && find(home, "听见星空") != null);
        // The first icon row holds 17 icons.
        assertEquals(17, ((RecyclerView) home.findViewById(R.id.rv_icon_first)).getAdapter().getItemCount());
        // The personal feed is requested with the signed-in user's name.
        assertTrue(server.requests.stream().anyMatch(r -> "GetPersonalList".equals(r.op) && "reader01".equals(r.param("UserName"))));

        // An audiobook opens AudioDetailActivity with sysId and CategoryCode, while an e-book
        // below opens BookDetailActivity with Identifier.
        tap(home, "红楼梦（有声版）");
        Intent audio = started();
        assertEquals(AudioDetailActivity.class.getName(), audio.getComponent().getClassName());
        assertEquals("S10001", audio.getStringExtra("sysId"));
        assertEquals("A0101", audio.getStringExtra("CategoryCode"));

        tap(home, "听见星空"); // 最新更新: the newest e-book
        Intent book = started();
        assertEquals(BookDetailActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("EB0003", book.getStringExtra("Identifier"));

        tap(home, "期刊杂志");
        assertEquals(MagazineCategoryFirstActivity.class.getName(), started().getComponent().getClassName());

        // the first banner slide opens its audiobook
        ViewGroup banner = home.findViewById(R.id.banner);
        // The slide is the first view in the banner's tree, depth-first, that has a click
        // listener.
        View slide = clickable(banner);
        slide.performClick();
        assertEquals("S10001", started().getStringExtra("sysId"));

        // The "more" links start list screens. The test takes the started activity and waits until
        // one of its adapters holds the title.
        tap(home, "查看更多个性推荐");
        Activity more = AppHost.next();
        assertTrue(more instanceof RecommendListActivity);
        listed(more.getWindow().getDecorView(), "岳飞传（评书）");

        tap(home, "查看更多最新更新");
        Activity news = AppHost.next();
        assertTrue(news instanceof NewDataListActivity);
        listed(news.getWindow().getDecorView(), "苏东坡传");
    }

    private static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickable(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void signedOutTapsAskForLoginAndAFailedFeedShowsPlaceholders() {
        // GetPersonalList answers with an HTML error page. Its section shows the 暂无 placeholder
        // while the newest-updates feed still loads. With no user stored, tapping a feed item
        // opens login.
        server.route("www.blc.org.cn/API/RecommendInterface.ashx#GetPersonalList", r -> "<html>503 Service Unavailable</html>");
        View home = tab(AppHost.main(), R.id.rb_home, HomeFragment.class);
        AppHost.waitUntil(() -> find(home, "暂无") != null && find(home, "听见星空") != null);
        tap(home, "听见星空");
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void discoverShowsLatestBoutiqueAndVideoAndOpensThem() {
        signIn();
        View find = tab(AppHost.main(), R.id.rb_find, FindFragment.class);
        AppHost.waitUntil(() -> find(find, "苏东坡传") != null && find(find, "读屏软件入门") != null);

        tap(find, "读屏软件入门");
        Intent video = started();
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("VD0003", video.getStringExtra("sysId"));

        tap(find, "查看更多精品专区");
        Activity boutique = AppHost.next();
        listed(boutique.getWindow().getDecorView(), "红楼梦（有声版）"); // the fifth pick
    }

    @Test
    public void resourceRecommendationsFillTheirSevenTabs() {
        signIn();
        // Starts the screen directly, then waits until all seven feed operations have been
        // requested.
        FragmentActivity screen = (FragmentActivity) AppHost.start(new Intent(app, ResourceRecommendActivity.class));
        for (String op : new String[]{"GetBoutiqueData", "GetAudioRecommend", "GetEbookRecommend", "GetVideoRecommend",
                "GetNewResource", "GetHotResource", "GetPersonalList"}) {
            AppHost.waitUntil(() -> server.requests.stream().anyMatch(r -> op.equals(r.op)));
        }
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Picks the ResourceRecommend02Fragment whose TYPE argument is 5, the one the failure
            // message calls the 热门 tab.
            if (f instanceof ResourceRecommend02Fragment && f.getArguments().getInt("TYPE") == 5) {
                // Takes the first RecyclerView in the fragment's view.
                RecyclerView list = (RecyclerView) find(f.getView());
                AppHost.waitUntil(() -> list.getAdapter().getItemCount() > 0);
                // the most browsed first
                assertEquals("红楼梦（有声版）", ((ResourceRecommendList02Bean.ItemsBean)
                        ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getItem(0)).getTitle());
                // every item, audiobook, e-book or video, opens its own detail
                BaseQuickAdapter<?, ?> items = (BaseQuickAdapter<?, ?>) list.getAdapter();
                for (int i = 0; i < items.getData().size(); i++) {
                    ResourceRecommendList02Bean.ItemsBean item = (ResourceRecommendList02Bean.ItemsBean) items.getItem(i);
                    // Copied into an effectively final local so the wait lambda can use it.
                    int row = i;
                    list.scrollToPosition(row);
                    AppHost.waitUntil(() -> list.findViewHolderForAdapterPosition(row) != null);
                    list.findViewHolderForAdapterPosition(row).itemView.performClick();
                    Intent detail = shadowOf(app).getNextStartedActivity();
                    // Detail screens carry the id as either Identifier or sysId. Whichever is
                    // present must equal the item's SysID, and the item's title is the failure
                    // message.
                    assertEquals(item.getTitle(), item.getSysID(), detail.hasExtra("Identifier")
                            ? detail.getStringExtra("Identifier") : detail.getStringExtra("sysId"));
                }
                // Stops after the first matching fragment; reaching the loop's end means none
                // matched.
                return;
            }
        }
        throw new AssertionError("no 热门 tab");
    }

    /**
     * Overload with no text argument: it returns the first RecyclerView found depth-first, or
     * null.
     */
    private static RecyclerView find(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
