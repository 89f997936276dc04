/*
 * Simulates a paired-samples experiment: n pairs are drawn from two normal populations with means
 * A and B, a shared sd, and correlation rho for within-subjects or zero for between-subjects, and
 * the mean difference is tested with a t statistic. The Simulate button draws one sample, plots it
 * through rmGraph, and shows the standard-error arithmetic, t, df and critical value. The
 * "Simulate 5000" button hands the same test to a background thread through start and run, with a
 * progress bar. Both paths add to the shared countSig and countNotSig counters, whose ratio is
 * shown as the percent significant. Editing any input field or pressing Reset zeroes those
 * counters, so the tallies only cover runs made with the current settings.
 */
import RVLS.closeableFrame;
import RVLS.message;
import RVLS.parameters;
import RVLS.reg;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.TextEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Random;

public class rmFrame extends closeableFrame implements Runnable {
	/**
	 * Runs one simulated experiment and adds its outcome to the running tallies. An n below 2 only
	 * clears the display. A non-positive sd shows a message and returns before anything changes. A
	 * non-numeric field is caught below and reported.
	 */
	void button1_ActionPerformed(ActionEvent event) {
         int n,df;
         double critical,tValue,cor,rho,sd,sd1,sd2,se,dif,mean2,mean1;
         double xb[],yb[];
         try {
          n=Integer.valueOf(textField1.getText().trim()) .intValue();
          if(n<2) clear();
          else {
          mean1=Double.valueOf(textField2.getText().trim()).doubleValue();
          mean2=Double.valueOf(textField3.getText().trim()).doubleValue();
          sd=Double.valueOf(textField5.getText().trim()).doubleValue();
          if(sd<=0) { 
           message m=new message("sd should be > 0.");
           m.show(); return; 
          }
          panel1.setVisible(true);
          xb=new double[n]; yb=new double[n];
          if(checkbox1.getState()) {
           // Between subjects treats the two columns as independent groups, so df is 2(n-1), and
           // the correlation term in se is forced to zero whatever the sample shows.
           df=2*(n-1);
           rho=0.0; cor=0.0;
           randBiv(n,mean1,mean2,sd,sd,rho,xb,yb);
           reg1=new reg(xb,yb,n);
          } else {
           // Within subjects uses df n-1 and the sample correlation. rho is clamped into [-1,1],
           // and the field is rewritten, because randBiv divides by rho squared and needs |rho| at
           // most 1.
           df=(n-1);
           rho=Double.valueOf(textField4.getText().trim()).doubleValue();
           if(rho>1.0) { rho=1.0; textField4.setText("1.0"); }
           else if(rho<-1.0) { textField4.setText("-1.0"); rho=-1.0; }
           randBiv(n,mean1,mean2,sd,sd,rho,xb,yb);
           reg1=new reg(xb,yb,n);
           cor=reg1.getr(); 
          }
          labelDF.setText("df= "+df);
          sd1=reg1.getSdx(); 
          sd2=reg1.getSdy();
          dif=reg1.getXmean()-reg1.getYmean();
          // se is the standard error of the mean difference for paired data,
          // sqrt((sd1²+sd2²-2·r·sd1·sd2)/n). For example, with sd1=sd2=5, r=0.5 and n=8:
          // 25+25-25=25, 25/8=3.125, so se≈1.77, and a difference of -5 gives t≈-2.83. max(0,…)
          // keeps rounding error from passing a negative number to sqrt.
          se=Math.sqrt( Math.max(0,(sd1*sd1+sd2*sd2-2*cor*sd1*sd2)/n) );              
          // A near-zero se would blow up the ratio, so a sentinel value stands in for t. It is
          // matched exactly below to print "Infin".
          if(se<=1.0e-7) tValue=9999999.0; else tValue=dif/se;
          rmGraph1.setData(xb,yb,n,checkbox2.getState());
          label7.setText(format(reg1.getXmean(),2)+" - "+format(reg1.getYmean(),2));
          // Spells out the variance numerator term by term. Each sd appears twice because it is
          // squared.
          label8.setText("[ ("+format(sd1,2)+")("+format(sd1,2)+") + ("+
                                format(sd2,2)+")("+format(sd2,2)+") - 2("+
                                format(cor,2)+")("+format(sd1,2)+")("+format(sd2,2)+
                         ") ] / "+n);
          label11.setText(format(dif,2));
          label12.setText(format(se,2));
          // The value from tinv.get05(df) is the threshold that |t| must reach for the result to
          // count as significant.
          critical=tinv.get05(df);
          labelSig.setText("Critical value = "+format(critical,2));
          if(Math.abs(tValue)>=critical) { countSig++; label14.setText(String.valueOf(countSig)); }
          else { countNotSig++; label15.setText(String.valueOf(countNotSig)); }
          // The denominator is at least 1 here because one of the counters was just incremented.
          double power=(double)countSig/(countSig+countNotSig);
          labelPower.setText(format(power,3));
          if(tValue== 9999999.0) label13.setText("Infin");
          else label13.setText(format(tValue,2) );
          }
          // Runs on both branches, so the result panel and graph are shown even after clear() for
          // a too-small n.
          panel2.setVisible(true); rmGraph1.setVisible(true); 
         } catch (NumberFormatException e) {
          message m=new message("Non-numeric entry found.");
          m.show();
         }
    }


