package com.elvonia.network;

/**
 * The request callback under its other package name: the same interface as
 * com.elvonia.net.RequestCallback, so either name serves every send method.
 */
public interface RequestCallback<T> extends com.elvonia.net.RequestCallback<T> {
}
