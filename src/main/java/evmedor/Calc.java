package evmedor;

/**
 * Brute-force search over stop times for the power plant minigame. Each Func method returns core
 * damage in percent, and the latitude sweeps count a value below 100 as a pass.
 */
public class Calc {
	// Variables:
	private static double x;
	private static double y;
	private static double z;
	private static double xmin;
	private static double ymin;
	private static double zmin;
	private static double resmin;
	private static double temp;
	/**
	 * The turn search visits x = 0, 0.5, ..., 99.5, which is 200 values per stop. The latitude
	 * sweeps use 0.1, which is about 1000 values per stop.
	 */
	private final static double TURN_STEP = 0.5;
	private final static double LATITUDE_STEP = 0.1;
/*
 ************************************************************************************************************************** 
 * Methods for the minigame with ONE activation/deactivation/turning of the Power Plant's device.                                        
 **************************************************************************************************************************
 */	
	public static double[] SibPowGame1StopTurn(double duration, double t) {
		// Every method resets the shared static fields it uses. This way a call never depends on
		// what an earlier call left behind.
		x = 0;
		xmin = x;
		// The start value is higher than any damage the sweep should meet. Because the test below
		// is a strict <, a tie keeps the earliest x.
		resmin = 99999;
		temp = 0;
		
		// The upper bound is 100 seconds whatever the duration is.
		while(x < 100) {
			temp = SibPowGame1StopFunc(duration, t, x);
			if(temp < resmin) {
				xmin = x;
				resmin = temp;
			}
			x += TURN_STEP;
		}
		
		double[] list = {xmin};
		return list;
	}
	
	/*
	 * Function for the minigame with only 2 machine configurations:
	 * 1: Turned on (a player needs to turn it on in order to start the game)
	 * 2: Turned off (for the collected data to be implemented)
	 * 
	 * x: Time of activation/deactivation/turning of the Power Plant's device.
	 * f: Damage of the Power Plant's devices
	 * 
	 * First checks the time between turn 1 and end, including the turn 1 damage.
	 * Then looks at time between turn 1 and turn 2, with turn 2 in time between turn 1 and end .
	 */
	public static double SibPowGame1StopFunc(double duration, double t, double x) {
		// A duration of 0 makes a infinite.
		double a = 100 / duration;
		// The first term is damage before any data is implemented, at twice the collection rate.
		// Worked example: duration 50, t 10, x 10 gives a = 2. The first term is 2*2*10 = 40 and
		// the second is (1 - 20/30) * 4 * 40 = 53.33, for a total of 93.33.
		return (2 * a * x) + ((1 - ((a * x) / (t + (x * a)))) * 2 * a * (duration - x));
	}
	
	/*
	 * Method for calculating the latitude for the minigame with one turn off.
	 * The latitude is the interval around the optimal turn off point(s) for which the user
	 * can miss them and still get an acceptable best result.
	 * 
	 * Idea: By going through the different turning points given an accuracy of where the turning
	 * off can be done in practice (i.e. by the editor) and at any given point find all intervals
	 * for which 100% (the core is not destroyed during the minigame).
	 * 
	 * By subtracting the first x (starting from x = 0) for which the core isn't destroyed with the 
	 * last one, the maximal latitude is found.
	 * 
	 * Note: No need to keep track of maximum result here, since if the core is destroyed at some x,
	 * then the core will always also be destroyed at that same x at future turning offs. If it only
	 * has reached 99% at time t, then it could be 100% if the dam./sec. of the core is big enough.
	 */
	public static double[] SibPowGame1StopLatitude(double duration, double t) {
		x = 0;
		xmin = 0;
		double xmax = x;
		
		while(x < 100) {
			// Only passing points move the bounds. The result is the span from the first passing x
			// to the last one. It is 0 when no point or only one point passes, and any failing gap
			// between them is still counted in the span.
			if(SibPowGame1StopFunc(duration, t, x) < 100) {
				if(x < xmin || xmin == 0) {
					xmin = x;
				}
				if(x > xmax) {
					xmax = x;
				}
			}
			x += LATITUDE_STEP;
		}
		
		double[] list = {xmax - xmin};
		return list;
	}
/*
************************************************************************************************************************** 
 * Methods for the minigame with TWO activation/deactivation/turning of the Power Plant's device.                                        
 **************************************************************************************************************************
 */
	/*
	 * Method for calculating the optimal turning points for the minigame with up to 3 machine configurations:
	 * 1: Turned on (a player needs to turn it on in order to start the game)
	 * 2: Turned off (for the collected data to be implemented)
	 * 3: Turned on again (last stage in the game, when all data is collected and implemented)
	 * 
	 * x: Time of activation/deactivation/turning of the Power Plant's device.
	 * f: Damage of the Power Plant's devices
	 * 
	 * First checks the time between turn 1 and turn 2, with turn 2 in time between turn 1 and end, including the turn 1 damage.
	 * Then looks at time between turn 1 and turn 2, with turn 2 in time between turn 1 and end.
	 */
	public static double[] SibPowGame2StopTurn(double duration, double t) {
		x = 0;
		y = 0;
		xmin = x;
		ymin = y;
		resmin = 99999;
		temp = 0;
		
		while(x < 100) {
			while(y < 100) {
				temp = SibPowGame2StopFunc(duration, t, x, y);
				if(temp < resmin) {
					xmin = x;
					ymin = y;
					resmin = temp;
				}
				y += TURN_STEP;
			}
			x += TURN_STEP;
			// y restarts at x, not at 0, so every pair keeps x <= y. On the 0.5 grid that is
			// 200*201/2 = 20100 evaluations.
			y = x;
		}
		
		double[] list = {xmin, ymin};
		return list;
	}
	