    double [] ya=new double[] {10.0,20.0,30.0,40.0,50.0};
    double [] yb=new double[] {50.0,40.0,30.0,20.0,10.0};
    /**
     * countSig and countNotSig persist across single and batch runs until reset() or Reset zeroes
     * them. thread, nSims and ready are set by button3 and read by start and run.
     */
    int n=ya.length; int countSig,countNotSig; Thread thread; int nSims; boolean ready=false;
    reg reg1;
    Random rg;
    Button button4;
    Label label22;
    Label label21;
    Label label20;
    Label label19;
    Button button3;
    Label labelPower;
    Label label18;
    Label label17;
    Label label16;
    Label label15;
    Label label14;
    Panel panel2;
    symantec.itools.multimedia.ImageViewer imageViewer1;
    Panel panel1;
    Label labelDF;
    Label label12;
    Label label13;
    symantec.itools.awt.shape.HorizontalLine horizontalLine3;
    Label label11;
    Label label10;
    Label label2;
    Label labelSig;
    Label label9;
    symantec.itools.awt.shape.HorizontalLine horizontalLine2;
    Label label8;
    Label label7;
    symantec.itools.awt.shape.HorizontalLine horizontalLine1;
    symantec.itools.awt.shape.Line line2;
    symantec.itools.awt.shape.Line line1;
    Label label1;
    Button button1;
    Checkbox checkbox1;
    CheckboxGroup Group1;
    Checkbox checkbox2;
    Label label6;
    Label label5;
    Label label4;
    Label label3;
    TextField textField1;
    TextField textField2;
    TextField textField3;
    TextField textField4;
    TextField textField5;
    rmGraph rmGraph1;
    symantec.itools.awt.util.ProgressBar progressBar1;
	public static void main(String[] args) {
		new rmFrame().setVisible(true);
	}

