package au.com.cytania.framework.core.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.ini4j.Wini;

import au.com.cytania.license.decode.DecodeLicense;
import au.com.cytania.license.exceptions.LicenseException;
import au.com.cytania.license.exceptions.PublicKeyRingException;

/**
 * Contains common utility methods.
 */
public class CommonUtils {
	
	/** The Constant THREE_DECIMAL_PLACES. */
	public static final DecimalFormat THREE_DECIMAL_PLACES = new DecimalFormat("#.###", DecimalFormatSymbols.getInstance(Locale.ENGLISH));

	/** The Constant AFTER_QUOTE. */
	private static final int AFTER_QUOTE = 2; 
	
	/** The Constant ANYCHAR_PLUS. */
	private static final String ANYCHAR_PLUS = "(.+)";

	/**
	 * Format password.
	 *
	 * @param password the password
	 * @return the string
	 */
	public static String formatPassword (char[] password) {
		StringBuilder sb = new StringBuilder();
		for (char passChar : password) sb.append(passChar);
		return sb.toString();
	}

	/**
	 * Character matches.
	 *
	 * @param str1 the str1
	 * @param str2 the str2
	 * @return true, if successful
	 */
	public static boolean charactersMatch(char[] str1, char[] str2) {
		boolean match = str1.length == str2.length;
		for ( int i = 0; i < str2.length && match; i++ ) {
			match = str1[i] == str2[i];
		}
		return match;
	}

	/**
	 * Calculate elapsed time.
	 *
	 * @param startTime the start time
	 * @param endTime the end time
	 * @return the double
	 */
	public static double calculateElapsedTime(double startTime, double endTime) {
		double elapsedTime = (endTime - startTime) / 1000;
		return Double.valueOf(THREE_DECIMAL_PLACES.format(elapsedTime));
	}
	
	/**
	 * Format with quotes.
	 *
	 * @param message the message
	 * @return the string
	 */
	public static String formatWithQuotes(String message) {
		StringBuilder sb = new StringBuilder("\"");
		for ( int i = 0; i < message.length(); i++ ) {
			String str = message.substring(i, i + 1);
			sb.append(str);
			if ( str.equals("\"") ) sb.append("\"");
		}
		return sb.append("\"").toString();
	}
	
	/**
	 * Parses the tag values.
	 *
	 * @param tags the tags
	 * @param line the line
	 * @return the sets the
	 * @throws IndexOutOfBoundsException the index out of bounds exception
	 */
	public static Set<String> parseTagValues(String[] tags, String line) throws IndexOutOfBoundsException {
		Set<String> set = new HashSet<String>();
		for ( String tag : tags ) {
			if ( line.contains(tag) ) {
				Pattern pattern = Pattern.compile(tag.concat(ANYCHAR_PLUS));
				Matcher matcher = pattern.matcher(line);
				while (matcher.find()) {
					for ( String  part : matcher.group().split(tag)) {
						part = part.trim();
						if ( ! part.equals("") ) {
							String dataName = part.substring(AFTER_QUOTE, part.indexOf("\"", AFTER_QUOTE));
							if ( ! set.contains(dataName) ) set.add(dataName);
						}
					}
				}
			}
		}
		return set;
	}
	
	/**
	 * Gets the file list.
	 *
	 * @param resources the resources
	 * @param suffix the suffix
	 * @return the file list
	 */
	public static List<File> getFileList(File resources, String suffix) {
		List<File> result =  new ArrayList<File>();
		File[] filesAndDirs = resources.listFiles();
		List<File> filesDirs = Arrays.asList(filesAndDirs);
		for ( File file : filesDirs) {
		    if ( file.getAbsolutePath().endsWith(suffix)) {
		    	result.add(file);
		    }
		    if ( ! file.isFile()) {
		        List<File> deeperList = getFileList(file, suffix);
		        result.addAll(deeperList);
		    }
		}
		return result;
	}
	
