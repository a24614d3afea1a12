/*
 * Tests a SlotPanel by copying the applet's data files into a fresh temporary directory, building
 * the panel on that directory's URL and then driving it only through its visible Swing components.
 * Helpers find components by type or exact text by walking the visible component tree, so indexes
 * such as get(0) depend on the panel's layout order. Each test checks both what the panel shows
 * and the day files it rewrites, and some tests edit those files between actions to imitate a
 * change made elsewhere.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives a SlotPanel on a copy of src/main/applet through its own components, as the applet shows it.
 */
public class SlotPanelTest {

	/**
	 * JUnit gives each test its own new directory, so files written by one test never reach
	 * another.
	 */
	@TempDir
	Path codebase;

	private SlotPanel open() throws Exception {
		// Files.list is not recursive and Files.copy fails on an existing target, so open must run
		// once per test, before the test writes any file itself.
		try(Stream<Path> files = Files.list(Paths.get("src/main/applet"))){
			// The cast turns the stream into an Iterable for the loop, while try-with-resources
			// still closes the directory handle.
			for(Path f : (Iterable<Path>) files::iterator){
				Files.copy(f, codebase.resolve(f.getFileName()));
			}
		}
		// The panel gets the directory's file URL as its codebase, so it reads and writes the
		// copies there.
		return new SlotPanel(codebase.toUri().toURL());
	}

	/** the showing components of the given type, in the order of the component tree */
	private <T> List<T> find(Container c, Class<T> type){
		List<T> found = new ArrayList<T>();
		for(Component child : c.getComponents()){
			// A hidden component is skipped together with everything under it, which is why a null
			// from button means that control is not showing.
			if(!child.isVisible()) continue;
			if(type.isInstance(child)) found.add(type.cast(child));
			// Matching containers are searched as well, giving a depth-first order with each
			// parent before its children.
			if(child instanceof Container) found.addAll(find((Container) child, type));
		}
		return found;
	}

	private JButton button(SlotPanel p, String text){
		for(JButton b : find(p, JButton.class)){
			// The first visible button whose text matches exactly wins; null when none does.
			if(text.equals(b.getText())) return b;
		}
		return null;
	}

	private boolean shows(SlotPanel p, String msg){
		for(JLabel l : find(p, JLabel.class)){
			if(msg.equals(l.getText())) return true;
		}
		return false;
	}

	/** fills the project name and the rolnummer fields, then presses Toevoegen */
	private void toevoegen(SlotPanel p, String project, String... rolnrs){
		// Relies on the first visible text field being the project name and the next three the
		// rolnummers.
		List<JTextField> fields = find(p, JTextField.class);
		fields.get(0).setText(project);
		for(int i = 0; i < 3; i++){
			// Unused fields are set to "" so that numbers from an earlier call do not remain.
			fields.get(i + 1).setText(i < rolnrs.length ? rolnrs[i] : "");
		}
		button(p, "Toevoegen").doClick();
	}

	private List<String> dayFile(String day) throws Exception {
		return Files.readAllLines(codebase.resolve(day + ".txt"));
	}

	@Test
	public void openShowsDaysAndFirstDay() throws Exception {
		SlotPanel p = open();
		JComboBox<?> days = find(p, JComboBox.class).get(0);
		assertEquals(2, days.getItemCount());
		// The expected text follows DutchDate.toString: day name, a space, then dd/MM/yyyy.
		assertEquals("Maandag 14/06/2027", days.getItemAt(0).toString());
		assertEquals("Dinsdag 15/06/2027", days.getItemAt(1).toString());
		JTable table = find(p, JTable.class).get(0);
		assertEquals(4, table.getRowCount());
		assertEquals("09:00", table.getValueAt(0, 0));
		assertEquals("Bibliotheek", table.getValueAt(0, 2));
		assertEquals("Jan Peeters (1001)", table.getValueAt(0, 3));
		assertEquals("An Janssens (1002)", table.getValueAt(0, 4));
		assertEquals("10:30", table.getValueAt(3, 0));
		// Row 1 is a free slot, so it has no project name.
		assertNull(table.getValueAt(1, 2));
	}

	@Test
	public void chooseDayShowsItsFile() throws Exception {
		SlotPanel p = open();
		JComboBox<?> days = find(p, JComboBox.class).get(0);
		days.setSelectedIndex(1);
		JTable table = find(p, JTable.class).get(0);
		assertEquals(3, table.getRowCount());
		assertEquals("13:45", table.getValueAt(1, 0));
		assertEquals("Planner", table.getValueAt(1, 2));
		assertEquals("Pieter Wouters (1005)", table.getValueAt(1, 4));
		// Deleting the file after the panel opened shows that choosing a day reads its file again.
		Files.delete(codebase.resolve("Maandag.txt"));
		days.setSelectedIndex(0);
		assertTrue(shows(p, "Bestand niet gevonden"));
	}

