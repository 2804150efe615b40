/*
 * Holds the data for one item of a multi-type list: getItemType gives the list adapter the view
 * type, and the many optional fields carry whichever ticket, parking, vehicle, visitor, alarm or
 * trash-status data that item shows. The item type is fixed at construction and can be changed
 * later with setItemType; every data field starts null and is filled only by its setter. Nothing
 * here links a type value to the fields that must be set, so code reading an item has to agree
 * with the code that built it and handle nulls. Accessors store and return the given objects
 * themselves, so lists and maps are shared with the caller.
 */
package com.brivobex.manageserver.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brivobex.manageserver.model2.QueryssdModel;

import java.util.List;
import java.util.Map;

public class MainModel implements MultiItemEntity {
    private TicketExplainSaleVolumeModel ticketExplainSaleVolumeModel;
    private TicketHalfFullCancelVolumeModel ticketHalfFullCancelVolumeModel;
    private RentIncomeModel rentIncomeModel;
    private ItemSaleIncomeModel itemSaleIncomeModel;
    private ParkingTollsModel parkingTollsModel;
    /**
     * Keys and values are both strings; the map is kept as given, with no copy, ordering or null
     * handling of its own.
     */
    private Map<String, String> spotMap;
    private TicketSaleAmountHoursModel ticketSaleAmountHoursModel;
    /**
     * bjz and ljt are plain string lists kept apart from the typed model lists below; nothing here
     * checks their sizes against each other.
     */
    private List<String> bjz;
    private List<String> ljt;
    private List<TrashStatusModel> trashStatusModelList;
    private List<MonitorAlarmsModel> monitorAlarmsModelList;
    /**
     * The only field whose type comes from the model2 package rather than this one.
     */
    private QueryssdModel queryssdModel;
    private TicketHalfFullSaleVolumeModel ticketHalfFullSaleVolumeModel;
    private VehicleInOutTodayHoursModel vehicleInOutTodayHoursModel;
    /**
     * This list and the single vehicleRecordsHoursModel further down are independent fields;
     * setting one leaves the other unchanged.
     */
    private List<VehicleRecordsHoursModel> vehicleRecordsHoursModelList;
    private List<ParkingInfosModel> parkingInfosModelList;
    private List<TicketSaleScenicSpotsModel> ticketSaleScenicSpotsModelList;
    private List<TicketSaleModel> ticketSaleModelList;
    private TicketSaleVolumeModel ticketSaleVolumeModel;
    private VehicleRecordsHoursModel vehicleRecordsHoursModel;
    private List<ProvinceValueGeoModel> provinceValueGeoModelList;
    private ScenicSpotVisitorHoursFlowModel scenicSpotVisitorHoursFlowModel;
    private ScenicSpotVisitorFlowModel scenicSpotVisitorFlowModel;
    private VisitorFlowModel visitorFlowModel;
    /**
     * View type read by the adapter; its first value always comes from the constructor argument,
     * since the only constructor requires it.
     */
    private int itemType;

    public TicketExplainSaleVolumeModel getTicketExplainSaleVolumeModel() {
        return ticketExplainSaleVolumeModel;
    }

    public void setTicketExplainSaleVolumeModel(TicketExplainSaleVolumeModel ticketExplainSaleVolumeModel) {
        this.ticketExplainSaleVolumeModel = ticketExplainSaleVolumeModel;
    }

    public TicketHalfFullCancelVolumeModel getTicketHalfFullCancelVolumeModel() {
        return ticketHalfFullCancelVolumeModel;
    }

    public void setTicketHalfFullCancelVolumeModel(TicketHalfFullCancelVolumeModel ticketHalfFullCancelVolumeModel) {
        this.ticketHalfFullCancelVolumeModel = ticketHalfFullCancelVolumeModel;
    }

    public RentIncomeModel getRentIncomeModel() {
        return rentIncomeModel;
    }

    public void setRentIncomeModel(RentIncomeModel rentIncomeModel) {
        this.rentIncomeModel = rentIncomeModel;
    }

    public ItemSaleIncomeModel getItemSaleIncomeModel() {
        return itemSaleIncomeModel;
    }

    public void setItemSaleIncomeModel(ItemSaleIncomeModel itemSaleIncomeModel) {
        this.itemSaleIncomeModel = itemSaleIncomeModel;
    }

    /**
     * Null until set; the ParkingTollsModel passed in is stored as is, so its DateBean values stay
     * shared with whoever built it.
     */
    public ParkingTollsModel getParkingTollsModel() {
        return parkingTollsModel;
    }

    public void setParkingTollsModel(ParkingTollsModel parkingTollsModel) {
        this.parkingTollsModel = parkingTollsModel;
    }

    /**
     * Returns null until setSpotMap is called.
     */
    public Map<String, String> getSpotMap() {
        return spotMap;
    }

    public void setSpotMap(Map<String, String> spotMap) {
        this.spotMap = spotMap;
    }

    public TicketSaleAmountHoursModel getTicketSaleAmountHoursModel() {
        return ticketSaleAmountHoursModel;
    }

    public void setTicketSaleAmountHoursModel(TicketSaleAmountHoursModel ticketSaleAmountHoursModel) {
        this.ticketSaleAmountHoursModel = ticketSaleAmountHoursModel;
    }

    /**
     * Returns the stored list itself, so callers that add to it change this item's data; null if
     * never set.
     */
    public List<String> getBjz() {
        return bjz;
    }

    /**
     * Replaces the whole list reference; a later change to the caller's list shows through here as
     * well.
     */
    public void setBjz(List<String> bjz) {
        this.bjz = bjz;
    }

