/*
 * Declares script registration: given an open Hibernate session and script beans keyed by string,
 * it returns message strings.
 */
package au.com.cytania.framework.core.services.execution;

import au.com.cytania.framework.core.beans.gen.ScriptBean;

import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;

import org.hibernate.Session;

public interface ScriptTransferService {

	public List<String> registerScripts(Session session, Map<String, ScriptBean> scriptBeansMap) throws FileNotFoundException;

}
