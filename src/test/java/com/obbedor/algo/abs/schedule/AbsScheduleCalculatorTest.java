/*
 * Tests AbsScheduleCalculator's schedule builders against worked dates. Fee schedules are built
 * from a Feebasicinfo and a product, and a tranche's interest periods are checked where its
 * repayments cut them. A return schedule is then checked against those periods. Dates are built
 * and compared as text through DateUtil, so each assertion is on the rendered day. The last test
 * puts the interest schedule it got back into the security before asking for returns, so that call
 * follows the earlier one.
 */
package com.obbedor.algo.abs.schedule;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.obbedor.abss.entity.Assetbackedsecurity;
import com.obbedor.abss.entity.Assetsecuritizationproduct;
import com.obbedor.abss.entity.Feebasicinfo;
import com.obbedor.abss.entity.Feeschedule;
import com.obbedor.abss.entity.asset.Absinterestschedule;
import com.obbedor.abss.entity.asset.Absreturnschedule;
import com.obbedor.algo.basicUtil.DateUtil;
import com.obbedor.dict.enumeration.BracketTypeEnum;
import com.obbedor.dict.enumeration.ReckonMethodEnum;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * 资产证券化费用计划、计息计划与回款计划
 */
class AbsScheduleCalculatorTest {

	private static Date day(String date) {
		return DateUtil.convertStringToDate(date);
	}

	private static String text(Date date) {
		return DateUtil.convertDateToString(date);
	}

	/**
	 * Base fee: one year from 2020-01-15, first paid 2020-04-20, every 3 units of the given cycle
	 * unit; tests change further fields on their own copy.
	 */
	private static Feebasicinfo fee(String cycleUnit) {
		Feebasicinfo fee = new Feebasicinfo();
		fee.setValuedate(day("2020-01-15"));
		fee.setMaturitydate(day("2021-01-15"));
		fee.setFirstpaydate(day("2020-04-20"));
		fee.setFeecycleunit(cycleUnit);
		fee.setFeecyclenumber(3);
		fee.setReckonmethod("VF");
		fee.setFeecalcrule("S");
		fee.setFeepayrule("S");
		return fee;
	}

	/**
	 * Quarterly periods start on the 15th while pay dates keep the first pay date's day 20; the
	 * fourth pay date is expected at the subordinate tranche's maturity 2020-12-01, while its end
	 * date stays at the fee maturity 2021-01-15.
	 */
	@Test
	void feePayDatesFollowTheFirstPayDateCappedAtTheSubordinateMaturity() {
		Assetsecuritizationproduct product = new Assetsecuritizationproduct();
		Assetbackedsecurity subordinate = new Assetbackedsecurity();
		subordinate.setBracket(BracketTypeEnum.次级档.toCode());
		subordinate.setMaturitydate(day("2020-12-01"));
		product.assetbackedsecurityList.add(subordinate);

		List<Feeschedule> schedule = AbsScheduleCalculator.generateSchedule(fee("M"), product);
		assertEquals(4, schedule.size());
		String[] starts = {"2020-01-15", "2020-04-15", "2020-07-15", "2020-10-15"};
		String[] pays = {"2020-04-20", "2020-07-20", "2020-10-20", "2020-12-01"};
		for (int i = 0; i < 4; i++) {
			assertEquals(starts[i], text(schedule.get(i).getStartdate()));
			assertEquals(pays[i], text(schedule.get(i).getPaydate()));
		}
		assertEquals("2021-01-15", text(schedule.get(3).getEnddate()));

		// Cycle unit T expects a single period to maturity, paid on the first pay date.
		List<Feeschedule> oneOff = AbsScheduleCalculator.generateSchedule(fee("T"), product);
		assertEquals(1, oneOff.size());
		assertEquals("2021-01-15", text(oneOff.get(0).getEnddate()));
		assertEquals("2020-04-20", text(oneOff.get(0).getPaydate()));
	}

