package RVLS;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// A Frame that goes away when its window is closed.
public class closeableFrame extends Frame {
	public closeableFrame() {
		addWindowListener(new WindowAdapter() {
			// Disposing frees the native window; nothing here ends the program.
			public void windowClosing(WindowEvent event) { dispose(); }
		});
	}
}
