import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Panel dat easy opgebouwd is
 * Kan altijd gebruikt worden terwijl er een ander panel wordt geselecteerd
 * 
 */
public class SlotPanel extends JPanel {

	/*
	 * Access to the time slots per day
	 */
		private final int DEFAULT_DAY = 0;
		/**
		 * Stays null if reading the files fails in the constructor.
		 */
		public Defences defences;
		public Reader_TabText rdr;
	
	/*
	 * @invar altijd open
	 */		
		public int currentSelectionDay;
		/*
		 * currentselection day = defaultDay in init
		 */
		private JComboBox<DutchDate> dayChoosing; //weergeeft defences in datumformaat van verdediging
		private JTable slotsTable; //mag niet updatebaar zijn
		private JScrollPane scrollTablePane;
		private JLabel errorLabel = new JLabel("");
		private StudentPanel studentPanel;
		
	
	
	/**
	 * object binnenbrengen dat alle info van defences moet weergeven
	 */
	public SlotPanel(URL codebase){
		
		rdr = new Reader_TabText(codebase);
		try {
			defences = rdr.readDaysFile();
			rdr.readStudentFile(defences);
		} catch (IOException e) {
			unhappyError(e);
			// Returning early leaves the panel with only the error label, which shows the message.
			add(errorLabel);
			return; //kan niet gelezen worden
		}
		setLayout(new BorderLayout());
	//preselected index, voor het initialiseren van het tabelittem met slots
		currentSelectionDay = DEFAULT_DAY;
		//combobox instellen
		JPanel chooseDay = new JPanel(); //om alles op 1 lijn te zetten
			chooseDay.setLayout(new BoxLayout(chooseDay, BoxLayout.X_AXIS));
		// The combo entries follow the Defences order, so the selected index doubles as the day
		// index.
		DutchDate[] dates = new DutchDate[defences.aantalDagen()];
		for(int i = 0; i < defences.aantalDagen(); i++){
			dates[i] = (DutchDate)defences.getDaySlot(i).getDag();
		}
		dayChoosing = new JComboBox<DutchDate>(dates);
		dayChoosing.addActionListener(new DayChooserListener());
		chooseDay.add(Box.createRigidArea(new Dimension(5, 0)));
		chooseDay.add(new JLabel("Kies een dag: "));
		chooseDay.add(Box.createRigidArea(new Dimension(5, 0)));
		chooseDay.add(dayChoosing);
		chooseDay.add(Box.createRigidArea(new Dimension(5, 0)));
		chooseDay.add(errorLabel);
		add(chooseDay, BorderLayout.NORTH);
		//table rand instellen
		slotsTable = new JTable(new SlotTabelModel(defences.getMaxInDays()));
		slotsTable.setFillsViewportHeight(true);
		scrollTablePane = new JScrollPane(slotsTable);
		add(scrollTablePane, BorderLayout.CENTER);
		//student panel rand instellen
		studentPanel = new StudentPanel(this);
		// The StudentPanel is created after the table and combo box because it may call back into
		// this panel.
		add(studentPanel, BorderLayout.SOUTH);
		//the table can be filled
		dayChoosing.setSelectedIndex(DEFAULT_DAY);
	}
	
	/**
	 * Show the message of the exception to the user in the error label
	 * @param e
	 */
	public void unhappyError(Exception e){
		errorLabel.setText(e.getMessage());
	}

	public boolean addNewGroep(ProjectGroep g){
		// The dayslot is assumed to have a free slot; otherwise s is null and setGroep returns
		// false, while fillNextSlot still runs.
		DaySlot dayslot = defences.getDaySlot(currentSelectionDay);
		Slot s = dayslot.getNextOpenSlot();
		g.setSlot(s);
		dayslot.setGroep(g);
		//refresh the table
		((SlotTabelModel)slotsTable.getModel()).fillNextSlot(dayslot);
		try {
			// Needs the lock from checkChanges; writeNextSlot uses the open channel and releases
			// it.
			rdr.writeNextSlot(dayslot); //can throw IOexception
			return true;
		} catch (IOException e) {
			unhappyError(e);
			return false;
		}
	}

