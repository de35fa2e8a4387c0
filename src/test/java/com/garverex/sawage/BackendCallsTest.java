/*
 * Runs the Retrofit layer and HomeFragment against a local MockWebServer under Robolectric. setUp
 * points AppClient.baseUrl at the server before any test builds a client, since
 * getRetrofitInstance reads the field on each call. Each test queues a canned reply, triggers the
 * call, then checks the recorded request and what the app did with the reply. Callbacks are posted
 * to the main looper, so the UI tests spin it with waitFor.
 */
package com.garverex.sawage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.garverex.sawage.Network.ApiInterface;
import com.garverex.sawage.Network.AppClient;
import com.garverex.sawage.activity.Fullscreen_image;
import com.garverex.sawage.activity.MainActivity;
import com.garverex.sawage.model.LoginModel;
import com.garverex.sawage.utils.SharedHelper;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BackendCallsTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // This must come after start(), since url() needs the bound port. Setting the static field
        // redirects every client built later.
        AppClient.baseUrl = server.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void callPostsItsFormFieldsAndParsesTheReply() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":\"1\",\"message\":\"Logged in\",\"userid\":\"5\"}"));
        // execute() is synchronous, so no looper work is needed here; the callback executor only
        // applies to enqueue.
        LoginModel reply = AppClient.getRetrofitInstance().create(ApiInterface.class).login("a@b.c", "pw").execute().body();
        RecordedRequest request = server.takeRequest();
        assertEquals("POST /login HTTP/1.1", request.getRequestLine());
        // Form encoding escapes @ as %40.
        assertEquals("email=a%40b.c&password=pw", request.getBody().readUtf8());
        assertEquals("1", reply.status);
        assertEquals("5", reply.userid);
    }

    @Test
    public void homeListsTheProductsAndATapShowsItsImage() throws Exception {
        // The id is stored before the activity starts, because HomeFragment reads it when it
        // builds its view.
        new SharedHelper(RuntimeEnvironment.getApplication()).setUserid("7");
        server.enqueue(new MockResponse().setBody("{\"status\":\"1\",\"message\":\"\",\"data\":[{\"name\":\"Lamp\",\"image\":\"QQ==\"},{\"name\":\"Chair\",\"image\":\"Qg==\"}]}"));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // takeRequest blocks until the fragment's request has reached the server.
        assertEquals("userId=7&stock_status=instock", server.takeRequest().getBody().readUtf8());
        final ListView list = activity.findViewById(R.id.productlist);
        waitFor(() -> list.getAdapter() != null);
        // Row 1 is the second product in the reply, showing that the list keeps reply order.
        assertEquals("Chair", list.getAdapter().getItem(1));
        // The click passes no view, because the listener uses only the position.
        list.performItemClick(null, 1, 1);
        assertEquals("Qg==", new SharedHelper(activity).getImage());
        assertEquals(Fullscreen_image.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedOrFailedCallShowsAMessage() {
        server.enqueue(new MockResponse().setBody("{\"status\":\"0\",\"message\":\"No products found\"}"));
        Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No products found", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // The dropped connection makes Retrofit call onFailure with an IO error instead of
        // delivering a reply.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The test only checks that some toast appeared, since the IO error's text is not fixed.
        assertNotNull(ShadowToast.getLatestToast());
    }

    /** Retrofit answers on OkHttp's thread and posts the callback to the main looper. */
    static void waitFor(BooleanSupplier done) {
        // idle() runs whatever is already posted to the main looper, so each pass delivers any
        // callback that arrived meanwhile, for up to ten seconds.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The test fails if the condition was still false when the time ran out.
        assertTrue(done.getAsBoolean());
    }
}
