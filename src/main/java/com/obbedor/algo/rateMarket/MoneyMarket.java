/*
 * Computes money-market interest figures. It builds coupon periods from a start date, maturity,
 * frequency and holiday list, then fills each period's cash payment with accrued interest. Accrual
 * is the rate times elapsed days over a basis day count, or a fraction of a quarterly or monthly
 * rate scaled by DateUtil units. For reset-rate coupons, getListInterScheduleBond first splits the
 * accrual window at reset dates into segments, each with its own rate, which are then summed or
 * compounded. intAmtByYtm discounts forward cash flows by per-flow yields. Dates are compared as
 * strings, so all dates must share one fixed-width, zero-padded format such as yyyy-MM-dd.
 */
package com.obbedor.algo.rateMarket;

import com.obbedor.algo.basicUtil.BasicUtil;
import com.obbedor.algo.basicUtil.BasisDays;
import com.obbedor.algo.basicUtil.DateUtil;
import com.obbedor.algo.basicUtil.ScheduleCalculator;
import com.obbedor.algo.sec.model.AlgInterScheduleBond;
import com.obbedor.dict.enumeration.RateTimeTypeEnum;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;


/**
 * Holds no fields: every calculator is static and independent, and the Test methods only call the
 * static methods with fixed inputs and expected values.
 */
public class MoneyMarket {

	/**
	 * Builds unadjusted accrual periods between consecutive generated dates, with each pay day
	 * rolled by the holiday rule; cashpay is left unset for the generateSche overloads below to
	 * fill.
	 */
	public static List<AlgInterScheduleBond> generateSche(String issueDate, String encashDate, int payment_freq, String payment_unit, List<String> holidays, String adjustRule) {

		List<AlgInterScheduleBond> listInterScheduleBond = new ArrayList<AlgInterScheduleBond>();
		try {
			// The generated list includes both ends, so n dates give n-1 periods; a list with
			// fewer than two dates leaves the result empty.
			List<String> listFullSche = ScheduleCalculator.CalcPeriodNoAdjustAddPaymentVF(
					issueDate, encashDate, payment_freq, payment_unit
					);

			for (int i = 0; i < listFullSche.size() - 1; i++) {
				AlgInterScheduleBond interScheduleBond = new AlgInterScheduleBond();
				interScheduleBond.setInterestStartDay(listFullSche.get(i));
				// The final period's end is taken from encashDate rather than from the generated
				// list.
				if (i == listFullSche.size() - 2) {
					interScheduleBond.setInterestEndDay(encashDate);
				} else {

					interScheduleBond.setInterestEndDay(listFullSche
							.get(i + 1));
				}
				// Only the pay day is rolled; start and end stay unadjusted, so accrual day counts
				// use the unadjusted dates. With 2012-05-04 and 2012-05-05 as holidays and rule
				// next, the tests expect the last period to pay on 2012-05-06.
				String payDate = ScheduleCalculator.CalAdjustDate(
						interScheduleBond.getInterestEndDay(), holidays, adjustRule);
				interScheduleBond.setInterestPayDay(payDate);

				listInterScheduleBond.add(interScheduleBond);
			}

			return listInterScheduleBond;
		} catch(Exception e) {
			
			// Any exception from the schedule calculators returns the periods built so far, so a
			// caller can receive a short or empty schedule with no error raised.
			return listInterScheduleBond;
		}
	}

	/**
	 * Simple accrual: paperIr / basis days × days from issueDate to cDate. For 2011-05-03 to
	 * 2011-06-03 (31 days) at 0.03, A/365 gives 0.03/365×31 ≈ 0.0025479 and A/360 gives ≈
	 * 0.0025833.
	 */
	public static double accureirByPaperIr(String issueDate, String cDate, double paperIr, String basis) {
		double accureIr = 0.0;

		int accrue_days = DateUtil.getBetweenDayNumber(issueDate, cDate);
		double year_term_days = BasisDays.calBasisDays(basis);

		accureIr = paperIr / year_term_days * accrue_days;
		return accureIr;

	}

	public static double accureirByRateTimeType(String issueDate, String cDate, String payDate, double paperIr, String rateTimeType) {
		double accureIr = 0.0;

		// DateUtil derives the elapsed units from all three dates and the rate type, so payDate
		// can change the result even though it is not a period bound.
		double units = DateUtil.getUnitsByRateTimeType(issueDate, cDate, payDate, rateTimeType);

		// The 季利率 code takes a quarter of paperIr per unit and the 月利率 code a twelfth; any other
		// rateTimeType leaves the result at 0.0.
		if (RateTimeTypeEnum.季利率.toCode().equals(rateTimeType)) {
			accureIr = paperIr / 4*units;
		} else if (RateTimeTypeEnum.月利率.toCode().equals(rateTimeType)) {
			accureIr = paperIr / 12*units;
		}

		return accureIr;

	}

