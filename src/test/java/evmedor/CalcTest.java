package evmedor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CalcTest {
	@Test
	public void latitudeIsZeroWhenNoPointPasses() {
		// With t = 100 and a = 2: for x < 25, f(x) < 100 needs 8x^2 - 200x + 10000 < 0, which has
		// no root; from x = 25 on, 4x alone reaches 100.
		assertEquals(0, Calc.SibPowGame1StopLatitude(50, 100)[0], 0);
	}

	@Test
	public void fourStopLatitudeSweepsEveryTriple() {
		// z must restart at y for the row y = x too; without it the span is 46.6.
		assertEquals(46.7, Calc.SibPowGame3StopLatitude(50, 10)[1], 1e-6);
	}
}
