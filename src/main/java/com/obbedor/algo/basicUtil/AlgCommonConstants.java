/*
 * Gathers the string codes, numeric defaults and limits shared by the bond, curve and risk
 * algorithms: coupon-method flags, option and term-structure model names, averaging methods,
 * day-count bases, schedule and payment rule codes, yield-solver settings, curve adjustment types
 * and split characters. The class holds no logic of its own. Members declared static final with
 * literal values are compile-time constants, so Java copies them into each class that reads them,
 * and changing one needs those readers recompiled.
 */
package com.obbedor.algo.basicUtil;

public class AlgCommonConstants {
	//付息规则设置里的 增值收益法、折现收益法、
	//算法通用关键参数key标志位和场景用到的一些标志位
	//illustratedId[0]：标志增值收益法、折现收益法、收支比较法
	public final static String DIS = "0" ;
	/**
	 * With DIS above, these flags are the digits "0" to "3". The COUPONSPECIES_ codes further down
	 * reuse the names DIS, ZCO, NPV and IAM as letter values with their own meanings, so a value
	 * from one set cannot stand in for the other.
	 */
	public final static String ZCO = "1" ;
	public final static String NPV = "2" ;  //收支比较法 net present value
	public final static  String IAM = "3" ;
	public final static int FORMAT_LENGTH = 12;
	public final static int SEC_FACEVALUE = 100;
	
	
	/** 场景配置表一年期存款利率字段名称 */
	public final static String ONE_YEAR_LOAN_RATE = "1Y_FIXED_DEPOSIT";
	
	/** 场景配置表一年期存款利率名称中文 */
	public final static String ONE_YEAR_LOAN_RATE_CN = "一年期存款利率";
	
	/** 一年期贷款基准利率的跳变量 */
	public final static double ONE_YEAR_LOAN_RATE_DELTA_C = 0.005;
	
	/** x个基本点跳变中，x个基本点的x */
	public final static double OTHER_BASIS_RATE_DELTA_C = 1.0/100;
	
	/** 标准状态下，一个基本点的变动幅度 */
	public final static double OTHER_BASIS_RATE_DELTA_S = 1.0/100;
	
	/** 可赎回债 */
	public final static String CALLABLE = "01";
	
	/** 可回售债 */
	public final static String PUTABLE = "02";
	
	/** 期权计算模型 */
	public final static String MODEL_MERTON = "MERTON";
	public final static String MODEL_DOTHAN = "DOTHAN";
	
	/** 利率期限结构模型 */
	public final static String MODEL_VASICEK = "VASICEK";
	public final static String CIR = "CIR";
	
	/** 用于计算波动量 */
	public final static double DAYS = 252;
	
	/** 计算可回售债权、可赎回债券、可回售可赎回债券行权概率最小值 */
	public final static double PROB_MIN = 0.01;
	/** 计算可回售债权、可赎回债券、可回售可赎回债券行权概率最大值 */
	public final static double PROB_MAX = 0.99;
	/** 概率拟合曲线点数量*/
	public final static int PROB_CURVE_STEP = 100;
	
	/** 简单移动平均、指数移动平均算法 */
	public final static String METHOD_SMA	= "SMA";
	public final static String METHOD_EWMA	= "EWMA";
	
	/**
	 * These short codes name the same two methods as METHOD_SMA and METHOD_EWMA, but they are
	 * different strings, so a check written against the names never matches a code and the
	 * reverse.
	 */
	public final static String METHOD_SMA_CODE	= "S";
	public final static String METHOD_EWMA_CODE	= "E";
	
	public final static double METHOD_EWMA_LAMBDA	= 0.94;
	
	/** 个券计算单位 */
	public final static double VAR_IVAR_UNIT = 1e5;
	/** 组合计算单位 */
	public final static double VAR_MVAR_UNIT = 1e2;
	
	/** 组合折现方法 */ 
	public final static String DISCOUNT_METHOD	= "DISCOUNT_METHOD";
	/** 估价曲线类型 */
	/** 财汇 MA */
	public final static String CURVE_TYPE_YTM       = "MA";
	/**
	 * Each curve-type code is followed by the Chinese display name for the same curve type.
	 */
	public final static String CURVE_TYPE_SPT       = "SP";
	public final static String CURVE_TYPE_YTM_NAME  = "到期";
	public final static String CURVE_TYPE_SPT_NAME  = "即期";
	/** 利率缺省变动幅度 */
	public final static double INTEREST_CHANGE		= 1.0/100;  
	/** 自定义收益率曲线长短期分界点 */
	public final static double LONG_SHORT_POINT		= 7;
	
	/*
	 * 计息基础天数
	 */
	public final static String BASIS_A_A	= "A/A";
	/**
	 * BasisDays compares against these same literals. "30/360" and "A/A" get their own rules,
	 * "A/360" divides by 360, and any other string, known or not, divides by 365.
	 */
	public final static String BASIS_A_365	= "A/365";
	public final static String BASIS_A_365F	= "A/365_F";
	public final static String BASIS_A_360	= "A/360";
	public final static String BASIS_30_360	= "30/360";
	
