/*
 * Callbacks for binding ad content into a FrameLayout, reporting full visibility and releasing it.
 */
package ads;

import android.widget.FrameLayout;

public interface AdViewListener {
	void bindView(AdContent dialog, FrameLayout viewContainer);
	void onVisibilityChanged(boolean isFullyVisible);
	void release();
}
