// Stand-in for Symantec Visual Café's ImageViewer component, which no registry serves:
// only the members rmFrame calls. It paints the picture at its URL, or nothing when there is none.
package symantec.itools.multimedia;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.beans.PropertyVetoException;
import java.net.URL;

public class ImageViewer extends Canvas {
	Image image;

	public void setImageURL(URL url) throws PropertyVetoException {
		image = Toolkit.getDefaultToolkit().getImage(url);
		repaint();
	}

	public void paint(Graphics g) {
		if (image != null) g.drawImage(image, 0, 0, this);
	}
}
