// Stand-in for Symantec Visual Café's Line component, which no registry serves: a line from
// corner to corner of its bounds, top-left to bottom-right, or bottom-left to top-right with a positive slope.
package symantec.itools.awt.shape;

import java.awt.Canvas;
import java.awt.Graphics;
import java.beans.PropertyVetoException;

public class Line extends Canvas {
	boolean positiveSlope;

	public void setPositiveSlope(boolean positiveSlope) throws PropertyVetoException {
		this.positiveSlope = positiveSlope;
		repaint();
	}

	public void paint(Graphics g) {
		int w = getWidth() - 1, h = getHeight() - 1;
		g.setColor(getForeground());
		if (positiveSlope) g.drawLine(0, h, w, 0);
		else g.drawLine(0, 0, w, h);
	}
}
