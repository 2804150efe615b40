/*
 * Declares the scenic-area endpoints that Retrofit turns into HTTP calls through HttpManager's
 * client. They are grouped by module: finance, scenic spots, visitors, tickets, parking,
 * sanitation and monitoring. Each path resolves against the base URL and its arguments become
 * query parameters, except add(), which posts a JSON body. Every call yields an Observable whose
 * payload Gson decodes into BasicModel with the declared generic type.
 */
package com.brivobex.manageserver.common.http;

import com.brivobex.manageserver.model.BasicModel;
import com.brivobex.manageserver.model.CityValueGeoModel;
import com.brivobex.manageserver.model.ItemSaleIncomeModel;
import com.brivobex.manageserver.model.MonitorAlarmsModel;
import com.brivobex.manageserver.model.ParkingInfosModel;
import com.brivobex.manageserver.model.ParkingTollsModel;
import com.brivobex.manageserver.model.ProvinceValueGeoModel;
import com.brivobex.manageserver.model.RentIncomeModel;
import com.brivobex.manageserver.model.ScenicSpotAddModel;
import com.brivobex.manageserver.model.ScenicSpotAllModel;
import com.brivobex.manageserver.model.ScenicSpotVisitorFlowModel;
import com.brivobex.manageserver.model.ScenicSpotVisitorHistoryFlowModel;
import com.brivobex.manageserver.model.ScenicSpotVisitorHoursFlowModel;
import com.brivobex.manageserver.model.ScenicSpotVisitorTrendFlowModel;
import com.brivobex.manageserver.model.ScenicspotCheckinHoursModel;
import com.brivobex.manageserver.model.ScenicspotInfosModel;
import com.brivobex.manageserver.model.TicketExplainSaleVolumeModel;
import com.brivobex.manageserver.model.TicketHalfFullCancelVolumeModel;
import com.brivobex.manageserver.model.TicketHalfFullSaleVolumeModel;
import com.brivobex.manageserver.model.TicketSaleAmountHoursModel;
import com.brivobex.manageserver.model.TicketSaleHistoryVolumeModel;
import com.brivobex.manageserver.model.TicketSaleHoursModel;
import com.brivobex.manageserver.model.TicketSaleModel;
import com.brivobex.manageserver.model.TicketSaleScenicSpotsModel;
import com.brivobex.manageserver.model.TicketSaleVolumeModel;
import com.brivobex.manageserver.model.TrashStatusModel;
import com.brivobex.manageserver.model.VehicleInOutTodayHoursModel;
import com.brivobex.manageserver.model.VehicleRecordsHoursModel;
import com.brivobex.manageserver.model.VisitorFlowModel;

import io.reactivex.Observable;
import io.reactivex.annotations.Nullable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Methods return cold Observables. With the synchronous RxJava2CallAdapterFactory, the request
 * runs on the subscribing thread and is repeated on each subscription, so callers must choose
 * schedulers and subscribe once per request. A non-2xx status reaches onError as an HttpException.
 */
public interface HttpService {
    String IP = "http://203.0.113.10:60002/bdca/scenic/v1/";

    //财务模块
    @GET("visitor/getVisitorFlow?")
    Observable<BasicModel<VisitorFlowModel>> getVisitorFlow();

    @GET("utils/getRentIncome?")
    Observable<BasicModel<RentIncomeModel>> getRentIncome(@Query("rent") String rent);

    @GET("utils/getItemSaleIncome?")
    Observable<BasicModel<ItemSaleIncomeModel>> getItemSaleIncome(@Query("item") String item);

    /**
     * The Gson converter serializes the model to JSON as the request body, and the response reuses
     * the same type inside BasicModel.
     */
    @POST("scenicspot/add?")
    Observable<BasicModel<ScenicSpotAddModel>> add(@Body ScenicSpotAddModel scenicSpotAddModel);

    /**
     * Either argument may be null to leave it out; for instance, all(null, "1") sends only type=1.
     */
    @GET("scenicspot/all?")
    Observable<BasicModel<List<ScenicSpotAllModel>>> all(@Query("id") String id, @Query("type") String type);


    //景区模块

    @GET("scenicspot/getScenicSpotVisitorFlow?")
    Observable<BasicModel<ScenicSpotVisitorFlowModel>> getScenicSpotVisitorFlow(@Query("id") @Nullable String id);

    @GET("scenicspot/getScenicSpotVisitorHistoryFlow?")
    Observable<BasicModel<ScenicSpotVisitorHistoryFlowModel>> getScenicSpotVisitorHistoryFlow(@Query("id") String id);

    @GET("scenicspot/getScenicSpotVisitorHoursFlow?")
    Observable<BasicModel<ScenicSpotVisitorHoursFlowModel>> getScenicSpotVisitorHoursFlow(@Query("id") String id);

