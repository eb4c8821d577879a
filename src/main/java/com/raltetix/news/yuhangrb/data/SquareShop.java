package com.raltetix.news.yuhangrb.data;

/**
 * 广场商户（SquareListActivity 只声明它的列表）
 */
public class SquareShop {
}
