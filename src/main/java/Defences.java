import java.util.ArrayList;

public class Defences {
	
	/**
	 * Indices match the order of the days file and the day combo box.
	 */
	private ArrayList<DaySlot> slots;  //geordend volgens de aangeduide dagen
	private ArrayList<Student> allStudents;
	
	public Defences(){
		slots = new ArrayList<DaySlot>();
		allStudents = new ArrayList<Student>();
	}
	
	
	public void addDaySlot(DaySlot s){
		slots.add(s);
	}
	
	public DaySlot getDaySlot(int index){
		return slots.get(index);
	}
	
	public void setStudent(Student s) {
		allStudents.add(s);
	}
	
	public Student getStudentOpRolnr(int rolnr) {
		for(int i = 0; i < allStudents.size(); i++) {
			Student temp = allStudents.get(i);
			// Returns the first match; when rolnr is absent the result is null.
			if(temp.getStudentnr() == rolnr) {
				return temp;
			}
		}
		return null;
	}
	
	/**
	 * return het aantal dagen dat er geregistreerd is in de verdedigingen
	 * @return
	 */
	public int aantalDagen(){
		return slots.size();
	}
	
	/**
	 * returns the maximum amount of defences per day
	 * @return
	 */
	public int getMaxInDays(){
	    // Starts at 0, so with no days the table gets zero rows.
	    int maxInDays = 0;
	    for(int i = 0; i < aantalDagen(); i++) {
		if(getDaySlot(i).getNbrOfSlots() > maxInDays) {
		    maxInDays = getDaySlot(i).getNbrOfSlots();
		}
	    }
	    return maxInDays;
	}
	
	/**
	 * replace 1 day for another in the defences so updois OK
	 * opgelet dat zowel hetzelfde record gaat geselecteerd moeten zijn
	 * bij methodedeclaratie dat enkel oldSlot uit this defence kan verwijderd worden
	 * @param oldSlot
	 * @param newSlot
	 */
	public void replace(DaySlot oldSlot, DaySlot newSlot){
		// If oldSlot is not in the list, indexOf gives -1 and remove throws; equality is by
		// reference because DaySlot does not override equals.
		int i = slots.indexOf(oldSlot);
		slots.remove(i);
		// Insert at the same index so the day keeps its position next to the combo box entry.
		slots.add(i, newSlot);
	}

}
