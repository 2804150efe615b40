package com.brivobex.manageserver.event;

/**
 * Today's visitor count of one scenic spot, by the spot's display name.
 */
public class SpotEvent {
    public String name;
    public String num;

    public SpotEvent(String name, String num) {
        this.name = name;
        this.num = num;
    }
}
