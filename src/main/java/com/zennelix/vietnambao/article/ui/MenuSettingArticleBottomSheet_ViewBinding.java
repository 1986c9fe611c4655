/*
 * Looks up the seek bar and the night-mode switch under the given view and assigns them to the
 * bottom sheet's fields; unbind sets them back to null. A lookup throws if its id is missing or
 * the view has the wrong type.
 */
package com.zennelix.vietnambao.article.ui;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennelix.vietnambao.R;
import com.xw.repo.BubbleSeekBar;

public class MenuSettingArticleBottomSheet_ViewBinding implements Unbinder {
  private MenuSettingArticleBottomSheet target;

  public MenuSettingArticleBottomSheet_ViewBinding(MenuSettingArticleBottomSheet target, View source) {
    this.target = target;

    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", BubbleSeekBar.class);
    target.swNightMode = Utils.findRequiredViewAsType(source, R.id.swNightMode, "field 'swNightMode'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    MenuSettingArticleBottomSheet target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBar = null;
    target.swNightMode = null;
  }
}
