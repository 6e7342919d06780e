/*
 * Decrypts AES/CBC data and then undoes a per-character substitution. The key is built from three
 * static strings held by KeyProvider and DoodResolver. The substitution table is the static
 * reverseMap. MovieRepository.loadMovieIndex fills these, so decrypt only works after its callback
 * has run.
 */
package app.movie.data;

import app.stream.resolver.DoodResolver;
import app.stream.resolver.KeyProvider;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherDecoder {
    public Cipher cipher;
    /**
     * Both maps are filled together by MovieRepository.loadMovieIndex, and reverseMap holds the
     * same pairs as forwardMap with key and value swapped.
     */
    public static HashMap<Integer, Integer> forwardMap;
    public static HashMap<Integer, Integer> reverseMap;


    public CipherDecoder() {
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            e.printStackTrace();
        }
    }

    // data is "ivHex:cipherHex"; the plaintext is then mapped back through reverseMap
    public String decrypt(final String data) throws InvalidAlgorithmParameterException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {

        final String[] pieces = data
                .split(":");

        // The joined hex text must decode to 16, 24 or 32 bytes for AES, otherwise cipher.init
        // throws InvalidKeyException.
        final byte[] key = com.google.android.gms.common.util.Hex.stringToBytes(KeyProvider.sharedKey + DoodResolver.sharedToken + KeyProvider.secretKey);
        final SecretKeySpec aesKey = new SecretKeySpec(key, 0, key.length, "AES");
        // The one Cipher object is re-initialised on every call, and the IV must decode to 16
        // bytes for CBC. A missing colon makes pieces[1] throw ArrayIndexOutOfBoundsException.
        cipher.init(Cipher.DECRYPT_MODE, aesKey, new IvParameterSpec(com.google.android.gms.common.util.Hex.stringToBytes(pieces[0])));
        String decr = new String(cipher.doFinal(com.google.android.gms.common.util.Hex.stringToBytes(pieces[1])));
        StringBuilder str = new StringBuilder(decr);
        for (int i = 0; i < decr.length(); i++) {
            char c = str.charAt(i);
            // Characters without an entry are kept as they are. For example, if reverseMap holds
            // 66 -> 65, every 'B' in the plaintext becomes 'A'.
            if (CipherDecoder.reverseMap.containsKey((int) c))
                c = (char) CipherDecoder.reverseMap.get((int) c).intValue();
            str.setCharAt(i, c);
        }
        return str.toString();

    }

}
