/*
 * Checks md5string's lowercase hex MD5, the okhttp form bodies it builds with a leading key field,
 * and its coin-amount formatting.
 */
package com.dalrarex.earnsharevideo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.FormBody;

@RunWith(RobolectricTestRunner.class)
public class md5stringTest {

    md5string m = new md5string();

    /**
     * Flattens the form into "name=value&" pairs in order, so field order is part of every
     * assertion.
     */
    static String fields(Object body) {
        FormBody form = (FormBody) body;
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < form.size(); i++) s.append(form.name(i)).append('=').append(form.value(i)).append('&');
        return s.toString();
    }

    @Test
    public void md5GivesLowercaseHex() {
        // "abc" is the standard MD5 test input.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", m.md5("abc"));
    }

    @Test
    public void packsAreSignedAsWritten() {
        // The password is sent as its MD5. The key is the MD5 of textKey, the email, the password
        // hash and the next two fields, while id_user is sent but left out of the key.
        String pass = m.md5("pw");
        assertEquals("key=" + m.md5(m.textKey + "a@b" + pass + "1" + "2") + "&email=a@b&password=" + pass
                + "&appi=1&appd=2&id_user=7&", fields(m.createPackSend("a@b", "pw", "1", "2", "7")));
        assertEquals("key=" + m.md5(m.textKey + "a@b" + "t" + "o" + "s") + "&email=a@b&token=t&orderid=o&sku=s&",
                fields(m.createPackPayPal("a@b", "t", "o", "s")));
        // In appinfo, "p,;n!;5" is sent as "p;n;5", so commas and "!" are removed.
        assertEquals("key=" + m.md5(m.textKey + "a@b" + pass + "1" + "3") + "&email=a@b&password=" + pass
                + "&app=1&appinfo=p;n;5&buyslot=3&id_user=7&",
                fields(m.createPackGetApp("a@b", "pw", "1", "p,;n!;5", "3", "7")));
    }

    @Test
    public void coinsInRoublesOrDollars() {
        // A flag of 1 gives the rouble form, so 10.2 becomes "40 &#x20bd". A flag of 0 gives
        // dollars, so 25 becomes "$2.5".
        assertEquals("40 &#x20bd", m.get_string_coins(10.2f, 1));
        assertEquals("$2.5", m.get_string_coins(25, 0));
    }
}
