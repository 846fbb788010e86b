package com.obbedor.financial.instrument.bond;

import com.obbedor.algo.basicUtil.AlgCommonConstants;
import com.obbedor.algo.basicUtil.BasisDays;
import com.obbedor.algo.basicUtil.DateUtil;
import com.obbedor.algo.sec.model.AlgInterScheduleBond;
import com.obbedor.financial.interestrate.definition.AmortizationResult;
import com.obbedor.financial.interestrate.definition.FluctuatingBondDurationPayment;
import com.obbedor.financial.interestrate.definition.FluctuatingBondSecurity;
import com.obbedor.financial.interestrate.definition.FluctuatingBondTransaction;
import com.obbedor.financial.interestrate.method.SecurityDiscountingMethod;
import com.obbedor.financial.payments.CouponFixed;
import com.obbedor.financial.payments.PaymentFixed;
import com.obbedor.financial.payments.PaymentSchedule;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 一笔债券买入（数量大于0）或卖出（数量不大于0）
 * <br/>One purchase (quantity above 0) or sale (quantity 0 or below) of a bond. The schedule is
 * per 100 face, as FlSec.generateSche returns it: interestPayDay, accrueintAmt (interest) and
 * cashpay (interest plus principal). The price is the dirty price per 100 face paid at settlement.
 */
public class FluctuatingBondTransactionDefinition {

	/** 付息计划 (payment schedule) */
	private final List<AlgInterScheduleBond> schedule;
	/** 结算日 (settlement date) */
	private final Date settlementDate;
	/** 数量 (quantity) */
	private final double quantity;
	/** 全价 (dirty price) */
	private final double price;

	public FluctuatingBondTransactionDefinition(List<AlgInterScheduleBond> schedule, Date settlementDate,
			double quantity, double price) {
		this.schedule = schedule;
		this.settlementDate = settlementDate;
		this.quantity = quantity;
		this.price = price;
	}

	public double getQuantity() {
		return quantity;
	}

	/**
	 * 实际利率法摊销至date（每100面额）
	 * <br/>Amortizes the purchase to date by its effective yield, per 100 face. Payments after
	 * settlement and on or before date were received while held; later ones remain.
	 * @param date 摊销结束日
	 * @return 摊销结果
	 */
	public AmortizationResult toAmortization(Date date) {
		List<CouponFixed> receivedCoupons = new ArrayList<CouponFixed>();
		List<PaymentFixed> receivedNominals = new ArrayList<PaymentFixed>();
		List<CouponFixed> coupons = new ArrayList<CouponFixed>();
		List<PaymentFixed> nominals = new ArrayList<PaymentFixed>();
		//上一付息日（不早于结算日）
		Date lastPayDay = settlementDate;
		//持有期间收回的本金
		double receivedPrincipal = 0.0;
		for (AlgInterScheduleBond period : schedule) {
			Date payDay = DateUtil.convertStringToDate(period.getInterestPayDay());
			if (!payDay.after(settlementDate)) {
				continue;
			}
			double time = years(payDay, date);
			double principal = period.getCashpay() - period.getAccrueintAmt();
			if (payDay.after(date)) {
				coupons.add(new CouponFixed(time, period.getAccrueintAmt()));
				nominals.add(new PaymentFixed(time, principal));
			} else {
				receivedCoupons.add(new CouponFixed(time, period.getAccrueintAmt()));
				receivedNominals.add(new PaymentFixed(time, principal));
				receivedPrincipal += principal;
				if (payDay.after(lastPayDay)) {
					lastPayDay = payDay;
				}
			}
		}
		FluctuatingBondSecurity security = new FluctuatingBondSecurity(
				new PaymentSchedule<CouponFixed>(coupons), new PaymentSchedule<PaymentFixed>(nominals));
		FluctuatingBondDurationPayment received = new FluctuatingBondDurationPayment(
				new PaymentSchedule<CouponFixed>(receivedCoupons), new PaymentSchedule<PaymentFixed>(receivedNominals));
		FluctuatingBondTransaction trade = new FluctuatingBondTransaction(price, years(settlementDate, date), received, security);

		SecurityDiscountingMethod method = SecurityDiscountingMethod.INSTANCE;
		double yield = method.effectiveAnnualYield(trade);
		double dirtyPrice = method.discountFromYield(security, yield);
		//期初摊余成本及本期实际利息
		double periodPrincipal = dirtyPrice / Math.pow(1.0 + yield, years(lastPayDay, date));
		double periodEffectiveInterest = dirtyPrice - periodPrincipal;
		double amortization = periodEffectiveInterest - (accrued(date) - accrued(lastPayDay));
		double amortizationSum = (dirtyPrice - accrued(date)) - (price - accrued(settlementDate)) + receivedPrincipal;
		return new AmortizationResult(BigDecimal.valueOf(periodPrincipal), BigDecimal.valueOf(amortization),
				BigDecimal.valueOf(yield), BigDecimal.valueOf(periodEffectiveInterest),
				BigDecimal.valueOf(amortizationSum), BigDecimal.valueOf(dirtyPrice));
	}

	/**
	 * 某日的应计利息：所在计息期利息按天数比例计提，不在任何计息期内为0
	 * <br/>Interest accrued on a day: the share of its period's interest by days, 0 outside every period.
	 */
	private double accrued(Date date) {
		String day = DateUtil.convertDateToString(date);
		for (AlgInterScheduleBond period : schedule) {
			if (period.getInterestStartDay().compareTo(day) <= 0 && day.compareTo(period.getInterestEndDay()) < 0) {
				return period.getAccrueintAmt() * DateUtil.getBetweenDayNumber(period.getInterestStartDay(), day)
						/ DateUtil.getBetweenDayNumber(period.getInterestStartDay(), period.getInterestEndDay());
			}
		}
		return 0.0;
	}

	/**
	 * from到to的年数（A/365）
	 */
	private static double years(Date from, Date to) {
		return BasisDays.calbasis(from, to, AlgCommonConstants.BASIS_A_365);
	}
}
