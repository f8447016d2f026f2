/*
 * Dealer record that binds each field to a server JSON key through @SerializedName and to an
 * agentinfo table column through @Column. parseAgentList turns JSON array text into a List of
 * these records in one Gson call. Coordinates, the GPS position and the distance are all kept as
 * Strings, so any math on them needs parsing first. isSubscribe has neither annotation and starts
 * false.
 */
package com.fenvatro.toyota.entity;

import com.fenvatro.toyota.annotation.Column;
import com.fenvatro.toyota.annotation.Table;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 4s店
 * 
 */
@Table(name = "agentinfo")
public class AgentInfo implements Serializable {

	private static final long serialVersionUID = 7849935305629497981L;
	/**
	 * These keys are lowercase after the C_ prefix, unlike GpsLongitude, GpsLatitude and Distance
	 * below; Gson matches each one exactly as written.
	 */
	@SerializedName("C_distributorid")
	@Column(name = "agent_id")
	private String agent_id; // 4S店id
	@SerializedName("C_name")
	@Column(name = "agentName")
	private String agentName; // 4S店名字
	@SerializedName("C_servicephone")
	@Column(name = "serviceTel")
	private String serviceTel; // 4S店服务电话
	@SerializedName("C_aidphone")
	@Column(name = "assistTel")
	private String assistTel; // 4S店救援电话
	/**
	 * The field and its column are both spelled adderss; renaming either one changes which stored
	 * column the field maps to.
	 */
	@SerializedName("C_address")
	@Column(name = "adderss")
	private String adderss; // 4S店地址

	@SerializedName("C_longitude")
	@Column(name = "longitude")
	private String longitude; // 4S店经度
	@SerializedName("C_latitude")
	@Column(name = "latitude")
	private String latitude;

	/**
	 * Held apart from longitude and latitude and filled from the GpsLongitude and GpsLatitude keys
	 * instead.
	 */
	@SerializedName("GpsLongitude")
	@Column(name = "localLongitude")
	private String localLongitude;
	@SerializedName("GpsLatitude")
	@Column(name = "localLatitude")
	private String localLatitude;

	/**
	 * Kept as whatever text the server sends; no unit or conversion is applied here.
	 */
	@SerializedName("Distance")
	@Column(name = "distance")
	private String distance;

	private boolean isSubscribe = false; // 是否订阅4S店

	public String getAgent_id() {
		return agent_id;
	}

	public void setAgent_id(String agent_id) {
		this.agent_id = agent_id;
	}

	public String getAgentName() {
		return agentName;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public String getServiceTel() {
		return serviceTel;
	}

	public void setServiceTel(String serviceTel) {
		this.serviceTel = serviceTel;
	}

	public String getAssistTel() {
		return assistTel;
	}

	public void setAssistTel(String assistTel) {
		this.assistTel = assistTel;
	}

	public String getAdderss() {
		return adderss;
	}

	public void setAdderss(String adderss) {
		this.adderss = adderss;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getLocalLongitude() {
		return localLongitude;
	}

	public void setLocalLongitude(String localLongitude) {
		this.localLongitude = localLongitude;
	}

	public String getLocalLatitude() {
		return localLatitude;
	}

	public void setLocalLatitude(String localLatitude) {
		this.localLatitude = localLatitude;
	}

	public boolean isSubscribe() {
		return isSubscribe;
	}

	public void setSubscribe(boolean isSubscribe) {
		this.isSubscribe = isSubscribe;
	}

	/**
	 * 解析经销商列表 JSON（旧版地图页）
	 */
	public static List<AgentInfo> parseAgentList(String json) {
		// The anonymous TypeToken subclass keeps the List<AgentInfo> element type that erasure
		// would otherwise drop, so Gson builds AgentInfo objects rather than maps. A new Gson is
		// created on each call. Malformed JSON throws JsonSyntaxException, and null input returns
		// null.
		return new Gson().fromJson(json, new TypeToken<List<AgentInfo>>() {
		}.getType());
	}

	@Override
	public String toString() {
		return "AgentInfo [agent_id=" + agent_id + ", agentName=" + agentName + ", serviceTel=" + serviceTel + ", assistTel=" + assistTel
				+ ", adderss=" + adderss + ", longitude=" + longitude + ", latitude=" + latitude + ", localLongitude=" + localLongitude
				+ ", localLatitude=" + localLatitude + ", distance=" + distance + ", isSubscribe=" + isSubscribe + "]";
	}

}
