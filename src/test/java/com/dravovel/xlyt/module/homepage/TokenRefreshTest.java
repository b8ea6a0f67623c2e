/*
 * Drives RefreshTokenService, and a request answered with 401, against a scripted backend, then
 * waits through StartTestSupport.await until Constants holds the token the backend sends. setUp
 * resets the process state and then marks the user a guest with old access and refresh tokens, so
 * any change to Constants.accessToken shows a renewal. The backend's request log tells which token
 * endpoints were called and in what order.
 */
package com.dravovel.xlyt.module.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hzlh.sdk.constant.YConfig;
import com.hzlh.sdk.net.CallBack;
import com.dravovel.xlyt.Api.init.InitApi;
import com.dravovel.xlyt.Api.init.SystemSwitchBean;
import com.dravovel.xlyt.components.service.RefreshTokenService;
import com.dravovel.xlyt.constant.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The access token: RefreshTokenService renews it before it expires, falls back to a new common
 * token when a guest's renewal is refused, and a 401 answer to any request gets a new one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CntCenteApp.class)
public class TokenRefreshTest {
    private ScriptedBackend backend;

    @BeforeClass
    public static void server() throws Exception {
        StartTestSupport.startServer();
    }

    @Before
    public void setUp() throws Exception {
        backend = new ScriptedBackend();
        backend.use();
        StartTestSupport.freshProcess();
        StartTestSupport.startRequestedServices();
        Constants.isLogin = false;
        Constants.userMode = null;
        // Known old values, so each test can tell a renewed token from the one it started with.
        Constants.accessToken = "old-access-token";
        Constants.refreshToken = "old-refresh-token";
    }

    @After
    public void tearDown() {
        backend.close();
    }

    @Test
    public void tokenIsRenewedWhenLessThanFiveMinutesAreLeft() throws Exception {
        // 200 s left: the first tick of the countdown asks for a user token
        RefreshTokenService.getInstence().setCountDownTimer(200);
        assertTrue(StartTestSupport.await(() -> "standin-user-access-token".equals(Constants.accessToken)));
        assertEquals("standin-user-refresh-token", Constants.refreshToken);
        // The new token also reaches the accessToken entry of the header map that later requests
        // send.
        assertEquals("standin-user-access-token", YConfig.headerMap.get("accessToken"));
        assertTrue(backend.requests.contains("/common/getUserToken"));
    }

    @Test
    public void tokenIsNotRenewedWhileMoreThanFiveMinutesAreLeft() throws Exception {
        // 3600 s is an hour, well over the five minutes below which a renewal starts.
        RefreshTokenService.getInstence().setCountDownTimer(3600);
        // Lets about eight seconds of ticks and posted work pass, and only then is the absence of
        // a renewal checked.
        StartTestSupport.await(() -> false);
        assertEquals("old-access-token", Constants.accessToken);
        assertFalse(backend.requests.contains("/common/getUserToken"));
    }

    @Test
    public void refusedRenewalOfAGuestGetsANewCommonToken() throws Exception {
        // An answer with rt 0 refuses the user-token renewal, and the common-token answer carries
        // the tokens the fallback must store.
        backend.answer("/common/getUserToken", 200, "{\"rt\":0,\"des\":\"token已失效\"}")
                .answer("/common/getCommonToken", 200,
                        "{\"rt\":1,\"des\":\"success\",\"object\":{\"accessToken\":\"fresh-common-token\","
                                + "\"refreshToken\":\"fresh-common-refresh\",\"expires\":7200}}");
        RefreshTokenService.getInstence().refreshToken(false);
        assertTrue(StartTestSupport.await(() -> "fresh-common-token".equals(Constants.accessToken)));
        assertEquals("fresh-common-refresh", Constants.refreshToken);
        // The refused user-token request comes first in the log, before the common-token request.
        assertTrue(backend.requests.indexOf("/common/getUserToken") < backend.requests.indexOf("/common/getCommonToken"));
    }

    @Test
    public void answer401GetsANewCommonToken() throws Exception {
        // The switch list request gets status 401, and the new common token is what the 401
        // handling must store.
        backend.answer("/radio/sysSwitch/list", 401, "{\"rt\":0,\"des\":\"unauthorized\"}")
                .answer("/common/getCommonToken", 200,
                        "{\"rt\":1,\"des\":\"success\",\"object\":{\"accessToken\":\"token-after-401\","
                                + "\"refreshToken\":\"refresh-after-401\",\"expires\":7200}}");
        // An empty CallBack subclass, because the test only watches Constants, not the callback.
        new InitApi().getSystemSwitch(RuntimeEnvironment.getApplication(),
                new CallBack<SystemSwitchBean>(RuntimeEnvironment.getApplication(), true) {
                });
        assertTrue(StartTestSupport.await(() -> "token-after-401".equals(Constants.accessToken)));
        assertEquals("token-after-401", YConfig.headerMap.get("accessToken"));
    }
}
