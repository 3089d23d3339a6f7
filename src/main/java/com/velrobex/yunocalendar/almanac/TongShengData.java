/*
 * Plain holder for one day's almanac entry, filled either by Gson from a JSON object keyed by the
 * serialized names below or by copying a TongShengRoom database row through the copy constructor.
 * Every field is a String: fields whose room getter ends in Json keep that text as it is and are
 * not parsed here. Nothing is validated or defaulted, so any key missing from the JSON, or any
 * null column in the row, leaves its field null. After construction there are no setters, so the
 * object is read-only to callers.
 */
package com.velrobex.yunocalendar.almanac;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.TongShengRoom;

public class TongShengData {

	@Expose
	@SerializedName("ba_zi")
	private String baZi;

	@Expose
	@SerializedName("cai_xi")
	private String caiXi;

	@Expose
	@SerializedName("day_practice_details")
	private String dayPractice;

	@Expose
	@SerializedName("gan_zhi")
	private String ganZhi;

	/**
	 * The JSON key ends in the digit 1, and the field spells it out; renaming either side breaks
	 * the mapping without any error, leaving the field null.
	 */
	@Expose
	@SerializedName("ji1")
	private String jiOne;

	@Expose
	@SerializedName("ji_shen")
	private String jiShen;

	@Expose
	@SerializedName("ji_shen_fang_wei")
	private String jiShenFangWei;

	@Expose
	@SerializedName("ji_xing")
	private String jiXing;

	@Expose
	@SerializedName("ji_xiong")
	private String jiXiong;

	/**
	 * This key uses a hyphen before src, not an underscore, so incoming JSON must use exactly
	 * jie_qi-src or this field stays null.
	 */
	@Expose
	@SerializedName("jie_qi-src")
	private String jieQiSrc;

	@Expose
	@SerializedName("jin_ri_pin_fen")
	private String jinRiPinFen;

	@Expose
	@SerializedName("jin_ri_tai_shen")
	private String jinRiTaiShen;

	@Expose
	@SerializedName("liu_yao")
	private String liuYao;

	@Expose
	@SerializedName("peng_zu_bai_ji")
	private String pengZuBaiJi;

	@Expose
	@SerializedName("peng_zu_bai_ji_long")
	private String pengZuBaiJiLong;

	@Expose
	@SerializedName("ri_lu")
	private String riLu;

	@Expose
	@SerializedName("sha_fang")
	private String shaFang;

	@Expose
	@SerializedName("sheng_xiao")
	private String shengXiao;

	@Expose
	@SerializedName("shi_chen")
	private String shiChen;

	@Expose
	@SerializedName("shi_ji")
	private String shiJi;

	@Expose
	@SerializedName("shi_ke")
	private String shiKe;

	@Expose
	@SerializedName("shi_ri_chong_sha")
	private String shiRiChongSha;

	@Expose
	@SerializedName("shi_yi")
	private String shiYi;

	@Expose
	@SerializedName("timing_data_title")
	private String timingDataTitle;

	@Expose
	@SerializedName("wu_xing")
	private String wuXing;

	@Expose
	@SerializedName("xing_shen")
	private String xingShen;

	@Expose
	@SerializedName("xing_yun_sheng_xiao")
	private String xingYunShengXiao;

	@Expose
	@SerializedName("xiong_sha")
	private String xiongSha;

	/**
	 * Like ji1 above, the key yi1 maps to a spelled-out field name, so the JSON key and the
	 * annotation must stay in step.
	 */
	@Expose
	@SerializedName("yi1")
	private String yiOne;

	@Expose
	@SerializedName("ze_ri_ji_xing")
	private String zeRiJiXing;

	@Expose
	@SerializedName("zheng_chong")
	private String zhengChong;

	@Expose
	@SerializedName("zi_bai_jiu_xing")
	private String ziBaiJiuXing;

	/**
	 * Each getter returns the stored string unchanged, or null when the source JSON or room row
	 * lacked that value.
	 */
	public String getBaZi() {
		return baZi;
	}

