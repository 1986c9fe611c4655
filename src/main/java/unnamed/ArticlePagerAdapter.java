/*
 * Backs a ViewPager with one page per category in categoryObjects, and the pages are fragments the
 * adapter may destroy and recreate. Each page is a ListArticleFragment built from the site id sid
 * and that category's id, with the category name as its tab title. Because getItemPosition always
 * reports POSITION_NONE, calling notifyDataSetChanged after setCategoryObjects or setSid rebuilds
 * every page from the new values.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.zennelix.vietnambao.article.adapter.ListArticleFragment;

import java.util.ArrayList;

import unnamed.WebsiteResponse.WebsiteData.WebsiteInfo.CategoryInfo;

public class ArticlePagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<CategoryInfo> categoryObjects;
    public int sid;

    public ArticlePagerAdapter(FragmentManager fm, int sid, ArrayList<CategoryInfo> categoryObjects) {
        super(fm);
        this.sid = sid;
        this.categoryObjects = categoryObjects;
    }

    public ArrayList<WebsiteResponse.WebsiteData.WebsiteInfo.CategoryInfo> getCategoryObjects() {
        return categoryObjects;
    }

    @Override
    public int getCount() {
        // A null categoryObjects throws a NullPointerException here.
        return this.categoryObjects.size();
    }

    @Override
    public Fragment getItem(int i) {
        // The leading 1 is passed unchanged to every page. Only the category id varies: for i = 2
        // it is the id of the third category.
        return ListArticleFragment.newInstance(1, sid, categoryObjects.get(i).getId());
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager treat every existing page as stale, so it recreates all pages on
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return categoryObjects.get(i).getName();
    }

    public int getSid() {
        return sid;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Pages change only after notifyDataSetChanged is called.
     */
    public void setCategoryObjects(ArrayList<CategoryInfo> categoryObjects) {
        this.categoryObjects = categoryObjects;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }
}
