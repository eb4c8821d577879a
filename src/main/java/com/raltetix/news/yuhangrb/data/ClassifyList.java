package com.raltetix.news.yuhangrb.data;

import java.util.ArrayList;

/**
 * 分类列表
 */
public class ClassifyList extends ArrayList<ClassifyInfo> {
}
