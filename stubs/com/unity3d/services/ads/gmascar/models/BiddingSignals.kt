// Stand-ins under invented names for Unity Ads' bidding signals, named only by the library-copy kinds of ads.DispatchTask:
// each call does nothing.
package com.unity3d.services.ads.gmascar.models

class BiddingSignals
