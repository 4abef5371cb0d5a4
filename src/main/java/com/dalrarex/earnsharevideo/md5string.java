/*
 * Produces MD5 hex digests and uses them to sign form bodies. Each builder hashes textKey followed
 * by selected fields into a "key" field and sends it beside those fields. Passwords are sent as
 * their MD5 hex, not as entered. A separate helper formats a coin amount for display in one of two
 * ways.
 */
package com.dalrarex.earnsharevideo;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class md5string {

    /**
     * Prefixed to every string hashed into a "key" field.
     */
    String textKey = "YOUR_SECRET_KEY";

    /**
     * Returns 32 lowercase hex characters, two per digest byte, or "" if MD5 is unavailable.
     * getBytes uses the platform default charset.
     */
    public String md5(String s) {
        MessageDigest digest;
        String secretKey="";
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF maps a negative byte into 0..255, so byte -1 gives "ff". Byte
                // 10 gives "a", which the loop pads to "0a".
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            secretKey = hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return secretKey;
    }

    public RequestBody createPackSend( String mail, String pass, String check_install, String check_input, String id_user){

        String pass_md5 = md5(pass);
        // The key covers textKey, mail, the hashed password, check_install and check_input in that
        // order; id_user is sent but not covered.
        String key = md5(textKey + mail + pass_md5 + check_install + check_input);
        Log.d("CREATION", "createMail " + mail + "id_user "+ id_user);
        RequestBody body = new FormBody.Builder()
                .add("key", key)
                .add("email", mail)
                .add("password", pass_md5)
                .add("appi", check_install)
                .add("appd", check_input)
                .add("id_user", id_user)
                .build();
        return body;
    }

    public RequestBody createPackPayPal( String mail, String token, String orderid, String sku){

        // Here the token is hashed as given, and every sent field except key is covered by it.
        String key = md5(textKey + mail + token + orderid + sku);
        RequestBody body = new FormBody.Builder()
                .add("key", key)
                .add("email", mail)
                .add("token", token)
                .add("orderid", orderid)
                .add("sku", sku)
                .build();
        return body;
    }

    /**
     * For language 1 the value is coins*4 truncated to int plus an HTML character reference; for
     * example 12 gives "48 &#x20bd". Any other value gives "$" plus coins*0.1 to one decimal, so
     * 12 gives "$1.2".
     */
    public String get_string_coins(float coins, int language_select){

        float coins_rub_01 = coins*4;
        // Locales that print a decimal comma are normalized to a dot.
        String coins_rub = String.format("%.1f", coins*0.1f).replace(",", ".");
        if(language_select==1)
            return  (int)coins_rub_01 + " &#x20bd";
        else
            return "$" + coins_rub ;
    }

    public RequestBody createPackGetApp(String mail, String pass, String check_install, String applistinfo, String buy_slot, String id_user){
        String pass_md5 = md5(pass);
        // The key covers buy_slot but not applistinfo or id_user.
        String key = md5(textKey + mail + pass_md5 + check_install + buy_slot);
        // Removes every "," and "!", so the appinfo field carries the list without those
        // separators.
        String applist_no = applistinfo.replaceAll(",","").replaceAll("!","");
        Log.d("CREATION", "createPackGetApp" + mail + check_install + buy_slot);
        RequestBody body = new FormBody.Builder()
                .add("key", key)
                .add("email", mail)
                .add("password", pass_md5)
                .add("app", check_install)
                .add("appinfo", applist_no)
                .add("buyslot", buy_slot)
                .add("id_user", id_user)
                .build();
        return body;
    }

}
