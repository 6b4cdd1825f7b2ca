/*
 * Wraps a Berkeley DB JE environment rooted at a directory, creating that directory when it is
 * absent, and opens or creates named databases in it. The constructor builds the environment.
 * close optionally syncs it, then cleans its log, then closes it.
 */
package cn.prilarix.berkeley;

import com.sleepycat.je.Database;
import com.sleepycat.je.DatabaseConfig;
import com.sleepycat.je.DatabaseException;
import com.sleepycat.je.Environment;
import com.sleepycat.je.EnvironmentConfig;

import java.io.File;

/**
 * 可以直接打开指定路径作为文件存储
 *
 */
public class DBEnvironment {
	Environment environment = null;
	/**
	 * When true, close flushes the environment with sync before cleaning and closing.
	 */
	private boolean immediatelySync = false;

	public DBEnvironment(String configPath) {
		this.environment = init(configPath);
	}

	public DBEnvironment(String configPath, boolean immediatelySync) {
		this(configPath);
		this.immediatelySync = immediatelySync;
	}

	/**
	 * 直接打开数据库
	 */
	public Database openDataBase(String dataBaseName) {
		DatabaseConfig dbConfig = new DatabaseConfig();
		dbConfig.setAllowCreate(true);
		// Passing a null transaction means the open runs outside any explicit transaction.
		return this.environment.openDatabase(null, dataBaseName, dbConfig); // 打开或创建数据库..
	}

	/**
	 * 初化数据库环境..
	 */
	public Environment init(String configPath) {
		EnvironmentConfig envConfig = new EnvironmentConfig();
		envConfig.setAllowCreate(true); // 不存在这个文件是否自动创建
		File file = new File(configPath);
		if (!file.exists()) {
			file.mkdirs();
		}
		return new Environment(file, envConfig);
	}

	void cleanLog() {
		// Any DatabaseException from cleaning is ignored, so close still goes on to close the
		// environment.
		try {
			if (environment != null) {
				environment.cleanLog();
			}
		} catch (DatabaseException e) {
		}
	}

	/**
	 * 立即保存更新
	 */
	public void immediatelySync() {
		if (this.environment != null) {
			this.environment.sync();
		}
	}

	/**
	 * 关闭环境
	 */
	public void close() {
		if (immediatelySync) {
			immediatelySync();
		}
		cleanLog();
		if (environment != null) {
			environment.close();
		}
	}

}
