/*
 * Encrypts a string with the RSA public key stored as a PEM file in assets. The key is read and
 * parsed on every call, and the text is cut into chunks that fit one PKCS#1 block each. The
 * encrypted blocks are joined into one byte array. Failures from asset reading, key parsing or the
 * cipher are thrown to the caller.
 */
package com.zalvolor.platform.security;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA加密：参数以应用的公钥（assets/rsa_public_key.pem）分块加密
 */
public class SecurityUtil {

	private static final String PUBLIC_KEY_FILE = "rsa_public_key.pem";

	/**
	 * 用公钥分块加密文本（每块为密钥字节数减11）
	 */
	public static byte[] encryptByPublicKey(Context context, String text) throws Exception {
		RSAPublicKey publicKey = readPublicKey(context);
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		byte[] data = text.getBytes("UTF-8");
		// PKCS#1 v1.5 padding needs 11 bytes per block. For example, a 2048-bit key has 256-byte
		// blocks, leaving 245 bytes of input each. 500 UTF-8 bytes then become chunks of 245, 245
		// and 10, giving 768 output bytes.
		int blockSize = (publicKey.getModulus().bitLength() + 7) / 8 - 11;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Empty text skips the loop and returns an empty array.
		for (int offset = 0; offset < data.length; offset += blockSize) {
			out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
		}
		return out.toByteArray();
	}

	// 读取assets中的公钥
	private static RSAPublicKey readPublicKey(Context context) throws Exception {
		InputStream in = context.getAssets().open(PUBLIC_KEY_FILE);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		while ((len = in.read(buffer)) > 0) {
			out.write(buffer, 0, len);
		}
		in.close();
		// Removes the BEGIN/END armour lines and all whitespace, leaving only the Base64 body of
		// the X.509 key.
		String pem = out.toString("UTF-8").replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
		X509EncodedKeySpec spec = new X509EncodedKeySpec(Base64Helper.decode(pem));
		return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(spec);
	}
}
