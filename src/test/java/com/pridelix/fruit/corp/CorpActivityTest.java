/*
 * Drives CorpActivity, which hosts the company zone's web page in a BridgeWebView. Tests act as
 * the page by calling the app's handlers with callHandlerFromPage through page(). They then check
 * the screens started, the stored login and token, and the app's calls back into the page, which
 * appear as the web view's last loaded URL read by url(). openFromLoginScreen reaches the zone
 * through the login screen's company button. startUpload, crop and uploaded carry a picture from
 * the popup through UCrop to the server and read the stored file back.
 */
package com.pridelix.fruit.corp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.corp.video.BaseWebChromeClient;
import com.pridelix.fruit.course.RefreshChatEvent;
import com.pridelix.fruit.course.RefreshNewsEvent;
import com.pridelix.fruit.course.controller.activity.BuybookActivity;
import com.pridelix.fruit.course.controller.activity.MyOrderActivity;
import com.pridelix.fruit.home.controller.activity.SplashActivity;
import com.pridelix.fruit.home.model.beanjson.LoginJson;
import com.pridelix.fruit.mine.controller.activity.LoginActivity;
import com.yalantis.ucrop.UCropActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CorpActivityTest {

    @Test
    public void pageFollowsStoredLoginAndCallsOnlyTheAppsHandlers() throws Exception {
        // Signed out, the zone opens on login.html.
        CorpActivity signedOut = openFromLoginScreen();
        assertEquals(corpPage("login.html"), url(signedOut));
        // The HTML of both pages is joined so that their scripts are scanned together below.
        String script = loaded(signedOut);

        AppDriver.signIn("13900000002", "123456");
        AppDriver.launch(SplashActivity.class);
        // After the splash's 2 s wait, the stored employee login makes it start CorpActivity, this
        // time on index.html.
        AppDriver.run(2500);
        Intent next = AppDriver.nextStarted();
        assertEquals(CorpActivity.class.getName(), next.getComponent().getClassName());
        CorpActivity corp = (CorpActivity) AppDriver.follow(next);
        assertEquals(corpPage("index.html"), url(corp));
        script += loaded(corp);

        // handlers is the bridge's private map of the names the app registered, read by
        // reflection.
        Map<String, ?> handlers = ReflectionHelpers.getField(web(corp), "handlers");
        // The names the pages call through call('x' or callHandler('x' must equal the registered
        // names exactly. So no registered handler goes unused and no page call targets a name the
        // app lacks; "callHandler('h5_login'" yields h5_login.
        assertEquals(handlers.keySet(), names(script, "call(?:Handler)?\\('(\\w+)'"));
        // The pages register exactly the three handlers the app calls into them.
        assertEquals(new HashSet<>(Arrays.asList("refresh_msg", "refresh_chat", "refresh_url")),
                names(script, "registerHandler\\('(\\w+)'"));
    }

    @Test
    public void pageStoresAnswersAndClearsLogin() {
        CorpActivity corp = openFromLoginScreen();
        // A real login reply for the employee, fetched straight from the service.
        LoginJson reply = serverLogin();
        List<String> answers = new ArrayList<>();

        // h5_login hands over the reply JSON, which the app stores as the current login.
        page(corp, "h5_login", JsonUtil.toJson(reply), answers);
        assertEquals(reply.getData().getToken(), UserConfig2.getLoginData().getData().getToken());
        page(corp, "h5_getLogin", "", answers);
        // h5_login answered once, so h5_getLogin's reply is the second answer collected.
        LoginJson answered = JsonUtil.fromJson(answers.get(1), LoginJson.class);
        // corpId 501 shows that the answer is the stored employee login with its company.
        assertEquals(501, answered.getData().getUserInfo().getCorpId());

        page(corp, "h5_clearLogin", "", answers);
        assertNull(UserConfig2.getLoginData());
        page(corp, "h5_finish", "", answers);
        assertTrue(corp.isFinishing());
    }

    @Test
    public void pageOpensCertificatesBookAndOrders() {
        CorpActivity corp = openFromLoginScreen();
        String cert = "{\"userId\":103,\"usNm\":\"13900000002\",\"nkNm\":\"赵小果\",\"certContent\":\"完成苹果品种识别课程\","
                + "\"crtTm\":\"2024-05-01 10:00:00\",\"courseName\":\"苹果品种识别\",\"score\":90}";
        // The model is passed on unchanged as the "examscore" extra.
        page(corp, "h5_certificate", cert, null);
        Intent shown = started(CertificateActivity2.class);
        assertEquals(cert, shown.getStringExtra("examscore"));
        assertTrue(AppDriver.allText(AppDriver.follow(shown)).contains("赵小果"));

        String cert3 = "{\"userId\":103,\"courseId\":1001,\"token\":\"t-cert\"}";
        page(corp, "h5_certificate2", cert3, null);
        assertEquals(cert3, started(CertificateActivity3.class).getStringExtra("examscore"));

        page(corp, "h5_buybook", "{\"token\":\"t-book\",\"adId\":5009}", null);
        // adId arrives as the long extra "pk"; the default 0 would reveal a missing extra.
        assertEquals(5009L, started(BuybookActivity.class).getLongExtra("pk", 0));
        // As with h5_myorder, the token the page sends replaces the app's stored token.
        assertEquals("t-book", UserConfig2.getToken());

        page(corp, "h5_myorder", "{\"token\":\"t-order\"}", null);
        started(MyOrderActivity.class);
        assertEquals("t-order", UserConfig2.getToken());
    }

    @Test
    public void pageSharesThroughShareBoard() {
        AppDriver.signIn("13900000002", "123456");
        CorpActivity corp = openFromLoginScreen();
        page(corp, "h5_share", "{\"onlineCourseNm\":\"苹果品种识别\",\"person\":\"陈果农\",\"imgUrl\":\"/media/c.png\"}", null);
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // The board lists the three targets in this order, so item 1 is 微信.
        assertArrayEquals(new CharSequence[]{"QQ", "微信", "微信朋友圈"}, shadowOf(board).getItems());
        shadowOf(board).clickOnItem(1);
        // No assertion follows: the test passes when picking WeChat runs for 500 ms without
        // throwing.
        AppDriver.run(500);
    }

    @Test
    public void pageUploadsCroppedPictureFromAlbum() throws Exception {
        CorpActivity corp = startUpload(R.id.tv_album);
        Intent album = AppDriver.nextStarted();
        // The album choice asks for any content with ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        byte[] picture = {1, 2, 3, 4, 5};
        File chosen = new File(corp.getCacheDir(), "chosen.jpg");
        Files.write(chosen.toPath(), picture);
        // Five known bytes are written to the cache and returned as the album's result through a
        // file Uri.
        shadowOf(corp).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));

        crop(corp);
        // The server must receive exactly the five bytes that were chosen.
        assertArrayEquals(picture, uploaded(corp));
    }

    @Test
    public void pushEventsCallPageRefreshHandlers() {
        CorpActivity corp = openFromLoginScreen();
        EventBus.getDefault().post(new RefreshChatEvent());
        // Each event makes the app call the matching page handler: RefreshChatEvent calls
        // refresh_chat and RefreshNewsEvent calls refresh_msg.
        assertTrue(url(corp).contains("\"refresh_chat\""));
        EventBus.getDefault().post(new RefreshNewsEvent());
        assertTrue(url(corp).contains("\"refresh_msg\""));
    }

    @Test
    public void backGoesBackInPageThenAsksTwiceToLeave() {
        CorpActivity corp = openFromLoginScreen();
        WebView web = web(corp);
        // Two history entries let the page go back once, so the first back press is spent inside
        // the page.
        shadowOf(web).pushEntryToHistory(corpPage("login.html"));
        shadowOf(web).pushEntryToHistory(corpPage("index.html"));
        back(corp);
        assertEquals(1, shadowOf(web).getGoBackInvocations());

        // With no history left, back shows the warning and keeps the screen open; a second press
        // right after, with the clock still standing, finishes it.
        back(corp);
        assertEquals("再按一次退出APP", ShadowToast.getTextOfLatestToast());
        assertFalse(corp.isFinishing());
        back(corp);
        assertTrue(corp.isFinishing());
    }

    @Test
    public void pageVideoPlaysFullScreen() {
        CorpActivity corp = openFromLoginScreen();
        WebView web = web(corp);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        assertTrue(chrome instanceof BaseWebChromeClient);
        View video = new View(corp);
        // Set by the callback the app must call when it hides the video.
        boolean[] hidden = new boolean[1];
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        // While the video shows, the web view is hidden, the video is attached and the screen
        // turns landscape; hiding reverses all three.
        assertEquals(View.GONE, web.getVisibility());
        assertTrue(video.isAttachedToWindow());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, corp.getRequestedOrientation());
        chrome.onHideCustomView();
        assertEquals(View.VISIBLE, web.getVisibility());
        assertFalse(video.isAttachedToWindow());
        assertTrue(hidden[0]);
    }

    /** Opens the company zone, lets the page ask for an upload and picks the given choice. */
    public static CorpActivity startUpload(int choice) {
        AppDriver.grantPermissions();
        CorpActivity corp = openFromLoginScreen();
        // A valid token from the server, which the page passes with h5_upload and the app stores.
        String token = serverLogin().getData().getToken();
        page(corp, "h5_upload", "{\"token\":\"" + token + "\"}", null);
        assertEquals(token, UserConfig2.getToken());
        // The upload choices appear in a popup window, found through the application's shadow.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(choice).performClick();
        return corp;
    }

    /** Waits for the upload, checks the page got its address through refresh_url, reads it back. */
    public static byte[] uploaded(CorpActivity corp) throws Exception {
        // Gives the upload and the app's refresh_url call time to finish.
        AppDriver.run(1500);
        String js = url(corp);
        assertTrue(js, js.contains("\"refresh_url\""));
        Matcher address = Pattern.compile("http://127\\.0\\.0\\.1:\\d+/upload/[^\"]+").matcher(js);
        assertTrue(js, address.find());
        return read(new URL(address.group()).openStream());
    }

    private static byte[] read(InputStream stream) throws Exception {
        // try closes the stream; the loop copies 256-byte chunks until read returns -1.
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[256];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    public static CorpActivity openFromLoginScreen() {
        LoginActivity login = AppDriver.launch(LoginActivity.class);
        login.findViewById(R.id.btn_company_login).performClick();
        // The company button must start CorpActivity, or the cast fails.
        return (CorpActivity) AppDriver.follow(AppDriver.nextStarted());
    }

    public static LoginJson serverLogin() {
        // AppDriver.server() comes before the request so the local server is up.
        AppDriver.server();
        return HttpManager.getService().login("13900000002", "123456", "0").toBlocking().first();
    }

    /** The page calls the app's handler name; answers are collected when a list is given. */
    public static void page(CorpActivity corp, String name, String data, List<String> answers) {
        // With a list, each answer the app returns is added to it; null means the page's call
        // takes no answer.
        CallBackFunction answer = answers == null ? null : answers::add;
        assertTrue(name, web(corp).callHandlerFromPage(name, data, answer));
        // Lets work that the handler posted to the looper finish before callers assert.
        AppDriver.run(200);
    }

    /** Runs the crop screen the app started for a result and hands its result back. */
    public static void crop(CorpActivity corp) {
        // Takes the activity started for a result, which must be UCrop. It builds that activity
        // through its lifecycle and hands its result code and intent back to CorpActivity as a
        // real result would.
        ShadowActivity.IntentForResult forResult = shadowOf(corp).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), forResult.intent.getComponent().getClassName());
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, forResult.intent).setup().get();
        shadowOf(corp).receiveResult(forResult.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    private static String corpPage(String name) {
        // The base URL plus mob/views/home/ and the page name, e.g. login.html.
        return HttpManager.getBaseUrl() + "mob/views/home/" + name;
    }

    /**
     * The host's part of a page load: fetches the address the web view loaded, which must answer
     * 200, and reports the page finished; the error layout then hides. Answers the page's HTML.
     */
    private static String loaded(CorpActivity corp) throws Exception {
        String address = url(corp);
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        // Any status other than 200 fails the test.
        assertEquals(200, connection.getResponseCode());
        String html = new String(read(connection.getInputStream()), StandardCharsets.UTF_8);
        // Robolectric never finishes a load, so the test reports it, and the app then hides the
        // error layout.
        shadowOf((WebView) web(corp)).getWebViewClient().onPageFinished(web(corp), address);
        assertEquals(View.GONE, corp.findViewById(R.id.emptyLayout).getVisibility());
        return html;
    }

    private static Set<String> names(String script, String pattern) {
        Set<String> names = new HashSet<>();
        // Group 1 of each match is added, and duplicate names collapse in the set.
        for (Matcher m = Pattern.compile(pattern).matcher(script); m.find(); ) {
            names.add(m.group(1));
        }
        return names;
    }

    private static Intent started(Class<?> cls) {
        Intent intent = AppDriver.nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Back with the page focused: the web view's key listener sees the key first (the host's
     * web view does that; Robolectric's does not), then the screen.
     */
    private static void back(CorpActivity corp) {
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // mListenerInfo and mOnKeyListener are View's private fields. Reading them reaches the key
        // listener the app set on the web view, and only when that listener returns false does the
        // key go on to the activity.
        Object listeners = ReflectionHelpers.getField(web(corp), "mListenerInfo");
        View.OnKeyListener page = ReflectionHelpers.getField(listeners, "mOnKeyListener");
        if (!page.onKey(web(corp), KeyEvent.KEYCODE_BACK, down)) {
            corp.dispatchKeyEvent(down);
        }
    }

    private static BridgeWebView web(CorpActivity corp) {
        return corp.findViewById(R.id.webview);
    }

    public static String url(CorpActivity corp) {
        // Either the page's address or, after the app calls a page handler, that call, which
        // carries the handler's name in quotes.
        return shadowOf((WebView) web(corp)).getLastLoadedUrl();
    }
}
