/*
 * Stand-in for the data-upload SDK's item shown on a page.
 */
package com.xiaomi.gamecenter.gamesdk.datasdk.bean;

public class ItemBean {
}
