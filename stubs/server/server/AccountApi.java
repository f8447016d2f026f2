// Part of the replacement server (stubs/server) standing in for the app's real server, which can't be had.
package server;

import com.google.gson.JsonElement;

import java.time.Duration;
import java.util.Map;

/**
 * Accounts and sessions: login (with phone and password, or anonymous by the device IMEI),
 * logout, verification codes, registration, passwords, profile, avatar, and the record counts.
 */
final class AccountApi implements Area
{
	/** SendCode's sendType for registration: the phone must be new. */
	static final String SEND_REGISTER = "1";
	/** SendCode's sendType for a password reset: the phone must be registered. */
	static final String SEND_RESET = "2";
	static final Duration CODE_LIFETIME = Duration.ofMinutes(10);

	@Override
	public void register(Map<String, Handler> f)
	{
		f.put("SYS.KeepAlive", this::keepAlive);
		f.put("SYS.LoginOff", this::loginOff);
		f.put("BLL.SendCode", this::sendCode);
		f.put("BLL.CheckCode", this::checkCode);
		f.put("BLL.RegSimplified", this::regSimplified);
		f.put("BLL.ForgetPwd", this::forgetPwd);
		f.put("BLL.ModifyPwd", this::modifyPwd);
		f.put("BLL.ModifyUserInfo", this::modifyUserInfo);
		f.put("BLL.UploadFacePic", this::uploadFacePic);
		f.put("BLL.GetDataTj", this::getDataTj);
	}

	static String defaultNick(String phone)
	{
		return phone != null && phone.length() >= 4 ? "车主" + phone.substring(phone.length() - 4) : "车主";
	}

	/** Login. Empty telephone and pwd: the anonymous user of this device. Replies UserInfo. */
	Object keepAlive(Call c) throws ApiError
	{
		String phone = c.arg("telephone");
		String pwd = c.arg("pwd");
		Store s = c.store;
		if (phone.isEmpty() && pwd.isEmpty())
		{
			String imei = c.imei();
			if (imei.isEmpty())
				imei = "unknown-device";
			User u = s.userById(s.anonymousByImei.get(imei));
			if (u == null)
			{
				u = s.newUser(true);
				u.imei = imei;
				u.nickName = "游客";
				s.anonymousByImei.put(imei, u.id);
			}
			return u.info(s.issueTicket(u));
		}
		if (phone.isEmpty())
			throw new ApiError("100", "请输入手机号码");
		User u = s.userByPhone(phone);
		if (u == null)
			throw new ApiError("102", "该手机号尚未注册");
		if (!u.pwd.equals(pwd))
			throw new ApiError("101", "密码错误，请重新输入");
		return u.info(s.issueTicket(u));
	}

	Object loginOff(Call c)
	{
		String t = c.arg("ticket").isEmpty() ? c.ticket : c.arg("ticket");
		c.store.sessions.remove(t);
		return "";
	}

	static void checkPhone(String phone) throws ApiError
	{
		if (!phone.matches("1\\d{10}"))
			throw new ApiError("106", "手机号码格式不正确");
	}

	Object sendCode(Call c) throws ApiError
	{
		String phone = c.arg("telephone");
		String type = c.arg("sendType");
		checkPhone(phone);
		boolean registered = c.store.userByPhone(phone) != null;
		if (SEND_REGISTER.equals(type) && registered)
			throw new ApiError("103", "该手机号已注册");
		if (SEND_RESET.equals(type) && !registered)
			throw new ApiError("102", "该手机号尚未注册");
		String code = String.format("%06d", c.store.codeRandom.nextInt(1000000));
		c.store.codes.put(phone, new Store.Code(code, type, c.store.nowTime()));
		return "";
	}

	/** Checks a code without using it up; registration and reset use it up. */
	static void verifyCode(Call c, String phone, String code) throws ApiError
	{
		Store.Code sent = c.store.codes.get(phone);
		if (sent == null || !sent.code.equals(code))
			throw new ApiError("107", "验证码错误");
		if (sent.sent.plus(CODE_LIFETIME).isBefore(c.store.nowTime()))
			throw new ApiError("108", "验证码已过期，请重新获取");
	}

