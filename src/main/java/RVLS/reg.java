package RVLS;

// Means, sample standard deviations (n-1 divisor) and Pearson's r of the first n values of x and y.
public class reg {
	double xMean, yMean, sdx, sdy, r;

	public reg(double[] x, double[] y, int n) {
		double sxx = 0, syy = 0, sxy = 0;
		// Only the first n entries are read. The fields start at zero and gather the sums.
		for (int i = 0; i < n; i++) { xMean += x[i]; yMean += y[i]; }
		xMean /= n; yMean /= n;
		for (int i = 0; i < n; i++) {
			sxx += (x[i] - xMean) * (x[i] - xMean);
			syy += (y[i] - yMean) * (y[i] - yMean);
			sxy += (x[i] - xMean) * (y[i] - yMean);
		}
		// With n of 1 every deviation is zero, so both sds become 0/0, NaN. r is NaN whenever
		// either column is constant.
		sdx = Math.sqrt(sxx / (n - 1));
		sdy = Math.sqrt(syy / (n - 1));
		r = sxy / Math.sqrt(sxx * syy);
	}

	public double getXmean() { return xMean; }
	public double getYmean() { return yMean; }
	public double getSdx() { return sdx; }
	public double getSdy() { return sdy; }
	public double getr() { return r; }
}
