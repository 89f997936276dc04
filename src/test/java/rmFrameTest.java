/*
 * Drives a real rmFrame through its public fields. Each test opens a fresh window with main, picks
 * the displayable rmFrame among all frames and lets queued events run, and afterwards every frame
 * is disposed. Helpers press buttons by dispatching ActionEvents, switch to the between-subjects
 * radio button, add up the two count labels, and read and close any message window.
 */
import static org.junit.jupiter.api.Assertions.*;

import RVLS.message;
import RVLS.reg;
import java.awt.*;
import java.awt.event.*;
import org.junit.jupiter.api.*;

// The window's jobs, run under Xvfb as a user would: through the buttons' and radio buttons' listeners.
class rmFrameTest {
	rmFrame f;

	@BeforeEach void open() throws Exception {
		rmFrame.main(null);
		for (Frame w : Frame.getFrames()) if (w instanceof rmFrame && w.isDisplayable()) f = (rmFrame) w;
		drain();
	}

	@AfterEach void close() { for (Frame w : Frame.getFrames()) w.dispose(); }

	/**
	 * Waiting on an empty task means every event queued before it, such as a text-change handler,
	 * has already run.
	 */
	static void drain() throws Exception { EventQueue.invokeAndWait(() -> {}); }

	static void press(Button b) { b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, "")); }

	static void set(TextField t, String s) throws Exception { t.setText(s); drain(); }

	void between() throws Exception {
		// Selecting a checkbox in code sends no ItemEvent, so one is dispatched by hand for the
		// frame's listener to see.
		f.Group1.setSelectedCheckbox(f.checkbox1);
		f.checkbox1.dispatchEvent(new ItemEvent(f.checkbox1, ItemEvent.ITEM_STATE_CHANGED, f.checkbox1, ItemEvent.SELECTED));
		drain();
	}

	/**
	 * The two labels together count the simulated experiments run so far.
	 */
	int counted() { return Integer.parseInt(f.label14.getText()) + Integer.parseInt(f.label15.getText()); }

	// The text of the message window that is open; closes it with its OK button.
	static String popup() {
		// Component 0 is the label and 1 is the OK button, in the order message adds them.
		for (Frame w : Frame.getFrames()) if (w instanceof message && w.isDisplayable()) {
			String text = ((Label) w.getComponent(0)).getText();
			press((Button) w.getComponent(1));
			assertFalse(w.isDisplayable());
			return text;
		}
		return null;
	}

	double simulate5000() throws Exception {
		press(f.button3);
		assertTrue(f.progressBar1.isVisible());
		// The simulation runs on its own thread, so the test waits for it to end before reading
		// the counts.
		f.thread.join();
		assertEquals(5000, counted());
		double power = Integer.parseInt(f.label14.getText()) / 5000.0;
		assertEquals(rmFrame.format(power, 3), f.labelPower.getText());
		return power;
	}

	@Test void simulateWithin() {
		press(f.button1);
		assertEquals(1, counted());
		assertEquals("df= 7", f.labelDF.getText());
		assertEquals("Critical value = 2.36", f.labelSig.getText());
		rmGraph g = f.rmGraph1;
		assertEquals(8, g.N);
		reg r = new reg(g.ya, g.yb, g.N);
		double sx = r.getSdx(), sy = r.getSdy();
		// A paired difference has variance sx²+sy²−2r·sx·sy; dividing by the 8 pairs gives the
		// squared standard error.
		double se = Math.sqrt((sx * sx + sy * sy - 2 * r.getr() * sx * sy) / 8);
		assertEquals(rmFrame.format((r.getXmean() - r.getYmean()) / se, 2), f.label13.getText());
	}

	@Test void simulateBetween() throws Exception {
		between();
		assertFalse(f.textField4.isEnabled());
		assertEquals("0.0", f.textField4.getText());
		press(f.button1);
		assertEquals("df= 14", f.labelDF.getText());
		assertEquals("Critical value = 2.14", f.labelSig.getText());
	}

	@Test void simulate5000WithinHasMorePower() throws Exception {
		double within = simulate5000();
		between();
		// The 0.1 margin allows for chance variation between two 5000-run estimates.
		assertTrue(within > simulate5000() + 0.1);
	}

	@Test void reset() throws Exception {
		between();
		set(f.textField1, "20");
		set(f.textField5, "3");
		press(f.button1);
		press(f.button4);
		drain();
		assertEquals("8 10 15 0.5 5", f.textField1.getText() + " " + f.textField2.getText() + " "
				+ f.textField3.getText() + " " + f.textField4.getText() + " " + f.textField5.getText());
		assertSame(f.checkbox2, f.Group1.getSelectedCheckbox());
		assertTrue(f.textField4.isEnabled());
		assertEquals(0, counted());
		press(f.button1);
		press(f.button4); // no field changes: Reset alone must clear the counts
		press(f.button1);
		assertEquals(1, counted());
	}

	@Test void editingAFieldClearsTheCounts() throws Exception {
		press(f.button1);
		set(f.textField2, "11");
		assertEquals(0, counted());
		assertEquals("", f.labelPower.getText());
	}

	@Test void mistakes() throws Exception {
		set(f.textField5, "0");
		press(f.button1);
		assertEquals("sd should be > 0.", popup());
		set(f.textField5, "5");
		set(f.textField1, "x");
		press(f.button1);
		assertEquals("Non-numeric entry found.", popup());
		set(f.textField1, "1");
		// The n check happens on the simulation thread, so its message exists only after the join.
		press(f.button3);
		f.thread.join();
		assertEquals("n should be > 1.", popup());
		set(f.textField1, "8");
		set(f.textField4, "2");
		press(f.button1);
		// A correlation of 2 is out of range, and the frame puts 1.0 in its place.
		assertEquals("1.0", f.textField4.getText());
	}

	@Test void closingTheWindowDisposesIt() {
		f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
		assertFalse(f.isDisplayable());
	}
}
