/*
 * The callbacks a WebView host implements for page readiness and load, back navigation, creation
 * with its JS bridge, console messages, file chooser and alert requests, URL interception, bounds
 * and fullscreen changes, touches, JS action messages and opening URIs.
 */
package ads;

import android.net.Uri;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebView;

public interface WebViewEventListener {
	void onViewReady();
	void onPageLoaded();

	// Webview navigation
	boolean canGoBack();
	void onBackPressed();

	// Webview lifecycle
	void onWebViewCreated(bridge.JsBridge jsBridge, WebView webView);

	// Javascript callback
	void onConsoleMessage(ConsoleMessage consoleMessage, bridge.JsBridge jsBridge);

	boolean onFileChooser(boolean isSupported, callbacks.FileChooserCallback callback);
	void onJsAlert(String message, JsResult result);

	// Url navigation handler
	boolean shouldInterceptUrl(Uri url);

	// WebView size and style
	boolean setBounds(int width, int height, int widthType, int heightType, int gravity, boolean isLayoutSet);
	void onFullscreen(boolean isFullScreen);

	// Touch interceptor
	boolean handleTouch(float x, float y);
	/**
	 * The action name arrives as a plain string, and the boolean result is returned to the caller.
	 */
	boolean handleJsMessage(String actionName);

	void onOpenUri(Uri uri);
}