	Object checkCode(Call c) throws ApiError
	{
		verifyCode(c, c.arg("telephone"), c.arg("telAuthenCode"));
		return "";
	}

	static void checkPassword(String pwd) throws ApiError
	{
		if (pwd.length() < 8 || pwd.length() > 16)
			throw new ApiError("109", "密码长度应为8-16位");
	}

	/** Registration; replies UserInfo with a new ticket (the user is logged in). */
	Object regSimplified(Call c) throws ApiError
	{
		String phone = c.arg("telephone");
		String pwd = c.arg("pwd");
		checkPhone(phone);
		if (c.store.userByPhone(phone) != null)
			throw new ApiError("103", "该手机号已注册");
		verifyCode(c, phone, c.arg("telAuthenCode"));
		checkPassword(pwd);
		User u = c.store.newUser(false);
		u.telPhone = phone;
		u.pwd = pwd;
		u.nickName = defaultNick(phone);
		c.store.codes.remove(phone);
		c.store.timeRecord(u, "注册成为车主会员");
		return u.info(c.store.issueTicket(u));
	}

	Object forgetPwd(Call c) throws ApiError
	{
		String phone = c.arg("account");
		User u = c.store.userByPhone(phone);
		if (u == null)
			throw new ApiError("102", "该手机号尚未注册");
		verifyCode(c, phone, c.arg("telAuthenCode"));
		checkPassword(c.arg("newPwd"));
		u.pwd = c.arg("newPwd");
		c.store.codes.remove(phone);
		return "";
	}

	Object modifyPwd(Call c) throws ApiError
	{
		c.requireSession();
		User u = c.store.userByPhone(c.arg("account"));
		if (u == null)
			throw new ApiError("102", "该手机号尚未注册");
		if (!u.pwd.equals(c.arg("oldPwd")))
			throw new ApiError("104", "原密码错误");
		checkPassword(c.arg("newPwd"));
		u.pwd = c.arg("newPwd");
		return "";
	}

	/** The arguments are the app's whole UserInfo; the user is the ticket's. */
	Object modifyUserInfo(Call c) throws ApiError
	{
		User u = c.requireSession();
		for (Map.Entry<String, JsonElement> e : c.args.entrySet())
		{
			if (e.getValue() == null || e.getValue().isJsonNull())
				continue;
			String v = Json.str(c.args, e.getKey());
			switch (e.getKey())
			{
			case "nickName":
				u.nickName = v;
				break;
			case "realName":
				u.realName = v;
				break;
			case "sex":
				u.sex = v;
				break;
			case "province":
				u.province = v;
				break;
			case "city":
				u.city = v;
				break;
			case "email":
				if (!v.isEmpty() && !v.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
					throw new ApiError("113", "邮箱格式不正确");
				u.email = v;
				break;
			case "carType":
				u.carType = v;
				break;
			default:
				break;
			}
		}
		return "";
	}

	/** Stores the avatar and replies its URL (saved by the app as faceImgAddr). */
	Object uploadFacePic(Call c) throws ApiError
	{
		User u = c.user("userID");
		// the app sends base64 of the GZIP-packed PNG (BitmapUtils.encodeBitmapToBase64)
		byte[] img = AccidentApi.gunzip(FileStore.decodeBase64(c.arg("base64String")));
		String[] type = FileStore.imageType(img);
		String name = "face/" + u.id + "_" + c.store.newId() + "." + type[0];
		c.store.files.put(name, img, type[1]);
		u.faceImgAddr = "/files/" + name;
		return c.url(u.faceImgAddr);
	}

	/** Counts and last-change times of the user's records. */
	Object getDataTj(Call c) throws ApiError
	{
		User u = c.user("userID");
		return Json.obj("Collect", u.favourites.size(), "Diary", u.diaryChanged, "RefuelRecord",
				u.refuelChanged, "AccidentEvent", u.accidents.size(), "TimeRecord", u.timeRecords.size());
	}
}
