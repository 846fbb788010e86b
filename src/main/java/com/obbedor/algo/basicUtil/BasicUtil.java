/*
 * Static helpers used across the algorithms: filling, summing, multiplying and weighted-summing
 * doubles, picking elements by index, reshaping lists into arrays with the last element moved to
 * the front, formatting arrays and curve points as text, rounding through BigDecimal, trimming
 * blanks, densifying curve key points with Hermite interpolation at the CURVE_STEP spacing, and
 * comparing numbers within half a unit of the last kept decimal. No method keeps state between
 * calls. Handling of null and empty input differs per helper, as noted at each.
 */
package com.obbedor.algo.basicUtil;

import com.obbedor.algo.curve.Hermite;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 1、public static double[] doubleToArray(double ytm, int length)：常数转换为数组 ；
 * 2、public static double sumDoubleArray(List&lt;Double&gt; list)：数组求和 ；
 * 3、public static double sumDoubleArrayWeight(list&lt;Double&gt; array ,List&lt;Double&gt; weight)：按权重加总（默认List）;
 * 4、public static double sumDoubleArrayWeight(double[] array,list&lt;Double&gt; weight): 按权重加总(List)；
 * 5、public static double sumDoubleArrayWeight(double [] array,double[] weight ) 按权重加总;
 */

/**
 * 提供基本的算法转换工具
 */
public class BasicUtil {
	
	/**
	 * 常数转数组
	 * 
	 * @param ytm
	 *            收益率
	 * @param length
	 *            长度
	 * @return 数组
	 */
	public static double[] doubleToArray(double ytm, int length) {
		// A negative length throws NegativeArraySizeException, and zero gives an empty array.
		double[] ytmArray = new double[length];
		for (int i = 0; i < ytmArray.length; i++) {
			ytmArray[i] = ytm;
		}
		return ytmArray;
	}
	
	/**
	 * 数组求和
	 * 
	 * @param list
	 * @return sum
	 */
	public static double sumDoubleArray(List<Double> list) {
		double sum = 0.0;
		// Null and empty input both yield 0.0, the same result as a list whose values cancel out.
		if(list == null || list.size() ==0){return sum;}
		for(int i =0 ; i < list.size();i++){
			sum = sum + list.get(i);
		}
		return sum;		
	}
	

	/**
	 * 数组求和
	 * 
	 * @param array
	 * @return sum
	 */
	public static double sumDoubleArray(double[] array) {
		double sum = 0.0;
		if(array == null || array.length ==0){return sum;}
		for(int i =0 ; i < array.length;i++){
			sum = sum + array[i];
		}
		return sum;		
	}

	
	/** 
	 * 累乘求和
	 * 
	 * @param list
	 * @return sum
	 */
	public static double multipleDoubleArray(List<Double> list) {
		// The product starts at 1, the identity of multiplication, so null or empty input returns
		// 1 rather than 0. For example, [2, 3, 0.5] gives 3.
		double sum = 1;
		if(list == null || list.size() ==0){return sum;}
		for(int i =0 ; i < list.size();i++){
			sum = sum * list.get(i);
		}
		return sum;		
	}
	
	/** 
	 * 累乘求和
	 * @param array
	 * @return sum
	 */
	public static double multipleDoubleArray(double[] array) {
		double sum = 1;
		if(array == null || array.length ==0){return sum;}
		for(int i =0 ; i < array.length;i++){
			sum = sum * array[i];
		}
		return sum;		
	}
	
	/**
	 * 按权重求和 + 权重非null
	 * 
	 * 
	 *  array [1,2,3 ,4] list[1/10, 1/5, 3/10, -2/5] return sum = -0.2 
	 * @param array
	 * @param weight
	 * @return sum
	 */
	public static double sumDoubleArrayWeight(List<Double> array , List<Double> weight){
		// Only the size of array drives the loop, so weight must have at least as many entries and
		// any extra ones are ignored. A null or shorter weight throws once array is non-empty. The
		// Javadoc example works out as 0.1 + 0.4 + 0.9 - 1.6 = -0.2.
		double sum = 0.0d;
		if(array == null || array.size() == 0){
			return sum ;
		}

		for(int i= 0;i < array.size(); i++){
			sum = sum + array.get(i)  * weight.get(i);
		}
		return sum;
	}
	
	
	/**
	 * 按权重求和 + 权重非null
	 * 
	 * 
	 *  array [1,2,3 ,4] list[1/10, 1/5, 3/10, -2/5] return sum = -0.2 
	 * @param array
	 * @param weight
	 * @return sum
	 */
	public static double sumDoubleArrayWeight(double [] array ,List<Double> weight){
		// As in the List version, the length of array sets the count and weight must be at least
		// that long.
		double sum = 0.0d;
		if(array == null || array.length == 0){
			return sum ;
		}

		for(int i= 0;i < array.length; i++){
			sum = sum + array[i]  * weight.get(i);
		}
		return sum;
	}		
	
