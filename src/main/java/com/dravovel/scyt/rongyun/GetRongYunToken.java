/*
 * Posts the user's name, mobile id, portrait address, provider code and type to the RongCloud
 * token endpoint and hands the result to a GetRongYunTokenListener. The listener must be set
 * before SendGetRongYunToken runs, because the success and failure callbacks call it without a
 * null check. When the reply has rt equal to "1", the user is first written into the RongIM user
 * info cache under direct_userid, and then the listener gets userid, direct_userid and token. An
 * empty reply, any other rt, unparsable JSON or a network failure all report three nulls instead.
 */
package com.dravovel.scyt.rongyun;

import android.net.Uri;

import com.dravovel.scyt.customLog.MyLog;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.util.StringUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调用接口获取融云token
 * */
public class GetRongYunToken {
	/**
	 * Receives the outcome of each request; it is read inside the asynchronous callbacks, so
	 * replacing it before a reply arrives changes who is notified.
	 */
	private GetRongYunTokenListener getRongYunTokenListener;
	/**
	 * 发送获取融云的token
	 */
	public void SendGetRongYunToken(final String userName,String mobileId,final String portraitUri,String providerCode,String type){
		String url =HttpClentLinkNet.getInstants().getRONGCLOUD_GETTOKEN();
		
		AjaxParams params = new AjaxParams();
		params.put("mobileId", mobileId);    		
		params.put("userName", userName);    
		params.put("portraitUri",portraitUri);    //头像地址
		params.put("providerCode",providerCode);    //运营商编码
		params.put("type",type);
		
		MyLog.i("server_port","获取融云信息参数>>>>"+mobileId+"<>"+userName+"<>"+portraitUri+"<>"+providerCode+"<>"+type);
		
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Post(url, params, new AjaxCallBack() {
			@Override
			public void onLoading(long count, long current) {
				super.onLoading(count, current);
			}

			@Override
			public void onSuccess(Object t) {
				// Stays empty when the callback object is null, which sends control to the branch
				// that reports three nulls.
				String result="";
					if(t!=null){
						result = t.toString();
						MyLog.i("server_port","获取融云ID，Token值返回结果>>>>"+result);
					}
					
					if(StringUtils.isNotEmpty(result)) {
						try {
							JSONObject cp = new JSONObject(result);
							// Defaults to an empty string so a reply without "rt" falls into the
							// failure branch instead of throwing on equals.
							String rt="";
							if(cp.has("rt")){
								rt=cp.getString("rt");
							}
							if(rt.equals("1")){
								// Fields missing from a successful reply stay null and are passed
								// to the listener as null, even though rt was "1".
								String userid=null;
								String direct_userid=null;
								String token=null;
								if(cp.has("userid")){
									userid=cp.getString("userid");
								}
								if(cp.has("direct_userid")){
									direct_userid=cp.getString("direct_userid");
								}
								if(cp.has("token")){
									token=cp.getString("token");
									// Logs only whether a non-empty token arrived, not the token
									// itself.
									MyLog.i("server_port", "获取的token>>>"+(token!=null && token.length()>0));
								}
								
								// A null portrait is turned into an empty Uri so Uri.parse is
								// never handed null.
								if(portraitUri==null){
									RongIM.getInstance().refreshUserInfoCache(new UserInfo(direct_userid, userName, Uri.parse("")));
								}else{
									RongIM.getInstance().refreshUserInfoCache(new UserInfo(direct_userid, userName, Uri.parse(portraitUri)));
								}
								
								// The cache entry above is keyed by direct_userid, while the
								// listener receives both ids and the token.
								getRongYunTokenListener.setToken(userid,direct_userid,token);
							}else{
								getRongYunTokenListener.setToken(null,null,null);
							}

						} catch (JSONException e) {
							getRongYunTokenListener.setToken(null,null,null);
							e.printStackTrace();
						}
					}else{
						getRongYunTokenListener.setToken(null,null,null);
					}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// Network or HTTP errors are reported the same way as a bad reply: all three
				// values null.
				getRongYunTokenListener.setToken(null,null,null);
				super.onFailure(t, errorNo, strMsg);
			}

		});
	}
	
	
	/**
	 * 获取融云的token监听器
	 * */
	public interface GetRongYunTokenListener {
		/**
		 * 获取融云的token成功返回的token值，失败返回null
		 * @param token 获取的融云的token......userid直接用户ID
		 * */
		public void setToken(String userid,String direct_userid,String token);
	}
	
	public GetRongYunTokenListener getGetRongYunTokenListener() {
		return getRongYunTokenListener;
	}

	public void setGetRongYunTokenListener(GetRongYunTokenListener getRongYunTokenListener) {
		this.getRongYunTokenListener = getRongYunTokenListener;
	}
	
}
