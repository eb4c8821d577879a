package com.raltetix.news.yuhangrb.view;

/**
 * 标题栏（SquareListActivity 只声明这个字段）
 */
public class TitleBar {
}
