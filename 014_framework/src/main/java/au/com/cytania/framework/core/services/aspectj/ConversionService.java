package au.com.cytania.framework.core.services.aspectj;

import au.com.cytania.framework.core.beans.data.user.UserActionDataBean;
import au.com.cytania.framework.core.beans.define.GeneratedValuesBean;
import au.com.cytania.framework.core.beans.dynamic.UserDataRunBean;
import au.com.cytania.framework.core.beans.work.CypherBean;
import au.com.cytania.framework.core.constants.ConversionConstants;
import au.com.cytania.framework.core.constants.DateFormatConstants;
import au.com.cytania.framework.core.daos.GeneratedValuesDao;
import au.com.cytania.framework.core.daos.UserActionDataDao;
import au.com.cytania.framework.core.services.AbstractUserService;
import au.com.cytania.framework.core.util.Cypher;

import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;

/**
 * Convert data values for 'processing' or 'assert' by replacing key values with
 * results.
 * 
 */
public class ConversionService extends AbstractUserService {

	/**
	 * encrypt() writes into this bean, so it must be set before convert() meets an encode pattern.
	 */
	private UserActionDataBean userActionDataBean;

	private Set<String> encryptedSet;
	private UserDataRunBean userDataRunBean;

	// encrypter / de-crypter
	private Cypher cypher;
	
	// generated values
	private GeneratedValuesDao generatedValuesDao;
	
	private UserActionDataDao userActionDataDao;
	
	/**
	 * create an empty set of encrypted data names
	 */
	public void initialise() {
		// Must run before convert() meets "encrypted", or decrypt() throws a NullPointerException;
		// getEncryptedSet() returns null until then.
		encryptedSet = new HashSet<String>();
	}

	/**
	 * @param dataValue
	 * @return the processed data string
	 */
	public String convert(String dataValue) {

		// A null dataValue throws here. "encrypted" is the marker encrypt() returns, and it is
		// swapped for the prior value stored for userDataRunBean's id.
		if (dataValue.equals("encrypted")) {

			dataValue = decrypt(dataValue);

		} else if (ConversionConstants.CONVERT_PATTERN.matcher(dataValue)
				.matches()) {

			// Checked in order blank, encode, date, alpha, numeric; only the first that matches is
			// applied.
			Matcher matcher = ConversionConstants.BLANK_PATTERN.matcher(dataValue);
			if (matcher.find()) {
				dataValue = "{BLANK}";
			} else {
				matcher = ConversionConstants.ENCODE_PATTERN.matcher(dataValue);
				if (matcher.find()) {
	
					final String encodeValue = matcher.group(1);
					// The whole value becomes the marker; the cipher text goes into
					// userActionDataBean.
					dataValue = encrypt(encodeValue);
	
				} else {
					// now the date calculation patterns
					matcher = ConversionConstants.DATE_PATTERN.matcher(dataValue);
					if (matcher.find()) {
						// The date is worked out once from the first match, and replaceAll puts
						// that one result in every match.
						dataValue = matcher.replaceAll(dateCalculation(matcher
								.group(1)));
	
					} else {
						// alpha pattern
						matcher = ConversionConstants.ALPHA_PATTERN.matcher(dataValue);
						if (matcher.find()) {
							// One generated value per call: every match gets the same value and
							// the counter moves once.
							dataValue = matcher
									.replaceAll(generateAlphabetic(matcher.group(1)));
	
						} else {
							// numeric pattern
							matcher = ConversionConstants.NUMERIC_PATTERN.matcher(dataValue);
							if (matcher.find()) {
								dataValue = matcher
										.replaceAll(generateNumeric(matcher.group(1)));
							}
						}
					} 
				}
			}
		}

		return dataValue;
	}

	/**
	 * @param group
	 * @return the 'encrypted' marker - the encrypted and encoded values are
	 *         stored in the user action data bean
	 */
	private String encrypt(final String group) {
		final CypherBean cypherBean = cypher.encrypt(group);
		userActionDataBean.setEncrypted(cypherBean.getEncrypted());
		userActionDataBean.setEncoded(cypherBean.getEncoded());

		return "encrypted";
	}

	public void setUserActionDataBean(UserActionDataBean userActionDataBean) {
		this.userActionDataBean = userActionDataBean;
	}

	/**
	 * @return the decrypted prior value
	 */
	private String decrypt(String dataValue) {
		
		final UserActionDataBean userActionDataBean = 
		userActionDataDao.retrieveUserActionData(userDataRunBean.getId());
		
		if (userActionDataBean == null) {
			// No stored data for the run id means the marker cannot be resolved.
			throw new RuntimeException("something wrong");
		}
			
		// Records which data names were decrypted; a repeated name is stored once.
		encryptedSet.add(userActionDataBean.getDataNameBean().getDataName());

		return cypher.decrypt(new CypherBean(userActionDataBean.getEncrypted(), 
				userActionDataBean.getEncoded()));
	}

	/**
	 * @return a set of encrypted data names
	 */
	public Set<String> getEncryptedSet() {
		return encryptedSet;
	}
	
	public void setUserDataRunBean(UserDataRunBean userDataRunBean) {
		this.userDataRunBean = userDataRunBean;
	}

