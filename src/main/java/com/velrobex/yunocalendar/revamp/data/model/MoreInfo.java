/*
 * Models one entry of a JSON-described info list: a titled item with per-language titles, a type
 * string, and either a link or a nested list of further entries, matching its two constructors.
 * Gson maps each field to its JSON key through @SerializedName, and the static helpers turn a
 * whole list into JSON and back. getTitleText picks the title for a language tag, falling back to
 * English and then to an empty string.
 */
package com.velrobex.yunocalendar.revamp.data.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MoreInfo {

    /**
     * Values expected in type; nothing in this class branches on them.
     */
    public static final String TYPE_IMAGE_URL = "imageUrl";
    public static final String TYPE_RESOURCE_ID = "resourceId";
    public static final String TYPE_WEB = "web";
    public static final String TYPE_WEB_EXTERNAL = "webExternal";
    public static final String TYPE_EXPANDABLE_LIST = "expandableList";
    public static final String TYPE_PDF = "pdf";

    @Expose
    @SerializedName("iconify_code")
    private String iconifyCode;

    @Expose
    @SerializedName("identifier")
    private int identifier;

    @Expose
    @SerializedName("link")
    private String link;

    @Expose
    @SerializedName("title_en")
    private String titleEn;

    @Expose
    @SerializedName("title_ms")
    private String titleMs;

    @Expose
    @SerializedName("title_zh")
    private String titleZh;

    @Expose
    @SerializedName("title_fr")
    private String titleFr;

    @Expose
    @SerializedName("title_zh_tw")
    private String titleZhTw;

    @Expose
    @SerializedName("type")
    private String type;

    /**
     * Child entries of the same shape, so the JSON can nest lists to any depth; the link
     * constructor leaves this null.
     */
    @Expose
    @SerializedName("list")
    private ArrayList<MoreInfo> list;

    /**
     * Gson can build instances through this no-argument constructor and then fill fields from
     * JSON.
     */
    public MoreInfo(){

    }

    /**
     * Neither this constructor nor the list one sets titleFr or titleZhTw, so those stay null and
     * getTitleText falls back past them.
     */
    public MoreInfo(String iconifyCode, int identifier, String link, String titleEn, String titleMs, String titleZh, String type) {
        this.iconifyCode = iconifyCode;
        this.identifier = identifier;
        this.link = link;
        this.titleEn = titleEn;
        this.titleMs = titleMs;
        this.titleZh = titleZh;
        this.type = type;
    }

    /**
     * Holds child entries in place of a link; link stays null.
     */
    public MoreInfo(String iconifyCode, int identifier, ArrayList<MoreInfo> list, String titleEn, String titleMs, String titleZh, String type) {
        this.iconifyCode = iconifyCode;
        this.identifier = identifier;
        this.list = list;
        this.titleEn = titleEn;
        this.titleMs = titleMs;
        this.titleZh = titleZh;
        this.type = type;
    }

    public String getIconifyCode() {
        return iconifyCode;
    }

    public void setIconifyCode(String iconifyCode) {
        this.iconifyCode = iconifyCode;
    }

    public int getIdentifier() {
        return identifier;
    }

    public void setIdentifier(int identifier) {
        this.identifier = identifier;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    public String getTitleMs() {
        return titleMs;
    }

    public void setTitleMs(String titleMs) {
        this.titleMs = titleMs;
    }

    public String getTitleZh() {
        return titleZh;
    }

    public void setTitleZh(String titleZh) {
        this.titleZh = titleZh;
    }

    public String getTitleFr() {
        return titleFr;
    }

    public void setTitleFr(String titleFr) {
        this.titleFr = titleFr;
    }

    public String getTitleZhTw() {
        return titleZhTw;
    }

    public void setTitleZhTw(String titleZhTw) {
        this.titleZhTw = titleZhTw;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<MoreInfo> getList() {
        return list;
    }

    public void setList(ArrayList<MoreInfo> list) {
        this.list = list;
    }

    public static String serialiseList(ArrayList<MoreInfo> moreInfoArrayList){
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<MoreInfo>>(){}.getType();
        return gson.toJson(moreInfoArrayList,type);
    }

    /**
     * Logs the raw JSON, then parses it with the same list type, so nested list entries come back
     * as MoreInfo too.
     */
    public static ArrayList<MoreInfo> deserialiseList(String json){
        logging.Logger.debug("MoreInfo json: " + json);
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<MoreInfo>>(){}.getType();
        ArrayList<MoreInfo> moreInfoArrayList = gson.fromJson(json,type);
        return moreInfoArrayList;
    }

    /**
     * language must be non-null. Checks are case-sensitive substring tests in the order ms, zh
     * with tw, zh, fr. For example, "zh_tw" yields titleZhTw, or titleZh if that is empty, while
     * "zh_TW" lacks lowercase tw and yields titleZh. Any other tag, or an empty chosen title,
     * falls back to titleEn, and an empty string is returned if that is empty as well.
     */
    public String getTitleText(String language){
        String titleText = "";
        if(language.contains("ms")){
            titleText = getTitleMs();
        }else if(language.contains("zh") && language.contains("tw")){
            titleText = getTitleZhTw();
            if(titleText == null || TextUtils.isEmpty(titleText)){
                titleText = getTitleZh();
            }
        } else if(language.contains("zh")){
            titleText = getTitleZh();
        }else if(language.contains("fr")){
            titleText = getTitleFr();
        }
        if(titleText == null || TextUtils.isEmpty(titleText)){
            titleText = getTitleEn();
        }
        if(titleText == null || TextUtils.isEmpty(titleText)){
            titleText = "";
        }
        return titleText;
    }
}
