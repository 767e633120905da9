/*
 * Checks that LeaderPandectPresenter's request travels through the Retrofit layer to the local
 * backend and that its result reaches the contract's View. The anonymous View stores data in shown
 * and an error text in failure. Each test waits until either field is set, then inspects the field
 * and the recorded request.
 */
package com.zalnonor.security.present;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.zalnonor.security.BackendRule;
import com.zalnonor.security.app.AppApplication;
import com.zalnonor.security.bean.LeaderPandectBean;
import com.zalnonor.security.contract.LeaderPandectContract;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import server.BackendServer;

/** An ApiService call through RetrofitUtils and a presenter into its contract's View. */
@RunWith(RobolectricTestRunner.class)
public class LeaderPandectPresenterTest {

    /**
     * Each test gets a fresh server loaded with the "pandect" set.
     */
    @Rule
    public final BackendRule backend = new BackendRule("pandect");

    private LeaderPandectBean shown;
    private String failure;

    /**
     * Captures the presenter's callbacks in the two fields, and setPresenter is ignored. Because
     * they are instance fields, they start as null in every test.
     */
    private final LeaderPandectContract.View view = new LeaderPandectContract.View() {
        @Override
        public void initData(LeaderPandectBean data) {
            shown = data;
        }

        @Override
        public void failed(String msg) {
            failure = msg;
        }

        @Override
        public void setPresenter(LeaderPandectContract.Presenter presenter) {
        }
    };

    @Test
    public void answerReachesTheViewAndTheRequestCarriesTheSession() {
        AppApplication.saveToPreferences("sessionId", "s-9");
        HashMap<String, String> params = new HashMap<>();
        params.put("entId", "e-7");
        new LeaderPandectPresenter(view).getData(params);
        // Waits on either outcome, so a failure does not hang the test. A failure then shows up as
        // a null shown in the next assertion.
        BackendRule.waitFor(() -> shown != null || failure != null);
        assertEquals("95", shown.getData().getTotalRisk());
        BackendServer.Recorded request = backend.server.requests().get(0);
        assertEquals("POST /pandect", request.method + " " + request.path);
        assertEquals("s-9", request.header("sessionId"));
        // The map has a single entry, so its JSON form is exact and the whole body can be compared
        // as a string.
        assertEquals("{\"entId\":\"e-7\"}", request.body);
    }

    @Test
    public void networkErrorReachesTheViewAsFailure() {
        // The server is down before the call, so the presenter can only report through failed.
        // Only its presence is asserted, not its text.
        backend.server.stop();
        new LeaderPandectPresenter(view).getData(new HashMap<>());
        BackendRule.waitFor(() -> shown != null || failure != null);
        assertNotNull(failure);
    }
}
