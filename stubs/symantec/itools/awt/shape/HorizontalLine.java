// Stand-in for Symantec Visual Café's HorizontalLine component, which no registry serves:
// a horizontal line across its bounds.
package symantec.itools.awt.shape;

import java.awt.Canvas;
import java.awt.Graphics;

public class HorizontalLine extends Canvas {
	public void paint(Graphics g) {
		g.setColor(getForeground());
		g.fillRect(0, 0, getWidth(), getHeight());
	}
}
