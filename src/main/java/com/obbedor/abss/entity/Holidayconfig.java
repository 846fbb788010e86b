package com.obbedor.abss.entity;

import java.util.Date;

/**
 * 节假日配置
 * <br/>One configured holiday.
 */
public class Holidayconfig {

	/** 节假日日期 (the holiday) */
	private Date thedate;

	public Date getThedate() {
		return thedate;
	}

	public void setThedate(Date thedate) {
		this.thedate = thedate;
	}
}
