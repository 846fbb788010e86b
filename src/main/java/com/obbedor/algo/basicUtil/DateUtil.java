/*
 * Static date helpers for interest calculations on yyyy-MM-dd strings and java.util.Date values,
 * built from java.util.Calendar and SimpleDateFormat. They count whole days between dates, split
 * spans into whole years plus leftover days, build coupon-period start/end arrays, and turn a term
 * into a year fraction under several day-count bases. They also move payment dates off a holiday
 * list and add days, months or years. getStartEndDate(Date,...) builds parallel arrays whose index
 * 0 holds the whole term and whose later indexes hold coupon periods; getPaymentIndex and the
 * A/A_B branch of getBetweenYearAdjust read that layout. Each method makes its own Calendar and
 * formatter, so no state is shared between calls.
 */
package com.obbedor.algo.basicUtil;

import com.obbedor.algo.exception.FalseDaycounterException;
import com.obbedor.algo.exception.UnitException;
import com.obbedor.dict.enumeration.RateTimeTypeEnum;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * 日期处理工具类
 */
public class DateUtil {
	//计算剩余付息次数时使用的天数常数
	public static final long payTimesLeftConst = 180l;
	/**
	 * Milliseconds in one day (86,400,000, which fits in int); day counts divide by it and drop
	 * any partial day by truncating toward zero.
	 */
	public static final long DAY = (1000 * 60 * 60 * 24);
	
	
	/**
	 * 取得二个日期之间的天数
	 * 返回值为 d2 - d1 
	 */
	public static int getBetweenDayNumber(Date d1, Date d2) {
		// Gives d2 minus d1 in whole days, for example 2020-01-01 to 2020-01-31 gives 30; a null
		// date throws NullPointerException inside the try, so the method prints it and returns 0.
		long dayNumber = 0;
		try {
			dayNumber = (d2.getTime() - d1.getTime()) / DAY;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) dayNumber;
	}
	/**
	 * 取得二个yyyy-MM-dd格式日期之间的天数
	 * @param date1
	 * @param date2
	 * @return date2 - date1 的天数，>0 表示date2在date1之后，<0 表示date2在date1之前
	 */
	public static int getBetweenDayNumber(String date1, String date2) {
		long dayNumber = 0;
		try {
			// A string that fails to parse comes back as null, so the following getTime call
			// throws, is caught, and the method returns 0.
			Date d1 = convertStringToDate(date1);
			Date d2 = convertStringToDate(date2);
			dayNumber = (d2.getTime() - d1.getTime()) / DAY;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) dayNumber;
	}
	
	
	
	/**
	 * 判断date1至date2之间相差几年几天<br>
	 * 返回值为 <br>
	 * [0]:相差年数<br>
	 * [1]:天数<br>
	 * 
	 * @param date1
	 * @param date2
	 * @return
	 */
	public static List<Integer> getBetweenYearNumber(String date1, String date2) {
		return getBetweenYearNumber(convertStringToDate(date1),
				convertStringToDate(date2));
	}
	/**
	 * Whole years are counted up to the last anniversary of date1's month and day on or before
	 * date2, and the days after it are added; 2019-03-15 to 2021-05-20 gives [2, 66], and
	 * 2019-03-15 to 2021-02-10 gives 1 year plus the days from 2020-03-15.
	 */
	public static List<Integer> getBetweenYearNumber(Date date1, Date date2) {
		List<Integer> result = new ArrayList<Integer>();

		Calendar cal = Calendar.getInstance();
		cal.setTime(date1);
		int y1 = cal.get(Calendar.YEAR);
		int m1 = cal.get(Calendar.MONTH);
		int d1 = cal.get(Calendar.DATE);
		
		cal.setTime(date2);
		int y2 = cal.get(Calendar.YEAR);
		int m2 = cal.get(Calendar.MONTH);
		int d2 = cal.get(Calendar.DATE);
		
		// The anniversary has passed in date2's year when date2's month is later, or it is the
		// same month and date2's day is not earlier.
		if(m2>m1||(m2==m1&&d2>=d1)){//中间整数年数为y2-y1
			result.add(y2 - y1);
			// set(y, m, d) replaces only the date fields, so the time of day stays that of date2
			// and the day difference stays whole; in a non-leap year a Feb 29 anniversary rolls to
			// Mar 1 because Calendar is lenient.
			cal.set(y2, m1, d1);
			Date temp = cal.getTime();
			result.add(getBetweenDayNumber(temp, date2));
		}else{//中间整数年数为y2-y1-1
			result.add(y2 - y1-1);
			cal.set(y2-1, m1, d1);
			Date temp = cal.getTime();
			result.add(getBetweenDayNumber(temp, date2));
		}
		
		return result;
	}
	/**
	 * 发行日（date1）往后推n年
	 * 算出此值与日期(date2)之间相差的天数
	 * @param date1
	 * @param date2
	 * @return
	 */
	public static List<Integer> getBetweenYearNumberBackward(String date1, String date2) {
		return getBetweenYearNumberBackward(convertStringToDate(date1),
				convertStringToDate(date2));
	}
	/**
	 * Moves date2's month and day into date1's year, or into the next year if they fall before
	 * date1's month and day, and counts the days from date1 to that point; 2019-03-15 to
	 * 2021-05-20 gives [2, 66] through 2019-05-20.
	 */
	public static List<Integer> getBetweenYearNumberBackward(Date date1, Date date2) {
		List<Integer> result = new ArrayList<Integer>();

		Calendar cal = Calendar.getInstance();		
		cal.setTime(date1);
		int y1 = cal.get(Calendar.YEAR);
		int m1 = cal.get(Calendar.MONTH);
		int d1 = cal.get(Calendar.DATE);
		
		cal.setTime(date2);
		int y2 = cal.get(Calendar.YEAR);
		int m2 = cal.get(Calendar.MONTH);
		int d2 = cal.get(Calendar.DATE);
		
		if(m2>m1||(m2==m1&&d2>=d1)){//中间整数年数为y2-y1
			result.add(y2 - y1);
			cal.set(y1, m2, d2);
			Date temp = cal.getTime();
			result.add(getBetweenDayNumber(date1, temp));
		}else{//中间整数年数为y2-y1-1
			result.add(y2 - y1 -1 );		
			cal.set(y1 + 1, m2, d2);
			Date temp = cal.getTime();
			result.add(getBetweenDayNumber(date1, temp));
		}
		
		return result;
	}

