/*
 * Backs a ViewPager with a fixed set of five PlaceholderHeadFragment pages, each built from its
 * 1-based position and the site id sid. The articles given to setmArticles are stored but are not
 * used when building pages. Since getItemPosition always reports POSITION_NONE, calling
 * notifyDataSetChanged after setSid recreates all five pages with the new id.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zennelix.vietnambao.article.ui.PlaceholderHeadFragment;

import java.util.ArrayList;

public class PlaceholderPagerAdapter extends FragmentStatePagerAdapter {
    int sid;
    private ArrayList<ArticleInfo> mArticles;

    public PlaceholderPagerAdapter(FragmentManager fm, int sid) {
        super(fm);
        this.sid = sid;
    }

    @Override
    public int getCount() {
        // The page count is fixed at five and does not depend on the stored articles.
        return 5;
    }

    @Override
    public Fragment getItem(int i) {
        // The fragment gets a 1-based number, so page 0 becomes 1 and page 4 becomes 5.
        return PlaceholderHeadFragment.newInstance(i + 1, sid);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public void setmArticles(ArrayList<ArticleInfo> mArticles) {
        this.mArticles = mArticles;
    }
}
