/*
 * Builds a new Color object on each call; message windows use it as their background.
 */
package RVLS;

import java.awt.Color;

public class parameters {
	public static Color getBackGroundColor() { return new Color(0xE0E0E0); }
}
