/*
 * Writes each key=value argument into the "example" database of a DBEnvironment at the given
 * folder and closes it. It then reopens the folder with a new environment and prints every stored
 * pair by walking a cursor.
 */
import cn.prilarix.berkeley.DBEnvironment;

import com.sleepycat.je.Cursor;
import com.sleepycat.je.Database;
import com.sleepycat.je.DatabaseEntry;
import com.sleepycat.je.LockMode;
import com.sleepycat.je.OperationStatus;

import java.nio.charset.StandardCharsets;

/**
 * Example: DBExample <folder> key=value... stores the pairs through DBEnvironment, closes it,
 * opens a new DBEnvironment on the same folder and prints what it reads back.
 */
public class DBExample {

	public static void main(String[] args) {
		DBEnvironment env = new DBEnvironment(args[0], true);
		Database db = env.openDataBase("example");
		for (int i = 1; i < args.length; i++) {
			// Limit 2 keeps any further '=' inside the value; an argument with no '=' leaves
			// pair[1] missing and throws ArrayIndexOutOfBoundsException.
			String[] pair = args[i].split("=", 2);
			db.put(null, new DatabaseEntry(pair[0].getBytes(StandardCharsets.UTF_8)),
					new DatabaseEntry(pair[1].getBytes(StandardCharsets.UTF_8)));
		}
		db.close();
		env.close();

		env = new DBEnvironment(args[0]);
		db = env.openDataBase("example");
		Cursor cursor = db.openCursor(null, null);
		DatabaseEntry key = new DatabaseEntry();
		DatabaseEntry value = new DatabaseEntry();
		while (cursor.getNext(key, value, LockMode.DEFAULT) == OperationStatus.SUCCESS) {
			System.out.println(new String(key.getData(), StandardCharsets.UTF_8) + "="
					+ new String(value.getData(), StandardCharsets.UTF_8));
		}
		// The cursor is closed before its database, as Berkeley DB JE requires.
		cursor.close();
		db.close();
		env.close();
	}
}
