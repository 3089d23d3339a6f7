/*
 * Holds one almanac record under a string id. It is filled either from a TongShengData instance or
 * field by field through setters, and Gson reads it through the @Expose and @SerializedName names.
 * Scalar entries stay plain strings. Sixteen list-valued entries are kept as raw JSON array text
 * and turned into an ArrayList<String> only when their list getter runs. Each of those getters
 * reads every array element as an object and takes the string stored under the same key the field
 * itself is serialized with, so "cai_xi" text yields "cai_xi" values. The title getters read by
 * index from the parsed timing_data_title array, which is the only list cached between calls, and
 * its setter clears that cache.
 */
package com.velrobex.yunocalendar.revamp.data.local.db.room.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velrobex.yunocalendar.almanac.TongShengData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TongShengRoom {

    @Expose
    public String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Sets id first, then copies all 32 almanac values from tongShengData, one getter call per
     * field. List-valued entries arrive as JSON text and stay unparsed until their getter here is
     * called. A null tongShengData throws NullPointerException on getBaZi, after id has already
     * been assigned.
     */
    public TongShengRoom(String id, TongShengData tongShengData) {
        this.id = id;
        this.baZi = tongShengData.getBaZi();
        this.caiXiJson = tongShengData.getCaiXi();
        this.dayPracticeDetailsJson = tongShengData.getDayPractice();
        this.ganZhiJson = tongShengData.getGanZhi();
        this.ji1 = tongShengData.getJiOne();
        this.jiShenJson = tongShengData.getJiShen();
        this.jiShenFangWei = tongShengData.getJiShenFangWei();
        this.jiXing = tongShengData.getJiXing();
        this.jiXiongJson = tongShengData.getJiXiong();
        this.jieQiSrc = tongShengData.getJieQiSrc();
        this.jinRiPinFen = tongShengData.getJinRiPinFen();
        this.jinRiTaiShen = tongShengData.getJinRiTaiShen();
        this.liuYao = tongShengData.getLiuYao();
        this.pengZuBaiJi = tongShengData.getPengZuBaiJi();
        this.pengZuBaiJiLong = tongShengData.getPengZuBaiJiLong();
        this.riLu = tongShengData.getRiLu();
        this.shaFangJson = tongShengData.getShaFang();
        this.shengXiaoJson = tongShengData.getShengXiao();
        this.shiChenJson = tongShengData.getShiChen();
        this.shiJiJson = tongShengData.getShiJi();
        this.shiKeJson = tongShengData.getShiKe();
        this.shiRiChongSha = tongShengData.getShiRiChongSha();
        this.shiYiJson = tongShengData.getShiYi();
        // Assigned directly rather than through setTimingDataTitleJson. That is enough here
        // because the title cache of a freshly built object is still null.
        this.timingDataTitleJson = tongShengData.getTimingDataTitle();
        this.wuXingJson = tongShengData.getWuXing();
        this.xingShenJson = tongShengData.getXingShen();
        this.xingYunShengXiao = tongShengData.getXingYunShengXiao();
        this.xiongShaJson = tongShengData.getXiongSha();
        this.yi1 = tongShengData.getYiOne();
        this.zeRiJiXing = tongShengData.getZeRiJiXing();
        this.zhengChongJson = tongShengData.getZhengChong();
        this.ziBaiJiuXing = tongShengData.getZiBaiJiuXing();
    }

    /**
     * Leaves id and every almanac field null, so fill the fields through setters or Gson before
     * any getter that parses JSON is used.
     */
    public TongShengRoom() {
        // Do nothing
    }

    /**
     * Copies the same 32 values as the TongShengData constructor, in field order, but never sets
     * id. Every parameter is a String, so swapping two arguments compiles silently and stores each
     * value under the wrong field.
     */
    public TongShengRoom(String baZi, String caiXiJson, String dayPracticeDetailsJson, String ganZhiJson, String ji1, String jiShenJson, String jiShenFangWei, String jiXing, String jiXiongJson, String jieQiSrc, String jinRiPinFen, String jinRiTaiShen, String liuYao, String pengZuBaiJi, String pengZuBaiJiLong, String riLu, String shaFangJson, String shengXiaoJson, String shiChenJson, String shiJiJson, String shiKeJson, String shiRiChongSha, String shiYiJson, String timingDataTitleJson, String wuXingJson, String xingShenJson, String xingYunShengXiao, String xiongShaJson, String yi1, String zeRiJiXing, String zhengChongJson, String ziBaiJiuXing) {
        this.baZi = baZi;
        this.caiXiJson = caiXiJson;
        this.dayPracticeDetailsJson = dayPracticeDetailsJson;
        this.ganZhiJson = ganZhiJson;
        this.ji1 = ji1;
        this.jiShenJson = jiShenJson;
        this.jiShenFangWei = jiShenFangWei;
        this.jiXing = jiXing;
        this.jiXiongJson = jiXiongJson;
        this.jieQiSrc = jieQiSrc;
        this.jinRiPinFen = jinRiPinFen;
        this.jinRiTaiShen = jinRiTaiShen;
        this.liuYao = liuYao;
        this.pengZuBaiJi = pengZuBaiJi;
        this.pengZuBaiJiLong = pengZuBaiJiLong;
        this.riLu = riLu;
        this.shaFangJson = shaFangJson;
        this.shengXiaoJson = shengXiaoJson;
        this.shiChenJson = shiChenJson;
        this.shiJiJson = shiJiJson;
        this.shiKeJson = shiKeJson;
        this.shiRiChongSha = shiRiChongSha;
        this.shiYiJson = shiYiJson;
        this.timingDataTitleJson = timingDataTitleJson;
        this.wuXingJson = wuXingJson;
        this.xingShenJson = xingShenJson;
        this.xingYunShengXiao = xingYunShengXiao;
        this.xiongShaJson = xiongShaJson;
        this.yi1 = yi1;
        this.zeRiJiXing = zeRiJiXing;
        this.zhengChongJson = zhengChongJson;
        this.ziBaiJiuXing = ziBaiJiuXing;
    }

    public String getBaZi() {
        return baZi;
    }

    public void setBaZi(String baZi) {
        this.baZi = baZi;
    }

    public String getCaiXiJson() {
        return caiXiJson;
    }

    /**
     * Nothing is cached for this field, so the next getCaiXi call parses the new text directly;
     * only the title JSON has a cache to clear.
     */
    public void setCaiXiJson(String caiXiJson) {
        this.caiXiJson = caiXiJson;
    }

    /**
     * Parses caiXiJson again on every call into a new list. It keeps only cai_xi values whose
     * length is exactly 8 or 12 chars and splits them into space-separated groups of four.
     */
    public ArrayList<String> getCaiXi() {
        ArrayList<String> caiXi = new ArrayList<>();
        try {
            String yourJsonStringUrl = getCaiXiJson();
            JSONArray jsonArray = new JSONArray(yourJsonStringUrl);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String name = jsonObject.getString("cai_xi");
                // Example: "ABCDEFGH" becomes "ABCD EFGH" and "ABCDEFGHIJKL" becomes "ABCD EFGH
                // IJKL". A value of 4, 10 or any other length adds nothing, so the result can hold
                // fewer entries than the array has elements.
                if (name.length() == 8) {
                    caiXi.add(name.substring(0, 4) + " " + name.substring(4, 8));
                } else if (name.length() == 12) {
                    caiXi.add(name.substring(0, 4) + " " + name.substring(4, 8) + " " + name.substring(8, 12));
                }
            }
        } catch (JSONException e) {
            // A JSONException, for example from unparsable text, a non-object element or a missing
            // cai_xi key, prints a trace, and the entries gathered before the failure are still
            // returned. A JSONException never leads to a null result.
            e.printStackTrace();
        }
        return caiXi;
    }

    public String getDayPracticeDetailsJson() {
        return dayPracticeDetailsJson;
    }

    public void setDayPracticeDetailsJson(String dayPracticeDetailsJson) {
        this.dayPracticeDetailsJson = dayPracticeDetailsJson;
    }

    /**
     * Same parsing pattern without a length filter. Each element's day_practice_details string is
     * added in array order, and duplicates are kept.
     */
    public ArrayList<String> getDayPracticeDetails() {
        ArrayList<String> dayPracticeDetails = new ArrayList<>();
        try {
            String yourJsonStringUrl = getDayPracticeDetailsJson();
            JSONArray jsonArray = new JSONArray(yourJsonStringUrl);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                dayPracticeDetails.add(jsonObject.getString("day_practice_details"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dayPracticeDetails;
    }

    public String getGanZhiJson() {
        return ganZhiJson;
    }

    public void setGanZhiJson(String ganZhiJson) {
        this.ganZhiJson = ganZhiJson;
    }

    /**
     * Builds a new list on each call, so a caller may modify the result without affecting later
     * calls. This differs from getTimingDataTitle, whose single list is shared.
     */
    public ArrayList<String> getGanZhi() {
        ArrayList<String> ganZhi = new ArrayList<>();
        try {
            String yourJsonStringUrl = getGanZhiJson();
            JSONArray jsonArray = new JSONArray(yourJsonStringUrl);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ganZhi.add(jsonObject.getString("gan_zhi"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ganZhi;
    }

    public String getJi1() {
        return ji1;
    }

    public void setJi1(String ji1) {
        this.ji1 = ji1;
    }

    public String getJiShenJson() {
        return jiShenJson;
    }

    public void setJiShenJson(String jiShenJson) {
        this.jiShenJson = jiShenJson;
    }

    /**
     * Reads the ji_shen key of each element in order. On a parse error it keeps the partial list,
     * as getCaiXi does.
     */
    public ArrayList<String> getJiShen() {
        ArrayList<String> jiShen = new ArrayList<>();
        try {
            String yourJsonStringUrl = getJiShenJson();
            JSONArray jsonArray = new JSONArray(yourJsonStringUrl);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                jiShen.add(jsonObject.getString("ji_shen"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jiShen;
    }

    public String getJiShenFangWei() {
        return jiShenFangWei;
    }

    public void setJiShenFangWei(String jiShenFangWei) {
        this.jiShenFangWei = jiShenFangWei;
    }

    public String getJiXing() {
        return jiXing;
    }

    public void setJiXing(String jiXing) {
        this.jiXing = jiXing;
    }

    public String getJiXiongJson() {
        return jiXiongJson;
    }

    public void setJiXiongJson(String jiXiongJson) {
        this.jiXiongJson = jiXiongJson;
    }

    public ArrayList<String> getJiXiong() {
        ArrayList<String> jiXiong = new ArrayList<>();
        try {
            String yourJsonStringUrl = getJiXiongJson();
            // An empty array "[]" gives length 0, so the loop never runs and an empty list returns
            // without a printed trace.
            JSONArray jsonArray = new JSONArray(yourJsonStringUrl);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                jiXiong.add(jsonObject.getString("ji_xiong"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jiXiong;
    }

    public String getJieQiSrc() {
        return jieQiSrc;
    }

    public void setJieQiSrc(String jieQiSrc) {
        this.jieQiSrc = jieQiSrc;
    }

    public String getJinRiPinFen() {
        return jinRiPinFen;
    }

    public void setJinRiPinFen(String jinRiPinFen) {
        this.jinRiPinFen = jinRiPinFen;
    }

    public String getJinRiTaiShen() {
        return jinRiTaiShen;
    }

    public void setJinRiTaiShen(String jinRiTaiShen) {
        this.jinRiTaiShen = jinRiTaiShen;
    }

    public String getLiuYao() {
        return liuYao;
    }

    public void setLiuYao(String liuYao) {
        this.liuYao = liuYao;
    }

    public String getPengZuBaiJi() {
        return pengZuBaiJi;
    }

    public void setPengZuBaiJi(String pengZuBaiJi) {
        this.pengZuBaiJi = pengZuBaiJi;
    }

    public String getPengZuBaiJiLong() {
        return pengZuBaiJiLong;
    }

    public void setPengZuBaiJiLong(String pengZuBaiJiLong) {
        this.pengZuBaiJiLong = pengZuBaiJiLong;
    }

    public String getRiLu() {
        return riLu;
    }

    public void setRiLu(String riLu) {
        this.riLu = riLu;
    }

    public String getShaFangJson() {
        return shaFangJson;
    }

    public void setShaFangJson(String shaFangJson) {
        this.shaFangJson = shaFangJson;
    }

    /**
     * Parses shaFangJson anew on each call, adding each element's sha_fang string. The matching
     * section title is index 12 of the title list.
     */
    public ArrayList<String> getShaFang() {
        ArrayList<String> shaFang = new ArrayList<>();
        try {
            String yourJsonStringUrl = getShaFangJson();
            JSONArray jsonArray = new JSONArray(yourJsonStringUrl);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                shaFang.add(jsonObject.getString("sha_fang"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shaFang;
    }

    public String getShengXiaoJson() {
        return shengXiaoJson;
    }

    public void setShengXiaoJson(String shengXiaoJson) {
        this.shengXiaoJson = shengXiaoJson;
    }

    /**
     * Reads sheng_xiao from each element. Its title is index 6 of the title list.
     */
    public ArrayList<String> getShengXiao() {
        ArrayList<String> shengXiao = new ArrayList<>();
        try {
            String yourJsonStringUrl = getShengXiaoJson();
            JSONArray jsonArray = new JSONArray(yourJsonStringUrl);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                shengXiao.add(jsonObject.getString("sheng_xiao"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shengXiao;
    }

    public String getShiChenJson() {
        return shiChenJson;
    }

    public void setShiChenJson(String shiChenJson) {
        this.shiChenJson = shiChenJson;
    }

    /**
     * Reads shi_chen from each element. Its title is index 0, the first element of
     * timing_data_title.
     */
    public ArrayList<String> getShiChen() {
        ArrayList<String> shiChen = new ArrayList<>();
        try {
            String yourJsonStringUrl = getShiChenJson();
            JSONArray jsonArray = new JSONArray(yourJsonStringUrl);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                shiChen.add(jsonObject.getString("shi_chen"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shiChen;
    }

    public String getShiJiJson() {
        return shiJiJson;
    }

    public void setShiJiJson(String shiJiJson) {
        this.shiJiJson = shiJiJson;
    }

    public ArrayList<String> getShiJi() {
        ArrayList<String> shiJi = new ArrayList<>();
        try {
            String yourJsonStringUrl = getShiJiJson();
            JSONArray jsonArray = new JSONArray(yourJsonStringUrl);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                shiJi.add(jsonObject.getString("shi_ji"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shiJi;
    }

    public String getShiKeJson() {
        return shiKeJson;
    }

    public void setShiKeJson(String shiKeJson) {
        this.shiKeJson = shiKeJson;
    }

    /**
     * Reads shi_ke from each element. Its title is index 1 of the title list.
     */
    public ArrayList<String> getShiKe() {
        ArrayList<String> shiKe = new ArrayList<>();
        try {
            String yourJsonStringUrl = getShiKeJson();
            JSONArray jsonArray = new JSONArray(yourJsonStringUrl);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                shiKe.add(jsonObject.getString("shi_ke"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shiKe;
    }

    public String getShiRiChongSha() {
        return shiRiChongSha;
    }

    public void setShiRiChongSha(String shiRiChongSha) {
        this.shiRiChongSha = shiRiChongSha;
    }

    public String getShiYiJson() {
        return shiYiJson;
    }

    public void setShiYiJson(String shiYiJson) {
        this.shiYiJson = shiYiJson;
    }

    /**
     * Reads shi_yi from each element. Its title is index 9 of the title list.
     */
    public ArrayList<String> getShiYi() {
        ArrayList<String> shiYi = new ArrayList<>();
        try {
            String yourJsonStringUrl = getShiYiJson();
            JSONArray jsonArray = new JSONArray(yourJsonStringUrl);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                shiYi.add(jsonObject.getString("shi_yi"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shiYi;
    }

    /**
     * Parsed titles from timingDataTitleJson, cached after the first call.
     */
    private ArrayList<String> timingDataTitleArrayList;

    public String getTimingDataTitleJson() {
        return timingDataTitleJson;
    }

    /**
     * This resets the cached title list, so titles are parsed again from the new JSON on next
     * use.
     */
    public void setTimingDataTitleJson(String timingDataTitleJson) {
        this.timingDataTitleJson = timingDataTitleJson;
        this.timingDataTitleArrayList = null;
    }

    public ArrayList<String> getTimingDataTitle() {
        // Once built, this same list instance is returned on every later call, until
        // setTimingDataTitleJson replaces the JSON. A failed or partial parse is cached
        // as well and never retried. Callers share the instance, so any change they make to it
        // shows up in every title getter.
        if (timingDataTitleArrayList != null) {
            return timingDataTitleArrayList;
        }
        // The empty list is stored in the cache before parsing starts, which is why a parse that
        // stops partway leaves its partial result cached.
        timingDataTitleArrayList = new ArrayList<>();
        try {
            String yourJsonStringUrl = getTimingDataTitleJson();
            JSONArray jsonArray = new JSONArray(yourJsonStringUrl);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Element order fixes each title's position: element 0 feeds getShiChenTitle and
                // element 14 feeds getExplanationText.
                timingDataTitleArrayList.add(jsonObject.getString("timing_data_title"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return timingDataTitleArrayList;
    }

    public String getWuXingJson() {
        return wuXingJson;
    }

    public void setWuXingJson(String wuXingJson) {
        this.wuXingJson = wuXingJson;
    }

    /**
     * Reads wu_xing from each element without caching. Its title is index 11 of the title list.
     */
    public ArrayList<String> getWuXing() {
        ArrayList<String> wuXing = new ArrayList<>();
        try {
            String yourJsonStringUrl = getWuXingJson();
            JSONArray jsonArray = new JSONArray(yourJsonStringUrl);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                wuXing.add(jsonObject.getString("wu_xing"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return wuXing;
    }

    public String getXingShenJson() {
        return xingShenJson;
    }

    public void setXingShenJson(String xingShenJson) {
        this.xingShenJson = xingShenJson;
    }

    /**
     * Reads xing_shen from each element. Its title is index 3 of the title list.
     */
    public ArrayList<String> getXingShen() {
        ArrayList<String> xingShen = new ArrayList<>();
        try {
            String yourJsonStringUrl = getXingShenJson();
            JSONArray jsonArray = new JSONArray(yourJsonStringUrl);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                xingShen.add(jsonObject.getString("xing_shen"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return xingShen;
    }

    public String getXingYunShengXiao() {
        return xingYunShengXiao;
    }

    public void setXingYunShengXiao(String xingYunShengXiao) {
        this.xingYunShengXiao = xingYunShengXiao;
    }

    public String getXiongShaJson() {
        return xiongShaJson;
    }

    public void setXiongShaJson(String xiongShaJson) {
        this.xiongShaJson = xiongShaJson;
    }

    public ArrayList<String> getXiongSha() {
        ArrayList<String> xiongSha = new ArrayList<>();
        try {
            String yourJsonStringUrl = getXiongShaJson();
            JSONArray jsonArray = new JSONArray(yourJsonStringUrl);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                xiongSha.add(jsonObject.getString("xiong_sha"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return xiongSha;
    }

    public String getYi1() {
        return yi1;
    }

    public void setYi1(String yi1) {
        this.yi1 = yi1;
    }

    public String getZeRiJiXing() {
        return zeRiJiXing;
    }

    public void setZeRiJiXing(String zeRiJiXing) {
        this.zeRiJiXing = zeRiJiXing;
    }

    public String getZhengChongJson() {
        return zhengChongJson;
    }

    public void setZhengChongJson(String zhengChongJson) {
        this.zhengChongJson = zhengChongJson;
    }

    /**
     * Reads zheng_chong from each element. Its title is index 4 of the title list.
     */
    public ArrayList<String> getZhengChong() {
        ArrayList<String> zhengChong = new ArrayList<>();
        try {
            String yourJsonStringUrl = getZhengChongJson();
            JSONArray jsonArray = new JSONArray(yourJsonStringUrl);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                zhengChong.add(jsonObject.getString("zheng_chong"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return zhengChong;
    }

    public String getZiBaiJiuXing() {
        return ziBaiJiuXing;
    }

    public void setZiBaiJiuXing(String ziBaiJiuXing) {
        this.ziBaiJiuXing = ziBaiJiuXing;
    }

    public String getJiTitle() {
        // Returns a fixed literal that does not depend on timing_data_title, unlike the
        // index-based title getters below.
        return "忌";
    }

    public String getYiTitle() {
        return "宜";
    }

    public String getShiChenTitle() {
        // Index 0 of the cached title list. This and the fourteen getters after it need the parsed
        // list to reach their index, or ArrayList.get throws IndexOutOfBoundsException. After
        // unparsable title JSON the cached list is empty, so every one of them throws.
        return getTimingDataTitle().get(0);
    }

    public String getShiKeTitle() {
        return getTimingDataTitle().get(1);
    }

    public String getGanZhiTitle() {
        // Index 2 of the title list, matching the gan_zhi list from getGanZhi.
        return getTimingDataTitle().get(2);
    }

    public String getXingShenTitle() {
        return getTimingDataTitle().get(3);
    }

    public String getZhengChongTitle() {
        return getTimingDataTitle().get(4);
    }

    public String getJiXiongTitle() {
        // Index 5 of the title list, matching the list from getJiXiong.
        return getTimingDataTitle().get(5);
    }

    public String getShengXiaoTitle() {
        return getTimingDataTitle().get(6);
    }

    public String getJiShenTitle() {
        // Index 7 of the title list, matching the list from getJiShen.
        return getTimingDataTitle().get(7);
    }

    public String getXiongShaTitle() {
        return getTimingDataTitle().get(8);
    }

    public String getShiYiTitle() {
        return getTimingDataTitle().get(9);
    }

    public String getShiJiTitle() {
        // Index 10 of the title list, matching the list from getShiJi.
        return getTimingDataTitle().get(10);
    }

    public String getWuXingTitle() {
        return getTimingDataTitle().get(11);
    }

    public String getShaFangTitle() {
        return getTimingDataTitle().get(12);
    }

    public String getCaiXiTitle() {
        // Index 13 of the title list, the last section title before the explanation text.
        return getTimingDataTitle().get(13);
    }

    public String getExplanationText() {
        // This is the highest index read, so every title getter works only when timing_data_title
        // holds 15 or more elements. With exactly 14 elements, getCaiXiTitle still returns element
        // 13, but this call throws.
        return getTimingDataTitle().get(14);
    }


    /**
     * 八字
     */
    @Expose
    @SerializedName("ba_zi")
    private String baZi;
    /**
     * 财喜
     */
    @Expose
    @SerializedName("cai_xi")
    private String caiXiJson;
    /**
     * 当日事项详情
     */
    @Expose
    @SerializedName("day_practice_details")
    private String dayPracticeDetailsJson;
    /**
     * 干支
     */
    @Expose
    @SerializedName("gan_zhi")
    private String ganZhiJson;
    /**
     * 忌一
     */
    @Expose
    @SerializedName("ji1")
    private String ji1;
    /**
     * 吉神
     */
    @Expose
    @SerializedName("ji_shen")
    private String jiShenJson;
    /**
     * 吉神方位
     */
    @Expose
    @SerializedName("ji_shen_fang_wei")
    private String jiShenFangWei;
    /**
     * A plain string with no parsing getter, unlike jiXiongJson just below, whose text is a JSON
     * array.
     */
    @Expose
    @SerializedName("ji_xing")
    private String jiXing;
    /**
     * 吉凶日
     */
    @Expose
    @SerializedName("ji_xiong")
    private String jiXiongJson;
    /**
     * The JSON key mixes a hyphen with underscores, so input must use exactly this key or Gson
     * leaves the field null.
     */
    @Expose
    @SerializedName("jie_qi-src")
    private String jieQiSrc;
    /**
     * 今日品分
     */
    @Expose
    @SerializedName("jin_ri_pin_fen")
    private String jinRiPinFen;
    /**
     * 今日胎神
     */
    @Expose
    @SerializedName("jin_ri_tai_shen")
    private String jinRiTaiShen;
    /**
     * 六曜
     */
    @Expose
    @SerializedName("liu_yao")
    private String liuYao;
    /**
     * 彭祖百忌
     */
    @Expose
    @SerializedName("peng_zu_bai_ji")
    private String pengZuBaiJi;
    /**
     * 彭祖百忌详细介绍
     */
    @Expose
    @SerializedName("peng_zu_bai_ji_long")
    private String pengZuBaiJiLong;
    /**
     * 日禄
     */
    @Expose
    @SerializedName("ri_lu")
    private String riLu;
    /**
     * 煞方
     */
    @Expose
    @SerializedName("sha_fang")
    private String shaFangJson;
    /**
     * 生肖
     */
    @Expose
    @SerializedName("sheng_xiao")
    private String shengXiaoJson;
    /**
     * 时辰
     */
    @Expose
    @SerializedName("shi_chen")
    private String shiChenJson;
    /**
     * Raw JSON array whose elements carry a shi_ji string. It is read through getShiJi and titled
     * by index 10 of the title list.
     */
    @Expose
    @SerializedName("shi_ji")
    private String shiJiJson;
    /**
     * 时刻
     */
    @Expose
    @SerializedName("shi_ke")
    private String shiKeJson;
    /**
     * 时日冲煞
     */
    @Expose
    @SerializedName("shi_ri_chong_sha")
    private String shiRiChongSha;
    /**
     * 时宜
     */
    @Expose
    @SerializedName("shi_yi")
    private String shiYiJson;
    /**
     * JSON array of section titles, read by index in the title getters.
     */
    @Expose
    @SerializedName("timing_data_title")
    private String timingDataTitleJson;
    /**
     * 五行
     */
    @Expose
    @SerializedName("wu_xing")
    private String wuXingJson;
    /**
     * 星神
     */
    @Expose
    @SerializedName("xing_shen")
    private String xingShenJson;
    /**
     * 星运生肖
     */
    @Expose
    @SerializedName("xing_yun_sheng_xiao")
    private String xingYunShengXiao;
    /**
     * Raw JSON array of objects keyed xiong_sha, parsed by getXiongSha. Its section title sits at
     * index 8.
     */
    @Expose
    @SerializedName("xiong_sha")
    private String xiongShaJson;
    /**
     * 宜一
     */
    @Expose
    @SerializedName("yi1")
    private String yi1;
    /**
     * Stored and returned as a plain string; no getter parses it.
     */
    @Expose
    @SerializedName("ze_ri_ji_xing")
    private String zeRiJiXing;
    /**
     * 正冲
     */
    @Expose
    @SerializedName("zheng_chong")
    private String zhengChongJson;
    /**
     * 紫白九星
     */
    @Expose
    @SerializedName("zi_bai_jiu_xing")
    private String ziBaiJiuXing;
}
