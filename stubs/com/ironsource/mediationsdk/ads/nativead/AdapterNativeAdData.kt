// Stand-in for an IronSource SDK type (not served) named by the library-copy code.
package com.ironsource.mediationsdk.ads.nativead

class AdapterNativeAdData
