/*
 * Holds one website row, with id 999 treated specially: its name and icon are replaced by fixed
 * values. The getters apply this on every read, and the setters and four-argument constructor
 * apply it on write. The accent-stripped name is always derived from mNameWebsite through
 * CommonUtils.removeAccents.
 */
package unnamed;

public class WebsiteEntity {

    private int id;

    public String mNameWebsite;

    public String mUrlIcon;

    public String mJsonCategory;

    private String name_normal;

    public String getmJsonCategory() {
        return mJsonCategory;
    }

    public void setmJsonCategory(String mJsonCategory) {
        this.mJsonCategory = mJsonCategory;
    }

    public String getmNameWebsite() {
        if(id==999){
            return "Việt Nam Báo";
        }
        return mNameWebsite;
    }

    // the argument is ignored; the value is always derived from mNameWebsite
    public void setName_normal(String name_normal) {
        this.name_normal = CommonUtils.removeAccents(this.mNameWebsite);
    }

    /**
     * The override depends on the id already held, so setId must run first; e.g. on a fresh
     * entity, id is still 0 and the given name is stored.
     */
    public void setmNameWebsite(String mNameWebsite) {
        if(this.id==999){
            this.mNameWebsite = "Việt Nam Báo";
        }else{
            this.mNameWebsite = mNameWebsite;
        }
    }

    public void setmUrlIcon(String mUrlIcon) {
        if(this.id==999){
            this.mUrlIcon="https://s6.postimg.cc/b0p67n9ep/logo_512_new_3.png";
        }else{
            this.mUrlIcon = mUrlIcon;
        }
    }

    public WebsiteEntity() {
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Leaves id at 0 and name_normal unset; getName_normal still works because it recomputes from
     * the name.
     */
    public WebsiteEntity(String mNameWebsite){
        this.mNameWebsite = mNameWebsite;
    }

    public WebsiteEntity(int id, String mNameWebsite, String mUrlIcon, String mJsonCategory) {
        this.id = id;
        this.mNameWebsite = mNameWebsite;
        this.mUrlIcon = mUrlIcon;
        this.mJsonCategory=mJsonCategory;
        if(this.id == 999){
            this.mNameWebsite = "Việt Nam Báo";
        }
        // Computed after the 999 override so the stripped text matches the fixed name.
        name_normal = CommonUtils.removeAccents(this.mNameWebsite);
        if(this.id == 999){
            this.mUrlIcon = "https://s6.postimg.cc/b0p67n9ep/logo_512_new_3.png";
        }
    }

    public int getId() {
        return id;
    }

    public String getmUrlIcon() {
        if(this.id == 999){
            return "https://s6.postimg.cc/b0p67n9ep/logo_512_new_3.png";
        }
        return mUrlIcon;
    }

    /**
     * Recomputes on each call rather than returning the field, so it tracks later changes to
     * mNameWebsite.
     */
    public String getName_normal() {
        return CommonUtils.removeAccents(this.mNameWebsite);
    }

}