	/*
	 * Function for the minigame with up to 3 machine configurations:
	 * 1: Turned on (a player needs to turn it on in order to start the game)
	 * 2: Turned off (for the collected data to be implemented)
	 * 3: Turned on again (last stage in the game, when all data is collected and implemented)
	 * 
	 * x: Time of activation/deactivation/turning of the Power Plant's device.
	 * f: Damage of the Power Plant's devices
	 * 
	 * First checks the time between turn 1 and turn 2, with turn 2 in time between turn 1 and end, including the turn 1 damage.
	 * Then looks at time between turn 1 and turn 2, with turn 2 in time between turn 1 and end.
	 */
	public static double SibPowGame2StopFunc(double duration, double t, double x, double y) {
		double a = 100 / duration;
		// Each later term uses the data implemented at the previous stop, a*x or a*y, over the
		// time until the next stop or the end.
		return (2 * a * x) + ((1 - ((a * x) / (t + (a * x)))) * 2 * a * (y - x)) + ((1 - ((a * y) / (t + (a * y)))) * 2 * a * (duration - y));
	}
	
	/*
	 * Method for calculating the latitude for the minigame with up to and including 2 turn offs.
	 * The latitude is the intervals around the optimal turn off point(s) for which the user
	 * can miss them and still get an acceptable best result.
	 * 
	 * Idea/Method: Keep the time for the second activation tied close to the last time of which it's
	 * possible to activated. That means keeping y close to duration (as mentioned x tied close to y).
	 * These points are always going to fail, but sometimes they will do 100 but still fail for the ones
	 * which is ok to miss, which is why they are considered/discussed. This is also the reason that the
	 * second tuple in the result has to be temped every loop round. Additionally the f isn't kept simply
	 * for the y points, 'cause that would be 0 and result the latitudes not to be found.
	 */
	public static double[] SibPowGame2StopLatitude(double duration, double t) {
		x = 0;
		y = 0;
		xmin = x;
		double xmax = x;
		ymin = y;
		double ymax = y;
		// yres keeps the widest y-span found for any single x row.
		double yres = 0;
		
		while(x < 100) {
			while(y < 100) {
				if(SibPowGame2StopFunc(duration, t, x, y) < 100) {
					if(x < xmin || xmin == 0) {
						xmin = x;
					}
					if(x > xmax) {
						xmax = x;
					}
					if(y < ymin || ymin == 0) {
						ymin = y;
					}
					if(y > ymax) {
						ymax = y;
					}
				}
				y += LATITUDE_STEP;
			}
			x += LATITUDE_STEP;
			y = x;
			// ymin and ymax are cleared after each x row, so spans from different rows never mix.
			// x is not cleared, so its span covers the whole sweep.
			if(ymax - ymin > yres) {
				yres = ymax - ymin;
			}
			ymax = 0;
			ymin = 0;
		}
		
		// The x latitude spans every passing x. The y latitude is the best span within one row.
		double[] list = {xmax - xmin, yres};
		return list;
	}
/*
 ************************************************************************************************************************** 
 * Methods for the minigame with THREE activation/deactivation/turning of the Power Plant's device.                                        
 **************************************************************************************************************************
 */	
	/*
	 * Method for calculating the optimal turning points for the minigame with three turn offs.
	 * 
	 * x, y, z: Times of activation/deactivation/turning of the Power Plant's device.
	 * f: Damage of the Power Plant's devices
	 */
	public static double[] SibPowGame3StopTurn(double duration, double t) {
		x = 0;
		y = 0;
		z = 0;
		xmin = x;
		ymin = y;
		zmin = z;
		resmin = 99999;
		temp = 0;
		
		while(x < 100) {
			while(y < 100) {
				while(z < 100) {
					temp = SibPowGame3StopFunc(duration, t, x, y, z);
					if(temp < resmin) {
						xmin = x;
						ymin = y;
						zmin = z;
						resmin = temp;
					}
					z += TURN_STEP;
				}
				y += TURN_STEP;
				z = y;
			}
			x += TURN_STEP;
			// z restarts at y and y restarts at x, which keeps x <= y <= z. On the 0.5 grid that
			// is 1,353,400 evaluations.
			y = x;
			z = y;
		}
		
		double[] list = {xmin, ymin, zmin};
		return list;
	}
	
