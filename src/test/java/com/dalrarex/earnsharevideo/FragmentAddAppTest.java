/*
 * Tests FragmentAddApp by showing it through MainActivity with comma-separated argument strings.
 * In those strings, apps are split by "!" and each app's fields by ";", and the last field of an
 * app is its icon URL. A local HTTP server records every requested path and answers only one icon
 * path, which lets the tests check both fetch counts and failures. Icons load in AsyncTasks on the
 * serial executor, and their results land on the main looper. Each check therefore drains the
 * executor and then idles the looper before looking at views or at myApp.
 */
package com.dalrarex.earnsharevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FragmentAddAppTest {

    /**
     * JUnit builds a new instance for each test, so every test gets a fresh activity and an empty
     * path log.
     */
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    /**
     * Synchronized because the server's handler thread appends while the test thread reads.
     */
    List<String> paths = Collections.synchronizedList(new ArrayList<>());
    HttpServer server;
    String host;

    // serves the icon at /icon=w100; any other path is closed with no answer
    @Before
    public void startServer() throws Exception {
        // Relative path, so the stub PNG is read from the working directory the tests run in.
        byte[] png = Files.readAllBytes(Paths.get("stubs/icons/icon1=w100"));
        // Port 0 lets the system pick a free port, and the real port is read back for the host.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            // Only the exact path "/icon=w100" gets a body. Every other request is closed without
            // headers, so the fetch fails, and the broken-icon case relies on this.
            if (exchange.getRequestURI().getPath().equals("/icon=w100")) {
                exchange.sendResponseHeaders(200, png.length);
                exchange.getResponseBody().write(png);
            }
            exchange.close();
        });
        server.start();
        host = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    FragmentAddApp show(String arg) {
        FragmentAddApp fragment = new FragmentAddApp();
        activity.showFragment(fragment, "arg", arg);
        // Idling runs the pending fragment commit, so the views exist when the test looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    boolean enabled(int id) {
        return activity.findViewById(id).isEnabled();
    }

    @Test
    public void addAndBuyButtonsFollowTheirCounts() {
        // One app with a count of 5 and a last field of 0 leaves adding on and buying off. In the
        // second case two apps and a count of 2 leave 2 - 2 = 0 free, and a last field of 1 turns
        // the two buttons the other way round.
        show("T,p;A;1;" + host + "/i,Installs,5,h,Free,Add,Buy,0");
        assertTrue(enabled(R.id.button4));
        assertFalse(enabled(R.id.button5));

        show("T,p;A;1;" + host + "/i!q;B;2;" + host + "/i,Installs,2,h,Free,Add,Buy,1");
        assertEquals("Free: 0", ((TextView) activity.findViewById(R.id.textView16)).getText().toString());
        assertFalse(enabled(R.id.button4));
        assertTrue(enabled(R.id.button5));
    }

    @Test
    public void installButtonsNeedApps() {
        // Both an empty list and an entry with no ";" fields give zero rows and keep all three
        // install buttons disabled.
        for (String list : new String[] {"", "x"}) {
            FragmentAddApp fragment = show("T," + list + ",Installs,3,h,Free,Add,Buy,1");
            assertEquals(0, ((ListView) activity.findViewById(R.id.listView)).getAdapter().getCount());
            assertEquals(0, fragment.myApp.size());
            assertFalse(enabled(R.id.button9) || enabled(R.id.button10) || enabled(R.id.button11));
        }
        show("T,p;A;1;" + host + "/i,Installs,3,h,Free,Add,Buy,1");
        assertTrue(enabled(R.id.button9) && enabled(R.id.button10) && enabled(R.id.button11));
    }

    @Test
    public void iconIsFetchedOnceAndCached() throws Exception {
        FragmentAddApp fragment = show("T,p;A;1;" + host + "/icon,Installs,3,h,Free,Add,Buy,1");
        finishIconTasks();
        // The fragment appends "=w100" to the icon URL, so "/icon" is requested as "/icon=w100",
        // the one path the server answers.
        assertEquals("/icon=w100", paths.get(0));
        assertNotNull(fragment.myApp.get(0).bitmap);
        ListView list = (ListView) activity.findViewById(R.id.listView);
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.imageView6)).getDrawable());
        // Building the row again must use the cached bitmap, so the request count stays at 1.
        list.getAdapter().getView(0, null, list);
        finishIconTasks();
        assertEquals(1, paths.size());

        // "/broken=w100" is closed unanswered, so the bitmap stays null instead of failing the
        // fragment.
        fragment = show("T,p;A;1;" + host + "/broken,Installs,3,h,Free,Add,Buy,1");
        finishIconTasks();
        assertEquals("/broken=w100", paths.get(1));
        assertNull(fragment.myApp.get(0).bitmap);
    }

    @Test
    public void iconLoadingForARowThatIsReusedStaysWithItsApp() throws Exception {
        // Both apps use the same icon URL, and each app is fetched once, giving two paths. Row 1's
        // view is then reused for row 0, and it must end up showing app 0's own bitmap, not a late
        // result meant for row 1.
        FragmentAddApp fragment = show("T,p;A;1;" + host + "/icon!q;B;2;" + host + "/icon,Installs,3,h,Free,Add,Buy,1");
        finishIconTasks();
        ListView list = (ListView) activity.findViewById(R.id.listView);
        Adapter adapter = list.getAdapter();
        View row = adapter.getView(1, null, list);
        adapter.getView(1, null, list);
        adapter.getView(0, row, list);
        finishIconTasks();
        assertEquals(2, paths.size());
        ImageView icon = (ImageView) row.findViewById(R.id.imageView6);
        assertSame(fragment.myApp.get(0).bitmap, ((BitmapDrawable) icon.getDrawable()).getBitmap());
    }

    // the icon tasks run one after another: once this one runs, they are done; their results then reach the main looper
    void finishIconTasks() throws Exception {
        FutureTask<Void> done = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(done);
        // The timeout makes a stuck fetch fail the test instead of hanging it.
        done.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
