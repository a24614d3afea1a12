import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class Reader_TabText {
    
    private final String DAYS_FILE = "Verdedigingen";
    private final String STUDENT_FILE = "Studenten" ;
    private final String EXTENSION = "txt";
    /**
     * The write buffer holds at least 1024 bytes, more when the day string is longer.
     */
    private final int BUFF_SIZE = 1024;
    
    private URL codebase;
    
    private FileChannel ch = null;
    private FileLock chlock = null;
    
	public Reader_TabText(URL codebase){
	    this.codebase = codebase;
	}//standaardconstructor

	/**
	 * prepare a RandomAccesFile to be written to
	 * @param day de dag waarvan het bestand gelockt wordt
	 * @throws URISyntaxException
	 * @throws IOException
	 */
	public void prepareLockForWrite(DutchDate day) throws URISyntaxException, IOException {
	    URL fileLocation;
	    try {
	    	// The day file name is the day's getDag text plus ".txt", resolved against the
	    	// codebase.
	    	fileLocation = 
	    			new URL(codebase.toString() + day.getDag() + "." + EXTENSION);
	    } catch (MalformedURLException e){
	    	throw new MalformedURLException("URL klopt  niet");
	    }
	    File file;
	  //open de klasse file en wordt een bestand aangemaakt
	    try {
	    	// toURI and new File only work for file: URLs; under an http codebase this step fails.
	    	file = new File(fileLocation.toURI());
	    } catch (URISyntaxException e){
		throw new URISyntaxException(fileLocation.toString(), "URI klopt niet");
	    }
	  //open een channel met het bestand en laat de filelockobject het kanaal locken
	    try {
	    	// The RandomAccessFile itself is not kept; closing the channel also closes it.
	    	ch = new RandomAccessFile(file, "rw").getChannel();
	    } catch (FileNotFoundException e) {
		throw new FileNotFoundException("Kon het bestand niet openen");
	    }
	    try {
		// Blocking lock: this waits until no other process holds a lock on the file. The lock
		// stays held until releaseWriteLock.
		chlock = ch.lock(); 
	    } catch (IOException e){
		throw new IOException("Kon het bestand niet sluiten");
	    }
	}

	public void releaseWriteLock() throws IOException {
	    try {
    	    	// Release before close; each step is skipped when its field is null.
    	    	if(chlock != null) chlock.release(); //eerst de lock vrijmaken
    	    	if(ch != null) ch.close();//dan het channel sluiten
	    } catch (IOException ex) {
		throw new IOException("problemen met sluiten");
	    } //einde unlock
	}
	
	/**
	 * parse het TabText file naar Defences
	 * fouten bij het lezen worden genegeerd, dan wordt wat gelezen is (of null) teruggegeven
	 * @return geeft de Defences terug met per dag een DaySlot met de datum en het aantal slots
	 */
	public Defences readDaysFile() throws IOException {

	    InputStream is = null;
	    Defences d = null;
	    try
		{  //lees bestandsnaam en kijk uit naar de beschikbare url's om te lezen
			// Each line is tab separated: day name, date as dd/MM/yyyy, and the number of slots,
			// for example "Maandag\t03/06/2013\t8".
			URL fileLocation =
				new URL(codebase.toString() + DAYS_FILE + "." + EXTENSION);
			is = fileLocation.openStream();
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader br = new BufferedReader(isr);
			String lijn = null;
		//steek de lijnen in een arrayLijst voor die en lees die de Defence
			d = new Defences();
			while( (lijn = br.readLine()) != null)
				{ //lijn parsen
				    String[] velden = lijn.split("\t");
			  //lijn omvormen tot substringen dan de data verwerken
				    DutchDate dag = new DutchDate();
			    // The day name also gives the name of that day's own slot file.
			    dag.setDag(velden[0].trim());
				    dag.setTime(new SimpleDateFormat("dd/MM/yyyy").parse(velden[1].trim()));
				    // The slot count sets maxSlots for the day; the slot lines themselves come
				    // later from the day file.
				    DaySlot dayslot = new DaySlot(dag, 
			    		Integer.parseInt(velden[2].trim()));	
				    d.addDaySlot(dayslot);
			}
		}//einde try
	    catch(FileNotFoundException fnfEx)
		{
		    throw new FileNotFoundException("Bestand niet gevonden");

		} 
	    catch(IOException e)
		{
		    throw new IOException("Problemen met openen van bestand");
		}
	    catch(ParseException e)
		{
		    // Rethrowing inside a method that returns from finally is discarded; the caller just
		    // gets the Defences read so far.
		    throw new ParseException("Datum goed schrijven in bestand!", 0);
		}

	finally
	    {
		   if(is != null) is.close();
		   // The return in finally swallows every exception above, including ones from parsing, so
		   // this method never throws to its caller.
		   return d;
	    } //end try
	}
	
	/**
	 * geeft de mogelijkheid om uit alle rolnummers de hele naam te herroepen
	 * @param d de Defences waarin de studenten met rolnummer, achternaam en voornaam worden gezet
	 * @throws IOException
	 */
	public void readStudentFile(Defences d) throws IOException  {
	
		InputStream is = null;
		try
			{  
		  //lees bestandsnaam en kijk uit naar de beschikbare url's om te lezen
				URL fileLocation =
					new URL(codebase.toString() + STUDENT_FILE + "." + EXTENSION);
				is = fileLocation.openStream();
				InputStreamReader isr = new InputStreamReader(is);
				BufferedReader br = new BufferedReader(isr);
			//steek de lijnen in een arrayLijst voor die te lezen
				String lijn;
				while((lijn = br.readLine()) != null){
			  //lijn splitsen
				    String[] velden = lijn.split(";");
			  //lijn omvormen tot substringen dan de data verwerken
				    Student student = new Student();
				    student.setVoornaam(velden[0].trim());
				    student.setAchternaam(velden[1].trim());
				    student.setStudentnr(Integer.parseInt(velden[2].trim()));
				    d.setStudent(student);
				} 
		}
	    catch(FileNotFoundException fnfEx)
		{
		    throw new FileNotFoundException("Bestand niet gevonden");
		} 
	    catch(IOException e)
		{
		    throw new IOException("Problemen met openen van bestand");
		}
		finally
			{
			   if(is != null) is.close();
			} 
	}

	
	/**
	 * read the day file into the daySlot, with its slots and the groups attributed to them
	 * @param daySlot the day to be filled with the slots and the students in each slot
	 * @param d the defences in which the students are looked up by rolnummer
	 * @throws IOException to be caught in predefined GUI format
	 * TODO: hetzelfde programma gebruiken om slots te updaten
	 *  maar hoe gaat dit dan in orde gebracht worden? Als 2 computers een update doen
	 */
	public void readDaySlotFile(DaySlot daySlot, Defences d) throws IOException {
	    InputStream is = null;
	    try
		{
	    	// The cast only succeeds if the day was built as a DutchDate, as readDaysFile does.
	    	DutchDate day = (DutchDate) daySlot.getDag();
	    	URL fileLocation = 
	    			new URL(codebase.toString() + day.getDag() + "." + EXTENSION);
	    	is = fileLocation.openStream();
	    	InputStreamReader isr = new InputStreamReader(is);
	    	BufferedReader br = new BufferedReader(isr);
	    	//steek de lijnen in een arrayLijst voor die te lezen
		 	String lijn;
		 	while((lijn = br.readLine()) != null)
		 	{
		 		//lijn splitsen
		 		String[] velden = lijn.trim().split(";");
		 		//create a new slot and set the times to the slot
		 		Slot newSlot = new Slot();
		 		String[] fromStr = velden[0].trim().split(":");
		 		String[] toStr = velden[1].trim().split(":");

		 		newSlot.setFromHour(Integer.parseInt(fromStr[0].trim()));
		 		newSlot.setFromMin(Integer.parseInt(fromStr[1].trim()));
		 		newSlot.setToHour(Integer.parseInt(toStr[0].trim()));
		 		newSlot.setToMin(Integer.parseInt(toStr[1].trim()));

		 		// The slot is added before its group so setGroep finds it at index currGroeps.
		 		daySlot.setSlot(newSlot);

		 	//wanner andere data in de file zit
		 		if(velden.length > 2) {
		 			ProjectGroep groep = new ProjectGroep();
		 			groep.setProjectNaam(velden[2].trim());
		 			//ingelezen data van de huidige lijn in de file
		 			for(int j = 3; j < velden.length; j++) {
		 				int rolnr = Integer.parseInt(velden[j].trim());
		 				//opzoeken van de rolnummers in de complete reeds ingevulde lijst
		 				Student student = d.getStudentOpRolnr(rolnr);
		 				//een onbekend rolnummer blijft bewaard, zodat het bij het schrijven niet verloren gaat
		 				if(student == null) {
		 					student = new Student();
		 					student.setStudentnr(rolnr);
		 				}
		 				groep.setStudent(student);
		 			}//for_alle studenten uit groep
		 			groep.setSlot(newSlot);
		 			// setGroep assigns the next free slot, so groups only match their own line
		 			// when filled lines come before empty ones.
		 			daySlot.setGroep(groep);
		 		}//if
		 	}//for_alle slots op die dag
		}
	    catch(FileNotFoundException fnfEx)
		{
		    throw new FileNotFoundException("Bestand niet gevonden");
		} 
	    catch(IOException e)
		{
		    throw new IOException("Problemen met openen van bestand");
		}
	    finally
		{
		   if(is != null) is.close();
		} 
	}

	/**
	 * schrijf de gegeven dayslot naar het gelockte dagbestand en geef de lock daarna vrij
	 * @param dayslot
	 * @throws IOException
	 */
	public void writeNextSlot(DaySlot dayslot) throws IOException
	{
	    // The text is built from the whole day and written at the channel's current position; the
	    // existing contents are not truncated first.
	    String newData = getDaySlotString(dayslot);
	    // getBytes uses the platform default charset.
	    byte[] newBytes = newData.getBytes();
	    ByteBuffer buf = ByteBuffer.allocate(Math.max(BUFF_SIZE, newBytes.length));
	    buf.clear();
	    buf.put(newBytes);
	    buf.flip();
	    try {
		while(buf.hasRemaining())
		    {
			ch.write(buf);
		    }
	    }
	    catch(IOException e)
		{
		    throw new IOException("Kon niet schrijven");
		}
	    finally{
		// The lock is released whether or not the write succeeds, so prepareLockForWrite must be
		// called again before the next write.
		releaseWriteLock();
	    }
			
	}

	/**
	 * omvorm de gegeven dayslot in een in de txt weergegeven data stuk
	 * @param dayslot
	 * @return string die de informatie weergeeft als in de txt
	 */
	String getDaySlotString(DaySlot dayslot)
	{
	    String dayStr = "";
	    //voor elke slot
	    for(int i = 0; i < dayslot.getNbrOfSlots(); i++)
		{
		    Slot slot = dayslot.getSlot(i);
		    // Each line is written in the same semicolon format that readDaySlotFile parses, with
		    // a trailing ';' after each field.
		    dayStr += slot.fromTime() + ";" + slot.toTime() + ";";  
		    //if er studenten in zitten in dit slot dan pas staat er nog data
		    if(dayslot.hasStudents(i))
			{
			    ProjectGroep groep = dayslot.getGroep(i);
			    dayStr += groep.getProjectNaam() + ";";
			    for(int j = 0; j < groep.aantalStudenten(); j++)
				{
				    dayStr += groep.getStudent(j).getStudentnr() + ";";
				}
				    
			}
		    dayStr += "\n";
				
		}
	    return dayStr;

	}

}//klasse
