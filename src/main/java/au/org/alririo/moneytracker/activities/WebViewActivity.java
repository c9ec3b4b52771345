/*
 * Shows one web page inside an in-app WebView, taking the toolbar title and the address from the
 * launching intent. createIntent stores both strings as extras. initialise, run from onCreate
 * after binding, sets the toolbar from one and loads the other. The home action closes the screen.
 */
package au.org.alririo.moneytracker.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.interfaces.ReturnHomeCallback;

import butterknife.BindView;
import butterknife.ButterKnife;

public class WebViewActivity extends BaseActivity implements ReturnHomeCallback {

    /**
     * Extras keys paired with the two reads in initialise; a key missing from the intent reads
     * back as null.
     */
    private static final String ARG_URL = "argurl";
    private static final String ARG_TITLE = "argtitle";

    @BindView(R.id.activity_webview_web) WebView mWebView;

    public static Intent createIntent(Activity activity, String url, String title) {
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_TITLE, title);
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        mUnbinder = ButterKnife.bind(this);
        baseInitialise(this, this);
        initialise();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.no_menu, menu);
        return true;
    }

    @Override
    protected void initialise() {
        mReturnHomeCallback = this;
        Bundle args = getIntent().getExtras();
        // Unlike the other screens here, the title comes from the caller rather than a string
        // resource.
        setupToolbar(args.getString(ARG_TITLE), R.drawable.ic_cancel_black);
        setStatusbarColour(R.color.white);

        // keep the pages in this screen rather than a browser
        mWebView.setWebViewClient(new WebViewClient());
        // Loading starts only after the client is set, so even the first navigation goes through
        // it.
        mWebView.loadUrl(args.getString(ARG_URL));
    }

    @Override
    public void onReturnHome() {
        finish();
        transitionFinishTask();
    }
}
