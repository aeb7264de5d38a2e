/*
 * Drives ApplicationListScreen against a local app-list HTTP server under Robolectric. Each screen
 * test starts the server over a JSON data file, stores its address as the main URL preference so
 * the screen's request goes there, and waits for the spinner to hide before checking the grid,
 * taps and the exit dialog. The last test calls DataRequest.hasError directly. The server is
 * stopped after each test.
 */
package com.torsaVia.setcallertune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.torsaVia.setcallertune.network.DataRequest;
import com.torsaVia.setcallertune.utils.GetMainUrl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import appserver.AppListServer;

@RunWith(RobolectricTestRunner.class)
public class ApplicationListScreenTest {

    /**
     * Set by open; stays null in the hasError test, which opens no screen.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Starts the app-list server over dataFile, points the main URL at it and opens the screen. */
    private ApplicationListScreen open(Path dataFile) throws Exception {
        // Port 0 lets the system choose a free port, read back from the server's address to build
        // the URL.
        server = AppListServer.start(0, dataFile);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(GetMainUrl.KEY_SAVE_MAIN_URL, "http://localhost:" + server.getAddress().getPort() + "/")
                .commit();
        // create() runs no queued message, so the answer cannot have come in yet.
        ActivityController<ApplicationListScreen> controller = Robolectric.buildActivity(ApplicationListScreen.class).create();
        View spinner = controller.get().findViewById(R.id.progressBar);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        ApplicationListScreen screen = controller.start().postCreate(null).resume().visible().get();
        // The answer comes on a background thread and is posted to the main looper, which
        // Robolectric runs only when idled; the loop sleeps and idles every 10 ms until the
        // spinner hides or 10 s pass, and the next assertion fails on a timeout.
        for (long end = System.currentTimeMillis() + 10_000; spinner.getVisibility() == View.VISIBLE
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, spinner.getVisibility());
        // Runs what the main looper has due within 100 ms, so the grid binds its cells before
        // tests look them up by position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return screen;
    }

    private ApplicationListScreen openWithApps() throws Exception {
        return open(AppListServer.DIR.resolve("apps.json"));
    }

    private static View cell(ApplicationListScreen screen, int position) {
        RecyclerView grid = screen.findViewById(R.id.applicationList);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theGridShowsTheServersOtherApps() throws Exception {
        ApplicationListScreen screen = openWithApps();
        RecyclerView grid = screen.findViewById(R.id.applicationList);
        // Three columns and three cells; positions 0 and 2 fix the order of the server's list.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("Flashlight", ((TextView) cell(screen, 0).findViewById(R.id.appName)).getText().toString());
        assertEquals("Calculator", ((TextView) cell(screen, 2).findViewById(R.id.appName)).getText().toString());
    }

    @Test
    public void anErrorAnswerLeavesTheGridEmpty() throws Exception {
        // An empty JSON array as data; the spinner must still hide and the grid stays without
        // cells.
        Path noApps = Files.createTempFile("apps", ".json");
        Files.writeString(noApps, "[]");
        ApplicationListScreen screen = open(noApps);
        RecyclerView grid = screen.findViewById(R.id.applicationList);
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    @Test
    public void aTapOpensTheAppsUrlOrToastsWhenNothingHandlesIt() throws Exception {
        ApplicationListScreen screen = openWithApps();
        cell(screen, 1).performClick();
        // By Robolectric's default a started intent is recorded without being resolved, so the
        // first tap yields the VIEW intent for the app's store page.
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.notes", view.getDataString());

        // From here a started intent must match a declared activity; none handles the store URL,
        // so the second tap shows the screen's toast, leading space included.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        cell(screen, 1).performClick();
        assertEquals(" unable to find app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goOpensHomeAndKeepsTheMainScreen() throws Exception {
        ApplicationListScreen screen = openWithApps();
        screen.findViewById(R.id.go_lay).performClick();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The screen stays open under Home.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theExitDialogCannotBeCancelledAndOkExits() throws Exception {
        ApplicationListScreen screen = openWithApps();
        screen.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A back press on the dialog must not dismiss it; only its buttons close it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.buttonOk).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noClosesTheDialogAndOpensHomeASecondLater() throws Exception {
        ApplicationListScreen screen = openWithApps();
        screen.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.buttonNo).performClick();
        assertFalse(dialog.isShowing());

        // At 999 ms nothing has started; the next millisecond starts Home and finishes the screen,
        // pinning the delay to exactly one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertNull(shadowOf(screen).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void hasErrorForNoAnswerNotJsonOrAnotherStatus() {
        Context context = RuntimeEnvironment.getApplication();
        // Null and non-JSON data are errors and toast nothing even with showMessage, as no message
        // can be read.
        assertTrue(DataRequest.hasError(context, null, true));
        assertTrue(DataRequest.hasError(context, "<html>", true));
        assertNull(ShadowToast.getTextOfLatestToast());
        // An error status toasts its message only with showMessage; status "1" is the one success
        // case.
        assertTrue(DataRequest.hasError(context, "{\"status\": \"0\", \"message\": \"No app found\"}", false));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(DataRequest.hasError(context, "{\"status\": \"0\", \"message\": \"No app found\"}", true));
        assertEquals("No app found", ShadowToast.getTextOfLatestToast());
        assertFalse(DataRequest.hasError(context, "{\"status\": \"1\", \"webdata\": {}}", true));
    }
}
