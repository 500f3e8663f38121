/*
 * Triple-DES encryption and decryption that build a fresh key spec and Cipher on every call, so
 * the two methods share no state. Encryption lets every JCE exception reach the caller, while
 * decryption catches any failure and returns null instead.
 */
package cn.ixtatia.barcode;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES（DESede/ECB/PKCS5Padding）加解密，密钥为24字节
 */
public class IxtaTiaThreeDES {
    private static final String ALGORITHM = "DESede";
    /**
     * PKCS5 padding always adds 1 to 8 bytes, so 10 bytes of input encrypt to 16 bytes and 16
     * bytes encrypt to 24.
     */
    private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";

    /**
     * 加密
     *
     * @param keybyte 24字节密钥
     * @param src     明文
     */
    public static byte[] encryptMode(byte[] keybyte, byte[] src) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        SecretKey deskey = new SecretKeySpec(keybyte, ALGORITHM);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, deskey);
        return cipher.doFinal(src);
    }

    /**
     * 解密，失败时返回null
     *
     * @param keybyte 24字节密钥
     * @param src     密文
     */
    public static byte[] decryptMode(byte[] keybyte, byte[] src) {
        try {
            SecretKey deskey = new SecretKeySpec(keybyte, ALGORITHM);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, deskey);
            return cipher.doFinal(src);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after any failure, such as a wrong key producing BadPaddingException, so callers
        // must check for null.
        return null;
    }
}
