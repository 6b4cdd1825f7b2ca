/*
 * Checks that records written through a DBEnvironment opened with true on a folder that does not
 * exist yet are still there after both are closed and a new environment opens the same path.
 */
package cn.prilarix.berkeley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sleepycat.je.Database;
import com.sleepycat.je.DatabaseEntry;
import com.sleepycat.je.LockMode;
import com.sleepycat.je.OperationStatus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;

public class DBEnvironmentTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static DatabaseEntry entry(String s) {
		return new DatabaseEntry(s.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void recordsSurviveCloseAndReopenInNewFolder() {
		File folder = new File(tmp.getRoot(), "new/env");
		DBEnvironment env = new DBEnvironment(folder.getPath(), true);
		// The two-level path shows that the constructor also creates the missing parent folder.
		assertTrue(folder.isDirectory());
		Database db = env.openDataBase("kv");
		db.put(null, entry("a"), entry("1"));
		db.put(null, entry("b"), entry("二"));
		// The database is closed before its environment, and both are closed before the second
		// DBEnvironment opens the folder.
		db.close();
		env.close();

		env = new DBEnvironment(folder.getPath());
		db = env.openDataBase("kv");
		DatabaseEntry value = new DatabaseEntry();
		assertEquals(2, db.count());
		// The non-ASCII value checks that UTF-8 bytes come back unchanged.
		assertEquals(OperationStatus.SUCCESS, db.get(null, entry("b"), value, LockMode.DEFAULT));
		assertEquals("二", new String(value.getData(), StandardCharsets.UTF_8));
		db.close();
		env.close();
	}
}
