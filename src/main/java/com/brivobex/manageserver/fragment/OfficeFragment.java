/*
 * Drives an office dashboard: a date line, a weather line and three four-column icon grids whose
 * labels, icons and target links come from the server. Data is requested only by the
 * pull-to-refresh listener and by the connectivity callback netContent, and both call
 * getWeatherData and getIcon together. getIcon builds each grid's adapter from the response and
 * hides a section when its list is absent. The onComplete of getIcon is what stops the refresh
 * spinner. The connectivity receiver is registered in onViewCreated and unregistered in onDestroy.
 */
package com.brivobex.manageserver.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivobex.manageserver.R;
import com.brivobex.manageserver.activity.WebViewActivity;
import com.brivobex.manageserver.common.base.BaseFragment;
import com.brivobex.manageserver.common.base.BaseSubscriber;
import com.brivobex.manageserver.model.GlideApp;
import com.brivobex.manageserver.model2.ApiIconModel;
import com.brivobex.manageserver.model2.BasicModel2;
import com.brivobex.manageserver.model2.PeopleCountModel;
import com.brivobex.manageserver.receiver.NetBroadcastReceiver;
import com.brivobex.manageserver.utile.DateUtile;

import java.util.Arrays;
import java.util.List;

public class OfficeFragment extends BaseFragment implements NetBroadcastReceiver.NetConnectedListener {

    private TextView date;
    /**
     * These are the section containers whose visibility getIcon switches: ll_msg_zhkqxt holds rv1,
     * ll_msg_zxtsxt holds rv2 and ll_msg_tzgg holds rv3.
     */
    LinearLayout ll_msg_tzgg;
    LinearLayout ll_msg_zhkqxt;

    LinearLayout ll_msg_zxtsxt;
    private RecyclerView rv1;
    private RecyclerView rv2;
    private RecyclerView rv3;
    SwipeRefreshLayout srl;

    private List<String> title_1 = Arrays.asList("迟到", "请假", "出差", "加班", "换班", "缺勤", "考勤统计", "异常处理");
    private List<Integer> pic_id_1 = Arrays.asList(R.mipmap.ic_o_chidao, R.mipmap.ic_o_qingjia, R.mipmap.ic_o_chuchai, R.mipmap.ic_o_jiaban, R.mipmap.ic_o_huanban, R.mipmap.ic_o_queqin, R.mipmap.ic_o_kaoqin, R.mipmap.ic_o_yichang);

    /**
     * Each field keeps the newest adapter for its grid so a click listener can be attached right
     * after creation. getIcon replaces it whenever the response carries a non-null list for that
     * grid.
     */
    BaseQuickAdapter<ApiIconModel.KaoqinListBean, BaseViewHolder> baseQuickAdapter1;
    BaseQuickAdapter<ApiIconModel.TousuListBean, BaseViewHolder> baseQuickAdapter2;
    BaseQuickAdapter<ApiIconModel.TousuListBean, BaseViewHolder> baseQuickAdapter3;

    private List<String> title_2 = Arrays.asList("投诉待办", "指派处理", "结果反馈", "投诉统计");
    private List<Integer> pic_id_2 = Arrays.asList(R.mipmap.ic_o_tousu, R.mipmap.ic_o_zhipai, R.mipmap.ic_o_jieguo, R.mipmap.ic_o_tousu);

