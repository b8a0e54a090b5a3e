/*
 * Helpers the listening tests share for driving Android pieces under Robolectric. playable gives
 * the shadow media player a fixed track length for each URL the test server can serve. runService
 * creates the service the app last asked to start and hands its binder to later bindService calls.
 * rows, tapRow and text read and touch an activity's views. runService takes the next
 * started-service intent off the queue, so it must be called after the app starts the service, and
 * once for each start.
 */
package com.misabex.blindLibrary.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.misabex.blindLibrary.AppHost;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.net.URI;

import stubserver.StubServer;

/** What the radio/music jobs need of the Android host: lists laid out, the players' services run. */
final class ListenHost {

    /**
     * Four minutes in milliseconds, 4 × 60 × 1000 = 240000, the duration every registered URL
     * reports.
     */
    static final int TRACK_MS = 4 * 60 * 1000;

    private ListenHost() {
    }

    /** The stand-in server serves these files: MediaPlayer's host plays each as a 4-minute track. */
    static void playable(String... urls) throws IOException {
        for (String url : urls) {
            URI uri = URI.create(url);
            // The key is host plus path, so host h and path /a.mp3 give h/a.mp3; URLs the server
            // has no bytes for get no media info at all.
            if (StubServer.bytes(uri.getHost() + uri.getPath()) != null) {
                // The second argument is a preparation delay of zero, so preparing completes
                // without the test advancing the clock.
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(TRACK_MS, 0));
            }
        }
    }

    /** Plays the part of Android for the service the app started: creates it and answers its binding. */
    static <T extends Service> ServiceController<T> runService(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(type.getName(), started.getComponent().getClassName());
        // The service is created before onBind is asked for its binder, and it is given the same
        // started intent so it sees the extras the app sent.
        ServiceController<T> controller = Robolectric.buildService(type, started).create();
        // From here on, a bindService call for that component receives this binder, much as the
        // system would deliver it.
        shadowOf(app).setComponentNameAndServiceForBindService(started.getComponent(), controller.get().onBind(started));
        return controller;
    }

    static int rows(Activity screen, int listId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) screen.findViewById(listId)).getAdapter();
        // A list with no adapter yet counts as zero rows rather than failing.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    static void tapRow(Activity screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        AppHost.waitUntil(() -> {
            list.scrollToPosition(position);
            AppHost.layOut(list);
            // A RecyclerView binds only rows near the visible area after a layout pass, so each
            // try scrolls to the row and lays out again until its holder exists.
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
