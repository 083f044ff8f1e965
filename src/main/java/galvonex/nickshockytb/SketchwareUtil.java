package galvonex.nickshockytb;

import android.content.Context;
import android.widget.Toast;

import java.util.Random;

/**
 * Small helpers that the screens call: random numbers and short messages.
 */
public class SketchwareUtil {
	
	private static final Random random = new Random();
	
	/**
	 * Both bounds are included, and _max must be at least _min.
	 */
	public static int getRandom(int _min, int _max) {
		// With _min 25 and _max 65 this is nextInt(41) + 25, so 25 to 65. If _max is below _min,
		// nextInt throws.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	public static void showMessage(Context _context, String _s) {
		Toast.makeText(_context, _s, Toast.LENGTH_SHORT).show();
	}
}