	/**
	 * 按权重求和 + 权重非null
	 * 
	 * 
	 *  array [1,2,3 ,4] list[1/10, 1/5, 3/10, -2/5] return sum = -0.2 
	 * @param array
	 * @param weight
	 * @return sum
	 */
	public static double sumDoubleArrayWeight(double [] array ,double[] weight){
		double sum = 0.0d;
		if(array == null || array.length == 0){
			return sum ;
		}

		for(int i= 0;i < array.length; i++){
			sum = sum + array[i]  * weight[i];
		}
		return sum;
	}		
	
	/**
	 * 返回原数组按index数组<br/>
	 * 原数组：array--[222.52,422,47.20,142,265]<br/>
	 * 索引数组：index[0,2,3,4] 将返回值：[222.52,47.20,142,265]
	 * @param array --需要按序获取的数组 
	 * @param index -- 序号
	 * @return
	 */
	public static double[] getSubArray(double[] array,int [] index){
		// The result length follows index, not array. Indexes may repeat or come in any order, and
		// one outside array throws ArrayIndexOutOfBoundsException.
		double[] result = new double[index.length];
		for(int i = 0;i<result.length;i++){
			result[i] = array[index[i]];
		}
		return result;
	}
	
	
	/**
	 * 将List<Object> 转为数组String[]，列表的最后一个元素放在首位
	 * 
	 * @param list
	 * @return
	 */
	public static String[] toArray(List<Object> list) {
		// Element i goes to slot i+1 and the last element goes to slot 0, so [a, b, c] becomes
		// ["c", "a", "b"].
		String[] s = new String[list.size()];
		for (int i = 0; i < list.size() - 1; i++) {
			try {
				s[i + 1] = list.get(i).toString();
			} catch (Exception e) {
				// A null element among the first size-1 makes toString throw, and the catch turns
				// that into a null slot.
				s[i + 1] = null;
			}

		}

		// The last element has no such guard: if it is null this throws, and an empty list fails
		// here by asking for index -1.
		s[0] = list.get(list.size() - 1).toString();
		return s;

	}

	/**
	 * 将List<String[]> 转为数组String[][]，列表的最后一个元素放在首位
	 * 
	 * @param list
	 * @return
	 */
	public static String[][] toArrayDouble(List<String[]> list) {
		// Rows are rotated the same way as in toArray. Each row is cloned, so the rows are new
		// arrays, but their String elements are shared references. An empty list throws at the
		// final step.
		String[][] s = new String[list.size()][];
		for (int i = 0; i < list.size() - 1; i++) {
			s[i + 1] = list.get(i).clone();
		}
		s[0] = list.get(list.size() - 1).clone();
		return s;
	}
	
	/**
	 * 将数组String[] 转为List<String>
	 * 
	 * @param s
	 * @return s为null时返回null
	 */
	public static List<String> toList(String[] s){
		// Null input returns null, not an empty list, and null entries are kept as they are.
		if(s == null){
			return null;
		}
		List<String> l = new ArrayList<String>();
		for(int i=0;i<s.length;i++){
			l.add(s[i]);
		}
		return l;
	}
	
	/**
	 * 
	 * 字符串打印数据
	 * 
	 * @param l
	 * @return
	 */
	public static String pointList2String(List<double[]> l){

		String str="";
		for(int i=0;i<l.size();i++){
			double[] point = l.get(i);
			// Each coordinate is rounded half-up to 4 decimals and every point is followed by a
			// space, so the text ends with one. For example, (1.23456, 2) gives "[1.2346, 2.0] ".
			str = str+"[" + getPrecision(point[0],4) + ", " + getPrecision(point[1],4) + "] ";

		}
		return str;
	}
	