    public List<String> getLjt() {
        return ljt;
    }

    public void setLjt(List<String> ljt) {
        this.ljt = ljt;
    }

    public List<TrashStatusModel> getTrashStatusModelList() {
        return trashStatusModelList;
    }

    public void setTrashStatusModelList(List<TrashStatusModel> trashStatusModelList) {
        this.trashStatusModelList = trashStatusModelList;
    }

    public List<MonitorAlarmsModel> getMonitorAlarmsModelList() {
        return monitorAlarmsModelList;
    }

    public void setMonitorAlarmsModelList(List<MonitorAlarmsModel> monitorAlarmsModelList) {
        this.monitorAlarmsModelList = monitorAlarmsModelList;
    }

    /**
     * Returns null unless setQueryssdModel was called; unlike the DateBean fields inside
     * ParkingTollsModel, this field gets no default instance.
     */
    public QueryssdModel getQueryssdModel() {
        return queryssdModel;
    }

    public void setQueryssdModel(QueryssdModel queryssdModel) {
        this.queryssdModel = queryssdModel;
    }

    public TicketHalfFullSaleVolumeModel getTicketHalfFullSaleVolumeModel() {
        return ticketHalfFullSaleVolumeModel;
    }

    public void setTicketHalfFullSaleVolumeModel(TicketHalfFullSaleVolumeModel ticketHalfFullSaleVolumeModel) {
        this.ticketHalfFullSaleVolumeModel = ticketHalfFullSaleVolumeModel;
    }

    public VehicleInOutTodayHoursModel getVehicleInOutTodayHoursModel() {
        return vehicleInOutTodayHoursModel;
    }

    public void setVehicleInOutTodayHoursModel(VehicleInOutTodayHoursModel vehicleInOutTodayHoursModel) {
        this.vehicleInOutTodayHoursModel = vehicleInOutTodayHoursModel;
    }

    public List<VehicleRecordsHoursModel> getVehicleRecordsHoursModelList() {
        return vehicleRecordsHoursModelList;
    }

    public void setVehicleRecordsHoursModelList(List<VehicleRecordsHoursModel> vehicleRecordsHoursModelList) {
        this.vehicleRecordsHoursModelList = vehicleRecordsHoursModelList;
    }

    public List<ParkingInfosModel> getParkingInfosModelList() {
        return parkingInfosModelList;
    }

    public void setParkingInfosModelList(List<ParkingInfosModel> parkingInfosModelList) {
        this.parkingInfosModelList = parkingInfosModelList;
    }

    public List<TicketSaleScenicSpotsModel> getTicketSaleScenicSpotsModelList() {
        return ticketSaleScenicSpotsModelList;
    }

    public void setTicketSaleScenicSpotsModelList(List<TicketSaleScenicSpotsModel> ticketSaleScenicSpotsModelList) {
        this.ticketSaleScenicSpotsModelList = ticketSaleScenicSpotsModelList;
    }

    public List<TicketSaleModel> getTicketSaleModelList() {
        return ticketSaleModelList;
    }

    public void setTicketSaleModelList(List<TicketSaleModel> ticketSaleModelList) {
        this.ticketSaleModelList = ticketSaleModelList;
    }

    public TicketSaleVolumeModel getTicketSaleVolumeModel() {
        return ticketSaleVolumeModel;
    }

    public void setTicketSaleVolumeModel(TicketSaleVolumeModel ticketSaleVolumeModel) {
        this.ticketSaleVolumeModel = ticketSaleVolumeModel;
    }

    public VehicleRecordsHoursModel getVehicleRecordsHoursModel() {
        return vehicleRecordsHoursModel;
    }

    public void setVehicleRecordsHoursModel(VehicleRecordsHoursModel vehicleRecordsHoursModel) {
        this.vehicleRecordsHoursModel = vehicleRecordsHoursModel;
    }

    public List<ProvinceValueGeoModel> getProvinceValueGeoModelList() {
        return provinceValueGeoModelList;
    }

    public void setProvinceValueGeoModelList(List<ProvinceValueGeoModel> provinceValueGeoModelList) {
        this.provinceValueGeoModelList = provinceValueGeoModelList;
    }

    public ScenicSpotVisitorHoursFlowModel getScenicSpotVisitorHoursFlowModel() {
        return scenicSpotVisitorHoursFlowModel;
    }

    public void setScenicSpotVisitorHoursFlowModel(ScenicSpotVisitorHoursFlowModel scenicSpotVisitorHoursFlowModel) {
        this.scenicSpotVisitorHoursFlowModel = scenicSpotVisitorHoursFlowModel;
    }

    public ScenicSpotVisitorFlowModel getScenicSpotVisitorFlowModel() {
        return scenicSpotVisitorFlowModel;
    }

    public void setScenicSpotVisitorFlowModel(ScenicSpotVisitorFlowModel scenicSpotVisitorFlowModel) {
        this.scenicSpotVisitorFlowModel = scenicSpotVisitorFlowModel;
    }

    public VisitorFlowModel getVisitorFlowModel() {
        return visitorFlowModel;
    }

    public void setVisitorFlowModel(VisitorFlowModel visitorFlowModel) {
        this.visitorFlowModel = visitorFlowModel;
    }

    /**
     * Every item gets its view type up front; e.g. new MainModel(3) reports 3 from getItemType
     * until setItemType changes it.
     */
    public MainModel(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Overwrites the value given to the constructor; getItemType returns whatever was set last.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Required by MultiItemEntity; returns the stored value unchanged, with no mapping or range
     * check.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
