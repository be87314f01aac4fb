/*
 * Singleton that runs Google Play license checks for the app. checkLicense lazily builds one
 * LicenseChecker from a public key picked by package name, a policy, and a salt and key derived
 * from native ints, then reuses it. The dialog methods set dialogShowing and post Runnables to the
 * UI thread; the listeners clear the flag, and the timeout task reads it together with checker.
 * checkLicense must run before RetryLicenseCheckTask, which calls checker directly.
 */
package com.valvirio.ffatb.license;

import android.app.Activity;
import android.util.Base64;
import android.util.Log;

import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.l;

import jp.bravevo.atb48.JniUtil;
import jp.bravevo.crypto.StringCrypto;

public class LicenseManager {

    /**
     * Built by checkLicense and set back to null by releaseChecker. RetryLicenseCheckTask and
     * LicenseTimeoutTask read it directly within the package.
     */
    LicenseChecker checker = null;
	
    /**
     * Last activity passed to checkLicense. The timeout task finishes it, or exits the process
     * while it is still null.
     */
    Activity activity = null;
    
	/**
	 * Created during class initialization, so the one-minute timeout task starts then, not when a
	 * check begins.
	 */
	private static LicenseManager instance = new LicenseManager();

	private boolean licensed = false;
	/**
	 * Package-private so the dialog listeners can clear it directly. While it is true the timeout
	 * task leaves the app running.
	 */
	boolean dialogShowing = false;
	
	public static LicenseManager getInstance() {
		return instance;
	}

	private LicenseManager() {
		new LicenseTimeoutTask(this).execute();
	}