	public String getCaiXi() {
		return caiXi;
	}

	public String getDayPractice() {
		return dayPractice;
	}

	public String getGanZhi() {
		return ganZhi;
	}

	public String getJiOne() {
		return jiOne;
	}

	public String getJiShen() {
		return jiShen;
	}

	public String getJiShenFangWei() {
		return jiShenFangWei;
	}

	public String getJiXing() {
		return jiXing;
	}

	public String getJiXiong() {
		return jiXiong;
	}

	public String getJieQiSrc() {
		return jieQiSrc;
	}

	public String getJinRiPinFen() {
		return jinRiPinFen;
	}

	public String getJinRiTaiShen() {
		return jinRiTaiShen;
	}

	public String getLiuYao() {
		return liuYao;
	}

	public String getPengZuBaiJi() {
		return pengZuBaiJi;
	}

	public String getPengZuBaiJiLong() {
		return pengZuBaiJiLong;
	}

	public String getRiLu() {
		return riLu;
	}

	public String getShaFang() {
		return shaFang;
	}

	public String getShengXiao() {
		return shengXiao;
	}

	public String getShiChen() {
		return shiChen;
	}

	public String getShiJi() {
		return shiJi;
	}

	public String getShiKe() {
		return shiKe;
	}

	public String getShiRiChongSha() {
		return shiRiChongSha;
	}

	public String getShiYi() {
		return shiYi;
	}

	public String getTimingDataTitle() {
		return timingDataTitle;
	}

	public String getWuXing() {
		return wuXing;
	}

	public String getXingShen() {
		return xingShen;
	}

	public String getXingYunShengXiao() {
		return xingYunShengXiao;
	}

	public String getXiongSha() {
		return xiongSha;
	}

	public String getYiOne() {
		return yiOne;
	}

	public String getZeRiJiXing() {
		return zeRiJiXing;
	}

	public String getZhengChong() {
		return zhengChong;
	}

	public String getZiBaiJiuXing() {
		return ziBaiJiuXing;
	}

	/**
	 * Copies each column of the row across field by field, taking the Json-suffixed getters' text
	 * as it is. A null row throws NullPointerException on the first call. A new field needs a line
	 * here as well as its annotation, or rows loaded from the database will leave it null.
	 */
	public TongShengData(TongShengRoom from){
		baZi = from.getBaZi();
		caiXi = from.getCaiXiJson();
		dayPractice = from.getDayPracticeDetailsJson();
		ganZhi = from.getGanZhiJson();
		jiOne = from.getJi1();
		jiShen = from.getJiShenJson();
		jiShenFangWei = from.getJiShenFangWei();
		jiXing = from.getJiXing();
		jiXiong = from.getJiXiongJson();
		jieQiSrc = from.getJieQiSrc();
		jinRiPinFen = from.getJinRiPinFen();
		jinRiTaiShen = from.getJinRiTaiShen();
		liuYao = from.getLiuYao();
		pengZuBaiJi = from.getPengZuBaiJi();
		pengZuBaiJiLong = from.getPengZuBaiJiLong();
		riLu = from.getRiLu();
		shaFang = from.getShaFangJson();
		shengXiao = from.getShengXiaoJson();
		shiChen = from.getShiChenJson();
		shiJi = from.getShiJiJson();
		shiKe = from.getShiKeJson();
		shiRiChongSha = from.getShiRiChongSha();
		shiYi = from.getShiYiJson();
		timingDataTitle = from.getTimingDataTitleJson();
		wuXing = from.getWuXingJson();
		xingShen = from.getXingShenJson();
		xingYunShengXiao = from.getXingYunShengXiao();
		xiongSha = from.getXiongShaJson();
		yiOne = from.getYi1();
		zeRiJiXing = from.getZeRiJiXing();
		zhengChong = from.getZhengChongJson();
		ziBaiJiuXing = from.getZiBaiJiuXing();
	}

	/**
	 * Gson calls this no-arg constructor during fromJson and then sets only the fields whose keys
	 * appear in the JSON.
	 */
	public TongShengData(){}
}
