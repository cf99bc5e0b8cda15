/*
 * Ant task that sets up logging from the shared program-data folder and builds an initial Spring
 * context. It fills that context's antRequestBean from the task attributes and hands it to the
 * tafLoader bean. A non-zero return code or any exception fails the build with a BuildException.
 */
package au.com.cytania.framework.ant.task;

import au.com.cytania.framework.core.beans.xml.AntRequestBean;

import java.io.File;
import java.util.ResourceBundle;

import org.apache.log4j.xml.DOMConfigurator;
import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.ini4j.Wini;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class TafTask extends Task {

	private ResourceBundle rb;
	private String testPlan;
	private String results;
	private String format;
	private String category;
	private String email;

	public TafTask() {
		rb = ResourceBundle.getBundle("properties/task_loader");
	}

	public void execute() {

		String programDataDir = System.getenv("ALLUSERSPROFILE");
		try {
			// Reads taf.ini under the ALLUSERSPROFILE folder; if that variable is unset, concat
			// throws and the build fails through the catch below.
			Wini tafIni = new Wini(new File(programDataDir.concat("\\TestPro\\taf.ini")));
			String logsPath = tafIni.get("Path", "Logs");
			// Published as the logPath system property before log4j.xml is read.
			System.setProperty("logPath", logsPath);
			DOMConfigurator.configure(programDataDir.concat("/TestPro/log4j/log4j.xml"));
			String[] contextFileNames = rb.getString("initial_context").split(",");
			ApplicationContext context = new ClassPathXmlApplicationContext(contextFileNames);
			TafLoader loader = (TafLoader)context.getBean("tafLoader");
			int rc = loader.load(getAntRequestBean(context));
			// Zero means success; any other code throws the build_failed message, which the catch
			// below then wraps in another BuildException.
			if (rc != 0)
				throw new BuildException(rb.getString("build_failed"));
		} catch (Exception e) {
			throw new BuildException(e);
		}
	}

	private AntRequestBean getAntRequestBean(ApplicationContext context) {
		AntRequestBean bean = (AntRequestBean) context.getBean("antRequestBean");
		bean.setTestPlan(testPlan);
		bean.setResultsPath(results);
		if(null  != format)
			bean.setFileFormat(format);
		if(null  != category)
			bean.setResultsCategory(category);
		// Email is enabled only for the exact string true; null or any other value, including
		// TRUE, disables it.
		bean.setEmailResults(("true".equals(email)));;
		return bean;
	}
	
	public void setTestPlan(String name) {
		this.testPlan = name;
	}

	public void setResults(String resources) {
		this.results = resources;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	
}
