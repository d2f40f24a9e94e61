/*
 * Runs ApiCallback against a local HTTP server whose request path picks the reply: a user record,
 * an error status, a non-JSON body or an HTTP 500. The API base property points ServiceManager at
 * this server. Recorder captures what reaches each callback, and await idles the main looper until
 * onFinish has run.
 */
package com.norvivel.core.services.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norvivel.core.BaseAppContext;
import com.norvivel.core.bean.Result;
import com.norvivel.core.bean.User;
import com.norvivel.core.services.api.ServiceManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/** ApiCallback turns each kind of server reply into the callback the screens rely on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseAppContext.class)
public class ApiCallbackTest {

    private HttpServer server;
    /**
     * Path of the latest request, written on the server's thread and read after await.
     */
    private String lastPath;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, which is read back when the base property is
        // set; a backlog of 0 takes the default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                lastPath = exchange.getRequestURI().getPath();
                // Drops the leading slash, so "/me" becomes the action "me"; any action not
                // matched below, such as "down", gets a 500.
                String action = lastPath.substring(1);
                int code = 200;
                String body;
                if (action.equals("me")) {
                    body = "{\"status\":\"ok\",\"id\":7,\"nickname\":\"小明\",\"attrs\":{\"point\":\"5\"}}";
                } else if (action.equals("praise")) {
                    body = "{\"status\":\"error\",\"reason\":\"请先登录\"}";
                } else if (action.equals("broken")) {
                    body = "<html>busy</html>";
                } else {
                    code = 500;
                    body = "down";
                }
                byte[] bytes = body.getBytes("UTF-8");
                // The length is given in bytes, not chars: "小明" is 2 chars but 6 UTF-8 bytes.
                exchange.sendResponseHeaders(code, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
        // The trailing slash matters, because a bare action like "me" is appended to this base.
        System.setProperty(ServiceManager.API_BASE_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        // Cleared before the server stops, so no later test resolves actions against a dead port.
        System.clearProperty(ServiceManager.API_BASE_PROPERTY);
        server.stop(0);
    }

    /** Records what the callback hands on. */
    static class Recorder<T> extends ApiCallback<T> {
        T result;
        Object[] extra;
        String failure;
        boolean finished;

        Recorder(Object... args) {
            super(args);
        }

        @Override
        public void onSuccess(int code, T result, Object... args) {
            this.extra = args;
            // Handing on to super is what leads to the two-argument onSuccess below; without it,
            // result would stay null.
            super.onSuccess(code, result, args);
        }

        @Override
        public void onSuccess(int code, T result) {
            this.result = result;
        }

        @Override
        public void onFailure(String message) {
            failure = message;
        }

        @Override
        public void onFinish() {
            super.onFinish();
            finished = true;
        }
    }

    private static void await(Recorder<?> recorder) throws InterruptedException {
        // Waits up to ten seconds, idling the main looper on each pass and sleeping 10 ms so the
        // HTTP call can progress.
        long end = System.currentTimeMillis() + 10000;
        while (!recorder.finished && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("request finished", recorder.finished);
    }

    @Test
    public void successIsParsedIntoTheTypeParameter() throws Exception {
        // The empty braces make an anonymous subclass, which keeps User in its generic superclass
        // where reflection can read it; "comment-1" is an extra argument that must come back in
        // args.
        Recorder<User> cb = new Recorder<User>("comment-1") { };
        ServiceManager.post("me", cb);
        await(cb);
        assertEquals("/me", lastPath);
        assertNull(cb.failure);
        assertTrue(cb.result.OK());
        assertEquals(Long.valueOf(7), cb.result.getId());
        assertEquals("小明", cb.result.getNickname());
        assertEquals("5", cb.result.getAttr("point"));
        assertEquals("comment-1", cb.extra[0]);
    }

    /** Stands for a list page declared as BaseListFragment<User>. */
    static class UserListPage extends java.util.ArrayList<User> {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Test
    public void untypedCallbackParsesIntoTheNamedPagesEntity() throws Exception {
        // Raw and not subclassed, so no type argument exists; the only type hint is the name of a
        // page class whose list element is User.
        Recorder cb = new Recorder(UserListPage.class.getName());
        // Called directly, with no server: result is null and the body bytes travel as the varargs
        // element, which the test expects ApiCallback to parse itself.
        cb.onSuccess(200, null, "{\"status\":\"ok\",\"id\":3}".getBytes("UTF-8"));
        assertEquals(Long.valueOf(3), ((User) cb.result).getId());
    }

    @Test
    public void errorStatusReachesOnSuccessAsNotOk() throws Exception {
        Recorder<Result> cb = new Recorder<Result>() { };
        ServiceManager.get("praise", null, cb);
        await(cb);
        // A well-formed error status still arrives at onSuccess, with OK() false and the reason
        // kept, and not at onFailure.
        assertFalse(cb.result.OK());
        assertEquals("请先登录", cb.result.getReason());
        assertNull(cb.failure);
    }

    @Test
    public void malformedBodyIsAFailure() throws Exception {
        Recorder<Result> cb = new Recorder<Result>() { };
        ServiceManager.request("broken", cb);
        await(cb);
        assertNull(cb.result);
        // HTML that is not JSON must end in onFailure with this message and leave no result.
        assertEquals("数据解析失败", cb.failure);
    }

    @Test
    public void httpErrorIsAFailure() throws Exception {
        Recorder<Result> cb = new Recorder<Result>() { };
        ServiceManager.post("down", cb);
        await(cb);
        assertNull(cb.result);
        // The HTTP status code must appear in the failure message.
        assertTrue(cb.failure, cb.failure.contains("500"));
    }
}
