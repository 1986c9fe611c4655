/*
 * Plain data holder for one article record with public, mutable fields; the constructors fill
 * every field except id and differ only in how the image list is supplied: not at all, as a JSON
 * string, or as a list.
 */
package unnamed;

import java.util.ArrayList;

public class Article {
    /**
     * No constructor assigns id, so it stays 0 until set directly.
     */
    public int id;

    public String lid;

    public int supercid;

    public long posttime;

    public String cover;

    public String fplayurl;

    public String title;

    public String url;

    public String content;

    public int cid;

    public int sid;

    public String desc;

    public int hasVideo;

    /**
     * Images may be held as a list here or as JSON text in json_listimage; each constructor sets
     * at most one of the two and leaves the other null.
     */
    public ArrayList<String> listimage;

    public String json_listimage;

    public Article(){}

    public Article(String lid, int supercid, long posttime, String cover, String fplayurl, String title, String url, String content, int cid, int sid, String desc, int hasVideo) {
        this.lid = lid;
        this.supercid = supercid;
        this.posttime = posttime;
        this.cover = cover;
        this.fplayurl = fplayurl;
        this.title = title;
        this.url = url;
        this.content = content;
        this.cid = cid;
        this.sid = sid;
        this.desc = desc;
        this.hasVideo = hasVideo;
    }

    public Article(String lid, int supercid, long posttime, String cover, String fplayurl, String title, String url, String content, int cid, int sid, String desc, int hasVideo, String json_listimage) {
        this.lid = lid;
        this.supercid = supercid;
        this.posttime = posttime;
        this.cover = cover;
        this.fplayurl = fplayurl;
        this.title = title;
        this.url = url;
        this.content = content;
        this.cid = cid;
        this.sid = sid;
        this.desc = desc;
        this.hasVideo = hasVideo;
        this.json_listimage = json_listimage;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show through here.
     */
    public Article(String lid, int supercid, long posttime, String cover, String fplayurl, String title, String url, String content, int cid, int sid, String desc, int hasVideo, ArrayList<String> listimage) {
        this.lid = lid;
        this.supercid = supercid;
        this.posttime = posttime;
        this.cover = cover;
        this.fplayurl = fplayurl;
        this.title = title;
        this.url = url;
        this.content = content;
        this.cid = cid;
        this.sid = sid;
        this.desc = desc;
        this.hasVideo = hasVideo;
        this.listimage = listimage;
    }

}
