package com.elvonia.mobile.data;

/**
 * Marks the plain data classes that requests send and receive as JSON, field by field.
 */
public interface UnmixData {
}
