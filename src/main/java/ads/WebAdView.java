/*
 * Holds the in-app browser screen: a WebViewContainer plus the toolbar views around it, all
 * created in the constructor and arranged and styled later by the handler that builds the layout.
 * setUrl loads a page and shows its scheme and host in the URL text.
 */
package ads;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.URI;

/**
 * WebAdView contains html content in Webview
 */
public final class WebAdView extends LinearLayout {

	/**
	 * Generated once per process so RelativeLayout rules can place the text container between
	 * these two containers by id.
	 */
	public static final int closeContainerId = generateViewId(), openContainerId = generateViewId();

	@NonNull
	public final RelativeLayout rootLayout;
	@NonNull
	public final WebViewContainer webView;
	@NonNull
	public final ImageButton closeButton;
	@NonNull
	public final LinearLayout textContainer;
	@NonNull
	public final TextView titleView, urlView;
	@NonNull
	public final FrameLayout closeContainer, openContainer;
	@NonNull
	public final ImageButton openButton;
	@NonNull
	public final ProgressBar progressBar;
	@NonNull
	public final View divider;
	@NonNull
	public final Dimensions dimens;

	@Nullable
	public WebAdViewListener listener;

	/**
	 * Only creates the child views; none are added to this layout or styled here.
	 */
	public WebAdView(@NonNull Context context) {
		super(context);

		rootLayout = new RelativeLayout(context);
		webView = new WebViewContainer(context);
		closeButton = new ImageButton(context);
		textContainer = new LinearLayout(context);
		urlView = new TextView(context);
		titleView = new TextView(context);
		closeContainer = new FrameLayout(context);
		openContainer = new FrameLayout(context);
		openButton = new ImageButton(context);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		divider = new View(context);
		dimens = new Dimensions(context);
	}

	public static String extractHost(String url) {
		try {
			URI uri = new URI(url);
			return uri.getScheme() + "://" + uri.getHost();
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return url;
	}

	public void setListener(@Nullable WebAdViewListener listener) {
		this.listener = listener;
	}

	/**
	 * The page loads only when the inner WebView exists, but the URL text is updated with the host
	 * in every case.
	 */
	public void setUrl(@NonNull String url) {
		WebView browser = webView.webView;
		if (browser != null) {
			try {
				browser.loadUrl(url);
			} catch (Throwable t) {
				WebViewContainer.logError(t);
			}
		}
		urlView.setText(extractHost(url));
	}
}
