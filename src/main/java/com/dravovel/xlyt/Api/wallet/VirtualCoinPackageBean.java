/*
 * Models the reply to the recharge package request. It is a BaseBean whose list holds one ConBean
 * per package, and each ConBean has a count, an id, a price and a type.
 */
package com.dravovel.xlyt.Api.wallet;

import com.hzlh.sdk.net.BaseBean;

import java.util.List;

public class VirtualCoinPackageBean extends BaseBean {



		/**
		 * Stays null until it is set, so an absent list and an empty list are different cases.
		 */
		private List<ConBean> con;

		public List<ConBean> getCon() {
			return con;
		}

		public void setCon(List<ConBean> con) {
			this.con = con;
		}

		public static class ConBean {
			private int meatCount;
			private int meatId;
			/**
			 * The price is a double, while the count and id are ints.
			 */
			private double meatMoney;
			private int type;

			public int getMeatCount() {
				return meatCount;
			}

			public void setMeatCount(int meatCount) {
				this.meatCount = meatCount;
			}

			public int getMeatId() {
				return meatId;
			}

			public void setMeatId(int meatId) {
				this.meatId = meatId;
			}

			public double getMeatMoney() {
				return meatMoney;
			}

			public void setMeatMoney(double meatMoney) {
				this.meatMoney = meatMoney;
			}

			public int getType() {
				return type;
			}

			public void setType(int type) {
				this.type = type;
			}
		}
	}
