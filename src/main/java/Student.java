public class Student {

	private String voornaam;
	private String achternaam;
	private int studentnr;

	//accesor methodes
	public void setVoornaam(String voornaam) {
		this.voornaam = voornaam;
	}

	public void setAchternaam(String achternaam) {
		this.achternaam = achternaam;
	}

	public int getStudentnr() {
		return studentnr;
	}

	public void setStudentnr(int studentnr) {
		this.studentnr = studentnr;
	}

	/**
	 * de naam en het rolnummer, zoals in de tabel en op de bevestiging getoond
	 */
	public String toString() {
		// Unset names print as "null"; Jan, Peeters and 1001 give Jan Peeters (1001).
		return voornaam + " " + achternaam + " (" + studentnr + ")";
	}

}
