/*
 * Logging helpers write a message to Android's Log.i under one of several fixed tags, always
 * prefixed with "---> ". Every helper is gated by the private debug flag. That flag starts true
 * and no method here changes it, so all of them currently log.
 */
package com.dravovel.scyt.constant;

import android.util.Log;

public class TConstants {
	/**
	 * Private, with no setter in this class, so its initial value decides whether every print
	 * method logs.
	 */
	private static boolean debug = true;
	
	public static final String tag = "luohl";
	public static final String tag1 = "luo111";
	public static final String tagzh = "zhjh";
	public static final String device = "device";
	public static final String jmdns = "jmdns";
	public static final String test = "test";
	public static final String send = "send";
	public static final String receive = "receive";
	public static final String dev_send = "dev_send";
	public static final String error = "error";
	
	public static void printTag(String message){
		if(debug){
			Log.i(tag, "---> " + message);
		}
	}
	public static void printTag1(String message){
		if(debug){
			Log.i(tag1, "---> " + message);
		}
	}
	/**
	 * Logs at info level under the "error" tag, not at Log.e's error level.
	 */
	public static void printError(String message){
		if(debug){
			Log.i(error, "---> " + message);
		}
	}
	public static void printDevice(String message){
		if(debug){
			Log.i(device, "---> " + message);
		}
	}
	
	public static void printJmdns(String message){
		if(debug){
			Log.i(jmdns, "---> " + message);
		}
	}
	
	public static void printSend(String message){
		if(debug){
			Log.i(send, "---> " + message);
		}
	}
	public static void printReceive(String message){
		if(debug){
			Log.i(receive, "---> " + message);
		}
	}
	
	public static void printDev_send(String message){
		if(debug){
			Log.i(dev_send, "---> " + message);
		}
	}
}
