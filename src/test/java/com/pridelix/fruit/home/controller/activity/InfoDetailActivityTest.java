/*
 * Tests the news detail screen opened from the industry list, covering body HTML, comment and like
 * counts, like and collect toggles, sharing, posting comments and pull-to-refresh. Each test
 * resets RxJava's plugins and registers a handler that records errors thrown inside the screen's
 * reply handlers into replyFailures. That lets a test assert that no reply failed, even though no
 * such failure reaches the test otherwise. tap resets toasts, clicks, runs 500 ms and returns the
 * toast text. The icon helpers compare drawables by the resource they were made from.
 */
package com.pridelix.fruit.home.controller.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.course.controller.adapter.InfoDetailAdapter;
import com.pridelix.fruit.home.controller.adapter.ComInfoAdapter;
import com.pridelix.fruit.home.model.bean.NewsBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InfoDetailActivityTest {

    /** Failures inside the screen's reply handlers (they end in the subscribers' onError). */
    private final List<Throwable> replyFailures = new ArrayList<>();

    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.signIn("13800000001", "123456");
        // RxJava 1 allows one error handler per plugin instance and throws on a second
        // registration, so the reset comes first.
        RxJavaPlugins.getInstance().reset();
        RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
            @Override
            public void handleError(Throwable e) {
                replyFailures.add(e);
            }
        });
    }

    @org.junit.After
    public void tearDown() {
        // The reset in teardown lets the next test register its handler again.
        RxJavaPlugins.getInstance().reset();
    }

    /** Opened from the industry information list, as the app does. */
    private static InfoDetailActivity open(long newsPk) {
        // open finds the item by pk, scrolls to it so the layout manager has a view at that
        // position, and clicks it. It fails with an AssertionError if the pk is not listed.
        UIHelper.showIndustryInfoActivity(Robolectric.buildActivity(Activity.class).setup().get());
        IndustryInfoActivity list = (IndustryInfoActivity) AppDriver.follow(AppDriver.nextStarted());
        List<NewsBean> items = ((ComInfoAdapter) list.recyclerView.getAdapter()).getData();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getSysNewsPk() == newsPk) {
                list.recyclerView.scrollToPosition(i);
                AppDriver.run(100);
                list.recyclerView.getLayoutManager().findViewByPosition(i).performClick();
                Intent next = AppDriver.nextStarted();
                InfoDetailActivity detail = (InfoDetailActivity) AppDriver.follow(next);
                // 300 ms lets the detail's requests answer before the test reads the screen.
                AppDriver.run(300);
                return detail;
            }
        }
        throw new AssertionError("no news " + newsPk);
    }

    private static int collectIcon(Activity detail) {
        // getCreatedFromResId names the drawable resource shown, so collect state is read from the
        // icon.
        return shadowOf(((ImageView) detail.findViewById(R.id.core_title_right_left_img)).getDrawable()).getCreatedFromResId();
    }

    private static int likeIcon(InfoDetailActivity detail) {
        // Index 0 of the compound drawables is the left one, the like icon.
        return shadowOf(detail.tvLike.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    private static String tap(View view) {
        ShadowToast.reset();
        view.performClick();
        AppDriver.run(500);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void showsTheNewsWithItsCountsPraiseAndCollect() {
        InfoDetailActivity detail = open(3001);
        // The body is loaded as HTML through loadDataWithBaseURL, and its data is compared
        // verbatim.
        assertEquals("<p>烟台产区红富士苹果收购价较去年上涨约一成，优质果供不应求。</p>",
                shadowOf(detail.webView).getLastLoadDataWithBaseURL().data);
        // News 3001 has two comments, and the count text and the adapter agree.
        assertEquals("2", detail.tvCommentNum.getText().toString());
        assertEquals(2, detail.recyclerView.getAdapter().getItemCount());
        assertEquals("0", detail.tvLikeNum.getText().toString());
        assertEquals(R.drawable.dianzanhei, likeIcon(detail));
        // never collected: the server answers the item's state as not collected
        assertEquals(R.drawable.shoucang, collectIcon(detail));
        assertTrue(replyFailures.toString(), replyFailures.isEmpty());

        // A second tap undoes the like, returning the count to 0 and the icon to dianzanhei.
        assertEquals("点赞成功", tap(detail.flLike));
        assertEquals("1", detail.tvLikeNum.getText().toString());
        assertEquals(R.drawable.dianzanyes, likeIcon(detail));
        assertEquals("已取消点赞", tap(detail.flLike));
        assertEquals("0", detail.tvLikeNum.getText().toString());
        assertEquals(R.drawable.dianzanhei, likeIcon(detail));

        assertEquals("收藏成功", tap(detail.findViewById(R.id.core_title_right_left_img)));
        assertEquals(R.drawable.yishoucang, collectIcon(detail));
        // Reopening reads the collect state from the server, so the icon shows yishoucang on the
        // new screen.
        InfoDetailActivity again = open(3001);
        assertEquals(R.drawable.yishoucang, collectIcon(again));
        assertEquals("取消收藏成功", tap(again.findViewById(R.id.core_title_right_left_img)));
        assertEquals(R.drawable.shoucang, collectIcon(again));
        assertTrue(replyFailures.toString(), replyFailures.isEmpty());

        again.findViewById(R.id.core_title_right_img).performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(board);
        // The share board lists three entries.
        assertEquals(3, board.getListView().getAdapter().getCount());
    }

    @Test
    public void commentsRefuseBlankTextThenPostAndReload() {
        InfoDetailActivity detail = open(3003);
        assertEquals("0", detail.tvCommentNum.getText().toString());
        detail.flComment.performClick();
        assertEquals(View.VISIBLE, detail.llContainerEvaluate.getVisibility());

        // Spaces alone are refused, and the panel stays open with the count unchanged.
        detail.evaluateView.etContent.setText("   ");
        assertEquals("内容不能为空哦", tap(detail.evaluateView.btnConfirm));
        assertEquals(View.VISIBLE, detail.llContainerEvaluate.getVisibility());
        assertEquals("0", detail.tvCommentNum.getText().toString());

        detail.evaluateView.etContent.setText(" 新标准很有必要 ");
        // The accepted comment closes the panel and raises the count to 1. It is then listed with
        // its spaces trimmed and with catCd 30010.
        assertEquals("评论成功", tap(detail.evaluateView.btnConfirm));
        assertEquals(View.GONE, detail.llContainerEvaluate.getVisibility());
        assertEquals("1", detail.tvCommentNum.getText().toString());
        InfoDetailAdapter adapter = (InfoDetailAdapter) detail.recyclerView.getAdapter();
        assertEquals(1, adapter.getItemCount());
        assertEquals("新标准很有必要", adapter.getData().get(0).getCont());
        assertEquals("30010", adapter.getData().get(0).getCatCd());
        assertTrue(AppDriver.texts(detail).contains("新标准很有必要"));
    }

    @Test
    public void pullToRefreshShowsACommentThatArrivedOnANewsWithoutComments() {
        InfoDetailActivity detail = open(3003);
        // News 3003 has no comments, so its list starts hidden.
        assertEquals(View.GONE, detail.recyclerView.getVisibility());
        // a comment posted elsewhere after the screen opened
        HttpManager.getService().evalEdit(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                "{\"evalSubPk\":3003,\"catCd\":\"30010\",\"cont\":\"冷链记录要留好\"}")).toBlocking().first();

        // The refresh reloads the comments, and the list appears with the new one and no reply
        // failures.
        assertTrue(detail.swipeRefreshLayout.autoRefresh());
        AppDriver.run(500);
        assertTrue(replyFailures.toString(), replyFailures.isEmpty());
        assertEquals(View.VISIBLE, detail.recyclerView.getVisibility());
        assertTrue(AppDriver.texts(detail).contains("冷链记录要留好"));
    }
}
