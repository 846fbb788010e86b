package com.obbedor.algo.basicUtil;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

/**
 * 计息天数的选择，某个时间段的时长
 * <b>方法列表：</b><br/>
 * public static double calbasis(String stadate, String enddate, String basis);<br/>
 * public static BigDecimal calbasisBigDecimal(Date stadate, Date enddate, String basis);<br/>
 * public static double calbasis(Date stadate, Date enddate, String basis);<br/>
 */
/**
 * 计息天数计算
 * 
 *
 */
public class BasisDays {
	
	
	/**
	 * Milliseconds in a day: 86,400,000. This fits in int, so the multiplication does not
	 * overflow.
	 */
	public static final long DAY = 1000 * 60 * 60 * 24;
	
	
	/**
	 * 获取某个时间段的时长
	 */
	public static BigDecimal calbasisBigDecimal(Date stadate, Date enddate, String basis) 
	{
		double d=calbasis(stadate, enddate, basis);
		BigDecimal res=new BigDecimal(d);
		return res;
	}
	
	public static double calbasis(Date stadate, Date enddate, String basis) 
	{
		double res = 0.0d;
		// Only 30/360 and A/A have their own rules. Every other basis, including A/365_F, null or
		// an unknown code, divides actual days by calBasisDays(basis), which is 360 for A/360 and
		// 365 otherwise.
		if("30/360".equals(basis)){
			res = basis_30_360(stadate,enddate);
		}
		else if("A/A".equals(basis)){
			res = basis_A_A(stadate,enddate);
		}
		else{
			double basisDays = calBasisDays(basis);
			res = DateUtil.getBetweenDayNumber(stadate,enddate)/basisDays;
		}
		return res;
	}
	
	
	
	public static double calbasis(String stadate, String enddate, String basis) 
	{
		Date date1 = DateUtil.convertStringToDate(stadate);
		Date date2 = DateUtil.convertStringToDate(enddate);
		
		double res = calbasis(date1,date2,basis);
		
		return res;
	}
	
	
	private static double basis_30_360(Date stadate, Date enddate){
		double res ;
		Calendar calendar1 = Calendar.getInstance();
		calendar1.setTime(stadate);

		Calendar calendar2 = Calendar.getInstance();
		calendar2.setTime(enddate);
		
		int y1 = calendar1.get(Calendar.YEAR);
		int y2 = calendar2.get(Calendar.YEAR);
		int m1 = calendar1.get(Calendar.MONTH);
		int m2 = calendar2.get(Calendar.MONTH);
		int d1 = calendar1.get(Calendar.DAY_OF_MONTH);
		int d2 = calendar2.get(Calendar.DAY_OF_MONTH);
		
		//次日所在月份，用于判断是否为月末（如二月最后一天）
		Date dateTmp1 = DateUtil.addDays(stadate, 1);
		Date dateTmp2 = DateUtil.addDays(enddate, 1);
		Calendar calendar3 = Calendar.getInstance();  
        calendar3.setTime(dateTmp1);

        Calendar calendar4 = Calendar.getInstance();
        calendar4.setTime(dateTmp2);
        
        int m3 = calendar3.get(Calendar.MONTH);
        int m4 = calendar4.get(Calendar.MONTH);
        
        
        //31日按30日计
        if(31 == d1){
			d1 = 30;
		}
		
		if(31 == d2){
			d2 = 30;
		}
		
		//二月月末调整
		if(m1 == 1 && m2 == 1 && m3 == 2 && m4 == 2){
			d1 = 30;
			d2 = 30;
		}
		else if(d1 ==30 && m2 ==1 && m4 == 2){
			d2 = 30;
		}
		else if(d1 ==29 && m1 == 0 && m2 ==1 && d2 == 28 && m4 == 2){
			d2 = 29;
		}
		else if(m1 == 1 && m3 == 2){
			d1 = 30;
		}
		
		// Example: start on day 31 of month 0, end on day 15 of month 2 of the same year. The
		// start day becomes 30, so (0 + 30×2 + (15 − 30)) / 360 = 45/360 = 0.125.
		res = (360*(y2-y1)+30*(m2-m1)+(d2-d1))/360.0;
		
		return res;
	}
	
	
	
	private static double basis_A_A(Date stadate, Date enddate){
		double res = 0.0d;
		
		Calendar calendar1 = Calendar.getInstance();
		calendar1.setTime(stadate);

		Calendar calendar2 = Calendar.getInstance();
		calendar2.setTime(enddate);
		
		int y1 = calendar1.get(Calendar.YEAR);
		int y2 = calendar2.get(Calendar.YEAR);
		
		if(y2 > y1){
			//跨年时以次年及结束年份的1月1日为界分段计算，中间整年各计1
			Calendar calendartemp = Calendar.getInstance();
			calendartemp.setTime(stadate);
			// This splits at 1 January of the year after the start and of the end year. Each end
			// part is divided by the length of its own year, each whole year between counts 1,
			// and the time of day of stadate is kept.
			calendartemp.set(y1 + 1, 0, 1);
			int basisDays  = 365;
			if(isleapyear(y1)){
				basisDays  = 366;
			}
			res = DateUtil.getBetweenDayNumber(calendar1.getTime(), calendartemp.getTime())*1.0/basisDays + (y2 - y1 - 1);
			calendartemp.set(y2, 0, 1);
			basisDays  = 365;
			if(isleapyear(y2)){
				basisDays  = 366;
			}
			res = res + DateUtil.getBetweenDayNumber(calendartemp.getTime(), calendar2.getTime())*1.0/basisDays;
		}
		else{
			int basisDays  = 365;
			if(isleapyear(y1)){
				basisDays  = 366;
			}
			res = DateUtil.getBetweenDayNumber(stadate,enddate)*1.0/basisDays;
		}
		
		return res;
	}
	
	
	/**
	 * 判断是否为闰年
	 * 
	 * @param year 年
	 * @return  true表示是闰年否则，false表示不是闰年
	 */
	public static boolean isleapyear(int year) {
		boolean b = (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
		return b;
	}
	
	
	/**
	 * 计息的天数选择,需要发行日的日期判断
	 * @param issueDate 发行日
	 * @param basis --计算基准
	 * @return
	 */
	public static double calBasisDays(String issueDate,String basis){
		int basisDays  = 365;
		try{
			if("A/365".equals(basis) || "A/365_F".equals(basis)){
				basisDays = 365;
				}
			else if("A/A".equals(basis)){
				String nextDate =  DateUtil.addDate(issueDate, 365);
				// This relies on "yyyy-MM-dd" style strings, comparing from index 5 onward. Adding
				// 365 days lands on a different month-day exactly when a 29 February falls inside
				// the span, giving 366. Any exception leaves 365.
				if(!(nextDate.substring(5)).equals(issueDate.substring(5))){
					basisDays = 366;
				}
				else{
					basisDays = 365;
				}
				}
			else if ("A/360".equals(basis)){
				basisDays = 360;
			}
		}
		catch(Exception e){
			
		}
		
		return basisDays;
	}
	
	
	/**
	 * 计息的天数选择-简单判定
	 * @param basis
	 * @return
	 */
	public static double calBasisDays(String basis){
		// Only "A/360" gives 360. Every other value, including null, gives 365.
		int basisDays  = 365;
		if ("A/360".equals(basis)){
			basisDays = 360;
		}
		return basisDays;
	}
	
	

}
