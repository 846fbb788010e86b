package com.obbedor.algo.basicUtil;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.obbedor.algo.exception.FalseDaycounterException;
import com.obbedor.algo.exception.UnitException;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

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
		// A/A splits at 1 January and divides each part by its own year
		assertEquals(184.0 / 365 + 182.0 / 366, BasisDays.calbasis("2023-07-01", "2024-07-01", "A/A"), 1e-12);
		// A/365F leaves 29 February out
		assertEquals(1.0, DateUtil.getBetweenYearAdjust(day("2023-07-01"), day("2024-07-01"), "A/365F", 1), 1e-12);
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
}
