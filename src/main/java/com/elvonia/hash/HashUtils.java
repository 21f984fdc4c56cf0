/*
 * Turns a string into a lowercase hex digest using MessageDigest. The three methods share the same
 * steps and differ only in the algorithm name passed to getInstance. Each encodes the input,
 * hashes it in one update call and writes every digest byte as two hex characters. If the
 * algorithm is unavailable, the method returns an empty string.
 */
package com.elvonia.hash;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils
{
    public static String sha1(final String data)
    {
        try
        {
            final MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            // getBytes() uses the platform default charset, so the digest depends on that encoding
            // for non-ASCII input; null data throws NullPointerException here.
            messageDigest.update(data.getBytes());
            final byte[] bytes = messageDigest.digest();
            final StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < bytes.length; ++i)
            {
                // Masking with 0xFF stops sign extension: byte -1 becomes 255 and yields "ff"
                // rather than "ffffffff".
                final String hex = Integer.toHexString(bytes[i] & 0xFF);
                // Single-digit values are zero-padded, e.g. 0x0A gives "a" and then "0a", so the
                // result always has twice as many characters as the digest has bytes.
                if (hex.length() < 2)
                {
                    buffer.append(0);
                }
                buffer.append(hex);
            }
            return buffer.toString();
        } catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        // Reached only after NoSuchAlgorithmException has been printed.
        return "";
    }

    public static String sha(final String data)
    {
        try
        {
            final MessageDigest messageDigest = MessageDigest.getInstance("SHA");
            messageDigest.update(data.getBytes());
            final byte[] bytes = messageDigest.digest();
            final StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < bytes.length; ++i)
            {
                final String hex = Integer.toHexString(bytes[i] & 0xFF);
                if (hex.length() < 2)
                {
                    buffer.append(0);
                }
                buffer.append(hex);
            }
            return buffer.toString();
        } catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        return "";
    }

    public static String md5(final String data)
    {
        try
        {
            // MD5 digests are 16 bytes, so a successful result is 32 hex characters.
            final MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(data.getBytes());
            final byte[] bytes = messageDigest.digest();
            final StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < bytes.length; ++i)
            {
                final String hex = Integer.toHexString(bytes[i] & 0xFF);
                if (hex.length() < 2)
                {
                    buffer.append(0);
                }
                buffer.append(hex);
            }
            return buffer.toString();
        } catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        return "";
    }
}
