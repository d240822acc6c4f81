/*
 * Hashes text to a 64-character lowercase hex string with SHA-256.
 */
package com.alsatro.note.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 加密
 */
public class Sha256Utils {

    /**
     * 返回 UTF-8 文本的 SHA-256 十六进制摘要
     */
    public static String getSHA256(String str) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // %02x keeps leading zeros and treats the byte as unsigned, so -1 gives ff and 10
                // gives 0a. The 32 digest bytes therefore give 64 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
