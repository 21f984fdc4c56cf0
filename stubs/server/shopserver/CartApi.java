package shopserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;

/**
 * The cart, checkout and pay calls of the mobile stack (app=api.cart / api.shopping / api.pay):
 * the cart lines of {@link State#carts} ({specId: quantity} per user, shown by HomeApi.cart_getCart)
 * changed and removed; orders in {@link State#orders} with
 * their amounts from the catalogue's prices; coupons from {@link State#coupons} ({couponId,
 * couponName, money, minAmount, used}). Pay answers hand out what the pay services need; no
 * service calls back, so an order stays unpaid unless the balances cover it.
 */
public class CartApi {
	static final double FREE_SHIPPING = 49, SHIPPING_FEE = 5;
	/** The WeChat merchant key the server signs pay requests with. */
	static final String WX_KEY = "stand-in-merchant-key";
	private static KeyPair payKey;
	private final State state;

	public CartApi(State state) {
		this.state = state;
	}

	private JSONObject cart(Call call) throws Exception {
		synchronized (state.carts) {
			if (!state.carts.containsKey(call.param("userId"))) state.carts.put(call.param("userId"), new JSONObject());
			return state.carts.get(call.param("userId"));
		}
	}

	/** The cart of the call's store as the cart tab shows it (HomeApi's answer). */
	private JSONObject storeCart(Call call) throws Exception {
		return ((JSONObject) new HomeApi(state).cart_getCart(call)).getJSONObject("result");
	}

	/** Sets a spec's line to num, up to its stock and limit (the cart holds specs only). */
	public Object cart_updateCartGoodsInfo(Call call) throws Exception {
		if (call.param("userId") == null) return MobileApi.fail(303, "请先登录");
		JSONObject spec = state.find("specs", "id", call.param("specId"));
		if (spec == null) return MobileApi.fail(404, "商品不存在");
		int max = spec.getInt("stock");
		if (spec.optInt("limitCount") > 0) max = Math.min(max, spec.getInt("limitCount"));
		int count = Math.min(max, Integer.parseInt(call.param("num")));
		if (count <= 0) cart(call).remove(spec.getString("id"));
		else cart(call).put(spec.getString("id"), count);
		return MobileApi.ok(new JSONObject().put("specId", spec.getString("id")).put("aId", 0).put("num", count)
				.put("message", count < Integer.parseInt(call.param("num")) ? "库存不足或超出限购数量" : ""));
	}

	public Object cart_deleteGoodsFromCart(Call call) throws Exception {
		if (call.param("userId") == null) return MobileApi.fail(303, "请先登录");
		cart(call).remove(call.param("specId"));
		return MobileApi.ok(new JSONObject());
	}

