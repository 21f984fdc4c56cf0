/*
 * Tracks which API server the app talks to, and signs request URLs for it. The current server and
 * the list of known servers are kept as JSON in one private SharedPreferences file. The
 * singleton's constructor loads the current server, falling back to the built-in default, and
 * seeds the list from AppConfig.DOMAIN_LIST when no list is stored yet. setCurrentDomain and
 * addDomain write straight back to preferences. signUrl appends a sorted query signed with the
 * current server's secret.
 */
package com.elvonia.mobile.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.elvonia.hash.JsonParser;
import com.elvonia.hash.SignUtil;
import com.elvonia.log.Logger;
import com.elvonia.mobile.application.LKApplication;
import com.elvonia.mobile.data.DomainData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DomainManager {
	private static DomainManager instance = null;
	
	private Context context;
	private DomainData currentDomain;
	
	private final String PREF_NAME = "com.elvonia.mobile.common.DomainManager";
	private final String PREF_DOMAINS_KEY = "pref_domains";
	private final String PREF_CUR_DOMAIN_KEY = "pref_cur_domain";
	
	public static DomainManager getInstance() {
		if(instance == null) {
			instance = new DomainManager(LKApplication.getInstance());
		}
		return instance;
	}
	
	/**
	 * Runs once per process through getInstance. After it returns, currentDomain is non-null, and
	 * the preferences hold both a current server and a server list.
	 */
	private DomainManager(Context context) {
		this.context = context;
		
		SharedPreferences preference = this.context.getSharedPreferences(
				PREF_NAME, Context.MODE_PRIVATE);
		String curDomainJson = preference.getString(PREF_CUR_DOMAIN_KEY,
				null);
		if (!TextUtils.isEmpty(curDomainJson)) {
			currentDomain = JsonParser.fromJson(curDomainJson, DomainData.class);
		}
		
		// 如有没有就设为线上默认
		if (currentDomain == null) {
			currentDomain = new DomainData();
			
			currentDomain.domain = AppConfig.DEFAULT_API_URL;
			currentDomain.secret = AppConfig.DEFAULT_SECRET;
			currentDomain.desc = AppConfig.DEFAULT_DESC;
			
			preference.edit().putString(PREF_CUR_DOMAIN_KEY, JsonParser.toJson(currentDomain))
					.commit();
		}
		
		String previousDomainJson = preference.getString(PREF_DOMAINS_KEY, null);
		// Seeding happens only when no list is stored, so servers added later through addDomain
		// survive restarts.
		if(TextUtils.isEmpty(previousDomainJson)) {
			saveDefaultDomains(AppConfig.DOMAIN_LIST);
		}
	}
	
	public String getDomainUrl() {
		return currentDomain.domain;
	}
	
	public DomainData getCurrentDomain() {
		return currentDomain;
	}
	
	/**
	 * Returns an empty list when nothing is stored; otherwise it returns the parsed stored array.
	 */
	public List<DomainData> getAllDomains() {
		List<DomainData> domainList = new ArrayList<DomainData>();
		
		SharedPreferences preference = this.context.getSharedPreferences(
				PREF_NAME, Context.MODE_PRIVATE);
		String previousDomainJson = preference.getString(PREF_DOMAINS_KEY, null);
		if(!TextUtils.isEmpty(previousDomainJson)) {
			domainList = JsonParser.fromJsonArray(previousDomainJson, DomainData[].class);
		}
		return domainList;
	}
	
	/**
	 * A null argument is ignored. Any other value replaces the in-memory server and is committed
	 * to preferences at once.
	 */
	public void setCurrentDomain(DomainData domain) {
		if (domain != null) {
			currentDomain = domain;

			SharedPreferences preference = this.context.getSharedPreferences(
					PREF_NAME, Context.MODE_PRIVATE);
			preference.edit().putString(PREF_CUR_DOMAIN_KEY, JsonParser.toJson(currentDomain))
					.commit();
		}
	}
	
	/**
	 * Servers are matched by their domain URL alone, so a second entry with the same URL but a
	 * different secret or description is dropped. domain.domain is dereferenced, so it must be
	 * non-null. The append happens only when a list is already stored.
	 */
	public void addDomain(DomainData domain) {
		if (domain != null) {
			SharedPreferences preference = this.context.getSharedPreferences(
					PREF_NAME, Context.MODE_PRIVATE);
			String previousDomainJson = preference.getString(PREF_DOMAINS_KEY,
					null);
			if (!TextUtils.isEmpty(previousDomainJson)) {
				List<DomainData> domainList = JsonParser.fromJsonArray(
						previousDomainJson, DomainData[].class);
				boolean exist = false;
				for (DomainData previous : domainList) {
					if (domain.domain.equals(previous.domain)) {
						exist = true;
						break;
					}
				}
				if (!exist) {
					ArrayList<DomainData> newDomainList = new ArrayList<DomainData>(
							domainList);
					newDomainList.add(domain);

					String saveJson = JsonParser.toJson(newDomainList);
					preference.edit().putString(PREF_DOMAINS_KEY, saveJson).commit();
				}
			}
		}
	}
	
	public String getWapUrl() {
		return "http://wap.shop.example";
	}
	
	public String getVersion() {
		return "1.0.0";
	}
	
	/**
	 * Adds appid and the current time in milliseconds before signing, so the time parameter also
	 * takes part in the sorted signature.
	 */
	public String signUrl(String url) {
		Uri uri = Uri.parse(url).buildUpon()
				.appendQueryParameter("appid", "YOUR_APP_ID")
				.appendQueryParameter("time", 
						String.valueOf(System.currentTimeMillis()))
			.build();
		
		return signUri(uri, currentDomain.secret).toString();
	}
	
	/**
	 * Decodes each key=value pair and sorts the pairs as whole strings. It then rebuilds the query
	 * in that order and concatenates only the values, followed by the secret, as the input to
	 * SignUtil.encrypt. For example, time=5&appid=a sorts to appid=a, time=5, and the input is
	 * "a5" plus the secret. The sign parameter is appended last and is not part of its own input.
	 */
	private Uri signUri(Uri uri, String secret) {
		Uri.Builder builder = uri.buildUpon();
		String uriQuery = uri.getEncodedQuery();
		builder.clearQuery();
		
		String[] querys = uriQuery.split("&");
		for (int i = 0; i < querys.length; i++) {
			querys[i] = Uri.decode(querys[i]);
		}
		Arrays.sort(querys);
		StringBuilder signStringBuilder = new StringBuilder();
		for (String query : querys) {
			String[] keyValue = query.split("=");
			// The value is everything after the first '=', so a value that itself contains '=' is
			// kept whole. The key comes from the text before the first '='.
			String value = query.substring(query.indexOf("=") + 1);

			builder.appendQueryParameter(keyValue[0], value);
			signStringBuilder.append(value);
		}
		signStringBuilder.append(secret);

		// 签名失败时不把含密钥的原串放进请求
		String sign = "";
		try {
			sign = SignUtil.encrypt(signStringBuilder.toString());
		} catch (Exception e) {
			Logger.error("encrypt sign error");
			e.printStackTrace();
		}
		// When encrypt throws, the sign parameter is still added, with an empty value.
		builder.appendQueryParameter("sign", sign);
		
		return builder.build();
	}
	
	/**
	 * Turns each row into a DomainData, with column 0 as desc, 1 as domain and 2 as secret, and
	 * overwrites the stored list. Null or empty input leaves preferences untouched.
	 */
	private void saveDefaultDomains(String domains[][]) {
		if(domains == null || domains.length == 0) {
			return;
		}
		
		List<DomainData> domainList = new ArrayList<DomainData>();
		for(int idx = 0; idx < domains.length; ++idx) {
			DomainData data = new DomainData();
			data.desc = domains[idx][0];
			data.domain = domains[idx][1];
			data.secret = domains[idx][2];
			
			domainList.add(data);
		}
		
		String persist = JsonParser.toJson(domainList);
		SharedPreferences preference = this.context.getSharedPreferences(
				PREF_NAME, Context.MODE_PRIVATE);
		preference.edit().putString(PREF_DOMAINS_KEY, persist).commit();
	}
}
