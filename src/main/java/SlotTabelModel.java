import javax.swing.table.AbstractTableModel;

public class SlotTabelModel extends AbstractTableModel {
	
	private final int NBR_COLS = 6;
	/**
	 * Three columns for students; a group with more than three students throws
	 * ArrayIndexOutOfBoundsException in setProjectInfo.
	 */
	private String[] columnNames = {"Van", "Tot", "Projectnaam", "", "", ""};
	private String[][] data; //waar rows dynamisch kunnen groeien en reductie
	private final int FROM_I = 0;
	private final int TO_I = 1;
	private final int PROJECT_I = 2;
	/**
	 * Counts groups shown, which equals the next free slot index as long as slots fill in order.
	 */
	private int filledSlots;
	private int nrows;

	public SlotTabelModel(int nrows) {
	    data = new String[nrows][NBR_COLS];
	    this.nrows = nrows;
	    filledSlots = 0;
	}
	
	/**
	 * gives the projectgroup to the correct table method
	 */
	private void setProjectInfo(ProjectGroep g, int index) {
		setValueAt(g.getProjectNaam(), index, PROJECT_I);
		for(int j = 0; j < g.aantalStudenten(); j++){
			// Students go in the columns after the project name, so student j lands in column 3+j.
			setValueAt(g.getStudent(j).toString(), index, PROJECT_I+j+1);
		}
		// Every call advances filledSlots, which fillNextSlot relies on for its next row.
		filledSlots++;
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public int getRowCount() {
		return data.length;
	}

	public String getColumnName(int col) {
		return columnNames[col];
	}

	public Object getValueAt(int row, int col) {
		return data[row][col];
	}

	/*
	 * JTable next column data on the type of values to look for
	 */
	public Class getColumnClass(int c) {
		// Every column is String, which matches the cast in setValueAt.
		return String.class;
	}

	/*
	 * Don't need to implement this method unless your table's
	 * data can change.
	 */
	public void setValueAt(Object value, int row, int col) {
		data[row][col] = (String) value;
		fireTableCellUpdated(row, col);
	}
	
	/**
	 * Clear the whole table
	 */
	private void clearTable(int newNRows) {
	    nrows = newNRows;
	    filledSlots = 0;
	    // A new array discards the old rows; rows may shrink or grow to the new day's slot count.
	    data = new String[nrows][NBR_COLS];
	    fireTableDataChanged();
	}
	
	/*
	 * add a dayslot to the table
	 * first the table should clear
	 */
	public void addSlot(DaySlot slot) {
		//first stap wissen enkel als addslot wordt opgeroepen
		clearTable(slot.getNbrOfSlots());
		for(int i = 0; i < slot.getNbrOfSlots(); i++){
			Slot s = slot.getSlot(i);
			setValueAt(s.fromTime(), i, FROM_I);
			setValueAt(s.toTime(), i, TO_I);
			if(slot.hasStudents(i)){
				ProjectGroep g = slot.getGroep(i);
				setProjectInfo(g, i);
			}
		}
	}
	
	/*
	 * use the filledSlots to quickly add the next group to the table
	 */
	public void fillNextSlot(DaySlot slot){
		// The row must already exist; adding more groups than table rows throws.
		ProjectGroep g = slot.getGroep(filledSlots);
		setProjectInfo(g, filledSlots);
	}

}//class tableModel
