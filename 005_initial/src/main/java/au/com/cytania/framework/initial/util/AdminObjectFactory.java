/*
 * Hands out typed components by looking each one up by name in the inherited service factory and
 * casting the result. Callers get forms, dialogs, services, a file chooser and the context factory
 * without having to know the lookup keys. Each getter performs a fresh lookup on every call.
 */
package au.com.cytania.framework.initial.util;

import au.com.cytania.framework.core.util.BeanObjectFactory;
import au.com.cytania.framework.initial.services.AdministrationService;
import au.com.cytania.framework.initial.services.AuthorisationService;
import au.com.cytania.framework.initial.ui.dialogs.WaitDialog;
import au.com.cytania.framework.initial.ui.forms.AdministrationForm;
import au.com.cytania.framework.initial.ui.forms.HibernateParametersForm;
import au.com.cytania.framework.ui.filechoosers.FrameworkFileChooser;

public class AdminObjectFactory extends BeanObjectFactory {
 
	public AdministrationForm getAdministrationForm() {
		return (AdministrationForm) serviceFactory.getService("administrationForm");
	}

	public AdministrationService getAdministrationService() {
		return (AdministrationService) serviceFactory.getService("administrationService");
	}
	
	public ContextFactory getContextFactory() {
		return (ContextFactory) serviceFactory.getService("contextFactory");
	}
	
	public FrameworkFileChooser getDataStorePathChooser() {
		return (FrameworkFileChooser) serviceFactory.getService("dataStorePathChooser");
	}

	public AuthorisationService getAuthorisationService() {
		return (AuthorisationService) serviceFactory.getService("authorisationService");
	}

	public HibernateParametersForm getHibernateParametersForm() {
		// The lookup key here is "parametersForm", not the class name, and the cast throws
		// ClassCastException if that key maps to another type.
		return (HibernateParametersForm) serviceFactory.getService("parametersForm");
	} 
	
	public WaitDialog getWaitDialog() {
		return (WaitDialog) serviceFactory.getService("waitDialog");
	}

}