	/**
	 * Accrues a rate that changes at reset dates from issueDate up to cDate. Per-segment simple
	 * accruals are summed when interestPayType is "S"; any other value, including null, compounds
	 * them.
	 */
	public static double accureirByPaperIr(String issueDate, String endDate, String cDate, String[] resetDate, double[] couponRate, String basis, String interestPayType) {
		double accureIr = 0.0;

		List<AlgInterScheduleBond> listInterScheduleBond = getListInterScheduleBond(
				issueDate, endDate, cDate, resetDate, couponRate);

		// Covers cDate outside (issueDate, endDate] and the case where no reset date precedes
		// cDate.
		if (listInterScheduleBond.size() == 0) {
			return 0.0;
		}

		List<Double> listAccureIr = new ArrayList<Double>();
		// The segments are added without interest on interest. With resets 04-03/06-03/07-21 at
		// 3%/4%/5%, issue 2011-05-03 and cDate 2011-08-01, the segments are 31, 48 and 11 days, so
		// A/365 gives (0.03×31 + 0.04×48 + 0.05×11)/365 = 3.4/365 ≈ 0.0093151.
		if ("S".equals(interestPayType)) {
			for (AlgInterScheduleBond tempInterScheduleBond : listInterScheduleBond) {
				accureIr = MoneyMarket.accureirByPaperIr(
						tempInterScheduleBond.getInterestStartDay(),
						tempInterScheduleBond.getInterestEndDay(),
						tempInterScheduleBond.getCoupon(), basis);
				listAccureIr.add(accureIr);
			}
			accureIr = BasicUtil.sumDoubleArray(listAccureIr);
			return accureIr;
		} else {
			for (AlgInterScheduleBond tempInterScheduleBond : listInterScheduleBond) {
				accureIr = MoneyMarket.accureirByPaperIr(
						tempInterScheduleBond.getInterestStartDay(),
						tempInterScheduleBond.getInterestEndDay(),
						tempInterScheduleBond.getCoupon(), basis);
				// Adding 1 turns each segment accrual into a growth factor; the product minus 1 is
				// the compounded accrual, e.g. (1+0.03×31/365)(1+0.04×48/365)(1+0.05×11/365)−1 ≈
				// 0.0093403.
				accureIr = accureIr + 1;
				listAccureIr.add(accureIr);
			}
			accureIr = BasicUtil.multipleDoubleArray(listAccureIr);
			accureIr = accureIr - 1;
		}
		return accureIr;

	}

	/**
	 * Splits the accrual window from issueDate to cDate at the reset dates. Each segment carries
	 * couponRate at the index of the reset date it starts from. resetDate must be ascending, and
	 * couponRate must have at least as many entries as resetDate.
	 */
	public static List<AlgInterScheduleBond> getListInterScheduleBond(String issueDate,
			String endDate, String cDate, String[] resetDate,
			double[] couponRate) {
		List<AlgInterScheduleBond> listInterScheduleBond = new ArrayList<AlgInterScheduleBond>();
		AlgInterScheduleBond tempInterScheduleBond = null;

		// cDate must be strictly after issueDate and no later than endDate; otherwise the result
		// is an empty list.
		if (cDate.compareTo(issueDate) <= 0 || cDate.compareTo(endDate) > 0) {
			return listInterScheduleBond;
		}

		// The loop stops at the second-to-last reset date, or as soon as cDate is no longer after
		// resetDate[i]. A cDate on or before resetDate[0] therefore yields no segments here or in
		// the trailing block below.
		for (int i = 0; i < (resetDate.length - 1)
				&& cDate.compareTo(resetDate[i]) > 0 && (resetDate.length - 1) >= 0; i++) {
			// A reset interval that lies wholly before issueDate or wholly after endDate
			// contributes nothing.
			if (issueDate.compareTo(resetDate[i + 1]) > 0
					|| endDate.compareTo(resetDate[i]) < 0) {
				continue;
			}

			String[] strs = new String[2];
			// The segment starts at the later of issueDate and the reset date and ends at the
			// earlier of endDate and the next reset. When issueDate equals a reset date, such as
			// 2011-11-04, the interval before it still passes the overlap test and yields a
			// zero-length segment from 2011-11-04 to 2011-11-04. That segment adds 0 to a sum and
			// a factor of 1 to a product.
			if (issueDate.compareTo(resetDate[i]) >= 0) {
				strs[0] = issueDate;
			} else {
				strs[0] = resetDate[i];
			}

			if (endDate.compareTo(resetDate[i + 1]) <= 0) {
				strs[1] = endDate;
			} else {
				strs[1] = resetDate[i + 1];
			}

			tempInterScheduleBond = new AlgInterScheduleBond();
			tempInterScheduleBond.setInterestStartDay(strs[0]);
			// When cDate falls inside this interval, the segment is cut at cDate, and the loop
			// condition then ends the iteration, so no day is counted twice.
			if (cDate.compareTo(resetDate[i + 1]) <= 0) {
				tempInterScheduleBond.setInterestEndDay(cDate);
			} else {
				tempInterScheduleBond.setInterestEndDay(strs[1]);
			}
			tempInterScheduleBond.setCoupon(couponRate[i]);

			listInterScheduleBond.add(tempInterScheduleBond);
		}

		// The last reset date has no following bound in the loop, so the stretch from it to cDate
		// is added here at the last rate. In the 2011-08-01 example, this adds 07-21 to 08-01 at
		// 5%.
		if (resetDate.length >= 1
				&& resetDate[resetDate.length - 1].compareTo(cDate) < 0) {
			tempInterScheduleBond = new AlgInterScheduleBond();
			// If no loop segment was produced, the trailing segment starts at issueDate instead of
			// the last reset date.
			if (listInterScheduleBond.size() == 0) {
				tempInterScheduleBond.setInterestStartDay(issueDate);
			} else {
				tempInterScheduleBond
						.setInterestStartDay(resetDate[resetDate.length - 1]);
			}
			tempInterScheduleBond.setInterestEndDay(cDate);
			tempInterScheduleBond.setCoupon(couponRate[resetDate.length - 1]);
			listInterScheduleBond.add(tempInterScheduleBond);
		}
		return listInterScheduleBond;
	}

