package com.redhat.installer.asconfiguration.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class JarUtils {

	/**
	 * Checks a driver jar given as a local path or a remote URL.
	 * @return 0 a readable jar with entries; 1 a local path missing or unreadable; 2 not a zip;
	 *         3 a zip with no entries; 4 a remote URL that can't be fetched; 5 any other failure
	 */
	public static int verifyJarPath(String jarPath) {
		File jar = new File(jarPath);
		boolean remote = jarPath.matches("(?i)(https?|ftp)://.*");
		try {
			if (remote) {
				jar = File.createTempFile("jdbc-driver", ".jar");
				jar.deleteOnExit();
				try (InputStream in = new URL(jarPath).openStream()) {
					Files.copy(in, jar.toPath(), StandardCopyOption.REPLACE_EXISTING);
				} catch (IOException e) {
					return 4;
				}
			} else if (!jar.isFile() || !jar.canRead()) {
				return 1;
			}
			try (ZipFile zip = new ZipFile(jar)) {
				return zip.size() > 0 ? 0 : 3;
			} catch (ZipException e) {
				return 2;
			}
		} catch (Exception e) {
			return 5;
		} finally {
			if (remote) {
				jar.delete();
			}
		}
	}
}