	/**
	 *  geselecteerde dag uit aanpassen in de tabel
	 */
	private class DayChooserListener implements ActionListener{
		@SuppressWarnings("unchecked")
		public void actionPerformed(ActionEvent arg0) {
			//error label reinitialiseren
				errorLabel.setText("");
			//geselecteerde dag instellen en de studenten van de dag terugvinden
				JComboBox<DutchDate> jComboBox = (JComboBox<DutchDate>)arg0.getSource();
				currentSelectionDay = jComboBox.getSelectedIndex();
				try{
					// A fresh DaySlot is read so a read failure leaves the current day untouched.
					DaySlot oldSlot = defences.getDaySlot(currentSelectionDay);
					//create new copy of old day to check with later
					DaySlot newSlot = 
						new DaySlot(oldSlot.getDag(), oldSlot.getNbrOfSlots());
					// Passing defences lets rolnummers resolve to Student objects.
					rdr.readDaySlotFile(newSlot, defences);
					//if no exception, replace
					defences.replace(oldSlot, newSlot);
					//clear error label of the studentpanel
					studentPanel.setError("");
					//add new items to the table
					((SlotTabelModel)slotsTable.getModel()).addSlot(newSlot);
				} 
				catch(IOException e)
				{
				    unhappyError(e);
				}
		}
	}//dayChooserListener
	
	/**
	 * update the specific dayslot in the defences from the file
	 * @return returns softly and place an error label in the SlotPanel
	 * 	if the file changed, show and return the newer version, with the file locked
	 * 	if nothing changed, lock the file and return the current version
	 * 	on an error, return null
	 */
	public DaySlot checkChanges(){
	    unhappyError(new Exception("testing checkchanges"));
	    try{
	    	//search the day of the defences
	    	DaySlot	oldSlot = defences.getDaySlot(currentSelectionDay);
	    	//create a copy of that day
	    	DaySlot newSlot = new DaySlot (
	    			oldSlot.getDag(), oldSlot.getNbrOfSlots());
	    	rdr.readDaySlotFile(newSlot, defences); //get newer update
		unhappyError(new Exception("testing checkchanges: readdayslotfile"));
		// Changes are detected by group count, then by the day's text as it would be written.
		if(oldSlot.nbrOfGroups() == newSlot.nbrOfGroups()//compare nbr of projetgroups
			&& rdr.getDaySlotString(oldSlot).equals(rdr.getDaySlotString(newSlot))){
			//file can be locked now, perform extra check
			rdr.prepareLockForWrite((DutchDate)oldSlot.getDag());
			unhappyError(new Exception("testing checkchanges: prepared lock"));
			return oldSlot; //list gave no contraindications, file is locked from now on
		} else{
			unhappyError(new Exception("testing checkchanges: changes occurred"));
			//list has been remodified, return corresponding day option list
			defences.replace(oldSlot, newSlot); //update list
			((SlotTabelModel)slotsTable.getModel()).addSlot(newSlot);
			rdr.prepareLockForWrite((DutchDate)newSlot.getDag());
			return newSlot; //can setValues the Panel with newSlot
		}
	    } catch (IOException | URISyntaxException e) {
	    	unhappyError(e);
	    	return null;
	    }
	}
	//checkAvailibility met bericht
	//true if there still are open slots on this day
	public boolean checkAvailibilityDay(){
		// Reflects the in-memory day only; checkChanges refreshes it from the file.
		return (defences.getDaySlot(currentSelectionDay).hasOpenSlots());
	}
	
	/**
	 * call next time a method in this class because
	 * the write lock is initialised after the checkchanges
	 */
	public void release(){
		try {
			// Safe to call when no lock is held, because releaseWriteLock skips null fields.
			rdr.releaseWriteLock();
		} catch (IOException e) {
			unhappyError(e);
		}//catcherror
		
	}

	
}//Slotpanel