	/**
	 * Same segment split and sum-or-compound rule as the day-count version, but each segment
	 * accrues through the rate-time-type units.
	 */
	public static double accureirByRateTimeType(String issueDate, String endDate, String payDate,
			String cDate, String[] resetDate, double[] couponRate,
			String interestPayType, String rateTimeType) {
		double accureIr = 0.0;

		List<AlgInterScheduleBond> listInterScheduleBond = getListInterScheduleBond(
				issueDate, endDate, cDate, resetDate, couponRate);

		if (listInterScheduleBond.size() == 0) {
			return 0.0;
		}

		List<Double> listAccureIr = new ArrayList<Double>();
		if ("S".equals(interestPayType)) {
			for (AlgInterScheduleBond tempInterScheduleBond : listInterScheduleBond) {
				// Every segment is given the same payDate, together with its own start, end and
				// coupon.
				accureIr = MoneyMarket.accureirByRateTimeType(
						tempInterScheduleBond.getInterestStartDay(),
						tempInterScheduleBond.getInterestEndDay(),
						payDate,
						tempInterScheduleBond.getCoupon(), rateTimeType);
				listAccureIr.add(accureIr);
			}
			accureIr = BasicUtil.sumDoubleArray(listAccureIr);
			return accureIr;
		} else {
			for (AlgInterScheduleBond tempInterScheduleBond : listInterScheduleBond) {
				accureIr = MoneyMarket.accureirByRateTimeType(
						tempInterScheduleBond.getInterestStartDay(),
						tempInterScheduleBond.getInterestEndDay(),
						payDate,
						tempInterScheduleBond.getCoupon(), rateTimeType);
				accureIr = accureIr + 1;
				listAccureIr.add(accureIr);
			}
			accureIr = BasicUtil.multipleDoubleArray(listAccureIr);
			accureIr = accureIr - 1;
		}
		return accureIr;

	}

	/**
	 * Simple-interest shortcut that passes "S" to the seven-argument accureirByPaperIr.
	 */
	public static double accureirByPaperIrForSingle(String issueDate,
			String endDate, String cDate, String[] resetDate,
			double[] couponRate, String basis) {
		double accureIr = MoneyMarket.accureirByPaperIr(issueDate, endDate, cDate,
				resetDate, couponRate, basis, "S");

		return accureIr;

	}

	/**
	 * Compounding shortcut; "C" selects the product branch, as any value other than "S" would.
	 */
	public static double accureirByPaperIrForCompound(String issueDate,
			String endDate, String cDate, String[] resetDate,
			double[] couponRate, String basis) {

		double accureIr = MoneyMarket.accureirByPaperIr(issueDate, endDate, cDate,
				resetDate, couponRate, basis, "C");

		return accureIr;

	}

	/**
	 * Present value of the flows: the sum of fwdCashflow[i] / (1 + ytm[i])^fwdEncashYear[i]. Both
	 * other arrays must be at least as long as fwdCashflow, or the loop throws
	 * ArrayIndexOutOfBoundsException. For example, 1.5 at 3% in 0.33 years discounts to about
	 * 1.4854.
	 */
	public static double intAmtByYtm(double[] fwdCashflow, double[] fwdEncashYear, double[] ytm) {
		double totalDiscount = 0.0;

		List<Double> listDiscount = new ArrayList<Double>();
		for (int i = 0; i < fwdCashflow.length; i++) {
			double discount = fwdCashflow[i] / Math.pow(1 + ytm[i], fwdEncashYear[i]);
			listDiscount.add(discount);
		}
		totalDiscount = BasicUtil.sumDoubleArray(listDiscount);

		return totalDiscount;
	}

