/*
 * Turns each service call into a form POST to one fixed endpoint. Every public method packs its
 * inputs into a map, serializes it to JSON with JsonUtil, and passes it with a dotted function
 * name to buildParams, which adds the client identity, the stored TICKET preference and a version
 * field. postRequest then sends the form through one shared FinalHttp. Normally the send is
 * asynchronous; when the synchronous flag is set, it blocks and feeds the reply to the callback's
 * AjaxCallBack itself. getBaseUrl builds the identity string on first use and caches it in a
 * static field that all instances share. No method returns data; results reach callers only
 * through the ResultCallback they pass in.
 */
package com.fenvatro.toyota.net;

import android.content.Context;

import com.fenvatro.toyota.entity.RefuelInfo;
import com.fenvatro.toyota.entity.UserInfo;
import com.fenvatro.toyota.utils.AppLogger;
import com.fenvatro.toyota.utils.AppUtils;
import com.fenvatro.toyota.utils.DeviceUtil;
import com.fenvatro.toyota.utils.JsonUtil;
import com.fenvatro.toyota.utils.PrefsUtils;

import java.util.HashMap;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * Implements the parent service's calls. The overrides differ only in their argument keys and
 * function name, so adding a call means repeating the map, buildParams, postRequest pattern.
 */
public class WebApiClient extends ToyotaService
{
	/**
	 * One FinalHttp serves every request from this instance, so configTimeout calls on it, from
	 * the constructor or from setTimeout, apply to all later requests.
	 */
	private FinalHttp http;
	/**
	 * Used to read the TICKET preference and to fetch the version name and IMEI for the identity
	 * string and the registration arguments.
	 */
	private Context context;
	/**
	 * Static and public, so the cached identity is shared by every instance and outlives the
	 * client that built it. An empty value means not yet built, and assigning "" makes the next
	 * getBaseUrl rebuild it.
	 */
	public static String identity = "";
	/**
	 * Forms the first field of the identity string. The update-info and message calls also send it
	 * as appId, and regSimplified sends it as appID.
	 */
	private final String appId = "toyota";
	/**
	 * Set per instance through setSynchronous and read on each postRequest call, so changing it
	 * affects only requests sent afterwards.
	 */
	private boolean synchronous = false;
	/** The endpoint, from the system property api.url when it is set. */
	private final String url = System.getProperty("api.url", "https://api.example/EntryPoint.asmx/Request");
	
	/**
	 * Package-private, so instances are created only from inside com.fenvatro.toyota.net. Requests and
	 * replies use UTF-8.
	 */
	WebApiClient(Context context)
	{
		// Created once per client, so every call made through this instance shares its charset and
		// timeout settings.
		http = new FinalHttp();
		http.configCharset("UTF-8");
		// Starting timeout of 30000; setTimeout later replaces it on the same FinalHttp.
		http.configTimeout(30000);
		this.context = context;
	}
	
	/**
	 * When true, later requests block the calling thread inside postRequest, so the callback has
	 * already run by the time the API method returns.
	 */
	public void setSynchronous(boolean flag)
	{
		synchronous = flag;
	}
	
	@Override
	public void setTimeout(int timeout)
	{
		// Reconfigures the shared FinalHttp, so the new value applies to every request this client
		// sends after the call.
		http.configTimeout(timeout);
	}

	/**
	 * Shared send path for every API method. It always posts to the url field, never to a per-call
	 * address, and both branches accept a null callback.
	 */
	private <T> void postRequest(AjaxParams params, ResultCallback<T> callback)
	{
		// Logs the same fixed message for every request, in either mode, without the function name
		// or arguments.
		AppLogger.logInfo("WebApi", "post");
		
		// The flag is read here on each call rather than fixed at construction, so one instance
		// can switch modes between requests.
		if (synchronous)
		{
			// blocking request, the result is handed to the callback on this thread
			Object result = http.postSync(url,
					params);
			// With no callback the blocking request still runs, but its reply is dropped.
			if (callback != null)
			{
				// Obtains a fresh AjaxCallBack from the caller's ResultCallback. It is driven by
				// hand here through the same onSuccess and onFailure methods that the asynchronous
				// branch leaves to FinalHttp.
				AjaxCallBack<String> cb = callback.createCallback();
				// A null reply from postSync is reported as a failure with status 0, a
				// NullPointerException and a fixed message, because there is no reply text to hand
				// on.
				if (result != null)
				{
					// The String cast and anything thrown inside onSuccess both land in the catch.
					// A reply the callback cannot handle is therefore turned into onFailure with
					// status 0 and the exception's message, so onFailure can follow an onSuccess
					// that ran partway.
					try
					{
						cb.onSuccess((String) result);
					}
					catch (Exception e)
					{
						cb.onFailure(e, 0, e.getMessage());
					}
				}
				else
				{
					cb.onFailure(new NullPointerException(), 0,
							"result is null!");
				}
			}
		}
		else
		{
			// Returns at once and leaves FinalHttp to invoke the callback later. A null callback
			// is passed straight through to post.
			http.post(url,
					params,
					callback == null ? null : callback.createCallback());
		}
	}

