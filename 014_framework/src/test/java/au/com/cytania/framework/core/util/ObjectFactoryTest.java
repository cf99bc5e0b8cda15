package au.com.cytania.framework.core.util;

import static org.junit.Assert.assertTrue;

import au.com.cytania.framework.core.beans.StartToken;
import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.facades.SignFacadeImpl;
import au.com.cytania.framework.core.parsers.ContextsParser;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Every getter of the core object factories names a bean of the contexts a test-tool run loads,
 * of the type the getter returns, new per call but for the shared ones; each is created through
 * the getter where it needs no screen behind it.
 */
public class ObjectFactoryTest {

	/** Screens, defined by the GUI contexts only. */
	private static final Set<String> GUI_KEYS = new HashSet<String>(Arrays.asList(
			"errorDialog", "frameworkForm", "signinForm", "signCheckForm"));

	/** Keys whose getter nobody calls and for which no class exists (or the class is of another type). */
	private static final Set<String> LEFT_OUT = new HashSet<String>(Arrays.asList(
			"dataTransferWorker", "exportServerDataToSpreadSheetWorker", "filteredCompileScriptWorker",
			"importSpreadSheetDataWorker", "resultsSwingWorker", "tabulateTestSuiteResultsWorker",
			"prepareResultsWorker", "updateResultsWorker", "restoreSuiteResultsSwingWorker",
			"restoreRunResultsSwingWorker", "hideSuiteResultsSwingWorker", "hideRunResultsSwingWorker",
			"exportLocalDataToSpreadSheetWorker", "importLocalDataFromSpreadSheetWorker",
			"preferencesSwingWorker", "applyPreferencesSwingWorker", "deletePreferencesSwingWorker",
			"concatenatedSpreadsheetHeaderBean"));

	/** Shared by every caller. */
	private static final Set<String> SHARED = new HashSet<String>(Arrays.asList(
			"signFacade", "signEnvironmentBean", "resultsDisplayCriteriaBean", "antRunFacade"));

	/** Workers that take the dialog of the facade call that starts them, or the user of the run. */
	private static final Set<String> NEED_DIALOG = new HashSet<String>(Arrays.asList(
			"dataTransferSwingWorker", "showDataSwingWorker", "importTestSuiteSwingWorker", "importExecutionDataSwingWorker",
			"exportResultsSwingWorker", "dataSwingWorker"));

	/**
	 * Shared by every test of the class; built once in setUp and closed in tearDown.
	 */
	private static ConfigurableApplicationContext context;

