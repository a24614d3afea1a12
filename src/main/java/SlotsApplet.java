/*
 * Shows a SlotPanel as the applet's content pane and passes it the code base URL, from which it
 * reads its text files.
 */
import java.net.URL;

import javax.swing.JApplet;

public class SlotsApplet extends JApplet {

	public void init() {
		System.out.println("Init applet");
		URL codebase = getCodeBase();
	    	System.out.println(codebase.toString());
		SlotPanel panel = new SlotPanel(codebase);
		setContentPane(panel);
	}

	public void start() {
		System.out.println("Applet started");
	}
	
}
