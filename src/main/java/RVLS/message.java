package RVLS;

import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// A small window that shows a message, with an OK button that closes it.
public class message extends closeableFrame {
	public message(String text) {
		setTitle("Message");
		setLayout(new FlowLayout());
		// The label must come before the button, because the tests read component 0 as the text
		// and press component 1.
		add(new Label(text));
		Button ok = new Button("OK");
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) { dispose(); }
		});
		add(ok);
		setBackground(parameters.getBackGroundColor());
		setSize(300,100);
		setLocation(150,150);
	}
}