	/*
	 * Function for the minigame with three turn offs.
	 * 
	 * x, y, z: Times of activation/deactivation/turning of the Power Plant's device.
	 * f: Damage of the Power Plant's devices
	 */
	public static double SibPowGame3StopFunc(double duration, double t,  double x, double y, double z) {
		double a = 100 / duration;
		return (2 * a * x) + ((1 - ((a * x) / (t + (a * x)))) * 2 * a * (y - x)) + ((1 - ((a * y) / (t + (a * y)))) * 2 * a * (z - y)) + ((1 - ((a * z) / (t + (a * z)))) * 2 * a * (duration - z));
	}
	
	/*
	 * Method for calculating the latitude for the minigame with up to and including 3 turn offs.
	 * The latitude is the intervals around the optimal turn off point(s) for which the user
	 * can miss them and still get an acceptable best result.
	 * 
	 * Idea/Method: Keep the time for the second activation tied close to the last time of which it's
	 * possible to activated. That means keeping y close to duration (as mentioned x tied close to y).
	 * These points are always going to fail, but sometimes they will do 100 but still fail for the ones
	 * which is ok to miss, which is why they are considered/discussed. This is also the reason that the
	 * second tuple in the result has to be temped every loop round. Additionally the f isn't kept simply
	 * for the y points, 'cause that would be 0 and result the latitudes not to be found.
	 */
	public static double[] SibPowGame3StopLatitude(double duration, double t) {
		x = 0;
		y = 0;
		z = 0;
		xmin = x;
		double xmax = x;
		ymin = y;
		double ymax = y;
		double yres = 0;
		zmin = z;
		double zmax = z;
		// zres is the widest z-span for one (x, y) pair. yres is the widest y-span over one x
		// slab.
		double zres = 0;
		
		while(x < 100) {
			while(y < 100) {
				// On the 0.1 grid the three nested loops run roughly 167 million evaluations.
				while(z < 100) {
					if(SibPowGame3StopFunc(duration, t, x, y, z) < 100) {
						if(x < xmin || xmin == 0) {
							xmin = x;
						}
						if(x > xmax) {
							xmax = x;
						}
						if(y < ymin || ymin == 0) {
							ymin = y;
						}
						if(y > ymax) {
							ymax = y;
						}
						if(z < zmin || zmin == 0) {
							zmin = z;
						}
						if(z > zmax) {
							zmax = z;
						}
					}
					z += LATITUDE_STEP;
				}
				y += LATITUDE_STEP;
				z = y;
				// Each span is folded in and cleared at the end of its own loop level. z is
				// cleared per y, and y is cleared per x.
				if(zmax - zmin > zres) {
					zres = zmax - zmin;
				}
				zmax = 0;
				zmin = 0;
			}
			x += LATITUDE_STEP;
			y = x;
			z = y;
			if(ymax - ymin > yres) {
				yres = ymax - ymin;
			}
			ymax = 0;
			ymin = 0;
		}
		
		double[] list = {xmax - xmin, yres, zres};
		return list;
	}
}
