/*
 * Carries one slice of an interest period cut at a return date: its start and end dates, pay date,
 * an amount, and the parent schedule row it came from. The calculator fills a list of these while
 * walking return dates, then turns each into a new interest row placed by looking up the stored
 * parent in the schedule list.
 */
package com.obbedor.algo.abs.analysis;

import com.obbedor.abss.entity.asset.Absinterestschedule;
import com.obbedor.intm.entity.projectInfo.Intmprojectinterestschedule;

import java.math.BigDecimal;
import java.util.Date;

public class AbsSpliteInterest {

	private Date startdate;
	private Date enddate;
	private BigDecimal payamount;
	/**
	 * Set from the return row's total pay amount, and copied onto the inserted interest row as its
	 * base nominal.
	 */
	private BigDecimal nominalamount;
	private Date paydate;
	/**
	 * Parent period; its index in the schedule list decides where the slice's row is inserted.
	 */
	private Absinterestschedule assetinterestschedule;
	private Intmprojectinterestschedule intmprojectinterestschedule;

	public Date getStartdate() {
		return startdate;
	}

	public void setStartdate(Date startdate) {
		this.startdate = startdate;
	}

	public Date getEnddate() {
		return enddate;
	}

	public void setEnddate(Date enddate) {
		this.enddate = enddate;
	}

	public BigDecimal getPayamount() {
		return payamount;
	}
	public void setPayamount(BigDecimal payamount) {
		this.payamount = payamount;
	}
	public BigDecimal getNominalamount() {
		return nominalamount;
	}
	public void setNominalamount(BigDecimal nominalamount) {
		this.nominalamount = nominalamount;
	}
	public void setPaydate(Date paydate) {
		this.paydate = paydate;
	}
	public Date getPaydate() {
		return paydate;
	}

	public void setAssetinterestschedule(Absinterestschedule assetinterestschedule) {
		this.assetinterestschedule = assetinterestschedule;
	}

	public Absinterestschedule getAssetinterestschedule() {
		return assetinterestschedule;
	}

	public Intmprojectinterestschedule getIntmprojectinterestschedule() {
		return intmprojectinterestschedule;
	}

	public void setIntmprojectinterestschedule(
			Intmprojectinterestschedule intmprojectinterestschedule) {
		this.intmprojectinterestschedule = intmprojectinterestschedule;
	}



}