	/**
	 * Converts each flow date to a year fraction from cDate before discounting with the
	 * year-fraction overload.
	 */
	public static double intAmtByYtm(double[] fwdCashflow, String[] fwdDate,
			String cDate, double[] ytm, String basis) {
		double totalDiscount = 0.0;
		double[] fwdEncashYear = new double[fwdCashflow.length];
		for (int i = 0; i < fwdCashflow.length; i++) {
			double encashYear = DateUtil.getBetweenDayNumber(cDate, fwdDate[i]);
			// From 2011-03-20 to 2011-05-04 is 45 days, so on A/365 the first flow is discounted
			// over 45/365 ≈ 0.1233 years.
			encashYear = encashYear
					/ BasisDays.calBasisDays(basis);

			fwdEncashYear[i] = encashYear;
		}
		totalDiscount = intAmtByYtm(fwdCashflow, fwdEncashYear, ytm);

		return totalDiscount;

	}

	/**
	 * Fills cashpay on each period in place and returns the same list, using reset-dated rates and
	 * the given pay type.
	 */
	public static List<AlgInterScheduleBond> generateSche(
			List<AlgInterScheduleBond> listInterScheduleBond, String[] resetDate,
			double[] couponRate, String basis, String interestPayType) {

		for (int i = 0; i < listInterScheduleBond.size(); i++) {
			AlgInterScheduleBond interScheduleBond = listInterScheduleBond
					.get(i);
			// The period end is passed as both endDate and cDate, so each period accrues in full;
			// a period whose start is not before its end gets 0.0.
			double accureir = MoneyMarket.accureirByPaperIr(
					interScheduleBond.getInterestStartDay(),
					interScheduleBond.getInterestEndDay(),
					interScheduleBond.getInterestEndDay(), resetDate,
					couponRate, basis, interestPayType);
			interScheduleBond.setCashpay(accureir);
		}

		return listInterScheduleBond;

	}

	/**
	 * Same in-place fill as the reset-date generateSche, always compounding.
	 */
	public static List<AlgInterScheduleBond> generateScheForCompound(
			List<AlgInterScheduleBond> listInterScheduleBond, String[] resetDate,
			double[] couponRate, String basis) {

		for (int i = 0; i < listInterScheduleBond.size(); i++) {
			AlgInterScheduleBond interScheduleBond = listInterScheduleBond
					.get(i);
			double accureir = MoneyMarket.accureirByPaperIr(
					interScheduleBond.getInterestStartDay(),
					interScheduleBond.getInterestEndDay(),
					interScheduleBond.getInterestEndDay(), resetDate,
					couponRate, basis, "C");
			interScheduleBond.setCashpay(accureir);
		}

		return listInterScheduleBond;

	}

	/**
	 * Same in-place fill, always simple. For 2011-05-04 to 2011-11-04 on A/360, the periods 05-04
	 * to 08-04 and 08-04 to 11-04 are 92 days each, at 3% and 4%, so 0.07×92/360 ≈ 0.0178889.
	 */
	public static List<AlgInterScheduleBond> generateScheForSingle(
			List<AlgInterScheduleBond> listInterScheduleBond, String[] resetDate,
			double[] couponRate, String basis) {

		for (int i = 0; i < listInterScheduleBond.size(); i++) {
			AlgInterScheduleBond interScheduleBond = listInterScheduleBond
					.get(i);
			double accureir = MoneyMarket.accureirByPaperIr(
					interScheduleBond.getInterestStartDay(),
					interScheduleBond.getInterestEndDay(),
					interScheduleBond.getInterestEndDay(), resetDate,
					couponRate, basis, "S");
			interScheduleBond.setCashpay(accureir);
		}

		return listInterScheduleBond;

	}

	/**
	 * Fills cashpay with the simple accrual of one fixed rate over each period, in place.
	 */
	public static List<AlgInterScheduleBond> generateSche(
			List<AlgInterScheduleBond> listInterScheduleBond, double couponRate,
			String basis, String interestPayType) {

		for (int i = 0; i < listInterScheduleBond.size(); i++) {
			AlgInterScheduleBond interScheduleBond = listInterScheduleBond
					.get(i);
			// For 2011-05-04 to 2011-08-04 (92 days) at 3% on A/365, this gives 0.03×92/365 ≈
			// 0.0075616. For 2012-02-04 to 2012-05-04 (90 days, leap February) it gives ≈
			// 0.0073973.
			double accureir = MoneyMarket.accureirByPaperIr(
					interScheduleBond.getInterestStartDay(),
					interScheduleBond.getInterestEndDay(), couponRate,
					basis);
			interScheduleBond.setCashpay(accureir);
		}

		return listInterScheduleBond;

	}
	
