// Stand-in for myTarget's loaded ad assets (not served).
package ads.assets

class LoadedAssets : ads.AdAssets()
