/*
 * Tests the credits mall reached from the Mine tab. goods() opens the mall's first tab, waits for
 * its six items and opens one by name. exchange() confirms, fills the delivery dialog and waits
 * for the 兑换成功 toast; both are public and static so other tests can call them. The main test
 * exchanges a notebook, finds it in the record and is refused a second one; the other checks that
 * a reader with no exchanges sees the record's empty child.
 */
package com.misabex.blindLibrary.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.view.fragment.GoodsListFragment;
import com.misabex.blindLibrary.view.fragment.MineFragment;
import com.misabex.blindLibrary.view.fragment.Tabs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The credits mall, from Mine's 积分商城 icon. */
@RunWith(RobolectricTestRunner.class)
public class GoodsMallTest {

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

    /** The detail of the goods shown under this name in the mall's first tab. */
    public static Activity goods(String name) {
        View mine = Tabs.tab(AppHost.main(), R.id.rb_mine, MineFragment.class);
        Tabs.tap(mine.findViewById(R.id.rv_mine_icon), "积分商城");
        Activity mall = AppHost.next();
        assertTrue(mall instanceof GoodsListActivity);
        RecyclerView all = Tabs.tab(mall, 0, GoodsListFragment.class).findViewById(R.id.goods_content);
        // The row is tapped by its name, so the list must be loaded before the tap.
        AppHost.waitUntil(() -> Tabs.rows(all) == 6);
        Tabs.tap(all, name);
        return AppHost.next();
    }

    /** Confirms the exchange and sends the delivery form; the mall answers 兑换成功. */
    public static void exchange(Activity detail) {
        detail.findViewById(R.id.goods_detail_confirm).performClick();
        // The delivery form appears asynchronously; the latest dialog is used once it is showing.
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.et_user_real_name)).setText("读者");
        ((EditText) form.findViewById(R.id.et_user_tel)).setText("13800000001");
        ((EditText) form.findViewById(R.id.et_user_address)).setText("北京市西城区文津街7号");
        // Confirming the form sends the exchange; the toast below is the server's success answer.
        form.findViewById(R.id.confirm).performClick();
        AppHost.waitUntil(() -> "兑换成功".equals(toast()));
        // The form closes after a successful exchange.
        assertTrue(!form.isShowing());
    }

    /**
     * String.valueOf turns a missing toast into the text "null", so comparisons with equals do not
     * throw.
     */
    private static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goodsAreExchangedForCreditsAndShowInTheRecord() {
        UserLocalManager.putUser(app, "reader01", "secret1", "读者", "7", "R0001");
        Activity detail = goods("盲文笔记本");
        // The labels show the item's price of 100 credits and 38 left.
        assertEquals("所需积分:100", ((TextView) detail.findViewById(R.id.goods_detail_credits)).getText().toString());
        assertEquals("剩余可兑换数量:38", ((TextView) detail.findViewById(R.id.goods_detail_surplus)).getText().toString());

        exchange(detail);

        // The record opens from the same detail screen.
        detail.findViewById(R.id.goods_detail_record).performClick();
        Activity record = AppHost.next();
        RecyclerView rows = record.findViewById(R.id.goods_record_content);
        AppHost.waitUntil(() -> Tabs.rows(rows) == 1);
        // Child 0 of the animator is the list; with no exchanges the other test sees child 1.
        assertEquals(0, ((ViewAnimator) record.findViewById(R.id.goods_record_animator)).getDisplayedChild());
        // The row shows the address typed into the form in exchange().
        assertTrue(Tabs.shows(Tabs.row(rows, 0), "收货地址：北京市西城区文津街7号"));

        // 120 credits less 100: the next notebook is refused
        detail.findViewById(R.id.goods_detail_confirm).performClick();
        AppHost.waitUntil(() -> "您的积分暂不支持兑换该商品".equals(toast()));
    }

    @Test
    public void aReaderWithoutExchangesSeesAnEmptyRecord() {
        // A different stored reader, for whom the stub holds no exchanges.
        UserLocalManager.putUser(app, "lixiaohong", "hong2020", "李晓红", "8", "R0002");
        Activity record = AppHost.start(new Intent(app, GoodsRecordActivity.class));
        // Waits for the log request so the animator check follows the server's answer.
        AppHost.waitUntil(() -> server.requests.stream().anyMatch(r -> "GetUserExchangeLog".equals(r.op)));
        AppHost.waitUntil(() -> ((ViewAnimator) record.findViewById(R.id.goods_record_animator)).getDisplayedChild() == 1);
    }
}
