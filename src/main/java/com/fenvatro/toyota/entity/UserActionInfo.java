/*
 * Serializable holder grouping one client id with start-up and install counts and lists of
 * per-model app counts and dealer-call counts.
 */
package com.fenvatro.toyota.entity;

import java.io.Serializable;
import java.util.List;

public class UserActionInfo implements Serializable {
	private static final long serialVersionUID = 2463195070008122030L;
	/**
	 * Fields have package access, so classes in this package can read or change them without the
	 * accessors.
	 */
	String clientId;
	BaseCount startUpCount;
	/**
	 * The setters keep and the getters return the same list objects, so a caller changing a list
	 * changes this object's data; serializing needs every element type to be Serializable.
	 */
	List<ModelAppCount> modelAppCountList;
	BaseCount installCount;
	List<CallDealerCount> callDealerCountList;

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public BaseCount getStartUpCount() {
		return startUpCount;
	}

	public void setStartUpCount(BaseCount startUpCount) {
		this.startUpCount = startUpCount;
	}

	public List<ModelAppCount> getModelAppCountList() {
		return modelAppCountList;
	}

	public void setModelAppCountList(List<ModelAppCount> modelAppCountList) {
		this.modelAppCountList = modelAppCountList;
	}

	public BaseCount getInstallCount() {
		return installCount;
	}

	public void setInstallCount(BaseCount installCount) {
		this.installCount = installCount;
	}

	public List<CallDealerCount> getCallDealerCountList() {
		return callDealerCountList;
	}

	public void setCallDealerCountList(List<CallDealerCount> callDealerCountList) {
		this.callDealerCountList = callDealerCountList;
	}

}
