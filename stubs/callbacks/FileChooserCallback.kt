// Stand-in for myTarget's WebView file-chooser callback type (not served), named by ads.WebViewEventListener.
package callbacks

interface FileChooserCallback