	/**
	 * Builds the window with absolute positioning and sets the defaults n=8, means 10 and 15, rho
	 * 0.5, sd 5, with Within Subjects selected. It then wires every button, checkbox and text
	 * field to the inner listener classes.
	 */
	public rmFrame() 
	{
		setTitle("Repeated measures");
		setLayout(null);
		setVisible(false);
		setSize(611,425);
		button4 = new Button();
		button4.setLabel("Reset");
		button4.setBounds(502,137,75,20);
		button4.setBackground(Color.white);
		add(button4);
		label22 = new Label("Population",Label.CENTER);
		label22.setBounds(257,41,70,14);
		add(label22);
		label21 = new Label("Population",Label.CENTER);
		label21.setBounds(340,41,70,14);
		add(label21);
		label20 = new Label("Population",Label.CENTER);
		label20.setBounds(173,41,70,14);
		add(label20);
		label19 = new Label("Population",Label.CENTER);
		label19.setBounds(93,41,70,14);
		add(label19);
		button3 = new Button();
		button3.setLabel("Simulate 5000");
		button3.setBounds(388,137,97,20);
		button3.setBackground(Color.white);
		add(button3);
		labelPower = new Label("0",Label.RIGHT);
		labelPower.setBounds(550,88,48,21);
		add(labelPower);
		label18 = new Label("Percent Significant",Label.RIGHT);
		label18.setBounds(415,88,125,22);
		add(label18);
		label17 = new Label("Not significant",Label.RIGHT);
		label17.setBounds(415,63,125,22);
		add(label17);
		label16 = new Label("Significant",Label.RIGHT);
		label16.setBounds(415,38,125,22);
		add(label16);
		label15 = new Label("0",Label.RIGHT);
		label15.setBounds(550,63,48,21);
		add(label15);
		label14 = new Label("0",Label.RIGHT);
		label14.setBounds(550,38,48,21);
		add(label14);
		panel2 = new Panel();
		panel2.setLayout(null);
		panel2.setBounds(258,161,336,207);
		panel2.setBackground(Color.lightGray);
		add(panel2);
		imageViewer1 = new symantec.itools.multimedia.ImageViewer();
		 try 
         { 
           // Loads the formula picture from a local file URL. Both exceptions are swallowed, so
           // the frame still builds if the image cannot be set.
           imageViewer1.setImageURL(new URL("file:///Macintosh HD/RVLS ƒ/repeated measures/rmformula.gif")); 
         } 
         catch (MalformedURLException e) {} 
         catch (java.beans.PropertyVetoException e) {} 
		imageViewer1.setBounds(3,5,328,90);
		panel2.add(imageViewer1);
		panel1 = new Panel();
		panel1.setLayout(null);
		panel1.setBounds(0,82,328,126);
		panel2.add(panel1);
		labelDF = new Label("");
		labelDF.setBounds(148,87,51,26);
		labelDF.setFont(new Font("Serif", Font.PLAIN, 12));
		panel1.add(labelDF);
		label12 = new Label("",Label.CENTER);
		label12.setBounds(33,103,31,15);
		label12.setFont(new Font("Serif", Font.PLAIN, 12));
		panel1.add(label12);
		label13 = new Label("");
		label13.setBounds(92,90,39,20);
		label13.setFont(new Font("Serif", Font.PLAIN, 12));
		panel1.add(label13);
		horizontalLine3 = new symantec.itools.awt.shape.HorizontalLine();
		horizontalLine3.setBounds(31,100,36,1);
		horizontalLine3.setBackground(Color.white);
		panel1.add(horizontalLine3);
		label11 = new Label("",Label.CENTER);
		label11.setBounds(33,84,31,15);
		label11.setFont(new Font("Serif", Font.PLAIN, 12));
		panel1.add(label11);
		label10 = new Label("=");
		label10.setBounds(74,88,10,25);
		label10.setFont(new Font("Serif", Font.PLAIN, 12));
		panel1.add(label10);
		label2 = new Label("t =",Label.CENTER);
		label2.setBounds(6,89,22,23);
		label2.setFont(new Font("Serif", Font.PLAIN, 12));
		panel1.add(label2);
		labelSig = new Label("");
		labelSig.setBounds(210,85,111,28);
		labelSig.setFont(new Font("Serif", Font.PLAIN, 12));
		panel1.add(labelSig);
		label9 = new Label("=");
		label9.setBounds(5,22,16,23);
		panel1.add(label9);
		horizontalLine2 = new symantec.itools.awt.shape.HorizontalLine();
		horizontalLine2.setBounds(41,39,280,1);
		panel1.add(horizontalLine2);
		label8 = new Label("");
		label8.setBounds(39,47,287,20);
		label8.setFont(new Font("Serif", Font.PLAIN, 12));
		panel1.add(label8);
		label7 = new Label("",Label.CENTER);
		label7.setBounds(41,14,216,19);
		label7.setFont(new Font("Serif", Font.PLAIN, 12));
		panel1.add(label7);
		horizontalLine1 = new symantec.itools.awt.shape.HorizontalLine();
		horizontalLine1.setBounds(24,35,300,2);
		panel1.add(horizontalLine1);
		line2 = new symantec.itools.awt.shape.Line();
		try
		{
		     line2.setPositiveSlope(true);
		}
		catch( java.beans.PropertyVetoException e )
		{
		}
		line2.setBounds(28,38,13,25);
		panel1.add(line2);
		line1 = new symantec.itools.awt.shape.Line();
		line1.setBounds(24,51,4,17);
		panel1.add(line1);
		label1 = new Label("sd", Label.CENTER);
		label1.setBounds(347,51,56,18);
		add(label1);
		button1 = new Button();
		button1.setLabel("Simulate");
		button1.setBounds(274,137,97,20);
		button1.setBackground(Color.white);
		add(button1);
		// The two checkboxes share Group1, so they act as radio buttons and exactly one design is
		// selected at a time.
		Group1 = new CheckboxGroup();
		checkbox1 = new Checkbox("Between Subjects",Group1,false);
		checkbox1.setBounds(32,97,130,29);
		add(checkbox1);
		checkbox2 = new Checkbox("Within Subjects",Group1,true);
		checkbox2.setBounds(193,95,137,31);
		add(checkbox2);
		label6 = new Label(" rho", Label.CENTER);
		label6.setBounds(264,51,56,18);
		add(label6);
		label5 = new Label("Mean B", Label.CENTER);
		label5.setBounds(180,51,56,18);
		add(label5);
		label4 = new Label("Mean A", Label.CENTER);
		label4.setBounds(100,51,56,18);
		add(label4);
		label3 = new Label("n", Label.CENTER);
		label3.setBounds(22,51,56,18);
		add(label3);
		textField2 = new TextField();
		textField2.setText("10");
		textField2.setBounds(100,70,56,18);
		textField2.setForeground(Color.black);
		add(textField2);
		textField3 = new TextField();
		textField3.setText("15");
		textField3.setBounds(180,70,56,18);
		add(textField3);
		textField4 = new TextField();
		textField4.setText("0.5");
		textField4.setBounds(264,70,56,18);
		add(textField4);
		textField5 = new TextField();
		textField5.setText("5");
		textField5.setBounds(347,70,56,18);
		add(textField5);
		textField1 = new TextField();
		textField1.setText("8");
		textField1.setBounds(22,70,56,18);
		add(textField1);
		rmGraph1 = new rmGraph();
		rmGraph1.setBounds(35,132,204,236);
		add(rmGraph1);
		progressBar1 = new symantec.itools.awt.util.ProgressBar();
		progressBar1.setVisible(false);
		progressBar1.setBounds(259,137,322,18);
		add(progressBar1);
		setBackground(parameters.getBackGroundColor());
		// Gives reg1 a value from the graph's own data, so it is not null before the first
		// simulation.
		reg1=new reg(rmGraph1.ya,rmGraph1.yb,rmGraph1.N);
		textField1.requestFocus();
		// One generator is shared by every call to randBiv, for single and batch runs alike.
		rg=new Random();
		SymAction lSymAction = new SymAction();
		button1.addActionListener(lSymAction);
		SymItem lSymItem = new SymItem();
		checkbox1.addItemListener(lSymItem);
		checkbox2.addItemListener(lSymItem);
		SymText lSymText = new SymText();
		textField1.addTextListener(lSymText);
		textField2.addTextListener(lSymText);
		textField3.addTextListener(lSymText);
		textField4.addTextListener(lSymText);
		textField5.addTextListener(lSymText);
		button3.addActionListener(lSymAction);
		button4.addActionListener(lSymAction);
		SymFocus aSymFocus = new SymFocus(this);
		textField1.addFocusListener(aSymFocus);
		textField2.addFocusListener(aSymFocus);
		textField3.addFocusListener(aSymFocus);
		textField4.addFocusListener(aSymFocus);
		textField5.addFocusListener(aSymFocus);
	}


