import java.util.ArrayList;

public class ProjectGroep {
	
	private String projectNaam;
	private ArrayList<Student> studenten;
	private Slot slot;
	
	/**
	 * projectNaam and slot stay null until set.
	 */
	public ProjectGroep(){
		studenten = new ArrayList<Student>();
	}

	//accesor methodes
	public String getProjectNaam() {
		return projectNaam;
	}

	public void setProjectNaam(String projectNaam) {
		this.projectNaam = projectNaam;
	}
	
	public void setStudent(Student s) {
		// Null entries are accepted.
		studenten.add(s);
	}
	
	public Student getStudent(int i) {
		return studenten.get(i);
	}

	
	/**
	 * @return the gekregenSlot
	 */
	public Slot getSlot() {
		return slot;
	}

	/**
	 * sets which slot corresponds with the group
	 * @param gekregenSlot the gekregenSlot to set
	 */
	public void setSlot(Slot gekregenSlot) {
		this.slot = gekregenSlot;
	}
	
	/**
	 * returns how many students are in the group
	 * @return
	 */
	public int aantalStudenten(){
	    // The count includes any null students that were added.
	    return studenten.size();
	}
	
}//Project Groep
