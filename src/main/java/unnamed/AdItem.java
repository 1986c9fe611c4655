/*
 * Holds a Facebook Ad together with an int value, indexl.
 */
package unnamed;

import com.facebook.ads.Ad;

public class AdItem {
    public Ad ad;
    public int indexl;

    public AdItem() {
    }

    public AdItem(Ad ad, int indexl){
        this.ad = ad;
        this.indexl = indexl;

    }
}
