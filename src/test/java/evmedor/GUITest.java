package evmedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the real window as App starts it: types into the six fields, clicks a button and reads the
 * output area.
 */
public class GUITest {
	private GUI gui;
	private ArrayList<JTextField> fields;
	private JTextArea output;

	@Before
	public void open() {
		gui = new GUI();
		fields = new ArrayList<JTextField>();
		collect(gui.getContentPane());
	}

	@After
	public void close() {
		// dispose() only; a window-closing event on the main window would exit the JVM.
		for(Frame f : Frame.getFrames()) f.dispose();
	}

	private void collect(Container c) {
		for(Component comp : c.getComponents()) {
			if(comp instanceof JTextField) fields.add((JTextField) comp);
			else if(comp instanceof JTextArea) output = (JTextArea) comp;
			else if(comp instanceof Container) collect((Container) comp);
		}
	}

	private AbstractButton find(Container c, String text) {
		for(Component comp : c.getComponents()) {
			if(comp instanceof AbstractButton && text.equals(((AbstractButton) comp).getText())) return (AbstractButton) comp;
			// A menu keeps its items in its popup, not among its own components.
			Container inner = comp instanceof JMenu ? ((JMenu) comp).getPopupMenu() : (Container) comp;
			AbstractButton found = find(inner, text);
			if(found != null) return found;
		}
		return null;
	}

	/** Types durFrom, durTo, durStep, tFrom, tTo and tStep, in the window's order, and clicks. */
	private String run(String button, String... values) {
		for(int a = 0; a < values.length; a++) fields.get(a).setText(values[a]);
		find(gui.getRootPane(), button).doClick();
		return output.getText();
	}

	private static double damage(String block) {
		return Double.parseDouble(block.split("With core damage percentage\n")[1].split("\n")[0]);
	}

	@Test
	public void twoStopsListsEachDuration() {
		String[] blocks = run("Calculate (2 stops)", "50", "60", "10", "10", "10", "0").split("Duration: ");
		assertEquals(3, blocks.length);
		// Optimum where (t + a*x)^2 = t*(t + 100): x = 11.58 for duration 50, 13.9 for 60.
		assertTrue(blocks[1].contains("x = 11.5 "));
		assertEquals(46 + 140.0 / 3, damage(blocks[1]), 1e-9);
		assertTrue(blocks[2].contains("x = 14.0 "));
	}

	@Test
	public void fractionalStepReachesItsUpperBound() {
		// 0.1 + 0.1 + 0.1 sums to 0.30000000000000004, which must still count as the bound 0.3.
		assertEquals(4, run("Calculate (2 stops)", "50", "50", "0", "0.1", "0.3", "0.1").split("Duration: ").length);
	}

	@Test
	public void threeStops() {
		assertTrue(run("Calculate (3 stops)", "50", "50", "0", "10", "10", "0").contains("x = 6.0 y = 19.5 "));
	}

	@Test
	public void fourStops() {
		assertTrue(run("Calculate (4 stops)", "50", "50", "0", "10", "10", "0").contains("x = 4.0 y = 11.5 z = 25.0 "));
	}

	@Test
	public void clearEmptiesOutput() {
		assertTrue(run("Calculate (2 stops)", "50", "50", "0", "10", "10", "0").length() > 0);
		assertEquals("", run("Clear window"));
	}

	@Test
	public void helpShowsInfoAndAbout() {
		for(String title : new String[] {"Info", "About"}) {
			find(gui.getRootPane(), title).doClick();
			boolean shown = false;
			for(Frame f : Frame.getFrames()) shown |= f.isVisible() && title.equals(f.getTitle());
			assertTrue(title, shown);
		}
	}

	@Test
	public void badInputGivesNoOutput() {
		assertEquals("", run("Calculate (2 stops)", "50", "", "0", "10", "10", "0"));
		assertEquals("", run("Calculate (2 stops)", "50", "50", "0", "1x", "10", "0"));
		assertEquals("", run("Calculate (2 stops)", "50", "50", "0", "1.2.3", "10", "0"));
		assertEquals("", run("Calculate (2 stops)", "50", "50", "0", ".", "10", "0"));
		assertEquals("", run("Calculate (2 stops)", "60", "50", "0", "10", "10", "0"));
	}
}