     /**
      * Routes button clicks by source. The return after button3 only skips the remaining identity
      * checks.
      */
     class SymAction implements java.awt.event.ActionListener
    {
        public void actionPerformed(ActionEvent event)
        {
            Object object = event.getSource();
             if (object == button1)
              button1_ActionPerformed(event);
             if (object == button3)
              {button3_ActionPerformed(event); return;
              }
             if (object == button4)
                button4_ActionPerformed(event);
        }
    }

   class SymItem implements java.awt.event.ItemListener
   {
        public void itemStateChanged(ItemEvent event)
        {
            Object object = event.getSource();
            if (object == checkbox1)
                checkbox1_ItemStateChanged(event);
            else
            if (object == checkbox2)
                checkbox2_ItemStateChanged(event);
        }
    }

    /**
     * Choosing Between Subjects zeroes rho and locks its field, because that design ignores rho
     * and always simulates with 0.
     */
    void checkbox1_ItemStateChanged(ItemEvent event)
    {
		textField4.setText("0.0");
	    if(checkbox1.getState()) textField4.setEnabled(false);
	    else textField4.setEnabled(true);
    }


    /**
     * Within Subjects restores the default rho of 0.5 and unlocks the field. Deselecting it zeroes
     * and locks the field, matching the between-subjects state.
     */
    void checkbox2_ItemStateChanged(ItemEvent event)
    {
	    if(checkbox2.getState()) { textField4.setEnabled(true); 
		  textField4.setText("0.5"); }
	    else { 
		  textField4.setText("0.0");
		  textField4.setEnabled(false); }
    }

