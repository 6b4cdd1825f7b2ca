/*
 * Drives TestSendMail.main with scripted standard input and checks what a local GreenMail server
 * received. typed builds the input, System.in is swapped before main and put back after each test,
 * and fixedBody rebuilds the expected body from TestSendMail's own source.
 */
package cn.prilarix.testcases.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.ServerSetupTest;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;

import javax.mail.internet.MimeMessage;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs TestSendMail.main against GreenMail on SMTP 3025; the Surefire argLine maps its hosts to
 * 127.0.0.1 (stubs/hosts).
 */
public class TestSendMailTest {
	@Rule
	public GreenMailRule greenMail = new GreenMailRule(ServerSetupTest.SMTP)
			.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());

	private final InputStream stdin = System.in;

	@After
	public void restoreStdin() {
		// Restoring the saved stream keeps later tests from reading a spent ByteArrayInputStream.
		System.setIn(stdin);
	}

	/** The lines as standard input, each ended by a newline. */
	private static InputStream typed(String... lines) {
		StringBuilder input = new StringBuilder();
		for (String line : lines) {
			input.append(line).append('\n');
		}
		return new ByteArrayInputStream(input.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** The fixed body as written in TestSendMail, with its ASCII spaces outside the markup removed. */
	private static String fixedBody() throws Exception {
		// The relative path resolves against the working directory, so the test must run from the
		// module folder.
		String source = new String(Files.readAllBytes(Paths.get("src/main/java/cn/prilarix/testcases/db/TestSendMail.java")),
				StandardCharsets.UTF_8);
		// Keeps only the text from the CONTENT declaration up to its println, so string literals
		// elsewhere in the file are ignored.
		source = source.substring(source.indexOf("String CONTENT ="), source.indexOf("System.out.println(CONTENT.length())"));
		StringBuilder body = new StringBuilder();
		Matcher literal = Pattern.compile("\"([^\"]*)\"").matcher(source);
		while (literal.find()) {
			body.append(literal.group(1));
		}
		// Removing every space also turns "<font color=" into "<fontcolor=", so that one tag is
		// repaired afterwards.
		return body.toString().replace(" ", "").replace("<fontcolor=", "<font color=");
	}

	@Test
	public void sendsFromTheChosenAccountsUntilMinusOne() throws Exception {
		System.setIn(typed("0", "3", "7", "-1"));
		TestSendMail.main("recipient@mail.example");

		MimeMessage[] received = greenMail.getReceivedMessages();
		String[][] expected = {
				{ "mailuser@mail-a.example", "test_mailuser" },
				{ "notifybot@mail-b.example", "hello_notifybotsina" },
				{ "notifybot@mail-b.example", "hello_notifybotsina" },
				{ "notifybot@mail-a.example", "hello_notifybot163" } };
		assertEquals(expected.length, received.length);
		String body = fixedBody();
		for (int i = 0; i < expected.length; i++) {
			MimeMessage message = received[i];
			assertEquals(expected[i][0], message.getFrom()[0].toString());
			assertEquals("recipient@mail.example", message.getAllRecipients()[0].toString());
			// Only the start of the subject is compared, so text after the prefix does not fail
			// the test.
			assertTrue(message.getSubject(), message.getSubject().startsWith(expected[i][1]));
			assertTrue(message.getContentType(), message.isMimeType("text/html"));
			assertEquals(body, message.getContent());
		}
	}

	@Test
	public void nonZeroSecondOfThreeArgumentsSendsNothing() throws Exception {
		// Standard input is empty, so the outcome depends on the arguments alone.
		System.setIn(typed());
		TestSendMail.main("recipient@mail.example", "1", "x");
		assertEquals(0, greenMail.getReceivedMessages().length);
	}
}
