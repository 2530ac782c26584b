/*
 * An interstitial banner variant with separate card lists and images for portrait and landscape.
 */
package ads;

import java.util.ArrayList;

public final class CardSliderAd extends InterstitialBanner {

	public final ArrayList portraitCards = new ArrayList();
	public final ArrayList landscapeCards = new ArrayList();
	public media.ImageData portraitImage;
	public media.ImageData landscapeImage;
}