    /**
     * Every field edit funnels into reset(), so counts collected under one set of inputs are never
     * mixed with another.
     */
    class SymText implements java.awt.event.TextListener
    {
         public void textValueChanged(TextEvent event)
        {
            Object object = event.getSource();
            if (object == textField1)
                textField1_TextValueChanged(event);
            else
            if (object == textField2)
                textField2_TextValueChanged(event);
            else
            if (object == textField3)
                textField3_TextValueChanged(event);
            else
            if (object == textField4)
                textField4_TextValueChanged(event);
            else
            if (object == textField5)
                textField5_TextValueChanged(event);
        }
    }

    void textField1_TextValueChanged(TextEvent event)
    {
      reset();
    }

    void textField2_TextValueChanged(TextEvent event)
    {
      reset();
    }

    void textField3_TextValueChanged(TextEvent event)
    {
      reset();
    }

    void textField4_TextValueChanged(TextEvent event)
    {
      reset();
    }

    void textField5_TextValueChanged(TextEvent event)
    {
      reset();
    }

    /**
     * Zeroes both tallies. The power label is blanked here, whereas Reset writes "0" into it.
     */
    void reset() {
      label14.setText("0"); label15.setText("0"); countSig=0; countNotSig=0;
      labelPower.setText("");
    }
	// Fills x and y with n normal pairs whose population correlation is cor.
	public void randBiv(int n,double meanx,double meany,
                     double sdx,double sdy,double cor,double [] x,double [] y) {
    // The method gives y a fixed share of x plus independent noise. With x ~ N(0,sdx) and y =
    // sign·b·(x + sde·e), Var(x + sde·e) = sdx²/cor², so corr(x,y) = sign·|cor| and Var(y) = sdy².
    int i; double b,sign,sde;
    if(cor>=0.0) sign=1.0; else sign=-1.0;
    // Zero correlation needs its own branch because the general formula divides by cor squared.
    // Here both columns are simply independent normals.
    if(cor==0) { 
     for(i=0;i<n;i++) { 
       x[i]=rg.nextGaussian()*sdx+meanx;
       y[i]=rg.nextGaussian()*sdy+meany;
     }
     return;
    } 
    // sde² = sdx²/cor² - sdx². For example, sdx=5 and cor=0.5 give 100-25=75, so sde≈8.66. b is
    // then rescaled to sdy/sqrt(sdx²+sde²) = 5/10 = 0.5. With |cor|=1, sde is 0 and y is an exact
    // linear copy of x.
    b=(sdx*sdx/(cor*cor)-sdx*sdx);
    sde=Math.sqrt(b);
    b=sdy/Math.sqrt(sdx*sdx+b);
    for(i=0;i<n;i++) {
      x[i]=(rg.nextGaussian())*sdx;
      // Means are added only after y is built from the centred x, so meanx does not leak into y.
      y[i]=sign*b*(x[i]+sde*rg.nextGaussian());
      x[i]=x[i]+meanx;
      y[i]=y[i]+meany;
    }
  }
    /**
     * Rounds x to d decimals as text. It scales by 10^d, rounds to an int, and inserts the point
     * by string slicing. For example, -3.14159 with d=2 gives 314, which splits into "3" and "14",
     * so the result is "-3.14".
     */
    public static String format(double x,int d) {
    String s1="",sign=""; int i,l;
    if(x<0.0) { sign="-"; x=Math.abs(x); } 
    if(d==0) s1=Integer.toString((int)Math.rint(x));
    else {
     i=(int)Math.rint(Math.pow(10.0,d)*x);
     // A value that rounds to zero prints as "0." followed by d zeros, for example "0.00".
     if(i==0) { 
      s1="0."; for(l=0;l<d;l++) s1=s1+"0"; 
     } else {
      s1=Integer.toString(i);
      l=s1.length();
      // Fewer digits than decimals needs left zero padding. For example, 0.05 with d=3 gives 50,
      // which becomes ".050", and the line below adds the leading "0" to make "0.050".
      if(l<d) { 
       s1="."; for(int j=0;j<d-l;j++) s1=s1+"0"; s1+=i;
      } else {
       String a=s1.substring(0,l-d),b=s1.substring(l-d);
       s1=a+"."+b; 
      }
     }
    }
    i=s1.indexOf("."); if(i==0) s1="0"+s1;
    s1=sign+s1.trim(); 
    // Results longer than six characters are cut to their first five. This truncates rather than
    // rounds: "12345.67" becomes "12345".
    if(s1.length()>6) s1=s1.substring(0,5); 
    return s1;
  }