	/**
	 * 用来获取给定天数于新算付息日数据的起至日期的对应区间
	 * @param start_Date : 新算付息日的起始日期数组
	 * @param end_Date   : 新算付息日的结束日期数组
	 * @return int[]     : 返回存在给定天数的区间数组
	 */
	public static int[] getPaymentIndex(Date[] start_Date,Date[] end_Date) {
		// Indexes from 1 up are coupon periods; the start matches period i when start_i <= start <
		// end_i, and the end matches when start_i < end <= end_i. A later match overwrites an
		// earlier one, and no match leaves 0, so with periods [Jan 1, Jul 1) and [Jul 1, Jan 1) an
		// end of exactly Jul 1 maps to period 1.
		int[] paymentIndex = new int[2];
		
		Date start = start_Date[0];//起始日期
		Date end = end_Date[0];//结束日期
		
		for(int i = 1; i < start_Date.length; i++){
			//用开始日期跟新算付息日的对应日期起止区间 比较 
			if((start.getTime()>=start_Date[i].getTime())&&(start.getTime()<end_Date[i].getTime())){
				paymentIndex[0] = i;//获取开始日期在新算付息日的区间
			}
			//用结束日期跟新算付息日的对应日期起止区间 比较
			if((end.getTime()>start_Date[i].getTime())&&(end.getTime()<=end_Date[i].getTime())){
				paymentIndex[1] = i;//获取结束日期在新算付息日的区间
			}
		}
		
		return paymentIndex;
	}
	
