/*
 * Maps one row of the xUtils table HistoryProvince, with one column per @Column field: provinceId,
 * strProvince, strCity, isCiss and userId. Each field is read and written through a plain getter
 * and setter.
 */
package com.ixnolin.truck.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "HistoryProvince")
public class HistoryProvince extends Province {
	public static final int TYPE_ORIGIN = 1;
	public static final int TYPE_DESTINATION = 2;
	/**
	 * The Java field is ProvinceId, but the column is provinceId, so queries written against
	 * column names must use the lowercase form.
	 */
	@Column(name = "provinceId")
	private String ProvinceId;

	@Column(name = "strProvince")
	private String strProvince;

	@Column(name = "strCity")
	private String strCity;


	/**
	 * Saved in the isCiss column, and false on a newly made object until setCiss changes it.
	 */
	@Column(name = "isCiss")
	private boolean isCiss;//是 true
	public String getProvinceId() {
		return ProvinceId;
	}
	public void setProvinceId(String provinceId) {
		ProvinceId = provinceId;
	}
	public String getStrProvince() {
		return strProvince;
	}
	public void setStrProvince(String strProvince) {
		this.strProvince = strProvince;
	}
	public String getStrCity() {
		return strCity;
	}
	public void setStrCity(String strCity) {
		this.strCity = strCity;
	}
	public boolean isCiss() {
		return isCiss;
	}
	public void setCiss(boolean isCiss) {
		this.isCiss = isCiss;
	}
	@Column(name = "userId")
	private String userId;
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}

}
