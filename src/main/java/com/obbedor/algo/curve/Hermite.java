package com.obbedor.algo.curve;

import java.util.ArrayList;
import java.util.List;

/**
 * 分段三次Hermite曲线插值
 * <br/>Piecewise cubic Hermite interpolation of a curve through its key points.
 */
public class Hermite {

	/** 插值步长 (step between the x of two points) */
	private double step;

	public void setStep(double step) {
		this.step = step;
	}

	/**
	 * 按步长插值
	 * <br/>Points at x = x0 + k*step while x is below the last key x, then the last key point.
	 * Between two key points the curve is the cubic Hermite polynomial with their values and
	 * slopes, so it passes through every key point.
	 * @param keyPoints [x, y]格式的关键点，x升序
	 * @return [x, y]格式的插值点
	 */
	public List<double[]> Interpolation(List<double[]> keyPoints) {
		List<double[]> result = new ArrayList<double[]>();
		int n = keyPoints.size();
		double[] x = new double[n];
		double[] y = new double[n];
		for (int i = 0; i < n; i++) {
			x[i] = keyPoints.get(i)[0];
			y[i] = keyPoints.get(i)[1];
		}
		double[] m = slopes(x, y);
		//容差，避免累计误差多插一个点
		double tolerance = step * 1e-6;
		int i = 0;
		for (int k = 0; x[0] + k * step < x[n - 1] - tolerance; k++) {
			double xk = x[0] + k * step;
			while (i < n - 2 && xk >= x[i + 1]) {
				i++;
			}
			double h = x[i + 1] - x[i];
			double t = (xk - x[i]) / h;
			double t2 = t * t;
			double t3 = t2 * t;
			double yk = (2 * t3 - 3 * t2 + 1) * y[i] + (t3 - 2 * t2 + t) * h * m[i]
					+ (-2 * t3 + 3 * t2) * y[i + 1] + (t3 - t2) * h * m[i + 1];
			result.add(new double[] {xk, yk});
		}
		result.add(new double[] {x[n - 1], y[n - 1]});
		return result;
	}

	/**
	 * 各关键点的斜率：内点取两侧弦斜率按区间长度加权，端点取其唯一弦的斜率
	 * <br/>An inner key point takes (h(i)*d(i-1) + h(i-1)*d(i)) / (h(i-1) + h(i)) of its chords
	 * d = dy/h; the first and last take their one chord's slope.
	 */
	private static double[] slopes(double[] x, double[] y) {
		int n = x.length;
		double[] m = new double[n];
		if (n < 2) {
			return m;
		}
		double[] h = new double[n - 1];
		double[] d = new double[n - 1];
		for (int i = 0; i < n - 1; i++) {
			h[i] = x[i + 1] - x[i];
			d[i] = (y[i + 1] - y[i]) / h[i];
		}
		m[0] = d[0];
		m[n - 1] = d[n - 2];
		for (int i = 1; i < n - 1; i++) {
			m[i] = (h[i] * d[i - 1] + h[i - 1] * d[i]) / (h[i - 1] + h[i]);
		}
		return m;
	}
}
