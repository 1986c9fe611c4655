/*
 * Describes the website list reply: data holds websites, each with an icon URL, name, id and
 * categories, and each category has a name, an id and a chooice value. Gson fills fields by their
 * names, so the JSON keys must read websites, icon_url, name, id and categorys. The nested classes
 * are inner, not static, so creating one with new needs an instance of the enclosing class.
 */
package unnamed;

import java.util.ArrayList;

public class WebsiteResponse extends ApiResponse {
    public WebsiteData data;

    public WebsiteResponse(WebsiteData data){
        this.data = data;
    }

    public class WebsiteData{
        /**
         * Package-private with no getter; other classes in the package read it directly, as
         * WebsiteCallback does.
         */
        ArrayList<WebsiteInfo> websites;

        public WebsiteData(ArrayList<WebsiteInfo> websites) {
            this.websites = websites;
        }

        public class WebsiteInfo{
            String icon_url;
            String name;
            int id;
            /**
             * The field name is the JSON key Gson reads, so renaming it breaks parsing.
             */
            ArrayList<CategoryInfo> categorys;

            public WebsiteInfo(String icon_url, String name, int id, ArrayList<CategoryInfo> categorys) {
                this.icon_url = icon_url;
                this.name = name;
                this.id = id;
                this.categorys = categorys;
            }

            public ArrayList<CategoryInfo> getCategorys() {
                return categorys;
            }

            public String getIcon_url() {
                return icon_url;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setCategorys(ArrayList<CategoryInfo> categorys) {
                this.categorys = categorys;
            }

            public void setIcon_url(String icon_url) {
                this.icon_url = icon_url;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public class CategoryInfo{
                String name;
                int id;
                /**
                 * Starts at 1 for objects built with the constructor; setChooice changes it.
                 */
                private int chooice = 1;

                public CategoryInfo(String name, int id) {
                    this.name = name;
                    this.id = id;
                }

                public int getChooice() {
                    return chooice;
                }

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public void setChooice(int chooice) {
                    this.chooice = chooice;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }


}
