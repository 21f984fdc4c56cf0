// Stand-in for the handler registry (Frame.HANDLES) of the com.mdx.mobile framework: handlers of
// the open screens under their ids; several screens may share an id.
package com.mdx.mobile.manage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("rawtypes")
public class Handles {
	private final Map<String, List<MHandler>> handles = new LinkedHashMap<String, List<MHandler>>();

	public synchronized void add(String id, MHandler handler) {
		List<MHandler> list = handles.get(id);
		if (list == null) {
			list = new ArrayList<MHandler>();
			handles.put(id, list);
		}
		list.add(0, handler);
	}

	public synchronized void remove(MHandler handler) {
		for (List<MHandler> list : handles.values()) {
			list.remove(handler);
		}
	}

	/** The handlers under this id, newest first; empty when no such screen is open. */
	public synchronized List<MHandler> get(String id) {
		List<MHandler> list = handles.get(id);
		return list == null ? new ArrayList<MHandler>() : new ArrayList<MHandler>(list);
	}

	/** Reloads every screen under the comma-separated ids. */
	public void reloadAll(String ids) {
		reloadAll(ids, null);
	}

	public void reloadAll(String ids, int[] types) {
		for (String id : ids.split(",")) {
			for (MHandler h : get(id.trim())) {
				h.reload(types);
			}
		}
	}

	@SuppressWarnings("unchecked")
	public void sentAll(String id, int code, Object obj) {
		for (MHandler h : get(id)) {
			h.sent(code, obj);
		}
	}

	public void close(String id) {
		for (MHandler h : get(id)) {
			h.close();
		}
	}
}