    private List<String> title_3 = Arrays.asList("通知公告", "文件浏览", "公共信息", "通讯录");
    private List<Integer> pic_id_3 = Arrays.asList(R.mipmap.ic_o_tzgg, R.mipmap.ic_o_wjll, R.mipmap.ic_o_ggxx, R.mipmap.ic_o_txl);

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        date = view.findViewById(R.id.textView10);
        ll_msg_zhkqxt = view.findViewById(R.id.ll_msg_zhkqxt);
        ll_msg_zxtsxt = view.findViewById(R.id.ll_msg_zxtsxt);
        ll_msg_tzgg = view.findViewById(R.id.ll_msg_tzgg);
        srl = view.findViewById(R.id.srl);
        // A swipe reloads both weather and icons, but only getIcon's completion switches the
        // spinner off. The weather request may still be in flight when the spinner stops.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getWeatherData();
                getIcon();
            }
        });
        rv1 = view.findViewById(R.id.rv_1);
        rv2 = view.findViewById(R.id.rv_2);
        rv3 = view.findViewById(R.id.rv_3);
        // Each grid has four columns, so an eight-item list fills two rows.
        rv1.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv2.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv3.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The date is set once per view creation, and neither a refresh nor a reconnect updates
        // it.
        date.setText(DateUtile.getCurDate());
        // The receiver calls netContent on connectivity changes. Besides the swipe listener, this
        // is the only path that requests data.
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        receiver.setNetConnectedListener(this);
        getContext().registerReceiver(receiver, intentFilter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_office;
    }

    /**
     * Requests the people-count endpoint and reads the weather block from its map. The weather
     * description goes to textView13 and the temperature range goes to textView12.
     */
    private void getWeatherData() {
        getHttpService2().getPeopleCount().compose(apply())
                .subscribe(new BaseSubscriber<PeopleCountModel>() {
                    @Override
                    protected void onDoNext(PeopleCountModel peopleCountModel) {
                        setText(R.id.textView13, peopleCountModel.getMap().getWeather().getWeather());
                        // The two temperatures are joined with "~", so a temp1 of "12" and a temp2
                        // of "20" display as "12~20".
                        setText(R.id.textView12, peopleCountModel.getMap().getWeather().getTemp1() + "~" + peopleCountModel.getMap().getWeather().getTemp2());
                    }
                });
    }

    /**
     * Each of the three lists is checked on its own, so one section can show while another is
     * hidden by the same response.
     */
    private void getIcon() {
        getHttpService2().getApiIcon().compose(apply())
                .subscribe(new BaseSubscriber<BasicModel2<ApiIconModel>>() {
                    @Override
                    protected void onDoNext(final BasicModel2<ApiIconModel> apiIconModelBasicModel2) {
                        // A null list hides its section with GONE, and a later response that
                        // contains the list shows it again.
                        if (apiIconModelBasicModel2.getData().getKaoqinList() != null) {
                            ll_msg_zhkqxt.setVisibility(View.VISIBLE);
                            // The adapter shows this response's list directly. The click listener
                            // below reads the same list by position, so the tapped icon and its
                            // link stay aligned.
                            rv1.setAdapter(baseQuickAdapter1 = new BaseQuickAdapter<ApiIconModel.KaoqinListBean, BaseViewHolder>(R.layout.list_item_home_head_menu, apiIconModelBasicModel2.getData().getKaoqinList()) {
                                @Override
                                protected void convert(BaseViewHolder helper, ApiIconModel.KaoqinListBean item) {
                                    helper.setText(R.id.tv_home_menu_title, item.getIconName());
                                    GlideApp.with(OfficeFragment.this.getContext()).load(item.getIconHref()).into(((ImageView) helper.getView(R.id.iv_home_menu)));
                                }
                            });
                            baseQuickAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Opens the item's funcHref in WebViewActivity. iconHref is
                                    // used only to load the grid image.
                                    getActivity().startActivity(new Intent(getContext(), WebViewActivity.class)
                                            .putExtra("url", apiIconModelBasicModel2.getData().getKaoqinList().get(position).getFuncHref()));
                                }
                            });
                        } else {
                            ll_msg_zhkqxt.setVisibility(View.GONE);
                        }

                        if (apiIconModelBasicModel2.getData().getTousuList() != null) {
                            ll_msg_zxtsxt.setVisibility(View.VISIBLE);
                            rv2.setAdapter(baseQuickAdapter2 = new BaseQuickAdapter<ApiIconModel.TousuListBean, BaseViewHolder>(R.layout.list_item_home_head_menu, apiIconModelBasicModel2.getData().getTousuList()) {
                                @Override
                                protected void convert(BaseViewHolder helper, ApiIconModel.TousuListBean item) {
                                    helper.setText(R.id.tv_home_menu_title, item.getIconName());
                                    GlideApp.with(OfficeFragment.this.getContext()).load(item.getIconHref()).into(((ImageView) helper.getView(R.id.iv_home_menu)));
                                }
                            });
                            baseQuickAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    getActivity().startActivity(new Intent(getContext(), WebViewActivity.class)
                                            .putExtra("url", apiIconModelBasicModel2.getData().getTousuList().get(position).getFuncHref()));
                                }
                            });

                        } else {
                            ll_msg_zxtsxt.setVisibility(View.GONE);
                        }


                        if (apiIconModelBasicModel2.getData().getOaList() != null) {
                            ll_msg_tzgg.setVisibility(View.VISIBLE);
                            // The OA list uses the same TousuListBean type and item layout as the
                            // complaints grid, so both grids bind iconName, iconHref and funcHref
                            // the same way.
                            rv3.setAdapter(baseQuickAdapter3 = new BaseQuickAdapter<ApiIconModel.TousuListBean, BaseViewHolder>(R.layout.list_item_home_head_menu, apiIconModelBasicModel2.getData().getOaList()) {
                                @Override
                                protected void convert(BaseViewHolder helper, ApiIconModel.TousuListBean item) {
                                    helper.setText(R.id.tv_home_menu_title, item.getIconName());
                                    GlideApp.with(OfficeFragment.this.getContext()).load(item.getIconHref()).into(((ImageView) helper.getView(R.id.iv_home_menu)));
                                }
                            });

                            baseQuickAdapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    getActivity().startActivity(new Intent(getContext(), WebViewActivity.class)
                                            .putExtra("url", apiIconModelBasicModel2.getData().getOaList().get(position).getFuncHref()));
                                }
                            });
                        } else {
                            ll_msg_tzgg.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Stops the spinner once the icon request completes, whichever path
                        // started it. The weather request has no completion handler here.
                        srl.setRefreshing(false);
                    }
                });
    }

    NetBroadcastReceiver receiver = new NetBroadcastReceiver();

    @Override
    public void netContent(boolean netWorkState) {
        // Only a connected state reloads both requests. A disconnect just logs and leaves the
        // current data on screen.
        if (netWorkState) {
            Log.v("网络情况", "连接正常");
            getWeatherData();
            getIcon();
        } else {
            Log.v("网络情况", "连接异常");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the registration in onViewCreated, which used the same context.
        getContext().unregisterReceiver(receiver);
    }
}
