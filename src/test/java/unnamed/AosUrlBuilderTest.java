/*
 * Checks how AosUrlBuilder turns a template into a request URL. A $aos.name$ prefix becomes a
 * service path on the configured host, and extra parameters and a sign are appended. Raw mode
 * keeps only the base, and the MD5 options add _aosmd5 instead of sign. signParams output is
 * decrypted with private keys from keys.properties to confirm the salted MD5 inside.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.autonavi.jni.ajx3.platform.ackor.AjxFileInfo;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.crypto.Cipher;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AosUrlBuilderTest {

    /**
     * Each build signs over the keys a, b and channel with extra parameters appended; only rawUrl
     * varies.
     */
    private static String build(String template, boolean rawUrl) {
        AosUrlBuilder builder = new AosUrlBuilder(false);
        builder.setUrl(template);
        builder.setSignKeys(new ArrayList<>(Arrays.asList("a", "b", "channel")));
        builder.setAppendExtra(true);
        builder.setRawUrl(rawUrl);
        return builder.buildUrl();
    }

    private static List<String> query(String url) {
        // Splits the part after the first '?' on '&'; values stay URL-encoded.
        return Arrays.asList(url.substring(url.indexOf('?') + 1).split("&"));
    }

    @Test
    public void buildsASignedUrlOnTheServicesHost() throws Exception {
        String url = build("$aos.sns$/ws/x?a=1&b=2", false);
        assertTrue(url, url.startsWith("http://localhost:8080/sns/ws/x?"));
        List<String> query = query(url);
        // The expected sign covers only the values of a and b, joined as "12".
        assertTrue(url, query.containsAll(Arrays.asList("a=1", "b=2", "channel=selvemex", "output=json",
                "appver=1.0.0", "ajxversion=3.0.1.20261201", "sign=" + SignUtil.sign("12"))));
        assertEquals(md5("12@selvemex-driver-salt"), SignUtil.sign("12"));
    }

    @Test
    public void unknownServiceFullUrlRawUrlAndEmptyUrl() {
        // An unknown service name falls back to the aos path, and a full URL keeps its own host.
        // Raw mode drops every parameter but keeps the '?'. An empty template gives null, and a
        // '$' after the host is left alone.
        assertTrue(build("$aos.nothing$/ws/x?a=1", false).startsWith("http://localhost:8080/aos/ws/x?"));
        assertTrue(build("https://example.test/p?a=1", false).startsWith("https://example.test/p?"));
        assertEquals("http://localhost:8080/sns/ws/x?", build("$aos.sns$/ws/x?a=1&b=2", true));
        assertNull(build("", false));
        assertTrue(build("https://example.test/$p?a=1", false).startsWith("https://example.test/$p?"));
    }

    @Test
    public void md5OfTheRawSignOrOfTheUrlParamsAndNoSign() throws Exception {
        String raw = "r".repeat(250);
        AosUrlBuilder builder = new AosUrlBuilder(true);
        builder.setUrl("$aos.sns$/ws/x");
        builder.setAppendExtra(true);
        builder.setSignWithMd5(true);
        builder.setRawSign(raw);
        List<String> query = query(builder.buildUrl());
        // With a raw sign set, _aosmd5 is the MD5 of that text and no sign parameter is added.
        assertTrue(query.toString(), query.contains("_aosmd5=" + md5(raw)));
        assertTrue(query.stream().noneMatch(pair -> pair.startsWith("sign=")));

        builder = new AosUrlBuilder(true);
        builder.setUrl("$aos.sns$/ws/x");
        builder.setAppendExtra(true);
        builder.setSignWithMd5(true);
        builder.setUseMapSign(true);
        builder.putUrlParam("k", "a b");
        // With the map sign, the MD5 covers the form-encoded params, so "a b" hashes as "k=a+b".
        assertTrue(query(builder.buildUrl()).contains("_aosmd5=" + md5("k=a+b")));
    }

    @Test
    public void signParamsEncryptsTheSaltedMd5WithTheRsaKey() throws Exception {
        List<String> keys = Arrays.asList("a", "b", "c", "d");
        Map<String, String> map = new HashMap<>();
        map.put("b", "2");
        // The values come from several sources. The JSON string gives a and b, and its x wins over
        // the map's 2. The JSONObject gives c and the URL query gives d, so "1x34" is salted and
        // hashed.
        String sign = new AosUrlBuilder(false).signParams(keys, new JSONObject("{\"c\":\"3\"}"), map,
                "{\"a\":\"1\",\"b\":\"x\"}", "http://localhost/p?d=4");
        assertEquals(md5("1x34@selvemex-driver-salt"), decrypt(sign, "app_private_key"));

        // With forceOneApp in the JSON string, b comes from the map as 2, and a different salt and
        // key pair are used.
        String forced = new AosUrlBuilder(false).signParams(keys, null, map, "{\"forceOneApp\":\"1\",\"a\":\"1\"}", "http://localhost/p");
        assertEquals(md5("12@selvemex-request-salt"), decrypt(forced, "serverkey_private_key"));
        // No keys and null sources give an empty string rather than an encrypted empty value.
        assertEquals("", new AosUrlBuilder(false).signParams(new ArrayList<String>(), null, null, null, ""));
    }

    @Test
    public void ajxVersionFallsBackToTheBaseVersion() {
        assertEquals("3.0.1.20261201", AosUrlBuilder.getAjxVersion());
        String latest = AjxFileInfo.latestPatchVersion;
        // An empty latest patch version makes getAjxVersion fall back to the base version; finally
        // restores the static for other tests.
        AjxFileInfo.latestPatchVersion = "";
        try {
            assertEquals("3.0.0", AosUrlBuilder.getAjxVersion());
        } finally {
            AjxFileInfo.latestPatchVersion = latest;
        }
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // %032x pads the hex to 32 digits, so digests with leading zero bytes still match.
        return String.format("%032x", new BigInteger(1, digest));
    }

    private static String decrypt(String sign, String keyName) throws Exception {
        Properties keys = new Properties();
        keys.load(AosUrlBuilderTest.class.getResourceAsStream("/keys.properties"));
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.decode(keys.getProperty(keyName), Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return new String(cipher.doFinal(Base64.decode(sign, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }
}
