/*
 * Small file helpers: one takes the name part of a slash-separated path, the other reads a whole
 * file into memory.
 */
package com.zalvolor.utils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

	/**
	 * 由文件路径得到文件名
	 */
	public static String getFileNameByFilePath(String filePath) {
		// With no slash, lastIndexOf gives -1 and the whole string is returned. "/sdcard/a.jpg"
		// gives "a.jpg". A null path throws.
		return filePath.substring(filePath.lastIndexOf('/') + 1);
	}

	/**
	 * 读取文件内容
	 */
	public static byte[] readFile(String path) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			InputStream in = new FileInputStream(path);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) > 0) {
				out.write(buffer, 0, len);
			}
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return out.toByteArray();
	}
}
