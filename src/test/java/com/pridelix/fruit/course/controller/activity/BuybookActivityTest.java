/*
 * Robolectric tests that drive the book purchase screen against a freshly reset local stub server
 * while signed in as a seeded user. Each test reaches BuybookActivity, either through the book
 * advert's buy button or by launching it directly, then fills the contact fields, picks a region
 * from the dialog and taps buy. It then checks the latest toast, the order list fetched through
 * the app's own HTTP service, or the raw order JSON posted to the server's ordInfo endpoint. setUp
 * has to run first, because orderJson sends the token it stores.
 */
package com.pridelix.fruit.course.controller.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.Shown;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.myQuery.QueryManager;
import com.pridelix.fruit.common.util.safe.EncodeUtils;
import com.pridelix.fruit.course.model.bean.OrdBean;
import com.pridelix.fruit.home.controller.activity.AdvertDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BuybookActivityTest {

    /**
     * Set in setUp from the sign-in result; orderJson sends it as a plain form field because that
     * request bypasses the app's service.
     */
    private String token;

    @Before
    public void setUp() {
        AppDriver.freshServer();
        token = AppDriver.signIn("13800000001", "123456").getData().getToken();
        Shown.forgetToasts();
    }

    /** The book advert's page, its buy button, the book purchase screen. */
    private static BuybookActivity fromBookAdvert() {
        // A bare Activity is enough here, since UIHelper only needs something to start the advert
        // screen from.
        Activity host = AppDriver.launch(Activity.class);
        // 5009L is the same product key that buyingBeforeTheBookHasLoadedAsksToWait opens
        // directly; the "书籍" label is what makes the advert page show a buy button, checked just
        // below.
        UIHelper.showAdvertDetailActivity(host, "图书：《水果店经营实战》", 0L, "书籍", 5009L);
        Activity advert = AppDriver.follow(AppDriver.nextStarted());
        TextView buy = advert.findViewById(R.id.to_detail);
        assertEquals("购买", buy.getText().toString());
        buy.performClick();
        // The cast throws ClassCastException if the buy button started any screen other than the
        // purchase screen.
        BuybookActivity book = (BuybookActivity) AppDriver.follow(AppDriver.nextStarted());
        // 500 ms lets the product load, so tv_name and tv_amt are filled and a later purchase is
        // not refused as still loading.
        AppDriver.run(500);
        return book;
    }

    private static void pickFirstRegion(BuybookActivity book) {
        // The picker dialog only appears once area data is ready, which
        // regionPickerWaitsForTheAreaData relies on.
        tap(book, R.id.iv_arrow);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming without scrolling keeps the picker's initial selection, which the purchase
        // test expects to read 广东省广州市天河区.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.run(100);
    }

    /** A tap, then the frame that lets the next tap through (the bound clicks are debounced). */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppDriver.run(100);
    }

    /**
     * setText skips key events; the screen only reads these fields when buy is tapped.
     */
    private static void type(BuybookActivity book, int id, String text) {
        ((EditText) book.findViewById(id)).setText(text);
    }

    private String orderJson(String orderPk) throws Exception {
        // Posts straight to the stub server's port so the test can see order fields that OrdBean
        // in the list does not expose.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + AppDriver.server().getPort() + "/api/ordInfo").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // The token and key are put into the body unencoded, so both must be URL-safe as they
            // stand.
            out.write(("token=" + token + "&onlineOrdPk=" + orderPk).getBytes("UTF-8"));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // With "\\A" as the delimiter, Scanner returns the whole body as one token; an empty
            // body would throw NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }

    @Test
    public void buyingTheAdvertisedBookLeavesAnUnpaidOrder() throws Exception {
        BuybookActivity book = fromBookAdvert();
        assertEquals("《水果店经营实战》", ((TextView) book.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("58.0元", ((TextView) book.findViewById(R.id.tv_amt)).getText().toString());

        type(book, R.id.et_user, "王五");
        type(book, R.id.et_phone, "13912345678");
        pickFirstRegion(book);
        assertEquals("广东省广州市天河区", ((TextView) book.findViewById(R.id.tv_region)).getText().toString());
        type(book, R.id.et_addr, "科技园1号");
        tap(book, R.id.tv_buy);
        // 1500 ms covers order creation and the payment attempt; payment fails in this
        // environment, but the order it created is still there.
        AppDriver.run(1500);

        assertEquals("支付失败", Shown.toast());
        // Reads page 1, with up to 10 orders, of the user's own orders; the built query is
        // URL-encoded before it is passed to the service.
        List<OrdBean> orders = HttpManager.getService().ordListSelf(EncodeUtils.URLEncoder(QueryManager.getInstance()
                .addPage(1, 10).build())).toBlocking().first().getData().getItems();
        assertEquals(1, orders.size());
        assertEquals("《水果店经营实战》", orders.get(0).getOnlineCourceNm());
        assertEquals("待支付", orders.get(0).getStatNm());
        String json = orderJson(orders.get(0).getOnlineOrdPk());
        // The expected custAddr is the region text joined to the detail address with no separator;
        // passing json as the message shows the whole body when the check fails.
        assertTrue(json, json.contains("\"custBookName\":\"王五\"") && json.contains("\"custTel\":\"13912345678\"")
                && json.contains("\"custAddr\":\"广东省广州市天河区科技园1号\""));
    }

    @Test
    public void detailsAreCheckedInOrder() {
        BuybookActivity book = fromBookAdvert();
        tap(book, R.id.tv_buy);
        assertEquals("请输入联系人", Shown.toast());
        type(book, R.id.et_user, "王五");
        type(book, R.id.et_phone, "1391234567");
        tap(book, R.id.tv_buy);
        assertEquals("请输入正确手机号码", Shown.toast());
        type(book, R.id.et_phone, "13912345678");
        tap(book, R.id.tv_buy);
        assertEquals("请选择区域", Shown.toast());
        pickFirstRegion(book);
        tap(book, R.id.tv_buy);
        assertEquals("请输入详细地址", Shown.toast());
    }

    @Test
    public void buyingBeforeTheBookHasLoadedAsksToWait() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        Activity host = AppDriver.launch(Activity.class);
        // Network is cleared after the host exists but before the purchase screen opens, so the
        // product information is expected to stay unloaded.
        shadowOf(cm).setActiveNetworkInfo(null);
        UIHelper.showBuyBookActivity(host, 5009L);
        BuybookActivity book = (BuybookActivity) AppDriver.follow(AppDriver.nextStarted());
        AppDriver.run(500);

        type(book, R.id.et_user, "王五");
        type(book, R.id.et_phone, "13912345678");
        pickFirstRegion(book);
        type(book, R.id.et_addr, "科技园1号");
        tap(book, R.id.tv_buy);
        // Even with every field valid, the purchase is refused while the product is not loaded.
        assertEquals("请等待商品信息加载完成", Shown.toast());
    }

    @Test
    public void regionPickerWaitsForTheAreaData() throws Exception {
        BuybookActivity book = fromBookAdvert();
        // As before the parsing thread has reported: the screen keeps that in its own flag.
        Field loaded = BuybookActivity.class.getDeclaredField("isLoaded");
        loaded.setAccessible(true);
        loaded.set(book, false);
        // Clears dialogs recorded earlier, so the null check below only sees a dialog opened by
        // this tap.
        ShadowAlertDialog.reset();

        tap(book, R.id.iv_arrow);
        assertEquals("请等待省市区数据加载完成", Shown.toast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
