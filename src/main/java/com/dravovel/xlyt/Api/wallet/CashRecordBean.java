/*
 * Models the reply to the cash detail request. It holds two lists of entries and two amounts.
 * WalletApi.getCashRecord passes this class to YRequest as the reply type. Both lists are null
 * until set and both amounts are 0. The two nested entry types share four string fields, and only
 * CashListBean adds an object id and name.
 */
package com.dravovel.xlyt.Api.wallet;

import com.hzlh.sdk.net.BaseBean;

import java.util.List;

public class CashRecordBean extends BaseBean {
 
	private List<CashListBean> cashList;
	private List<VirtualListBean> virtualList;
	/**
	 * Amounts are held as double. This is binary floating point, so a value such as 0.1 is not
	 * stored exactly.
	 */
	private double withdrawCash;
	/**
	 * Kept next to withdrawCash so a caller can compare the two. This class does not compare them
	 * itself.
	 */
	private double withdrawMinCash;

	public double getWithdrawCash() {
		return withdrawCash;
	}

	public void setWithdrawCash(double withdrawCash) {
		this.withdrawCash = withdrawCash;
	}

	public List<CashListBean> getCashList() {
		return cashList;
	}

	public double getWithdrawMinCash() {
		return withdrawMinCash;
	}

	public void setWithdrawMinCash(double withdrawMinCash) {
		this.withdrawMinCash = withdrawMinCash;
	}

	public void setCashList(List<CashListBean> cashList) {
		this.cashList = cashList;
	}

	public List<VirtualListBean> getVirtualList() {
		return virtualList;
	}

	public void setVirtualList(List<VirtualListBean> virtualList) {
		this.virtualList = virtualList;
	}


	/**
	 * One entry of the virtual list. It has four string fields, and the amount is text, not a
	 * number.
	 */
	public static class VirtualListBean {
		private String cashInfo;
		private String cashType;
		/**
		 * The amount stays a string. A caller must parse it before doing any arithmetic.
		 */
		private String cash;
		private String createTime;

		public String getCashInfo() {
			return cashInfo;
		}

		public void setCashInfo(String cashInfo) {
			this.cashInfo = cashInfo;
		}

		public String getCashType() {
			return cashType;
		}

		public void setCashType(String cashType) {
			this.cashType = cashType;
		}

		public String getCash() {
			return cash;
		}

		/**
		 * The amount is written only through setCasth, while the getter is getCash. Under
		 * JavaBeans naming, the read and write sides therefore belong to different property names.
		 */
		public void setCasth(String casth) {
			this.cash = casth;
		}

		public String getCreateTime() {
			return createTime;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}
	}


	/**
	 * Has the same four fields as VirtualListBean, plus objectId and objectName. Its amount is
	 * also written through setCasth.
	 */
	public static class CashListBean {
		private String cashInfo;
		private String cashType;
		private String cash;
		private String createTime;
		private String objectId;
		private String objectName;

		public String getCashInfo() {
			return cashInfo;
		}

		public void setCashInfo(String cashInfo) {
			this.cashInfo = cashInfo;
		}

		public String getCashType() {
			return cashType;
		}

		public void setCashType(String cashType) {
			this.cashType = cashType;
		}

		public String getCash() {
			return cash;
		}

		public void setCasth(String casth) {
			this.cash = casth;
		}

		public String getCreateTime() {
			return createTime;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public String getObjectId() {
			return objectId;
		}

		public void setObjectId(String objectId) {
			this.objectId = objectId;
		}

		public String getObjectName() {
			return objectName;
		}

		public void setObjectName(String objectName) {
			this.objectName = objectName;
		}
	}
}
