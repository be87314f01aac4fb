/*
 * Decrypts Base64-encoded AES strings with one key built when the class loads. The key comes from
 * four ints returned by JniUtil.getIndexToI, packed into a 16-byte seed. That seed seeds a
 * SecureRandom, and a KeyGenerator then draws a 128-bit key from it. decryptString is the only
 * public entry point, and it returns null instead of throwing when any step fails.
 */
package jp.bravevo.crypto;

import android.util.Base64;
import android.util.Log;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import jp.bravevo.atb48.JniUtil;

public class StringCrypto {

	/**
	 * key
	 */
	static byte[] key = null;
	
	/**
	 * class loader実行
	 */
	static {
		
		//キー生成
		key = StringCrypto.generateKey();
		
	}

	/**
	 * 複合化する
	 * @param input 暗号化データ
	 * @return 複合データ
	 */
	public static String decryptString(String input){
		
		// Stays null on any failure, including a null input, a null key, bad Base64 or bad
		// padding, so callers must handle null.
		String ret = null;
		
		//復合処理
		try {
			
			//base64でデータのデコード
			byte[] srctext = Base64.decode(input.getBytes(), Base64.DEFAULT);

			//AESにて復号する
			byte[] encryptedString = aesDecrypt(key, srctext); 
			
			//文字列に変換
			ret = new String(encryptedString);

		} catch (Exception e) {
			//例外
			Log.e("StringCrypto", "decrypt",e);
		}
	
		return ret;
		
	}

	/**
	 * キーの生成
	 * @return 生成されたキーバイナリ、失敗時はnull
	 */
	private static byte[] generateKey(){
		
		try {
			// Each int fills four bytes, low byte first; for example, 0x11223344 from index 0
			// becomes seed bytes 0 to 3 = 0x44, 0x33, 0x22, 0x11.
			byte[] seed = new byte[16];
			for( int i = 0; i < 4; i++ ) {
				int temp = JniUtil.getIndexToI( i );
			    seed[i * 4 + 0] = (byte)(temp >>> 0);
			    seed[i * 4 + 1] = (byte)(temp >>> 8);
			    seed[i * 4 + 2] = (byte)(temp >>> 16);
			    seed[i * 4 + 3] = (byte)(temp >>> 24);
			}
			return deriveAesKey(seed);
		} catch( Exception e ) {
			Log.e("StringCrypto", "generateKey", e);
		}
		// A null result leaves key null, and every later decryptString call then returns null.
		return null;
	}
	
	
	private static byte[] deriveAesKey(byte[] src) throws NoSuchAlgorithmException, NoSuchProviderException {
		KeyGenerator key = KeyGenerator.getInstance( "AES" );
		// setSeed runs before KeyGenerator draws anything from rand, so the seed is applied before
		// the key material is produced.
		SecureRandom rand = SecureRandom.getInstance( "SHA1PRNG", "Crypto" );
		rand.setSeed( src );
		key.init( 128, rand );
		return key.generateKey().getEncoded();
	}
	   
    /**
     * 復号する
     * @param key 鍵
     * @param text 暗号文
     * @return 平文
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws NoSuchPaddingException
     */
    private static byte[] aesDecrypt(byte[] key, byte[] text) throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
    	
        Cipher cipher = 
        Cipher.getInstance("AES");
        // "AES" with no mode or padding uses the provider's default transformation, so the
        // ciphertext must have been made with that same transformation.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        byte[] ret = cipher.doFinal(text);
        return ret;
    }

}