	/**
	 * 按计息基准获得start_Date[0]到end_Date[0]之间相差的年数（含小数）
	 * 支持A/A_B、A/A_D、A/365、A/365F、A/360、30/360，其他基准抛出FalseDaycounterException
	 * */
	public static double getBetweenYearAdjust(Date[] start_Date,Date[] end_Date,String daycounter,int ir_pay_freq) throws FalseDaycounterException {
		// term_days is the actual day count of the whole term at index 0; every branch except
		// 30/360 scales it or splits it by period or year boundaries.
		Calendar cal = Calendar.getInstance();
		double term_years = 0;//时间长度
		int term_days = getBetweenDayNumber(start_Date[0], end_Date[0]);//期限天数
		
		cal.setTime(start_Date[0]);
		int y1 = cal.get(Calendar.YEAR);
		int m1 = cal.get(Calendar.MONTH);
		int d1 = cal.get(Calendar.DATE);
		
		cal.setTime(end_Date[0]);
		int y2 = cal.get(Calendar.YEAR);
		int m2 = cal.get(Calendar.MONTH);
		int d2 = cal.get(Calendar.DATE);
		
		// The two end pieces are each a fraction of their own coupon period divided by the
		// frequency, and every full period between them adds 1/freq; with freq 2, 50 of 181 days,
		// 30 of 184 days and one full period between, the result is 50/362 + 30/368 + 0.5, about
		// 0.7196.
		if(daycounter.equals("A/A_B")){
			if(ir_pay_freq!=0){
				int[] paymentIndex = getPaymentIndex(start_Date,end_Date);
				
				//期限边界都在同一个付息区间那么就可以直接返回该值
				if(paymentIndex[0] == paymentIndex[1]){
					// If both ends fall in one period the term is a share of that period, for
					// example 91 days of a 182-day period with freq 2 gives 0.25.
					term_years = (double)term_days/(getBetweenDayNumber(start_Date[paymentIndex[0]], end_Date[paymentIndex[0]])*ir_pay_freq);
				}else{
					//开始日期所在付息区间内的天数除以该区间的天数
					term_years += (double)getBetweenDayNumber(start_Date[0], end_Date[paymentIndex[0]])/(getBetweenDayNumber(start_Date[paymentIndex[0]], end_Date[paymentIndex[0]])*ir_pay_freq);
					//结束日期所在付息区间内的天数除以该区间的天数
					term_years += (double)getBetweenDayNumber(start_Date[paymentIndex[1]], end_Date[0])/(getBetweenDayNumber(start_Date[paymentIndex[1]], end_Date[paymentIndex[1]])*ir_pay_freq);
					//整数部分
					term_years += (double)(paymentIndex[1] - paymentIndex[0] -1) / ir_pay_freq;
				}
			}else{
				// Frequency 0 means no period arrays are needed, so only index 0 is read and the
				// term is actual/365.
				term_years = term_days/365d ;
			}
		}else if(daycounter.equals("A/A_D")){
			//按每个自然年的实际天数分段计算
			for(int i=0;i<=y2-y1;i++){
				// Both year boundaries keep the same time of day from the calendar's last setTime,
				// so their difference is whole days.
				cal.set(y1+i, 0, 1);
				Date yearStart = cal.getTime();
				cal.set(y1+1+i, 0, 1);
				Date nextYearStart = cal.getTime();
				
				int actual = getBetweenDayNumber(yearStart, nextYearStart);
	            if(y2==y1)
	                term_years = (double)term_days/actual;
	            else if(i==0){
	                term_years += (double)getBetweenDayNumber(start_Date[0], nextYearStart)/actual;
	            }else if(i==y2-y1){
	                term_years += (double)getBetweenDayNumber(yearStart, end_Date[0])/actual;
	            }else{
	                term_years = term_years + 1; 
	            }
			}
		}else if(daycounter.equals("A/365")){
			term_years = term_days/365d;
		}else if(daycounter.equals("A/365F")){
			//闰年的2月29日不计入天数
			int temp_term_days = term_days;
			for(int i=0;i<=y2-y1;i++){
				cal.set(y1+i,0,1);
				Date yearStart = cal.getTime();
				cal.set(y1+1+i,0,1);
				Date nextYearStart = cal.getTime();

				int actual = getBetweenDayNumber(yearStart, nextYearStart);
				if(actual == 366){ // 闰年，判断该年2月29日是否落在期间内
					// Month index 1 is February; this branch runs only for a 366-day year, so Feb
					// 29 exists there.
					cal.set(y1+i,1,29);
					long feb29 = cal.getTimeInMillis();
					if(y2==y1){ // 起止同年
						if(feb29>=start_Date[0].getTime()&&feb29<end_Date[0].getTime()){
							temp_term_days--;
						}
					}else if(i==0&&feb29>=start_Date[0].getTime()){ // 期初所在年
						temp_term_days--;
					}else if(i==y2-y1&&feb29<end_Date[0].getTime()){ // 期末所在年
						temp_term_days--;
					}else if(i>0&&i<y2-y1){ // 中间的整年
						temp_term_days--;
					}
				}
			}
			term_years = temp_term_days/365d;
		}else if(daycounter.equals("A/360")){
			term_years = term_days/360d;
		}else if(daycounter.equals("30/360")){
			// Uses the raw year, month and day differences, for example 2020-01-15 to 2020-07-20
			// gives (180 + 5)/360, and 2020-01-31 to 2020-03-01 gives (60 - 30)/360.
			term_years = (360*(y2-y1)+30*(m2-m1)+(d2-d1))/360d;
		}else{
			// Any basis other than the six names compared above throws, and the match is
			// case-sensitive.
			throw new FalseDaycounterException();
		}
		return term_years;
	}
	
	
	/**
	 * 产生开始日期、结束日期的对应数组
	 * @param start_Date  : 产品参数中的起息日
	 * @param end_Date    : 产品参数中的到期日
	 * @param ir_pay_freq : 产品参数中的支付频率
	 * @param encash_Date : 兑付日
	 * @return 开始日期数组与结束日期数组，付息频率为0时返回null
	 */
	public static List<Date[]> getStartEndDate(Date start_Date,Date end_Date,int ir_pay_freq,Date encash_Date) {
		//当付息频率为0时，处理按照无新算付息情况，直接返回null
		if(ir_pay_freq == 0){
			// Callers must handle null here; the A/A_B branch with frequency 0 reads only index 0
			// and does not need these arrays.
			return null;
		}
		//间隔月份数
		int month = 12/ir_pay_freq;
		Calendar cal = Calendar.getInstance(); 
		cal.setTime(encash_Date);
		
		//得到剩余付息次数
		int count = getPaytimesLeft(start_Date,encash_Date,ir_pay_freq);
		Date[] start_Date_Array = new Date[count+1];
		Date[] end_Date_Array = new Date[count+1];
		start_Date_Array[0]= start_Date;
		end_Date_Array[0] = end_Date;
		
		for(int i=1;i<=count;i++){
			// Periods are counted back from encash_Date, so the last period ends on it and each
			// end equals the next start; with count 3, 6-month periods and encash 2025-06-30,
			// period 1 runs from 2023-12-30 to 2024-06-30.
			cal.add(Calendar.MONTH, -(count+1-i)*month);
			start_Date_Array[i] = cal.getTime();
			// Calendar.add accumulates, so the calendar is reset to encash_Date before each
			// offset.
			cal.setTime(encash_Date);
			cal.add(Calendar.MONTH, -(count-i)*month);
			end_Date_Array[i] = cal.getTime();
			cal.setTime(encash_Date);
		}
		
		List<Date[]> l = new ArrayList<Date[]>();
		l.add(start_Date_Array);
		l.add(end_Date_Array);
		return l;
	}
	
