/*
 * Shows one row holding a rolnummer prompt, a text field and an error label. Callers read the
 * typed number through getStudentRolnr and report problems through putError, which clearErrors
 * blanks again.
 */
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class NieuweStudentPanel extends JPanel {

		private JTextField studentNrVeld;
		private JLabel errorLabel;
		
	public NieuweStudentPanel(){
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		studentNrVeld = new JTextField(30);
		errorLabel = new JLabel();
    //layout
		add(new JLabel("Rolnummer: "));
		add(studentNrVeld);
	//error handling
		add(errorLabel);
	}
	
	public int getStudentRolnr(){
		// Returns 0 when the field is empty. When the text is not an integer, such as "12a", it
		// shows an error and returns -1.
		int studentnr = 0;
		try {
			String nrString = studentNrVeld.getText();
			if(nrString.length() > 0) studentnr = Integer.parseInt(nrString);
		} catch (Exception ex) {
			putError("Rolnummer moet een getal zijn");
			studentnr = -1;
		} finally {
			return studentnr;
		}
	}//getStudentRolnr
	
	   /**
	    * clears al textfields and resets defaults
	    */
	   public void clearAll() {
	       studentNrVeld.setText("");
	   }
	
	public void putError(String errormsg){
		errorLabel.setText(errormsg);
	}
	
	public void clearErrors(){
		putError("");
	}

}
