/*
 * Wraps one SoundBoxState with two display flags, offline and current, both false at creation.
 * Serializing this object also serializes the wrapped state, so a non-null device must itself be
 * serializable.
 */
package com.dravovel.scyt.mode;

import com.hzlh.cloudbox.model.SoundBoxState;

import java.io.Serializable;

/**
 * 设备列表中的一台设备（云听宝或“手机播放”），及其是否离线、是否为当前设备
 */
public class DeviceDisplay implements Serializable {
	private static final long serialVersionUID = 1L;

	private SoundBoxState device;
	/**
	 * offLine is public and is also reached through isOffLine and setOffLine; all of them read and
	 * write this same field.
	 */
	public boolean offLine = false;
	private boolean current = false;

	public DeviceDisplay(SoundBoxState device) {
		this.device = device;
	}

	public SoundBoxState getDevice() {
		return device;
	}

	public void setDevice(SoundBoxState device) {
		this.device = device;
	}

	public boolean isOffLine() {
		return offLine;
	}

	public void setOffLine(boolean offLine) {
		this.offLine = offLine;
	}

	public boolean isCurrent() {
		return current;
	}

	public void setCurrent(boolean current) {
		this.current = current;
	}
}