    /**
     * Both values are URL-encoded before sending, so a period containing spaces or '&' arrives as
     * a single parameter value.
     */
    @GET("scenicspot/getScenicSpotVisitorTrendFlow?")
    Observable<BasicModel<ScenicSpotVisitorTrendFlowModel>> getScenicSpotVisitorTrendFlow(@Query("id") String id, @Query("period") String period);


    //游客模块
    @GET("visitor/getVisitorHoursFlow?")
    Observable<BasicModel<VehicleRecordsHoursModel>> getVisitorHoursFlow();

    @GET("visitor/getVisitorTrendFlow?")
    Observable<BasicModel<ScenicSpotVisitorTrendFlowModel>> getVisitorTrendFlow(@Query("period") String period);


    //门票模块
    @GET("ticket/getTicketSaleModel?")
    Observable<BasicModel<List<TicketSaleModel>>> getTicketSaleModel();

    @GET("ticket/getTicketSaleVolume?")
    Observable<BasicModel<TicketSaleVolumeModel>> getTicketSaleVolume(@Query("id") String id);

    /**
     * Each List type here tells Gson to expect a JSON array inside the wrapper. An object in that
     * place fails the stream with a parse error rather than producing an empty list.
     */
    @GET("ticket/getTicketSaleHours?")
    Observable<BasicModel<List<TicketSaleHoursModel>>> getTicketSaleHours();

    @GET("ticket/getTicketSaleScenicSpots?")
    Observable<BasicModel<List<TicketSaleScenicSpotsModel>>> getTicketSaleScenicSpots();

    @GET("ticket/getTicketSaleHistoryVolume?")
    Observable<BasicModel<List<TicketSaleHistoryVolumeModel>>> getTicketSaleHistoryVolume(@Query("id") String id);

    @GET("ticket/getTicketHalfFullSaleVolume?")
    Observable<BasicModel<TicketHalfFullSaleVolumeModel>> getTicketHalfFullSaleVolume();

    @GET("ticket/getTicketHalfFullCancelVolume?")
    Observable<BasicModel<TicketHalfFullCancelVolumeModel>> getTicketHalfFullCancelVolume(@Query("id") String id);

    /**
     * name is URL-encoded along with id, so non-ASCII names are sent as percent-encoded UTF-8.
     */
    @GET("ticket/getTicketExplainSaleVolume?")
    Observable<BasicModel<TicketExplainSaleVolumeModel>> getTicketExplainSaleVolume(@Query("id") String id, @Query("name") String name);

    @GET("ticket/getTicketSaleAmountHours?")
    Observable<BasicModel<TicketSaleAmountHoursModel>> getTicketSaleAmountHours();

    /**
     * The query key is scenicSpotsNo rather than id, unlike the other scenic-spot lookups.
     */
    @GET("ticket/getScenicspotCheckinHours?")
    Observable<BasicModel<ScenicspotCheckinHoursModel>> getScenicspotCheckinHours(@Query("scenicSpotsNo") String scenicSpotsNo);

    @GET("ticket/getScenicspotInfos?")
    Observable<BasicModel<List<ScenicspotInfosModel>>> getScenicspotInfos();



    //停车场模块
    @GET("parking/getVehicleInOutTodayHours?")
    Observable<BasicModel<VehicleInOutTodayHoursModel>> getVehicleInOutTodayHours(@Query("parkUuid") String parkUuid);

    /**
     * Keyed by parkUuid, the same query name that getVehicleInOutTodayHours and getParkingTolls
     * use.
     */
    @GET("parking/getVehicleRecordsHours?")
    Observable<BasicModel<VehicleRecordsHoursModel>> getVehicleRecordsHours(@Query("parkUuid") String parkUuid);

    @GET("parking/getParkingInfos?")
    Observable<BasicModel<List<ParkingInfosModel>>> getParkingInfos();

    /**
     * No parameters are sent, so each call requests the full list with no paging.
     */
    @GET("parking/getProvinceValueGeo?")
    Observable<BasicModel<List<ProvinceValueGeoModel>>> getProvinceValueGeo();

    @GET("parking/getCityValueGeo?")
    Observable<BasicModel<List<CityValueGeoModel>>> getCityValueGeo();

    @GET("parking/getParkingTolls?")
    Observable<BasicModel<ParkingTollsModel>> getParkingTolls(@Query("parkUuid") String parkUuid);


    //环卫模块
    @GET("sanitation/getTrashStatus?")
    Observable<BasicModel<List<TrashStatusModel>>> getTrashStatus();


    //监控模块
    @GET("monitor/getMonitorAlarms?")
    Observable<BasicModel<List<MonitorAlarmsModel>>> getMonitorAlarms();

}
