/*
 * Connects the RongIM client with a token and reports the state through RongYunConnLinstener: 1
 * for success, 0 with an ErrorCode, -1 for a rejected token. The connection state is kept in the
 * shared CntCenteApp fields ryIsConn and ryToken, so a second call with the same token while
 * already connected reports 1 without reconnecting. On success it marks the app connected,
 * registers a user info provider for the connected user built from Constants.userMode, and
 * refreshes that user's cache entry. GetUserRongYunToken fetches a token through GetRongYunToken
 * and relays the result to the same listener's setToken. The listener must be set before either
 * call.
 */
package com.dravovel.scyt.rongyun;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

import com.dravovel.scyt.CntCenteApp;
import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.customLog.MyLog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ErrorCode;
import io.rong.imlib.model.UserInfo;

public class RongYunConn {
	
	/**
	 * Notified by both connect and GetUserRongYunToken; both dereference it without a null check.
	 */
	private RongYunConnLinstener rongYunConnLinstener;
	public void connect(Context context,String RongYunToken) {
		// The fast path applies only when a connection has already succeeded with this exact
		// token; while a connect is still pending, ryIsConn is false and the same token connects
		// again.
		if(CntCenteApp.ryIsConn && CntCenteApp.ryToken.equals(RongYunToken)){
			rongYunConnLinstener.setRYConn(1, null);
		}else{
			
			// The new token and the cleared flag are stored before the process check, so outside
			// the main process the shared state changes but no listener callback ever fires.
			CntCenteApp.ryToken=RongYunToken;
			CntCenteApp.ryIsConn=false;
			ApplicationInfo appInfo = context.getApplicationInfo();
			// 只在主进程中连接融云
			if (appInfo.packageName.equals(CntCenteApp.getCurProcessName(context.getApplicationContext()))) {
				
				// The outcome arrives asynchronously through exactly one of the three callbacks
				// below.
				RongIM.connect(RongYunToken, new RongIMClient.ConnectCallback() {
					
					@Override
					public void onTokenIncorrect() {
						rongYunConnLinstener.setRYConn(-1, null);
						MyLog.i("server_port","--onTokenIncorrect");
					}
					/**
					 * 融云ID返回userid
					 * */
					@Override
					public void onSuccess(final String userid) {
						// Setting the shared flag here is what lets the next connect call with the
						// same token take the fast path.
						CntCenteApp.ryIsConn=true;
						
						
						/**
				         * 设置用户信息的提供者，供 RongIM 调用获取用户名称和头像信息。
				         */
				        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
							// Answers the current user's own id with its nickname and icon; other
							// ids get null. A null icon becomes an empty Uri.
							@Override
							public UserInfo getUserInfo(String userId) {
									UserInfo userInfo=null;
									MyLog.i("server_port", "userId>>>"+userId+"<>"+Constants.userMode.getNickName());
									if(!userid.equals(userId)){
										return null;
									}
									if(Constants.userMode.getIcon()==null){
										userInfo=new UserInfo(userId, Constants.userMode.getNickName(), Uri.parse(""));
									}else{
										userInfo=new UserInfo(userId, Constants.userMode.getNickName(), Uri.parse(Constants.userMode.getIcon()));
									}
									return userInfo;
							}
						}, true);
				        // Writes the same name and icon into the cache right away, so the current
				        // user's entry does not wait for the provider to be queried; a null icon
				        // becomes an empty Uri.
				        if(Constants.userMode.getIcon()==null){
				        	RongIM.getInstance().refreshUserInfoCache(new UserInfo(userid, Constants.userMode.getNickName(), Uri.parse("")));
				        }else{
				        	RongIM.getInstance().refreshUserInfoCache(new UserInfo(userid, Constants.userMode.getNickName(), Uri.parse(Constants.userMode.getIcon())));
				        }
    		      			        
						// Success is reported only after the provider and the cache entry are in
						// place.
						rongYunConnLinstener.setRYConn(1, null);
						MyLog.i("server_port","--onSuccess"+userid);
					}

					@Override
					public void onError(ErrorCode errorCode) {
						// The shared ryIsConn flag stays false after an error, so the next call
						// reconnects.
						rongYunConnLinstener.setRYConn(0, errorCode);
						MyLog.d("server_port","--onError"+errorCode);
					}
				});
			}
		}
	}
	
	/**
	 * 连接融云的监听器
	 * */
	public interface RongYunConnLinstener {
		/**
		 * 设置连接的状态
		 * 1：成功，0：失败，-1：Token failure
		 * */
		public void setRYConn(int isConn,ErrorCode error);
		
		/**
		 * 设置连接融云的最新的token
		 * */
		public void setToken(String userid,String direct_userid, String token);
	}

	public RongYunConnLinstener getRongYunConnLinstener() {
		return rongYunConnLinstener;
	}

	public void setRongYunConnLinstener(RongYunConnLinstener rongYunConnLinstener) {
		this.rongYunConnLinstener = rongYunConnLinstener;
	}

	public void GetUserRongYunToken(String userName,String mobileId,String portraitUri,String providerCode,String type){
		// A new request object is created per call, so overlapping calls each deliver their own
		// result to the listener.
		GetRongYunToken  getRongYunToken=new GetRongYunToken();
		getRongYunToken.setGetRongYunTokenListener(new GetRongYunToken.GetRongYunTokenListener() {
			@Override
			public void setToken(String userid,String direct_userid, String token) {
				rongYunConnLinstener.setToken(userid,direct_userid, token);
			}
		});
		
		getRongYunToken.SendGetRongYunToken(userName, mobileId, portraitUri, providerCode, type);
	}
	
}
