/*
 * Has no fields, so an instance carries nothing but its type.
 */
package com.brivobex.manageserver.event;

public class AlarmEvent {
}
