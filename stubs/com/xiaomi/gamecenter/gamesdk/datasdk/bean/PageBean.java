/*
 * Stand-in for the data-upload SDK's page of an event.
 */
package com.xiaomi.gamecenter.gamesdk.datasdk.bean;

public class PageBean {
    private final String name;
    private final String id;

    public PageBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

    @Override
    public String toString() {
        return "page " + name + (id == null ? "" : "/" + id);
    }
}