	/**
	 * Wraps the already serialized JSON arguments with the fields every call shares. The arguments
	 * and function strings are copied exactly as given, with no checks here.
	 */
	private AjaxParams buildParams(String arguments, String function)
	{
		AjaxParams params = new AjaxParams();
		// Calls getBaseUrl, so the first request made while identity is empty also builds and
		// caches the identity string.
		params.put("clientIdentity", getBaseUrl());
		params.put("arguments", arguments);
		params.put("function", function);
		// Read from preferences on every call, so a ticket saved after login is used by the next
		// request without recreating the client. Until a ticket is stored, the default argument
		// given here is sent instead.
		params.put("ticket", PrefsUtils.getStringWithDefault("TICKET", context, "YOUR_DEFAULT_TICKET"));
		// The protocol version is fixed, so every request built here carries the same value.
		params.put("version", "1.0");
		
		return params;
	}
	
	/**
	 * Despite its name, returns the client identity string sent as clientIdentity, not an address.
	 */
	@Override
	public String getBaseUrl()
	{
		// builds the client identity string once and caches it
		if (identity.equals(""))
		{
			// Joins six pipe-separated fields: appId, version name, the literal Android, system
			// version, IMEI and device model. For version 2.0, system 9, IMEI X and model M this
			// gives appId|2.0|Android|9|X|M. Helper results are joined unchecked, so a null
			// becomes the text null.
			String built = appId + "|"
					+ AppUtils.getVersionName(context) + "|Android|"
					+ DeviceUtil.getSystemVersion()
					+ "|" + DeviceUtil.getImei(context) + "|"
					+ DeviceUtil.getDeviceModel();
			// Stored only after the whole string is built. Because the field is static, a later
			// client with a different Context reuses this value.
			identity = built;
		}
		return identity;
	}

	/* API */
	@Override
	public <T> void getIllegalByAnonymous(String cityName, String carNumber,
			String frameNumber, String engineNumber, String registNo,
			String carcard, ResultCallback<T> callback)
	{
		// Six vehicle fields go under BLL.GetIllegalByAnonymous, keyed exactly like their
		// parameter names, with carcard in lower case.
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("cityName", cityName);
		arguments.put("carNumber", carNumber);
		arguments.put("frameNumber", frameNumber);
		arguments.put("engineNumber", engineNumber);
		arguments.put("registNo", registNo);
		arguments.put("carcard", carcard);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.GetIllegalByAnonymous");

		postRequest(params, callback);
	}

	/**
	 * Unlike the other calls, this one assembles the five request fields itself instead of going
	 * through buildParams. Its ticket is therefore always the fixed literal and never the stored
	 * TICKET preference, while clientIdentity and version match what buildParams sends.
	 */
	@Override
	public <T> void register(UserInfo userInfo, String telAuthenCode,
			String carNumber, String frameNumber, String engineNumber,
			ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		// The account fields come from the UserInfo; getCarType is sent under the key carClass.
		arguments.put("telephone", userInfo.getTelPhone());
		arguments.put("pwd", userInfo.getPwd());
		arguments.put("email", userInfo.getEmail());
		// The IMEI is read again here, separately from the copy embedded in the identity string.
		arguments.put("imei", DeviceUtil.getImei(context));
		// iphoneToken is always sent empty and isreal is always 1 from this method.
		arguments.put("iphoneToken", "");
		arguments.put("carClass", userInfo.getCarType());
		arguments.put("telAuthenCode", telAuthenCode);
		arguments.put("province", userInfo.getProvince());
		arguments.put("city", userInfo.getCity());
		arguments.put("carNumber", carNumber);
		arguments.put("frameNumber", frameNumber);
		arguments.put("engineNumber", engineNumber);
		arguments.put("isreal", "1");

		AjaxParams params = new AjaxParams();
		params.put("clientIdentity", getBaseUrl());
		params.put("arguments", JsonUtil.toJson(arguments));
		params.put("function", "BLL.Reg");
		params.put("ticket", "YOUR_DEFAULT_TICKET");
		params.put("version", "1.0");

		postRequest(params, callback);
	}