  	/**
  	 * Arms and launches a 5000-trial batch. ready must be true for start() to create the thread.
  	 */
  	void button3_ActionPerformed(ActionEvent event)
  	{
    nSims=5000; ready=true;
    progressBar1.setVisible(true);
    start();
  	}

	/**
	 * Restores the constructor defaults and zeroes the tallies. textField4 is enabled directly to
	 * match the Within Subjects choice selected just after it.
	 */
	void button4_ActionPerformed(ActionEvent event)
	{
   textField1.setText("8");
   textField2.setText("10");
   textField3.setText("15");
   textField4.setText("0.5"); textField4.setEnabled(true);
   textField5.setText("5");
   label14.setText("0"); label15.setText("0");
   countSig=0; countNotSig=0;
   labelPower.setText("0");
   Group1.setSelectedCheckbox(checkbox2);
   clear();
 	}


    /**
     * Blanks every result label and hands the graph an empty array with n=0, so nothing is
     * plotted.
     */
    public void clear() {
     labelDF.setText("");
     label7.setText("");
     label8.setText("");
     label11.setText("");
     label12.setText("");
     label13.setText("");
     double [] ya=new double[0]; 
     labelSig.setText("");
     rmGraph1.setData(ya,ya,0,false);
     return;
    }

    /**
     * Batch body, run on the thread created in start(). It repeats the single-run test nSims times
     * and reports only the final tallies and power. Unlike the button handler, it replaces a
     * non-positive sd with 5 and carries on instead of aborting.
     */
    public void run() {
         int i,l,n,df;
         double critical,tValue,cor,rho,sd,sd1,sd2,se,dif,mean1,mean2;
         double xb[],yb[];
         try {
          n=Integer.valueOf(textField1.getText().trim()) .intValue();
          if(n>1) {            
           l=1;
           mean1=Double.valueOf(textField2.getText().trim()).doubleValue();
           mean2=Double.valueOf(textField3.getText().trim()).doubleValue();
           sd=Double.valueOf(textField5.getText().trim()).doubleValue();
           if(sd<=0.0) { 
             message m=new message("sd should be > 0 and is being set to 5.");
             m.show(); sd=5.0; textField5.setText("5"); 
          }
          xb=new double[n]; yb=new double[n];
          if(checkbox1.getState()) {
           rho=0.0; 
           df=2*(n-1); 
          } else { 
           df=(n-1); 
           rho=Double.valueOf(textField4.getText().trim()).doubleValue();
          }
          for(i=0;i<nSims;i++) {
           // Every 25 trials, a 1 ms sleep gives the interface a chance to repaint, and the
           // progress bar gets the percent done. For example, i=2499 gives 2500/5000·100 = 50.
           if((i+1)%25==0) {
            try { Thread.sleep(1L); } catch(Exception aexc) { }
            l=(int)Math.rint((float)(i+1)/nSims*100.0f);
            try { progressBar1.setValue(l); }
            catch (Exception ae1) { }
           }
           if(checkbox1.getState()) {
            cor=0.0; 
            randBiv(n,mean1,mean2,sd,sd,rho,xb,yb);
            reg1=new reg(xb,yb,n);
           } else {
            randBiv(n,mean1,mean2,sd,sd,rho,xb,yb);
            reg1=new reg(xb,yb,n);
            cor=reg1.getr();
           }
           critical=tinv.get05(df);
           sd1=reg1.getSdx();
           sd2=reg1.getSdy();
           dif=reg1.getXmean()-reg1.getYmean();
           // The 1e-10 floor is applied before dividing by n, so se is never zero and t stays
           // finite. That is why no "Infin" sentinel is needed here.
           se=Math.sqrt(Math.max(1.0e-10,sd1*sd1+sd2*sd2-2*cor*sd1*sd2)/n);
           tValue=dif/se;
           // New outcomes are added to the existing tallies, so the reported power also includes
           // any earlier single runs made with the same settings.
           if(Math.abs(tValue)>=critical) countSig++; else countNotSig++;
          }
          label14.setText(String.valueOf(countSig));
          label15.setText(String.valueOf(countNotSig));
          double power=(double)countSig/(countSig+countNotSig);
          labelPower.setText(format(power,3));
         } else {
           message m=new message("n should be > 1.");
           m.show();
         }
         } catch (NumberFormatException e) {
          message m=new message("non-numeric entry found.");
          m.show(); 
         }
         // Reached after success and after either error message. It hides the progress bar, brings
         // back the buttons that start() hid, and clears the per-sample display.
         progressBar1.setVisible(false);
         button1.setVisible(true); button3.setVisible(true); button4.setVisible(true);
         clear();
    }

