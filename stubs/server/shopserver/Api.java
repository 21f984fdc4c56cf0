package shopserver;

/**
 * One API family of the stand-in shop server (MobileApi, OldApi, MdxApi). ShopServer mounts each
 * family under its path prefix and hands it every call to that prefix.
 */
public interface Api {
	/**
	 * Answers one call from the state and the request. A byte[] is sent as it is
	 * (application/octet-stream, e.g. a protobuf message); any other object is sent as its
	 * toString() in UTF-8 JSON (org.json JSONObject / JSONArray).
	 */
	Object answer(Call call) throws Exception;
}
