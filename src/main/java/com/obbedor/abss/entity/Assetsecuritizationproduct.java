package com.obbedor.abss.entity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 资产证券化产品
 * <br/>A securitization product and its tranches.
 */
public class Assetsecuritizationproduct {

	/** 到期日 (maturity date) */
	private Date maturitydate;
	/** 各档证券 (the product's tranches) */
	public List<Assetbackedsecurity> assetbackedsecurityList = new ArrayList<Assetbackedsecurity>();

	public Date getMaturitydate() {
		return maturitydate;
	}

	public void setMaturitydate(Date maturitydate) {
		this.maturitydate = maturitydate;
	}

	public List<Assetbackedsecurity> getAssetbackedsecurityList() {
		return assetbackedsecurityList;
	}
}
