/*
 * Image link record stored by ORMLite in the "ServiceLink" table through ServiceLinkDao, and read
 * by XStream from an "Image" element whose attributes fill File, Url, Detail and Idx.
 */
package com.raltetix.news.yuhangrb.data;

import com.raltetix.news.yuhangrb.db.dao.ServiceLinkDao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@DatabaseTable(daoClass = ServiceLinkDao.class, tableName = "ServiceLink")
@XStreamAlias("Image")
public class ServiceLink  {
	/**
	 * Filled by the database on insert; no accessor exposes it here.
	 */
	@DatabaseField(generatedId =true)
	private long id;

	@DatabaseField
	@XStreamAsAttribute
	private String File;
	@DatabaseField
	@XStreamAsAttribute
	private String Url;
	@DatabaseField
	@XStreamAsAttribute
	private String Detail;
	/**
	 * Idx is kept as a string, not a number.
	 */
	@DatabaseField
	@XStreamAsAttribute
	private String Idx;
	
	public String getFile() {
		return File;
	}
	public void setFile(String file) {
		File = file;
	}
	public String getUrl() {
		return Url;
	}
	public void setUrl(String url) {
		Url = url;
	}
	public String getDetail() {
		return Detail;
	}
	public void setDetail(String detail) {
		Detail = detail;
	}
	public String getIdx() {
		return Idx;
	}
	public void setIdx(String idx) {
		Idx = idx;
	}
	


}