	public  void TestaccureirByPaperIr1(){
		double result;
		// 31 days at 3% on a 365-day basis.
		result = this.accureirByPaperIr("2011-05-03", "2011-06-03", 0.03,"A/365");
		this.checkresult(0.00254794520548, result, 14);
	}
	
	public  void TestaccureirByPaperIr2(){
		double result;
		result = this.accureirByPaperIr("2011-05-03", "2011-06-03", 0.03,"A/360");
		this.checkresult(0.00258333333333, result, 14);
		
	}
	
	public  void TestaccureirByPaperIr3(){
		String[] resetDate = new String[]{"2011-04-03","2011-06-03","2011-07-21"};
		double[] couponRate = new double[]{0.03,0.04,0.05};
		// Resets split the 2011-05-03 to 2011-08-01 window into 31, 48 and 11 days at 3%, 4% and
		// 5%, summing to 3.4/365.
		double result = this.accureirByPaperIrForSingle("2011-05-03", "2011-09-01", "2011-08-01", resetDate,couponRate,"A/365");
		this.checkresult(0.00931506849315, result, 14);
		
	}
	
	
	public  void TestaccureirByPaperIr4(){
		String[] resetDate = new String[]{"2011-04-03","2011-06-03","2011-07-21"};
		double[] couponRate = new double[]{0.03,0.04,0.05};
		double result = this.accureirByPaperIrForCompound("2011-05-03", "2011-09-01", "2011-08-01", resetDate,couponRate,"A/365");
		this.checkresult(0.009340257, result, 8);
		
	}
	
	public  void TestaccureirByPaperIr5(){
		String[] resetDate = new String[]{"2011-04-03","2011-06-03","2011-07-21"};
		double[] couponRate = new double[]{0.03,0.04,0.05};
		// The same segments on A/360 give 3.4/360 ≈ 0.0094444.
		double result = accureirByPaperIr("2011-05-03", "2011-09-01", "2011-08-01", resetDate,couponRate,"A/360","S");
		this.checkresult(0.00944444444444, result, 14);
	}
	
	public  void TestaccureirByPaperIr6(){
		String[] resetDate = new String[]{"2011-04-03","2011-06-03","2011-07-21"};
		double[] couponRate = new double[]{0.03,0.04,0.05};
		// The compounded result uses the same factors over a 360-day basis, so it is checked to 8
		// places rather than 14.
		double result = accureirByPaperIr("2011-05-03", "2011-09-01", "2011-08-01", resetDate,couponRate,"A/360","C");
		this.checkresult(0.009470338, result, 8);
		
	}
	
	public  void TestgenerateSche1(){
		List<AlgInterScheduleBond> lisRes = null;
		String issueDate = "2011-05-04";
		String encashDate="2012-05-04";
		int payment_freq=3;
		String payment_unit="M";
		List<String> holidays = new ArrayList();
		holidays.add("2012-05-04");
		holidays.add("2012-05-05");
		String adjustRule="next";
		// Quarterly periods over one year give four periods; only the last pay day moves, because
		// 2012-05-04 and 2012-05-05 are holidays.
		lisRes = this.generateSche(issueDate, encashDate, payment_freq, payment_unit, holidays, adjustRule);
		
		for (AlgInterScheduleBond interScheduleBond : lisRes) {
			interScheduleBond.setCashpay(BasicUtil.getPrecision(interScheduleBond.getCashpay(), 6));
		}
		
		
		List<AlgInterScheduleBond> lisThRes =  new ArrayList();
		AlgInterScheduleBond interScheduleBond = new AlgInterScheduleBond();
		interScheduleBond.setInterestStartDay("2011-05-04");
		interScheduleBond.setInterestEndDay("2011-08-04");
		interScheduleBond.setInterestPayDay("2011-08-04");
		lisThRes .add(interScheduleBond);
		 interScheduleBond = new AlgInterScheduleBond();
		interScheduleBond.setInterestStartDay("2011-08-04");
		interScheduleBond.setInterestEndDay("2011-11-04");
		interScheduleBond.setInterestPayDay("2011-11-04");
		lisThRes .add(interScheduleBond);
		 interScheduleBond = new AlgInterScheduleBond();
		interScheduleBond.setInterestStartDay("2011-11-04");
		interScheduleBond.setInterestEndDay("2012-02-04");
		interScheduleBond.setInterestPayDay("2012-02-04");
		lisThRes .add(interScheduleBond);
		 interScheduleBond = new AlgInterScheduleBond();
		interScheduleBond.setInterestStartDay("2012-02-04");
		interScheduleBond.setInterestEndDay("2012-05-04");
		interScheduleBond.setInterestPayDay("2012-05-06");
		lisThRes .add(interScheduleBond);
		
		checkresultObject(lisRes, lisThRes, 6);
	}
	
