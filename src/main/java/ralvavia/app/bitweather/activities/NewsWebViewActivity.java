/*
 * Opens the news link passed in the "link_news_inwebview" extra inside a WebView with JavaScript
 * enabled and shows the URL in the toolbar text. A progress overlay stays visible until a page
 * finishes loading. A refresh button replays an animation and reloads the original link, and a
 * close button leaves with a slide-out transition. Links tapped in the page load in the same
 * WebView.
 */
package ralvavia.app.bitweather.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import ralvavia.app.bitweather.R;
import ralvavia.app.bitweather.constants.Constants;

public class NewsWebViewActivity extends BaseActivity implements View.OnClickListener,Constants {

    ImageView imageViewRefresh,imageViewCross;
    String sourceOfNewsToShow,urlOfNewsToShow;
    WebView webViewNews;
    RelativeLayout relativeLayoutProgressBar;
    Toolbar toolbarWebView;
    Animation rotateRefreshButton;
    TextView textViewToolbarURL;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitynews_web_view);
        // When the extra is missing, a toast is shown and the activity finishes using the same
        // slide-out animation as back.
        if (getIntent().getStringExtra("link_news_inwebview") != null) {
            urlOfNewsToShow = getIntent().getStringExtra("link_news_inwebview");
        } else {
            Toast.makeText(NewsWebViewActivity.this, "Dont have web URL to view", Toast.LENGTH_SHORT).show();
            finish();
            overridePendingTransition(R.anim.no_slidinganim, R.anim.slide_out_rightanim);
        }
        webViewNews=(WebView)findViewById(R.id.id_webView_News);
        relativeLayoutProgressBar=(RelativeLayout)findViewById(R.id.id_relativeLayout_containing_progressbar_WebView);
        imageViewRefresh=(ImageView)findViewById(R.id.id_image_refresh);
        imageViewRefresh.setOnClickListener(this);
        rotateRefreshButton = AnimationUtils.loadAnimation(this,R.anim.roatate_scale_refreshbuttonanim);
        imageViewCross=(ImageView)findViewById(R.id.id_image_cross) ;
        imageViewCross.setOnClickListener(this);
        textViewToolbarURL=(TextView)findViewById(R.id.id_textview_toolbarwebviwe);
        textViewToolbarURL.setText(urlOfNewsToShow);
        // The overlay is shown before loading starts and is hidden by
        // MyWebViewClient.onPageFinished.
        relativeLayoutProgressBar.setVisibility(View.VISIBLE);
        webViewNews.setWebViewClient(new MyWebViewClient());
        webViewNews.getSettings().setJavaScriptEnabled(true);
        webViewNews.loadUrl(urlOfNewsToShow);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Refresh reloads the link from the intent, not whatever page the user has navigated
            // to since.
            case R.id.id_image_refresh:
                startAnimation();
                webViewNews.loadUrl(urlOfNewsToShow);
                break;
            case R.id.id_image_cross:
                // Closing goes through onBackPressed so the slide-out transition is applied here
                // as well.
                onBackPressed();
                break;

        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.no_slidinganim, R.anim.slide_out_rightanim);
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in the same view and returning true keeps navigation inside this
            // WebView rather than handing it to another app.
            view.loadUrl(url);
            return true;
        }
        @Override
        public void onPageFinished(WebView view, String url) {
           relativeLayoutProgressBar.setVisibility(View.GONE);
         }
    }


    public void setToolbarWebView() {
        toolbarWebView = (Toolbar) findViewById(R.id.id_tool_bar);
        if (toolbarWebView != null) {
            this.setSupportActionBar(toolbarWebView);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayUseLogoEnabled(false);
        }
    }

    /**
     * Shows the overlay again alongside the rotate animation, and onPageFinished hides it once the
     * reload completes.
     */
    public void startAnimation(){
        imageViewRefresh.startAnimation(rotateRefreshButton);
        relativeLayoutProgressBar.setVisibility(View.VISIBLE);
    }
}
