public class Slot {

	private int fromHour;
	private int fromMin;
	private int toHour;
	private int toMin;

	//accesor methodes
	public void setFromHour(int fromHour) {
		this.fromHour = fromHour;
	}

	public void setFromMin(int fromMin) {
		this.fromMin = fromMin;
	}

	public void setToHour(int toHour) {
		this.toHour = toHour;
	}

	public void setToMin(int toMin) {
		this.toMin = toMin;
	}

	/**
	 * beginuur als HH:mm, in de vorm die het dagbestand gebruikt
	 */
	public String fromTime() {
		// Each field is zero-padded to two digits, so hour 9 and minute 0 give 09:00; values above
		// 99 widen it.
		return String.format("%02d:%02d", fromHour, fromMin);
	}

	/**
	 * einduur als HH:mm, in de vorm die het dagbestand gebruikt
	 */
	public String toTime() {
		return String.format("%02d:%02d", toHour, toMin);
	}

}
