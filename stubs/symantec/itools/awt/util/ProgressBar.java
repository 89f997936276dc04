// Stand-in for Symantec Visual Café's ProgressBar component, which no registry serves:
// setValue takes a percent, 0 to 100, and the bar fills that share.
package symantec.itools.awt.util;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;

public class ProgressBar extends Canvas {
	int value;

	public void setValue(int value) {
		this.value = value;
		repaint();
	}

	public void paint(Graphics g) {
		g.setColor(Color.white);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(Color.blue);
		g.fillRect(0, 0, getWidth() * value / 100, getHeight());
		g.setColor(Color.black);
		g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
	}
}
