package com.dravovel.scyt.util;

public interface ICallBack {
	/**
	 * 回调通知
	 * @param hasResult 是否成功标识
	 * @param data 附. 要携带的内容
	 * @return 内容
	 */
	public boolean OnCallBackDispath(boolean hasResult, Object data);
}