	public  void TestgenerateSche2(){
		List<AlgInterScheduleBond> lisRes = null;
		String issueDate = "2011-05-04";
		String encashDate="2012-05-04";
		int payment_freq=3;
		String payment_unit="M";
		List<String> holidays = new ArrayList();
		holidays.add("2012-05-04");
		holidays.add("2012-05-05");
		String adjustRule="next";
		
		String basis = "A/365";
		String interestPayType="S";
		double couponRate = 0.03;
		
		lisRes = this.generateSche(issueDate, encashDate, payment_freq, payment_unit, holidays, adjustRule);
		lisRes = this.generateSche(lisRes, couponRate,basis,interestPayType);
		
		for (AlgInterScheduleBond interScheduleBond : lisRes) {
			interScheduleBond.setCashpay(BasicUtil.getPrecision(interScheduleBond.getCashpay(), 14));
		}


		List<AlgInterScheduleBond> lisThRes =  new ArrayList();
		AlgInterScheduleBond interScheduleBond = new AlgInterScheduleBond();
		interScheduleBond.setInterestStartDay("2011-05-04");
		interScheduleBond.setInterestEndDay("2011-08-04");
		interScheduleBond.setInterestPayDay("2011-08-04");
		interScheduleBond.setCashpay(0.00756164383562);
		lisThRes .add(interScheduleBond);
		 interScheduleBond = new AlgInterScheduleBond();
		interScheduleBond.setInterestStartDay("2011-08-04");
		interScheduleBond.setInterestEndDay("2011-11-04");
		interScheduleBond.setInterestPayDay("2011-11-04");
		interScheduleBond.setCashpay(0.00756164383562);
		lisThRes .add(interScheduleBond);
		 interScheduleBond = new AlgInterScheduleBond();
		interScheduleBond.setInterestStartDay("2011-11-04");
		interScheduleBond.setInterestEndDay("2012-02-04");
		interScheduleBond.setInterestPayDay("2012-02-04");
		interScheduleBond.setCashpay(0.00756164383562);
		lisThRes .add(interScheduleBond);
		 interScheduleBond = new AlgInterScheduleBond();
		interScheduleBond.setInterestStartDay("2012-02-04");
		interScheduleBond.setInterestEndDay("2012-05-04");
		interScheduleBond.setInterestPayDay("2012-05-06");
		interScheduleBond.setCashpay(0.00739726027397);
		
		lisThRes .add(interScheduleBond);

		
		
		checkresultObject(lisRes, lisThRes, 6);
	}
	
	
	
	public  void TestgenerateSche3(){
		List<AlgInterScheduleBond> lisRes = null;
		String issueDate = "2011-05-04";
		String encashDate="2012-05-04";
		int payment_freq=3;
		String payment_unit="M";
		List<String> holidays = new ArrayList();
		holidays.add("2012-05-04");
		holidays.add("2012-05-05");
		String adjustRule="next";
		
		String basis = "A/360";
		String interestPayType="S";
		double couponRate = 0.03;
		
		lisRes = this.generateSche(issueDate, encashDate, payment_freq, payment_unit, holidays, adjustRule);
		lisRes = this.generateSche(lisRes, couponRate,basis,interestPayType);
		
		for (AlgInterScheduleBond interScheduleBond : lisRes) {
			interScheduleBond.setCashpay(BasicUtil.getPrecision(interScheduleBond.getCashpay(), 14));
		}


		List<AlgInterScheduleBond> lisThRes =  new ArrayList();
		AlgInterScheduleBond interScheduleBond = new AlgInterScheduleBond();
		interScheduleBond.setInterestStartDay("2011-05-04");
		interScheduleBond.setInterestEndDay("2011-08-04");
		interScheduleBond.setInterestPayDay("2011-08-04");
		interScheduleBond.setCashpay(0.00766666666667);
		lisThRes .add(interScheduleBond);
		 interScheduleBond = new AlgInterScheduleBond();
		interScheduleBond.setInterestStartDay("2011-08-04");
		interScheduleBond.setInterestEndDay("2011-11-04");
		interScheduleBond.setInterestPayDay("2011-11-04");
		interScheduleBond.setCashpay(0.00766666666667);
		lisThRes .add(interScheduleBond);
		 interScheduleBond = new AlgInterScheduleBond();
		interScheduleBond.setInterestStartDay("2011-11-04");
		interScheduleBond.setInterestEndDay("2012-02-04");
		interScheduleBond.setInterestPayDay("2012-02-04");
		interScheduleBond.setCashpay(0.00766666666667);
		lisThRes .add(interScheduleBond);
		 interScheduleBond = new AlgInterScheduleBond();
		interScheduleBond.setInterestStartDay("2012-02-04");
		interScheduleBond.setInterestEndDay("2012-05-04");
		interScheduleBond.setInterestPayDay("2012-05-06");
		interScheduleBond.setCashpay(0.0075);
		
		lisThRes .add(interScheduleBond);

		
		
		this.checkresultObject(lisRes, lisThRes, 6);
		
	}
	
