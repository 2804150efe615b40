/*
 * Shows a nine-row dashboard in a RecyclerView and keeps it filled by polling many HTTP endpoints.
 * onViewCreated builds one MainModel per row, and each request's onDoNext writes its payload into
 * the row it owns and notifies that position. initData fires one round of requests. Sixteen of
 * them report back through complete(), and when the shared counter reaches totalHttp the swipe
 * spinner stops and the next round is posted on the handler. A swipe, onResume and a network
 * reconnect also start a full round, while an alarm event reloads only the alarm and trash rows.
 */
package com.brivobex.manageserver.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brivobex.manageserver.MSApp;
import com.brivobex.manageserver.R;
import com.brivobex.manageserver.common.adapter.MainAdapter;
import com.brivobex.manageserver.common.base.BaseFragment;
import com.brivobex.manageserver.common.base.BaseSubscriber;
import com.brivobex.manageserver.event.AlarmEvent;
import com.brivobex.manageserver.event.LoginOutEvent;
import com.brivobex.manageserver.model.BasicModel;
import com.brivobex.manageserver.model.ItemSaleIncomeModel;
import com.brivobex.manageserver.model.MainModel;
import com.brivobex.manageserver.model.MonitorAlarmsModel;
import com.brivobex.manageserver.model.ParkingInfosModel;
import com.brivobex.manageserver.model.ParkingTollsModel;
import com.brivobex.manageserver.model.ProvinceValueGeoModel;
import com.brivobex.manageserver.model.RentIncomeModel;
import com.brivobex.manageserver.model.ScenicSpotAllModel;
import com.brivobex.manageserver.model.ScenicSpotVisitorFlowModel;
import com.brivobex.manageserver.model.SpotModel;
import com.brivobex.manageserver.model.TicketExplainSaleVolumeModel;
import com.brivobex.manageserver.model.TicketHalfFullCancelVolumeModel;
import com.brivobex.manageserver.model.TicketHalfFullSaleVolumeModel;
import com.brivobex.manageserver.model.TicketSaleAmountHoursModel;
import com.brivobex.manageserver.model.TicketSaleModel;
import com.brivobex.manageserver.model.TicketSaleScenicSpotsModel;
import com.brivobex.manageserver.model.TicketSaleVolumeModel;
import com.brivobex.manageserver.model.TrashStatusModel;
import com.brivobex.manageserver.model.VehicleRecordsHoursModel;
import com.brivobex.manageserver.model.VisitorFlowModel;
import com.brivobex.manageserver.model2.PeopleCountModel;
import com.brivobex.manageserver.model2.QueryssdModel;
import com.brivobex.manageserver.receiver.NetBroadcastReceiver;
import com.brivobex.manageserver.utile.DateUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements OnRefreshListener so the pull-to-refresh gesture on srl calls onRefresh. Row data
 * lives in the adapter's list rather than in fields here, except spotMap, which builds up the
 * per-spot counts.
 */
