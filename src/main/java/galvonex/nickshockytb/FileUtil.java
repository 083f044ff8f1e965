package galvonex.nickshockytb;

import java.io.File;

/**
 * File helpers that work on plain paths.
 */
public class FileUtil {
	
	public static boolean isExistFile(String _path) {
		return new File(_path).exists();
	}
	
	/**
	 * Removes a file, or a folder with all that it holds.
	 */
	public static void deleteFile(String _path) {
		File file = new File(_path);
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFile(child.getPath());
			}
		}
		file.delete();
	}
}
