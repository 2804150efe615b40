/*
 * Empty class that declares no fields or methods, so it carries no data.
 */
package com.brivobex.manageserver.model;

public class TicketSaleVolumeModel {
}