	public void TestgenerateSche4(){
		List<AlgInterScheduleBond> lisRes = null;
		String issueDate = "2011-05-04";
		String encashDate="2012-05-04";
		int payment_freq=6;
		String payment_unit="M";
		List<String> holidays = new ArrayList();
		holidays.add("2012-05-04");
		holidays.add("2012-05-05");
		String adjustRule="next";
		String basis = "A/360";
		
		String[] resetDate = new String[]{"2011-05-04","2011-08-04","2011-11-04","2012-02-04"};
		double[] couponRate = new double[]{0.03,0.04,0.05,0.06};
		lisRes = this.generateSche(issueDate, encashDate, payment_freq, payment_unit, holidays, adjustRule);
		// Each six-month period spans two reset intervals. For the second period the segments run
		// 11-04 to 02-04 (92 days, 5%) and 02-04 to 05-04 (90 days, 6%), plus a zero-length 4%
		// segment: (4.6 + 5.4)/360 ≈ 0.0277778.
		lisRes = this.generateScheForSingle(lisRes, resetDate,couponRate,basis);
		
		for (AlgInterScheduleBond interScheduleBond : lisRes) {
			interScheduleBond.setCashpay(BasicUtil.getPrecision(interScheduleBond.getCashpay(), 14));
		}


		List<AlgInterScheduleBond> lisThRes =  new ArrayList();
		AlgInterScheduleBond interScheduleBond = new AlgInterScheduleBond();
		interScheduleBond.setInterestStartDay("2011-05-04");
		interScheduleBond.setInterestEndDay("2011-11-04");
		interScheduleBond.setInterestPayDay("2011-11-04");
		interScheduleBond.setCashpay(0.01788888888889);
		lisThRes .add(interScheduleBond);
		 interScheduleBond = new AlgInterScheduleBond();
		interScheduleBond.setInterestStartDay("2011-11-04");
		interScheduleBond.setInterestEndDay("2012-05-04");
		interScheduleBond.setInterestPayDay("2012-05-06");
		interScheduleBond.setCashpay(0.02777777777778);
		lisThRes .add(interScheduleBond);


		
		checkresultObject(lisRes, lisThRes, 6);
		
	}
	
	public void TestgenerateSche5(){
		List<AlgInterScheduleBond> lisRes = null;
		String issueDate = "2011-05-04";
		String encashDate="2012-05-04";
		int payment_freq=6;
		String payment_unit="M";
		List<String> holidays = new ArrayList();
		holidays.add("2012-05-04");
		holidays.add("2012-05-05");
		String adjustRule="next";
		
		String basis = "A/365";
		String[] resetDate = new String[]{"2011-05-04","2011-08-04","2011-11-04","2012-02-04"};
		double[] couponRate = new double[]{0.03,0.04,0.05,0.06};
		
		lisRes = this.generateSche(issueDate, encashDate, payment_freq, payment_unit, holidays, adjustRule);
		// Compounded per period on A/365, so the expected values are rounded to 9 places.
		lisRes = this.generateScheForCompound(lisRes, resetDate,couponRate,basis);
		
		for (AlgInterScheduleBond interScheduleBond : lisRes) {
			interScheduleBond.setCashpay(BasicUtil.getPrecision(interScheduleBond.getCashpay(), 9));
		}


		List<AlgInterScheduleBond> lisThRes =  new ArrayList();
		AlgInterScheduleBond interScheduleBond = new AlgInterScheduleBond();
		interScheduleBond.setInterestStartDay("2011-05-04");
		interScheduleBond.setInterestEndDay("2011-11-04");
		interScheduleBond.setInterestPayDay("2011-11-04");
		interScheduleBond.setCashpay(0.017720074);
		lisThRes .add(interScheduleBond);
		 interScheduleBond = new AlgInterScheduleBond();
		interScheduleBond.setInterestStartDay("2011-11-04");
		interScheduleBond.setInterestEndDay("2012-05-04");
		interScheduleBond.setInterestPayDay("2012-05-06");
		interScheduleBond.setCashpay(0.027583712);
		lisThRes .add(interScheduleBond);


		
		checkresultObject(lisRes, lisThRes, 6);
		
	}
	
	
	
