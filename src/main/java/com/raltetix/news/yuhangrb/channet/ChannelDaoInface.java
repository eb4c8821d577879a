/*
 * Declares the cache operations over channel records: add one ChannelItem, list or view rows as
 * string maps, delete or update by a where clause, and clear the feed table.
 */
package com.raltetix.news.yuhangrb.channet;

import android.content.ContentValues;

import java.util.List;
import java.util.Map;

public interface ChannelDaoInface {
	
	public boolean addCache(final ChannelItem cache);
	public List<Map<String, String>> listCache(String selection, String[] order);
	public Map<String,String> viewCache(String selection, String[] order);
	public boolean deleteCache(String where, String[] params);
	public boolean updateCache(ContentValues values, String where, String[] whereArgs);
	
	public void clearFeedTable();
	
	
}