     /**
      * Hiding all three buttons while the thread runs keeps a second batch or a reset from being
      * started alongside it.
      */
     public void start() {
       if(ready) {
        button1.setVisible(false); button3.setVisible(false); 
        button4.setVisible(false);
	    thread=new Thread(this);
	    thread.start();
       }   
     }

    /**
     * Halts a running batch thread, if there is one, and drops the reference.
     */
    public void stop() {
	  if(thread!=null) {
	    thread.stop();
        thread=null;
      }
   }

    /**
     * Holds the frame so the static adapter can reach its fields, and sends each field's focus
     * gain to the matching handler.
     */
    static class SymFocus extends FocusAdapter
	{
		private rmFrame adaptee;
		public void focusGained(FocusEvent event)
		{
			Object object = event.getSource();
			if (object == adaptee.textField1){ adaptee.textField1_FocusGained(event); return; }
			if (object == adaptee.textField2){ adaptee.textField2_FocusGained(event); return; }
			if (object == adaptee.textField3){ adaptee.textField3_FocusGained(event); return; }
			if (object == adaptee.textField4){ adaptee.textField4_FocusGained(event); return; }
			if (object == adaptee.textField5){ adaptee.textField5_FocusGained(event); return; }
		}

		SymFocus(rmFrame adaptee)
		{
			this.adaptee = adaptee;
		}
	}

	/**
	 * Selecting the whole text on focus means typing replaces the old value instead of appending
	 * to it. The other four fields do the same.
	 */
	void textField1_FocusGained(FocusEvent event)
	{
		textField1.selectAll();
	}

	void textField2_FocusGained(FocusEvent event)
	{
		textField2.selectAll();
	}

	void textField3_FocusGained(FocusEvent event)
	{
		textField3.selectAll();
	}

	void textField4_FocusGained(FocusEvent event)
	{
		textField4.selectAll();
	}

	void textField5_FocusGained(FocusEvent event)
	{
		textField5.selectAll();
	}
}
