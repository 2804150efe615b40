/*
 * Declares no fields or methods, so an instance holds no data.
 */
package com.brivobex.manageserver.model;

public class SpotModel {
}