public class MainFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Owns the row list. Every response handler reaches its row through
     * adapter.getData().get(position), so positions 0 to 8 must keep the order built in
     * onViewCreated.
     */
    private MainAdapter adapter;
    private MainModel mainModel2;
    /**
     * Row 4 is built with four empty sub-models: parking tolls, rent income, item sale income and
     * explain-ticket volume. That row has objects for these figures before their requests answer,
     * and none of those four requests calls complete().
     */
    private MainModel mainModel4;
    private TextView date;
    private RecyclerView rv;
    private SwipeRefreshLayout srl;
    private List<MainModel> list;
    /**
     * completeHttp counts the requests of the current round that reached onComplete. Both initData
     * and complete() reset it to 0.
     */
    private int completeHttp = 0, completeHttp1 = 0, completeHttp2 = 0;
    /**
     * Number of complete() calls in one initData round. getData0 gives 3, getData1 gives 1 and
     * getData2 gives 7 (queryssd, province geo, sale volume, half/full sale, hourly sale amount,
     * ticket sale and sale by spot). getData3 gives 1 and getData4 gives 4, for a total of 16.
     * Adding or removing a counted request means changing this constant.
     */
    private static final int totalHttp = 16;
    /**
     * Stays false until the receiver reports the first connected state. Only later connected
     * reports call onRefresh, so that first report does not start a second round on top of the one
     * onResume starts.
     */
    private boolean isConnect = false;

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        srl = v.findViewById(R.id.srl);
        date = v.findViewById(R.id.textView10);
        // The fragment is its own refresh listener. The spinner is turned off only in complete(),
        // once a full round is counted, or when the network drops.
        srl.setOnRefreshListener(this);

        rv = v.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Position n holds a model of type n. The handlers below address rows by these fixed
        // positions, for example row 4 for ticket and income data and row 7 for monitor alarms.
        list = new ArrayList<>();
        list.add(0, new MainModel(0));
        list.add(1, new MainModel(1));
        list.add(2, mainModel2 = new MainModel(2));
        list.add(3, new MainModel(3));
        mainModel4 = new MainModel(4);
        mainModel4.setParkingTollsModel(new ParkingTollsModel());
        mainModel4.setRentIncomeModel(new RentIncomeModel());
        mainModel4.setItemSaleIncomeModel(new ItemSaleIncomeModel());
        mainModel4.setTicketExplainSaleVolumeModel(new TicketExplainSaleVolumeModel());
        list.add(4, mainModel4);
        list.add(5, new MainModel(5));
        list.add(6, new MainModel(6));
        list.add(7, new MainModel(7));
        list.add(8, new MainModel(8));
        rv.setAdapter(adapter = new MainAdapter(list));

        // Each tracked spot starts at "0", so row 1 has a value for all five names even before any
        // per-spot response. initData never clears this map, so a spot keeps its last count from
        // one round to the next.
        spotMap.put("展示中心", "0");
        spotMap.put("锡器博物馆", "0");
        spotMap.put("东圣堂", "0");
        spotMap.put("周宫傅祠", "0");
        spotMap.put("端本园", "0");

        // Listens for connectivity changes. The receiver is registered on each view creation and
        // unregistered in onDestroy.
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        getContext().registerReceiver(receiver, filter);
        receiver.setNetConnectedListener(new NetBroadcastReceiver.NetConnectedListener() {
            @Override
            public void netContent(boolean isConnected) {
                if (isConnected) {
                    Log.v("网络情况", "连接正常");
                    // The first connected callback only sets isConnect. Any later one, such as
                    // after the network comes back, runs onRefresh, which cancels the pending
                    // round and starts a new one.
                    if (isConnect) {
                        onRefresh();
                    }
                    isConnect = true;
                } else {
                    Toast.makeText(getContext(), "网络连接异常", Toast.LENGTH_SHORT).show();
                    // The spinner is stopped here because otherwise only complete() stops it, and
                    // only after all sixteen counted requests finish.
                    srl.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removes a round already posted by complete(), so coming back to the fragment does not
        // leave both this fresh initData and a delayed one running.
        handler.removeCallbacks(runnable);
        initData();
    }

    /**
     * Main-thread handler. It holds at most one posted runnable at a time, because its only post
     * comes right after removeCallbacks.
     */
    Handler handler = new Handler();
    /**
     * Body of one polling round, posted by complete() once a round is fully counted.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            initData();
        }
    };
    Runnable runnable2 = new Runnable() {
        @Override
        public void run() {
            getData1();
        }
    };

    /**
     * 固定15s请求一次数据
     */
    private void initData() {
        // Reset before the requests start so this round counts from zero. Completions still
        // arriving from an interrupted earlier round are added to the same counter.
        completeHttp = 0;
        spotModelList.clear();
        date.setText(DateUtile.getCurDate());
        // All requests start at once without waiting on each other. Responses may arrive in any
        // order, and each one writes only its own fields.
        getData0();
        getData1();
        getData2();
        getData3();
        getData4();
        getData5();
        getWeatherData();
    }

    public void complete() {
        // Called from the onComplete of each counted request. After 15 calls nothing happens yet;
        // the 16th stops the spinner, resets the counter and queues the next round.
        completeHttp++;
        if (completeHttp >= totalHttp) {
            srl.setRefreshing(false);
            completeHttp = 0;
            // The next cycle is scheduled only from here, so polling continues only after all
            // counted requests have completed. Completions left over from an earlier pass replace
            // the queued cycle rather than add a second one, and none is queued once the fragment
            // is gone, as after a logout.
            handler.removeCallbacks(runnable);
            if (isAdded())
                handler.postDelayed(runnable, 15000);
        }
    }

    private void getWeatherData() {
        // Weather comes from the people-count response of the second service. It is written
        // straight into textView13 and textView12 rather than into a row, and its completion is
        // not counted.
        getHttpService2().getPeopleCount()
                .compose(apply())
                .subscribe(new BaseSubscriber<PeopleCountModel>() {
                    @Override
                    protected void onDoNext(PeopleCountModel t) {
                        setText(R.id.textView13, t.getMap().getWeather().getWeather());
                        // Shows the range as temp1, a tilde, then temp2, so 12 and 20 display as
                        // "12~20".
                        setText(R.id.textView12, t.getMap().getWeather().getTemp1() + "~" + t.getMap().getWeather().getTemp2());
                    }
                });
    }

    /**
     * 智慧监控数据请求
     */
    public void getData0() {
        //客流量
        getHttpService().getVisitorFlow()
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<VisitorFlowModel>>() {
                    @Override
                    protected void onDoNext(BasicModel<VisitorFlowModel> t) {
                        // Row 0 gets the total visitor flow. This handler and the next two each
                        // call complete() once, which is getData0's share of three.
                        adapter.getData().get(0).setVisitorFlowModel(t.getData());
                        adapter.notifyItemChanged(0);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        completeHttp1++;
                        complete();
                    }
                });
        //景区人数
        getHttpService().getScenicSpotVisitorFlow("")
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<ScenicSpotVisitorFlowModel>>() {
                    @Override
                    protected void onDoNext(BasicModel<ScenicSpotVisitorFlowModel> t) {
                        adapter.getData().get(1).setScenicSpotVisitorFlowModel(t.getData());
                        adapter.notifyItemChanged(1);
                    }

                    @Override
                    protected void onResultError(String code, String message) {
                        // Result code "2" is dropped without the base error handling. Any other
                        // code still goes on to BaseSubscriber.onResultError.
                        if ("2".equals(code)) return;
                        super.onResultError(code, message);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        completeHttp1++;
                        complete();
                    }
                });
        //停车场
        getHttpService().getParkingInfos()
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<List<ParkingInfosModel>>>() {
                    @Override
                    protected void onDoNext(BasicModel<List<ParkingInfosModel>> t) {
                        // Row 5 holds the parking lot list from here together with the hourly
                        // vehicle records set by getData3.
                        adapter.getData().get(5).setParkingInfosModelList(t.getData());
                        adapter.notifyItemChanged(5);

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        completeHttp1++;
                        complete();
                    }
                });

    }

    /**
     * 分时客流量接口
     */
    public void getData1() {
        // Hourly visitor flow is stored in row 2 as a VehicleRecordsHoursModel, the same type
        // getData3 uses for vehicles in row 5. Row 2 also receives the queryssd result from
        // getData2.
        getHttpService().getVisitorHoursFlow()
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<VehicleRecordsHoursModel>>() {
                    @Override
                    protected void onDoNext(BasicModel<VehicleRecordsHoursModel> t) {
                        adapter.getData().get(2).setVehicleRecordsHoursModel(t.getData());
                        adapter.notifyItemChanged(2);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        completeHttp2++;
                        complete();
                    }
                });
    }

    /**
     * 首页票务、收入等数据请求
     */
    private void getData2() {
        // queryssd is sent with the token held by MSApp. Its response has no BasicModel wrapper
        // and is stored whole in row 2.
        getHttpService2().queryssd(MSApp.get().getToken())
                .compose(apply())
                .subscribe(new BaseSubscriber<QueryssdModel>() {
                    @Override
                    protected void onDoNext(QueryssdModel t) {
                        adapter.getData().get(2).setQueryssdModel(t);
                        adapter.notifyItemChanged(2);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        complete();
                    }
                });


        getHttpService().getProvinceValueGeo()
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<List<ProvinceValueGeoModel>>>() {
                    @Override
                    protected void onDoNext(BasicModel<List<ProvinceValueGeoModel>> t) {
                        // Unlike the other handlers, this one builds a fresh type-3 model and
                        // hands it to adapter.setData at position 3. Each response therefore
                        // replaces the whole row 3 entry instead of updating fields on the
                        // existing one.
                        MainModel model = new MainModel(3);
                        model.setProvinceValueGeoModelList(t.getData());
                        adapter.setData(3, model);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        complete();
                    }
                });
        // From here to the end of getData2, every response writes a different field of row 4 and
        // notifies position 4.
        getHttpService().getTicketSaleVolume("")
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<TicketSaleVolumeModel>>() {
                    @Override
                    protected void onDoNext(BasicModel<TicketSaleVolumeModel> t) {
                        adapter.getData().get(4).setTicketSaleVolumeModel(t.getData());
                        adapter.notifyItemChanged(4);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        complete();
                    }
                });
        getHttpService().getTicketHalfFullSaleVolume()
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<TicketHalfFullSaleVolumeModel>>() {
                    @Override
                    protected void onDoNext(BasicModel<TicketHalfFullSaleVolumeModel> t) {
                        adapter.getData().get(4).setTicketHalfFullSaleVolumeModel(t.getData());
                        adapter.notifyItemChanged(4);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        complete();
                    }
                });
        // This request and the four after it have no onComplete override. They never call
        // complete() and are not among the sixteen counted by totalHttp.
        getHttpService().getTicketHalfFullCancelVolume("")
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<TicketHalfFullCancelVolumeModel>>() {
                    @Override
                    protected void onDoNext(BasicModel<TicketHalfFullCancelVolumeModel> t) {
                        adapter.getData().get(4).setTicketHalfFullCancelVolumeModel(t.getData());
                        adapter.notifyItemChanged(4);
                    }
                });
        getHttpService().getParkingTolls("")
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<ParkingTollsModel>>() {
                    @Override
                    protected void onDoNext(BasicModel<ParkingTollsModel> t) {
                        // Like the item-sale, rent and explain-ticket handlers below, this
                        // replaces one of the empty sub-models row 4 was given in onViewCreated.
                        adapter.getData().get(4).setParkingTollsModel(t.getData());
                        adapter.notifyItemChanged(4);
                    }
                });
        getHttpService().getItemSaleIncome("")
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<ItemSaleIncomeModel>>() {
                    @Override
                    protected void onDoNext(BasicModel<ItemSaleIncomeModel> t) {
                        adapter.getData().get(4).setItemSaleIncomeModel(t.getData());
                        adapter.notifyItemChanged(4);
                    }
                });
        getHttpService().getRentIncome("")
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<RentIncomeModel>>() {
                    @Override
                    protected void onDoNext(BasicModel<RentIncomeModel> t) {
                        adapter.getData().get(4).setRentIncomeModel(t.getData());
                        adapter.notifyItemChanged(4);
                    }
                });
        getHttpService().getTicketExplainSaleVolume("", "")
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<TicketExplainSaleVolumeModel>>() {
                    @Override
                    protected void onDoNext(BasicModel<TicketExplainSaleVolumeModel> t) {
                        adapter.getData().get(4).setTicketExplainSaleVolumeModel(t.getData());
                        adapter.notifyItemChanged(4);
                    }
                });
        // Hourly sale amount, ticket sale list and sale by spot are the last three counted
        // requests of getData2, bringing it to seven.
        getHttpService().getTicketSaleAmountHours()
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<TicketSaleAmountHoursModel>>() {
                    @Override
                    protected void onDoNext(BasicModel<TicketSaleAmountHoursModel> t) {
                        adapter.getData().get(4).setTicketSaleAmountHoursModel(t.getData());
                        adapter.notifyItemChanged(4);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        complete();
                    }
                });
        getHttpService().getTicketSaleModel()
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<List<TicketSaleModel>>>() {
                    @Override
                    protected void onDoNext(BasicModel<List<TicketSaleModel>> t) {
                        adapter.getData().get(4).setTicketSaleModelList(t.getData());
                        adapter.notifyItemChanged(4);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        complete();
                    }
                });
        getHttpService().getTicketSaleScenicSpots()
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<List<TicketSaleScenicSpotsModel>>>() {
                    @Override
                    protected void onDoNext(BasicModel<List<TicketSaleScenicSpotsModel>> t) {
                        adapter.getData().get(4).setTicketSaleScenicSpotsModelList(t.getData());
                        adapter.notifyItemChanged(4);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        complete();
                    }
                });
    }

    /**
     * 分时车流量
     */
    private void getData3() {
        // Hourly vehicle records go to row 5 next to the parking lot list from getData0. This
        // request is counted once.
        getHttpService().getVehicleRecordsHours("")
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<VehicleRecordsHoursModel>>() {
                    @Override
                    protected void onDoNext(BasicModel<VehicleRecordsHoursModel> t) {
                        adapter.getData().get(5).setVehicleRecordsHoursModel(t.getData());
                        adapter.notifyItemChanged(5);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        complete();
                    }
                });
    }

    /**
     * 监控告警及垃圾桶状态接口
     */
    private void getData4() {
        // Row 7 combines monitor alarms with the bjlist strings for argument 1, and row 8 combines
        // trash status with those for argument 2. All four requests are counted, and an AlarmEvent
        // reruns this method by itself.
        getHttpService().getMonitorAlarms()
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<List<MonitorAlarmsModel>>>() {
                    @Override
                    protected void onDoNext(BasicModel<List<MonitorAlarmsModel>> t) {
                        adapter.getData().get(7).setMonitorAlarmsModelList(t.getData());
                        adapter.notifyItemChanged(7);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        complete();
                    }
                });

        // Called with the MSApp token and 1, and its strings go to row 7 through setBjz. The call
        // with 2 below fills row 8 through setLjt.
        getHttpService2().bjlist(MSApp.get().getToken(), 1)
                .compose(apply())
                .subscribe(new BaseSubscriber<List<String>>() {
                    @Override
                    protected void onDoNext(List<String> t) {
                        adapter.getData().get(7).setBjz(t);
                        adapter.notifyItemChanged(7);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        complete();
                    }
                });
        getHttpService().getTrashStatus()
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<List<TrashStatusModel>>>() {
                    @Override
                    protected void onDoNext(BasicModel<List<TrashStatusModel>> t) {
                        adapter.getData().get(8).setTrashStatusModelList(t.getData());
                        adapter.notifyItemChanged(8);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        complete();
                    }
                });
        getHttpService2().bjlist(MSApp.get().getToken(), 2)
                .compose(apply())
                .subscribe(new BaseSubscriber<List<String>>() {
                    @Override
                    protected void onDoNext(List<String> t) {
                        adapter.getData().get(8).setLjt(t);
                        adapter.notifyItemChanged(8);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        complete();
                    }
                });
    }

    private List<SpotModel> spotModelList = new ArrayList<>();
    /**
     * Maps each of the five tracked spot names to today's count as a string. It is handed to row 1
     * through setSpotMap after each per-spot response.
     */
    private Map<String, String> spotMap = new HashMap<>();

    /**
     * Fetches the spot list and starts a per-spot visitor-flow request for each entry whose name
     * is one of the five keys in spotMap, passing the entry's id as a string. Entries with other
     * names are skipped. Neither this request nor the per-spot ones call complete(), so they do
     * not delay the next round.
     */
    private void getData5() {
        getHttpService().all("", "")
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<List<ScenicSpotAllModel>>>() {
                    @Override
                    protected void onDoNext(BasicModel<List<ScenicSpotAllModel>> t) {
                        // A null or empty list starts no per-spot requests, and spotMap keeps its
                        // previous values.
                        if (t.getData() != null && t.getData().size() > 0) {
                            for (int i = 0; i < t.getData().size(); i++) {
                                if (t.getData().get(i).getName().equals("展示中心")) {
                                    // For example, a matching entry with id 12 leads to
                                    // getScenicSpotVisitorFlow("12", that name).
                                    getScenicSpotVisitorFlow("" + t.getData().get(i).getId(), "展示中心");
                                } else if (t.getData().get(i).getName().equals("锡器博物馆")) {
                                    getScenicSpotVisitorFlow("" + t.getData().get(i).getId(), "锡器博物馆");
                                } else if (t.getData().get(i).getName().equals("东圣堂")) {
                                    getScenicSpotVisitorFlow("" + t.getData().get(i).getId(), "东圣堂");
                                } else if (t.getData().get(i).getName().equals("周宫傅祠")) {
                                    getScenicSpotVisitorFlow("" + t.getData().get(i).getId(), "周宫傅祠");
                                } else if (t.getData().get(i).getName().equals("端本园")) {
                                    getScenicSpotVisitorFlow("" + t.getData().get(i).getId(), "端本园");
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Stores the spot's today value under scenicName; a response with today 350 sets that key to
     * "350". It then passes spotMap to row 1 and notifies position 1. The empty onResultError
     * ignores result errors, so that spot keeps its previous value.
     */
    private void getScenicSpotVisitorFlow(String id, final String scenicName) {
        getHttpService().getScenicSpotVisitorFlow(id)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<ScenicSpotVisitorFlowModel>>() {
                    @Override
                    protected void onDoNext(BasicModel<ScenicSpotVisitorFlowModel> t) {
                        spotMap.put(scenicName, t.getData().getToday() + "");
                        adapter.getData().get(1).setSpotMap(spotMap);
                        adapter.notifyItemChanged(1);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    protected void onResultError(String code, String message) {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver in onViewCreated. Removing runnable stops a posted round
        // from running after the fragment is destroyed.
        getContext().unregisterReceiver(receiver);
        handler.removeCallbacks(runnable);
    }

    @Subscribe
    public void onEvent(LoginOutEvent event) {
        // Stops the scheduled polling loop after logout. A cycle already in flight still runs its
        // remaining requests. Logout also closes MainActivity, and once this fragment is gone
        // they queue no next cycle.
        handler.removeCallbacks(runnable);
        MSApp.get().cleanAllNotify();
    }

    @Subscribe
    public void onEvent(AlarmEvent event) {
        // Reloads only rows 7 and 8 when an alarm event is posted. Its four counted completions
        // are added to completeHttp of whatever round is running.
        getData4();
    }

    /**
     * Created with the fragment and given its connection listener in onViewCreated.
     */
    NetBroadcastReceiver receiver = new NetBroadcastReceiver();

    @Override
    public void onRefresh() {
        // Cancels a pending round and starts one now. The spinner shown by the swipe stays until
        // complete() counts sixteen completions or the network drops.
        handler.removeCallbacks(runnable);
        initData();
    }

    @Override
    protected int getLayoutId() {
        // Layout resource id this fragment reports to BaseFragment.
        return R.layout.fragment_main;
    }
}