    // Builds the 16-byte key from four native ints, little-endian
    private byte[] generateKey()
    {
        try
        {
        	int tmpKey[] = new int[4];
        	for(int i=0;i<tmpKey.length;i++){
        		// Each of the four ints comes from JniUtil for index 0 to 3.
        		int k = JniUtil.getIndexToI(i);
        		tmpKey[i] = k;
        	}
            byte[] buf = new byte[16];

    		for(int i=0;i<tmpKey.length;i++){
    			int k = tmpKey[i];
    			// For k = 0x01020304 the bytes written are 04, 03, 02, 01, lowest first.
    			buf[i*4+0] = (byte) ((k >>>  0) & 0x000000FF);
    			buf[i*4+1] = (byte) ((k >>>  8) & 0x000000FF);
    			buf[i*4+2] = (byte) ((k >>> 16) & 0x000000FF);
    			buf[i*4+3] = (byte) ((k >>> 24) & 0x000000FF);
    		}
    		return buf;
        } catch (Exception e)
        {
        	// On any failure the error is logged and null is returned.
        	Log.e("Licensing", "generateKey", e);
        	try
            {
        		return null;
            } catch (Exception e2)
            {
            	Log.e("Licensing", "generateKey", e2);
            }

        }
        return null;
    }
    private byte[] generateSalt() {
    	// Twenty bytes: the 16 key bytes, which bring idx to 16, then four fixed bytes that bring
    	// it to 20.
    	byte[] buf = new byte[20];
    	
    	byte[] key = generateKey();
    	int idx = 0;
    	for(int i=0;i<key.length;i++){
    		buf[idx] = key[i];
    		idx++;
    	}
		buf[idx] = 0x46;idx++;buf[idx] = 0x41;idx++;buf[idx] = 0x54;idx++;buf[idx] = 0x42;idx++;
    	return buf;
    }
	public void showRetryDialog(final Activity act) {
    	// A null activity is ignored. Otherwise the flag is set before posting, so the timeout
    	// task stands down even before the dialog appears.
    	if(act != null){
    		dialogShowing = true;
    		act.runOnUiThread(new LicenseRetryDialog(this, act));
    	}
	}
	public void showErrorDialog(final Activity act, final int responseCode) {
    	if(act != null){
    		dialogShowing = true;
    		act.runOnUiThread(new ErrorDialog(this, act, responseCode));
    	}
	}
	public void checkLicense(Activity act, LicenseCheckerCallback cb){
		this.activity = act;
    	// Only the first call, or the first after releaseChecker, builds the checker. Later calls
    	// reuse it and use act only to record the activity.
    	if(checker == null){
    		String base64encodePublicKey;
    		// The encrypted key is chosen by package-name prefix and decrypted by StringCrypto
    		// before use.
    		if(act.getPackageName().startsWith("jp.bravevo")){
    			base64encodePublicKey = StringCrypto.decryptString("aG1/Ecu2lD7kFwx77dBUwzGpt+/QR9+5wMDkNTaNUfvT22oS5Rmgbvv08oAr/6tm1ndRnCUJwOHASBOqiPdam5x2pZFWWZIwYWZR+jtAoU0k7IHnUVIGTy1qYud2erFj6MzwXbZdAbv0qQrleXw6NSsswdyasXlz0+sE6msHv98UVTm6J38nndhxHJNr1vttiN4e4Enr8Og8u/u3kpoDpZnF7fDx4GTF3XkEg2lzKpy8Sir0ydAjL4jl9wwuAD2OC4uxHdPC8WS4P5Pp+JhJ4r8kAgG0QhlMqAu4FFwYWxkwOrTMgGABWpyVjl+8Z4jFggofy5PTrEkEiTB95zGfxxri8jsorb0e0TFHMbvf1gOxi4VIKQM3IKYjrkw1hGHMylPqFFgJhyOimOIXVwYvJe2EZiZBGmeHwusEtNRzkjs2DlN5+KB0oYKI4aizDYkU0PGEwajOHK772ce+ogprv0vCjvmz4yxa38U0yzZTAeLrV1II3X3PGB9Msj1x3//aZ/AxzSzIEwXSbDjFtqCrWw==");
    		}else{
    			base64encodePublicKey = StringCrypto.decryptString("aG1/Ecu2lD7kFwx77dBUwzGpt+/QR9+5wMDkNTaNUftbPUCECDEPTPTO9dczft6kSf+1HyF9QusAe6SpD8u4hwWG9RwisXoy1mJZv6MunPqkiAl+umg2udUr/1kThvn6uJvYjhdvZTw//dr/fgEQ5CHyJ1iuifF8KpijKyw2l8kROFo6e0Whz98Gt5tKVl6pPlcqo2YaHepB/kREDCBnf1PW6h5O3CAlcnt8BPbglSyJKMANLFHif7ql3fpzcv8SOOVw5g0f6Hf/hmooKWjJieqvOrFdBmE0mdFBdzGsWqG/wAVo+COtobLxFcOTmFs/3Oczk98GZtRHpKtloktuvvvbO4tLgdXcNDPBRlxuKVb2X+YLMpBgeUQ1MeekDnyP0UmYuQHzd07KwdE8waPKh+97C+w0yCChOKVjx/vneuHLsOPACsHU4EkAjNpA3DFKlq6ydj5zvR1hJzVUc20uWee4keGsMPYm5JVSxXJP6vlFTfWMIA0cQjXKtsHyww0FzIUYRReJffXgwxeSgyGnfw==");
    		}
    		// The salt and key are regenerated here. The key is passed as Base64 text together
    		// with the package name.
    		AESObfuscator obfuscator = new AESObfuscator(generateSalt(), act.getPackageName(), Base64.encodeToString(generateKey(), Base64.DEFAULT));
    		l policy = new l(act.getApplicationContext(), obfuscator);
			try{
				checker = new LicenseChecker(act.getApplicationContext(), policy, base64encodePublicKey);
			}catch(IllegalArgumentException e){
		         // On an invalid key the error is logged and checker stays null.
		         Log.e("Licensing", "Encoded PublicKey is invalid", e);
			}
    	}
		// Results arrive on the caller's callback, not as a return value.
		checker.checkAccess(cb);
	}
	protected void logStep(String step) {
	}
	public void setLicensed(boolean isLicensed) {
		licensed = isLicensed;
	}
	public void releaseChecker() {
		if(checker!=null){
			// Frees the checker's resources before dropping it. isReleased then reports true,
			// which lets the timeout task end the app.
			checker.onDestroy();
			checker = null;
		}
	}
	public void setDialogShowing(boolean showing) {
		dialogShowing = showing;
	}
	public boolean isReleased() {
		return (checker == null);
	}
}