	/**
	 * @param formula
	 * @return a date calculation - only one per string
	 */
	public String dateCalculation(final String formula) {

		// The first character is the unit D, M or Y in either case, and the rest is a signed
		// count. "D+5" gives five days ahead and "M-1" one month back. Any other unit gives today.
		// A formula shorter than two characters throws.
		final String dateModifier = formula.substring(0, 1);
		final int periodAdjust = formula.substring(1, 2).equals("+") ?
			Integer.parseInt(formula.substring(2)) : 
				Integer.parseInt(formula.substring(1));
		
		final GregorianCalendar gc = new GregorianCalendar();

		if (dateModifier.equalsIgnoreCase("D")) {
			gc.add(GregorianCalendar.DATE, periodAdjust);
		} else if (dateModifier.equalsIgnoreCase("M")) {
			gc.add(GregorianCalendar.MONTH, periodAdjust);
		} else if (dateModifier.equalsIgnoreCase("Y")) {
			gc.add(GregorianCalendar.YEAR, periodAdjust);
		}

		return DateFormatConstants.DATESTAMP.format(gc.getTime());
	}

	/**
	 * @param dataValue
	 * @return an alphabetic string of the next gen value
	 */
	private String generateAlphabetic(final String dataValue) {
		// A ",n" suffix sets the length from the part after the first comma, so "A,4" gives 4; the
		// default is 8.
		final int dataLength = dataValue.contains(",") ? getDataLength(dataValue) : 8;

		final String generatedValue = getNextGeneratedValue();
		
		// Keeps the last dataLength characters, and the whole value if it is shorter. Length 8
		// always returns the value untouched.
		return dataLength == 8 ? generatedValue : generatedValue.substring(Math.max(0, generatedValue.length() - dataLength));
	}
	
	/**
	 * separate out the bit after the comma
	 * @param dataValue
	 * @return the bit after the comma as a number
	 */
	private int getDataLength(String dataValue) {
		final String[] numParts = dataValue.split(",");
		return Integer.parseInt(numParts[1]);
	}
	
	/**
	 * increment the base number for alphabetic data
	 * @return the current alpha value in base 26
	 */
	private String getNextGeneratedValue() {
		// the bit that links the environment to the actual number
		final GeneratedValuesBean generatedValuesBean = generatedValuesDao.retrieveGeneratedName(getCurrentEnvironment(), "ALPHA");
		
		final String generatedValue = generatedValuesBean.getGeneratedValue();
		final StringBuilder sb = new StringBuilder(generatedValue);
	
		boolean incremented = false;
		// increment 
		for (int k = generatedValue.length() - 1; k >= 0 && !incremented; k--) {
			final String alphabetic = generatedValue.substring(k, k + 1);
			int pos = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(alphabetic) + 1;
			if (pos >= ConversionConstants.ALPHABET_LENGTH) {
				// carry!
				pos -= ConversionConstants.ALPHABET_LENGTH;
				sb.deleteCharAt(k).insert(k, "ABCDEFGHIJKLMNOPQRSTUVWXYZ".subSequence(0, 1));
			} else {
				// copy in and terminate
				sb.deleteCharAt(k).insert(k, "ABCDEFGHIJKLMNOPQRSTUVWXYZ".subSequence(pos, pos + 1));
				incremented = true;
			}
		}
		
		// update
		generatedValuesBean.setGeneratedValue(sb.toString());
		// Stores the advanced value, but the value read before stepping is what is returned.
		session.update(generatedValuesBean);
		return generatedValue;
	}
	
	/**
	 * @param dataValue
	 * @return a numeric generated value
	 */
	private String generateNumeric(String dataValue) {
		final int dataLength = dataValue.contains(",") ? getDataLength(dataValue) : 8;
		// the bit that links the environment to the actual number
		final GeneratedValuesBean generatedValuesBean = generatedValuesDao.retrieveGeneratedName(getCurrentEnvironment(), "NUMERIC");
		final String generatedValue = generatedValuesBean.getGeneratedValue();
		generatedValuesBean.setGeneratedValue(incrementNumeric(generatedValue));
		session.update(generatedValuesBean);
		
		// Returns the pre-increment value, trimmed the same way as the alphabetic one.
		return dataLength == 8 ? generatedValue : generatedValue.substring(Math.max(0, generatedValue.length() - dataLength));

	}

	/**
	 * increment the number returned
	 * @param generatedValue
	 * @return an adjusted number, zero padded to 8 digits, for use next time
	 */
	private String incrementNumeric(String generatedValue) {
		// "00000041" gives "00000042". 99999999 gives nine digits, so the replace start is
		// negative and this throws StringIndexOutOfBoundsException.
		int usedNumber = Integer.parseInt(generatedValue);
		usedNumber++;

		final String nextNumber = String.valueOf(usedNumber);
		
		final StringBuilder sb = new StringBuilder("00000000");
		sb.replace(8 - nextNumber.length(), 8, nextNumber);
		
		return sb.toString();
	}
	

	public void setCypher(Cypher cypher) {
		this.cypher = cypher;
	}

	public void setGeneratedValuesDao(GeneratedValuesDao generatedValuesDao) {
		this.generatedValuesDao = generatedValuesDao;
	}

	public UserActionDataDao getUserActionDataDao() {
		return userActionDataDao;
	}

	public void setUserActionDataDao(UserActionDataDao userActionDataDao) {
		this.userActionDataDao = userActionDataDao;
	}
}
