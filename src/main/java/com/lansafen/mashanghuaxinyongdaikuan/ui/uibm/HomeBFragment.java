/*
 * Runs the home screen: one scrolling list of hot products whose header row holds a category grid,
 * a recommended-product card and a banner image. initViews inflates that header, wires click
 * handlers, builds both adapters and starts the first load. initBanners fetches the home data for
 * the stored user id, both on start and on pull-to-refresh, and fills each section from its own
 * list in the response. Product clicks post a SubmitEvent instead of navigating. The fragment
 * receives that event itself in submitEvent, which opens the web page and reports the visit. The
 * fragment is registered on EventBus from initViews until onDestroy.
 */
package com.lansafen.mashanghuaxinyongdaikuan.ui.uibm;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lansafen.mashanghuaxinyongdaikuan.R;
import com.lansafen.mashanghuaxinyongdaikuan.adapter.CommonAdapter;
import com.lansafen.mashanghuaxinyongdaikuan.adapter.ViewHolder;
import com.lansafen.mashanghuaxinyongdaikuan.base.BaseFragment;
import com.lansafen.mashanghuaxinyongdaikuan.base.BaseSubscriber;
import com.lansafen.mashanghuaxinyongdaikuan.entity.BannerEntity;
import com.lansafen.mashanghuaxinyongdaikuan.entity.HomeMainEntity;
import com.lansafen.mashanghuaxinyongdaikuan.entity.ProductEntity;
import com.lansafen.mashanghuaxinyongdaikuan.event.SubmitEvent;
import com.lansafen.mashanghuaxinyongdaikuan.retrofit.HttpResult;
import com.lansafen.mashanghuaxinyongdaikuan.ui.LoginModel;
import com.lansafen.mashanghuaxinyongdaikuan.ui.ProductListActivity;
import com.lansafen.mashanghuaxinyongdaikuan.ui.WebViewActivity;
import com.lansafen.mashanghuaxinyongdaikuan.utils.SpHelper;
import com.lansafen.mashanghuaxinyongdaikuan.utils.UniversalItemDecoration;
import com.lansafen.mashanghuaxinyongdaikuan.views.GridSpacingItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeBFragment extends BaseFragment {
    /**
     * Filled by HomeBFragment_ViewBinding from the fragment layout; the header views below are
     * looked up by hand instead, because they live in a separately inflated layout.
     */
    @BindView(R.id.rcl_home_fragment_remen)
    RecyclerView rcl_remen;
    @BindView(R.id.swf_home)
    SwipeRefreshLayout sw_ref;
    private LoginModel loginModel;
    TextView tv_remen;
    private CommonAdapter<HomeMainEntity.MenuEntity> youxuanadapter;
    private CommonAdapter<ProductEntity> remenadapter;
    private View headerView;
    private ImageView iv_icon;
    private LinearLayout ll_type;
    private List<ProductEntity> dbList;
    private TextView tv_money, tv_lilv, tv_qixian, tv_name;
    /**
     * Null until the first successful load that returns a non-empty recommendation list; the card
     * click handler returns early while it is null.
     */
    public List<ProductEntity> jrtjList;
    RecyclerView rcl_youxuan;
    ImageView iv_banner;
    /**
     * Replaced on every successful load, null and empty lists included, so the banner click
     * handler checks both cases.
     */
    List<BannerEntity> bannerList;

    @Override
    public void initViews() {
        super.initViews();
        // Registration is needed for submitEvent to receive the events posted by the click
        // handlers. EventBus throws if a subscriber that is already registered is registered
        // again, so this pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        loginModel = new LoginModel();
        // Inflated with no parent because it becomes the header row of the hot-product adapter in
        // remenAdapter, not part of the fragment layout. All the header views below must be looked
        // up before the adapters and the load use them.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.homeheardviewb, null);
        rcl_youxuan = headerView.findViewById(R.id.rcl_home_fragment_youxuan);
        iv_banner = headerView.findViewById(R.id.iv_home_fragment_banner);
        ll_type = headerView.findViewById(R.id.ll_home_heard_type);
        tv_name = headerView.findViewById(R.id.tv_homeheard_jrtj_name);
        tv_money = headerView.findViewById(R.id.tv_homeheard_jrtj_money);
        tv_lilv = headerView.findViewById(R.id.tv_homeheard_jrtj_lilv);
        tv_qixian = headerView.findViewById(R.id.tv_homeheard_jrtj_qixian);
        iv_icon = headerView.findViewById(R.id.iv_homeheard_jrtj_icon);
        tv_remen = headerView.findViewById(R.id.tv_homeheard_jrtj_remen);
        ll_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (jrtjList == null) {
                    return;
                }
                // Posts an event instead of navigating, so the shared submitEvent handler both
                // opens the product page and records the click; only the first recommended product
                // is used.
                EventBus.getDefault().post(new SubmitEvent(jrtjList.get(0).productId, jrtjList.get(0).url, jrtjList.get(0).name));
            }
        });
        iv_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bannerList == null || bannerList.size() == 0) {
                    return;
                }
                // The banner type picks the action: 1 opens the product page and records the
                // click, 2 opens a plain web page, and 3 opens a product list. Any other value
                // does nothing.
                if (bannerList.get(0).type == 1) {
                    EventBus.getDefault().post(new SubmitEvent(bannerList.get(0).productId, bannerList.get(0).url, "今日推荐"));
                } else if (bannerList.get(0).type == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", bannerList.get(0).url);
                    bundle.putString("title", bannerList.get(0).title);
                    startActivity(WebViewActivity.class, bundle);
                } else if (bannerList.get(0).type == 3) {
                    // For type 3 the list is selected by listType and bannerId; the other keys get
                    // fixed values (type 0, id 0, empty strings) because ProductListActivity reads
                    // them from the bundle.
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    bundle.putString("title", "每日下款推荐");
                    bundle.putInt("id", 0);
                    bundle.putSerializable("dbList", "");
                    bundle.putInt("listType", bannerList.get(0).listType);
                    bundle.putString("img", "");
                    bundle.putString("url", "");
                    bundle.putInt("bannerId", bannerList.get(0).bannerId);
                    startActivity(ProductListActivity.class, bundle);
                }
            }
        });
        // Both adapters must exist before initBanners, because its success callback writes into
        // them. youxuanAdapter runs first so the grid inside the header is set up before
        // remenAdapter attaches the header.
        youxuanAdapter();
        remenAdapter();
        initBanners();
        sw_ref.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh repeats the full load; the spinner is turned off in both the success
                // and the failure callback.
                initBanners();
            }
        });
    }

    /**
     * Requests the home data for the user id stored by SpHelper. Each section is updated
     * independently: hot products, recommendation card, category grid and banner. A null or empty
     * list hides its section or leaves it as it was.
     */
    private void initBanners() {
        addSubscriber(loginModel.getHomeList(SpHelper.getId(getContext())), new BaseSubscriber<HttpResult<HomeMainEntity>>() {
            @Override
            protected void onSuccess(HttpResult<HomeMainEntity> entityHttpResult) {
                // The first load is not started by a swipe, so the spinner is only stopped when it
                // is actually showing.
                if (sw_ref.isRefreshing()) {
                    sw_ref.setRefreshing(false);
                }
                if (entityHttpResult.data.rmList != null && entityHttpResult.data.rmList.size() != 0) {
                    // clear, addAll and notifyDataSetChanged are chained, so each returns the
                    // adapter; together they replace the whole list.
                    remenadapter.clear().addAll(entityHttpResult.data.rmList).notifyDataSetChanged();
                    tv_remen.setVisibility(View.VISIBLE);
                } else {
                    // Only the section title is hidden here; items already in the adapter are left
                    // as they were.
                    tv_remen.setVisibility(View.GONE);
                }
                if (entityHttpResult.data.jrtjList != null && entityHttpResult.data.jrtjList.size() != 0) {
                    jrtjList = entityHttpResult.data.jrtjList;
                    String firstqixian = null;
                    String secondqixian = null;
                    // Periods longer than 30 days are shown in months
                    if (jrtjList.get(0).dayMin > 30) {
                        // Integer division truncates: dayMin 45 gives "1月", 59 also gives "1月", 60
                        // gives "2月", while 30 stays "30天".
                        firstqixian = jrtjList.get(0).dayMin / 30 + "月";
                    } else {
                        firstqixian = jrtjList.get(0).dayMin + "天";
                    }
                    if (jrtjList.get(0).dayMax > 30) {
                        secondqixian = jrtjList.get(0).dayMax / 30 + "月";
                    } else {
                        secondqixian = jrtjList.get(0).dayMax + "天";
                    }
                    tv_name.setText(jrtjList.get(0).name);
                    Glide.with(getActivity()).load(jrtjList.get(0).imgUrl).into(iv_icon);
                    // A rateType of 1 gets the daily-rate label and every other value gets the
                    // monthly one; rateMin is shown unchanged with a percent sign.
                    tv_lilv.setText(jrtjList.get(0).rateType == 1 ? "日利率：" + jrtjList.get(0).rateMin + "%" : "月利率：" + jrtjList.get(0).rateMin + "%");
                    tv_money.setText("￥" + jrtjList.get(0).moneyMax);
                    tv_qixian.setText("期限" + firstqixian + "-" + secondqixian);
                    ll_type.setVisibility(View.VISIBLE);
                } else {
                    ll_type.setVisibility(View.GONE);
                }
                if (entityHttpResult.data.typeList != null && entityHttpResult.data.typeList.size() != 0) {
                    // The grid has five columns, so at most the first five categories are shown;
                    // for example, 8 entries are cut to indices 0 through 4.
                    if (entityHttpResult.data.typeList.size() > 5) {
                        youxuanadapter.clear().addAll(entityHttpResult.data.typeList.subList(0, 5)).notifyDataSetChanged();
                    } else {
                        youxuanadapter.clear().addAll(entityHttpResult.data.typeList).notifyDataSetChanged();
                    }
                    jrtjList = entityHttpResult.data.jrtjList;
                }
                // The image is loaded only for a non-empty list; otherwise the previously loaded
                // banner image stays on screen.
                bannerList = entityHttpResult.data.bannerList;
                if (bannerList != null && bannerList.size() != 0) {
                    Glide.with(getActivity()).load(bannerList.get(0).imgUrl).into(iv_banner);
                }

            }

            @Override
            protected void onFail(String s) {
                if (sw_ref.isRefreshing()) {
                    sw_ref.setRefreshing(false);
                }
                // On failure every section keeps its previous contents; the message is only
                // logged.
                Log.d("eerr", s);
            }
        });
    }

    public void setYouXuanAdapter(CommonAdapter<HomeMainEntity.MenuEntity> adapter) {
        // Called once, from youxuanAdapter; each call adds another item decoration to the same
        // RecyclerView.
        rcl_youxuan.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        rcl_youxuan.addItemDecoration(new GridSpacingItemDecoration(5, 13, true));
        rcl_youxuan.setAdapter(adapter);
        youxuanadapter = adapter;
    }

    public void setReMenAdapter(CommonAdapter<ProductEntity> adapter) {
        rcl_remen.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Every item, the last one included, gets the same bottom offset of 10 drawn in the
        // trasion color.
        UniversalItemDecoration decoration = new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                if (position == adapter.getItemCount() - 1) {
                    decoration.bottom = 10;
                    decoration.decorationColor = getResources().getColor(R.color.trasion);
                } else {
                    decoration.bottom = 10;
                    decoration.decorationColor = getResources().getColor(R.color.trasion);
                }
                return decoration;
            }
        };
        rcl_remen.addItemDecoration(decoration);
        rcl_remen.setAdapter(adapter);
        remenadapter = adapter;
    }

    public void youxuanAdapter() {
        // Each grid cell shows a category name and icon; a tap opens ProductListActivity with type
        // 3 and the category's own id, list type, image and url.
        youxuanadapter = new CommonAdapter<HomeMainEntity.MenuEntity>(R.layout.item_youxuan_home) {

            @Override
            public void convert(ViewHolder holder, final HomeMainEntity.MenuEntity dataBean, int pos) {
                holder.setText(R.id.tv_youxuanadaoter_name, dataBean.name);
                Glide.with(getActivity()).load(dataBean.imgUrl).into((ImageView) holder.getView(R.id.iv_youxuanadaoter_icon));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), ProductListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 3);
                        bundle.putString("title", dataBean.name);
                        bundle.putInt("id", dataBean.typeId);
                        bundle.putInt("listType", dataBean.listType);
                        bundle.putString("img", dataBean.listImgUrl);
                        bundle.putString("url", dataBean.listUrl);


                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        };
        setYouXuanAdapter(youxuanadapter);
    }

    public void remenAdapter() {
        // Each hot-product row formats its period the same way as the header card, and a tap goes
        // through the same SubmitEvent path.
        remenadapter = new CommonAdapter<ProductEntity>(R.layout.item_remen_b_home) {

            @Override
            public void convert(ViewHolder holder, final ProductEntity dataBean, int pos) {
                holder.setText(R.id.tv_item_remen_home_name, dataBean.name);
                holder.setText(R.id.tv_item_remen_home_money, "￥" + dataBean.moneyMax);
                String firstqixian = null;
                String secondqixian = null;
                // Periods longer than 30 days are shown in months
                if (dataBean.dayMin > 30) {
                    firstqixian = dataBean.dayMin / 30 + "月";
                } else {
                    firstqixian = dataBean.dayMin + "天";
                }
                if (dataBean.dayMax > 30) {
                    secondqixian = dataBean.dayMax / 30 + "月";
                } else {
                    secondqixian = dataBean.dayMax + "天";
                }
                holder.setText(R.id.tv_item_remen_home_qixian, firstqixian + "-" + secondqixian);
                // The rate label and the rate value go into separate views, unlike the header
                // card, which combines them in one text.
                holder.setText(R.id.tv_item_remen_home_lilvtype, dataBean.rateType == 1 ? "日利率 " : "月利率 ");
                holder.setText(R.id.tv_item_remen_home_lilv, dataBean.rateMin + "%");
                Glide.with(getActivity()).load(dataBean.imgUrl).into((ImageView) holder.getView(R.id.iv_item_remen_home_logo));
                holder.setText(R.id.tv_item_remen_home_renshu, dataBean.loanNum + "人已成功申请");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new SubmitEvent(dataBean.productId, dataBean.url, dataBean.name));
                    }
                });
            }

        };
        // The header is attached as the adapter's first row, so the grid, the card and the banner
        // scroll together with the products.
        remenadapter.addHeaderView(headerView);
        setReMenAdapter(remenadapter);

    }

    /**
     * MAIN thread mode makes startActivity run on the main thread whatever thread posted the
     * event. Any SubmitEvent posted while the fragment is registered opens the page first and then
     * reports the product id with the stored user id. The report's result is ignored in both
     * callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void submitEvent(SubmitEvent event) {
        Bundle bundle = new Bundle();
        bundle.putString("title", event.title);
        bundle.putString("url", event.url);
        startActivity(WebViewActivity.class, bundle);
        addSubscriber(loginModel.addRecord(event.id, SpHelper.getId(getContext())), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult httpResult) {

            }

            @Override
            protected void onFail(String s) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops delivery of events to a destroyed fragment and releases the bus's
        // reference to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int createLayout() {
        // This layout must contain rcl_home_fragment_remen and swf_home, because
        // HomeBFragment_ViewBinding requires both.
        return R.layout.home_b_fragment;
    }
}
