package com.elvonia.mobile.data;

/**
 * Result of a call that answers with its code only.
 */
public class HttpCode {
}
