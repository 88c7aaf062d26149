/*
 * Robolectric tests that drive the home screen against LoanServer, with the saved user id set to
 * u7. Each test starts from a fresh MainActivity whose HomeBFragment has filled rcl_remen, then
 * clicks headers, banners or rows and checks which activity starts, its title or loaded URL, and
 * that the server logged a visit for the expected product.
 */
package com.lansafen.mashanghuaxinyongdaikuan.ui.uibm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.*;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.lansafen.mashanghuaxinyongdaikuan.R;
import com.lansafen.mashanghuaxinyongdaikuan.adapter.CommonAdapter;
import com.lansafen.mashanghuaxinyongdaikuan.ui.*;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import stubs.LoanServer;

@RunWith(RobolectricTestRunner.class)
public class HomeBFragmentTest {
    private MainActivity activity;
    private HomeBFragment home;

    /**
     * The server binds one fixed port for the whole run, so it is started once per class.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        LoanServer.main(new String[0]);
    }

    /**
     * Polls up to 100 times, sleeping 50 ms then running main-looper tasks due within 50 ms so
     * observeOn deliveries can run; fails after about 5 seconds.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }

    @Before
    public void launch() throws Exception {
        // visits is static and shared by all tests, so it is emptied before each one.
        LoanServer.visits.clear();
        // Saved before the activity starts so the logged visits name user u7, which visited()
        // expects.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Activity.MODE_PRIVATE).edit().putString("id", "u7").commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = (HomeBFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Three children: the header and two products, as the first test reads the header at 0 and
        // a row at 2.
        waitFor(() -> home.rcl_remen.getChildCount() == 3);
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private <T extends Activity> T started(Class<T> type) {
        // getNextStartedActivity removes the Intent it returns, so each call consumes one start.
        return Robolectric.buildActivity(type, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    private void visited(int productId) throws InterruptedException {
        waitFor(() -> LoanServer.visits.contains("product " + productId + " by user u7"));
    }

    @Test
    public void showsRecommendationCategoriesAndHotList() {
        View header = home.rcl_remen.getChildAt(0);
        assertEquals("日利率：0.05%", text(header, R.id.tv_homeheard_jrtj_lilv));
        assertEquals("期限7天-3月", text(header, R.id.tv_homeheard_jrtj_qixian));
        assertEquals(5, home.rcl_youxuan.getAdapter().getItemCount());
        assertEquals("3月-12月", text(home.rcl_remen.getChildAt(2), R.id.tv_item_remen_home_qixian));
    }

    @Test
    public void pullToRefreshReloadsAndStopsTheSpinner() throws Exception {
        ((CommonAdapter<?>) home.rcl_remen.getAdapter()).clear();
        home.sw_ref.setRefreshing(true);
        // The refresh listener is private in SwipeRefreshLayout, so it is read by reflection and
        // called directly, as a swipe would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.sw_ref)).onRefresh();
        waitFor(() -> !home.sw_ref.isRefreshing() && home.rcl_remen.getAdapter().getItemCount() == 3);
    }

    @Test
    public void recommendationAndHotProductOpenTheirPagesAndRecordTheVisit() throws Exception {
        activity.findViewById(R.id.ll_home_heard_type).performClick();
        assertEquals("Quick Cash", started(WebViewActivity.class).getTitle());
        visited(1);
        home.rcl_remen.getChildAt(2).performClick();
        WebViewActivity page = started(WebViewActivity.class);
        assertEquals("Salary Advance", page.getTitle());
        // The WebView is the content frame's only child because WebViewActivity sets it as the
        // content view.
        assertEquals("https://loans.example/2", shadowOf((WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl());
        visited(2);
    }

    @Test
    public void bannerAndRecommendationDoNothingBeforeTheHomeListArrives() {
        // No waiting happens here, so the home response has not reached the main thread when the
        // clicks run.
        MainActivity early = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        HomeBFragment fragment = (HomeBFragment) early.getSupportFragmentManager().getFragments().get(0);
        fragment.iv_banner.performClick();
        ((View) fragment.iv_banner.getParent()).findViewById(R.id.ll_home_heard_type).performClick();
        assertNull(shadowOf(early).getNextStartedActivity());
    }

    @Test
    public void productBannerOpensTodaysRecommendationAndRecordsTheVisit() throws Exception {
        home.iv_banner.performClick();
        assertEquals("今日推荐", started(WebViewActivity.class).getTitle());
        visited(3);
    }

    @Test
    public void categoryListsItsProductsWhichOpenTheirPages() throws Exception {
        home.rcl_youxuan.getChildAt(1).performClick();
        ProductListActivity list = started(ProductListActivity.class);
        assertEquals("Large", list.getTitle());
        // The products request completes off the main thread, so the adapter must be awaited
        // before counting rows.
        waitFor(() -> list.getListAdapter() != null);
        assertEquals(1, list.getListAdapter().getCount());
        assertEquals("Salary Advance  ￥20000", list.getListAdapter().getItem(0));
        // The row only posts a SubmitEvent; the page and visit checked next come from whatever
        // subscribes to it.
        shadowOf(list.getListView()).performItemClick(0);
        assertEquals("Salary Advance", started(WebViewActivity.class).getTitle());
        visited(2);
    }
}
