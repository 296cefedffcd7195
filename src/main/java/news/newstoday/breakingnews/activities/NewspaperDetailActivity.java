/*
 * Opens one newspaper's site inside the app. onCreate takes the NewsModelNew stored under "model"
 * in the intent's "bundle" extra, uses its title for the toolbar and loads its URL into a WebView
 * with JavaScript turned on. The toolbar's up arrow and the back key leave the same way, with a
 * fade.
 */
package news.newstoday.breakingnews.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import news.newstoday.breakingnews.Models.NewsModelNew;
import news.newstoday.breakingnews.R;

/**
 * Shows the site of the newspaper sent as "model" inside the "bundle" extra.
 */
public class NewspaperDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newspaper_detail);
        // Both the "bundle" extra and its "model" entry must be present; if either is missing,
        // this line or the title line throws NullPointerException.
        NewsModelNew model = (NewsModelNew) getIntent().getBundleExtra("bundle").getSerializable("model");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(model.getTitle());

        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this WebView rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(model.getNewsUrl());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Sending up through onBackPressed gives it the same fade as the back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
