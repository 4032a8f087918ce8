/*
 * Builds a fixed-size Swing window whose six text fields give a range and step for the collection
 * duration and for the modifier t, and prints Calc's best stop times, resulting core damage and
 * error room for every pair in that grid. A click on one of three calculate buttons runs
 * ButtonListener, which checks and parses the fields, walks duration in the outer loop and t in
 * the inner loop, and calls the matching Calc turn, latitude and damage methods in that order.
 * Calc keeps its loop state in static fields, and the listener makes those calls one after another
 * on the event thread. The Help menu shows two helper frames that are built once and only hidden
 * when closed.
 */
package evmedor;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Uses a null layout, so every component sets its own location and size inside the 550 by 550
 * window, and nothing moves if the window would change size.
 */
public class GUI extends JFrame {
	// The menu:
	private JMenuBar menuBar;
	private JMenu menuHelp;
	private JMenuItem menuItemInfo;
	private JMenuItem menuItemAbout;
	// For the output (center left):
	private JTextArea txtArea1;
	private JScrollPane scrPane1;
	// Various fields and labels (center right):
	private JTextField txfDurFrom;
	private JTextField txfDurTo;
	private JTextField txfDurStep;
	private JTextField txfTFrom;
	private JTextField txfTTo;
	private JTextField txfTStep;
	private JLabel lblDuration;
	private JLabel lblDurFrom;
	private JLabel lblDurTo;
	private JLabel lblDurStep;
	private JLabel lblT;
	private JLabel lblTFrom;
	private JLabel lblTTo;
	private JLabel lblTStep;
	// Buttons (bottom):
	private JButton btn2Stop;
	private JButton btn3Stop;
	private JButton btn4Stop;
	private JButton btnClear;
	/**
	 * A single instance serves all three calculate buttons and tells them apart by the event
	 * source.
	 */
	private ButtonListener btnListener;
	// Other windows:
	private AboutFrame aboutFrame;
	private InfoFrame infoFrame;

	/**
	 * createMenu registers listeners that read infoFrame and aboutFrame before these are assigned
	 * further down. This works only because the listeners run after a click, once the constructor
	 * has finished. setVisible comes last so the window first appears with all its components.
	 */
	public GUI() {
		setLayout(null);													// Frame.
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setTitle("Siberium Power Plant MiniGame Calculator");
		setLocation(50, 50);
		setSize(550, 550);
		// Fixed size because all positions are absolute pixel values.
		setResizable(false);
		createMenu();															// Menu.
		createTextAreas();													// TextAreas.
		createTextFieldsAndLabels();								// TextFields and Labels.
		createButtons();														// Buttons (incl. listener).
		aboutFrame = new AboutFrame();							// Other windows.
		infoFrame = new InfoFrame();
		setVisible(true);														// Finalize frame.
	}
	
