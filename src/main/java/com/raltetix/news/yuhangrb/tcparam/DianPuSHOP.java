package com.raltetix.news.yuhangrb.tcparam;

/**
 * 店铺（SquareListActivity 只声明它的列表）
 */
public class DianPuSHOP {
}
