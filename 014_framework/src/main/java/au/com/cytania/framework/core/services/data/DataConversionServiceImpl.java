/*
 * Hands out the next value from two counters that GeneratedValuesDao keeps per environment: a
 * letter string under ALPHA and a numeric string under NUMERIC. Each call reads the current row
 * through the session, advances it, updates and commits, then returns the value as it was before
 * the advance. A Hibernate failure rolls back and is rethrown as FrameworkErrorException. The DAO
 * must be injected through the setter before either method runs.
 */
package au.com.cytania.framework.core.services.data;

import au.com.cytania.framework.core.beans.define.GeneratedValuesBean;
import au.com.cytania.framework.core.constants.ConversionConstants;
import au.com.cytania.framework.core.daos.GeneratedValuesDao;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.services.AbstractUserService;

import org.hibernate.HibernateException;

public class DataConversionServiceImpl extends AbstractUserService implements DataConversionService {

	private GeneratedValuesDao generatedValuesDao;
	
	public DataConversionServiceImpl() {
		super();
	}

	public String incrementAlphabetic(Integer dataLength) {
		
		String generatedValue = null;
		
		try {

			// The return value is ignored; the inherited session field is what the DAO and the
			// later update use.
			getCurrentSession();
			generatedValuesDao.setSession(session);

			GeneratedValuesBean generatedValuesBean = generatedValuesDao.retrieveGeneratedName(getCurrentEnvironment(), "ALPHA");
			generatedValue = generatedValuesBean.getGeneratedValue();

			StringBuilder sb = new StringBuilder(generatedValue);
			boolean incremented = false;

			// Counts like an odometer over A to Z from the last character: a letter whose next
			// position reaches ALPHABET_LENGTH becomes A and the loop carries left, otherwise it
			// moves up one letter and the loop stops, so AAAAAAAB becomes AAAAAAAC.
			for (int k = generatedValue.length() - 1;  k >= 0 && !incremented; k--) {

				String alphabetic = generatedValue.substring(k, k+1);

				int pos = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(alphabetic) + 1;

				if (pos >= ConversionConstants.ALPHABET_LENGTH) {

					pos -= ConversionConstants.ALPHABET_LENGTH;

		    		sb.deleteCharAt(k).insert(k, "ABCDEFGHIJKLMNOPQRSTUVWXYZ".subSequence(0, 1));

				} else {

					sb.deleteCharAt(k).insert(k, "ABCDEFGHIJKLMNOPQRSTUVWXYZ".subSequence(pos, pos + 1));
					incremented = true;

				}
				
			}

			generatedValuesBean.setGeneratedValue(sb.toString());
			
			session.update(generatedValuesBean);
			
			commit();
			
		} catch (HibernateException hex) {

			rollback();

			Object[] os = { "ALPHA"};
			throw new FrameworkErrorException(formatString("CME0019E", os), hex);
			
		} 
		
		// Returns the tail of the value read before incrementing: for ABCDEFGH with dataLength 3,
		// substring(5) gives FGH.
		return generatedValue.substring((8 - dataLength));
		
	}

	public Integer incrementNumeric(Integer dataLength) {
		
		Integer generatedValue = null;
		
		try {

			getCurrentSession();
			generatedValuesDao.setSession(session);

			GeneratedValuesBean generatedValuesBean = generatedValuesDao.retrieveGeneratedName(getCurrentEnvironment(), "NUMERIC");
			generatedValue = Integer.parseInt(generatedValuesBean.getGeneratedValue());
			int generatedNumeric = generatedValue;

			// A stored 41 is saved back as 42 while 41 is returned; text that does not parse rolls
			// back through the NumberFormatException branch.
			generatedNumeric++;

			generatedValuesBean.setGeneratedValue(String.valueOf(generatedNumeric));

			session.update(generatedValuesBean);

			commit();
			
		} catch (NumberFormatException nfe) {

			rollback();

			Object[] os = new Object[]{ "NUMERIC" };

			throw new FrameworkErrorException(formatString("CME0020E", os), nfe);
			
		} catch (HibernateException hex) {

			rollback();

			Object[] os = new Object[]{ "NUMERIC" };

			throw new FrameworkErrorException(formatString("CME0020E", os), hex);
			
		} 

		return generatedValue;
	
	}

	public void setGeneratedValuesDao(GeneratedValuesDao generatedValuesDao) {
		this.generatedValuesDao = generatedValuesDao;
	}

}