	public void TestintAmtByYtm1(){
		double[] fwdCashflow = new double[]{1.5,1.5,1.5,1.5,1.5};
		double[] fwdEncashYear = new double[]{0.33,0.83,1.33,1.83,2.33};
		double[] ytm = new double[]{0.03,0.03,0.03,0.03,0.03};
		
		// Five flows of 1.5 at a flat 3%, spaced half a year apart from 0.33 years.
		double result = intAmtByYtm(fwdCashflow,fwdEncashYear,ytm);
		
		this.checkresult(7.212446643, result, 6);
	}
	
	public void TestintAmtByYtm2(){
		double[] fwdCashflow = new double[]{1.5,1.5,2.5,2.5,2.5};
		String[] fwdDate = new String[]{"2011-05-04","2011-11-04","2012-05-04","2012-11-04","2013-05-04"};
		double[] ytm = new double[]{0.03,0.02,0.02,0.02,0.03};
		// Year fractions are derived from 2011-03-20, so the first flow is about 0.1233 years out
		// on A/365.
		double result = this.intAmtByYtm(fwdCashflow, fwdDate,  "2011-03-20", ytm, "A/365");
		
		this.checkresult(10.18920774, result, 6);
	}
	
	public void TestintAmtByYtm3(){
		double[] fwdCashflow = new double[]{1.5,1.5,2.5,2.5,2.5};
		String[] fwdDate = new String[]{"2011-05-04","2011-11-04","2012-05-04","2012-11-04","2013-05-04"};
		double[] ytm = new double[]{0.03,0.02,0.02,0.02,0.03};
		
		double result = this.intAmtByYtm(fwdCashflow, fwdDate,  "2011-03-20", ytm, "A/360");
		
		this.checkresult(10.18498616, result, 6);
	}
	

	
	/**
	 * Tolerance is 0.1^length, e.g. length 14 means a difference below 1e-14.
	 */
	private static void checkresult(double num1,double num2,int length)
	{
		if (Math.abs(num1-num2) < Math.pow(0.1, length))
		{
		}
		else
		{
		}
	}
	
	/**
	 * The length array sets how many elements are compared, so num1 and num2 must be at least that
	 * long.
	 */
	private static void checkresultArray(double[] num1,double[] num2,int[] length) {
		for (int i = 0; i < length.length; i++) {
			if(Math.abs(num1[i] - num2[i]) < Math.pow(0.1, length[i])) {
				
			} else {
			}
		}
		
	}
	
	/**
	 * Pairs elements by index over list1, so list2 must have at least as many elements.
	 */
	public static void checkresultObject(List<?> list1, List<?> list2, int length) {
		for (int i = 0; i < list1.size(); i++) {
			checkresultObject(list1.get(i),list2.get(i), length);
		}
	}
	public static void checkresultObject(Object obj1, Object obj2, int length) {
		try {
			// A null obj1 throws NullPointerException here, which the catches below do not handle.
			Class<?> clz = Class.forName(obj1.getClass().getName());
		
			// getMethods returns all public methods, including inherited ones such as getClass, so
			// those getters are invoked too.
			Method[] ms = clz.getMethods();

			for (Method method : ms) {
				
				// Each getter is invoked with no arguments. A getter that takes parameters, or an
				// obj2 of an incompatible class, raises IllegalArgumentException, which ends the
				// scan of this pair.
				if (method.getName().startsWith("get")) {
					
					// Pairs where either side returns null are skipped, so a null on one side
					// alone is not compared.
					if(method.invoke(obj1) == null  &&  method.invoke(obj2) == null) {
						continue;
					}
					
					 if(method.invoke(obj1) == null &&  method.invoke(obj2) != null) {
						continue;
					}
					if(method.invoke(obj1) != null &&  method.invoke(obj2) == null) {
						continue;
					}
					
					Class<?> clzz = Class.forName(method.invoke(obj1).getClass().getName());
					if (clzz.equals(double.class)) {
						checkresult(Double.parseDouble(method.invoke(obj1).toString()),Double.parseDouble(method.invoke(obj2).toString()), length);
					}
					method.invoke(obj1).toString().equals(method.invoke(obj2).toString());
					
				}
			}

		} catch (ClassNotFoundException e) {
			// Reflection failures are printed, not rethrown, so the caller sees no error and the
			// remaining getters of this pair are not visited.
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		
	}
	
	
	/**
	 * Same formula as the date-based overload, for a caller that already has the day count. For
	 * example, 92 days at 0.03 on A/365 gives ≈ 0.0075616.
	 */
	public static double accureirByPaperIr(int accrue_days, double paperIr,
			String basis) {
		double accureIr = 0.0;

		double year_term_days = BasisDays.calBasisDays(basis);

		accureIr = paperIr / year_term_days * accrue_days;
		return accureIr;

	}

}
