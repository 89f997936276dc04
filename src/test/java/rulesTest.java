/*
 * Checks reg against hand-worked sums, tinv against tabled t values, and how rmFrame.format rounds
 * and pads.
 */
import static org.junit.jupiter.api.Assertions.*;

import RVLS.reg;
import org.junit.jupiter.api.Test;

// The statistics the window's jobs rest on.
class rulesTest {
	@Test void regOverTheFirstNValues() {
		// The fifth pair lies beyond n=4 and would change every result if it were read; the first
		// four give sxx=5, syy=26 and sxy=11.
		reg r = new reg(new double[] {1, 2, 3, 4, 100}, new double[] {2, 4, 5, 9, -100}, 4);
		assertEquals(2.5, r.getXmean(), 1e-12);
		assertEquals(5.0, r.getYmean(), 1e-12);
		assertEquals(Math.sqrt(5 / 3.0), r.getSdx(), 1e-12);
		assertEquals(Math.sqrt(26 / 3.0), r.getSdy(), 1e-12);
		assertEquals(11 / Math.sqrt(130), r.getr(), 1e-12);
		// Points on a falling straight line give r of exactly −1.
		assertEquals(-1.0, new reg(new double[] {1, 2, 3}, new double[] {6, 4, 2}, 3).getr(), 1e-12);
	}

	@Test void criticalValues() {
		assertEquals(12.706, tinv.get05(1), 1e-3);
		assertEquals(2.365, tinv.get05(7), 1e-3);
		assertEquals(1.962, tinv.get05(1000), 1e-3);
	}

	@Test void format() {
		assertEquals("2.36", rmFrame.format(2.3646, 2));
		assertEquals("0.05", rmFrame.format(0.05, 2));
		assertEquals("0.457", rmFrame.format(0.4567, 3));
		assertEquals("-1.50", rmFrame.format(-1.5, 2));
		// A value that rounds to zero still shows the requested number of digits.
		assertEquals("0.00", rmFrame.format(0.001, 2));
		assertEquals("7", rmFrame.format(7.0, 0));
	}
}