	/**
	 * 得到剩余应付次数
	 * @param start_date 起息日
	 * @param encash_date 基准日
	 * @param ir_pay_freq 付息频率
	 * @return 返回剩余付息次数
	 */
	public static int getPaytimesLeft(Date start_date,Date encash_date,int ir_pay_freq){
		// Counts coupon steps from the start date until the stepped date passes encash_date plus
		// 180/freq days (90 days for semiannual); start 2020-01-15, encash 2021-01-15 and freq 2
		// step through 2020-07-15, 2021-01-15 and 2021-07-15, giving 3.
		int result = 0;
		
		Calendar cal = Calendar.getInstance(); 
		cal.setTime(start_date);
		int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
		// Returning before the 12/ir_pay_freq and /ir_pay_freq divisions keeps frequency 0 from
		// throwing ArithmeticException.
		if(ir_pay_freq == 0){
			return 1;
		}
		int i = 12/ir_pay_freq;
		//按付息间隔向后推算，直到超过基准日加上180/付息频率天
		while(cal.getTimeInMillis()<=encash_date.getTime()+payTimesLeftConst*DAY/ir_pay_freq){
			cal.add(Calendar.MONTH,i );
			// Pins each step back to the start's day of month, or to the month end if that day
			// does not exist; from Jan 31 quarterly, Apr 30 is followed by Jul 31 rather than Jul
			// 30.
			if(cal.getActualMaximum(Calendar.DAY_OF_MONTH)>=dayOfMonth){
				cal.set(Calendar.DATE, dayOfMonth);
			}else{
				cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
			}
			result++;
		}
		return result;
	}
	

