/*
 * Static SQLite access for two tables: devices that have been connected, keyed by device id, and
 * received messages. A single helper, created lazily from the application context, serves every
 * call, and each method opens the writable database through db() and runs synchronously on the
 * calling thread. Every cursor is closed in a finally block, including on the early return in
 * insert_message.
 */
package com.dravovel.scyt.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.mycloudbox.MessagePo;
import com.hzlh.cloudbox.model.SoundBoxState;

import java.util.ArrayList;

/**
 * 本地数据库：连过的云听宝（cloudbox）与收到的消息（message）
 */
public class CloudBoxDao {

	private static final String DB_NAME = "scyt_cloudbox.db";
	private static DbHelper helper;

	private static class DbHelper extends SQLiteOpenHelper {
		DbHelper(Context context) {
			// The schema version is taken from HttpClentLinkNet.DATABASE_VERSION, so raising that
			// constant triggers onUpgrade here.
			super(context, DB_NAME, null, HttpClentLinkNet.DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE IF NOT EXISTS cloudbox (deviceid TEXT PRIMARY KEY, devicename TEXT)");
			db.execSQL("CREATE TABLE IF NOT EXISTS message (_id INTEGER PRIMARY KEY AUTOINCREMENT, msgid TEXT, title TEXT, content TEXT, createtime TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Upgrade only repeats CREATE TABLE IF NOT EXISTS: missing tables are added, while
			// existing tables and their columns are left unchanged.
			onCreate(db);
		}
	}

	/**
	 * Synchronized so two threads cannot each create a helper; the application context keeps the
	 * static helper from holding on to an activity.
	 */
	private static synchronized SQLiteDatabase db(Context context) {
		if (helper == null) {
			helper = new DbHelper(context.getApplicationContext());
		}
		return helper.getWritableDatabase();
	}

	/** 连过的全部设备，按保存先后 */
	public static ArrayList<SoundBoxState> queryAllBox(Context context) {
		ArrayList<SoundBoxState> list = new ArrayList<SoundBoxState>();
		// Sorted by rowid, which is insertion order; a REPLACE in insertBox deletes and re-inserts
		// the row, so a device saved again moves to the end.
		Cursor c = db(context).query("cloudbox", new String[]{"deviceid", "devicename"}, null, null, null, null, "rowid");
		try {
			while (c.moveToNext()) {
				SoundBoxState s = new SoundBoxState();
				s.setDeviceid(c.getString(0));
				s.setDeviceName(c.getString(1));
				list.add(s);
			}
		} finally {
			c.close();
		}
		return list;
	}

	/** 保存一台设备（已有同 id 的则更新名称） */
	public static void insertBox(Context context, String deviceId, String name) {
		ContentValues v = new ContentValues();
		v.put("deviceid", deviceId);
		v.put("devicename", name);
		// The conflict is on the deviceid primary key, so saving an existing id replaces its name
		// instead of failing.
		db(context).insertWithOnConflict("cloudbox", null, v, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/** 保存一条消息（同 id 的消息只存一次） */
	public static void insert_message(MessagePo message, Context context) {
		if (message == null) {
			return;
		}
		SQLiteDatabase db = db(context);
		// The duplicate check runs only for a non-null id; messages without an id are always
		// inserted.
		if (message.getId() != null) {
			Cursor c = db.query("message", new String[]{"_id"}, "msgid=?", new String[]{message.getId()}, null, null, null);
			try {
				if (c.moveToFirst()) {
					return;
				}
			} finally {
				c.close();
			}
		}
		ContentValues v = new ContentValues();
		v.put("msgid", message.getId());
		v.put("title", message.getTitle());
		v.put("content", message.getContent());
		v.put("createtime", message.getCreateTime());
		db.insert("message", null, v);
	}

	/** 最后保存的消息，没有时为 null */
	public static MessagePo getLastMessage(Context context) {
		// Ordering by the autoincrement _id descending with limit 1 returns the most recently
		// inserted row.
		Cursor c = db(context).query("message", new String[]{"msgid", "title", "content", "createtime"}, null, null,
				null, null, "_id DESC", "1");
		try {
			if (c.moveToFirst()) {
				MessagePo m = new MessagePo();
				m.setId(c.getString(0));
				m.setTitle(c.getString(1));
				m.setContent(c.getString(2));
				m.setCreateTime(c.getString(3));
				return m;
			}
		} finally {
			c.close();
		}
		return null;
	}
}
