package au.com.cytania.framework.support.factories;

import au.com.cytania.framework.core.util.AbstractServiceFactory;
import au.com.cytania.framework.support.beans.RequestDetailsBean;
import au.com.cytania.framework.support.forms.SupportForm;
import au.com.cytania.framework.support.menus.FrameworkContextMenu;

/**
 * Hands out the beans of the support tool by their bean ids.
 */
public class BeanObjectFactory extends AbstractServiceFactory {

	public SupportForm getSupportForm() {
		// These ids must match the bean ids the service factory is set up with. A bean of another
		// type under the id fails the cast.
		return (SupportForm) serviceFactory.getService("supportForm");
	}

	/**
	 * A new bean for every request.
	 */
	public RequestDetailsBean getRequestDetailsBean() {
		return (RequestDetailsBean) serviceFactory.getService("requestDetailsBean");
	}

	/**
	 * A new menu every time it is shown.
	 */
	public FrameworkContextMenu getAttachmentsListContextMenu() {
		return (FrameworkContextMenu) serviceFactory.getService("attachmentsListContextMenu");
	}
}
