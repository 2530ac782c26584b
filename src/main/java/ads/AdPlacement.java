/*
 * Holds the state of one ad slot: metrics, a map of entries keyed by lowercase event name, a
 * position, an ad id and enabled/visible flags.
 */
package ads;

import java.util.Map;

import util.ObjectUtils;

/***
 * The Ad slot wrapper
 */
public final class AdPlacement {

	public final app.ads2.AdMetrics stats = new app.ads2.AdMetrics();
	public final Map slots = ObjectUtils.createMap();

	public final int timeout = 360;
	public int clickCount = 0;
	public String title;
	public int position;
	public boolean enabled = true;
	public boolean visible = true;
	public volatile String adId;
	public int slotId;

	public AdPlacement(int position, String adId) {
		this.position = position;
		this.adId = adId;
	}

	public final void dispatchEvent(String event) {
		// The event name is lowercased first, so "Click" and "click" find the same entry; a null
		// event throws NullPointerException.
		ObjectUtils.consume(slots.get(event.toLowerCase()));
	}
}
