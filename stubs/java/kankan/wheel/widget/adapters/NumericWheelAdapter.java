// Stand-in for the android-wheel library: shows the numbers from min to max as rows of text.
package kankan.wheel.widget.adapters;

import android.content.Context;

public class NumericWheelAdapter extends ArrayWheelAdapter<String> {

	public NumericWheelAdapter(Context context, int min, int max) {
		super(context, numbers(min, max));
	}

	private static String[] numbers(int min, int max) {
		String[] numbers = new String[Math.max(0, max - min + 1)];
		for (int i = 0; i < numbers.length; i++) {
			numbers[i] = String.valueOf(min + i);
		}
		return numbers;
	}
}