	/** Points the programs' database connection at a fresh schema of the test's own. */
	public static void useSchema(String schema) throws Exception {
		// builds that run side by side on one server each name their schemas apart
		schema += System.getenv().getOrDefault("TAF_TEST_SCHEMA_SUFFIX", "");
		// Drops and recreates the schema, so each load starts empty. The name is joined into the
		// SQL, so it must be a plain identifier.
		try (Connection connection = DriverManager.getConnection("jdbc:mysql://localhost:3306/", "root", "");
				Statement statement = connection.createStatement()) {
			statement.execute("DROP DATABASE IF EXISTS " + schema);
			statement.execute("CREATE DATABASE " + schema);
		}
		Properties hibernate = new Properties();
		hibernate.setProperty("hibernate.connection.url", "jdbc:mysql://localhost:3306/" + schema);
		// the installation programs write the default schema (tafdb) beside the connection
		hibernate.setProperty("hibernate.default_schema", schema);
		// createTempFile needs a prefix of at least three characters, which every schema name here
		// has.
		File file = File.createTempFile(schema, ".properties");
		file.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(file)) {
			hibernate.store(out, null);
		}
		// Set before load builds the contexts, which is when the connection is read.
		System.setProperty("taf.hibernate.properties", file.getPath());
	}

	/**
	 * Builds the contexts as the loaders do, on a fresh test schema: the parent named by
	 * context_loader, then the files its parser picks for the run request.
	 */
	public static ConfigurableApplicationContext load(String runRequest) throws Exception {
		return load(runRequest, "taf_services_test");
	}

	/**
	 * Each caller passes its own schema, so test classes do not share rows.
	 */
	public static ConfigurableApplicationContext load(String runRequest, String schema) throws Exception {
		useSchema(schema);
		ResourceBundle rb = ResourceBundle.getBundle("properties/context_loader");
		ApplicationContext parent = new ClassPathXmlApplicationContext(rb.getString("spring-context").split(","));
		ContextsParser parser = (ContextsParser) parent.getBean("contextsParser");
		parser.parse(runRequest, ObjectFactoryTest.class.getClassLoader().getResourceAsStream(rb.getString("list_of_contexts")));
		return new ClassPathXmlApplicationContext(parser.getContextFileNames(), parent);
	}

	@BeforeClass
	public static void setUp() throws Exception {
		context = load("TafToTest");
	}

	@AfterClass
	public static void tearDown() {
		// Cleared so test classes run later in this JVM do not pick up this schema's file.
		System.clearProperty("taf.hibernate.properties");
		context.close();
	}

	@Test
	public void everyKeyGivesItsType() throws Exception {
		// a factory that only records the key each getter asks for
		final String[] asked = new String[1];
		// On the recorder each getter hands its key to getService and gets null back, so the key
		// is learned without creating a bean. If a getter asks more than once, only the last key
		// is kept.
		BeanObjectFactory recorder = new BeanObjectFactory();
		recorder.setServiceFactory(new ServiceFactory() {
			public Object getService(String linkName) {
				asked[0] = linkName;
				return null;
			}
		});
		BeanObjectFactory objectFactory = (BeanObjectFactory) context.getBean("objectFactory");
		// the signed-in user and environment the prototypes built from the sign-in read
		StartToken startToken = objectFactory.getTestToolStartToken();
		startToken.setUsername("user");
		startToken.setEnvironment("environment");
		((SignFacadeImpl) objectFactory.getSignFacade()).setStartToken(startToken);
		objectFactory.getSignEnvironmentBean().setUserEnvironmentBean(new UserEnvironmentBean());

		List<String> wrong = new ArrayList<String>();
		int walked = 0;
		// getMethods includes inherited public methods. Static, parameterised and Object's getters
		// such as getClass are skipped.
		for (Method getter : BeanObjectFactory.class.getMethods()) {
			if (!getter.getName().startsWith("get") || getter.getParameterTypes().length > 0
					|| Modifier.isStatic(getter.getModifiers()) || getter.getDeclaringClass() == Object.class) {
				continue;
			}
			// Reset so a getter that asks for no key yields null and is skipped, instead of
			// reusing the previous key.
			asked[0] = null;
			getter.invoke(recorder);
			String key = asked[0];
			if (key == null || GUI_KEYS.contains(key) || LEFT_OUT.contains(key)) {
				continue;
			}
			walked++;
			try {
				Class<?> type = context.getType(key);
				if (type == null || !getter.getReturnType().isAssignableFrom(type)) {
					wrong.add(key + " is " + type);
				} else if (context.isSingleton(key) != SHARED.contains(key)) {
					wrong.add(key + (SHARED.contains(key) ? " is not shared" : " is shared"));
				} else if (!NEED_DIALOG.contains(key) && !getter.getReturnType().isInstance(getter.invoke(objectFactory))) {
					wrong.add(key + " gave another type");
				}
			} catch (Exception ex) {
				// Reflection wraps failures in InvocationTargetException and Spring wraps creation
				// errors, so the innermost cause is the one reported.
				Throwable cause = ex;
				while (cause.getCause() != null) {
					cause = cause.getCause();
				}
				wrong.add(key + ": " + cause);
			}
		}
		// The floor of 320 keys catches a walk that silently skips everything, for instance when
		// the recorder stops recording keys.
		assertTrue(walked + " keys; wrong: " + wrong, wrong.isEmpty() && walked > 320);
	}

}