	/**
	 * To byte array.
	 *
	 * @param object the object
	 * @return the byte[]
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	public static byte[] toByteArray(Object object) throws IOException {
		
		ByteArrayOutputStream byteStream = null;
		ObjectOutputStream outputStream = null;
		
		try {
			byteStream = new ByteArrayOutputStream();
			outputStream = new ObjectOutputStream(byteStream);
			outputStream.writeObject(object);
		} 
		finally {
			if ( outputStream != null) outputStream.close();
		    if ( byteStream != null) byteStream.close();
		}
		
		return byteStream.toByteArray();
	}
	
	/**
	 * To object.
	 *
	 * @param stream the serialized bytes, one char for each byte
	 * @return the object
	 * @throws IOException Signals that an I/O exception has occurred.
	 * @throws ClassNotFoundException the class not found exception
	 */
	public static Object toObject(String stream) throws IOException, ClassNotFoundException  {
		Object object = null;
		ByteArrayInputStream byteStream = null;
		ObjectInputStream inputStream = null;
	    try {
	      byteStream = new ByteArrayInputStream(stream.getBytes(StandardCharsets.ISO_8859_1));
	      inputStream = new ObjectInputStream(byteStream);
	      object = inputStream.readObject();
	    } finally {
	      if ( inputStream != null ) {
	    	  try {
	    		inputStream.close();
	      	  } catch(IOException e){}
	      }
	      if ( byteStream != null ) byteStream.close();
	    }
	    return object;
	}
	
	/**
	 * To object.
	 *
	 * @param bytes the byte array
	 * @return the object, or null if it could not be read
	 */
	public static Object toObject(byte[] bytes) {
		Object object = null;
		ObjectInputStream inputStream = null;
	    try {
	    	inputStream = new ObjectInputStream(new ByteArrayInputStream(bytes));
	    	object = inputStream.readObject();
	    }
	    catch( IOException ioe ) {}
	    catch ( ClassNotFoundException cnfe ) {}
	    finally {
	      if ( inputStream != null ) {
	    	  try {
	    		  inputStream.close();
	      	  } catch(IOException e){}
	      }
	    }
	    return object;
	}
	
	/**
	 * Method to transform the stack trace from an exception into a String format.
	 *
	 * @param ex the ex
	 * @return the string
	 */
	public static String stackTraceToString (Throwable ex){
		StringWriter stringWriter = new StringWriter();
		ex.printStackTrace(new PrintWriter(stringWriter));
		return stringWriter.toString();
	}
	
	/**
	 * Verifies the TAFPro licence file named in the ini file against the public key ring in the
	 * application directory, as the batch loader does.
	 *
	 * @param ini the taf.ini file
	 * @throws Exception if the licence file is not named, the key ring is missing or the licence is invalid
	 */
	public static void verifyLicense(Wini ini) throws Exception {
		String tafPath = ini.get("Path", "Application");
		File pubRing = new File(tafPath.concat("\\pubring.gpg"));
		String tafLicenseFileName = ini.get("Path", "TafLicenseFile");
		if (tafLicenseFileName != null) {
			DecodeLicense dl = new DecodeLicense(new File(tafLicenseFileName), pubRing);
			try {
				dl.decryptLicenseFile();
			} catch (PublicKeyRingException pubringException) {
				throw new Exception("TestPro public key file is missing, cannot run test execution\n"
						+ pubringException.getMessage(), pubringException);
			} catch (LicenseException le) {
				throw new Exception("TestPro License is invalid, cannot run test execution\n" + le.getMessage(), le);
			}
		} else {
			throw new Exception("TAFPro License File does not exist, cannot run test execution");
		}
	}

	/**
	 * Are sequences different.
	 *
	 * @param userColumns the user columns
	 * @param defaultColumns the default columns
	 * @return true, if successful
	 */
	
	public static boolean areSequencesDifferent(String[] userColumns, String[] defaultColumns) {
		if ( userColumns != null && defaultColumns != null ) {
			if ( userColumns.length > defaultColumns.length ) return true;
			int seq = 0;
			for ( String columnName : userColumns ) {
				if ( ! columnName.equals(defaultColumns[seq]) ) return true;
				seq++;
			}
		}
		else {
			return true;
		}
		return false;
	}
	
	/**
	 * Checks if is valid DD MMY ydate.
	 *
	 * @param dateString the date string
	 * @return true, if is valid DD MMY ydate
	 * @throws ParseException the parse exception
	 */
	public static boolean isValidDDMMYYdate(String dateString) throws ParseException {
  	  SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyy");
	  dateFormat.setLenient(false);
	  dateFormat.parse(dateString);
	  return true;
	}
	
	/**
	 * Checks if is valid HH mm time.
	 *
	 * @param timeString the time string
	 * @return true, if is valid HH mm time
	 * @throws ParseException the parse exception
	 */
	public static boolean isValidHHmmTime(String timeString) throws ParseException {
		SimpleDateFormat dateFormat = new SimpleDateFormat("HHmm");
		dateFormat.setLenient(false);
		dateFormat.parse(timeString);
		return true;
	}
}
