/*
 * Assigns each bound field of MainActivity from views found under a root view and attaches
 * debounced click listeners that call onClickAddTab and onClickPerson. unbind reverses both steps:
 * it clears the fields and the listeners, and it can run only once.
 */
package com.zennelix.vietnambao.main.ui;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennelix.vietnambao.R;

import me.relex.circleindicator.CircleIndicator;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private MainActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the target's fields
   * are set to null.
   */
  private View view2131230958;

  private View view2131230895;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so every id below is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, so a missing view fails at
    // bind time and not later as a null field.
    target.toolbar_suggest = Utils.findRequiredView(source, R.id.relative_id, "field 'toolbar_suggest'");
    target.viewTab = Utils.findRequiredView(source, R.id.viewTab, "field 'viewTab'");
    target.viewPagerHead = Utils.findRequiredViewAsType(source, R.id.pager_head_id, "field 'viewPagerHead'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_id, "field 'tabLayout'", TabLayout.class);
    target.viewPagerContent = Utils.findRequiredViewAsType(source, R.id.viewpager_content_id, "field 'viewPagerContent'", ViewPager.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'circleIndicator'", CircleIndicator.class);
    target.relativeLayoutDrawable = Utils.findRequiredViewAsType(source, R.id.menu_drawable_id, "field 'relativeLayoutDrawable'", RelativeLayout.class);
    target.imgClosePaper = Utils.findRequiredViewAsType(source, R.id.ic_close_news_id, "field 'imgClosePaper'", ImageView.class);
    target.imgOpenMenu = Utils.findRequiredViewAsType(source, R.id.img_menu_id, "field 'imgOpenMenu'", ImageView.class);
    // A single lookup serves both the ivPlus field and its click handler; castView then checks
    // that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.plus_category_id, "field 'ivPlus' and method 'onClickAddTab'");
    target.ivPlus = Utils.castView(view, R.id.plus_category_id, "field 'ivPlus'", ImageView.class);
    view2131230958 = view;
    // A DebouncingOnClickListener drops rapid repeated clicks, so a double tap opens the drawer
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddTab();
      }
    });
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawable, "field 'drawerLayout'", DrawerLayout.class);
    target.flbSearch = Utils.findRequiredViewAsType(source, R.id.float_action_search, "field 'flbSearch'", FloatingActionButton.class);
    // ivPerson has no field, only a click handler, so the view is kept just for unbinding.
    view = Utils.findRequiredView(source, R.id.ivPerson, "method 'onClickPerson'");
    view2131230895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPerson();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, since the target reference was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_suggest = null;
    target.viewTab = null;
    target.viewPagerHead = null;
    target.tabLayout = null;
    target.viewPagerContent = null;
    target.circleIndicator = null;
    target.relativeLayoutDrawable = null;
    target.imgClosePaper = null;
    target.imgOpenMenu = null;
    target.ivPlus = null;
    target.drawerLayout = null;
    target.flbSearch = null;

    // Removing the listeners breaks their reference to the activity.
    view2131230958.setOnClickListener(null);
    view2131230958 = null;
    view2131230895.setOnClickListener(null);
    view2131230895 = null;
  }
}