	/*
	 * Internal JMenuBar and it's items.
	 */
	public void createMenu() {
		// Menu bar.
		menuBar = new JMenuBar();
		setJMenuBar(menuBar);
		// Help Menu.
		menuHelp = new JMenu("Help");
		menuBar.add(menuHelp);
		// Info item.
		menuItemInfo = new JMenuItem("Info");
		menuHelp.add(menuItemInfo);
		// The anonymous listener reads infoFrame when clicked, not when registered, so the later
		// assignment in the constructor is what it sees.
		menuItemInfo.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { infoFrame.setVisible(true); } });
		// About item.
		menuItemAbout = new JMenuItem("About");
		menuHelp.add(menuItemAbout);
		menuItemAbout.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { aboutFrame.setVisible(true); } });
	}
	/*
	 * Internal JFrame version of 'About' window.
	 */
	private class AboutFrame extends JFrame {
		// For the window text:
		private JLabel lbl1;
		private JLabel lbl2;
		private JLabel lbl3;
		private JLabel lbl4;

		/**
		 * HIDE_ON_CLOSE keeps this frame for reuse and stops its close box from ending the program
		 * the way the main window's EXIT_ON_CLOSE does.
		 */
		public AboutFrame() { // Frame.
			setLayout(null);
			setDefaultCloseOperation(HIDE_ON_CLOSE);
			setTitle("About");
			setLocation(50, 50);
			setSize(340, 200);
			setResizable(false);

			lbl1 = new JLabel("Version 1.0 - 2011");		// Actual text.
			add(lbl1);
			lbl1.setLocation(105, 25);
			lbl1.setSize(120, 25);
			lbl2 = new JLabel("Jon 'Coder' Smith");
			add(lbl2);
			lbl2.setLocation(100, 55);
			lbl2.setSize(320, 25);
			lbl3 = new JLabel("Made for the Arabian Campaign 'Arabian Nights'");
			add(lbl3);
			lbl3.setLocation(25, 85);
			lbl3.setSize(320, 25);
			lbl4 = new JLabel("http://www.forum.example/forum/");
			add(lbl4);
			lbl4.setLocation(55, 115);
			lbl4.setSize(320, 25);
			
			// Starts hidden; only the About menu item shows it.
			setVisible(false);
		}
	}
	/**
	 * Internal JFrame for 'Info' window.
	 */
	private class InfoFrame extends JFrame {
		private JTextArea txtArea;
		private JScrollPane scrollPane;

		/**
		 * The text set below spells out the formulas that the Calc damage functions compute: its
		 * "Two stops" formula matches SibPowGame1StopFunc, "Three stops" SibPowGame2StopFunc and
		 * "Four stops" SibPowGame3StopFunc. If Calc's formulas change, this text should change
		 * with them.
		 */
		public InfoFrame() {
			setDefaultCloseOperation(HIDE_ON_CLOSE);
			setLayout(null);
			setTitle("Info");
			setLocation(50, 50);
			setSize(450, 500);
			setResizable(false);

			txtArea = new JTextArea();
			txtArea.setEditable(false);
			txtArea.setLineWrap(true);
			// Wrapping at word boundaries lets the long help text fit the 400-pixel-wide scroll
			// pane without horizontal scrolling.
			txtArea.setWrapStyleWord(true);
			txtArea.setMargin(new Insets(5, 5, 5, 5));
			txtArea.setFont(new Font("Segoe Print", Font.PLAIN, 12));
			scrollPane = new JScrollPane(txtArea);
			add(scrollPane);
			scrollPane.setLocation(25, 25);
			scrollPane.setSize(400, 420);

			// Description of the minigame and the functions used:
			txtArea.setText("The siberium power plant minigame appears in the Arabian mission 07_cont.\n"
					+ "The rules are simple:\n"
					+ "The power plant needs to be configured corrently with collected data to work. The player can turn "
					+ "the power plant on when he/she wants. When the power plant is turned on data will be collected if "
					+ "a scientist is nearby. But the power plant core will also take damage as long as not all data has "
					+ "been collected and implemented (the building's HP will not change - the player can see counters "
					+ "with percentage data collected, percentage core health and so on). The player can temporarily turn "
					+ "the power plant off by clicking a button. The scientist will then implement the collected data. This "
					+ "takes more time the more data needs to be implemented (but it's not a high rate). The more data is "
					+ "implemented the slower the core will take damage. When all data is implemented the core is stable "
					+ "and will no longer take damage (the game ends). The trick is that the player can only turn off the "
					+ "machine for a total limited time, e.g. 10 seconds all in all. If the core health reaches zero the "
					+ "machine explodes and spreads siberite radiation in a wide area.\n"
					+ "So what the player needs to figure out is when it's best to turn off the power plant. That is what "
					+ "this calculator calculates. It also computes the latitude the player has to make errors. The calculations "
					+ "depend on how many times the player can stop the machine. The calculator can handle up to 4 stops. Both "
					+ "calculations (the optimal point(s) of time to turn off the machine and how great room there are for errors) "
					+ "are based on one case dependent function and two general functions. These functions are described in detail below.\n"
					+ "\n" + "\nGeneral functions" + "\n"
					+ "\nThe amount of which data which is gathered (as a percentage) is given by the linear expression\n"
					+ "\nd(w) = a*w \n"
					+ "\nwhere 'w' is the total time (in seconds) the power plant has been turned on. Thus 'a' is the rate at which "
					+ "data is collected. 'a' is given by\n"
					+ "\na = 100 / duration \n"
					+ "\nwhere 'duration' is the time it takes to collect all data (while the power plant is turned on). You can "
					+ "specify 'duration' in the calculator." + "\n"
					+ "\nThe power plant core damage (as a percentage) is given by\n"
					+ "\nc(i,v) = ( 1 - i / (t + i) ) * 2 * a * v \n"
					+ "\nwhere"
					+ "\n'i': The amount of data implemented (as a percentage)."
					+ "\n'v': The time (in seconds) since last implementation of data."
					+ "\n't': A constant (you can specify in the calculator)."
					+ "\n'a': The same as above."
					+ "\nNote that if no data has been implemented (i = 0) the core takes damage double as fast as the "
					+ "rate at which data is collected." + "\n" + "\n"
					+ "\nTwo stops" + "\n"
					+ "\nf(x) = 2 * a * x + ( 1 - (a * x) / (t + x * a) ) * 2 * a * (duration - x) \n"
					+ "\nwhere" 
					+ "\n'x': The time at which the player stops the machine the first time (in seconds). The machine is turned on at time '0'."
					+ "\nAll other variables are the same as above." 
					+ "\nThe function returns the power plant core damage (as a percentage)." 
					+ "\nLet's break the function up at the first '+'.\n" 
					+ "\n2 * a * x \n"
					+ "\nThis is the amount of damage the power plant core has taken from the machine was turned on until the player turned it off. "
					+ "Remember\n" 
					+ "\nc(0,v) = 2 * a * v \n"
					+ "\nfrom above." 
					+ "\nThe last part\n" 
					+ "\n( 1 - (a * x) / (t + x * a) ) * 2 * a * (duration - x) \n"
					+ "\nis the damage taken after the machine was turned on again. It corresponds to\n"
					+ "\nc(i,v) , i = d(x) = a * x , v = duration - x \n" 
					+ "\nsince the collected data after 'x' seconds is implemented during the shutdown and the remaining time "
					+ "until all data is collected (at which point the player uses the last stop) must be the "
					+ "remaining time minus the time at which the player stopped the power plant the first time."
					+ "\nSo the function f(x) actually describes the sum of two linear functions."
					+ "\n\n" + "\nThree stops" 
					+ "\n"
					+ "\ng(x) = 2*a*x + ( 1 - a*x/(t+a*x) ) * 2*a*(y-x) + ( 1 - a*y/( t + a*y ) ) * 2*a*(duration-y) \n"
					+ "\nThis may seem overwhelming compared to f(x) but if you look closely you will see they are very much "
					+ "the same. Here we are just dealing with the sum of three linear expressions."
					+ "\n'x': The time at which the player stops the machine the first time (in seconds)."
					+ "\n'y': The time at which the player stops the machine the second time (in seconds)."
					+ "\nE.g. the player stops the machine 15 seconds after the power plant was initially turned on and then "
					+ "again 39 seconds after then power plant was initially turned on. x = 15 and y = 39."
					+ "\nWe again splits the function. The first part\n"
					+ "\n2*a*x \n"
					+ "\nis the same as in f(x)." 
					+ "\nThe second part\n" 
					+ "\n( 1 - a*x/(t+a*x) ) * 2*a*(y-x) \n"
					+ "\nis also very much like the second part in f(x) except the (y-x). (y-x) is the time this edition of "
					+ "c(i,v) is applied which must be the time at which the player turned off the machine the second time minus "
					+ "the time it was swicthed off the first time." 
					+ "\nThe third part\n" 
					+ "\n( 1 - a*y/( t + a*y ) ) * 2*a*(duration-y) \n"
					+ "\nis also much like the second part in f(x) (and the second part of g(x)). The explanation is the same."
					+ "\n\n" + "\nFour stops"
					+ "\n"
					+ "\nh(x) = 2*a*x + (1 - a*x/(t+a*x)) * 2*a*(y-x) + (1 - a*y/(t+a*y)) * 2*a*(z-y) + (1 - "
					+ "a*z/(t+a*z)) * 2*a*(duration-z) \n" 
					+ "\nOne hell of a function, but if you divide it into parts as we did above you "
					+ "will qucikly see that it's just more of what we have already seen.");

			// Hidden until the Info menu item is chosen.
			setVisible(false);
		}
	}
	/**
	 * Creates the output text area on the left side.
	 */
	public void createTextAreas() {	
		// Output is only ever appended to by the listener; it grows across clicks until the Clear
		// button empties it.
		txtArea1 = new JTextArea();
		txtArea1.setEditable(false);
		txtArea1.setMargin(new Insets(5, 5, 5, 5));
		scrPane1 = new JScrollPane(txtArea1);
		add(scrPane1);
		scrPane1.setLocation(25, 25);
		scrPane1.setSize(300, 450);
	}
	/**
	 * Creates all the text fields and text labels on the right side of the window.
	 */
	public void createTextFieldsAndLabels() {
		// Duration:
		lblDuration = new JLabel("Duration (sec)");
		add(lblDuration);
		lblDuration.setLocation(400, 25);
		lblDuration.setSize(100, 25);
		// From:
		lblDurFrom = new JLabel("From:");
		add(lblDurFrom);
		lblDurFrom.setLocation(350, 60);
		lblDurFrom.setSize(60, 25);
		// All six fields start empty, and the listener rejects empty text, so no calculation runs
		// until every field is filled.
		txfDurFrom = new JTextField();
		add(txfDurFrom);
		txfDurFrom.setLocation(420, 60);
		txfDurFrom.setSize(100, 25);
		// To:
		lblDurTo = new JLabel("To:");
		add(lblDurTo);
		lblDurTo.setLocation(350, 85);
		lblDurTo.setSize(60, 25);
		txfDurTo = new JTextField();
		add(txfDurTo);
		txfDurTo.setLocation(420, 85);
		txfDurTo.setSize(100, 25);
		// Step size:
		lblDurStep = new JLabel("Step size:");
		add(lblDurStep);
		lblDurStep.setLocation(350, 110);
		lblDurStep.setSize(60, 25);
		txfDurStep = new JTextField();
		add(txfDurStep);
		txfDurStep.setLocation(420, 110);
		txfDurStep.setSize(100, 25);
		// Modifier 't':
		lblT = new JLabel("Modifier 't'");
		add(lblT);
		lblT.setLocation(400, 155);
		lblT.setSize(100, 25);
		// From:
		lblTFrom = new JLabel("From:");
		add(lblTFrom);
		lblTFrom.setLocation(350, 190);
		lblTFrom.setSize(60, 25);
		txfTFrom = new JTextField();
		add(txfTFrom);
		txfTFrom.setLocation(420, 190);
		txfTFrom.setSize(100, 25);
		// To:
		lblTTo = new JLabel("To:");
		add(lblTTo);
		lblTTo.setLocation(350, 215);
		lblTTo.setSize(60, 25);
		txfTTo = new JTextField();
		add(txfTTo);
		txfTTo.setLocation(420, 215);
		txfTTo.setSize(100, 25);
		// Step size:
		lblTStep = new JLabel("Step size:");
		add(lblTStep);
		lblTStep.setLocation(350, 240);
		lblTStep.setSize(60, 25);
		txfTStep = new JTextField();
		add(txfTStep);
		txfTStep.setLocation(420, 240);
		txfTStep.setSize(100, 25);
	}
	/**
	 * Creates all the buttons at the bottom.
	 * Including construction and assignments of the ButtonListener class.
	 */
	public void createButtons() {
		btnListener = new ButtonListener();
		
		// The stop count on each label includes the final stop when all data is collected, so "2
		// stops" uses Calc's one-turn methods, "3 stops" the two-turn ones and "4 stops" the
		// three-turn ones.
		btn2Stop = new JButton("Calculate (2 stops)");		// Calculate, 2 stops.
		add(btn2Stop);
		btn2Stop.setLocation(350, 300);
		btn2Stop.setSize(170, 30);
		btn2Stop.addActionListener(btnListener);
		btn3Stop = new JButton("Calculate (3 stops)");		// Calculate, 3 stops.
		add(btn3Stop);
		btn3Stop.setLocation(350, 340);
		btn3Stop.setSize(170, 30);
		btn3Stop.addActionListener(btnListener);
		btn4Stop = new JButton("Calculate (4 stops)");		// Calculate, 4 stops.
		add(btn4Stop);
		btn4Stop.setLocation(350, 380);
		btn4Stop.setSize(170, 30);
		btn4Stop.addActionListener(btnListener);

		btnClear = new JButton("Clear window");						// Clear window.
		add(btnClear);
		btnClear.setLocation(350, 430);
		btnClear.setSize(170, 30);
		// Clears only the output area; the input fields keep their values.
		btnClear.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { txtArea1.setText(""); } });
	}
	/**
	 * ButtonListener: The three main calculation buttons.
	 */
	private class ButtonListener implements ActionListener {
		/**
		 * The fields are read in a fixed order, so vars indexes 0 to 5 hold duration from, to,
		 * step and t from, to, step. Any field failing legalDouble ends the click silently with
		 * nothing printed.
		 */
		public void actionPerformed(ActionEvent e) {
			ArrayList<Double> vars = new ArrayList<Double>();
			ArrayList<JTextField> fields = new ArrayList<JTextField>();
			fields.add(txfDurFrom);
			fields.add(txfDurTo);
			fields.add(txfDurStep);
			fields.add(txfTFrom);
			fields.add(txfTTo);
			fields.add(txfTStep);
			for(JTextField f : fields) {
				String s = f.getText();
				if(legalDouble(s)) {
					vars.add(Double.parseDouble(s));
				}
				else { return; }
			}
			double durFrom = vars.get(0);
			double durTo = vars.get(1);
			double durStep = vars.get(2);
			double tFrom = vars.get(3);
			// Kept so the inner t loop can start again at its first value for every duration.
			double tFromOrigin = tFrom;
			double tTo = vars.get(4);
			double tStep = vars.get(5);
			// A reversed range ends the click with no output and no message.
			if(durFrom > durTo) return; else if(tFrom > tTo) return;
			
			double[] turnPoints;
			double[] latitudes;
			double core_damage;
			
			// Both bounds are inclusive. For example, from 10 to 20 with step 5 runs 10, 15 and
			// 20. A billionth of a step absorbs the rounding that sums of fractional steps gather.
			while(durFrom <= durTo + durStep * 1e-9) {
				// Restarts t for the next duration; without this the inner loop would run only for
				// the first duration.
				tFrom = tFromOrigin;
				// For example t from 0.1 to 0.3 with step 0.1 reaches 0.30000000000000004 on its
				// third value, which passes only thanks to the added 0.3-billionth margin.
				while(tFrom <= tTo + tStep * 1e-9) {
					txtArea1.append("Duration: " + durFrom + "\n" + "Modifier 't': " + tFrom + "\n\n");
					// The else branch stands for btn4Stop, the only other button that this
					// listener is registered on.
					if(e.getSource().equals(btn2Stop)) {
						turnPoints = Calc.SibPowGame1StopTurn(durFrom, tFrom);
						latitudes = Calc.SibPowGame1StopLatitude(durFrom, tFrom);
						// The damage is recomputed at the best turn point found, because the Turn
						// methods return only the point and not its damage value.
						core_damage = Calc.SibPowGame1StopFunc(durFrom, tFrom, turnPoints[0]);
					}
					else if(e.getSource().equals(btn3Stop)) {
						turnPoints = Calc.SibPowGame2StopTurn(durFrom, tFrom);
						latitudes = Calc.SibPowGame2StopLatitude(durFrom, tFrom);
						core_damage = Calc.SibPowGame2StopFunc(durFrom, tFrom, turnPoints[0], turnPoints[1]);
					}
					else {
						turnPoints = Calc.SibPowGame3StopTurn(durFrom, tFrom);
						latitudes = Calc.SibPowGame3StopLatitude(durFrom, tFrom);
						core_damage = Calc.SibPowGame3StopFunc(durFrom, tFrom, turnPoints[0], turnPoints[1], turnPoints[2]);
					}
					txtArea1.append("Turn point at\n");
					// The length of turnPoints (1 to 3) comes from the Calc method used and decides how
					// many of x, y and z are printed.
					for(int a = 0; a < turnPoints.length; a++) {
						if(a == 0) txtArea1.append("x = ");
						else if(a == 1) txtArea1.append("y = ");
						else txtArea1.append("z = ");
						// Values print in Java's default double form, so a turn point of 30 shows
						// as "30.0" and one of 12.5 as "12.5".
						txtArea1.append(turnPoints[a] + " ");
					}
					txtArea1.append("\nWith core damage percentage\n" + core_damage);
					txtArea1.append("\n\nPlayer max failure space is\n");
					// Each Calc pair returns as many latitudes as turn points, so the same x, y, z
					// labels line up with the turn points printed above.
					for(int a = 0; a < latitudes.length; a++) {
						if(a == 0) txtArea1.append("x: ");
						else if(a == 1) txtArea1.append("y: ");
						else txtArea1.append("z: ");
						txtArea1.append(latitudes[a] + " ");
					}
					// A separator closes each duration and t pair; the extra line at the end marks
					// the end of one whole click.
					txtArea1.append("\n " + "\n---------------------------\n");
					tFrom += tStep;
					if(tStep == 0) break;		// A zero step size gives a single pass.
				}
				durFrom += durStep;
				// Since legalDouble rejects the minus sign, a negative step never reaches these
				// loops; a zero step is stopped by these breaks.
				if(durStep == 0) break;
			}
			txtArea1.append("---------------------------\n");
		}
		/**
		 * Finds out, if the typed text is actually a number string.
		 * Returns 'true' if it is, else 'false'.
		 * @param s, the typed text
		 * @return true if the text only holds digits and at most one dot, and is not a lone dot
		 */
		private boolean legalDouble(String s) {
			// Only digits and one '.' pass, so signs, exponents and spaces are rejected. Null,
			// empty text, a lone dot and a second dot fail before the loop.
			if(s == null || s.equals("") || s.equals(".") || s.indexOf('.') != s.lastIndexOf('.')) return false;
			// Holds the eleven accepted one-character strings, the dot and the digits 0 to 9.
			ArrayList<String> list = new ArrayList<String>();
			list.add(".");
			for(int a = 0; a <= 9; a++) {
				list.add(a + "");
			}
			// Each character is checked alone, so "12.5" passes while "1e3" fails at 'e' and "-2"
			// at '-'. "5." and ".5" also pass, and Double.parseDouble reads them as 5.0 and 0.5.
			for(int a = 0; a < s.length(); a++) {
				if(!(list.contains(s.substring(a, a + 1)))) { return false; }
			} return true;
		}
	}
}
