package com.brivobex.manageserver.model;

/**
 * Rent income per period, in the same shape as the item sale income.
 */
public class RentIncomeModel extends ItemSaleIncomeModel {
}
