package galvonex.nickshockytb;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

/**
 * File helpers that work on plain paths.
 */
public class FileUtil {
	
	/**
	 * Gives false both when the path is missing and when it cannot be checked.
	 */
	public static boolean isExistFile(String _path) {
		return new File(_path).exists();
	}
	
	public static String getExternalStorageDir() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}
	
	/**
	 * Replaces the list's contents with the full paths of the folder's entries.
	 */
	public static void listDir(String _path, ArrayList<String> _list) {
		_list.clear();
		File[] entries = new File(_path).listFiles();
		// listFiles gives null for a path that is not a readable folder, so the list is then left
		// empty.
		if (entries != null) {
			for (File entry : entries) {
				_list.add(entry.getAbsolutePath());
			}
		}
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
		// Children go first because a folder that still holds entries cannot be deleted; the
		// result is not checked.
		file.delete();
	}
}
