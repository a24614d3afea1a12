/*
 * Builds a Swing form where a project name and up to three student roll numbers are entered; the
 * add button validates them against the SlotPanel given to the constructor before a confirmation
 * card is shown. The right side is a CardLayout with a "student" card holding the entry rows and a
 * "confirmation" card that switchToConfirmPanel replaces each time. A group that passes validation
 * is kept in currGroep until switchPanel receives the user's choice. That choice either hands the
 * group to the SlotPanel and clears the form or releases the slot, and both paths return to the
 * student card.
 */
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class StudentPanel extends JPanel implements ActionListener{

	private JTextField projectnaamVeld;
	private ArrayList<NieuweStudentPanel> studentPanels;
	/**
	 * Fixes how many student rows the constructor creates; validation walks every one of them.
	 */
	private final int MAX_ST_PROJECT = 3;
	private final int BORDER = 10;
	private SlotPanel mainPanel;
	private JLabel errorLabel;
	private JPanel studentInfoPanel;
	private JPanel mainStudentPanel;
	/**
	 * Holds the validated group between actionPerformed and switchPanel; it is null before the
	 * first add and after a confirmed booking.
	 */
	private ProjectGroep currGroep;
	JButton toevoegKnop;

	public StudentPanel(SlotPanel main){
		mainPanel = main;
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		
		Border b = BorderFactory.createEmptyBorder(BORDER,BORDER,BORDER,BORDER);
		setBorder(b);
		
		JPanel projectPanel = new JPanel();
		projectPanel.setBorder(b);
		projectPanel.setLayout(new BoxLayout(projectPanel, BoxLayout.Y_AXIS));
		projectPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
		projectPanel.setAlignmentY(JPanel.BOTTOM_ALIGNMENT);
		
		projectnaamVeld = new JTextField(50);
		JLabel naam = new JLabel("Projectnaam: ");
		
		projectPanel.add(naam);
		projectPanel.add(Box.createRigidArea(new Dimension(0,5)));
		projectPanel.add(projectnaamVeld);
		projectPanel.add(Box.createRigidArea(new Dimension(0,5)));
		
		toevoegKnop = new JButton("Toevoegen");
		toevoegKnop.addActionListener(this);
		projectPanel.add(toevoegKnop);
		
		errorLabel = new JLabel();
		projectPanel.add(Box.createRigidArea(new Dimension(0,5)));
		projectPanel.add(errorLabel);
		projectPanel.setBorder(b);
		
		add(projectPanel);
		
		mainStudentPanel = new JPanel();
		mainStudentPanel.setLayout(new CardLayout());
		studentInfoPanel = new JPanel();
		mainStudentPanel.add(studentInfoPanel, "student");
		// An empty placeholder fills index 1 so that switchToConfirmPanel has a card to remove
		// before the first real confirmation card is added.
		mainStudentPanel.add(new JPanel(), "confirmation");
		
		studentInfoPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
		studentInfoPanel.setBorder(b);
		studentInfoPanel.setLayout(new BoxLayout(studentInfoPanel, BoxLayout.Y_AXIS));
		studentInfoPanel.add(new JLabel("Studenten: "));
		
		studentPanels = new ArrayList<NieuweStudentPanel>();
		
		//en nu eerst een voorgedefinieerd aantal mogelijke studentenpanels toevoegen
		for(int i = 0; i < MAX_ST_PROJECT; i++){
			NieuweStudentPanel nspanel = new NieuweStudentPanel();
			// Each row is preceded by a 5-pixel spacer, so after the label the children alternate
			// between spacer and row.
			studentInfoPanel.add(Box.createRigidArea(new Dimension(0,5)));
			studentInfoPanel.add(nspanel);
			studentPanels.add(nspanel);
		}
		
		add(mainStudentPanel);
	}
	
	@Override
	public void actionPerformed(ActionEvent arg0) {
		if(arg0.getSource() == toevoegKnop){
			//we gaan eerst kijken naar de studenten
			ProjectGroep groep = new ProjectGroep();
			// The day is checked first, so no student lookup happens when the chosen day has no
			// free slot.
			if(!mainPanel.checkAvailibilityDay()){
				setError("Er zijn geen vrije slots meer op deze dag, kies een andere!");
				return;
			}
			for(int i = 0; i < studentPanels.size(); i++){
				int studentnr = studentPanels.get(i).getStudentRolnr();
				if(studentnr > 0){
					//we voegen toe, want een student met een rolnr van 0 of lager bestaat niet
					Student s = mainPanel.defences.getStudentOpRolnr(studentnr);
					// The first unknown roll number stops the whole add and marks only that row;
					// rows after it are not checked.
					if(s == null){
						studentPanels.get(i).putError("Student met rolnummer " + studentnr + " niet gevonden!");
						return;
					}
					groep.setStudent(s);
				}
			}
			// For example, rows holding 0, -1 and 0 are all skipped, leaving an empty group and
			// this message.
			if(groep.aantalStudenten() == 0){
				setError("Vul minstens 1 student in");
				return;
			}
			//nu kijken we naar het project.
			String projectNaam = projectnaamVeld.getText().trim();
			if(projectNaam.length() == 0){
				setError("Vul projectnaam in!");
				return;
			}
			setError("geraakt tot groep");
			groep.setProjectNaam(projectNaam);
			currGroep = groep;
			DaySlot dayslot = mainPanel.checkChanges();
			// A null DaySlot counts as failure: the label then reports a file problem, while
			// currGroep already holds the new group.
			if(dayslot != null){ //we zijn in orde
				//we gaan effectief switchen naar de confirmationPanel.
				//deze krijgt: de groep, de dayslot en dit panel
				clearErrors();
				setError("geraakt tot opkuisen van errors");
				switchToConfirmPanel(new ConfirmationPanel(groep, dayslot, this));
				return;
			}
			setError("Problemen met bestand");
		}
	}
	
	public void setError(String msg){
		errorLabel.setText(msg);
	}
	
	public void switchToConfirmPanel(ConfirmationPanel panel){
		// The previous confirmation card is removed, then the new one is added under the same
		// "confirmation" key and shown.
		mainStudentPanel.remove(1);
		// Index 1 is always the confirmation card, because the student card was added first and
		// each call removes before adding, which keeps exactly two cards.
		mainStudentPanel.add(panel, "confirmation");
		CardLayout card = (CardLayout) mainStudentPanel.getLayout();
		card.show(mainStudentPanel, "confirmation");
	}
	
	public void switchToStudentPanel(){
		CardLayout card = (CardLayout) mainStudentPanel.getLayout();
		card.show(mainStudentPanel, "student");
	}
	
	public void switchPanel(boolean isZeker){
		//er zijn 2 soorten mogelijkheden
		//of de slot wordt geboekt inderdaad
		if(isZeker){
			// On confirmation the group goes to the SlotPanel and the form is wiped; otherwise
			// only the slot is released and the entered data stays for editing.
			mainPanel.addNewGroep(currGroep);
			clearAll();
		}
		else{ //we geven de slot vrij
			mainPanel.release();
		}
		switchToStudentPanel();
	}
	
	/**
	 * Resets the name field, forgets currGroep and clears every student row.
	 */
	private void clearAll(){
		projectnaamVeld.setText("");
		currGroep = null;
		for(int i = 0; i < studentPanels.size(); i++){
			studentPanels.get(i).clearAll();
		}
	}
	
	private void clearErrors(){
		setError("");
		for(int i = 0; i < studentPanels.size(); i++){
			studentPanels.get(i).clearErrors();
		}
	}
	
	public DaySlot checkChanges(){
		return mainPanel.checkChanges();
	}
	
	public boolean canThisDay(){
		// Besides delegating the day check, this overwrites the error label with a status message.
		setError("Geraakt tot canthisday");
		return mainPanel.checkAvailibilityDay();
	}
	
}