	/**
	 * 用于打印数组
	 * 
	 * @param o
	 * @return
	 */
	public static String ArraytoString(Object[] o){
		
		// Null or empty input gives null rather than "[]". For example, {1, 2, 3} gives "[1, 2,
		// 3]", and {7} gives "[7] " with a trailing space.
		if (o == null||o.length==0) {
			return null;
		
		} else {

			// String concatenation prints a null first element as "null", but middle and last
			// elements go through toString and throw on null.
			String str="["+o[0]+", ";
			
			for (int i = 1; i < o.length-1; i++) {
				str = str+o[i].toString()+", ";
			}
			// With one element, the "[x, " built above is replaced, because the last-element step
			// would otherwise print o[0] a second time.
			if (o.length == 1) {
				str = "["+o[0]+"] ";
			}else {
				str = str+o[o.length-1].toString()+"]";
			}
			
			return str;
		}
	}
	
	/**
	 * The pattern is "0." followed by n zeros, so n = 3 gives "0.000", which prints exactly three
	 * decimals.
	 */
	public static DecimalFormat getDecimalFormat(int n){
		StringBuffer sb = new StringBuffer();
		sb.append("0.");
		for(int i=0;i<n;i++) {
			sb.append("0");
		}
		return new DecimalFormat(sb.toString());
	}
	
	
	/**
	 * 用于打印数组
	 * 
	 * @param o
	 * @return
	 */
	public static String ArraytoString(double[] o){
		
		if (o == null||o.length==0) {
			return null;
		
		} else {

			// The layout matches the Object[] version. Values print as Java's default double text,
			// so 1 appears as "1.0".
			String str="["+o[0]+", ";
			
			for (int i = 1; i < o.length-1; i++) {
				str = str+o[i]+", ";
			}
			if (o.length == 1) {
				str = "["+o[0]+"] ";
			}else {
				str = str+o[o.length-1] +"]";
			}
			
			return str;
		}
	}
	
	
	/**
	 * 用于打印数组
	 * 
	 * @param objectArray
	 * @return
	 */
	public static String ArraytoString(Object[][] objectArray){		
		String str="";
		for(int i = 0; i < objectArray.length; i++){
			Object[] o = objectArray[i];
			// Each row is followed by ";", so a null or empty row appears as "null;". A null outer
			// array throws.
			str =str + ArraytoString(o)+";";
		}				
		return str;
	}
	
	
	/**
	 * 曲线点信息数据String[][]形式具体为：
	 * <p>
	 * [<br>
	 * [0.1,3.2]<br/>
	 * [1,6.32]<br/>
	 * [2,5.23]<br/>
	 * ]<br/>
	 * 其中：<br/>
	 * [0.1,3.2]即为一个点信息
	 * </p>
	 * @return
	 */
	public static String[][] pointlistToStringArray(List<double[]> pointList){
		String [][] s = new String[pointList.size()][2];
		for(int i = 0; i < pointList.size(); i++){
			double [] ds = pointList.get(i);
			// Only the first two entries of each point are read, so every point needs at least
			// two.
			s[i][0] = Double.toString(ds[0]);
			s[i][1] = Double.toString(ds[1]);
		}
			
		return s;
	}
	
