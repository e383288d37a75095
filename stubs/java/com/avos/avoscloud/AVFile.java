// Stand-in for the LeanCloud SDK: a named file taken from local storage.
package com.avos.avoscloud;

import java.io.File;
import java.io.FileNotFoundException;

public class AVFile {

	final String name;
	final File file;

	AVFile(String name, File file) {
		this.name = name;
		this.file = file;
	}

	public static AVFile withFile(String name, File file) throws FileNotFoundException {
		if (!file.exists())
			throw new FileNotFoundException(file.getPath());
		return new AVFile(name, file);
	}
}
