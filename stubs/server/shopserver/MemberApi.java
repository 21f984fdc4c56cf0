package shopserver;

import com.velbedor.apkfactory.data.Ccategory;
import com.velbedor.apkfactory.data.Citem;
import com.velbedor.apkfactory.data.CitemList;
import com.velbedor.apkfactory.data.CitemList2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The member centre's calls and H5 pages, on the mobile stack's path: app=api.member (centre
 * figures, coupons, passwords), app=member.member_elvonia (the sign-in and register pages the login
 * screen shows, the phone binding) and the pages of the user a link names by uid (coupons, balance,
 * card, promotion join and cash-out). Users live in {@link State#users}: {userId,
 * userName, phone, password ("" = none), openid, vcount, txkNum, portrait}. The sign-in's two
 * method ids of the mdx stack (v3_login, plist) are answered here too, through {@link #MDX}.
 */
public class MemberApi {
	/** The mdx method names MdxApi hands to {@link #mdx}. */
	static final List<String> MDX = Arrays.asList("v3_login", "plist");
	private final State state;

	public MemberApi(State state) {
		this.state = state;
	}

	/** The H5 pages of the member centre, on this server, as the configuration hands them out. */
	static JSONObject h5s(Call call) throws Exception {
		String page = call.base + "/index.php?app=member.";
		return new JSONObject().put("myCoupon", page + "my_coupon_elvonia&act=index")
				.put("virtualAccount", page + "virtual_account_elvonia&act=index")
				.put("taoXinCard", page + "my_txk_elvonia&act=index")
				.put("phoneBinding", page + "member_elvonia&act=app_binding")
				.put("promotionJoin", page + "promotion_elvonia&act=join");
	}

	/** The user a call names by userId (query, form or JSON body), or null. */
	JSONObject user(Call call) {
		String id = call.param("userId");
		return id == null ? null : state.users.get(id);
	}

	/** A new user; the id is numeric (the password change sends it as a number). */
	public JSONObject addUser(String phone, String password, String openid) throws Exception {
		synchronized (state.users) {
			String id = String.valueOf(1001 + state.users.size());
			JSONObject user = new JSONObject().put("userId", id).put("userName", phone.isEmpty() ? "用户" + id : phone)
					.put("phone", phone).put("password", password).put("openid", openid)
					.put("vcount", 0).put("txkNum", 0).put("portrait", "");
			state.users.put(id, user);
			return user;
		}
	}

	JSONObject userByPhone(String phone) {
		for (JSONObject user : state.users.values()) {
			if (!phone.isEmpty() && phone.equals(user.optString("phone"))) return user;
		}
		return null;
	}

	private int unpaidOrders(String userId) throws Exception {
		JSONArray orders = state.orders.get(userId);
		int n = 0;
		for (int i = 0; orders != null && i < orders.length(); i++) {
			JSONObject base = orders.getJSONObject(i).optJSONObject("base");
			if (base != null && "未付款".equals(base.optString("state"))) n++;
		}
		return n;
	}

	private int coupons(String userId) {
		JSONArray coupons = state.coupons.get(userId);
		return coupons == null ? 0 : coupons.length();
	}

	/** MyFragment and the wallet: balances, coupons, own data, unpaid orders. */
	public Object member_centerInfo(Call call) throws Exception {
		JSONObject user = user(call);
		if (user == null) return MobileApi.fail(400, "请先登录");
		String id = user.getString("userId");
		JSONObject account = new JSONObject().put("vcount", user.getDouble("vcount"))
				.put("txkNum", user.getDouble("txkNum")).put("couponsNum", coupons(id));
		JSONObject info = new JSONObject().put("userName", user.getString("userName"))
				.put("phone", user.getString("phone")).put("haspwd", user.getString("password").isEmpty() ? 0 : 1);
		return MobileApi.ok(new JSONObject().put("myAccount", account).put("myInfo", info)
				.put("myOrder", new JSONObject().put("payNum", unpaidOrders(id))));
	}

	/** LkqsMyFragment: the same figures in the newer shape, with the 淘心卡 page. */
	public Object member_getCenterInfo(Call call) throws Exception {
		JSONObject user = user(call);
		if (user == null) return MobileApi.fail(400, "请先登录");
		String id = user.getString("userId");
		return MobileApi.ok(new JSONObject()
				.put("orderInfo", new JSONObject().put("needpay", unpaidOrders(id)).put("needstaff", 0).put("needpicker", 0))
				.put("userInfo", new JSONObject().put("user_name", user.getString("userName")).put("portrait", user.getString("portrait")))
				.put("vcount", user.getDouble("vcount")).put("txkNum", user.getDouble("txkNum"))
				.put("txk_url", h5s(call).getString("taoXinCard")));
	}

	/** The user's coupons; type 0 is all of them. */
	public Object member_couponList(Call call) throws Exception {
		JSONObject user = user(call);
		if (user == null) return MobileApi.fail(400, "请先登录");
		JSONArray coupons = state.coupons.get(user.getString("userId"));
		return MobileApi.ok(new JSONObject().put("couponList", coupons == null ? new JSONArray() : coupons));
	}

	public Object member_modifyPassword(Call call) throws Exception {
		JSONObject user = user(call);
		if (user == null) return MobileApi.fail(400, "请先登录");
		if (user.getString("password").isEmpty() || !user.getString("password").equals(call.param("oldpassword"))) {
			return MobileApi.fail(400, "原密码错误");
		}
		return newPassword(user, call.param("newpassword"));
	}

	public Object member_setpwd(Call call) throws Exception {
		JSONObject user = user(call);
		if (user == null) return MobileApi.fail(400, "请先登录");
		if (!user.getString("password").isEmpty()) return MobileApi.fail(400, "已设置过密码");
		return newPassword(user, call.param("newpassword"));
	}

	private Object newPassword(JSONObject user, String password) throws Exception {
		if (password == null || password.length() < 6 || password.length() > 20) {
			return MobileApi.fail(400, "新密码输入有误");
		}
		user.put("password", password);
		return MobileApi.ok(new JSONObject());
	}

	/**
	 * The H5 sign-in page: a form of phone and password; a right pair answers a page whose script
	 * hands the sign-in to the app's bridge (js://loginSuccess?username=U&userid=I).
	 */
	public Object member_member_elvonia_applogin(Call call) throws Exception {
		if (!"POST".equals(call.method)) return form("登录", "applogin", "");
		JSONObject user = userByPhone(String.valueOf(call.param("phone")));
		if (user == null || user.getString("password").isEmpty()
				|| !user.getString("password").equals(call.param("password"))) {
			return form("登录", "applogin", "手机号或密码错误");
		}
		return signedIn(user);
	}

	/** The H5 register page: a new phone with a password of 6 to 20 signs the new user in. */
	public Object member_member_elvonia_regist_mobile_view(Call call) throws Exception {
		if (!"POST".equals(call.method)) return form("注册", "regist_mobile_view", "");
		String phone = String.valueOf(call.param("phone"));
		String password = String.valueOf(call.param("password"));
		if (!phone.matches("1\\d{10}")) return form("注册", "regist_mobile_view", "手机号有误");
		if (userByPhone(phone) != null) return form("注册", "regist_mobile_view", "该手机号已注册");
		if (password.length() < 6 || password.length() > 20) return form("注册", "regist_mobile_view", "密码须为6-20位");
		return signedIn(addUser(phone, password, ""));
	}

	private static String form(String title, String act, String error) {
		return page(title, "<p>" + error + "</p>"
				+ "<form method=\"post\" action=\"/index.php?app=member.member_elvonia&act=" + act + "\">"
				+ "<input name=\"phone\"/><input name=\"password\" type=\"password\"/>"
				+ "<button type=\"submit\">" + title + "</button></form>");
	}

	private static String signedIn(JSONObject user) throws Exception {
		return page("登录成功", "<script>location.href=\"js://loginSuccess?username="
				+ user.getString("userName") + "&userid=" + user.getString("userId") + "\";</script>");
	}

	/** The user an H5 link names by uid (the web pages add the signed-in user's), or null. */
	private JSONObject linkUser(Call call) {
		String id = call.param("uid");
		return id == null ? null : state.users.get(id);
	}

	private static String page(String title, String body) {
		return "<html><head><title>" + title + "</title></head><body>" + body + "</body></html>";
	}

	/** The user's coupons: name, value, end and whether used. */
	public Object member_my_coupon_elvonia_index(Call call) throws Exception {
		JSONObject user = linkUser(call);
		if (user == null) return MobileApi.fail(400, "请先登录");
		JSONArray coupons = state.coupons.get(user.getString("userId"));
		StringBuilder rows = new StringBuilder();
		for (int i = 0; coupons != null && i < coupons.length(); i++) {
			JSONObject c = coupons.getJSONObject(i);
			rows.append("<li>").append(c.optString("couponName")).append(" ￥").append(c.optString("money")).append(" ")
					.append(c.optString("endTime")).append(c.optBoolean("used") ? " 已使用" : "").append("</li>");
		}
		return page("我的优惠券", "<ul>" + rows + "</ul>");
	}

	public Object member_virtual_account_elvonia_index(Call call) throws Exception {
		JSONObject user = linkUser(call);
		if (user == null) return MobileApi.fail(400, "请先登录");
		return page("虚拟账户", "<p>账户余额：￥" + user.get("vcount") + "</p>");
	}

	public Object member_my_txk_elvonia_index(Call call) throws Exception {
		JSONObject user = linkUser(call);
		if (user == null) return MobileApi.fail(400, "请先登录");
		return page("淘心卡", "<p>淘心卡余额：￥" + user.get("txkNum") + "</p>");
	}

	/**
	 * The phone-binding form; a free phone posted binds it to the user and answers a page whose
	 * script hands it to the app's bind handler (js://success?PHONE).
	 */
	public Object member_member_elvonia_app_binding(Call call) throws Exception {
		JSONObject user = linkUser(call);
		if (user == null) return MobileApi.fail(400, "请先登录");
		String phone = String.valueOf(call.param("phone")), error = "";
		if ("POST".equals(call.method)) {
			if (!phone.matches("1\\d{10}")) error = "手机号有误";
			else if (userByPhone(phone) != null) error = "该手机号已注册";
			else {
				user.put("phone", phone);
				return page("绑定成功", "<script>location.href=\"js://success?" + phone + "\";</script>");
			}
		}
		return page("绑定手机", "<p>" + error + "</p><form method=\"post\" action=\"/index.php?app=member.member_elvonia&act=app_binding&uid="
				+ user.getString("userId") + "\"><input name=\"phone\"/><button type=\"submit\">绑定</button></form>");
	}

	/** The user's promotion income: the catalogue's promotions records of the users it brought in. */
	private BigDecimal promoIncome(JSONObject user) throws Exception {
		BigDecimal total = BigDecimal.ZERO;
		JSONArray records = state.list("promotions");
		for (int i = 0; i < records.length(); i++) {
			JSONObject r = records.getJSONObject(i);
			if (user.getString("userId").equals(r.getString("inviter"))) total = total.add(new BigDecimal(r.getString("income")));
		}
		return total;
	}

	/** The promotion join page: the user's promotion code and what it has brought in. */
	public Object member_promotion_elvonia_join(Call call) throws Exception {
		JSONObject user = linkUser(call);
		if (user == null) return MobileApi.fail(400, "请先登录");
		return page("加入推广", "<p>我的推广码" + user.getString("userId") + "</p><p>好友扫码注册，您可获得推广收益</p><p>推广收益：￥"
				+ promoIncome(user).toPlainString() + "</p>");
	}

	/** The promotion income's cash-out page: what the user can take out. */
	public Object member_member_outcash_app_outcash(Call call) throws Exception {
		JSONObject user = linkUser(call);
		if (user == null) return MobileApi.fail(400, "请先登录");
		return page("转出", "<p>可转出金额：￥" + promoIncome(user).toPlainString() + "</p>");
	}

	Object mdx(String name, Call call) throws Exception {
		return "v3_login".equals(name) ? v3Login(call) : plist(call);
	}

	/**
	 * A third-party sign-in (openid of the platform, type "3" WeChat, "1" QQ): the platform
	 * account's user, made on its first sign-in; remark "0" while no phone is bound to it.
	 */
	byte[] v3Login(Call call) throws Exception {
		String openid = call.param("type") + ":" + call.param("openid");
		JSONObject user = null;
		for (JSONObject u : state.users.values()) {
			if (openid.equals(u.optString("openid"))) user = u;
		}
		if (user == null) user = addUser("", "", openid);
		return Ccategory.Msg_Ccategory.newBuilder().setCategoryid(user.getString("userId"))
				.setCategoryname(user.getString("userName")).setRemark(user.getString("phone").isEmpty() ? "0" : "1")
				.setCategoryno(user.getString("userId")).build().toByteArray();
	}

	/** The user's cart, one list per store, each line's count as itemcount. */
	byte[] plist(Call call) throws Exception {
		JSONObject cart = state.carts.get(String.valueOf(call.param("userid")));
		Map<String, CitemList.Msg_CitemList.Builder> stores = new LinkedHashMap<String, CitemList.Msg_CitemList.Builder>();
		for (Iterator<String> it = cart == null ? null : cart.keys(); it != null && it.hasNext(); ) {
			String specId = it.next();
			JSONObject spec = state.find("specs", "id", specId);
			JSONObject goods = spec == null ? null : state.find("goods", "id", spec.getString("goodsId"));
			String store = goods == null ? "" : goods.optString("storeId");
			if (!stores.containsKey(store)) stores.put(store, CitemList.Msg_CitemList.newBuilder().setBusinessid(store));
			stores.get(store).addCitem(Citem.Msg_Citem.newBuilder().setItemid(specId)
					.setItemcount(String.valueOf(cart.getInt(specId))).build());
		}
		CitemList2.Msg_CitemList2.Builder list = CitemList2.Msg_CitemList2.newBuilder();
		for (CitemList.Msg_CitemList.Builder store : stores.values()) list.addCitemlist(store.build());
		return list.build().toByteArray();
	}
}
