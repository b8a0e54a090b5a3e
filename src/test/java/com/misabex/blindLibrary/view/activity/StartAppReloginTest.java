/*
 * Checks the sign-in repeated at launch. setUp empties the local database and marks the app as
 * already started, so only the proxy notice needs confirming, and each test stores a user before
 * AppHost.launch(). With the password the stub accepts, the user is kept and the splash ad
 * follows. With a refused one, the stored name, password and user id all end up null.
 */
package com.misabex.blindLibrary.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.db.localdb.DBManager;
import com.misabex.blindLibrary.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** At each start a stored user is signed in again with the stored password; a refusal signs them out. */
@RunWith(RobolectricTestRunner.class)
public class StartAppReloginTest {

    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppHost.phone();
        server = StubServer.start();
        DBManager.getInstance().clearDB();
        PreferencesUtils.putBoolean(app, "isFirstStartApp", false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private boolean signInSent() {
        // Reads the request log under the server's monitor, the same lock the other tests take
        // before streaming over requests.
        synchronized (server) {
            return server.requests.stream().anyMatch(r -> "/api/user/authen".equals(r.path));
        }
    }

    @Test
    public void storedUserIsSignedInAgainAtStart() {
        UserLocalManager.putUser(app, "reader01", "secret1", "reader01", "7", "R0001");
        AppHost.launch();
        AppHost.tapInDialog(R.id.confirm); // the proxy notice: go on
        AppHost.waitUntil(this::signInSent);
        assertTrue(AppHost.next() instanceof SplashAdActivity);
        assertEquals("reader01", UserLocalManager.getUserName(app));
    }

    @Test
    public void aPasswordChangedElsewhereSignsTheUserOut() {
        UserLocalManager.putUser(app, "reader01", "an-old-password", "reader01", "7", "R0001");
        AppHost.launch();
        AppHost.tapInDialog(R.id.confirm);
        // The refusal arrives asynchronously, so the test polls until the stored name is gone
        // before it checks the other stored fields.
        AppHost.waitUntil(() -> UserLocalManager.getUserName(app) == null);
        assertNull(UserLocalManager.getPassword(app));
        assertNull(UserLocalManager.getUserId(app));
    }
}
