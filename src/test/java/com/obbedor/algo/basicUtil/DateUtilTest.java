package com.obbedor.algo.basicUtil;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.obbedor.algo.exception.FalseDaycounterException;
import com.obbedor.algo.exception.UnitException;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * 计息天数、节假日调整与日期推算
 */
class DateUtilTest {

	private static Date[] day(String date) {
		return new Date[] {DateUtil.convertStringToDate(date)};
	}

	@Test
	void dayCountsByBasis() throws Exception {
		// 31 counts as 30: (30*2 + 15 - 30)/360
		assertEquals(0.125, BasisDays.calbasis("2024-01-31", "2024-03-15", "30/360"), 1e-12);
		// both ends on the last day of February count as the 30th
		assertEquals(2.0, BasisDays.calbasis("2020-02-29", "2022-02-28", "30/360"), 1e-12);
		// A/A splits at 1 January and divides each part by its own year
		assertEquals(184.0 / 365 + 182.0 / 366, BasisDays.calbasis("2023-07-01", "2024-07-01", "A/A"), 1e-12);
		// the whole leap year 2020 between counts 1
		assertEquals(2.0, BasisDays.calbasis("2019-07-01", "2021-07-01", "A/A"), 1e-12);
		// A/365_F stays at 365 when a 29 February follows the issue date
		assertEquals(365.0, BasisDays.calBasisDays("2023-07-01", "A/365_F"), 0.0);
		// A/365F leaves 29 February out
		assertEquals(1.0, DateUtil.getBetweenYearAdjust(day("2023-07-01"), day("2024-07-01"), "A/365F", 1), 1e-12);
		// a leap year's 29 February after the period is not taken off
		assertEquals(41.0 / 365, DateUtil.getBetweenYearAdjust(day("2024-01-10"), day("2024-02-20"), "A/365F", 1), 1e-12);
		assertThrows(FalseDaycounterException.class,
				() -> DateUtil.getBetweenYearAdjust(day("2023-07-01"), day("2024-07-01"), "ACT/ACT", 1));
	}

	@Test
	void holidayAdjustmentAndDateSteps() throws Exception {
		List<String> holidays = Arrays.asList("2024-03-30", "2024-03-31");
		assertEquals("2024-04-01", DateUtil.Payment_Dates_Adjust("2024-03-30", holidays, "S"));
		assertEquals("2024-03-29", DateUtil.Payment_Dates_Adjust("2024-03-30", holidays, "P"));
		// the next business day leaves March, so M goes back
		assertEquals("2024-03-29", DateUtil.Payment_Dates_Adjust("2024-03-30", holidays, "M"));
		assertEquals("2024-04-30", DateUtil.addDate("2024-01-31", 3, "M"));
		assertThrows(UnitException.class, () -> DateUtil.addDate("2024-01-31", 3, "W"));
	}

	@Test
	@Timeout(value = 5, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void zeroFrequencyIsOnePeriod() throws Exception {
		assertArrayEquals(new String[] {"2021-01-01", "2021-06-01"}, DateUtil.getStartEndDate("2021-01-01", "2021-06-01", 0, "M"));
	}
}
