/*
 * Checks password recovery, which starts from LoginActivity's forgot-password link.
 * FindPassWordActivity holds one fragment per tab, and both share a layout, so page() finds the
 * wanted tab's view before check() fills card number and name and presses next. A matching reader
 * card leads to SetNewPasswordActivity, whose new password then signs in on the original login
 * screen. A name that does not match the card number shows a refusal toast and starts no screen.
 */
package com.misabex.blindLibrary.view.activity.AuthenActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.db.localdb.DBManager;
import com.misabex.blindLibrary.view.activity.AuthenFragment.FindPassDisabledFragment;
import com.misabex.blindLibrary.view.activity.AuthenFragment.FindPassReaderFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** A member who forgot the password proves who they are by card number and name, sets a new one, signs in. */
@RunWith(RobolectricTestRunner.class)
public class FindPassWordTest {

    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppHost.phone();
        server = StubServer.start();
        DBManager.getInstance().clearDB();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The page of this tab (both tabs use the same layout, so look inside the fragment). */
    private static View page(Activity screen, Class<? extends Fragment> tab) {
        // Searches the fragments the activity's support FragmentManager holds; a tab not among
        // them ends in AssertionError rather than null.
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    private static void check(View page, String card, String name) {
        ((EditText) page.findViewById(R.id.et_card)).setText(card);
        ((EditText) page.findViewById(R.id.et_name)).setText(name);
        page.findViewById(R.id.tv_next).performClick();
    }

    @Test
    public void readerCardAndNameLeadToANewPasswordThatSignsIn() {
        Activity login = AppHost.start(new Intent(app, LoginActivity.class));
        login.findViewById(R.id.tv_forget_password).performClick();
        Activity find = AppHost.next();
        assertTrue(find instanceof FindPassWordActivity);

        // Reader-card tab with card R0003 and the name 张伟.
        check(page(find, FindPassReaderFragment.class), "R0003", "张伟");
        Activity set = AppHost.next();
        assertTrue(set instanceof SetNewPasswordActivity);
        // The find screen finishes once the check passes, so it is not left on the back stack.
        assertTrue(find.isFinishing());
        // The set-password screen shows the account name found for the card, the name used to sign
        // in at the end.
        assertEquals("zhangwei88", ((TextView) set.findViewById(R.id.tv_username)).getText().toString());

        ((EditText) set.findViewById(R.id.et_password)).setText("newpw999");
        ((EditText) set.findViewById(R.id.et_password_again)).setText("newpw999");
        set.findViewById(R.id.tv_commit).performClick();
        AppHost.waitUntil(() -> ShadowToast.showedToast("新密码设置成功"));
        assertTrue(set.isFinishing());

        // Signs in on the first login screen, which stays open under the two finished ones.
        LoginTest.signIn(login, "zhangwei88", "newpw999");
        AppHost.waitUntil(() -> ShadowToast.showedToast("登录成功"));
    }

    @Test
    public void aNameThatDoesNotMatchTheCardIsRefused() {
        Activity find = AppHost.start(new Intent(app, FindPassWordActivity.class));
        // The other tab, with an ID number and a name that do not belong together.
        check(page(find, FindPassDisabledFragment.class), "44010619751120351711", "张三");
        AppHost.waitUntil(() -> ShadowToast.showedToast("证件号与姓名不匹配，未找到该用户"));
        // No screen is started after the refusal.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
