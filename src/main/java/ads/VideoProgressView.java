/*
 * The contract for a video progress indicator: colour, total duration, current time and
 * visibility.
 */
package ads;

public interface VideoProgressView {
	void setColor(int color);
	void setMaxTime(float maxValue);
	void setTimeChanged(float time);

	void setVisible(boolean visible);
}
