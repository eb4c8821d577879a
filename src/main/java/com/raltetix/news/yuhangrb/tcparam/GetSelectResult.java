package com.raltetix.news.yuhangrb.tcparam;

/**
 * 收藏结果（内容不被读取）
 */
public class GetSelectResult {
}