	/**
	 * 日期比较 
	 * @param d1
	 * @param d2
	 * @return 日期1大于日期2 返回1 日期1小于日期2 返回-1 日期相同 返回0
	 * @throws ParseException
	 */
	public static int compareDate(String d1, String d2) throws ParseException {
		// Unlike CompareDate(String, String), a parse failure here is thrown as ParseException to
		// the caller.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date1 = sdf.parse(d1);
		Date date2 = sdf.parse(d2);
		if (date1.getTime() > date2.getTime()) {			
			return 1;			
		} else if (date1.getTime() == date2.getTime()) {		
			return 0;			
		}		
		return -1;			
	}
	
	
	/**
	 * 日期调整
	 * @param d ：需要进行调整的日期
	 * @param holidays : 节假日列表 日期2014-01-01,2014-01-02 be something like that
	 * @param rule：调整规则（S：向后调整到最近的非法定节假日。P：向前调整到最近的非法定节假日。M：向后调整到最近的非法定节假日，若最近的非法定节假日为下个月，则向前调整到最近的非法定节假日。
	 * @return 新的调整后的日期
	 * @throws ParseException 
	 */
	public static String Payment_Dates_Adjust(String d,List<String> holidays,String rule) throws ParseException{
		// Holidays are matched by exact string equality, so list entries must be zero-padded
		// yyyy-MM-dd; a null or empty list, or an unknown rule, returns the input unchanged and
		// unparsed.
		String ori_d = d;
		
		if(holidays == null || holidays.size() == 0){
			return ori_d;
		}
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		
		Calendar cal = Calendar.getInstance();
		cal.setTime(sdf.parse(d));
		
		// The first lookup uses d as passed; later lookups use the formatted form, and the return
		// value is always reformatted, so "2024-5-3" comes back as "2024-05-03".
		if(rule.equals("S")){
			while(holidays.contains(d)){
				cal.add(Calendar.DAY_OF_MONTH, 1);
				d = sdf.format(cal.getTime());
			}
		}else if(rule.equals("P")){
			while(holidays.contains(d)){
				cal.add(Calendar.DAY_OF_MONTH, -1);
				d = sdf.format(cal.getTime());
			}
		}else if(rule.equals("M")){
			int month = cal.get(Calendar.MONTH);
			String oriD = d;
			// Rule M steps forward only while still inside the starting month; with holidays
			// 2024-05-30 and 2024-05-31, S turns 2024-05-30 into 2024-06-01, and M crosses into
			// June and so falls back to 2024-05-29.
			while(holidays.contains(d) && month == cal.get(Calendar.MONTH)){
				cal.add(Calendar.DAY_OF_MONTH, 1);
				d = sdf.format(cal.getTime());
			}
			
			// When the forward search left the month, the date is adjusted again from the original
			// date under rule P.
			if(month != cal.get(Calendar.MONTH)){
				return Payment_Dates_Adjust(oriD,holidays,"P");
			}
		}else{
			return ori_d;
		}
		
		return sdf.format(cal.getTime());
	}
	
	
	/**
	 * 根据起息日、到期日、付息频率、付息频率单位计算各利率期间起止日
	 * @param value_date 起息日
	 * @param encash_date 到期日
	 * @param payment_freq 付息频率
	 * @param payment_unit 付息频率单位（D:天，M:月，Y:年）
	 * @return 
	 * @throws ParseException 
	 * @throws UnitException 
	 */
	public static String[] getStartEndDate(String value_date, String encash_date,
			int payment_freq, String payment_unit) throws ParseException, UnitException {
		// Returns the value date, each stepped date before the maturity, then the maturity;
		// frequency 0 gives just the two ends, and a value date on or after maturity gives the
		// maturity alone.
		List<Date> result = new ArrayList<Date>();
		Date value = convertStringToDate(value_date);
		Date encash = convertStringToDate(encash_date);
		

		int count = 1;
		
		
		//从起息日按付息频率逐期推算，直至到期日
		while (value.getTime() < encash.getTime()) {
			result.add(value);
			//频率为0时不分期，起息日至到期日为一期
			if(payment_freq == 0){
				break;
			}
			// Each date is offset from the original value date by count times the step, not from
			// the previous date, so monthly steps from 2024-01-31 give 2024-02-29, then
			// 2024-03-31, without drifting to day 29.
			value = addDate(convertStringToDate(value_date), count * payment_freq, payment_unit);
			count++;
		}
		result.add(encash);

		//转换成相同格式的日期
		String[] startEndDate = new String[result.size()];
		for(int i = 0; i < result.size(); i++){
			startEndDate[i] = convertDateToString(result.get(i));
		}
		
		return startEndDate;
	}
	
	
	/**
	 * 根据传入的起始日、间隔、单位，计算新的日期
	 * @param d 日期
	 * @param payment_freq 付息频率
	 * @param payment_unit 付息频率单位（D:天，M:月，Y:年）
	 * @return Date
	 * @throws ParseException 
	 * @throws UnitException 
	 */
	public static Date addDate(Date d,int payment_freq,String payment_unit) throws ParseException, UnitException{
		// Calendar.add clamps the day to the target month's end, for example 2024-01-31 plus 1 M
		// gives 2024-02-29; a unit other than D, M or Y throws UnitException.
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		
		if(payment_unit.equals("D")){
			cal.add(Calendar.DAY_OF_MONTH, payment_freq);
		}else if(payment_unit.equals("M")){
			cal.add(Calendar.MONTH, payment_freq);
		}else if(payment_unit.equals("Y")){
			cal.add(Calendar.YEAR, payment_freq);
		}else{
			throw new UnitException();
		}
		
		return cal.getTime();
	}
	
	
	/**
	 * 根据传入的日期、间隔、单位，计算新的日期
	 * @param date 日期
	 * @param payment_freq 付息频率
	 * @param payment_unit 付息频率单位（D:天，M:月，Y:年）
	 * @return String
	 * @throws ParseException 
	 * @throws UnitException 
	 */
	public static String addDate(String date,int payment_freq,String payment_unit) throws ParseException, UnitException{
		String resultDate = null;
		
		// Same unit rules as the Date overload, but for yyyy-MM-dd strings, and a parse failure is
		// thrown as ParseException.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date d = sdf.parse(date);
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		
		if(payment_unit.equals("D")){
			cal.add(Calendar.DAY_OF_MONTH, payment_freq);
		}else if(payment_unit.equals("M")){
			cal.add(Calendar.MONTH, payment_freq);
		}else if(payment_unit.equals("Y")){
			cal.add(Calendar.YEAR, payment_freq);
		}else{
			throw new UnitException();
		}
		
		resultDate = sdf.format(cal.getTime());
		
		return resultDate;
	}
	
