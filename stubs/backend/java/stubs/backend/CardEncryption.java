// Stands in for the card processor's side of client-side card encryption (not available): the app encrypts each
// card field on the device with the public key in the string resource adyen_client_public_key (Adyen's format
// "adyenan0_1_1$<RSA-wrapped AES key>$<IV + AES-CCM ciphertext>"). This holds the private half of that key, made
// for the stand-in, and reads a field back so that the payment rules can run on the card itself.
package stubs.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import javax.crypto.Cipher;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.modes.CCMBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

final class CardEncryption {
    private static final String PRIVATE_KEY = "MIIEvwIBADANBgkqhkiG9w0BAQEFAASCBKkwggSlAgEAAoIBAQC33H32Nc33PGqSIVCyvJB7Rdn/T1hc14v6eFJbNGxNbdIWbkAl"
            + "k4onDzksfCyy0eZ3Ykx/+BoCwiK3QqFVifWziP0UZQDWLieko53Jh3kF5P/k6AmmmXbT0CMyAFBxCf10OphR64L3RpZbZebvKBK2"
            + "ECIdxbKr4fGEcBHeC55HNyB7/NxOKl/49J+vQLBZJfU5dHV5mIx+c3ZAvthuXeSqT8gieqDlttFxljnAXLZu8pJufkb1ojGwOoOG"
            + "Xn6ekwwZ050Tg5gZG1yxMWWL277uxDqCqryCkk3mNTiiqySaq2CgTp8AzJGxgk2FCzge1TcwvkGR/a+WXqz28px3ssq9AgMBAAEC"
            + "ggEADil1qllKnBiTPN5EEQBlQJmIyRmbfMs9hPVvoobPMMecvw2O81YB9jA9/ycxajSww9FWgyThHAVIF0WSl7wgqMuMct20ysqT"
            + "UyMnLDa7I7EX5NHarHJ1rKsDiv5rM8nJNAKvaN/zHojZXADlYNZ9WnizqAdqU8L7j2/ycGAEuQdsZsV/fCA1NGWw83i26iYqoCTu"
            + "TCW38plfyHnLQYTbvKVN0uhog75k0fZA2YEJcbovzsucUhH8tE2T6ZhWCGGkWBQZWp/hq+wrt1Ft1AyhtCQAP3mwPu3ygtd1b9WL"
            + "wZ9Iv8b/S+LwISFV0YO2YIIMstnpm6oZ9Zi1hf5bPMdNAQKBgQDwuO+STum1Sjh/y0hlIjl1+E5GVmYnxV6gPmNXnaRA75RCumJI"
            + "aQQuXCqj6tFHMEyJnfl3Zy2fhBwcUsLLKvMZf1dhaGbVY8TedDhnucy3MSb+JgDnxNGuV5tC6DpXCb9RvTlfH/csFFyDjMViczJK"
            + "4CwbXvFxFhZbr+eccno52QKBgQDDh7j9pGPlRro7A4fK3dESnHSQc7qAs1WgxJw6DfsY5ubObD3nFbQ7NIDx8Ql1mIfvNI375Vyy"
            + "T0ykgUnEdHPkUQe5GJcQ0QkFkRkv2aRxlzBIwzVoYvdSBv73YxAQJNmuYHVy2dLCUGUh3QNN82yzRHhdF61t++Mjf6UbCy2FhQKB"
            + "gQDCCK/DRSyI3uyvxdHzAyVB/AZMF/R79lGR5Pf6da0iUns1VjtGlq+yFsSgH/TU5w+qldWx808JF1n5UpSFY3dUhBqQ/7B0LNlR"
            + "Xmjg4xkqSMpfbY6pQzKozyDtS3dLFSZL4rTOAlwgAcGYn+2yr5xIUm37GgqP1vfqq92Lc5Ml8QKBgQCgxC5BNnIAaPfkX9G95kXq"
            + "FIPu5YiaG1mzVxTQ0v/7CJcLcIoxP3IyH8hJpZLOgrx53G9Fht+BqJvuwnLhuZI0Tr+X2/URmZ3eWuAnrL59uv6zRPXbv0t0wVXQ"
            + "GD5z16i3rI3FAf49UJbmke8On7BncUu51yb8wFeQr3oUU0t5dQKBgQCi6VZsljo0G4Iw621HOmnYqpQDynTO0Ega+YwMJtNT7HMa"
            + "WJowy0tbUm8gFxBxjXwFqoN7Bt1jhqXJXWGMIvGYeC/bVQdiwzIB6b+RDXyF3YLgVhhM3wepE/la3H25tXFyjei+x+GuVnjvFaQz"
            + "prQfpulHcRnEHw96YXhV+ZIBhg==";

    private CardEncryption() {}

    /** The value an encrypted field holds ({"number": "4111...", "generationtime": ...} gives the number), or null when it is none this key reads. */
    static String read(String value) {
        if (value == null || !value.startsWith("adyenan")) return null;
        try {
            String[] parts = value.split("\\$");
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY))));
            byte[] key = rsa.doFinal(Base64.getDecoder().decode(parts[1]));
            byte[] sealed = Base64.getDecoder().decode(parts[2]);
            CCMBlockCipher ccm = new CCMBlockCipher(AESEngine.newInstance());
            ccm.init(false, new ParametersWithIV(new KeyParameter(key), Arrays.copyOf(sealed, 12)));
            JsonObject fields = Json.parse(new String(ccm.processPacket(sealed, 12, sealed.length - 12), StandardCharsets.UTF_8));
            for (Map.Entry<String, com.google.gson.JsonElement> e : fields.entrySet()) if (!e.getKey().equals("generationtime")) return e.getValue().getAsString();
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
