// Stand-ins for myTarget mediation adapter types (not served) named by ads.AdActionHandler.
package adapters

interface InterstitialAdapter
interface NativeAdapter
interface RewardedAdapter
interface StandardAdapter