	/**
	 * @param date
	 * @param day
	 * @return
	 * 当前日加减相应天数
	 */
	public static String addDate(String date,int day){
		// Any exception is swallowed, in which case the input string is returned unchanged; a
		// negative day count moves the date backward.
		String resultString = date;
		try{
		Date d = convertStringToDate(date);
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		cal.add(Calendar.DAY_OF_MONTH, day);
		resultString = DateUtil.convertDateToString(cal.getTime());
		}catch (Exception e) {
		}
		return resultString;
	}
	
	/**
	* 当前日加减相应的年数
	* @param date
	* @param year
	* @return
	*/
	public static String addYear(String date,int year){
		// On any exception the input is returned unchanged; 2024-02-29 plus 1 year gives
		// 2025-02-28 through Calendar clamping.
		String resultString = date;
		try{
		Date d = convertStringToDate(date);
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		cal.add(Calendar.YEAR, year);
		resultString = DateUtil.convertDateToString(cal.getTime());
		}catch (Exception e) {
		}
		return resultString;
	}
	
	
	/**
	* 当前日加减相应的月数
	* @param date
	* @param month
	* @return
	*/
	public static String addMonth(String date,int month){
		// On any exception the input is returned unchanged; month-end days clamp, so 2024-03-31
		// minus 1 month gives 2024-02-29.
		String resultString = date;
		try{
		Date d = convertStringToDate(date);
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		cal.add(Calendar.MONTH, month);
		resultString = DateUtil.convertDateToString(cal.getTime());
		}catch (Exception e) {
		}
		return resultString;
	}
	/**
	 * 将日期转成成yyyy-mm-dd的格式
	 * @param _date
	 * @return
	 */
	public static String dateFormat(String _date) throws Exception{
		// Normalises to zero-padded yyyy-MM-dd: "20090708", "2009-7-8" and "2009/7/8" all become
		// "2009-07-08". The year part is never padded or checked, and an eight-character string is
		// not checked for digits.
		String formatedDate = null;
		//如果是20090708这种8位数据，则转成2009-07-08
		if(_date.length()==8 && _date.indexOf("-")<0&&_date.indexOf("/")<0){
			formatedDate = _date.substring(0,4) + "-" + _date.substring(4,6) + "-" + _date.substring(6,8);
		}else if(_date.indexOf("-")>0&& _date.split("-").length==3){
			String[] temp = _date.split("-");
			if(temp[1].length()==1)
				temp[1]="0"+temp[1];
			if(temp[2].length()==1)
				temp[2]="0"+temp[2];
			formatedDate = temp[0] + "-" + temp[1] + "-" + temp[2];
		}else if(_date.indexOf("/")>0&&_date.split("/").length==3){
			String[] temp = _date.split("/");
			if(temp[1].length()==1)
				temp[1]="0"+temp[1];
			if(temp[2].length()==1)
				temp[2]="0"+temp[2];
			formatedDate = temp[0] + "-" + temp[1] + "-" + temp[2];
		}else{
			throw new Exception(_date + "日期格式不正确！");
		}
		return formatedDate;
	}
	
