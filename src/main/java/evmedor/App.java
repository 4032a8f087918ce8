package evmedor;

/**
 * The "App" class launches the program which is for understanding parts of
 * the Siberium Power Plant smartly. Primary use is to find the optimal points
 * and latitude for turning the power plant off.
 * <p>
 * The minigame appears in the Arabian mission 07. The program works with up
 * to four stops of the power plant.
 * 
 */
public class App {
	/**
	 * The main activation block where the program starts.
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		// The GUI constructor builds the window and shows it, so no reference is kept here.
		new GUI();
	}
}
