import java.util.ArrayList;
import java.util.Calendar;

/**
 * Extra level waarop tijdsloten worden geregistreerd
 * @problem van de Defences class was, dat een groep moet toegewezen
 * worden aan DIE dag dat overeenkomt met het nulfile met de dagen en nr van tijslot
 * het is moeilijk om 1 variabel bestand over verschillende hashmaps asynchroon te updaten
 * en hetzelfde recorden te vinden om de aanvraag van de student te beantwoorden
 */
public class DaySlot {

	/*
	 * Deze klass kent de slots toe, en vult vanzelf aan...
	 */
	private Calendar d;
	/**
	 * Groups are kept in the same order as the slots, so groep i sits in slot i.
	 */
	private ArrayList<ProjectGroep> groepen;
	//opgelet, order van de slots blijft belangrijk
	private ArrayList<Slot> slots;
	/**
	 * The declared number of slots for the day; it can differ from how many Slot objects were
	 * actually added.
	 */
	private int maxSlots;
	//aantal slots die gevuld zijn
	private int currGroeps;

	public DaySlot(Calendar dag, int maxs) {
		d = dag;
		maxSlots = maxs;
		groepen = new ArrayList<ProjectGroep>();
		slots = new ArrayList<Slot>();
		currGroeps = 0;
	}

	/*
	 * methode vraagt onderzoekt eerst of er nog verdedigingsloten vrij zijn
	 * @return true als het aantal groepen kleiner is dan maxSlots
	 */
	public boolean hasOpenSlots() {
		// Compares against maxSlots, not slots.size(), so getSlot can still fail if fewer slots
		// were read than declared.
		if (nbrOfGroups() < getNbrOfSlots()) {
			return true;
		} else {
			return false;
		}
	}// hasOpenSlots

	public Slot getNextOpenSlot(){
		if(hasOpenSlots()) {
			// Slots are filled strictly in order, so the next free one is always at index
			// currGroeps.
			return getSlot(currGroeps);
		}
		return null;
	}
	
	/*
	 * returned de datum
	 */
	public Calendar getDag() {
		return d;
	}

	/*
	 * zet de gegeven slot in de slotslijst
	 * opgelet dat eigenlijk alle slots hier op formulier moeten worden gevuld
	 * per timeslot kan male 1 groep geschreven worden
	 */
	public void setSlot(Slot s) {
		slots.add(s);
	}

	/*
	 * return het gevraagde object op de gevraagde plaats in de verdediginglijst
	 */
	public Slot getSlot(int i) {
		return slots.get(i);
	}

	/*
	 * Merk op dat de slots eerst moeten gevuld zijn, duss eerst de slots parsen, dan de groepen lezen!
	 * per timeslot kan male 1 groep geschreven worden, dit wordt toegekend
	 * return true if slots werd toegekend
	 */
	public boolean setGroep(ProjectGroep groep) {
		if (hasOpenSlots()) {
			// The slot must already be added with setSlot, otherwise getSlot throws
			// IndexOutOfBoundsException.
			groep.setSlot(getSlot(currGroeps));
			groepen.add(groep);
			currGroeps++;
			return true;
		} 
		return false;
	}// setGroep

	/*
	 * return het gevraagde object op de gevraagde plaats in de groepenlijst
	 */
	public ProjectGroep getGroep(int i) {
		return groepen.get(i);
	}

	/*
	 * return how many slots are possible for students to defend
	 */
	public int getNbrOfSlots() {
		return maxSlots;
	}
	
	/*
	 * return true if in the optional slot there are students enlisted
	 */
	public boolean hasStudents(int slotindex) {
		// Valid only because groups fill slots from index 0 with no gaps.
		if(slotindex < currGroeps) return true;
		else return false;
	}

	/*
	 * represents how many groups have a slot
	 * For asking the user to confirm 1 more group, the user asks the daySlot if it has
	 * open slots available before sendings..
	 */
	public int nbrOfGroups() {
		return currGroeps;
	}

}