	/**
	 * 将日期型转成字符型日期
	 * @param todayDate
	 * @return
	 */
	public static String convertDateToString(Date todayDate) {
		// A new formatter per call keeps SimpleDateFormat instances, which are not thread-safe,
		// from being shared.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String tempStr = sdf.format(todayDate);
		return tempStr;
	}
	
	/**
	 * 将字符型日期转成日期型
	 * @param dateStr
	 * @return
	 */
	public static Date convertStringToDate(String dateStr) {
		// Returns null after printing the ParseException; parsing is lenient by default, so
		// "2024-13-01" becomes 2025-01-01, and text after the date is ignored.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date resultDate = null;
		try {
			resultDate = sdf.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return resultDate;
	}
	
	/**
	* 添加指定的时间Field到已知的日期中
	* @param Date date 被添加的日期值
	* @param field
	* 可用类型有<br>
	* Calendar.AM_PM <br>
	* Calendar.DATE <br>
	* Calendar.DAY_OF_MONTH <br>
	* Calendar.DAY_OF_WEEK_IN_MONTH <br>
	* Calendar.DAY_OF_YEAR <br>
	* Calendar.HOUR <br>
	* Calendar.HOUR_OF_DAY <br>
	* Calendar.MILLISECOND <br>
	* Calendar.MINUTE <br>
	* Calendar.MONTH <br>
	* Calendar.SECOND <br>
	* Calendar.WEEK_OF_MONTH <br>
	* Calendar.WEEK_OF_YEAR <br>
	* Calendar.YEAR <br>
	* @param amount 增加的值
	* @return Date 返回计算后的日期
	*/
	private static Date add(Date date,int field,int amount){
	// A null date gives null instead of throwing.
	if(date==null)
	return null;
	
	Calendar calendar=GregorianCalendar.getInstance(Locale.CHINESE);
	calendar.setTime(date);
	calendar.add(field,amount);
	
	return calendar.getTime();
	}

	/**
	* 添加时间的天到已知时间的日期中
	* @param Date date 已知的日期
	* @param dayAmount 添加的天数
	* @return Date 返回修改后的日期
	*/
	public static Date addDays(Date date,int dayAmount){
	// Adds calendar days, so negative amounts go back in time; a null date gives null.
	return add(date,Calendar.DATE,dayAmount);
	}

	/**
	* 添加时间的年到已知时间的日期中
	* @param Date date 已知的日期
	* @param yearAmount 添加的年份
	* @return Date 返回修改后的日期
	*/
	public static Date addYear(Date date,int yearAmount){
	    return add(date,Calendar.YEAR,yearAmount);
	}
	
	/**
	 * 获得期间内经历的闰年2月29号天数
	 * @param issueDate 开始日期
	 * @param cDate 结束日期
	 * @return 计算这一期间闰年2月29号天数
	 */
	public static int getNumFor2_29(String issueDate, String cDate) {
		// Starts from actual days minus 365 per whole year minus the leftover days, which is the
		// count of extra days in the whole-year part; 2019-03-01 to 2021-03-01 gives 731 - 730 =
		// 1.
		int leapYear = 0;
		try {
			Date dIssueDate = convertStringToDate(issueDate);
			Date dCDate = convertStringToDate(cDate);

			List<Integer> listInt = getBetweenYearNumber(dIssueDate, dCDate);
			int dayCount = 365 * listInt.get(0) + listInt.get(1);
			int accrueDays = getBetweenDayNumber(issueDate, cDate);//累计天数
			leapYear = accrueDays - dayCount;// 累计天数减去年天数得出闰年/2月29号天数

			Calendar calend = Calendar.getInstance();
			calend.setTime(dCDate);
			Calendar calmid = Calendar.getInstance();
			calmid.setTime(dCDate);
			// calmid is the last anniversary of issueDate on or before cDate, found by stepping
			// back the leftover days.
			calmid.add(Calendar.DAY_OF_MONTH, -1 * listInt.get(1));
			if (calmid.get(Calendar.MONTH) == 1 && calmid.get(Calendar.DAY_OF_MONTH) == 29) {
				leapYear += 1;
			} else {
				Calendar caladdy = Calendar.getInstance();
				caladdy.set(calmid.get(Calendar.YEAR), calmid.get(Calendar.MONTH),
						calmid.get(Calendar.DAY_OF_MONTH));
				caladdy.add(Calendar.YEAR, 1);

				Calendar caladdy2 = Calendar.getInstance();
				caladdy2.set(calmid.get(Calendar.YEAR), calmid.get(Calendar.MONTH),
						calmid.get(Calendar.DAY_OF_MONTH));
				caladdy2.add(Calendar.DAY_OF_MONTH, 365);
				// One year and 365 days from calmid land on different dates only when that span
				// holds a Feb 29, so only then is the leftover part checked for one.
				if(caladdy.getTimeInMillis()!=caladdy2.getTimeInMillis()){
					int y1 = calmid.get(Calendar.YEAR);
					int y2 = calend.get(Calendar.YEAR);

					Calendar cal28_y1 = Calendar.getInstance();
					cal28_y1.set(y1, 1, 28);// 本年28号
					cal28_y1.add(Calendar.DAY_OF_MONTH, 1);// 本年2月29号
					// Feb 28 plus one day stays in February only in a leap year; that Feb 29 is
					// counted when cDate is after it.
					if (cal28_y1.get(Calendar.MONTH) == 1 && !cal28_y1.after(cal28_y1)
							&& calend.after(cal28_y1)) {
						leapYear += 1;
					}
					if (y1 != y2) {
						cal28_y1.set(y2, 1, 28);// 下年28号
						cal28_y1.add(Calendar.DAY_OF_MONTH, 1);// 下年2月29号
						if (cal28_y1.get(Calendar.MONTH) == 1 && calmid.before(cal28_y1)
								&& calend.after(cal28_y1)) {
							leapYear += 1;
						}
					}
				}
			}
		} catch (Exception e) {
		}
		return leapYear;
	}

	/**
	 * Compares calendar dates in the default time zone, so different times on the same day count
	 * as the same day.
	 */
	public static boolean isSameDay(Date day1, Date day2) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String ds1 = sdf.format(day1);
		String ds2 = sdf.format(day2);
		if (ds1.equals(ds2)) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * A parse failure is printed and leaves a null date, so the Date overload then throws
	 * NullPointerException to the caller.
	 */
	public static int CompareDate(String d1,String d2){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date1 = null;
		Date date2 = null;
		try {
			date1 = sdf.parse(d1);
			date2 = sdf.parse(d2);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return CompareDate(date1,date2);
	}
	
	/**
	 * 日期比较 
	 * @param date1
	 * @param date2
	 * @return 日期1大于日期2 返回1 日期1小于日期2 返回-1 日期相同 返回0
	 */
	public static int CompareDate(Date date1,Date date2){
		// Compares full millisecond values, so the time of day matters here, unlike in isSameDay.
		if (date1.getTime() > date2.getTime()) {			
			return 1;			
		} else if (date1.getTime() == date2.getTime()) {		
			return 0;			
		}
		return -1;	
	}

	/**
	 * 根据利率单位类型取得单位数
	 * 得到date1至date2的天数除以payDate往前一个周期（季利率为3个月，月利率为1个月）的天数
	 * @param date1 回款日
	 * @param date2 计息结至日
	 * @param payDate 周期截止日期
	 * @param rateTimeType 利率单位类型
	 * @return
	 */
	public static double getUnitsByRateTimeType(String date1,String date2,String payDate,String rateTimeType){
		// Divides the days from date1 to date2 by the length of the period ending on payDate;
		// quarterly with payDate 2024-06-30 uses 92 days back from 2024-03-30, so 2024-05-01 to
		// 2024-06-30 gives 60/92, about 0.652.
		double units = 0;
		
		try {
			Date d1 = convertStringToDate(date1);
			Date d2 = convertStringToDate(date2);
			Date d3 = convertStringToDate(payDate);
			
			int month = 0;
			if(RateTimeTypeEnum.季利率.toCode().equals(rateTimeType))
				month = 3;
			else if(RateTimeTypeEnum.月利率.toCode().equals(rateTimeType))
				month = 1;
			else
				return units;//其他利率单位类型无周期，返回0
			
			double days1;//回款日至计息结至日的天数
			double days2;//一个周期的天数
			days1 = getBetweenDayNumber(d1, d2);
			// addMonth(Date, int) gives the period start, so the period length follows real month
			// lengths.
			days2 = getBetweenDayNumber(addMonth(d3, -month), d3);
			
			units = days1/days2;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return units;
	}
	
	/**
	 * 日期加上N个月
	 * @param date 起始日期
	 * @param month 要增加的月份
	 * @return 得到的日期
	 */
	public static Date addMonth(Date date, int month) {
		// If any exception occurs, the input date is returned unchanged.
		try{
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			cal.add(Calendar.MONTH, month);
			
			return cal.getTime();
		}
		catch (Exception e) {
			return date;
		}
	}
	
	
	public static void main(String[] args) throws Exception {
	}
	
}
