/*
 * Connects MainActivity's five annotated view fields to their layout views by id when constructed,
 * using required lookups that check the view's type. unbind clears those fields and drops the
 * target, so the same binding can be released only once.
 */
package glitch.video.photo.maker.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import glitch.video.photo.maker.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each required lookup fails at bind time when the id is absent or has the wrong view type.
    target.mTvGallery = Utils.findRequiredViewAsType(source, R.id.tv_gallery, "field 'mTvGallery'", TextView.class);
    target.mTvCreateNew = Utils.findRequiredViewAsType(source, R.id.tv_create_new, "field 'mTvCreateNew'", TextView.class);
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
    target.mRlNativeAds = Utils.findRequiredViewAsType(source, R.id.rl_ads, "field 'mRlNativeAds'", RelativeLayout.class);
    target.mFlCustomAds = Utils.findRequiredViewAsType(source, R.id.fl_custom_ads, "field 'mFlCustomAds'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGallery = null;
    target.mTvCreateNew = null;
    target.mTvMore = null;
    target.mRlNativeAds = null;
    target.mFlCustomAds = null;
  }
}
