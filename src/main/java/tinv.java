import org.apache.commons.math3.distribution.TDistribution;

// Critical values of t.
public class tinv {
	// The two-tailed .05 critical value of t for df degrees of freedom.
	public static double get05(int df) {
		// 0.975 leaves 2.5% in each tail. TDistribution throws when df is not above zero.
		return new TDistribution(df).inverseCumulativeProbability(0.975);
	}
}