	@Test
	public void bookNextFreeSlot() throws Exception {
		SlotPanel p = open();
		toevoegen(p, "Kassa", "1003", "", "1004");
		String card = find(p, JTextArea.class).get(0).getText();
		assertTrue(card.contains("Groep: Kassa"), card);
		assertTrue(card.contains("Tom Maes (1003)\nLien Claes (1004)"), card);
		// 09:30 - 10:00 is row 1, the first free row found in the first test.
		assertTrue(card.contains("Maandag 14/06/2027 --  Slot: 09:30 - 10:00"), card);
		button(p, "Ja").doClick();
		// A booked line is from;to;project followed by each rolnummer and a semicolon; the free
		// line after it keeps only from;to;.
		assertEquals("09:30;10:00;Kassa;1003;1004;", dayFile("Maandag").get(1));
		assertEquals("10:00;10:30;", dayFile("Maandag").get(2));
		JTable table = find(p, JTable.class).get(0);
		assertEquals("Kassa", table.getValueAt(1, 2));
		assertEquals("Lien Claes (1004)", table.getValueAt(1, 4));
		for(JTextField f : find(p, JTextField.class)){
			assertEquals("", f.getText());
		}
	}

	@Test
	public void formMessagesOnBadInput() throws Exception {
		SlotPanel p = open();
		toevoegen(p, "Kassa");
		assertTrue(shows(p, "Vul minstens 1 student in"));
		toevoegen(p, "Kassa", "1003", "9999");
		assertTrue(shows(p, "Student met rolnummer 9999 niet gevonden!"));
		// A name of only whitespace counts as empty.
		toevoegen(p, " ", "1003");
		assertTrue(shows(p, "Vul projectnaam in!"));
		// All three Tuesday slots are filled, so no slot can be offered.
		Files.write(codebase.resolve("Dinsdag.txt"), List.of("13:00;13:45;A;1001;",
				"13:45;14:30;B;1002;", "14:30;15:15;C;1003;"));
		find(p, JComboBox.class).get(0).setSelectedIndex(1);
		toevoegen(p, "Kassa", "1004");
		assertTrue(shows(p, "Er zijn geen vrije slots meer op deze dag, kies een andere!"));
		assertNull(button(p, "Ja"));
	}

	@Test
	public void bookAfterAnotherUserChangedTheDay() throws Exception {
		SlotPanel p = open();
		List<String> lines = dayFile("Maandag");
		// Booking 09:30 after the panel opened shows that Toevoegen reads the file again, moving
		// the offer to 10:00.
		lines.set(1, "09:30;10:00;Webwinkel;1005;");
		Files.write(codebase.resolve("Maandag.txt"), lines);
		toevoegen(p, "Kassa", "1003");
		assertTrue(find(p, JTextArea.class).get(0).getText().contains("Slot: 10:00 - 10:30"));
		button(p, "Ja").doClick();
		assertEquals("09:30;10:00;Webwinkel;1005;", dayFile("Maandag").get(1));
		assertEquals("10:00;10:30;Kassa;1003;", dayFile("Maandag").get(2));
		JTable table = find(p, JTable.class).get(0);
		assertEquals("Webwinkel", table.getValueAt(1, 2));
		assertEquals("Kassa", table.getValueAt(2, 2));
		lines = dayFile("Maandag");
		// The edit at 268 must survive, so confirming writes from the current file rather than
		// from the table shown.
		lines.set(0, "09:00;09:30;Mediatheek;1001;1002;");
		Files.write(codebase.resolve("Maandag.txt"), lines);
		toevoegen(p, "Lift", "1006");
		button(p, "Ja").doClick();
		assertEquals("09:00;09:30;Mediatheek;1001;1002;", dayFile("Maandag").get(0));
		assertEquals("10:30;11:00;Lift;1006;", dayFile("Maandag").get(3));
	}

	@Test
	public void bookIntoADayLongerThanTheWriteBuffer() throws Exception {
		// Built by hand without open, so only these three files exist.
		Files.copy(Paths.get("src/main/applet/Studenten.txt"), codebase.resolve("Studenten.txt"));
		Files.write(codebase.resolve("Verdedigingen.txt"), List.of("Maandag\t14/06/2027\t30"));
		// The free line is the 30th, index 29, after 29 identical full lines.
		List<String> lines = new ArrayList<String>(Collections.nCopies(29, "09:00;09:30;Project;1001;1002;1003;"));
		lines.add("09:30;10:00;");
		Files.write(codebase.resolve("Maandag.txt"), lines);
		SlotPanel p = new SlotPanel(codebase.toUri().toURL());
		toevoegen(p, "Kassa", "1004");
		button(p, "Ja").doClick();
		assertEquals("09:30;10:00;Kassa;1004;", dayFile("Maandag").get(29));
	}

	@Test
	public void declineReleasesLockAndKeepsForm() throws Exception {
		SlotPanel p = open();
		List<String> before = dayFile("Maandag");
		toevoegen(p, "Kassa", "1003");
		// Nee leaves the file and the form untouched, and a second Toevoegen must still give a new
		// card.
		button(p, "Nee").doClick();
		assertEquals(before, dayFile("Maandag"));
		assertEquals("Kassa", find(p, JTextField.class).get(0).getText());
		assertEquals("1003", find(p, JTextField.class).get(1).getText());
		button(p, "Toevoegen").doClick();
		assertTrue(find(p, JTextArea.class).get(0).getText().contains("Groep: Kassa"));
		button(p, "Nee").doClick();
	}

	@Test
	public void missingStudentsFileShowsError() throws Exception {
		// Studenten.txt is not copied, so loading the students fails.
		Files.copy(Paths.get("src/main/applet/Verdedigingen.txt"), codebase.resolve("Verdedigingen.txt"));
		SlotPanel p = new SlotPanel(codebase.toUri().toURL());
		assertTrue(shows(p, "Bestand niet gevonden"));
	}

}
