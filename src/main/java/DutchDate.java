import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

/**
 * Een datum met de naam van de dag, die ook de naam van het dagbestand is
 */
public class DutchDate extends GregorianCalendar {

	private String dag;

	public String getDag() {
		return dag;
	}

	public void setDag(String dag) {
		this.dag = dag;
	}

	/**
	 * de naam van de dag en de datum, zoals in de dagkeuze getoond
	 */
	public String toString() {
		// An unset dag prints as "null"; otherwise this reads like Maandag 14/06/2027.
		return dag + " " + new SimpleDateFormat("dd/MM/yyyy").format(getTime());
	}

}
