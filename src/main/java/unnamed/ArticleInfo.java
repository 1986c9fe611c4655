/*
 * Models one article, holding ids, a post time, media links, text and a list of image links, and
 * serves as the element type of the lists in ArticlesResponse. The image list is kept in two
 * forms, a list and its JSON text, and Gson converts between them. Whenever the text is neither
 * null nor empty, it wins: getListimage rebuilds the list from it on each call. Which form starts
 * out set depends on the constructor used, so code that reads the images should go through
 * getListimage or getJson_listimage rather than either field.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class ArticleInfo {

    /**
     * No constructor sets this, so it stays 0 unless setId is called.
     */
    private int id;
    private int supercid;
    private long posttime;
    private String cover;
    private String lid;
    private String fplayurl;
    private String title;
    private String url;
    private String content;
    private int cid;
    private int sid;
    private String desc;
    private int hasVideo;
    private int ssid;
    private int ccid;
    /**
     * When neither null nor empty, this text is the source that getListimage parses.
     */
    private String json_listimage;
    /**
     * Replaced by a freshly parsed list each time getListimage runs while the text is set.
     */
    private ArrayList<String> listimage;

    /**
     * Starts with empty text and an empty list, so getListimage returns that list and
     * getJson_listimage gives [].
     */
    public ArticleInfo() {
        json_listimage = "";
        listimage = new ArrayList<>();
    }

    /**
     * Leaves id, ssid and ccid at 0 and both image fields null, so getListimage returns null here.
     */
    public ArticleInfo(int supercid, long posttime, String cover, String lid, String fplayurl, String title, String url, String content, int cid, int sid, String desc, int hasVideo) {
        this.supercid = supercid;
        this.posttime = posttime;
        this.cover = cover;
        this.lid = lid;
        this.fplayurl = fplayurl;
        this.title = title;
        this.url = url;
        this.content = content;
        this.cid = cid;
        this.sid = sid;
        this.desc = desc;
        this.hasVideo = hasVideo;
    }

    /**
     * The list field stays null until getListimage parses the text; empty or null text leaves
     * getListimage returning null.
     */
    public ArticleInfo(int supercid, long posttime, String cover, String lid, String fplayurl, String title, String url, String content, int cid, int sid, String desc, int hasVideo, int ssid, int ccid, String json_listimage) {
        this.supercid = supercid;
        this.posttime = posttime;
        this.cover = cover;
        this.lid = lid;
        this.fplayurl = fplayurl;
        this.title = title;
        this.url = url;
        this.content = content;
        this.cid = cid;
        this.sid = sid;
        this.desc = desc;
        this.hasVideo = hasVideo;
        this.ssid = ssid;
        this.ccid = ccid;
        this.json_listimage = json_listimage;
    }

    /**
     * The text stays null, so getListimage hands back this same list, and setListimage does not
     * write any text.
     */
    public ArticleInfo(int supercid, long posttime, String cover, String lid, String fplayurl, String title, String url, String content, int cid, int sid, String desc, int hasVideo, int ssid, int ccid, ArrayList<String> listimage) {
        this.supercid = supercid;
        this.posttime = posttime;
        this.cover = cover;
        this.lid = lid;
        this.fplayurl = fplayurl;
        this.title = title;
        this.url = url;
        this.content = content;
        this.cid = cid;
        this.sid = sid;
        this.desc = desc;
        this.hasVideo = hasVideo;
        this.ssid = ssid;
        this.ccid = ccid;
        this.listimage = listimage;
    }

    /**
     * Every other field keeps its default: 0 for the numbers and null for the remaining
     * references.
     */
    public ArticleInfo(String lid, String content) {
        this.lid = lid;
        this.content = content;
    }

    public int getCcid() {
        return ccid;
    }

    public int getCid() {
        return cid;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public String getDesc() {
        return desc;
    }

    public String getFplayurl() {
        return fplayurl;
    }

    public int getHasVideo() {
        return hasVideo;
    }

    public int getId() {
        return id;
    }

    /**
     * Serializes the list that getListimage gives and stores it as the string, so a string given
     * to a constructor or setJson_listimage keeps its images. A list holding "a" and "b" gives
     * ["a","b"]; with neither set it gives the text null.
     */
    public String getJson_listimage() {
        Gson gson = new Gson();
        String json = gson.toJson(getListimage());
        // Storing the result means the text is never null or empty after this call, even when it
        // is "null" or "[]". Later calls to setListimage therefore also rewrite it.
        json_listimage = json;
        return json_listimage;
    }

    public String getLid() {
        return lid;
    }

    public ArrayList<String> getListimage() {
        // A new list is parsed on every call, so edits made to a list returned earlier are lost.
        // Text that is not valid JSON makes Gson throw JsonSyntaxException.
        if (!CommonUtils.isNullOrEmpty(json_listimage)) {
            Gson gson = new Gson();
            listimage = gson.fromJson(json_listimage, new TypeToken<ArrayList<String>>() {
            }.getType());
        }
        return listimage;
    }

    public long getPosttime() {
        return posttime;
    }

    public int getSid() {
        return sid;
    }

    public int getSsid() {
        return ssid;
    }

    public int getSupercid() {
        return supercid;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setCcid(int ccid) {
        this.ccid = ccid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFplayurl(String fplayurl) {
        this.fplayurl = fplayurl;
    }

    public void setHasVideo(int hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJson_listimage(String json_listimage) {
        // Null or empty input is ignored, so the text cannot be cleared through this setter.
        if (!CommonUtils.isNullOrEmpty(json_listimage)) {
            this.json_listimage = json_listimage;
        }
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    /**
     * The argument is kept; a string that is set is rewritten from it, so getListimage gives the
     * new list back.
     */
    public void setListimage(ArrayList<String> listimage) {
        this.listimage = listimage;
        if (!CommonUtils.isNullOrEmpty(json_listimage)) {
            Gson gson = new Gson();
            this.json_listimage = gson.toJson(listimage);
        }
    }

    public void setPosttime(long posttime) {
        this.posttime = posttime;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public void setSsid(int ssid) {
        this.ssid = ssid;
    }

    public void setSupercid(int supercid) {
        this.supercid = supercid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