	/**
	 * 精确计算
	 * 
	 * @param v
	 * @param scale 四舍五入的小数点后位数
	 * @return
	 */
	public static double getPrecision(double v, int scale) {
		if (scale < 0) {
			throw new IllegalArgumentException("精度必须为大于等于0的整数");
		}
		// Going through Double.toString rounds the printed decimal rather than the exact binary
		// value: 2.675 becomes "2.675" and rounds to 2.68 at scale 2. NaN or infinity throws
		// NumberFormatException.
		BigDecimal b = new BigDecimal(Double.toString(v));
		BigDecimal one = new BigDecimal("1");
		// Dividing by one at the given scale with HALF_UP gives the same value as setScale with
		// HALF_UP.
		return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	
	/**
	 * 精确计算
	 * 
	 * @param v
	 * @param scale 四舍五入的小数点后位数
	 * @return
	 */
	public static BigDecimal getPrecision(BigDecimal v, int scale) {
		if (scale < 0) {
			throw new IllegalArgumentException("精度必须为大于等于0的整数");
		}
		// A null v throws here, after the scale check has passed.
		BigDecimal b = v.setScale(scale,BigDecimal.ROUND_HALF_UP);
		return b;
	}
	
	
	/**
	 * 去除首尾空白（含空格和制表符）
	 */
	public static String trim(String s) {
        if(s == null)
            return null;
        int begin = 0;
        s = s.trim();
        for(; begin < s.length() && isSpace(s.charAt(begin)); begin++)
            ;
        int end;
        for(end = s.length() - 1; end >= 0 && isSpace(s.charAt(end)); end--)
            ;
        // A null input returns null. A string made only of blanks trims to "", which leaves end
        // below begin and returns "".
        if(end < begin)
            return "";
        else
            return s.substring(begin, end + 1);
    }

    public static boolean isSpace(char c) {
        return c == ' ' || c == '\t';
    }
	
	/**
	 * 曲线插值补偿
	 * @param key [x][y]格式的二维数组
	 * @return [x][y]格式的二维数组
	 */
	public static Double[][] interpolation(Double[][] key) {
		Double[][] detail = null;
		
		// Null or empty input returns null, not an empty array.
		if(key == null || key.length == 0) {
			return detail;
		}
		
		//关键点
		List<double[]> keyArray = new ArrayList<double[]>();
		
		for(int i = 0; i < key.length; i++) {
			Double[] point = key[i];
			// Each key row needs at least two non-null entries, because a null Double throws when
			// it is unboxed.
			keyArray.add(new double[] {point[0], point[1]});
		}
		
		Hermite hermite = new Hermite();
		// The spacing comes from AlgCommonConstants.CURVE_STEP, so changing that constant changes
		// the density of every curve interpolated through this helper.
		hermite.setStep(AlgCommonConstants.CURVE_STEP);	//插值步长
		//计算插值
		
		List<double[]> detailArray = hermite.Interpolation(keyArray);
		
		detail = new Double[detailArray.size()][2];
		
		for(int i = 0; i < detailArray.size(); i++) {
			double[] pointDouble = detailArray.get(i);
			detail[i][0] = pointDouble[0];
			detail[i][1] = pointDouble[1];
		}
		return detail ;
	}
	
	public static double setScale(double d,int scale){
    	// new BigDecimal(d) takes the exact binary value, unlike getPrecision. The double 2.675 is
    	// stored slightly below 2.675, so setScale(2.675, 2) gives 2.67 while getPrecision gives
    	// 2.68.
    	double res = new BigDecimal(d).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
		return res;
    }

	/*
	 * 判断两个数值是否相等，最大误差为1/(2*10**scal)；
	 */
	@SuppressWarnings("unused")
	public static boolean equals(BigDecimal bigDecimal1, BigDecimal bigDecimal2, int scal) {
		// Two nulls count as equal, and exactly one null counts as unequal.
		if (bigDecimal1 == null) {
			if (bigDecimal2 == null)
				return true;
			else
				return false;
		}
		if (bigDecimal2 == null)
			return false;

		BigDecimal bigDecimal_TEN = new BigDecimal(10);
		BigDecimal bigDecimal_SCAL = new BigDecimal(1);
		for (int i = 0; i < scal; i++) {
			bigDecimal_SCAL = bigDecimal_SCAL.multiply(bigDecimal_TEN);
		}
		bigDecimal_SCAL = new BigDecimal(2).multiply(bigDecimal_SCAL);
		// The tolerance 1/(2*10^scal) is exact at scal+1 digits: scal = 2 gives 1/200 = 0.005. A
		// difference of exactly 0.005 still returns true, because only a larger difference fails.
		bigDecimal_SCAL = new BigDecimal(1).divide(bigDecimal_SCAL,scal+1, RoundingMode.HALF_UP);
		if (bigDecimal1.subtract(bigDecimal2).abs().compareTo(bigDecimal_SCAL) > 0)
			return false;
		return true;
	}	
	
	/*
	 * 判断两个数值是否相等，最大误差为1/(2*10**scal)；
	 */
	@SuppressWarnings("unused")
	public static boolean equals(Double double1, Double double2, int scal) {
		if (double1 == null) {
			if (double2 == null)
				return true;
			else
				return false;
		}
		if (double2 == null)
			return false;

		Double double_TEN = 10.0;
		Double double_SCAL = 1.0;
		for (int i = 0; i < scal; i++) {
			double_SCAL = double_SCAL * double_TEN;
		}
		double_SCAL = double_SCAL * 2;
		// This computes the same tolerance in binary floating point, so a difference that sits on
		// the boundary, such as 0.005 at scal = 2, can fall either side.
		double_SCAL = 1.0 / double_SCAL;
		
		if (Math.abs(double1 - double2) > double_SCAL)
			return false;
		return true;
	}	
}