	/** The user's saved address within 1 km of the point, or an empty answer. */
	public Object address_getAddressByCoordinate(Call call) throws Exception {
		JSONArray list = state.addresses.get(call.param("userId"));
		double lat = Double.parseDouble(call.param("latitude")), lng = Double.parseDouble(call.param("longitude"));
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject a = list.getJSONObject(i);
			if (HomeApi.distance(lat, lng, a.optDouble("latitude"), a.optDouble("longitude")) < 1000) return MobileApi.ok(a);
		}
		return MobileApi.ok(new JSONObject());
	}

	private JSONObject address(Call call, String addressId) throws Exception {
		JSONArray list = state.addresses.get(call.param("userId"));
		for (int i = 0; list != null && i < list.length(); i++) {
			if (list.getJSONObject(i).optString("addressId").equals(addressId)) return list.getJSONObject(i);
		}
		return null;
	}

	/** A balance as the group-buy page reads it: "0", "12.5". */
	static String plain(double value) {
		return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
	}

	static String money(double value) {
		return String.format(Locale.US, "%.2f", value);
	}

	// ---- checkout ----

	private JSONObject user(Call call) {
		String id = call.param("userId");
		return id == null ? null : state.users.get(id);
	}

	private JSONArray orders(String userId) {
		synchronized (state.orders) {
			if (!state.orders.containsKey(userId)) state.orders.put(userId, new JSONArray());
			return state.orders.get(userId);
		}
	}

	/** The coupon to apply: the chosen one (couponId > 0), none (-1), else the best usable one. */
	private JSONObject coupon(String userId, String couponId, double total) throws Exception {
		JSONArray coupons = state.coupons.get(userId);
		JSONObject best = null;
		for (int i = 0; coupons != null && i < coupons.length(); i++) {
			JSONObject c = coupons.getJSONObject(i);
			if (c.optBoolean("used") || total < c.optDouble("minAmount", 0)) continue;
			if (couponId != null && couponId.equals(c.optString("couponId"))) return c;
			if ((couponId == null || "0".equals(couponId)) && (best == null || c.getDouble("money") > best.getDouble("money"))) best = c;
		}
		return best;
	}

	/** What the cart's order of the store would cost, with the coupon applied (before it is placed). */
	public Object shopping_beforePayInfo(Call call) throws Exception {
		JSONObject user = user(call);
		if (user == null) return MobileApi.fail(400, "请先登录");
		JSONObject cart = storeCart(call);
		JSONArray lines = lines(cart);
		if (lines.length() == 0) return MobileApi.fail(400, "购物车为空");
		double total = Double.parseDouble(cart.getString("totalPrice"));
		JSONObject coupon = coupon(user.getString("userId"), call.param("couponId"), total);
		return MobileApi.ok(payInfo(user, lines, total, coupon == null ? 0 : coupon.getDouble("money"), "", coupon));
	}

	private static JSONArray lines(JSONObject cart) throws Exception {
		JSONArray lines = new JSONArray();
		JSONArray packages = cart.getJSONArray("packageList");
		for (int p = 0; p < packages.length(); p++) {
			JSONArray goods = packages.getJSONObject(p).getJSONArray("goodsList");
			for (int i = 0; i < goods.length(); i++) {
				JSONObject g = goods.getJSONObject(i);
				lines.put(new JSONObject().put("specId", g.getString("specId")).put("goodsId", g.getString("goodsId"))
						.put("goodsName", g.getString("goodsName")).put("goodsImage", g.getString("goodsImage"))
						.put("price", g.getString("price")).put("pricePurchase", g.getString("price"))
						.put("quantity", Integer.parseInt(g.getString("amount"))));
			}
			JSONArray activities = packages.getJSONObject(p).getJSONArray("activities");
			for (int i = 0; i < activities.length(); i++) {
				JSONObject a = activities.getJSONObject(i).getJSONObject("activity");
				lines.put(new JSONObject().put("specId", "a" + a.getInt("aId")).put("goodsId", "0").put("goodsName", a.getString("title"))
						.put("goodsImage", "").put("price", a.getString("price")).put("pricePurchase", a.getString("price"))
						.put("quantity", a.getInt("amount")));
			}
		}
		return lines;
	}

	private static JSONObject payInfo(JSONObject user, JSONArray lines, double goodsTotal, double discount, String postscript,
			JSONObject coupon) throws Exception {
		double fee = goodsTotal >= FREE_SHIPPING ? 0 : SHIPPING_FEE;
		JSONArray goods = new JSONArray();
		for (int i = 0; i < lines.length(); i++) {
			JSONObject l = lines.getJSONObject(i);
			goods.put(new JSONObject().put("goodsName", l.getString("goodsName")).put("price", l.getDouble("price"))
					.put("amount", l.getInt("quantity")));
		}
		JSONArray recommend = new JSONArray();
		if (coupon != null) recommend.put(coupon);
		return new JSONObject().put("goodsList", goods).put("recommend", recommend).put("orderMsg", new JSONObject()
				.put("shippingFee", fee).put("orderTotal", goodsTotal).put("discountAmount", discount).put("postscript", postscript)
				.put("txkNum", user.optDouble("txkNum", 0)).put("vcount", user.optDouble("vcount", 0))
				.put("total", Math.max(0, goodsTotal + fee - discount)));
	}

	/** Places the cart's order of the store to a saved address, with its postscript; the cart lines leave the cart. */
	public Object shopping_submitOrders(Call call) throws Exception {
		JSONObject user = user(call);
		if (user == null) return MobileApi.fail(400, "请先登录");
		JSONObject body = call.json();
		JSONObject address = address(call, body.optString("addressId"));
		if (address == null) return MobileApi.fail(400, "请选择收货地址");
		JSONObject cart = storeCart(call);
		JSONArray lines = lines(cart);
		if (lines.length() == 0) return MobileApi.fail(400, "购物车为空");
		double total = Double.parseDouble(cart.getString("totalPrice"));
		JSONObject coupon = coupon(user.getString("userId"), body.optString("couponId", "0"), total);
		if (coupon != null) coupon.put("used", true);
		double discount = coupon == null ? 0 : coupon.getDouble("money");
		double fee = total >= FREE_SHIPPING ? 0 : SHIPPING_FEE;
		JSONObject times = body.optJSONObject("shippingTimes");
		String shipTime = times == null || times.optJSONArray("material") == null ? "" : times.getJSONArray("material").optString(0);
		JSONObject order = order(user, lines, money(total + fee - discount), fee, discount, address.getString("address"),
				address.optString("consignee"), address.optString("mobile"), shipTime);
		order.getJSONObject("base").put("postscript", body.optString("postscript"));
		JSONObject own = cart(call);
		for (int i = 0; i < lines.length(); i++) own.remove(lines.getJSONObject(i).getString("specId"));
		return MobileApi.ok(new JSONObject().put("orderSnMain", order.getJSONObject("base").getString("orderSnMain")).put("needPay", "1"));
	}

	private JSONObject order(JSONObject user, JSONArray lines, String total, double fee, double discount, String address,
			String consignee, String phone, String shipTime) throws Exception {
		JSONArray orders = orders(user.getString("userId"));
		String sn = new SimpleDateFormat("yyMMddHHmmss", Locale.US).format(new Date()) + (1000 + orders.length());
		JSONObject order = new JSONObject().put("goodsList", lines)
				.put("base", new JSONObject().put("orderSnMain", sn).put("taoOrderSn", sn).put("state", "未付款")
						.put("totalPrice", total).put("shippingFee", money(fee)).put("discount", money(discount))
						.put("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()))
						.put("shipTime", shipTime).put("payType", "在线支付").put("isOrder", 1))
				.put("extmMsg", new JSONObject().put("address", address).put("consignee", consignee).put("phoneMob", phone));
		orders.put(order);
		return order;
	}

	private JSONObject findOrder(String userId, String sn) throws Exception {
		JSONArray orders = orders(userId);
		for (int i = 0; i < orders.length(); i++) {
			if (orders.getJSONObject(i).getJSONObject("base").getString("orderSnMain").equals(sn)) return orders.getJSONObject(i);
		}
		return null;
	}

	/** What a placed order costs (the pay page of an unpaid order). */
	public Object shopping_payInfo(Call call) throws Exception {
		JSONObject user = user(call);
		if (user == null) return MobileApi.fail(400, "请先登录");
		JSONObject order = findOrder(user.getString("userId"), call.param("orderSnMain"));
		if (order == null) return MobileApi.fail(404, "订单不存在");
		JSONObject base = order.getJSONObject("base");
		double fee = base.getDouble("shippingFee"), discount = base.getDouble("discount");
		JSONObject info = payInfo(user, order.getJSONArray("goodsList"), base.getDouble("totalPrice") - fee + discount, discount, "", null);
		return MobileApi.ok(info);
	}

	/**
	 * Pays an unpaid order (orderSnMain or order_sn_main) by a payment (paymentId or payment_id: 4
	 * Alipay, 207 or 210 WeChat, 26 the bank), after the balances asked for (isVcount, isTaoxinka). What the
	 * balances leave is needPay; "0" when they cover the order, which is then paid and only then
	 * takes them.
	 */
	public Object pay_pay(Call call) throws Exception {
		JSONObject user = user(call);
		if (user == null) return MobileApi.fail(400, "请先登录");
		String sn = call.param("orderSnMain") != null ? call.param("orderSnMain") : call.param("order_sn_main");
		JSONObject order = findOrder(user.getString("userId"), sn);
		if (order == null) return MobileApi.fail(404, "订单不存在");
		JSONObject base = order.getJSONObject("base");
		if (!"未付款".equals(base.getString("state"))) return MobileApi.fail(400, "订单已支付或已取消");
		double need = base.getDouble("totalPrice");
		JSONObject use = new JSONObject();
		for (String balance : new String[] {"vcount", "txkNum"}) {
			if (!"1".equals(call.param("vcount".equals(balance) ? "isVcount" : "isTaoxinka"))) continue;
			use.put(balance, Math.min(need, user.optDouble(balance, 0)));
			need -= use.getDouble(balance);
		}
		// the balances are taken only together with the order becoming paid
		if (need <= 0.001) {
			base.put("state", "待发货");
			for (String balance : use.keySet()) user.put(balance, user.optDouble(balance, 0) - use.getDouble(balance));
		}
		String needPay = need <= 0.001 ? "0" : money(need);
		String payment = call.param("paymentId") != null ? call.param("paymentId") : call.param("payment_id");
		JSONObject result = new JSONObject().put("needPay", needPay).put("orderSnMain", sn).put("order_sn_main", sn);
		if ("207".equals(payment) || "210".equals(payment)) {
			String nonce = Long.toHexString(System.nanoTime());
			result.put("partner", "1900000109").put("prepayId", "wx" + sn).put("nonceStr", nonce)
					.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000)).put("package", "Sign=WXPay")
					.put("mPackage", "Sign=WXPay");
			result.put("sign", md5("appid=YOUR_WX_APP_ID&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000109&prepayid=wx" + sn
					+ "&timestamp=" + result.getString("timeStamp") + "&key=" + WX_KEY));
		} else if ("26".equals(payment)) {
			result.put("notifyUrl", call.base + "/index.php?app=api.pay&act=abcPage&order_sn_main=" + sn);
		} else {
			KeyPair key = payKey();
			result.put("partner", "2088000000000000").put("seller", "pay@shop.example").put("outTradeNo", sn)
					.put("notifyUrl", call.base + "/index.php?app=api.pay&act=notify")
					.put("rsaPrivateKey", Base64.getEncoder().encodeToString(key.getPrivate().getEncoded()))
					.put("rsaPublicKey", Base64.getEncoder().encodeToString(key.getPublic().getEncoded()));
		}
		return MobileApi.ok(result);
	}

	static String md5(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) hex.append(String.format("%02X", b));
		return hex.toString();
	}

	/** The RSA key pair the pay answers hand out for signing the Alipay order on the device. */
	static synchronized KeyPair payKey() throws Exception {
		if (payKey == null) {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			generator.initialize(1024);
			payKey = generator.generateKeyPair();
		}
		return payKey;
	}

	/** What is still to pay on an order after the bank's page (CheckPay). */
	public Object pay_nhBackCheck(Call call) throws Exception {
		JSONObject user = user(call);
		JSONObject order = user == null ? null : findOrder(user.getString("userId"), call.param("order_sn_main"));
		if (order == null) return MobileApi.fail(404, "订单不存在");
		JSONObject base = order.getJSONObject("base");
		return MobileApi.ok(new JSONObject().put("needMoney", "未付款".equals(base.getString("state")) ? base.getString("totalPrice") : "0"));
	}

	/** The share of a placed order shown after paying. */
	public Object shopping_orderShareInfo(Call call) throws Exception {
		JSONObject user = user(call);
		JSONObject order = user == null ? null : findOrder(user.getString("userId"), call.param("orderId"));
		if (order == null) return MobileApi.fail(404, "订单不存在");
		String image = call.base + "/img/goods.png";
		return MobileApi.ok(new JSONObject().put("image", image).put("share", new JSONObject().put("title", "我在小店下单啦")
				.put("content", "订单" + call.param("orderId") + "，共" + order.getJSONArray("goodsList").length() + "件商品")
				.put("icon", image).put("url", call.base + "/order/" + call.param("orderId"))));
	}

	// ---- group buy ----

	/** The pay options of the group-buy page, the balances and the address to send to (the user's first; shop_id "0": none). */
	public Object pay_getCartMsg(Call call) throws Exception {
		JSONObject user = user(call);
		if (user == null) return MobileApi.fail(400, "请先登录");
		JSONArray addresses = state.addresses.get(user.getString("userId"));
		JSONObject first = addresses == null || addresses.length() == 0 ? new JSONObject() : addresses.getJSONObject(0);
		JSONObject last = new JSONObject().put("address", first.optString("address")).put("consignee", first.optString("consignee"))
				.put("phone_mob", first.optString("mobile")).put("shop_id", first.optString("addressId", "0"));
		return MobileApi.ok(new JSONObject().put("supportAliPay", "1").put("supportWeixinPay", "1").put("supportABCPay", "1")
				.put("supportTxk", "1").put("supportVcount", "1").put("aliPayDesc", "支付宝安全支付").put("weixinPayDesc", "微信安全支付")
				.put("abcPayDesc", "农行网银支付").put("vcount", plain(user.optDouble("vcount", 0))).put("txkNum", plain(user.optDouble("txkNum", 0)))
				.put("lastAddressInfo", last));
	}

	/** A group-buy order of quantity of one spec, delivered to the address given (or picked up): alone (buytype 0) at the market price, in a group at the spec's. */
	public Object pay_submitOrder(Call call) throws Exception {
		JSONObject user = user(call);
		if (user == null) return MobileApi.fail(400, "请先登录");
		JSONObject spec = state.find("specs", "id", call.param("spec_id"));
		if (spec == null) return MobileApi.fail(404, "商品不存在");
		int quantity = Integer.parseInt(String.valueOf(call.param("quantity")));
		if (quantity <= 0 || quantity > spec.getInt("stock")) return MobileApi.fail(400, "库存不足");
		JSONObject goods = state.find("goods", "id", spec.getString("goodsId"));
		String price = spec.getString("0".equals(call.param("buytype")) ? "marketPrice" : "price");
		double total = Double.parseDouble(price) * quantity;
		JSONArray lines = new JSONArray().put(new JSONObject().put("specId", spec.getString("id")).put("goodsId", goods.getString("id"))
				.put("goodsName", goods.getString("name") + " " + spec.getString("name")).put("goodsImage", call.base + "/img/" + goods.getString("image"))
				.put("price", price).put("pricePurchase", price).put("quantity", quantity));
		JSONObject order = order(user, lines, money(total), 0, 0, String.valueOf(call.param("address")),
				String.valueOf(call.param("consignee")), String.valueOf(call.param("phone_mob")), "");
		order.getJSONObject("base").put("tuanId", String.valueOf(call.param("tuan_id"))).put("buyType", String.valueOf(call.param("buytype")));
		String sn = order.getJSONObject("base").getString("orderSnMain");
		return MobileApi.ok(new JSONObject().put("order_sn_main", sn).put("order_id", sn).put("money", money(total)));
	}
}