	/*
	 * 付息日计算规则
	 */
	public final static String SCHEDULE_CAL_RULE_VF	= "VF";
	public final static String SCHEDULE_CAL_RULE_MB	= "MB";
	public final static String SCHEDULE_CAL_RULE_FD	= "FD";
	public final static String SCHEDULE_CAL_RULE_FW	= "FW";
	
	/*
	 * 付息规则（用来区分 债券摊销表生成时 应计利息）
	 */
	public final static String INT_PAY_RULE_J	= "J";
	public final static String INT_PAY_RULE_D	= "D";
	
	/**
	 * 利率的场景id
	 *
	 */
	public final static String RATE_INIT_RULE_CURRENT_PERIOD = "CP";
	public final static String RATE_INIT_RULE_NEXT_PERIOD = "NP";
	public final static String RATE_INIT_RULE_NEXT_YEAR = "NY";
	public final static String RATE_INIT_RULE_DAY_DELAY = "DD";
	public final static String RATE_INIT_RULE_DAY_BEFORE = "DB";
	
	/** 债券现金流时需要用到 */
	
	public final static  String PAYRULE_N  = "N";
	public final static  String PAYRULE_S  = "S";
	public final static  String PAYRULE_P  = "P";
	public final static  String PAYRULE_M  = "M";
	
	/** 点算法精度 ============*/
	/** 精度 */
	public final static  double YTMBYPRICE_PRECISION = 1e-8;
	/** 迭代次数 */
	public final static int YTMBYPRICE_TOTALTIMES = 100;
	/** 初始收益率-低 */
	public final static  double YTMBYPRICE_START_RATE_LOW = -1;
	/** 初始收益率-高 */
	public final static  double YTMBYPRICE_START_RATE_HIGH = 100d;
	
	
	/** 付息周期单位-天*/
	public final static String PAYMENT_UNIT_D = "D";
	/** 付息周期单位-月*/
	public final static String PAYMENT_UNIT_M = "M";
	/** 付息周期单位- 年*/
	public final static String PAYMENT_UNIT_Y = "Y";
	
	/** 投资单利 */
	public final static String INTEREST_PAY_TYPE_S = "S";
	/** 投资复利 */
	public final static String INTEREST_PAY_TYPE_C = "C";
	/** 读取线性插值的name */
	public final static String YIELDACQUISITION_METHOD_LINEAR = "linear";
	
	/** 多条曲线间分隔 */
	public final static String CURVEMTYNAME_SPLIT = ";";
	
	/**
	 * This holds the same ";" as CURVEMTYNAME_SPLIT. The two can be used interchangeably only
	 * while both keep this value.
	 */
	public final static String COMMON_SPLIT = ";";
	
	/**曲线调整类别-曲线不调整*/
	public final static String CURVECHANGETYPE_UNCHANGE = "UNCHANGE";
	/**曲线调整类别- 平移*/
	public final static String CURVECHANGETYPE_TOTALCHANGE = "TOTALCHANGE";
	/**曲线调整类别-区域平移*/
	public final static String CURVECHANGETYPE_AREACHANGE = "AREACHANGE";
	/**曲线调整类别-点调整*/
	public final static String CURVECHANGETYPE_POINTCHANGE = "POINTCHANGE";
	
	/** 年息票类型-到期一次还本付息 */
	public final static  String COUPONSPECIES_NPV = "NPV";
	/** 年息票类型-贴现 */
	public final static  String COUPONSPECIES_DIS = "DIS";
	/** 年息票类型-附息 */
	public final static  String COUPONSPECIES_IAM = "IAM";
	/** 年息票类型-零息 */
	public final static  String COUPONSPECIES_ZCO = "ZCO";
	
	/** 利率结构 */
	/*** BasisRateFl-浮动利率 */
	public final static String INTERESTRATE_FL = "FL";
	/** BasisRateFi-固定利率 */
	public final static String INTERESTRATE_FI = "FI";
	
	/** 定价模型中 折现方法(到期YTM | 即期 ASP) */
	public final static String DISCOUNTTYPE_SPT = "SPT";
	/**
	 * "SPT" and "MTY" differ from CURVE_TYPE_SPT "SP" and CURVE_TYPE_YTM "MA", so discount-type
	 * codes and curve-type codes must not be mixed.
	 */
	public final static String DISCOUNTTYPE_MTY = "MTY";
	
	/** 
	 * 【是/否】 标志位 
	 */
	public static String YES_NO_YES = "Y";
	/**
	 * These flags and the GROUPTYPE_ pair below lack final, so they are not compile-time
	 * constants. Any code may reassign them, and readers see whatever value is current at run
	 * time.
	 */
	public static String YES_NO_NO = "N";
	
	/** 曲线插值步长*/
	public final static double CURVE_STEP = 0.05;
	
	public static String GROUPTYPE_ACCOUNT = "ACCOUNT";
	public static String GROUPTYPE_SECTYPE = "SECTYPE";
	
}
