/*
 * Scales all plotted values between the smallest and largest across both arrays, then draws A's
 * dots in blue at one third of the width and B's in red at two thirds, with the extremes written
 * at the left edge. setData replaces the arrays, count and mode, then repaints.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

// Plots each subject's score under A (left) and under B (right) on one vertical scale;
// within subjects, a line joins each subject's two scores.
public class rmGraph extends Canvas {
	double [] ya=new double[] {10.0,20.0,30.0,40.0,50.0};
	double [] yb=new double[] {50.0,40.0,30.0,20.0,10.0};
	int N=ya.length; boolean within=true;

	/**
	 * Only the first n pairs are read, so the arrays may be longer than n.
	 */
	public void setData(double [] a,double [] b,int n,boolean within) {
		ya=a; yb=b; N=n; this.within=within;
		repaint();
	}

	public void paint(Graphics g) {
		int w=getWidth(),h=getHeight(),top=10,bottom=h-25,xa=w/3,xb=2*w/3;
		FontMetrics fm=g.getFontMetrics();
		g.setColor(Color.white); g.fillRect(0,0,w,h);
		g.setColor(Color.black); g.drawRect(0,0,w-1,h-1);
		g.drawString("A",xa-fm.stringWidth("A")/2,h-8);
		g.drawString("B",xb-fm.stringWidth("B")/2,h-8);
		if(N==0) return;
		double min=ya[0],max=ya[0];
		for(int i=0;i<N;i++) {
			min=Math.min(min,Math.min(ya[i],yb[i]));
			max=Math.max(max,Math.max(ya[i],yb[i]));
		}
		// When every value is equal, widening by one each way avoids dividing by zero below and
		// puts the dots mid-height.
		if(max==min) { max+=1.0; min-=1.0; }
		g.drawString(rmFrame.format(max,1),3,top+fm.getAscent()/2);
		g.drawString(rmFrame.format(min,1),3,bottom+fm.getAscent()/2);
		for(int i=0;i<N;i++) {
			// Flips the scale so larger values sit higher: min lands on bottom, max on top.
			int y1=bottom-(int)Math.round((ya[i]-min)/(max-min)*(bottom-top));
			int y2=bottom-(int)Math.round((yb[i]-min)/(max-min)*(bottom-top));
			if(within) { g.setColor(Color.gray); g.drawLine(xa,y1,xb,y2); }
			g.setColor(Color.blue); g.fillOval(xa-3,y1-3,7,7);
			g.setColor(Color.red); g.fillOval(xb-3,y2-3,7,7);
		}
	}
}
