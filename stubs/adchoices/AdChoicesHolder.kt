// Stand-in for myTarget's AdChoices holder (not served): the banner whose AdChoices it holds.
package adchoices

class AdChoicesHolder(val banner: ads.NativeAdBanner)
