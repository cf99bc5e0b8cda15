package au.com.cytania.framework.superclasses;

import au.com.cytania.framework.core.beans.StartToken;
import au.com.cytania.framework.core.facades.BatchFacade;
import au.com.cytania.framework.core.util.FrameworkParameters;
import au.com.cytania.framework.java.superclasses.TafJavaScriptLoaderSuperClass;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * What the test-tool loaders do once the licence is accepted. The licence stand-in refuses every
 * licence, so a run starts here, at the step right after the check: the loader's own steps in the
 * order its start method takes them, ending with the return code it would exit with.
 */
public final class BehindTheLicenceCheck {

	private BehindTheLicenceCheck() {
	}

	/** The RFT loader script (LoaderSuperClass.startFramework) with the arguments of a run. */
	public static int run(LoaderSuperClass loader, String... args) throws Exception {
		// Parsing first puts the splash context into the loader, which the later steps use.
		Map<String, String> parameters = parse(loader, args);
		// The taf value chooses the token: TafToTest uses the test-tool token and any other value
		// the Ant token. The arguments must give a taf value.
		StartToken startToken = startToken(loader, parameters.get("taf").equals("TafToTest") ? "testToolStartToken" : "antStartToken", parameters);
		call(loader, "setupAndSignin");
		return run(loader, startToken);
	}

	/** The Java test project's loader (startJavaTestScriptFramework) with the arguments of a run. */
	public static int run(TafJavaScriptLoaderSuperClass loader, String... args) throws Exception {
		Map<String, String> parameters = parse(loader, args);
		StartToken startToken;
		// Only TafToTest_java signs in; any other value replaces the splash context and sets up
		// the sign facade with the token.
		if (parameters.get("taf").equals("TafToTest_java")) {
			startToken = startToken(loader, "javaTestToolStartToken", parameters);
			call(loader, "setupAndSignin");
		} else {
			startToken = startToken(loader, "javaAntStartToken", parameters);
			set(loader, "context", call(loader, "noSplashScreen"));
			call(loader, "setupSignFacade", startToken);
		}
		// The appender writes to the run's log folder and is closed once the run returns.
		call(loader, "setAppender", parameters.get("logFolder"));
		int rc = run(loader, startToken);
		call(loader, "closeAppender");
		return rc;
	}

	/**
	 * A debug start (no arguments) of either loader: signs in on the sign-check form and waits, on
	 * the thread returned, until the desktop is left.
	 */
	public static Thread debug(final Object loader, String startTokenBean) throws Exception {
		set(loader, "context", new ClassPathXmlApplicationContext("spring/taf-core-splash-context.xml"));
		set(loader, "startToken", call(loader, "getStartToken", startTokenBean));
		// The wait blocks, so it runs on its own thread; a checked failure is rethrown unchecked
		// because run cannot declare it.
		Thread thread = new Thread() {
			public void run() {
				try {
					call(loader, "setupSigninAndWait");
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
		};
		thread.start();
		return thread;
	}

	private static Map<String, String> parse(Object loader, String[] args) throws Exception {
		ApplicationContext splash = new ClassPathXmlApplicationContext("spring/taf-core-splash-context.xml");
		set(loader, "context", splash);
		// The splash context stays on the loader as its context until a later step replaces it.
		return ((FrameworkParameters) splash.getBean("frameworkParameters")).parse(args);
	}

	private static StartToken startToken(Object loader, String bean, Map<String, String> parameters) throws Exception {
		StartToken startToken = (StartToken) call(loader, "getStartToken", bean, parameters);
		set(loader, "startToken", startToken);
		return startToken;
	}

	private static int run(Object loader, StartToken startToken) throws Exception {
		// Read back from the field because the steps before may have put a different context
		// there.
		ConfigurableApplicationContext context = (ConfigurableApplicationContext) field(loader, "context").get(loader);
		try {
			BatchFacade batchFacade = (BatchFacade) context.getBean("batchFacade");
			// A batch test tool runs its tasks; any other token runs a single request.
			return startToken.isBatchTestTool() ? batchFacade.runTasks(startToken) : batchFacade.runRequest(startToken);
		} finally {
			// The run's context and its parent are both closed whether or not the run succeeds.
			context.close();
			((ConfigurableApplicationContext) context.getParent()).close();
		}
	}

	private static Field field(Object loader, String name) throws NoSuchFieldException {
		// Walks from the loader's own class upward, because the fields can be private to a
		// superclass.
		for (Class<?> type = loader.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
				// declared further up
			}
		}
		throw new NoSuchFieldException(name);
	}

	private static void set(Object loader, String name, Object value) throws Exception {
		field(loader, name).set(loader, value);
	}

	private static Object call(Object loader, String name, Object... args) throws Exception {
		for (Class<?> type = loader.getClass(); type != null; type = type.getSuperclass()) {
			for (Method method : type.getDeclaredMethods()) {
				// Matches on name and parameter count only, and the first match from the most
				// derived class wins; argument types are never checked.
				if (method.getName().equals(name) && method.getParameterCount() == args.length) {
					method.setAccessible(true);
					try {
						return method.invoke(loader, args);
					} catch (InvocationTargetException e) {
						// Unwraps so that callers see the exception the loader threw; an Error
						// stays wrapped.
						throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
					}
				}
			}
		}
		throw new NoSuchMethodException(name);
	}
}
