/*
 * Binds the activity's annotated view fields by finding each id in a source view and casting it to
 * the field's type, then clears them again in unbind. The one-argument constructor searches the
 * window's decor view, so the activity's layout must already be set. Every lookup is required, so
 * a missing id or a wrong view type fails at bind time. unbind can run once: it drops the target
 * and nulls every field, and a second call throws IllegalStateException.
 */
package com.example.golden.ui.fragment.newflsh.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.golden.R;

public class NewsFlashDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; a null here is how a repeated unbind is
   * detected.
   */
  private NewsFlashDetailsActivity target;

  public NewsFlashDetailsActivity_ViewBinding(NewsFlashDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsFlashDetailsActivity_ViewBinding(NewsFlashDetailsActivity target, View source) {
    this.target = target;

    // Each lookup passes a description naming its field, so a failed lookup reports which field it
    // was for.
    target.gvShareMenu = Utils.findRequiredViewAsType(source, R.id.gvShareMenu, "field 'gvShareMenu'", GridView.class);
    target.tvNewsFlashDetails = Utils.findRequiredViewAsType(source, R.id.tvNewsFlashDetails, "field 'tvNewsFlashDetails'", TextView.class);
    target.ivEwmCode = Utils.findRequiredViewAsType(source, R.id.ivEwmCode, "field 'ivEwmCode'", ImageView.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.llView, "field 'llView'", LinearLayout.class);
    target.cvView = Utils.findRequiredViewAsType(source, R.id.cvView, "field 'cvView'", CardView.class);
    target.webViews = Utils.findRequiredViewAsType(source, R.id.webViews, "field 'webViews'", WebView.class);
    target.tvNianYue = Utils.findRequiredViewAsType(source, R.id.tvNianYue, "field 'tvNianYue'", TextView.class);
    target.tvrI = Utils.findRequiredViewAsType(source, R.id.tvrI, "field 'tvrI'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsFlashDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields are nulled, so any later unbind call fails
    // the null check above.
    this.target = null;

    target.gvShareMenu = null;
    target.tvNewsFlashDetails = null;
    target.ivEwmCode = null;
    target.llView = null;
    target.cvView = null;
    target.webViews = null;
    target.tvNianYue = null;
    target.tvrI = null;
    target.tvTime = null;
  }
}
