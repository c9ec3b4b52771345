/*
 * Looks up the activity's WebView by id in the given root view, throwing if it is missing or of
 * another type. unbind clears that field again and may run only once.
 */
package au.org.alririo.moneytracker.activities;

import android.view.View;
import android.webkit.WebView;

import au.org.alririo.moneytracker.R;

import butterknife.internal.Utils;

public class WebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.activity_webview_web, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    super.unbind();
  }
}
