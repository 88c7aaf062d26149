package com.lansafen.mashanghuaxinyongdaikuan.ui.uibm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lansafen.mashanghuaxinyongdaikuan.R;
import com.lansafen.mashanghuaxinyongdaikuan.adapter.CommonAdapter;
import com.lansafen.mashanghuaxinyongdaikuan.ui.MainActivity;
import com.lansafen.mashanghuaxinyongdaikuan.ui.WebViewActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.LoanServer;

/** The home screen's jobs, from MainActivity, against the server stand-in on stubs/data.json. */
@RunWith(RobolectricTestRunner.class)
public class HomeBFragmentTest {
    private MainActivity activity;
    private HomeBFragment home;

    @BeforeClass
    public static void startServer() throws Exception {
        LoanServer.main(new String[0]);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }

    @Before
    public void launch() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getSharedPreferences("config", 0).edit().putString("id", "u7").commit();
        home = (HomeBFragment) activity.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> home.rcl_remen.getChildCount() == 3);
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private WebViewActivity openedPage() {
        return Robolectric.buildActivity(WebViewActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    @Test
    public void showsRecommendationCategoriesAndHotList() {
        View header = home.rcl_remen.getChildAt(0);
        assertEquals("Quick Cash", text(header, R.id.tv_homeheard_jrtj_name));
        assertEquals("日利率：0.05%", text(header, R.id.tv_homeheard_jrtj_lilv));
        assertEquals("期限7天-3月", text(header, R.id.tv_homeheard_jrtj_qixian));
        assertEquals(5, home.rcl_youxuan.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.ll_remen.getVisibility());
        View hot = home.rcl_remen.getChildAt(2);
        assertEquals("Salary Advance", text(hot, R.id.tv_item_remen_home_name));
        assertEquals("3月-12月", text(hot, R.id.tv_item_remen_home_qixian));
    }

    @Test
    public void pullToRefreshReloadsAndStopsTheSpinner() throws Exception {
        ((CommonAdapter<?>) home.rcl_remen.getAdapter()).clearn();
        home.sw_ref.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.sw_ref)).onRefresh();
        waitFor(() -> !home.sw_ref.isRefreshing() && home.rcl_remen.getAdapter().getItemCount() == 3);
    }

    @Test
    public void recommendationAndHotProductOpenTheirPagesAndRecordTheVisit() throws Exception {
        activity.findViewById(R.id.ll_home_heard_type).performClick();
        assertEquals("Quick Cash", openedPage().getTitle());
        home.rcl_remen.getChildAt(2).performClick();
        WebViewActivity page = openedPage();
        assertEquals("Salary Advance", page.getTitle());
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://loans.example/2", shadowOf(web).getLastLoadedUrl());
        waitFor(() -> LoanServer.visits.contains("product 1 by user u7") && LoanServer.visits.contains("product 2 by user u7"));
    }

    @Test
    public void productBannerOpensTodaysRecommendationAndRecordsTheVisit() throws Exception {
        home.iv_banner.performClick();
        assertEquals("今日推荐", openedPage().getTitle());
        waitFor(() -> LoanServer.visits.contains("product 3 by user u7"));
    }
}
