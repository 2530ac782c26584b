// Stand-in for the Chartboost adapter's app credentials (named app.sdk in the built app): the app
// id and signature that app.ads2.AdsInitializer starts Chartboost with.
package app.sdk

class AppCredentials(val appId: String, val appSignature: String)
