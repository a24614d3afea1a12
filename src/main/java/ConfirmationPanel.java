import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.Timer;

/**
 * Similar to Joptionpane.YES-NOquestion, but non modal, non blocking though
 * TODO: 2 comp die krijgen toegewezen moet studentenpanel aanpassen. Andere keuzes mogelijk??
 */
public class ConfirmationPanel extends JPanel
							implements ActionListener{
		private JButton yesButton;
		private JButton noButton;
		/**
		 * The text area is read-only but left enabled so its text keeps normal colour and can
		 * still be selected.
		 */
		private JTextArea msgLabel;
	
	//sets who is on bepaling
		private boolean isZeker;
	//reference to who needs to be notified
		private StudentPanel sPanel;
	//the group to be confirmed
		private ProjectGroep g;
	//default border
		private final int BORDER = 5;
	//if the user carries on too long without answering, the bepaling should be deleted
		private Timer confTimer;
		/**
		 * Sixty seconds in milliseconds; when the timer fires, actionPerformed treats it as a
		 * "no".
		 */
		private final int DELAY = 60000;		
	
	/**
	 * Creation panel for the first time, all panels should only show up once
	 * @param g group to show once more
	 * @param slot the slot where the group maybe will be positioned
	 * @param spanel the student panel who needs to recieve the answer and show the success of the whole action
	 */
	public ConfirmationPanel(ProjectGroep g, DaySlot slot, StudentPanel spanel){
		//initialisation of variables
			sPanel = spanel;
			// The group is only shown and passed on here; the decision goes back to the student
			// panel through switchPanel.
			this.g = g;
			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
			//this timer will switch the panel if the user waits too long
			confTimer = new Timer(DELAY, this);
			
			msgLabel = new JTextArea(6, 20);
			msgLabel.setEditable(false);
			msgLabel.setEnabled(true);
			msgLabel.setWrapStyleWord(true);
			msgLabel.setLineWrap(true);
			add(msgLabel);
			add(Box.createRigidArea(new Dimension(0, BORDER)));
			add(new JLabel("Bent u zeker van uw keuze?"));
			add(Box.createRigidArea(new Dimension(0, BORDER)));
		//buttonpanel
			JPanel buttonPanel = new JPanel();
			buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
			yesButton = new JButton("Ja");
			yesButton.addActionListener(this);
			noButton = new JButton("Nee");
			noButton.addActionListener(this);
			buttonPanel.add(yesButton); buttonPanel.add(Box.createRigidArea(new Dimension(BORDER, 0)));
			buttonPanel.add(noButton);
			add(buttonPanel);
		/*
		 * After all the init, check can be done if this day is already filled,
		 * in that case only the message is shown and the yes button is hidden.
		 */
			if(sPanel.canThisDay()){
				// canThisDay is checked first because setGroupLabel reads the next open slot,
				// which is null on a full day.
				setGroupLabel(slot);
			} else {
				msgLabel.setText("Deze dag is volledig bezet");
				// Only "Nee" remains, so the only possible answer on a full day is false.
				yesButton.setVisible(false); //cannot confirm this bepaling
				//keep no, for safety if user wants to switch back
			}
			
		/*
		 * Start the timer
		 */
			confTimer.start();
	}//end constructor

	
	/**
	 * Tekst veriable vullen
	 * postcondition: het tekstveld toont de groep, de dag en het volgende vrije slot
	 */
	public void setGroupLabel(DaySlot slot){
			// A null project name is printed as "null" by string concatenation.
			String groepString = "Groep: " + g.getProjectNaam() + "\n";
			for(int i = 0; i < g.aantalStudenten(); i++) {
				groepString += g.getStudent(i) + "\n";
			}
			groepString += "Dag van verdediging: " + slot.getDag();
			// This is only valid while the day has an open slot; if getNextOpenSlot returns null,
			// the next line throws.
			Slot s = slot.getNextOpenSlot();
			groepString += " --  Slot: " + s.fromTime() + " - " + s.toTime();
			msgLabel.setText(groepString);
	}//setGroupLabel
	
	
	/**
	 * action performed by eitehr the yes or no button, or closes the timer
	 * postcondition: the timer is stopped and panels switch
	 */
	public void actionPerformed(ActionEvent event){
		// A timer tick comes from confTimer, not from a button, so it falls into the else branch
		// and counts as a refusal.
		if(event.getSource() == yesButton){
			isZeker = true;
		} else {
			isZeker = false;
		}
		// The timer is stopped before switching so a late tick cannot report a second answer for
		// the same panel.
		confTimer.stop();
		sPanel.switchPanel(isZeker);
	}//actionPerform
	
	
}