	/**
	 * Places clientIdentity and an empty ticket inside the JSON arguments as well. buildParams
	 * still adds the outer clientIdentity and the stored ticket, so the identity goes out twice
	 * and the two tickets can differ.
	 */
	@Override
	public <T> void keepAlive(String telephone, String pwd,
			ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("telephone", telephone);
		arguments.put("pwd", pwd);
		arguments.put("iphoneToken", "");
		arguments.put("clientIdentity", getBaseUrl());
		arguments.put("ticket", "");

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"SYS.KeepAlive");
		postRequest(params, callback);
	}

	/**
	 * sendType is converted to its decimal text before going into the string map, e.g. 2 becomes
	 * "2".
	 */
	@Override
	public <T> void sendCode(String telephone, int sendType,
			ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("telephone", telephone);
		arguments.put("sendType", String.valueOf(sendType));

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.SendCode");
		postRequest(params, callback);
	}

	/**
	 * Sends the phone number with the code under BLL.CheckCode; this class passes the reply to the
	 * callback untouched.
	 */
	@Override
	public <T> void checkCode(String telephone, String telAuthenCode,
			ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("telephone", telephone);
		arguments.put("telAuthenCode", telAuthenCode);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.CheckCode");
		postRequest(params, callback);
	}

	/**
	 * The three filter strings are sent exactly as the caller passes them, under
	 * BLL.GetCarCateList.
	 */
	@Override
	public <T> void getCarCateList(String carBrand, String carSeries,
			String carCard, ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("carBrand", carBrand);
		arguments.put("carSeries", carSeries);
		arguments.put("carCard", carCard);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.GetCarCateList");
		postRequest(params, callback);
	}

	/**
	 * A one-field request keyed userID. getIllegal, getDataTj and getScoreByUserId reuse the same
	 * shape with different function names.
	 */
	@Override
	public <T> void getUserCarList(String userID, ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("userID", userID);
		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.GetUserCarList");
		postRequest(params, callback);
	}

	/**
	 * fieldName and fieldValue are sent as given, so each call carries one name/value pair for one
	 * car.
	 */
	@Override
	public <T> void modifyUserCar(String userID, String carID,
			String fieldName, String fieldValue, ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("userID", userID);
		arguments.put("carID", carID);
		arguments.put("fieldName", fieldName);
		arguments.put("fieldValue", fieldValue);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.ModifyUserCar");
		postRequest(params, callback);

	}

	/**
	 * The old and new passwords travel in the JSON arguments alongside the account.
	 */
	@Override
	public <T> void modifyPwd(String account, String oldPwd, String newPwd,
			ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("account", account);
		arguments.put("oldPwd", oldPwd);
		arguments.put("newPwd", newPwd);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.ModifyPwd");
		postRequest(params, callback);
	}

	/**
	 * Serializes the whole UserInfo object instead of a hand-built map. The argument keys are
	 * whatever JsonUtil derives from that class, so renaming its fields changes the request.
	 */
	@Override
	public <T> void modifyUserInfo(UserInfo userInfo, ResultCallback<T> callback)
	{
		AjaxParams params = buildParams(JsonUtil.toJson(userInfo),
				"BLL.ModifyUserInfo");
		postRequest(params, callback);
	}

	/**
	 * The picture travels as a base64 string inside the JSON form field, so its size grows the
	 * POST body directly.
	 */
	@Override
	public <T> void uploadFacePic(String userID, String base64String,
			ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("userID", userID);
		arguments.put("base64String", base64String);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.UploadFacePic");
		postRequest(params, callback);
	}

	/**
	 * oilType is always sent empty; this method takes no filter from the caller.
	 */
	@Override
	public <T> void getOilList(ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("oilType", "");

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.GetOilList");
		postRequest(params, callback);
	}

	/**
	 * The map mixes value types. pageIndex and pageCount become strings, while location stays an
	 * Integer in the Object map, so JsonUtil may write it as a number rather than as text.
	 */
	@Override
	public <T> void getFocusImages(int pageIndex, int pageCount, int location,
			ResultCallback<T> callback)
	{
		HashMap<String, Object> arguments = new HashMap<String, Object>();
		arguments.put("pageIndex", String.valueOf(pageIndex));
		arguments.put("pageCount", String.valueOf(pageCount));
		arguments.put("location", location);

		// The function string is sent exactly as spelled; changing its spelling here changes the
		// function name that goes out.
		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.GetFoucsImage");
		postRequest(params, callback);
	}

	/**
	 * Also puts the stored ticket inside the JSON arguments. Both copies are read from the TICKET
	 * preference during the same call, so they carry the same value.
	 */
	@Override
	public <T> void getNewsList(int pageIndex, int pageCount,
			ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("pageIndex", String.valueOf(pageIndex));
		arguments.put("pageCount", String.valueOf(pageCount));
		arguments.put("ticket", PrefsUtils.getStringWithDefault("TICKET", context, "YOUR_DEFAULT_TICKET"));

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.GetNewsList");

		postRequest(params, callback);
	}

	/**
	 * Carries the same double ticket as getNewsList: one copy in the JSON arguments and one in the
	 * outer form field.
	 */
	@Override
	public <T> void getNewsById(String newsID, ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("newsID", newsID);
		arguments.put("ticket", PrefsUtils.getStringWithDefault("TICKET", context, "YOUR_DEFAULT_TICKET"));

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.GetNewsByID");

		postRequest(params, callback);
	}

	/**
	 * Pairs with delApply; both send the same two keys and differ only in the function name.
	 */
	@Override
	public <T> void addApply(String userID, String newsID,
			ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("userID", userID);
		arguments.put("newsID", newsID);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.AddApply");
		postRequest(params, callback);
	}

	/**
	 * Mirror of addApply, sent under BLL.DelApply.
	 */
	@Override
	public <T> void delApply(String userID, String newsID,
			ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("userID", userID);
		arguments.put("newsID", newsID);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.DelApply");
		postRequest(params, callback);
	}

	/**
	 * Pairs with delCollect: the same userID and contentID keys under a different function name.
	 */
	@Override
	public <T> void addCollect(String userID, String contentID,
			ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("userID", userID);
		arguments.put("contentID", contentID);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.AddCollect");

		postRequest(params, callback);
	}

	/**
	 * Mirror of addCollect; delListCollect covers several ids at once.
	 */
	@Override
	public <T> void delCollect(String userID, String contentID,
			ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("userID", userID);
		arguments.put("contentID", contentID);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.DelCollect");

		postRequest(params, callback);
	}

	/**
	 * Sends the account, the new password and an auth code. Unlike modifyPwd, no old password is
	 * included.
	 */
	@Override
	public <T> void forgetPwd(String account, String newPwd,
			String telAuthenCode, ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("account", account);
		arguments.put("newPwd", newPwd);
		arguments.put("telAuthenCode", telAuthenCode);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.ForgetPwd");

		postRequest(params, callback);
	}

	/**
	 * Takes the page numbers as strings, so no conversion happens here; callers supply the exact
	 * text to send.
	 */
	@Override
	public <T> void getCollectionList(String pageIndex, String pageCount,
			String userID, ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("pageIndex", pageIndex);
		arguments.put("pageCount", pageCount);
		arguments.put("userID", userID);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.GetCollectionList");

		postRequest(params, callback);
	}

	/**
	 * The page numbers go into an Object map as Integers, not as strings as in
	 * getRefuelRecordList, so their JSON form follows JsonUtil's number handling.
	 */
	@Override
	public <T> void getDiaryList(int pageIndex, int pageCount, String userID,
			ResultCallback<T> callback)
	{
		HashMap<String, Object> arguments = new HashMap<String, Object>();
		arguments.put("pageIndex", pageIndex);
		arguments.put("pageCount", pageCount);
		arguments.put("userID", userID);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.GetDiaryList");

		postRequest(params, callback);
	}

	/**
	 * A new entry carries only the user id and the text; there is no diary id, in contrast to
	 * modifyDiary.
	 */
	@Override
	public <T> void addDiary(String userID, String content,
			ResultCallback<T> callback)
	{

		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("userID", userID);
		arguments.put("content", content);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.AddDiary");

		postRequest(params, callback);
	}

	/**
	 * Adds diaryID to addDiary's fields to select the entry being changed.
	 */
	@Override
	public <T> void modifyDiary(String userID, String diaryID, String content,
			ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("userID", userID);
		arguments.put("diaryID", diaryID);
		arguments.put("content", content);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.ModifyDiary");

		postRequest(params, callback);
	}

	/**
	 * Single-entry delete; delDiaryList takes a list string instead.
	 */
	@Override
	public <T> void delDiary(String userID, String diaryID,
			ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("userID", userID);
		arguments.put("diaryID", diaryID);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.DelDiary");

		postRequest(params, callback);
	}

	/**
	 * diaryIDList is one string. This class neither splits nor joins ids, so its separator format
	 * is whatever the caller builds.
	 */
	@Override
	public <T> void delDiaryList(String userID, String diaryIDList,
			ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("userID", userID);
		arguments.put("diaryIDList", diaryIDList);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.DelDiaryList");

		postRequest(params, callback);
	}

	/**
	 * The content key is AdvContent with a capital A, unlike the camelCase keys elsewhere; keys
	 * are sent exactly as written.
	 */
	@Override
	public <T> void addAdviseInfo(String userID, String advContent,
			ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("userID", userID);
		arguments.put("AdvContent", advContent);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.AddAdviseInfo");

		postRequest(params, callback);

	}

	/**
	 * new StringBuilder(String.valueOf(n)).toString() gives the same text as String.valueOf(n),
	 * e.g. 1 becomes "1", so these paging values are strings in the JSON.
	 */
	@Override
	public <T> void getRefuelRecordList(int pageIndex, int pageCount,
			String userID, ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("pageIndex",
				new StringBuilder(String.valueOf(pageIndex)).toString());
		arguments.put("pageCount",
				new StringBuilder(String.valueOf(pageCount)).toString());
		arguments.put("userID", userID);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.GetRefuelRecordList");

		postRequest(params, callback);
	}

	/**
	 * Fields come from RefuelInfo getters: getRefuelDateTime goes under dateTime and getKM under
	 * KM.
	 */
	@Override
	public <T> void addRefuelRecord(RefuelInfo refuelInfo,
			ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("userID", refuelInfo.getUserID());
		arguments.put("money", refuelInfo.getRefuelMoney());// 支付金额
		arguments.put("dateTime", refuelInfo.getRefuelDateTime());
		arguments.put("oilPrice", refuelInfo.getOilPrice());
		arguments.put("KM", refuelInfo.getKM());

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.AddRefuelRecord");

		postRequest(params, callback);

	}

	/**
	 * Sends the same fields as addRefuelRecord plus refuelRecordID, which picks the record to
	 * change.
	 */
	@Override
	public <T> void modifyRefuelRecord(RefuelInfo refuelInfo,
			ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("userID", refuelInfo.getUserID());
		arguments.put("refuelRecordID", refuelInfo.getRefuelRecordID());
		arguments.put("money", refuelInfo.getRefuelMoney());// 支付金额
		arguments.put("dateTime", refuelInfo.getRefuelDateTime());
		arguments.put("oilPrice", refuelInfo.getOilPrice());
		arguments.put("KM", refuelInfo.getKM());

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.ModifyRefuelRecord");

		postRequest(params, callback);
	}

	/**
	 * The parameters are record id then user id, so a caller that swaps them sends each value
	 * under the other key.
	 */
	@Override
	public <T> void delRefuelRecord(String refuelRecordID, String userID,
			ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("userID", userID);
		arguments.put("refuelRecordID", refuelRecordID);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.DelRefuelRecord");

		postRequest(params, callback);
	}

	/**
	 * Takes the list string first and userID second, the same order as delRefuelRecord; the list
	 * is sent as one unchanged string.
	 */
	@Override
	public <T> void delRefuelRecordList(String refuelRecordIDList,
			String userID, ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("userID", userID);
		arguments.put("refuelRecordIDList", refuelRecordIDList);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.DelRefuelRecordList");

		postRequest(params, callback);
	}

	/**
	 * Uses the same paging conversion to text as getRefuelRecordList.
	 */
	@Override
	public <T> void getAccidentList(int pageIndex, int pageCount,
			String userID, ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("pageIndex",
				new StringBuilder(String.valueOf(pageIndex)).toString());
		arguments.put("pageCount",
				new StringBuilder(String.valueOf(pageCount)).toString());
		arguments.put("userID", userID);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.GetAccidentList");

		postRequest(params, callback);
	}

	/**
	 * imgData is sent as one string inside the same JSON as the text fields.
	 */
	@Override
	public <T> void addAccidentInfo(String userID, String dateTime,
			String address, String description, String imgData,
			ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("userID", userID);
		arguments.put("dateTime", dateTime);
		arguments.put("address", address);
		arguments.put("description", description);
		arguments.put("imgData", imgData);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.AddAccidentInfo");

		postRequest(params, callback);
	}

	/**
	 * Same shape as uploadFacePic, a userID plus a base64 string; only the function name differs.
	 */
	@Override
	public <T> void updateAccidentImg(String userID, String base64String,
			ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("userID", userID);
		arguments.put("base64String", base64String);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.UpdateAccidentImg");

		postRequest(params, callback);
	}

	/**
	 * index arrives as a string and is sent as is, without any numeric conversion.
	 */
	@Override
	public <T> void modifyAccidentImg(String imgID, String accidentID,
			String address, String index, ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("imgID", imgID);
		arguments.put("accidentID", accidentID);
		arguments.put("address", address);
		arguments.put("index", index);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.ModifyAccidentImg");

		postRequest(params, callback);
	}

	/**
	 * Sends addAccidentInfo's fields plus accidentID to select the record.
	 */
	@Override
	public <T> void modifyAccidentInfo(String userID, String accidentID,
			String dateTime, String address, String description,
			String imgData, ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("userID", userID);
		arguments.put("accidentID", accidentID);
		arguments.put("dateTime", dateTime);
		arguments.put("address", address);
		arguments.put("description", description);
		arguments.put("imgData", imgData);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.ModifyAccidentInfo");

		postRequest(params, callback);
	}

	/**
	 * The function name ends in EventByEventID with ID in capitals, while the Java method ends in
	 * Id.
	 */
	@Override
	public <T> void delAccidentEventByEventId(String userID, String eventID,
			ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("userID", userID);
		arguments.put("eventID", eventID);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.DelAccidentEventByEventID");

		postRequest(params, callback);

	}

	/**
	 * eventIDList is sent unchanged as one string.
	 */
	@Override
	public <T> void delAccidentEventList(String userID, String eventIDList,
			ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("userID", userID);
		arguments.put("eventIDList", eventIDList);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.DelAccidentEventList");

		postRequest(params, callback);

	}

	/**
	 * Integers go into an Object map, as in getDiaryList, rather than being converted to text.
	 */
	@Override
	public <T> void getSpareParts(int pageIndex, int pageCount,
			ResultCallback<T> callback)
	{
		HashMap<String, Object> arguments = new HashMap<String, Object>();
		arguments.put("pageIndex", pageIndex);
		arguments.put("pageCount", pageCount);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.GetSpareParts");

		postRequest(params, callback);

	}

	/**
	 * Shares BLL.GetDistributorList with getDistributorListByCity; the two differ only in which
	 * keys the JSON holds. This variant sends coordinates and distance instead of cityName, with
	 * distance converted to text, e.g. 5 becomes "5".
	 */
	@Override
	public <T> void getDistributorListByLocation(int pageIndex, int pageCount,
			String searchName, String gpsLongitude, String gpsLatitude,
			int distance, ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("pageIndex",
				new StringBuilder(String.valueOf(pageIndex)).toString());
		arguments.put("pageCount",
				new StringBuilder(String.valueOf(pageCount)).toString());
		arguments.put("searchName", searchName);
		arguments.put("gpsLongitude", gpsLongitude);
		arguments.put("gpsLatitude", gpsLatitude);
		arguments
				.put("distance",
						new StringBuilder(String.valueOf(distance)).toString());
		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.GetDistributorList");

		postRequest(params, callback);

	}

	/**
	 * Same function as getDistributorListByLocation, but filtered by cityName, with no coordinates
	 * or distance.
	 */
	@Override
	public <T> void getDistributorListByCity(int pageIndex, int pageCount,
			String searchName, String cityName, ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("pageIndex",
				new StringBuilder(String.valueOf(pageIndex)).toString());
		arguments.put("pageCount",
				new StringBuilder(String.valueOf(pageCount)).toString());
		arguments.put("searchName", searchName);
		arguments.put("cityName", cityName);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.GetDistributorList");

		postRequest(params, callback);

	}

	/**
	 * Sends the distributor id and both coordinates as the caller's strings.
	 */
	@Override
	public <T> void getDistributor(String distributorid, String gpsLongitude,
			String gpsLatitude, int branch, ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("distributorid", distributorid);
		arguments.put("gpsLongitude", gpsLongitude);
		arguments.put("gpsLatitude", gpsLatitude);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.GetDistributor");

		postRequest(params, callback);
	}

	/**
	 * Pairs with delSubscribeDistributor, which sends the same two keys.
	 */
	@Override
	public <T> void subscribeDistributor(String userID, String distributorid,
			ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("userID", userID);
		arguments.put("distributorid", distributorid);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.SubscribeDistributor");

		postRequest(params, callback);
	}

	/**
	 * The paging numbers are converted to text, while the coordinates pass through as the caller's
	 * strings.
	 */
	@Override
	public <T> void getSubscribeList(int pageIndex, int pageCount,
			String userID, String gpsLongitude, String gpsLatitude,
			ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("pageIndex",
				new StringBuilder(String.valueOf(pageIndex)).toString());
		arguments.put("pageCount",
				new StringBuilder(String.valueOf(pageCount)).toString());
		arguments.put("userID", userID);
		arguments.put("gpsLongitude", gpsLongitude);
		arguments.put("gpsLatitude", gpsLatitude);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.GetSubscribeList");

		postRequest(params, callback);
	}

	/**
	 * The coordinates stay Double values, unlike the string coordinates of the distributor calls.
	 * Latitude is put first although longitude is the first parameter; a HashMap keeps no
	 * insertion order anyway.
	 */
	@Override
	public <T> void getWeather(double gpsLongitude, double gpsLatitude,
			ResultCallback<T> callback)
	{
		HashMap<String, Double> arguments = new HashMap<String, Double>();
		arguments.put("gpsLatitude", gpsLatitude);
		arguments.put("gpsLongitude", gpsLongitude);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.GetWeather");

		postRequest(params, callback);
	}

	/**
	 * An Object map mixing Double coordinates with the date string. The function string is kept
	 * exactly as spelled.
	 */
	@Override
	public <T> void getTodayCarLimited(double gpsLongitude, double gpsLatitude,
			String date, ResultCallback<T> callback)
	{
		HashMap<String, Object> arguments = new HashMap<String, Object>();
		arguments.put("gpsLatitude", gpsLatitude);
		arguments.put("gpsLongitude", gpsLongitude);
		arguments.put("date", date);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.GetTodyCarLimitedByCoord");

		postRequest(params, callback);

	}

	/**
	 * Sends only appId, the same value that leads the identity string.
	 */
	@Override
	public <T> void getUpdateInfo(ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("appId", appId);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.GetUpdateInfo");

		postRequest(params, callback);

	}

	/**
	 * Sends only userID, where getIllegalByAnonymous sends the six vehicle fields.
	 */
	@Override
	public <T> void getIllegal(String userID, ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("userID", userID);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.GetIllegal");

		postRequest(params, callback);
	}

	/**
	 * Sends the phone number with appId, so the request names the app as well as the user.
	 */
	@Override
	public <T> void getMessageForAndroid(String telephone,
			ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("telephone", telephone);
		arguments.put("appId", appId);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.GetMessageForAndroid");

		postRequest(params, callback);

	}

	/**
	 * dateType is passed through as text, and the paging ints are converted as in
	 * getRefuelRecordList.
	 */
	@Override
	public <T> void getTimeRecordDataList(String userID, String dateType,
			int pageIndex, int pageCount, ResultCallback<T> callback)
	{

		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("userID", userID);
		arguments.put("dateType", dateType);
		arguments.put("pageIndex",
				new StringBuilder(String.valueOf(pageIndex)).toString());
		arguments.put("pageCount",
				new StringBuilder(String.valueOf(pageCount)).toString());

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.GetTimeRecordDataList");

		postRequest(params, callback);

	}

	/**
	 * The caller's ticket goes inside the JSON arguments, while the outer ticket field still comes
	 * from the stored preference, so the two differ whenever the caller passes another value.
	 */
	@Override
	public <T> void loginOff(String ticket, ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("ticket", ticket);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"SYS.LoginOff");

		postRequest(params, callback);
	}

	/**
	 * One-field userID request, the same shape as getUserCarList.
	 */
	@Override
	public <T> void getDataTj(String userID, ResultCallback<T> callback)
	{

		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("userID", userID);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.GetDataTj");

		postRequest(params, callback);
	}

	/**
	 * Sends the id under sparepartsID, with the lower-case p.
	 */
	@Override
	public <T> void getSparePartsById(String sparepartsID,
			ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("sparepartsID", sparepartsID);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments), "BLL.GetSparePartsByID");

		postRequest(params, callback);
	}

	/**
	 * The argument key is the all-lower-case sparepartsrealandfakeID, not the parameter's
	 * camelCase form.
	 */
	@Override
	public <T> void getSparePartsRealAndKeById(String sparePartsRealAndFakeId, ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("sparepartsrealandfakeID", sparePartsRealAndFakeId);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.GetSparePartsRealAndKeByID");

		postRequest(params, callback);
	}

	/**
	 * The paging values stay Integers in an Object map, as in getSpareParts.
	 */
	@Override
	public <T> void getSparePartsRealAndFake(int pageIndex, int pageCount,
			ResultCallback<T> callback)
	{
		HashMap<String, Object> arguments = new HashMap<String, Object>();
		arguments.put("pageIndex", pageIndex);
		arguments.put("pageCount", pageCount);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.GetSparePartsRealAndFake");

		postRequest(params, callback);
	}

	/**
	 * Mirror of subscribeDistributor, with the same two keys under BLL.DelSubscribeDistributor.
	 */
	@Override
	public <T> void delSubscribeDistributor(String userID, String distributorid,
			ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("userID", userID);

		arguments.put("distributorid", distributorid);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.DelSubscribeDistributor");

		postRequest(params, callback);
	}

	/**
	 * contentIDList is one string, sent unchanged, for removing several collected items in a
	 * single call.
	 */
	@Override
	public <T> void delListCollect(String userID, String contentIDList,
			ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("userID", userID);

		arguments.put("contentIDList", contentIDList);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.DelListCollect");

		postRequest(params, callback);
	}

	/**
	 * Both coordinates are sent as the caller's strings, with no conversion.
	 */
	@Override
	public <T> void getToolsCount(String gpsLongitude, String gpsLatitude,
			ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("gpsLongitude", gpsLongitude);
		arguments.put("gpsLatitude", gpsLatitude);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.GetToolsCount");

		postRequest(params, callback);
	}

	/**
	 * optKey is sent as the caller gives it; this class keeps no list of accepted keys.
	 */
	@Override
	public <T> void optScore(String userID, String optKey,
			ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("userID", userID);
		arguments.put("optKey", optKey);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.OptScore");

		postRequest(params, callback);
	}

	/**
	 * scoreName, beginTime and endTime are always sent empty, so the caller filters only by type
	 * and paging.
	 */
	@Override
	public <T> void getScoreLogList(int pageIndex, int pageCount,
			String userID, String type, ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("pageIndex", new StringBuilder(String.valueOf(pageIndex)).toString());
		arguments.put("pageCount", new StringBuilder(String.valueOf(pageCount)).toString());

		arguments.put("userID", userID);
		arguments.put("type", type);
		arguments.put("scoreName", "");

		arguments.put("beginTime", "");
		arguments.put("endTime", "");

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.GetScoreLogList");

		postRequest(params, callback);
	}

	/**
	 * One-field userID request, the same shape as getUserCarList.
	 */
	@Override
	public <T> void getScoreByUserId(String userID, ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("userID", userID);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.GetScoreByUserID");

		postRequest(params, callback);
	}

	/**
	 * The paging values stay Integers in an Object map, not strings.
	 */
	@Override
	public <T> void getSysActivityList(int pageIndex, int pageCount,
			ResultCallback<T> callback)
	{
		HashMap<String, Object> arguments = new HashMap<String, Object>();
		arguments.put("pageIndex", pageIndex);
		arguments.put("pageCount", pageCount);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.GetSysActivityList");

		postRequest(params, callback);
	}

	/**
	 * data is a single string value; this class neither parses nor builds its content.
	 */
	@Override
	public <T> void addCount(String data, ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("data", data);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.AddCount");

		postRequest(params, callback);
	}

	/**
	 * sTime and eTime are passed as text in whatever format the caller uses.
	 */
	@Override
	public <T> void getSumAvgRefuel(String userID, String sTime,
			String eTime, ResultCallback<T> callback)
	{

		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("userID", userID);
		arguments.put("sTime", sTime);
		arguments.put("eTime", eTime);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.GetSumAvgRefuel");

		postRequest(params, callback);
	}

	/**
	 * token and currentTime come from the caller; nothing here generates or checks them.
	 */
	@Override
	public <T> void luckyDraw(String activityId, String userId, String token,
			String currentTime, ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("activityId", activityId);
		arguments.put("userId", userId);
		arguments.put("token", token);
		arguments.put("currentTime", currentTime);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.LuckyDraw");

		postRequest(params, callback);
	}

	/**
	 * Paging uses the page and itemsPerPage keys, as strings, instead of the pageIndex and
	 * pageCount keys of the other list calls.
	 */
	@Override
	public <T> void getWinners(String activityId, String page,
			String itemsPerPage, ResultCallback<T> callback)
	{

		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("activityId", activityId);
		arguments.put("page", page);
		arguments.put("itemsPerPage", itemsPerPage);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.GetWinners");

		postRequest(params, callback);
	}

	/**
	 * isDefault is a string and is sent as given.
	 */
	@Override
	public <T> void addUserAddress(String address, String isDefault,
			String name, String tel, String userId, ResultCallback<T> callback)
	{

		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("address", address);
		arguments.put("isDefault", isDefault);
		arguments.put("name", name);
		arguments.put("tel", tel);
		arguments.put("userId", userId);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.AddUserAddress");

		postRequest(params, callback);

	}

	/**
	 * Sends addUserAddress's fields plus awardId, under a different function name.
	 */
	@Override
	public <T> void addAwardAddress(String address, String isDefault,
			String name, String tel, String userId, String awardId,
			ResultCallback<T> callback)
	{

		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("address", address);
		arguments.put("isDefault", isDefault);
		arguments.put("name", name);
		arguments.put("tel", tel);
		arguments.put("userId", userId);
		arguments.put("awardId", awardId);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.AddAwardAddress");

		postRequest(params, callback);

	}

	/**
	 * addressId selects the address to update; the other fields mirror addUserAddress.
	 */
	@Override
	public <T> void updateUserAddress(String addressId, String address,
			String isDefault, String name, String tel, String userId,
			ResultCallback<T> callback)
	{

		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("addressId", addressId);
		arguments.put("address", address);
		arguments.put("isDefault", isDefault);
		arguments.put("name", name);
		arguments.put("tel", tel);
		arguments.put("userId", userId);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.UpdateUserAddress");

		postRequest(params, callback);

	}

	/**
	 * Goes through buildParams, so unlike register it sends the stored ticket. It carries only the
	 * phone, password and code, plus the IMEI, an empty iphoneToken, isreal 1 and appId under the
	 * key appID.
	 */
	@Override
	public <T> void regSimplified(String telephone, String pwd,
			String telAuthenCode, ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("telephone", telephone);
		arguments.put("pwd", pwd);
		arguments.put("imei", DeviceUtil.getImei(context));
		arguments.put("iphoneToken", "");
		arguments.put("telAuthenCode", telAuthenCode);
		arguments.put("isreal", "1");
		arguments.put("appID", appId);

		AjaxParams params = buildParams(JsonUtil.toJson(arguments),
				"BLL.RegSimplified");

		postRequest(params, callback);

	}

	/**
	 * Uses the key userId with a lower-case d, while most earlier calls use userID; keys are sent
	 * exactly as written.
	 */
	@Override
	public <T> void getAddressByUserId(String userId, ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("userId", userId);
		
		postRequest(buildParams(JsonUtil.toJson(arguments), "BLL.GetAddressByUserId"), callback);
	}

	/**
	 * Sends only addressId; no user id goes with the delete.
	 */
	@Override
	public <T> void deleteUserAddress(String addressId, ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("addressId", addressId);
		
		postRequest(buildParams(JsonUtil.toJson(arguments), "BLL.DeleteUserAddress"), callback);
	}

	/**
	 * One-field userId request under BLL.GetAwards.
	 */
	@Override
	public <T> void getAwards(String userId, ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("userId", userId);
		
		postRequest(buildParams(JsonUtil.toJson(arguments), "BLL.GetAwards"), callback);
	}

	/**
	 * One-field userId request under BLL.GetLatestPoint.
	 */
	@Override
	public <T> void getLatestPoint(String userId, ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("userId", userId);
		
		postRequest(buildParams(JsonUtil.toJson(arguments), "BLL.GetLatestPoint"), callback);
	}

	/**
	 * Links an award to an address by sending the two ids together.
	 */
	@Override
	public <T> void updateAwardAddress(String awardId, String addressId, ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("awardId", awardId);
		arguments.put("addressId", addressId);
		
		postRequest(buildParams(JsonUtil.toJson(arguments), "BLL.UpdateAwardAddress"), callback);
	}

	/**
	 * The function name has three dotted parts; buildParams passes it through like the two-part
	 * ones.
	 */
	@Override
	public <T> void isNewRecord(String userId, String item, ResultCallback<T> callback)
	{
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("userId", userId);
		arguments.put("item", item);
		
		postRequest(buildParams(JsonUtil.toJson(arguments), "BLL.NewRecord.IsNew"), callback);
	}

	/**
	 * Sends an empty map, so the arguments field carries no keys.
	 */
	@Override
	public <T> void showSplash(ResultCallback<T> callback) {
		postRequest(buildParams(JsonUtil.toJson(new HashMap<String, String>()), "BLL.Splash.ShowSplash"), callback);
	}

	/**
	 * Takes the same empty-argument form as showSplash; only the function name differs.
	 */
	@Override
	public <T> void splashRedirect(ResultCallback<T> callback) {
		postRequest(buildParams(JsonUtil.toJson(new HashMap<String, String>()), "BLL.Splash.Redirect"), callback);
	}

	/**
	 * The url parameter shadows the url field only inside this method. It goes into the JSON
	 * arguments, while postRequest still posts to the field's endpoint.
	 */
	@Override
	public <T> void getToyotaActivity(String url, ResultCallback<T> callback) {
		HashMap<String, String> arguments = new HashMap<String, String>();
		arguments.put("url", url);
		
		postRequest(buildParams(JsonUtil.toJson(arguments), "BLL.GetToyotaActivity"), callback);
	}
}
