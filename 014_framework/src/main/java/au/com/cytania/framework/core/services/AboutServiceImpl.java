package au.com.cytania.framework.core.services;

import au.com.cytania.framework.core.daos.LicencesDao;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;

import java.util.List;

import org.hibernate.HibernateException;

/**
 * Implementation of AboutService, that interacts with the LicencesDao.
 */
public class AboutServiceImpl extends SessionService implements AboutService 
{
	/**
	 * Holds the licencesDao
	 */
	public LicencesDao licencesDao;
	
	@Override
	public Object retrieveLicences()
	{	
				
		List licenceBeans = null;
		try
		{
			// The session must be opened before it is handed to the dao, or the dao queries on a
			// stale or missing session.
			this.getCurrentSession();
			this.licencesDao.setSession(session);
			licenceBeans = this.licencesDao.retrieveLicences();
			this.commit();
		}
		catch (HibernateException hex)
		{
			// Rollback comes first so a failed read leaves no open transaction before the error is
			// raised.
			this.rollback();
			String message = null;
			// the message id is resolved to its text by the messages aspect
			message = this.formatString("CMD0036E");
			FrameworkErrorException fex = new FrameworkErrorException(message, hex);
			throw fex;
		}		
		return licenceBeans;
	}	
	
	/**
	 * Sets the dao
	 * @param licencesDao the licencesDao
	 */
	public void setLicencesDao(LicencesDao licencesDao) 
	{
		this.licencesDao = licencesDao;
	}		
}
