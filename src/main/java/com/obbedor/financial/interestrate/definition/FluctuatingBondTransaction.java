package com.obbedor.financial.interestrate.definition;

/**
 * 一笔债券交易：价格、结算时间、持有期间收到的现金流和剩余现金流
 * <br/>A bond trade: its price, settlement time, the cash flows received since and those to come.
 */
public class FluctuatingBondTransaction {

	/** 交易价格（全价） (dirty price paid) */
	private final double transactionPrice;
	/** 结算时间（年），结算日到估值日 (years from settlement to the valuation date) */
	private final double settlementTime;
	/** 持有期间收到的现金流 (cash flows received while held) */
	private final FluctuatingBondDurationPayment bondDurationPayment;
	/** 估值日后的现金流 (cash flows after the valuation date) */
	private final FluctuatingBondSecurity bondTransaction;

	public FluctuatingBondTransaction(double transactionPrice, double settlementTime,
			FluctuatingBondDurationPayment bondDurationPayment, FluctuatingBondSecurity bondTransaction) {
		this.transactionPrice = transactionPrice;
		this.settlementTime = settlementTime;
		this.bondDurationPayment = bondDurationPayment;
		this.bondTransaction = bondTransaction;
	}

	public double getTransactionPrice() {
		return transactionPrice;
	}

	public double getSettlementTime() {
		return settlementTime;
	}

	public FluctuatingBondDurationPayment getBondDurationPayment() {
		return bondDurationPayment;
	}

	public FluctuatingBondSecurity getBondTransaction() {
		return bondTransaction;
	}
}
