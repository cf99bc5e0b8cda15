package au.com.cytania.framework.core.aspects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import au.com.cytania.framework.core.beans.xml.AntRequestBean;
import au.com.cytania.framework.core.exceptions.ValidationException;
import au.com.cytania.framework.core.util.MessageFactory;
import au.com.cytania.framework.core.validators.AntParametersValidatorImpl;
import au.com.cytania.framework.ui.text.EntryText;

import java.io.File;

import javax.swing.text.BadLocationException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.NoSuchMessageException;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The message ids of a core class and of a ui class are resolved, each once, by the MessagesAspect
 * of its own package, through the framework's messages context.
 */
public class MessagesAspectTest {

	/**
	 * Built once for the class. Both aspects resolve their ids through this context, so it must
	 * exist before any test makes a validator or an entry text.
	 */
	private static ClassPathXmlApplicationContext context;

	@BeforeClass
	public static void loadContext() {
		context = new ClassPathXmlApplicationContext("spring/taf-core-messages-context.xml");
	}

	@Test
	public void coreClassGetsItsTextWithArguments() {
		AntRequestBean antRequestBean = new AntRequestBean();
		// The path is made absolute so the expected text can hold the exact argument that the
		// message formats.
		String testPlan = new File("no-such-plan.xml").getAbsolutePath();
		antRequestBean.setTestPlan(testPlan);
		try {
			new AntParametersValidatorImpl(antRequestBean).validate();
			fail("a missing test plan must fail the validation");
		} catch (ValidationException ve) {
			assertEquals("The test plan file " + testPlan + " was not found.", ve.getMessage());
		}
	}

	@Test
	public void uiClassGetsItsTextWithArguments() throws BadLocationException {
		final String[] shown = new String[1];
		// The override captures the message rather than reporting it. A one-element array carries
		// it out, because the anonymous class can only reach effectively final locals.
		EntryText entryText = new EntryText(3) {
			@Override
			protected void invalidEntry(int offset, String str, String message) {
				shown[0] = message;
			}
		};
		// Five characters into an entry limited to 3 must be refused, and the message must carry
		// the limit.
		entryText.insertString(0, "12345", null);
		assertEquals("The entry is too long: at most 3 characters are allowed.", shown[0]);
	}

	@Test
	public void unknownIdFails() {
		MessageFactory messageFactory = (MessageFactory) context.getBean("frameworkMessageFactory");
		try {
			messageFactory.getMessage("XXX0000X");
			fail("an unknown id must not resolve");
		} catch (NoSuchMessageException nsme) {
			// the id has no text in the bundles
		}
	}
}
