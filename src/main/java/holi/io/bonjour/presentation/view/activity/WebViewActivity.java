package holi.io.bonjour.presentation.view.activity;

import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page at url, the EXTRA_URL extra, in a WebView; links open in the same view.
 */
public class WebViewActivity extends AppCompatActivity {

    String url;

    WebView webView;

    void loadPage() {
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