	/**
	 * The timeout runs the test in a separate thread and fails it after 5 seconds if generation
	 * does not return.
	 */
	@Test
	@Timeout(value = 5, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void noCycleNumberGivesOnePeriodToMaturity() {
		Feebasicinfo fee = fee("M");
		fee.setFeecyclenumber(null);
		// With no cycle number, the first fee date 2020-02-15 expects one period before it and one
		// from it to maturity.
		fee.setFirstfeedate(day("2020-02-15"));
		List<Feeschedule> fees = AbsScheduleCalculator.generateSchedule(fee, new Assetsecuritizationproduct());
		assertEquals(2, fees.size());
		assertEquals("2020-02-15", text(fees.get(1).getStartdate()));
		assertEquals("2021-01-15", text(fees.get(1).getPaydate()));

		Assetbackedsecurity security = new Assetbackedsecurity();
		security.setValuedate(day("2020-01-15"));
		security.setMaturitydate(day("2021-01-15"));
		security.setInterestcycleunit("M");
		List<Absinterestschedule> interest = AbsScheduleCalculator.getAssetinterestschedule(security);
		assertEquals(1, interest.size());
		assertEquals("2021-01-15", text(interest.get(0).getEnddate()));
	}

	@Test
	void oddPeriodFoldsForwardWhenReckonedFromMaturity() {
		Feebasicinfo fee = fee("M");
		fee.setValuedate(day("2020-02-01"));
		// Reckoned back from 2021-01-15 by 3 months, the ends fall on 04-15, 07-15, 10-15 and
		// 2021-01-15, and value date 2020-02-01 leaves the stub before 04-15.
		fee.setReckonmethod(ReckonMethodEnum.到期日向前.toCode());
		fee.setLonelydaysadjust("P");
		List<Feeschedule> schedule = AbsScheduleCalculator.generateSchedule(fee, new Assetsecuritizationproduct());
		// the stub 2020-02-01..2020-04-15 joins the period after it
		assertEquals(3, schedule.size());
		assertEquals("2020-02-01", text(schedule.get(0).getStartdate()));
		assertEquals("2020-07-15", text(schedule.get(0).getEnddate()));
	}

	private static Absreturnschedule repayment(String date, int amount) {
		Absreturnschedule repayment = new Absreturnschedule();
		repayment.setReturndate(day(date));
		repayment.setPaydate(day(date));
		repayment.setPayamounttotal(new BigDecimal(amount));
		return repayment;
	}

	/**
	 * Worked numbers: 6-month periods split at 07-15 on 1000 issued; the 100 repaid on 03-15 cuts
	 * a period based on 100 and leaves 900 for the first period, then 200 on 09-15 cuts 200 from
	 * the second period, leaving 700. Each cut period keeps its grid start.
	 */
	@Test
	void interestPeriodsAreCutAtRepayments() {
		Assetbackedsecurity security = new Assetbackedsecurity();
		security.setValuedate(day("2020-01-15"));
		security.setMaturitydate(day("2021-01-15"));
		security.setInterestcycleunit("M");
		security.setInterestcyclenumber(6);
		security.setFinanceamount(new BigDecimal(1000));
		security.assetreturnscheduleList.add(repayment("2020-03-15", 100));
		security.assetreturnscheduleList.add(repayment("2020-09-15", 200));

		List<Absinterestschedule> schedule = AbsScheduleCalculator.getAssetinterestschedule(security);
		String[][] expected = {
				{"2020-01-15", "2020-03-15", "100"},
				{"2020-01-15", "2020-07-15", "900"},
				{"2020-07-15", "2020-09-15", "200"},
				{"2020-07-15", "2021-01-15", "700"}};
		assertEquals(expected.length, schedule.size());
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i][0], text(schedule.get(i).getStartdate()));
			assertEquals(expected[i][1], text(schedule.get(i).getEnddate()));
			// BigDecimal equals also compares scale, so each basenominal must have scale 0, as
			// these expected values do.
			assertEquals(new BigDecimal(expected[i][2]), schedule.get(i).getBasenominal());
		}

		// Set before the call; one return is expected per interest period, the last on maturity.
		security.assetinterestscheduleList = schedule;
		List<Absreturnschedule> returns = AbsScheduleCalculator.getAssetreturnschedule(security);
		assertEquals(schedule.size(), returns.size());
		assertEquals("2021-01-15", text(returns.get(3).getReturndate()));
	}
}
