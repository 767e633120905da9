/*
 * Sends Api objects through EasyHttp with a RequestServer2 to the local backend and checks both
 * sides of the exchange. login() and the GET test each post a request with a Screen as its
 * lifecycle owner. Each then blocks in BackendRule.waitFor until one of the callbacks has filled a
 * reference. The test then reads the request the server recorded and what reached onSucceed or
 * onFail. The rule starts with the set named "ok", and some tests call backend.use with another
 * name before sending.
 */
package com.zalnonor.security.http.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.zalnonor.security.BackendRule;
import com.zalnonor.security.app.AppApplication;
import com.zalnonor.security.http.request.LoginApi;
import com.zalnonor.security.http.request.MemberGrowthOrderApi;
import com.zalnonor.security.http.response.LoginBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import server.BackendServer;

/** Api objects through EasyHttp, RequestServer2 and RequestHandler to the backend stand-in and back. */
@RunWith(RobolectricTestRunner.class)
public class RequestHandlerTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own server and empty
     * result references.
     */
    @Rule
    public final BackendRule backend = new BackendRule("ok");

    /**
     * Filled by the listener callbacks and read by the waitFor condition. Exactly one of the two
     * is expected to be set when a request finishes.
     */
    private final AtomicReference<HttpData<LoginBean>> succeeded = new AtomicReference<>();
    private final AtomicReference<Exception> failed = new AtomicReference<>();

    /**
     * Gives EasyHttp a lifecycle to bind the request to without any activity. The state is set to
     * RESUMED in the constructor and never changed afterwards.
     */
    private static final class Screen implements LifecycleOwner {
        private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

        Screen() {
            lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        }

        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }
    }

    /**
     * Sends a fixed login and returns only once a callback has fired. The caller then checks
     * whichever reference was filled, and the other one stays null.
     */
    private void login() {
        EasyHttp.post(new Screen())
                .server(new RequestServer2())
                .api(new LoginApi().setMobile("13800000000").setPwd("secret").setDevType("ANDROID"))
                .request(new OnHttpListener<HttpData<LoginBean>>() {
                    @Override
                    public void onSucceed(HttpData<LoginBean> result) {
                        succeeded.set(result);
                    }

                    @Override
                    public void onFail(Exception e) {
                        failed.set(e);
                    }
                });
        BackendRule.waitFor(() -> succeeded.get() != null || failed.get() != null);
    }

    @Test
    public void loginSendsItsFieldsAsJsonWithTheStoredSessionId() {
        // The session id must be stored before the request is built, because the header check
        // below expects this value.
        AppApplication.saveToPreferences("sessionId", "s-1");
        login();
        BackendServer.Recorded request = backend.server.requests().get(0);
        assertEquals("POST /baseRest/login/loginByPwd", request.method + " " + request.path);
        assertEquals("s-1", request.header("sessionId"));
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        assertEquals("13800000000", body.get("mobile").getAsString());
        assertEquals("secret", body.get("pwd").getAsString());
        assertEquals("ANDROID", body.get("devType").getAsString());
        // devId was never set on the LoginApi, so the body must not carry that key at all.
        assertTrue(!body.has("devId"));
    }

    @Test
    public void code200ReachesOnSucceedWithTheData() {
        login();
        // The session id and the perfect flag asserted here come from the answers of the "ok" set.
        assertTrue(succeeded.get().isRequestSucceed());
        assertEquals("s-42", succeeded.get().getData().getSessionId());
        assertEquals("1", succeeded.get().getData().getPerfect());
    }

    @Test
    public void otherCodeReachesOnFailWithTheServerMessage() {
        // With "refused", the server answers with a code other than 200. The message of the
        // exception passed to onFail must be the server's own text.
        backend.use("refused");
        login();
        assertNull(succeeded.get());
        assertEquals("密码错误", failed.get().getMessage());
    }

    @Test
    public void tokenFailureReachesOnFailAsExpiredLogin() {
        backend.use("expired");
        login();
        assertEquals("登录已失效，请重新登录", failed.get().getMessage());
    }

    @Test
    public void missingAnswerReachesOnFailAsServerError() {
        // The "pandect" set has no answer for the login path. The resulting 404 has to arrive as
        // the server-error message, not as a success.
        backend.use("pandect");
        login();
        assertEquals("服务器响应异常（404），请稍后再试", failed.get().getMessage());
    }

    @Test
    public void networkErrorReachesOnFail() {
        // Stopping the server before sending makes the connection fail. This checks the
        // network-error message, not a server answer.
        backend.server.stop();
        login();
        assertEquals("网络连接已断开，请检查网络", failed.get().getMessage());
    }

    @Test
    public void getSendsItsFieldsAsQueryParameters() {
        AtomicReference<HttpData<List<Object>>> page = new AtomicReference<>();
        // This test uses its own page reference, but a failure still lands in the shared failed
        // field, so the same wait condition pattern applies.
        EasyHttp.get(new Screen())
                .server(new RequestServer2())
                .api(new MemberGrowthOrderApi().setPageIndex("1").setPageSize("3").setType("0"))
                .request(new OnHttpListener<HttpData<List<Object>>>() {
                    @Override
                    public void onSucceed(HttpData<List<Object>> result) {
                        page.set(result);
                    }

                    @Override
                    public void onFail(Exception e) {
                        failed.set(e);
                    }
                });
        BackendRule.waitFor(() -> page.get() != null || failed.get() != null);
        BackendServer.Recorded request = backend.server.requests().get(0);
        // GET fields travel as query parameters in the order the assertion lists them: pageIndex,
        // then pageSize, then type.
        assertEquals("GET /baseRest/member/growthOrder?pageIndex=1&pageSize=3&type=0",
                request.method + " " + request.path + "?" + request.query);
        assertEquals(2, page.get().getData().size());
    }
}
