package com.brivobex.manageserver.model;

/**
 * Full and half price ticket cancellations per period, in the same shape as the sales.
 */
public class TicketHalfFullCancelVolumeModel extends TicketHalfFullSaleVolumeModel {
}
