package au.com.cytania.framework.support.listeners;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener of the attachments list. A right click on a selection opens the attachments
 * context menu: SupportAspect does that after mouseClicked.
 */
public class AttachmentsListListener extends MouseAdapter {

	/**
	 * The body is empty. The right-click handling runs once this method returns.
	 */
	@Override
	public void mouseClicked(MouseEvent mouseEvent) {
	}
}
