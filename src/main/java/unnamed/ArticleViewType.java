/*
 * Holds six distinct integer codes, 0 through 5, each naming a kind of article row.
 */
package unnamed;

public class ArticleViewType {
    public static int TYPE_LARGE = 1;
    public static int TYPE_SMALL = 0;
    public static int TYPE_SOCIAL = 2;
    public static int TYPE_LOADING = 3;
    public static int TYPE_RECYCLER = 4;
    public static int TYPE_AD = 5;
}
